/*
 * Adds class-join and class-detail hooks to the player callbacks; both are empty by default.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.ClassDetail

/**
 * Describe:班级播放器CallBacks
 */
 open class ClassDetailPlayerViewModelCallBacks : PlayerViewModelCallBacks() {

    open fun onJoinClassSuccess() {
    }

    open fun onClassDetail(mClassDetail: ClassDetail) {
    }
}
