/*
 * Holds the playlist for a video screen and fetches play data for it. setPlayList turns each video
 * of a course list into a non-title row for the adapter, and select moves the highlight. The two
 * requests post their results to LiveData fields for an observer: getVideoSafePlayJwt posts to
 * playJwtUrl and getVideoPlayerSetting posts to playerSetting. Each request posts true to
 * finishBlock on error and on completion. adapter must be assigned before setPlayList or select
 * runs.
 */
package com.braravel.wayk.viewmodel

import android.arch.lifecycle.MutableLiveData

import com.braravel.wayk.adapters.CourseListAdapter
import com.braravel.wayk.entity.CourseVideoItem
import com.braravel.wayk.entity.CourseVideoList
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.viewmodel.callbacks.CourseListViewModelCallBacks
import com.publics.library.http.HttpUtils
import com.publics.library.utils.ToastUtils
import com.publics.library.viewmodel.ViewModel
import com.publics.okhttp.exceptions.HttpException
import com.publics.okhttp.http.HttpRequest
import com.publics.okhttp.http.RequestCallBack

import okhttp3.Request

class VideoPlayViewModel : ViewModel<CourseListViewModelCallBacks>() {

    /**
     * Both setPlayList and select dereference this with !!, so they throw if it is still null.
     */
    var adapter: CourseListAdapter? = null


    /**
     * The same list is handed to the adapter on each call; setPlayList clears and refills it in
     * place.
     */
    private var mCourseVideoItems: MutableList<CourseVideoItem> = mutableListOf()

    /**
     * Receives the raw string reply of getVideoSafePlayJwt, posted from the request thread.
     */
    val playJwtUrl: MutableLiveData<String> = MutableLiveData()

    /**
     * 视频播放器设置
     */
    val playerSetting: MutableLiveData<PlayerSettingEntity> = MutableLiveData()

    /**
     * 请求结束通知
     */
    val finishBlock: MutableLiveData<Boolean> = MutableLiveData()

    override fun init() {

    }

    fun setPlayList(mCourseVideoList: CourseVideoList, playPosition: Int) {
        val courseId = mCourseVideoList.courseId

        val videos = mCourseVideoList.videos

        // Example: three videos and playPosition 1 give three rows, each video tagged with the
        // list's courseId, with row 1 selected. Null videos give the adapter an empty list.
        mCourseVideoItems.clear()
        if (videos != null) {
            val size = videos.size
            for (i in 0..size - 1) {
                val item = CourseVideoItem()
                val baseVideoItem = videos[i]
                // Writes the list's courseId onto each video object itself, not onto a copy made
                // here.
                baseVideoItem.courseId = courseId
                item.isTitle = false
                item.videoItem = baseVideoItem
                mCourseVideoItems.add(item)
            }
        }

        adapter!!.setSelectPosition(playPosition)
        adapter!!.setData(mCourseVideoItems)
        adapter!!.notifyDataSetChanged()
    }

    fun select(position: Int) {
        adapter!!.setSelectPosition(position)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * 获取课程播放Auth
     */
    fun getVideoSafePlayJwt(CourseVideoUrl: String, courseVideoLength: Int = 0) {
        // sParams is not cleared here, so entries from earlier calls stay in it. A call using the
        // default length sends "0".
        sParams.put("CourseVideoUrl", CourseVideoUrl)
        sParams.put("CourseVideoLength", courseVideoLength.toString())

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
        // Sends the same sParams map, so the keys put by getVideoSafePlayJwt go along with this
        // request.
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
