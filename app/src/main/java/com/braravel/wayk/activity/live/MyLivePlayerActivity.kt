/*
 * Plays a live stream in the super player once the view model resolves its play URL. initViews
 * hides the content layout and asks for the URL of the "ID" extra, which is empty when missing.
 * The layout is shown again when playUrl arrives, which also starts playback, or when finishBlock
 * fires. onDestroy resets and releases the player before the activity is torn down.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import com.braravel.wayk.R
import com.braravel.wayk.databinding.ActivityMyPlayBinding
import com.braravel.wayk.viewmodel.LiveViewModel
import com.tencent.liteav.demo.play.SuperPlayerModel

/**
 * Plays the live ID from the play URL the server gives for it.
 */
class MyLivePlayerActivity : MTitleBaseViewModelActivity<LiveViewModel, ActivityMyPlayBinding>() {

    companion object {
        fun start(activity: Activity, id: String?) {
            val intent = Intent()
            intent.putExtra("ID", id)
            intent.setClass(activity, MyLivePlayerActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_play
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    override fun initViewModel(): LiveViewModel {
        return LiveViewModel()
    }

    override fun initViews() {
        hideContentLayout()
        viewModel.playUrl.observe(this, Observer {
            showContentLayout()
            val model = SuperPlayerModel()
            model.url = it
            binding.mSuperPlayerView.playWithModel(model)
        })
        viewModel.finishBlock.observe(this, Observer { showContentLayout() })
        // Requested after both observers are in place, so either outcome brings the layout back.
        viewModel.getPlayUrl(intent.getStringExtra("ID") ?: "")
    }

    override fun setListener() {
    }

    override fun onDestroy() {
        binding.mSuperPlayerView.resetPlayer()
        binding.mSuperPlayerView.release()
        super.onDestroy()
    }
}
