/*
 * Exercises the live-course screens against the local server. It covers the HotLiveActivity tab
 * lists and HotLiveAdapter row rendering, a live teacher creating and pushing a live, and the
 * create button staying hidden for other users. It also covers IntroductionLiveActivity's content
 * and cover-tap branches, and the error toast for an unknown id. Each follow-on screen is reached
 * by taking shadowOf(activity).nextStartedActivity and passing that intent to open. The server's
 * status endpoint is read directly over HTTP to check push state.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import backend.BackendServer
import com.braravel.wayk.R
import com.braravel.wayk.activity.live.adapter.HotLiveAdapter
import com.braravel.wayk.await
import com.braravel.wayk.entity.CourseLiveEntity
import com.braravel.wayk.startServer
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.superplayer.VideoModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.ref.SoftReference
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LiveTest {
    private lateinit var server: BackendServer

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() { server.stop() }

    /**
     * setClass points the intent's component at type and keeps its extras, so a captured intent
     * can be replayed as is.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()) =
        Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup()

    /**
     * Each tab is found by the "type" argument of its fragment: -1 is the full list, and 1 and 0
     * are the filtered tabs used below. A fragment without arguments makes the !! throw.
     */
    private fun list(a: FragmentActivity, type: Int) = a.supportFragmentManager.fragments
        .first { it.arguments!!.getInt("type") == type }.view!!.findViewById<ListView>(R.id.listView)

    /**
     * Each row is built fresh from the adapter rather than read from on-screen children, so rows
     * outside the visible area are included.
     */
    private fun rows(lv: ListView) = (0 until lv.adapter.count).map { lv.adapter.getView(it, null, lv) }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Reads the raw status reply for a live id from GetStatus, using the base URL that startServer
     * stored.
     */
    private fun status(id: String) = URL("${System.getProperty("server.url")}api/CourseLive/GetStatus/$id").readText()

    private fun playerText(a: Activity) = (a.findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getChildAt(0) as TextView).text.toString()

    // The tabs list the courses of their push status; a row opens the introduction, the enter control the live player.
    @Test fun liveListTabs() {
        val a = open(HotLiveActivity::class.java).get()
        // The full tab holds all four courses. Names are compared sorted, so their order is not
        // checked.
        await { list(a, -1).adapter.count == 4 }
        val all = rows(list(a, -1))
        assertEquals(listOf("Android 布局实战", "Kotlin 协程答疑", "音视频基础", "Git 工作流").sorted(), all.map { text(it, R.id.textView1) }.sorted())
        // Pager page 1 shows the tab whose type is 1, and page 2 below shows type 0.
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        await { list(a, 1).adapter.count == 1 }
        val live = rows(list(a, 1))[0]
        assertEquals("Android 布局实战", text(live, R.id.textView1))
        assertEquals("王老师", text(live, R.id.tvAuthor))
        // When a range falls within one day, the end is printed as a time only.
        assertEquals("2025-06-10 19:00:00-21:00:00", text(live, R.id.tvTime))
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        await { list(a, 0).adapter.count == 1 }
        val upcoming = rows(list(a, 0))[0]
        assertEquals("Kotlin 协程答疑", text(upcoming, R.id.textView1))
        // When a range crosses midnight, the end is printed with its full date.
        assertEquals("2025-06-12 22:00:00-2025-06-13 01:00:00", text(upcoming, R.id.tvTime))
        // Tapping the row opens the introduction for the live's id. The enter control inside the
        // row opens the live player instead.
        live.performClick()
        val intro = shadowOf(a).nextStartedActivity
        assertEquals(IntroductionLiveActivity::class.java.name, intro.component!!.className)
        assertEquals("live-1", intro.getStringExtra("ID"))
        live.findViewById<View>(R.id.clInto).performClick()
        val player = shadowOf(a).nextStartedActivity
        assertEquals(MyLivePlayerActivity::class.java.name, player.component!!.className)
        val p = open(MyLivePlayerActivity::class.java, player).get()
        // The live player shows the pull address for live-1 as its text.
        await { playerText(p) == "rtmp://127.0.0.1/live/live-1" }
    }

    /**
     * Only status, playback and the start and end times vary; the remaining arguments are fixed
     * values.
     */
    private fun entity(status: Int?, playback: Boolean?, start: String?, end: String?) = CourseLiveEntity(
        "", "", null, null, 0, true, playback, end, "x", status, start, "", "", "王老师", false, "t")

    /**
     * The status dot is the label's left compound drawable, a GradientDrawable whose fill colour
     * is compared with that of the shape resources.
     */
    private fun color(v: TextView) = (v.compoundDrawables[0] as GradientDrawable).color!!.defaultColor

    private fun color(a: Activity, res: Int) = (a.getDrawable(res) as GradientDrawable).color!!.defaultColor

    // Adapter rows: label, dot colour, enter control by status; same-day and two-day time ranges.
    @Test fun adapterRows() {
        val a = open(HotLiveActivity::class.java).get()
        val adapter = HotLiveAdapter(SoftReference(a))
        adapter.setData(listOf(
            entity(1, false, "2021-03-05T09:00", "2021-03-05T10:30"),
            entity(2, true, "2021-03-05T23:00", "2021-03-06T01:00"),
            entity(2, false, null, null),
            entity(0, true, null, null)))
        val parent = FrameLayout(a)
        val r = (0 until 4).map { adapter.getView(it, null, parent) }
        val status = r.map { it.findViewById<TextView>(R.id.tvPalyStatus) }
        // The two status 2 rows differ only in playback, which decides between the replay and
        // ended labels. Status 1 is the live label and status 0 the not-started label.
        assertEquals(listOf("正在直播", "回看", "已结束", "未开始"), status.map { it.text.toString() })
        assertEquals(color(a, R.drawable.shape_blue_ball), color(status[0]))
        assertEquals(color(a, R.drawable.shape_green_ball), color(status[1]))
        assertEquals(color(a, R.drawable.shape_gray_ball), color(status[3]))
        // Only the status 1 row shows the enter control.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), r.map { it.findViewById<View>(R.id.clInto).visibility })
        assertEquals("03-05 09:00-10:30", text(r[0], R.id.tvTime))
        // Times are printed as MM-dd HH:mm. When the end falls on a later day, its date is printed
        // again.
        assertEquals("03-05 23:00-03-06 01:00", text(r[1], R.id.tvTime))
    }

    // A live teacher creates a live, prepares it and pushes; the live is on air while pushing and ended after.
    @Test fun teacherStartsLive() {
        val a = open(HotLiveActivity::class.java).get()
        val right = a.findViewById<View>(R.id.rightBtn)
        // The create button appears only after the server confirms the user is a live teacher, so
        // the test waits for it.
        await { right.visibility == View.VISIBLE }
        right.performClick()
        // Creating the live is a request, so the prepare screen starts only after the reply
        // arrives.
        await { shadowOf(a).peekNextStartedActivity() != null }
        val prepare = shadowOf(a).nextStartedActivity
        assertEquals(AnchorPrepareActivity::class.java.name, prepare.component!!.className)
        val id = prepare.getStringExtra("ID")!!
        val url = prepare.getStringExtra("URL")!!
        // The push URL carries the new live's id and a sign query parameter.
        assertTrue(url.startsWith("rtmp://127.0.0.1/live/$id?sign="))
        val p = open(AnchorPrepareActivity::class.java, prepare).get()
        // The test waits for the prepare screen to show the new live's title.
        await { text(p.window.decorView, R.id.anchor_tv_title).startsWith("新直播") }
        p.findViewById<View>(R.id.anchor_btn_publish).performClick()
        val push = shadowOf(p).nextStartedActivity
        assertEquals(MyCameraPusherActivity::class.java.name, push.component!!.className)
        assertEquals(id, push.getStringExtra("ID"))
        val controller = open(MyCameraPusherActivity::class.java, push)
        val preview = controller.get().findViewById<ViewGroup>(R.id.pusherPreview)
        // The first child of the pusher preview shows the push URL the screen was started with.
        assertEquals("推流中: $url", (preview.getChildAt(0) as TextView).text.toString())
        // The server status is "1" while pushing, and destroying the pusher has to move it to "2".
        await { status(id).contains("\"1\"") }
        controller.pause().stop().destroy()
        await { status(id).contains("\"2\"") }
    }

    // The button stays hidden for a user who is not a live teacher.
    @Test fun nonTeacherHasNoButton() {
        // Marks the current user as not a live teacher before the screen asks the server.
        server.setLiveTeacher(server.currentUser(), false)
        val a = open(HotLiveActivity::class.java).get()
        val content = a.findViewById<View>(R.id.viewPager).parent as View
        // Waiting for the content to become visible means the button is checked after loading, not
        // before it.
        await { content.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.rightBtn).visibility)
    }

    /**
     * Opens the introduction for a live id and waits until both the player settings and the live
     * entity have loaded.
     */
    private fun intro(id: String) = open(IntroductionLiveActivity::class.java, Intent().putExtra("ID", id)).get()
        .also { a -> await { a.playerSetting != null && a.mLiveEntity != null } }

    // The introduction of an ended course with playback, its description whole ('#' kept); the cover opens the replay with token and first video.
    @Test fun introductionReplay() {
        val a = intro("live-3")
        val v = a.window.decorView
        assertEquals("音视频基础", text(v, R.id.tvDesc))
        assertEquals("王老师", text(v, R.id.tvAuthor))
        assertEquals("2025-06-01 14:00:00 - 16:00:00", text(v, R.id.tvDate))
        // Reads the HTML most recently passed to loadDataWithBaseURL, through the WebView's
        // shadow.
        assertTrue(shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("从采集到<b style=\"color:#c00\">推流</b>的完整流程。"))
        assertEquals(1, a.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, a.findViewById<View>(R.id.tvNotStart).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivLivePlay).visibility)
        a.findViewById<View>(R.id.ivIcon).performClick()
        await { shadowOf(a).peekNextStartedActivity() != null }
        val started = shadowOf(a).nextStartedActivity
        assertEquals(MyPlayerActivity::class.java.name, started.component!!.className)
        val model = started.getSerializableExtra("MODEL") as VideoModel
        assertEquals("5285890800000000031", model.fileid)
        // The sign is checked only as 64 lower-case hex characters, not as a fixed value.
        assertTrue(model.sign.matches(Regex("[0-9a-f]{64}")))
        assertEquals(1400000001, model.appid)
        val p = open(MyPlayerActivity::class.java, started).get()
        // The player text joins the title, the file id and the sign with newlines.
        assertEquals("音视频基础\n5285890800000000031\n${model.sign}", playerText(p))
    }

    // Branches of the cover tap: live → live player; not started / ended without playback → nothing, badges by status.
    @Test fun coverTapChoice() {
        val live = intro("live-1")
        live.findViewById<View>(R.id.ivIcon).performClick()
        await { shadowOf(live).peekNextStartedActivity() != null }
        val started = shadowOf(live).nextStartedActivity
        assertEquals(MyLivePlayerActivity::class.java.name, started.component!!.className)
        assertEquals("live-1", started.getStringExtra("ID"))
        // live-2 shows the not-started badge and live-4 does not. Neither shows the play icon, and
        // tapping the cover starts nothing.
        for ((id, badge) in listOf("live-2" to View.VISIBLE, "live-4" to View.GONE)) {
            val a = intro(id)
            assertEquals(badge, a.findViewById<View>(R.id.tvNotStart).visibility)
            assertEquals(View.GONE, a.findViewById<View>(R.id.ivLivePlay).visibility)
            val content = a.findViewById<View>(R.id.mSuperPlayerView).parent as View
            a.findViewById<View>(R.id.ivIcon).performClick()
            // Waits until the player's container is visible before checking that no activity was
            // started.
            await { content.visibility == View.VISIBLE }
            assertNull(shadowOf(a).nextStartedActivity)
        }
    }

    // An unknown live id: the server's message reaches the app's error toast.
    @Test fun unknownLiveShowsServerError() {
        open(IntroductionLiveActivity::class.java, Intent().putExtra("ID", "nope"))
        // Passes once the server's error message is the most recent toast.
        await { ShadowToast.getTextOfLatestToast() == "直播不存在" }
    }
}
