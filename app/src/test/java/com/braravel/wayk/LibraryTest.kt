/*
 * Exercises the shared HTTP and base-activity library against the BackendServer that each test
 * starts in setUp and stops in tearDown. The first test fires six getRequest calls at once, each
 * with a Recorder typed to the expected result. It pumps the main looper until every recorder has
 * seen onComplete, then checks the parsed values, the error path and the thread each callback ran
 * on. The second test drives an MTitleBaseActivity subclass through creation and destruction and
 * checks the order in which its hooks fire.
 */
package com.braravel.wayk

import android.content.Intent
import android.databinding.ViewDataBinding
import android.os.Looper
import backend.BackendServer
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.CourseLiveEntity
import com.publics.library.base.MTitleBaseActivity
import com.publics.library.http.HttpUtils.AddressUrl
import com.publics.library.viewmodel.OnViewModelCallback
import com.publics.library.viewmodel.ViewModel
import com.publics.okhttp.exceptions.HttpException
import com.publics.okhttp.http.HttpRequest
import com.publics.okhttp.http.RequestCallBack
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private lateinit var server: BackendServer

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() = server.stop()

    /**
     * Stores the last result, the error message and an ordered event list. Each response or error
     * event records whether it ran on the main looper, so one list shows both order and thread.
     */
    open class Recorder<T> : RequestCallBack<T>() {
        var result: T? = null
        var error: String? = null
        val events = mutableListOf<String>()
        override fun onResponse(response: T) { result = response; events += "response:" + (Looper.myLooper() == Looper.getMainLooper()) }
        override fun onError(request: Request?, e: HttpException?) { error = e?.message; events += "error:" + (Looper.myLooper() == Looper.getMainLooper()) }
        override fun onComplete() { events += "complete" }
    }

    @Test
    fun envelopeDataParsedIntoTheCallbackTypeOnTheMainThread() {
        val http = HttpRequest.getInstance()
        // Each recorder is an anonymous subclass, so its concrete type argument, such as
        // List<CourseLiveEntity>, stays in the generic superclass signature where it can be read
        // at runtime.
        val detail = object : Recorder<CourseDetail>() {}
        val lives = object : Recorder<List<CourseLiveEntity>>() {}
        val url = object : Recorder<String>() {}
        val teacher = object : Recorder<Boolean>() {}
        val status = object : Recorder<Map<String, String>>() {}
        val missing = object : Recorder<CourseDetail>() {}
        // String.format puts the id into the URL template. The "nope" id in the last request is
        // the one expected to come back as a server error.
        http.getRequest(String.format(AddressUrl.COURSE_INFO_DETAIL_2, "c-1"), null, detail)
        http.getRequest(AddressUrl.GET_COURSE_LIVE_LIST, mapOf("condition.pushStatus" to "2"), lives)
        http.getRequest(String.format(AddressUrl.GET_PUSH_URL, "live-1"), null, url)
        http.getRequest(AddressUrl.IS_LIVE_TEACHER, null, teacher)
        http.getRequest(String.format(AddressUrl.GET_LIVE_STATUS, "live-1"), null, status)
        http.getRequest(String.format(AddressUrl.COURSE_INFO_DETAIL_2, "nope"), null, missing)
        // Callbacks reach the main looper from OkHttp's threads, so await keeps idling that looper
        // until all six recorders hold "complete".
        await { listOf(detail, lives, url, teacher, status, missing).all { "complete" in it.events } }

        assertEquals("Android 界面开发", detail.result!!.courseName)
        assertEquals(4, detail.result!!.videos!!.size)
        // The ids are sorted first because the order of the list for push status 2 is not part of
        // the check.
        assertEquals(listOf("live-3", "live-4"), lives.result!!.map { it.id!! }.sorted())
        assertTrue(url.result!!.startsWith("rtmp://127.0.0.1/live/live-1"))
        assertEquals(true, teacher.result)
        assertEquals("1", status.result!!["PushStatus"])
        // "response:true" shows that onResponse ran on the main looper, and that it came before
        // onComplete.
        assertEquals(listOf("response:true", "complete"), detail.events)
        // A server error reaches onError with the server's message, then onComplete.
        assertEquals("课程不存在", missing.error)
        assertNull(missing.result)
        // A failed request never sets a result, and its error event is also delivered on the main
        // looper before completion.
        assertEquals(listOf("error:true", "complete"), missing.events)
    }

    /**
     * A minimal base-activity subclass whose overrides only append to hooks, so the list records
     * the order in which MTitleBaseActivity calls them. The view model set in initViews logs its
     * onDestroy, which shows that destruction reaches it.
     */
    class HookActivity : MTitleBaseActivity<ViewModel<OnViewModelCallback>, ViewDataBinding>() {
        val hooks = mutableListOf<String>()
        override fun getLayoutId() = R.layout.activity_main
        override fun initViews() {
            // A non-null parent on the binding root shows the layout was already inflated and
            // attached when initViews ran.
            hooks += "initViews bound=" + (binding.root.parent != null)
            viewModel = object : ViewModel<OnViewModelCallback>() {
                override fun onDestroy() { hooks += "viewModel.onDestroy" }
            }
        }
        override fun setListener() { hooks += "setListener" }
        override fun onInit(intent: Intent?) { hooks += "onInit" }
    }

    @Test
    fun baseActivityRunsItsHooksInOrder() {
        val controller = Robolectric.buildActivity(HookActivity::class.java).setup()
        val activity = controller.get()
        // Calling destroy right after setup runs the lifecycle through onDestroy, which must reach
        // the view model's onDestroy for the last expected entry.
        controller.destroy()
        assertEquals(listOf("initViews bound=true", "setListener", "onInit", "viewModel.onDestroy"), activity.hooks)
    }
}
