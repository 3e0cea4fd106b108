package com.braravel.wayk.entity

/**
 * 课程评论；grade 为百分制（20 分一颗星）
 */
data class CourseComment(val id: String?, val userName: String?, val content: String?, val grade: Int, val createTime: String?)
