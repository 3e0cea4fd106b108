/*
 * Fetches live-course data from the server and republishes each result on its own MutableLiveData
 * for observers. Each public method fills the inherited sParams map and issues one request through
 * the HttpRequest singleton with an anonymous RequestCallBack. It then posts the parsed body with
 * postValue, which is safe to call from a background thread. Both onError and onComplete post true
 * to finishBlock, so every request ends the screen's loading state. getPushLiveId is the only
 * method that chains calls: the id it receives is passed to getPushUrl, which then fills both
 * pushUrl and pushUrlAndId.
 */
package com.braravel.wayk.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.braravel.wayk.entity.CourseLiveEntity
import com.braravel.wayk.entity.PlayerSettingEntity
import com.publics.library.http.HttpUtils
import com.publics.library.utils.ToastUtils
import com.publics.library.viewmodel.OnViewModelCallback
import com.publics.library.viewmodel.ViewModel
import com.publics.okhttp.exceptions.HttpException
import com.publics.okhttp.http.HttpRequest
import com.publics.okhttp.http.RequestCallBack

import okhttp3.Request

/**
 * Typed with OnViewModelCallback, but every result here goes out through the LiveData fields
 * below; the callback is never invoked in this class.
 */
class LiveViewModel : ViewModel<OnViewModelCallback>() {


    /**
     * Set to true from every onError and onComplete handler in this class and never set to false
     * here, so its value carries nothing beyond the fact that a request ended.
     */
    val finishBlock = MutableLiveData<Boolean>()
    val liveList = MutableLiveData<List<CourseLiveEntity>>()
    val liveId = MutableLiveData<String>()
    val liveDetail = MutableLiveData<CourseLiveEntity>()
    val liveDetailPlay = MutableLiveData<CourseLiveEntity>()
    /**
     * Pairs the push URL with the live id it was requested for, so an observer gets both in one
     * emission; either side may be null, since the response and the id parameter are both
     * nullable.
     */
    val pushUrlAndId = MutableLiveData<Pair<String?, String?>?>()

    val pushUrl = MutableLiveData<String>()
    val pushStatus = MutableLiveData<String>()
    val openLiveRecordSuccess = MutableLiveData<Boolean>()
    val resumeLiveRecordSuccess = MutableLiveData<Boolean>()
    val stopLiveRecordSuccess = MutableLiveData<Boolean>()
    val isLiveTeacher = MutableLiveData<Boolean>()
    val playUrl = MutableLiveData<String>()
    val playJwtUrl = MutableLiveData<String>()
    val playerSetting = MutableLiveData<PlayerSettingEntity>()

    /**
     * Loads one page of the live-course list. A type of -1 leaves out the push-status filter, an
     * empty startTime or endTime leaves out that time bound, and isTeacher is sent only when true.
     * Example: getListData(3, 1) sends pageIndex "3", pageSize from MAX_RESULT_COUNT and
     * condition.pushStatus "1", and nothing else.
     */
    fun getListData(page: Int, type: Int, isTeacher: Boolean = false, startTime: String = "", endTime: String = "") {
        // Only this method clears the shared sParams; the other methods add their keys to whatever
        // it already holds, so this call starts from an empty parameter set.
        sParams.clear()
        sParams.put("pageIndex", page.toString())
        sParams.put("pageSize", MAX_RESULT_COUNT.toString())
        if (type != -1) {
            sParams.put("condition.pushStatus", type.toString())
        }
        if (!TextUtils.isEmpty(startTime)) {
            sParams.put("condition.startTime", startTime)
        }
        if (!TextUtils.isEmpty(endTime)) {
            sParams.put("condition.endTime", endTime)
        }
        if (isTeacher) {
            sParams.put("condition.isTeacher", isTeacher.toString())
        }
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_COURSE_LIVE_LIST, sParams, object : RequestCallBack<List<CourseLiveEntity>>() {
            override fun onResponse(response: List<CourseLiveEntity>?) {
                liveList.postValue(response)
            }

            // A failure shows the exception message as a toast and still ends the loading state
            // through finishBlock.
            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    /**
     * Sends whatever sParams currently holds and expects a live id string back; on success it
     * requests that id's push URL right away rather than publishing the id itself.
     */
    fun getPushLiveId() {
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_PUSH_LIVE_ID, sParams, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                getPushUrl(response)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    /**
     * The id goes both into the URL through String.format and into sParams as "id"; a null id
     * becomes the text "null" in both places, through Kotlin string templates and Java formatting.
     */
    fun getCourseDetail(id: String?) {
        sParams.put("id", "$id")
        HttpRequest.getInstance().getRequest(String.format(HttpUtils.AddressUrl.GET_COURSE_LIVE_DETAIL, id), sParams, object : RequestCallBack<CourseLiveEntity>() {
            override fun onResponse(response: CourseLiveEntity?) {
                liveDetail.postValue(response)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    /**
     * Same request as getCourseDetail, but the result is posted to liveDetailPlay instead of
     * liveDetail, so the two callers' results reach different observers.
     */
    fun getCourseDetailPlay(id: String?) {
        sParams.put("id", "$id")
        HttpRequest.getInstance().getRequest(String.format(HttpUtils.AddressUrl.GET_COURSE_LIVE_DETAIL, id), sParams, object : RequestCallBack<CourseLiveEntity>() {
            override fun onResponse(response: CourseLiveEntity?) {
                liveDetailPlay.postValue(response)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    fun getPushUrl(id: String?) {
        sParams.put("id", "$id")
        HttpRequest.getInstance().getRequest(String.format(HttpUtils.AddressUrl.GET_PUSH_URL, id), sParams, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                pushUrl.postValue(response)
                // pushUrl and pushUrlAndId are posted from the same response, so observers of
                // either one see the same URL.
                pushUrlAndId.postValue(Pair(response, id))
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    fun getLiveStatus(id: String?) {
        sParams.put("id", "$id")
        HttpRequest.getInstance().getRequest(String.format(HttpUtils.AddressUrl.GET_LIVE_STATUS, id), sParams, object : RequestCallBack<Map<String, String>>() {
            override fun onResponse(response: Map<String, String>?) {
                // Only the "PushStatus" entry of the returned map is kept; a null response, or a
                // map without that key, posts null.
                pushStatus.postValue(response?.get("PushStatus"))
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    /**
     * Any response body counts as success and is ignored. openLiveRecordSuccess only ever receives
     * true, so a failure shows up as a toast and a finishBlock post, not as false.
     */
    fun openLiveRecord(id: String?) {
        sParams.put("id", "$id")
        HttpRequest.getInstance().getRequest(String.format(HttpUtils.AddressUrl.OPEN_LIVE_RECORD, id), sParams, object : RequestCallBack<Any>() {
            override fun onResponse(response: Any?) {
                openLiveRecordSuccess.postValue(true)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    /**
     * Same pattern as openLiveRecord, with its own endpoint and success flag.
     */
    fun resumeLiveRecord(id: String?) {
        sParams.put("id", "$id")
        HttpRequest.getInstance().getRequest(String.format(HttpUtils.AddressUrl.RESUME_LIVE_RECORD, id), sParams, object : RequestCallBack<Any>() {
            override fun onResponse(response: Any?) {
                resumeLiveRecordSuccess.postValue(true)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    /**
     * Same pattern as openLiveRecord, with its own endpoint and success flag.
     */
    fun stopLiveRecord(id: String?) {
        sParams.put("id", "$id")
        HttpRequest.getInstance().getRequest(String.format(HttpUtils.AddressUrl.STOP_LIVE_RECORD, id), sParams, object : RequestCallBack<Any>() {
            override fun onResponse(response: Any?) {
                stopLiveRecordSuccess.postValue(true)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    fun requestIsLiveTeacher() {
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.IS_LIVE_TEACHER, sParams, object : RequestCallBack<Boolean>() {
            override fun onResponse(response: Boolean?) {
                // The Boolean is posted as received, so observers may get null if the body parsed
                // to nothing.
                isLiveTeacher.postValue(response)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    /**
     * 获取课件视频地址
     */
    fun getPlayUrl(id: String, fileFormat: Int = 0) {
        // fileFormat defaults to 0 and is sent as decimal text, so getPlayUrl(id) sends fileFormat
        // "0".
        sParams.put("id", id)
        sParams.put("fileFormat", fileFormat.toString())
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_PLAY_URL, sParams, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                playUrl.postValue(response)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)

            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }

        })

    }

    /**
     * 获取有防盗链的地址
     */
    fun getVideoSafePlayJwt(CourseVideoUrl: String, courseVideoLength: Int = 0) {
        sParams.put("CourseVideoUrl", CourseVideoUrl)
        sParams.put("CourseVideoLength", courseVideoLength.toString())

        // This is the only request in the class sent with postRequest; the others use getRequest.
        // Both the URL and the length travel in sParams, the length as text, so a length of 0
        // becomes "0".
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.GET_VIDEO_SAFE_PLAY_JWT, sParams, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                playJwtUrl.postValue(response)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    /**
     * 获取播放器配置
     */
    fun getVideoPlayerSetting() {
        // Sends sParams as left by any earlier call, since nothing is added or cleared here.
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_VIDEO_PLAYER_SETTING, sParams, object : RequestCallBack<PlayerSettingEntity>() {
            override fun onResponse(response: PlayerSettingEntity?) {
                playerSetting.postValue(response)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }
}
