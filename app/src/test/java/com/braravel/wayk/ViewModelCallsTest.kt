/*
 * Calls the view models directly, without their screens, against the local server started for each
 * test. It covers VideoPlayViewModel's play list and selection through a CourseListAdapter,
 * PlayerViewModel's play-auth request, and CourseDetailPlayerViewModel's permission check before
 * and after joining a course. It also checks how LiveViewModel's list call handles its status
 * filter. The asynchronous cases use await to pump the main looper until a callback or LiveData
 * value carries the result.
 */
package com.braravel.wayk

import android.widget.FrameLayout
import android.widget.TextView
import backend.BackendServer
import com.braravel.wayk.adapters.CourseListAdapter
import com.braravel.wayk.entity.CourseVideoList
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.CourseDetailPlayerViewModel
import com.braravel.wayk.viewmodel.LiveViewModel
import com.braravel.wayk.viewmodel.PlayerViewModel
import com.braravel.wayk.viewmodel.VideoPlayViewModel
import com.braravel.wayk.viewmodel.callbacks.CourseDetailPlayerViewModelCallBacks
import com.braravel.wayk.viewmodel.callbacks.PlayerViewModelCallBacks
import com.publics.library.http.HttpUtils
import com.publics.okhttp.http.HttpManage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ViewModelCallsTest {
    private lateinit var server: BackendServer

    @Before fun setUp() { server = startServer() }

    @After fun tearDown() = server.stop()

    @Test
    fun setPlayListStampsCourseIdAndSelectMovesHighlight() {
        val vm = VideoPlayViewModel()
        val adapter = CourseListAdapter()
        vm.adapter = adapter
        val videos = (1..3).map { VideoItem("v$it", "第${it}课", "", 60, "vid-$it", "", it, 0) }
        // Index 1 is passed, so the second row starts out highlighted. setPlayList also writes the
        // list's course id into each VideoItem.
        vm.setPlayList(CourseVideoList("c-1", "课程", "3", "", "", "", 1, false, 0, 0, videos), 1)
        assertTrue(videos.all { it.courseId == "c-1" })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The highlight is read as the text colour of a freshly built row, so it reflects the
        // adapter's current selection.
        fun color(i: Int) = adapter.getView(i, null, parent).findViewById<TextView>(R.id.tvCourseName).currentTextColor
        assertEquals(listOf("第1课", "第2课", "第3课"), (0..2).map { adapter.getItem(it).videoItem!!.courseVideoName })
        // Only the selected row's colour differs from the others.
        assertTrue(color(1) != color(0) && color(0) == color(2))
        vm.select(2)
        assertTrue(color(2) != color(1) && color(0) == color(1))
    }

    @Test
    fun getVideoPlayAuthHandsAuthToOnPlayerInfo() {
        var auth: String? = null
        val vm = PlayerViewModel<PlayerViewModelCallBacks>()
        vm.setOnViewModelCallback(object : PlayerViewModelCallBacks() {
            override fun onPlayerInfo(playauth: String) { auth = playauth }
        })
        vm.getVideoPlayAuth("vid-1")
        await { auth != null }
        // Only the length of the auth string is checked; its content is whatever the server
        // returned.
        assertEquals(64, auth!!.length)
    }

    @Test
    fun getPlayPermissionHandsServerAnswer() {
        val answers = mutableListOf<Boolean>()
        val vm = CourseDetailPlayerViewModel(0)
        vm.id = "c-1"
        vm.setOnViewModelCallback(object : CourseDetailPlayerViewModelCallBacks() {
            override fun onPlayPermission(isPlay: Boolean) { answers.add(isPlay) }
        })
        vm.init()
        // getPlayPermission is called only after init has loaded the course detail.
        await { vm.mCourseDetail != null }
        vm.getPlayPermission("v1-1")
        await { answers.size == 1 }
        // The blocking syncPost runs on a separate thread and join waits for it. It joins the
        // current user to course c-1, so the second check is expected to answer true.
        thread { HttpManage.get().syncPost(HttpUtils.AddressUrl.ADD_COURSE_USER_MAP, mutableMapOf<String, Any>("CourseId" to "c-1")) }.join()
        vm.getPlayPermission("v1-1")
        await { answers.size == 2 }
        assertEquals(listOf(false, true), answers)
    }

    // A later list call without a status filter lists every live again, not the earlier call's status.
    @Test
    fun liveListCallDropsEarlierFilter() {
        val vm = LiveViewModel()
        vm.getListData(1, 1)
        await { vm.liveList.value?.size == 1 }
        // Waiting for all four lives passes only if the earlier filter value of 1 was not carried
        // over.
        vm.getListData(1, -1)
        await { vm.liveList.value?.size == 4 }
    }
}
