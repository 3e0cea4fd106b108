package com.braravel.wayk.entity

/**
 * courseResourceType: 0 video, 1 audio. courseGrade is the 0..100 average; reviewRate is the user's own grade (0 = none).
 */
data class CourseDetail(
        val id: String,
        val courseName: String,
        val imageUrl: String?,
        val appImgUrl: String?,
        val courseResourceType: Int,
        val courseIntroduce: String?,
        val isPlayAll: Boolean,
        val added: Boolean,
        val addedEnable: Boolean,
        val courseUserMapMsg: String?,
        val courseGrade: Double,
        var courseCollectionId: String,
        val goodCourseGrade: Int,
        val middleCourseGrade: Int,
        val badCourseGrade: Int,
        val reviewRate: Int,
        val videos: List<VideoItem>?
)
