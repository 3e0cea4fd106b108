/*
 * Plays one recorded video described by the VideoModel passed as the Serializable "MODEL" extra.
 * initViews copies its appid, title, file id and play sign into a SuperPlayerModel, whose
 * SuperPlayerVideoId carries the file id and sign, and starts playback. The screen has no view
 * model of its own beyond the plain ViewModel type. onDestroy resets and releases the player
 * before the parent's teardown.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.content.Intent
import com.braravel.wayk.R
import com.braravel.wayk.databinding.ActivityMyVideoPlayerBinding
import com.publics.library.base.MTitleBaseActivity
import com.publics.library.viewmodel.OnViewModelCallback
import com.publics.library.viewmodel.ViewModel
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.player.superplayer.VideoModel

/**
 * Plays a recorded video (file id + play sign) described by a VideoModel.
 */
class MyPlayerActivity : MTitleBaseActivity<ViewModel<OnViewModelCallback>, ActivityMyVideoPlayerBinding>() {

    companion object {
        fun start(activity: Activity, model: VideoModel) {
            val intent = Intent()
            intent.putExtra("MODEL", model)
            intent.setClass(activity, MyPlayerActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_video_player
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    override fun initViews() {
        // The cast throws if the activity was started without a MODEL extra, so launches must go
        // through start.
        val model = intent.getSerializableExtra("MODEL") as VideoModel
        val playModel = SuperPlayerModel()
        playModel.appId = model.appid
        playModel.title = model.title
        // videoId is created first so that fileId and pSign have an object to be assigned to.
        playModel.videoId = SuperPlayerVideoId()
        playModel.videoId.fileId = model.fileid
        playModel.videoId.pSign = model.sign
        binding.mSuperPlayerView.playWithModel(playModel)
    }

    override fun setListener() {
    }

    override fun onDestroy() {
        binding.mSuperPlayerView.resetPlayer()
        binding.mSuperPlayerView.release()
        super.onDestroy()
    }
}
