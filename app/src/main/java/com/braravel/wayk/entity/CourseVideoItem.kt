/*
 * Two mutable fields. isTitle starts false and videoItem may stay null.
 */
package com.braravel.wayk.entity

/**
 * 课时列表的一行: 标题行或课时
 */
class CourseVideoItem {
    var isTitle: Boolean = false
    var videoItem: VideoItem? = null
}
