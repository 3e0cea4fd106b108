/*
 * Checks the entity and extension helpers under Robolectric. CourseLiveEntity and TeachEntity must
 * come back equal after a Parcel write and read, and pushStatusString must give the right label
 * for each status and playback pair. The getInt, getNonBoolean, getNonNullString and getNonNullInt
 * helpers must turn null or unparsable input into defaults, and setInnerMode must set two system
 * UI flags on the activity's window.
 */
package com.braravel.wayk

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.braravel.wayk.activity.live.ext.getInt
import com.braravel.wayk.activity.live.ext.getNonBoolean
import com.braravel.wayk.activity.live.ext.getNonNullInt
import com.braravel.wayk.activity.live.ext.getNonNullString
import com.braravel.wayk.activity.live.ext.setInnerMode
import com.braravel.wayk.entity.CourseLiveEntity
import com.braravel.wayk.entity.TeachEntity
import com.braravel.wayk.entity.VideoEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntityExtTest {
    private val teacher = TeachEntity("讲师", "u1", "林老师")

    /**
     * Only push status and playback vary between calls, so the label table below isolates those
     * two inputs. In this positional order the end time is the eighth argument and the start time
     * the eleventh.
     */
    private fun live(status: Int?, playback: Boolean?) = CourseLiveEntity("c.png", "d", listOf(teacher), listOf(VideoEntity("vid-1")),
        1, null, playback, "2021-03-05T10:00", "live-3", status, "2021-03-05T09:00", null, "t", "林老师", true, "直播")

    private fun <T : Parcelable> roundTrip(e: T, creator: Parcelable.Creator<T>): T {
        val p = Parcel.obtain()
        e.writeToParcel(p, 0)
        // The read position has to be rewound to zero, or createFromParcel would start reading
        // after the data just written.
        p.setDataPosition(0)
        return creator.createFromParcel(p).also { p.recycle() }
    }

    @Test
    fun parcelRoundTripAndStatusLabels() {
        // Equality goes through the entity's equals, so this passes only if what was written is
        // read back as an equal value.
        assertEquals(live(2, true), roundTrip(live(2, true), CourseLiveEntity.CREATOR))
        assertEquals(teacher, roundTrip(teacher, TeachEntity.CREATOR))
        // Statuses 0 and 1 each have their own label. Status 2 depends on playback: true gives the
        // replay label, while false and null both give the ended label. Status 3 and a null status
        // both give an empty string.
        assertEquals(listOf("未开始", "正在直播", "回看", "已结束", "已结束", "", ""),
            listOf(live(0, null), live(1, null), live(2, true), live(2, false), live(2, null), live(3, true), live(null, true))
                .map { it.pushStatusString })
    }

    @Test
    fun extHelpersNullAndBadInput() {
        // "99999999999" overflows Int. Like the empty and non-numeric strings, it yields 0 instead
        // of throwing.
        assertEquals(listOf(12, -3, 0, 0, 0), listOf("12", "-3", "", "x1", "99999999999").map { getInt(it) })
        assertEquals(listOf(false, false, true), listOf(null, false, true).map { getNonBoolean(it) })
        assertEquals(listOf("", "5", "a"), listOf(null, 5, "a").map { getNonNullString(it) })
        assertEquals(0, (null as Int?).getNonNullInt())
        // Inner mode: content under the status bar, with dark status bar icons.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setInnerMode()
        val inner = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Masking with just these two flags checks that they are set, without requiring that no
        // other flag is set.
        assertEquals(inner, activity.window.decorView.systemUiVisibility and inner)
    }
}
