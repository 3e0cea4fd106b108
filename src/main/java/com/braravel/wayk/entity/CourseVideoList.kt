package com.braravel.wayk.entity

/**
 * Unlike CourseLiveEntity, every field here is non-null and the class is not Parcelable.
 */
data class CourseVideoList(
    val CourseId: String, //课程Id
    val CourseName: String, //课程名称
    val CoursePeriod: String, //课时信息
    val AppImgUrl: String, //课程图片(App)
    val ImageUrl: String, //课程图片(Web)
    val CourseIntroduce: String, //简介
    val CourseEnable: Int, //课程状态
    val IsUpLoadToMall: Boolean, //是否上传至商城
    val CourseAuditState: Int,
    val CourseResourceType: Int,
    val Videos: List<VideoItem> //课时
)
