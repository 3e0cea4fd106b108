/*
 * Application class that stores itself for getApp and sets the HTTP base URL from the server_url
 * string at startup.
 */
package com.braravel.wayk.app

import android.app.Application
import com.braravel.wayk.R
import com.publics.library.http.HttpUtils

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        HttpUtils.baseUrl = getString(R.string.server_url)
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getApp(): App = instance
    }
}
