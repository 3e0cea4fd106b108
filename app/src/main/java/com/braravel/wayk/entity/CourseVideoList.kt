package com.braravel.wayk.entity

/**
 * Unlike CourseLiveEntity, every field here is non-null and the class is not Parcelable.
 */
data class CourseVideoList(
    val courseId: String, //课程Id
    val courseName: String, //课程名称
    val coursePeriod: String, //课时信息
    val appImgUrl: String, //课程图片(App)
    val imageUrl: String, //课程图片(Web)
    val courseIntroduce: String, //简介
    val courseEnable: Int, //课程状态
    val isUpLoadToMall: Boolean, //是否上传至商城
    val courseAuditState: Int,
    val courseResourceType: Int,
    val videos: List<VideoItem> //课时
)
