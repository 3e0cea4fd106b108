/*
 * Hooks for a collect view update, play permission, course detail, course join, and the comment
 * and music-course totals. Every default body is empty, so receivers override only what they use.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.CourseDetail
import com.publics.library.viewmodel.OnViewModelCallback

 open class MusicDetailViewModelCallBacks : OnViewModelCallback() {



     open fun updateCollectView() {

     }

     open fun onPlayPermission(isPlay: Boolean) {
    }

     open fun onCourseDetail(mCourseDetail: CourseDetail) {

    }

     open fun onCourseJoinSuccess() {
    }


     open fun onCommentTotalCount(total: Int) {

    }

     open fun onMusicCourseTotalCount(total: Int) {

     }

}
