/*
 * Parcelable holder for one nullable URL string. writeToParcel writes it and the Parcel
 * constructor reads it back, so the two must stay in step if fields are added.
 */
package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 直播回看视频
 */
data class VideoEntity(val CourseVideoUrl: String?) : Parcelable {
    constructor(source: Parcel) : this(source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(CourseVideoUrl)

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Parcel looks for the creator
        // when rebuilding the object.
        @JvmField
        val CREATOR: Parcelable.Creator<VideoEntity> = object : Parcelable.Creator<VideoEntity> {
            override fun createFromParcel(source: Parcel): VideoEntity = VideoEntity(source)
            override fun newArray(size: Int): Array<VideoEntity?> = arrayOfNulls(size)
        }
    }
}
