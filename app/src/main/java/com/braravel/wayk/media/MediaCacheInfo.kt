package com.braravel.wayk.media

/** A cached course: the row the offline cache keeps per course. */
data class MediaCacheInfo(val courseId: String, val courseName: String, val imageUrl: String?,
                          val courseResourceType: Int, val courseIntroduce: String?) {
    companion object {
        @JvmStatic
        fun getMediaCacheInfo(courseId: String, courseName: String, imageUrl: String?, courseResourceType: Int,
                              courseIntroduce: String?) = MediaCacheInfo(courseId, courseName, imageUrl, courseResourceType, courseIntroduce)
    }
}
