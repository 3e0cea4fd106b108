/*
 * Drives the audio-course detail screen end to end under Robolectric against a BackendServer,
 * which is started before each test and stopped after it. Each test opens MusicDetailActivity
 * through open(), which waits until the course and its comment count have loaded. The test then
 * clicks views and polls with await until the screen or the server reflects the change. Join,
 * collect, comment and play go over HTTP, so assertions check both the views and server state such
 * as records(). Follow-on screens (comment list, courseware) are built from the intent the detail
 * screen started, and lesson rows are read straight from the list's inner adapter.
 */
package com.braravel.wayk.activity.music

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import backend.BackendServer
import com.braravel.wayk.R
import com.braravel.wayk.activity.ManuscriptDetailActivity
import com.braravel.wayk.await
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.startServer
import com.tencent.liteav.demo.play.SuperPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Audio course c-2 of the seed: 5 lessons, grades 100/85/30, 3 comments; user u1 has not joined. */
@RunWith(RobolectricTestRunner::class)
class MusicCourseTest {
    /**
     * A new server per test matters because BackendServer keeps joins, records, comments, grades
     * and collections in memory, so one test's changes can't reach the next.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Every screen opens course c-2 via "key1", and extras only add to that. Waiting for both the
     * name and "3条评论" makes sure the detail and the comment list have both arrived before a test
     * touches the screen.
     */
    private fun open(vararg extras: Pair<String, Any>): MusicDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity::class.java).putExtra("key1", "c-2")
        // Intent.putExtra is overloaded by type, so each value is narrowed before the call.
        // Anything that is neither Boolean nor Int is cast to String, and any other type throws
        // ClassCastException.
        for ((k, v) in extras) if (v is Boolean) intent.putExtra(k, v) else if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as String)
        val a = Robolectric.buildActivity(MusicDetailActivity::class.java, intent).setup().get()
        await { a.text(R.id.textCourseName) == "古典音乐欣赏" && a.text(R.id.textCommentNum) == "3条评论" }
        return a
    }

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun android.app.Activity.list(id: Int) = findViewById<ListView>(id)
    /**
     * The lesson ListView carries a footer, the expand/collapse toggle, so its adapter is a
     * HeaderViewListAdapter. The wrapped adapter counts lessons only, which gives 3 when
     * collapsed, not 4.
     */
    private fun MusicDetailActivity.lessons() = (list(R.id.mCourseListView).adapter as HeaderViewListAdapter).wrappedAdapter
    /**
     * Builds a detached row with no convertView, so clicks reach whatever listeners getView sets.
     * Row i is lesson a2-(i+1), so row(1) is a2-2.
     */
    private fun MusicDetailActivity.row(i: Int) = lessons().getView(i, null, list(R.id.mCourseListView))
    private fun MusicDetailActivity.player() = findViewById<SuperPlayerView>(R.id.mSuperPlayerView)
    private fun click(a: android.app.Activity, id: Int) = a.findViewById<View>(id).performClick()

    private fun join(a: MusicDetailActivity) {
        click(a, R.id.layoutJoinCourse)
        await { a.text(R.id.textBtn) == "已加入" }
    }

    /**
     * Acts on whichever dialog opened last, so call it straight after the click that shows the
     * comment dialog.
     */
    private fun commentDialog(text: String, stars: Float) {
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.editContent).setText(text)
        // A stars value of 0 leaves the bar as the dialog set it, which is how the no-stars
        // refusal is reached.
        if (stars > 0) d.findViewById<RatingBar>(R.id.mRatingBar).rating = stars
        d.findViewById<View>(R.id.textSubmit).performClick()
    }

    // Grade maths and collapse count: average 71.67 → ceil(3.58) = 4 stars, "7.2"; good 2 / medium 0 / bad 1.
    @Test
    fun detailShowsGradeLessonsCollapsedAndCommentPreview() {
        val a = open()
        assertEquals(4f, a.findViewById<RatingBar>(R.id.mRatingBar).rating)
        assertEquals("7.2", a.text(R.id.textScore))
        // Each share is truncated rather than rounded: 2 of 3 good shows "66%", not "67%", and 1
        // of 3 bad shows "33%".
        assertEquals(listOf("66%", "0%", "33%"), listOf(a.text(R.id.textGoodReputation), a.text(R.id.textMediumReview), a.text(R.id.textNegativeComment)))
        assertEquals("收藏", a.text(R.id.textCollect))
        assertEquals(3, a.lessons().count)
        assertEquals(3, a.list(R.id.mCommentListView).adapter.count)
        val lessons = a.list(R.id.mCourseListView)
        // In the wrapping adapter the last position is the footer, so count - 1 yields the toggle
        // view rather than a lesson.
        val footer = lessons.adapter.getView(lessons.adapter.count - 1, null, lessons).findViewById<TextView>(R.id.textListExpandCollapse)
        footer.performClick()
        assertEquals(5, a.lessons().count)
        assertEquals("收起全部", footer.text.toString())
        footer.performClick()
        assertEquals(3, a.lessons().count)
        assertEquals("展开全部", footer.text.toString())
    }

    @Test
    fun commentsOffHidesCommentParts() {
        val a = open("COMMENT" to false)
        for (id in listOf(R.id.mCommentListView, R.id.linearStatistics, R.id.llJoin)) assertEquals(View.GONE, a.findViewById<View>(id).visibility)
    }

    @Test
    fun joinAndCollectToggleWithTheServer() {
        val a = open()
        join(a)
        click(a, R.id.textCollect)
        await { a.text(R.id.textCollect) == "已收藏" }
        // A second open() reloads from the server, which proves the collection was stored there
        // and not only shown. The server's collect call toggles, removing an existing entry and
        // returning "".
        assertEquals("已收藏", open().text(R.id.textCollect))
        click(a, R.id.textCollect)
        await { a.text(R.id.textCollect) == "收藏" }
        assertEquals("收藏", open().text(R.id.textCollect))
    }

    // A lesson tap before joining is refused with the join dialog; after joining it plays.
    @Test
    fun lessonPlaysOnlyAfterJoining() {
        val a = open()
        a.row(1).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("未加入课程不能播放，是否加入课程?", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { a.text(R.id.textBtn) == "已加入" }
        // State 0 after accepting the dialog shows that the positive button only joins; playback
        // starts only on the second tap.
        assertEquals(0, a.player().playState)
        a.row(1).performClick()
        await { a.player().playState == 1 }
        assertTrue(a.player().getChildAt(0).let { (it as TextView).text.contains("5285890800000000202") })
        // The lesson was opened without a class, so no ClassId parameter is sent and the server
        // stores null for it.
        await { server.records().any { it["videoId"] == "a2-2" && it["classId"] == null } }
    }

    // From a class no join is needed; the play button plays the lesson at childPosition and records carry the class id.
    @Test
    fun fromClassPlaysStartingLessonWithClassIdRecords() {
        // childPosition 2 picks the third lesson, so the play button is expected to play a2-3.
        val a = open("classId" to "cls-9", "isFromClass" to true, "childPosition" to 2)
        click(a, R.id.ivLivePlay)
        await { a.player().playState == 1 }
        a.player().finishPlay()
        await { server.records().count { it["videoId"] == "a2-3" && it["classId"] == "cls-9" } == 2 }
    }

    @Test
    fun downloadModeDownloadsPickedLessons() {
        val a = open()
        join(a)
        click(a, R.id.textDownloadCourse)
        assertEquals("完成", a.text(R.id.textDownloadCourse))
        a.row(0).performClick()
        a.row(2).performClick()
        // In download mode this button ends the selection and starts the downloads instead of
        // joining, which is why its label returns to "下载课程".
        click(a, R.id.layoutJoinCourse)
        assertEquals("下载课程", a.text(R.id.textDownloadCourse))
        val db = DBManage.getInstance(a)
        await { db.isExistCache("c-2", "a2-1") && db.isExistCache("c-2", "a2-3") }
        assertFalse(db.isExistCache("c-2", "a2-2"))
        // Rows 0 and 2 (a2-1, a2-3) were picked and row 1 was not, so only those two show the
        // cache marker.
        val cached = (0..2).map { a.row(it).findViewById<View>(R.id.textCacheState).visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), cached)
    }

    // Comment checks: empty text, then no stars, are refused; a comment with stars reaches the server and reloads.
    @Test
    fun writeCommentWithRating() {
        val a = open()
        join(a)
        click(a, R.id.layoutWriteComment)
        commentDialog("", 3f)
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast())
        click(a, R.id.layoutWriteComment)
        commentDialog("很好听", 0f)
        assertEquals("请选择一星及以上评论!", ShadowToast.getTextOfLatestToast())
        click(a, R.id.layoutWriteComment)
        commentDialog("很好听", 4f)
        // grades 100/85/30/80 → 73.75 → "7.4"; good 3 / bad 1
        await { a.text(R.id.textCommentNum) == "4条评论" && a.text(R.id.textScore) == "7.4" }
        // The 4 stars were sent as grade 80, and the server counts 80 or more as good. With the
        // earlier grades that makes 3 good of 4, giving 75%. The user's own grade of 80 returns as
        // ReviewRate, which shows as 4 stars.
        assertEquals("75%", a.text(R.id.textGoodReputation))
        assertEquals(4f, a.findViewById<RatingBar>(R.id.mCommentRatingBar).rating)
        // once rated, the dialog opens with the user's stars locked
        click(a, R.id.layoutWriteComment)
        val bar = ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.mRatingBar)
        assertTrue(bar.isIndicator && bar.rating == 4f)
    }

    // All comments; a joined user writes one there, with stars when not yet rated.
    @Test
    fun commentListShowsAllAndWrites() {
        val a = open()
        join(a)
        click(a, R.id.textGoCommentList)
        // Takes the intent the detail screen fired for the comment list, which carries the course,
        // so the list screen loads c-2.
        val intent = shadowOf(a).nextStartedActivity
        val c = Robolectric.buildActivity(MusicCommentListActivity::class.java, intent).setup().get()
        await { c.text(R.id.textCommentNum) == "3条评论" }
        assertEquals(3, c.list(R.id.mCommentListView).adapter.count)
        assertEquals("古典音乐欣赏", c.text(R.id.textTitle))
        click(c, R.id.textWriteComment)
        // This user has not rated yet, so the bar must stay editable; compare the locked bar after
        // rating in writeCommentWithRating.
        assertFalse(ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.mRatingBar).isIndicator)
        commentDialog("第二遍更好听", 5f)
        // Both screens must reach 4, so posting from the list also refreshes the still-open detail
        // screen.
        await { c.text(R.id.textCommentNum) == "4条评论" && a.text(R.id.textCommentNum) == "4条评论" }
        // The server inserts new comments at index 0, so the fresh comment is expected as the
        // first row.
        assertEquals("第二遍更好听", c.list(R.id.mCommentListView).adapter.getView(0, null, c.list(R.id.mCommentListView))
                .findViewById<TextView>(R.id.textContent).text.toString())
    }

    @Test
    fun lessonCoursewareOpens() {
        val a = open()
        a.row(0).findViewById<View>(R.id.textManuscript).performClick()
        val m = Robolectric.buildActivity(ManuscriptDetailActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("古典音乐欣赏", m.text(R.id.textTitle))
        val web = m.findViewById<WebView>(R.id.webView)
        // The server answers the courseware request with the lesson's Introduce text. The page is
        // checked through Robolectric's record of the last loadDataWithBaseURL call.
        await { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("巴赫") == true }
    }
}
