package com.braravel.wayk.entity

/**
 * CourseId is the only var, so only it can be reassigned after construction.
 */
data class VideoItem(
        val Id: String,
        val CourseVideoName: String,
        var CourseId: String,
        val CourseVideoLength: Int,
        val CourseVideoUrl: String,
        val ImgUrl: String,
        val CourseVideoOrder: Int,
        val PlayTime: Int
)
