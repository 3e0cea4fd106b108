package com.braravel.wayk.utils

import android.os.Environment
import com.braravel.wayk.app.App
import java.io.File

object FileUtils {

    fun isExternalExist(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** The folder [name] under the app's external files dir, created if missing. */
    fun getFilesDir(name: String): File = App.getApp().getExternalFilesDir(name)!!
}
