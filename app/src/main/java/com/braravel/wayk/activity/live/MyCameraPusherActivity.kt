/*
 * Streams the camera through a TXLivePusher. initViews starts the preview and the push to the URL
 * extra. A non-zero result from startPusher shows a toast and closes the screen. After a good
 * start, it observes pushStatus, filled by getLiveStatus, to open or resume the server record.
 * onDestroy stops the push and the record only while still pushing, and then stops the preview.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import com.braravel.wayk.R
import com.braravel.wayk.databinding.ActivityMyCameraPusherBinding
import com.braravel.wayk.viewmodel.LiveViewModel
import com.publics.library.utils.ToastUtils
import com.tencent.rtmp.TXLivePusher

/**
 * Pushes the camera to URL for the live ID. The live record is opened (first time) or resumed while
 * pushing and stopped when the screen closes.
 */
class MyCameraPusherActivity : MTitleBaseViewModelActivity<LiveViewModel, ActivityMyCameraPusherBinding>() {

    companion object {
        /**
         * Extra keys shared by start and by the reads in initViews and onDestroy.
         */
        private const val ID = "ID"
        private const val URL = "URL"

        fun start(activity: Activity, id: String?, url: String?) {
            val intent = Intent()
            intent.putExtra(ID, id)
            intent.putExtra(URL, url)
            intent.setClass(activity, MyCameraPusherActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private var pusher: TXLivePusher? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_camera_pusher
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    override fun initViewModel(): LiveViewModel {
        return LiveViewModel()
    }

    override fun initViews() {
        val id = intent.getStringExtra(ID)
        pusher = TXLivePusher(this)
        pusher!!.startCameraPreview(binding.pusherPreview)
        // A non-zero return means the push did not start; returning here skips the status lookup,
        // so no record is opened or resumed.
        if (pusher!!.startPusher(intent.getStringExtra(URL)) != 0) {
            ToastUtils.showToast(getString(R.string.live_push_failed))
            finish()
            return
        }
        // PushStatus 0: the live never started, so its record is opened; otherwise it is resumed.
        viewModel.pushStatus.observe(this, Observer {
            if ("0" == it) viewModel.openLiveRecord(id) else viewModel.resumeLiveRecord(id)
        })
        viewModel.getLiveStatus(id)
    }

    override fun setListener() {
        binding.textClose.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        pusher?.let {
            // The server record is stopped only for a push that is still running, so a screen
            // whose push never started sends no stop.
            if (it.isPushing) {
                it.stopPusher()
                viewModel.stopLiveRecord(intent.getStringExtra(ID))
            }
            it.stopCameraPreview(true)
        }
        super.onDestroy()
    }
}
