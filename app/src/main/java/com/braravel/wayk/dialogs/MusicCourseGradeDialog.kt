/*
 * Holds only a nested listener type that receives a rating.
 */
package com.braravel.wayk.dialogs

/**
 * 课程评分；音频课程页只用到它的监听类型（评分与评论在 MusicCourseCommentDialog 中一起完成）
 */
class MusicCourseGradeDialog {

    interface OnCommentCompleteListener {
        fun onComment(mRatingNum: Float)
    }
}
