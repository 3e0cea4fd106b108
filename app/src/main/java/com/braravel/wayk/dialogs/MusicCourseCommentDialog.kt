/*
 * Builds a title-less dialog from an inflated data-binding layout and seeds its rating bar. On
 * submit it passes the bar's rating and the typed text to the one registered listener, then
 * dismisses.
 */
package com.braravel.wayk.dialogs

import android.app.Activity
import android.app.Dialog
import android.databinding.DataBindingUtil
import android.view.Window
import com.braravel.wayk.R
import com.braravel.wayk.databinding.DialogMusicCourseCommentBinding

/**
 * 写评论：标题、星级（ratingLocked 为 true 时为已评的星级，不可修改）、内容；提交后交给监听者检查并关闭
 */
class MusicCourseCommentDialog(context: Activity, ratingNum: Float, ratingLocked: Boolean) : Dialog(context) {

    private val binding: DialogMusicCourseCommentBinding =
            DataBindingUtil.inflate(context.layoutInflater, R.layout.dialog_music_course_comment, null, false)

    private var mOnCommentCompleteListener: OnCommentCompleteListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.mRatingBar.rating = ratingNum
        // With setIsIndicator(true) the bar only displays, so a locked rating reaches the listener
        // exactly as it was passed in.
        binding.mRatingBar.setIsIndicator(ratingLocked)
        binding.textSubmit.setOnClickListener {
            // With no listener set, the rating and text are dropped and the dialog still closes.
            mOnCommentCompleteListener?.onComment(binding.mRatingBar.rating, binding.editContent.text.toString())
            dismiss()
        }
    }

    /**
     * The title is written into the layout's own text view, because FEATURE_NO_TITLE removes the
     * window title.
     */
    override fun setTitle(title: CharSequence?) {
        binding.textTitle.text = title
    }

    fun setOnCommentCompleteListener(l: OnCommentCompleteListener) {
        mOnCommentCompleteListener = l
    }

    interface OnCommentCompleteListener {
        fun onComment(mRatingNum: Float, content: String?)
    }
}
