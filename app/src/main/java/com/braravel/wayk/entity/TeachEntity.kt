/*
 * Makes a teacher record passable between Android components as a Parcel: writeToParcel flattens
 * its three strings, and CREATOR rebuilds an instance from them.
 */
package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 教师对象
 */

data class TeachEntity(val description: String, val teacherUserId: String, val teacherUserName: String) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; changing either order swaps the
     * values.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeString(teacherUserId)
        writeString(teacherUserName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeachEntity> = object : Parcelable.Creator<TeachEntity> {
            override fun createFromParcel(source: Parcel): TeachEntity = TeachEntity(source)
            override fun newArray(size: Int): Array<TeachEntity?> = arrayOfNulls(size)
        }
    }
}
