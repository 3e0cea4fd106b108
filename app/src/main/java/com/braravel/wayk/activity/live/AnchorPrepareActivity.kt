/*
 * Loads one course's details before a live broadcast starts and hands off to
 * MyCameraPusherActivity. The content layout stays hidden until LiveViewModel.liveDetail emits;
 * each emission shows the layout, caches the course and fills in its title and cover. Camera and
 * storage permissions are requested at startup. Publishing sends the URL extra together with the
 * id of the cached course. If publish is tapped before any detail arrives, the id passed on is
 * null.
 */
package com.braravel.wayk.activity.live

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import com.braravel.wayk.R
import com.braravel.wayk.databinding.ActivityAnchorPrepareBinding
import com.braravel.wayk.entity.CourseLiveEntity
import com.braravel.wayk.viewmodel.LiveViewModel
import com.jaeger.library.StatusBarUtil
import com.publics.library.image.ImageLoader
import com.publics.library.utils.StringUtils
import com.zz.framework.core.ext.toDateString
import com.zz.framework.core.utils.permission.KPermission
import kotlinx.android.synthetic.main.activity_anchor_prepare.*

import java.util.Calendar

class AnchorPrepareActivity : MTitleBaseViewModelActivity<LiveViewModel, ActivityAnchorPrepareBinding>(), View.OnClickListener {
    var course: CourseLiveEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_anchor_prepare
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    override fun initViews() {
        StatusBarUtil.setLightMode(this)
        initCover()
        kPermission.requestPermission(
            PERMISSIONS,
            {
                // mPermission only ever changes from false to true. A denial leaves it false and
                // is only logged.
                if (it) mPermission = true
            },
            {
                Log.e(TAG, "permission---$it")
            })
        // The end time is two hours after the start time. Calendar.add carries over into the next
        // day, so a 23:00 start gives an end of 01:00 the following day.
        val date = Calendar.getInstance()
        val startTime = date.timeInMillis.toDateString()
        date.add(Calendar.HOUR_OF_DAY, 2)
        val endTime = date.timeInMillis.toDateString()

        hideContentLayout()
        // The ID extra holds the value passed as the id argument of start. That value may be null.
        viewModel.getCourseDetail(intent.getStringExtra(ID))
        // Every emission replaces course, so the publish button always uses the most recent detail
        // received.
        viewModel.liveDetail.observe(this, Observer<CourseLiveEntity> {
            showContentLayout()
            course = it
            anchor_tv_title.text = course?.title
            ImageLoader.displayQxuImage(
                anchor_btn_cover,
                course?.coverImage,
                "",
                StringUtils.getColorValue(R.color.white),
                StringUtils.getColorValue(R.color.bg_66c6ea)
            )
        })
    }

    private lateinit var mSourceFileUri: Uri
    private fun initCover() {
    }

    private lateinit var mPicChsDialog: Dialog
    private lateinit var mCropFileUri: Uri    //裁剪后的图片Uri
    private val CAPTURE_IMAGE_CAMERA = 100 //相机拍照
    private val IMAGE_STORE = 200 //图库拍照
    private val CROP_CHOOSE = 10  //裁剪后的图片标记

    override fun initViewModel(): LiveViewModel {
        return LiveViewModel()
    }

    /**
     * 动态申请拍照权限和读写权限
     */
    private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * KPermission is bound to this activity when the field is initialised. It needs the permission
     * results forwarded to it below.
     */
    private var kPermission: KPermission = KPermission(this)

    private var mPermission: Boolean = false

    private var mUploadingCover: Boolean = false

    /**
     * Forwarding the results to kPermission is what runs the granted and denied callbacks passed
     * in initViews.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        kPermission.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun setListener() {
        binding.textBack.setOnClickListener { finish() }
        binding.anchorBtnCover.setOnClickListener(this)
        binding.anchorBtnPublish.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view throws here. Clicks on any id not listed are ignored.
        when (v!!.id) {
            // The URL comes from the launching intent, but the id comes from the course cached by
            // the liveDetail observer.
            R.id.anchor_btn_publish -> startPublish(intent.getStringExtra(URL))
            R.id.textBack -> finish()
        }
    }

    /**
     *  进入直播间
     */
    fun startPublish(url: String?) {
        MyCameraPusherActivity.start(this, course?.id, url)
    }

    /**
     * This overload takes the id directly and does not depend on whether the course detail has
     * loaded.
     */
    fun startPublish(url: String?, id: String?) {
        MyCameraPusherActivity.start(this, id, url)
    }

    companion object {
        private const val ID = "ID"
        private const val URL = "URL"

        /**
         * The argument order differs from the extras: url is stored under URL and id under ID.
         * Nothing happens when activity is null.
         */
        fun start(activity: Activity?, url: String?, id: String?) {
            if (activity != null) {
                val intent = Intent()
                intent.putExtra(ID, id)
                intent.putExtra(URL, url)
                intent.setClass(activity, AnchorPrepareActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

}
