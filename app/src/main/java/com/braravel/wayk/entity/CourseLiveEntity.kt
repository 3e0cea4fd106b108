/*
 * Carries one live course's details between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so both must change together.
 */
package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable
import com.braravel.wayk.activity.live.ext.getNonBoolean

data class CourseLiveEntity(
    val coverImage: String?,
    //课程介绍
    val description: String?,
    val teachers: List<TeachEntity>?,
    val videos: List<VideoEntity>?,
    val deviceType: Int?,
    val enableChat: Boolean?,
    val enablePlayback: Boolean?,
    val endTime: String?,
    val id: String?,
    val pushStatus: Int?,
    val startTime: String?,
    val subTitle: String?,
    //标签
    val tags: String?,
    //授课老师
    val teacherUserName: String?,
    val teacherIsMe: Boolean,
    val title: String?
) : Parcelable {

    /**
     * Reads fields in exactly writeToParcel's order; nullable Int and Boolean values come back
     * through readValue casts, so a null written by writeValue is read back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.createTypedArrayList(TeachEntity.CREATOR),
        source.createTypedArrayList(VideoEntity.CREATOR),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        source.readString()
    )

    /**
     * pushStatus 0, 1 and 2 map to labels; null or any other code yields an empty string.
     */
    val pushStatusString get() = if (this.pushStatus == 0) {
        "未开始"
    } else if (this.pushStatus == 1) {
        "正在直播"
    } else if (this.pushStatus == 2) {
        // For pushStatus 2, getNonBoolean applied to enablePlayback picks the label: true gives
        // the replay label, otherwise the ended label.
        if (getNonBoolean(this.enablePlayback)) {
            "回看"
        } else {
            "已结束"
        }
    } else {
        ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.coverImage)
        dest.writeString(this.description)
        dest.writeTypedList(this.teachers)
        dest.writeTypedList(this.videos)
        dest.writeValue(this.deviceType)
        dest.writeValue(this.enableChat)
        dest.writeValue(this.enablePlayback)
        dest.writeString(this.endTime)
        dest.writeString(this.id)
        dest.writeValue(this.pushStatus)
        dest.writeString(this.startTime)
        dest.writeString(this.subTitle)
        dest.writeString(this.tags)
        dest.writeString(this.teacherUserName)
        // teacherIsMe is non-null, so it is stored as 1 for true and 0 for false, matching the 1
        // == readInt() check when read back.
        dest.writeInt(if (this.teacherIsMe) 1 else 0)
        dest.writeString(this.title)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CourseLiveEntity> =
            object : Parcelable.Creator<CourseLiveEntity> {
                override fun createFromParcel(source: Parcel): CourseLiveEntity =
                    CourseLiveEntity(
                        source
                    )

                // Returns an array of the requested size filled with nulls.
                override fun newArray(size: Int): Array<CourseLiveEntity?> =
                    arrayOfNulls(size)
            }
    }
}
