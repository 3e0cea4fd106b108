package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable
import com.braravel.wayk.activity.live.ext.getNonBoolean

data class CourseLiveEntity(
    val CoverImage: String?,
    //课程介绍
    val Description: String?,
    val Teachers: List<TeachEntity>?,
    val Videos: List<VideoEntity>?,
    val DeviceType: Int?,
    val EnableChat: Boolean?,
    val EnablePlayback: Boolean?,
    val EndTime: String?,
    val Id: String?,
    val PushStatus: Int?,
    val StartTime: String?,
    val SubTitle: String?,
    //标签
    val Tags: String?,
    //授课老师
    val TeacherUserName: String?,
    val TeacherIsMe: Boolean,
    val Title: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read.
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
     * PushStatus 0, 1 and 2 map to labels; null or any other code yields an empty string.
     */
    fun getPushStatusString() = if (this.PushStatus == 0) {
        "未开始"
    } else if (this.PushStatus == 1) {
        "正在直播"
    } else if (this.PushStatus == 2) {
        // An ended broadcast shows as replay only when playback is enabled.
        if (getNonBoolean(this.EnablePlayback)) {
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
        dest.writeString(this.CoverImage)
        dest.writeString(this.Description)
        dest.writeTypedList(this.Teachers)
        dest.writeTypedList(this.Videos)
        // Nullable Int and Boolean values go through writeValue so null survives the round trip;
        // readValue casts them back to Int? or Boolean?.
        dest.writeValue(this.DeviceType)
        dest.writeValue(this.EnableChat)
        dest.writeValue(this.EnablePlayback)
        dest.writeString(this.EndTime)
        dest.writeString(this.Id)
        dest.writeValue(this.PushStatus)
        dest.writeString(this.StartTime)
        dest.writeString(this.SubTitle)
        dest.writeString(this.Tags)
        dest.writeString(this.TeacherUserName)
        // This flag is non-null, so it is stored as 1 or 0 and restored by 1 == readInt().
        dest.writeInt(if (this.TeacherIsMe) 1 else 0)
        dest.writeString(this.Title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseLiveEntity> =
            object : Parcelable.Creator<CourseLiveEntity> {
                override fun createFromParcel(source: Parcel): CourseLiveEntity =
                    CourseLiveEntity(
                        source
                    )

                override fun newArray(size: Int): Array<CourseLiveEntity?> =
                    arrayOfNulls(size)
            }
    }
}
