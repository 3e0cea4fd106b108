/*
 * Extends the player callbacks with course join, play permission, addShopingSuccess and course
 * detail hooks, each empty by default.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.CourseDetail

 open class CourseDetailPlayerViewModelCallBacks : PlayerViewModelCallBacks() {

     open fun onCourseJoinSuccess() {
    }

     open fun onPlayPermission(isPlay: Boolean) {
    }

     open fun addShopingSuccess() {

     }

     open fun onCourseDetail(mCourseDetail: CourseDetail) {

     }

}
