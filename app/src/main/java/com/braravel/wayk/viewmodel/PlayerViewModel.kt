/*
 * Posts a course video URL to the video-auth endpoint and hands a non-empty string reply to the
 * callback's onPlayerInfo. Subclasses choose the callback type VC, which must extend
 * PlayerViewModelCallBacks.
 */
package com.braravel.wayk.viewmodel

import android.text.TextUtils

import com.braravel.wayk.viewmodel.callbacks.PlayerViewModelCallBacks
import com.publics.library.http.HttpUtils
import com.publics.library.viewmodel.ViewModel
import com.publics.okhttp.exceptions.HttpException
import com.publics.okhttp.http.HttpRequest
import com.publics.okhttp.http.RequestCallBack

import okhttp3.Request

open class PlayerViewModel<VC : PlayerViewModelCallBacks> : ViewModel<VC>() {


    /**
     * 获取课程播放Auth
     */
    fun getVideoPlayAuth(id: String) {
        // Clearing first keeps keys left on the shared params map by an earlier request out of
        // this one.
        params.clear()
        params.put("CourseVideoUrl", id)
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.GET_VIDEO_AUTH, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                // A reply is passed on only when a callback is attached and the text is non-empty;
                // otherwise it is dropped silently.
                if (onViewModelCallback != null && !TextUtils.isEmpty(response)) {
                    if (response == null) {
                        return
                    }
                    onViewModelCallback.onPlayerInfo(response)
                }
            }

            // Errors and completion only defer to the base callback, so onPlayerInfo is not called
            // when the request fails.
            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }
}
