/*
 * onCreate reads the course extras and builds a MusicDetailViewModel for the course id. It gives
 * the view model and the list view one shared MusicCommentAdapter, shows the total from
 * onCommentTotalCount, and loads the list. The receiver reloads the list on each
 * "action.update.comment.list" broadcast. showCommentDialog opens a MusicCourseCommentDialog whose
 * stars start from reviewRate, checks the input, then posts the comment and, for an unrated user,
 * also the grade.
 */
package com.braravel.wayk.activity.music

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import com.braravel.wayk.R
import com.braravel.wayk.adapters.music.MusicCommentAdapter
import com.braravel.wayk.dialogs.MusicCourseCommentDialog
import com.braravel.wayk.viewmodel.MusicDetailViewModel
import com.braravel.wayk.viewmodel.callbacks.MusicDetailViewModelCallBacks
import com.publics.library.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_music_comment_list.*

/**
 * 课程全部评论；已加入的用户可在此写评论（未评分时同时评分）
 */
class MusicCommentListActivity : AppCompatActivity() {

    companion object {
        /**
         * @param reviewRate 用户已有的评分（百分制，低于 20 为未评分）
         */
        fun start(activity: Activity, courseId: String, isAlreadyAdded: Boolean, isAddedEnable: Boolean, reviewRate: Int, courseName: String) {
            val intent = Intent(activity, MusicCommentListActivity::class.java)
            intent.putExtra("courseId", courseId)
            intent.putExtra("isAlreadyAdded", isAlreadyAdded)
            intent.putExtra("reviewRate", reviewRate)
            intent.putExtra("courseName", courseName)
            activity.startActivity(intent)
        }
    }

    private lateinit var viewModel: MusicDetailViewModel

    private var reviewRate = 0

    // Reloads the list after a comment is posted (from here or from the course screen).
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.getCourseCommentList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_comment_list)
        reviewRate = intent.getIntExtra("reviewRate", 0)
        textTitle.text = intent.getStringExtra("courseName")
        imageBack.setOnClickListener { finish() }

        viewModel = MusicDetailViewModel(intent.getStringExtra("courseId"))
        viewModel.mCommentCount = Int.MAX_VALUE
        // The same adapter instance goes to the view model and to mCommentListView, so whatever
        // the view model puts into mMusicCommentAdapter appears in the list.
        viewModel.mMusicCommentAdapter = MusicCommentAdapter()
        mCommentListView.adapter = viewModel.mMusicCommentAdapter
        viewModel.setOnViewModelCallback(object : MusicDetailViewModelCallBacks() {
            override fun onCommentTotalCount(total: Int) {
                textCommentNum.text = "${total}条评论"
            }
        })

        textWriteComment.visibility = if (intent.getBooleanExtra("isAlreadyAdded", false)) View.VISIBLE else View.GONE
        textWriteComment.setOnClickListener { showCommentDialog() }

        // Registered here and unregistered in onDestroy; the action must match the one the senders
        // broadcast.
        registerReceiver(receiver, IntentFilter("action.update.comment.list"))
        viewModel.getCourseCommentList()
    }

    private fun showCommentDialog() {
        // reviewRate counts 20 per star: 80 makes rated true and opens the dialog at 4.0 stars,
        // while 0 or 19 count as unrated and open at 0 or 0.95 stars.
        val rated = reviewRate >= 20
        val dialog = MusicCourseCommentDialog(this, reviewRate / 20f, rated)
        dialog.setTitle(intent.getStringExtra("courseName"))
        dialog.setOnCommentCompleteListener(object : MusicCourseCommentDialog.OnCommentCompleteListener {
            override fun onComment(mRatingNum: Float, content: String?) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("评论内容不能为空")
                    return
                }
                // An unrated user must pick at least one star, because this comment also sets the
                // grade.
                if (!rated && mRatingNum < 1) {
                    ToastUtils.showToast("请选择一星及以上评论!")
                    return
                }
                // TextUtils.isEmpty is true for null as well, so content is non-null by this
                // point.
                viewModel.comment(content!!)
                // The grade is sent only while unrated. reviewRate is then updated locally, for
                // example 3.5 stars gives Math.round(70.0) = 70, so a further comment from this
                // screen counts as rated.
                if (!rated) {
                    viewModel.settingGrade(mRatingNum)
                    reviewRate = Math.round(mRatingNum * 20)
                }
            }
        })
        dialog.show()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }
}
