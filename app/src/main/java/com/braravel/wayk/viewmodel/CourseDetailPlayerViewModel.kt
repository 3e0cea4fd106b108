/*
 * Backs a course player screen: it loads the course detail, joins the course, records viewing
 * time, checks play permission, and fetches a signed play URL and the player settings. Each
 * request goes through HttpRequest with a callback; results reach the screen either through
 * onViewModelCallback or through the LiveData fields that the view observes. Creating the model
 * registers a payment listener, and onDestroy removes it; a successful WeChat or Alipay payment
 * reloads the course detail. id must be set before init() runs, and joinCourse and
 * getPlayPermission need mCourseDetail loaded, since they dereference it with !!.
 */
package com.braravel.wayk.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import com.braravel.wayk.activity.H5WebActivity
import com.braravel.wayk.app.App
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.callbacks.CourseDetailPlayerViewModelCallBacks
import com.publics.library.account.UserManage
import com.publics.library.application.AppManager
import com.publics.library.dialogs.AppProgressDialog
import com.publics.library.http.HttpUtils.AddressUrl
import com.publics.library.utils.ToastUtils
import com.publics.okhttp.exceptions.HttpException
import com.publics.okhttp.http.HttpRequest
import com.publics.okhttp.http.RequestCallBack
import com.publics.pay.alipay.PayResult
import com.publics.pay.manage.PayManage
import com.publics.pay.weixin.WeiXinResp
import okhttp3.Request

/**
 * mCourseType picks the detail endpoint: zero or above is sent as a second format argument, and a
 * negative value uses the second endpoint with the id alone.
 */
class CourseDetailPlayerViewModel(var mCourseType: Int) :
    PlayerViewModel<CourseDetailPlayerViewModelCallBacks>() {
    var id: String? = null
    var mCourseDetail: CourseDetail?= null
    var mVideoCurrentItem: VideoItem? = null
    /**
     * Set to false after a successful payment, just before the detail is reloaded; nothing in this
     * class sets it back to true.
     */
    var updatePlayerMedia = true
    private var mMyPayStateChangeListener = MyPayStateChangeListener()
    private var mPayManage: PayManage?= null
    /**
     * Only stores the item; addCourseVideoRecord later sends its id as CourseVideoId.
     */
    fun getVideoPlayerInfo(mVideoItem: VideoItem) {

        mVideoCurrentItem = mVideoItem
    }

    /**
     * Posted true when the JWT or player-setting request ends, from onError and again from
     * onComplete, so observers may see it twice.
     */
    val finishBlock = MutableLiveData<Boolean>()
    val playJwtUrl = MutableLiveData<String>()
    val playerSetting = MutableLiveData<PlayerSettingEntity>()

    /**
     * The listener is registered here so that payments finishing while this model lives trigger a
     * reload; onDestroy removes it again.
     */
    init {
        //注册支付监听
        mPayManage = PayManage.getPayManage()
        mPayManage!!.addPayStateChangeListener(mMyPayStateChangeListener)
    }

    override fun init() {
        getCourseDetail()
    }

    private fun getCourseDetail() {
        val url: String
        // For example, type 0 formats COURSE_INFO_DETAIL with id and "0", while type -1 formats
        // COURSE_INFO_DETAIL_2 with id only.
        if (mCourseType >= 0) {
            url = String.format(AddressUrl.COURSE_INFO_DETAIL, id, mCourseType.toString())
        } else {
            url = String.format(AddressUrl.COURSE_INFO_DETAIL_2, id)
        }
        HttpRequest.getInstance().getRequest(url, null, object : RequestCallBack<CourseDetail>() {
            override fun onResponse(result: CourseDetail?) {
                // The result is stored only while a callback is attached; otherwise it is dropped
                // and mCourseDetail keeps its earlier value.
                if (result != null && onViewModelCallback != null) {
                    mCourseDetail = result
                    onViewModelCallback?.onCourseDetail(mCourseDetail ?: return)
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

    fun joinCourse() {
        AppProgressDialog.showDialog(AppManager.getInstance().getTopActivity(), "提交中...")
        // params is shared with addCourseVideoRecord, so it is cleared first to keep keys from the
        // last request from being sent again.
        params.clear()
        params.put("CourseId", mCourseDetail!!.id)
        HttpRequest.getInstance().postRequest(AddressUrl.ADD_COURSE_USER_MAP, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                // The web reload broadcast goes out only when a callback is attached, together
                // with the join notice.
                if (onViewModelCallback != null) {
                    onViewModelCallback?.onCourseJoinSuccess()
                    App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
            }

            override fun onComplete() {
                super.onComplete()
                // Dismissed in onComplete so the progress dialog closes whether the post succeeded
                // or failed.
                AppProgressDialog.onDismiss()
            }
        })
    }

    fun addCourseVideoRecord() {
        params.clear()
        // Null-safe reads here, unlike joinCourse, so a missing course or video sends null ids
        // instead of throwing.
        params.put("CourseId", mCourseDetail?.id)
        params.put("CourseVideoId", mVideoCurrentItem?.id)
        // ShowTime is always sent as 15.
        params.put("ShowTime", 15)
        HttpRequest.getInstance().postRequest(AddressUrl.ADD_VIDEO_USER_RECORD, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }
        })
    }

    fun getPlayPermission(chapterId:String){
        // Cleared first because sParams is also the query for the JWT and player-setting requests.
        sParams.clear()
        sParams.put("command.courseId", mCourseDetail!!.id)
        sParams.put("command.chapterId", chapterId)
        sParams.put("command.userId", UserManage.getInstance().userInfo.userId)
        HttpRequest.getInstance().getRequest(AddressUrl.CHECK_MY_STUDY_WAY_HAS_COURSE, sParams, object : RequestCallBack<Boolean>() {
            override fun onResponse(result: Boolean?) {
                if (onViewModelCallback != null) {
                    // A null body would throw here through !!.
                    onViewModelCallback!!.onPlayPermission(result!!)
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        mPayManage!!.removeListener(mMyPayStateChangeListener)
    }

    fun getVideoSafePlayJwt(CourseVideoUrl: String ,mVideoLen: Int = 0) {
        sParams.put("CourseVideoUrl", CourseVideoUrl)
        sParams.put("CourseVideoLength", mVideoLen.toString())
        HttpRequest.getInstance().postRequest(AddressUrl.GET_VIDEO_SAFE_PLAY_JWT,sParams, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                // The response is posted as is, so observers can receive null.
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
    fun getVideoPlayerSetting(){
        HttpRequest.getInstance().getRequest(AddressUrl.GET_VIDEO_PLAYER_SETTING,sParams, object : RequestCallBack<PlayerSettingEntity>() {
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

    /**
     * Inner class so it can write updatePlayerMedia and call getCourseDetail on this model.
     */
    private inner class MyPayStateChangeListener : PayManage.OnPayStateChangeListener {


        override  fun onWeiXinCompleted(isSuccess: Boolean, payResult: WeiXinResp?) {
            // Failed payments are ignored; only success triggers the reload.
            if (isSuccess) {
                updatePlayerMedia = false
                getCourseDetail()
            }
        }

        override  fun onAlipayCompleted(isSuccess: Boolean, payResult: PayResult?) {
            if (isSuccess) {
                updatePlayerMedia = false
                getCourseDetail()
            }
        }


    }

}
