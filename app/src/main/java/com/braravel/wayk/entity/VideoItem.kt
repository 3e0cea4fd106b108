package com.braravel.wayk.entity

/**
 * courseId is the only var, so only it can be reassigned after construction.
 */
data class VideoItem(
        val id: String,
        val courseVideoName: String,
        var courseId: String,
        val courseVideoLength: Int,
        val courseVideoUrl: String,
        val imgUrl: String,
        val courseVideoOrder: Int,
        val playTime: Int
)
