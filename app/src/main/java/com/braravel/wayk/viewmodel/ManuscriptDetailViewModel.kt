/*
 * Loads the introduction text of the item whose id is given at construction and hands it to a
 * ManuscriptDetailViewModelCallBacks. init starts the single request, and its URL is built by
 * formatting id into GET_VIDEO_INTRODUCE; no query parameters are sent.
 */
package com.braravel.wayk.viewmodel

import android.text.TextUtils

import com.braravel.wayk.viewmodel.callbacks.ManuscriptDetailViewModelCallBacks
import com.publics.library.http.HttpUtils
import com.publics.library.viewmodel.ViewModel
import com.publics.okhttp.exceptions.HttpException
import com.publics.okhttp.http.HttpRequest
import com.publics.okhttp.http.RequestCallBack

import okhttp3.Request

class ManuscriptDetailViewModel(val id: String) : ViewModel<ManuscriptDetailViewModelCallBacks>() {

    override fun init() {
        getManuscriptContent()
    }

    //  获取课件内容
    private fun getManuscriptContent() {
        HttpRequest.getInstance().getRequest(String.format(HttpUtils.AddressUrl.GET_VIDEO_INTRODUCE, id),
                null, object : RequestCallBack<String>() {

            override fun onResponse(response: String?) {
                // Nothing is delivered when no callback is attached or the body is null or empty,
                // so onContent only ever receives non-empty text.
                if (onViewModelCallback != null && !TextUtils.isEmpty(response)) {
                    onViewModelCallback.onContent(response!!)
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

            override fun onComplete() {
                super.onComplete()
            }

        })
    }
}
