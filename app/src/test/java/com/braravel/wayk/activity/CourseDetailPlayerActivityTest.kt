/*
 * Drives CourseDetailPlayerActivity end to end against the local server for course c-1. The open
 * helper starts the activity through its own start method from a host activity, then waits until
 * every CourseFragment tab has its course and view. The tests cover the tab layout, pausing shared
 * audio, the join prompt for a non-member, and playing a lesson with a signed token while play
 * records are sent. They also cover caching the current lesson, plus the toasts for an already
 * cached lesson and for missing external storage. Tests that need membership post
 * ADD_COURSE_USER_MAP before opening.
 */
package com.braravel.wayk.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import backend.BackendServer
import com.braravel.wayk.R
import com.braravel.wayk.await
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.fragments.CourseCommentListFragment
import com.braravel.wayk.fragments.CourseFragment
import com.braravel.wayk.fragments.CourseVideoListFragment
import com.braravel.wayk.media.FileCache
import com.braravel.wayk.media.QxyMusicService
import com.braravel.wayk.startServer
import com.publics.library.http.HttpUtils.AddressUrl
import com.publics.media.media.AliMediaManage
import com.publics.okhttp.http.HttpManage
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.rtmp.TXLiveBase
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The video course screen against the stand-in server (course c-1, lessons v1-1..v1-4). */
@RunWith(RobolectricTestRunner::class)
class CourseDetailPlayerActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startServer()
        // Storage is marked mounted by default so that download paths go ahead. One test switches
        // it to removed after opening.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Posts synchronously and returns the Data field of the JSON reply. getString throws if the
     * reply has no Data field.
     */
    private fun post(url: String, vararg params: Pair<String, Any>) =
            JSONObject(HttpManage.get().syncPost(url, mutableMapOf(*params))).getString("Data")

    /** Opens course c-1 the way another screen does, waits until its tabs have the course. */
    private fun open(comment: Boolean = true): ActivityController<CourseDetailPlayerActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseDetailPlayerActivity.start(host, 0, "c-1", CourseDetailPlayerActivity.MY_COURSE_DETAIL, comment)
        // The started intent is the one start fired from the host, so the activity receives the
        // same extras a real caller would set.
        val controller = Robolectric.buildActivity(CourseDetailPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // Both conditions are required, because the tests read fragment views and rely on each
        // tab's course being set.
        await { fragments(controller.get()).all { it.course != null && it.view != null } }
        return controller
    }

    /**
     * Every fragment in the manager is cast to CourseFragment, so a fragment of any other type
     * would throw ClassCastException here.
     */
    private fun fragments(a: CourseDetailPlayerActivity) = a.supportFragmentManager.fragments.map { it as CourseFragment }

    /**
     * Takes the first tab of type F and returns its ListView. The view!! means the tab's view must
     * already exist.
     */
    private inline fun <reified F> list(a: CourseDetailPlayerActivity) = fragments(a).first { it is F }.view!!.findViewById<ListView>(R.id.mListView)

    private fun lessons(a: CourseDetailPlayerActivity) = list<CourseVideoListFragment>(a)

    private fun player(a: CourseDetailPlayerActivity) = a.findViewById<SuperPlayerView>(R.id.mSuperPlayerView)

    /**
     * The player's first child is a TextView, and the tests read its text as what the player was
     * given to play.
     */
    private fun playerText(a: CourseDetailPlayerActivity) = (player(a).getChildAt(0) as TextView).text.toString()

    /**
     * The number of play records the server has received, compared across steps.
     */
    private fun records() = server.records().size

    @Test
    fun opensOnDetailTabPausingSharedAudio() {
        // Shared audio is started first so the test can check that opening the screen pauses it.
        AliMediaManage.getInstance().mediaOperation.play()
        val controller = open()
        val a = controller.get()
        val pager = a.findViewById<ViewPager>(R.id.vpGold)
        assertEquals(3, pager.adapter!!.count)
        // With comments enabled there are three tabs, and the screen opens on index 1.
        assertEquals(1, pager.currentItem)
        assertEquals("Android 界面开发", a.findViewById<TextView>(R.id.textCourseName).text.toString())
        assertEquals(4, lessons(a).adapter.count)
        await { list<CourseCommentListFragment>(a).adapter.count == 2 }
        assertFalse(AliMediaManage.getInstance().mediaHandler.isPlaying)
        assertFalse(QxyMusicService.isWindowShow)
        controller.pause().stop().destroy()
        // isWindowShow becomes true only after the screen has been paused, stopped and destroyed.
        assertTrue(QxyMusicService.isWindowShow)
    }

    @Test
    fun withoutCommentsTwoTabs() {
        val pager = open(comment = false).get().findViewById<ViewPager>(R.id.vpGold)
        assertEquals(2, pager.adapter!!.count)
        // Without comments the pager has two pages, and page 1 still carries the detail title.
        assertEquals("详情", pager.adapter!!.getPageTitle(1))
    }

    @Test
    fun lessonTapBeforeJoiningOffersToJoin() {
        val a = open().get()
        // Position 1 is the second lesson. The user has not joined the course, so a confirm dialog
        // appears instead of playback.
        lessons(a).performItemClick(null, 1, 1)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("未加入课程，是否加入课程?", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { fragments(a).all { it.course!!.added } }
        // After confirming, every tab's course is marked added, and playState 0 shows that nothing
        // began playing.
        assertEquals(0, player(a).playState)
    }

    @Test
    fun joinedLessonTapPlaysWithTokenAndRecords() {
        post(AddressUrl.ADD_COURSE_USER_MAP, "CourseId" to "c-1")
        val a = open().get()
        // On open, the first lesson is loaded into the player for a joined user, so its video id
        // appears in the player text.
        await { playerText(a).contains("5285890800000000101") }
        lessons(a).performItemClick(null, 2, 2)
        // Requests the signature for lesson 3 directly with the same parameters, so the player
        // text can be compared exactly: title, video id and signature, one per line.
        val psign = post(AddressUrl.GET_VIDEO_SAFE_PLAY_JWT, "CourseVideoUrl" to "5285890800000000103", "CourseVideoLength" to "0")
        await { playerText(a) == "第3课 相对布局\n5285890800000000103\n$psign" }
        assertEquals(1, player(a).playState)
        // Reads TXLiveBase's private static appId by reflection to check which app id was
        // configured.
        assertEquals("1400000001", TXLiveBase::class.java.getDeclaredField("appId").apply { isAccessible = true }.get(null))
        // Opening sends one record and the tap sends one more, so two are expected here.
        // finishPlay then sends a third.
        await { records() == 2 }
        player(a).finishPlay()
        await { records() == 3 }
        // userId and classId are dropped before comparing. What remains names the course, the
        // lesson played and a showTime of 15.
        assertEquals(mapOf("courseId" to "c-1", "videoId" to "v1-3", "showTime" to 15), server.records().last().filterKeys { it != "userId" && it != "classId" })
    }

    @Test
    fun oneRecordLoopHoweverManyLessonsPlayed() {
        post(AddressUrl.ADD_COURSE_USER_MAP, "CourseId" to "c-1")
        val a = open().get()
        await { records() == 1 }
        // Each tap on lessons 2 to 4 adds exactly one record, so after tap i the count is i + 1.
        for (i in 1..3) {
            lessons(a).performItemClick(null, i, i.toLong())
            await { records() == i + 1 }
        }
        // Moves the main looper clock forward 15 seconds so that a delayed record fires. The count
        // then has to settle at exactly five despite three taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        await { records() >= 5 }
        // The short pause gives any extra record, such as one from a second timer, time to arrive
        // before the exact count is asserted.
        Thread.sleep(300)
        assertEquals(5, records())
    }

    @Test
    fun cachesCurrentLessonAfterConfirm() {
        post(AddressUrl.ADD_COURSE_USER_MAP, "CourseId" to "c-1")
        val a = open().get()
        await { player(a).playState == 1 }
        a.findViewById<View>(R.id.textDownload).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("是否确认离线缓存当前视频?", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val db = DBManage.getInstance(RuntimeEnvironment.getApplication())
        // This uses a longer timeout than the 5 s default because the cache entry only reaches
        // Complete once the download has finished.
        await(10000) { db.getMediaCache("c-1", "v1-1")?.downloadState == "Complete" }
        val file = File(db.getMediaCache("c-1", "v1-1")!!.path)
        // The file is named after the lesson's video id plus .mp4, inside the VideoCache external
        // files directory, and is expected to be 4096 bytes.
        assertEquals(File(RuntimeEnvironment.getApplication().getExternalFilesDir("VideoCache"), "5285890800000000101.mp4"), file)
        assertEquals(4096L, file.length())
    }

    @Test
    fun cachedLessonIsNotCachedTwice() {
        post(AddressUrl.ADD_COURSE_USER_MAP, "CourseId" to "c-1")
        val a = open().get()
        // A cache row for c-1 and v1-1 is inserted first, so download finds the current lesson
        // already cached and only shows a toast.
        DBManage.getInstance(a).insertMediaCache(FileCache().apply { courseId = "c-1"; mediaId = "v1-1" })
        a.download()
        assertEquals("该视频已缓存", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noExternalStorageSaysSo() {
        val a = open().get()
        // Storage is removed only after opening, so loading is unaffected and only download sees
        // the missing storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        a.download()
        assertEquals("请插入外置SD卡!", ShadowToast.getTextOfLatestToast())
    }
}
