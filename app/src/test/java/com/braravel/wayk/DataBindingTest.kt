/*
 * Checks under Robolectric that the data binding mapper knows each of 38 layouts and that each
 * layout inflates into its own binding class. For each name the test finds the layout id by
 * resource name and compares it with the mapper's tag lookup. It then inflates the layout, checks
 * the binding class name, and checks that binding the root again returns the same object. Last, it
 * matches the listed view fields against findViewById. A second test covers a bad tag, an unknown
 * tag and the BR name lookup.
 */
package com.braravel.wayk

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * The app theme is applied so that layouts using theme attributes can inflate.
     */
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val mapper = DataBinderMapperImpl()

    private val layouts = """activity_anchor_prepare activity_class_detail activity_course_detail_player activity_course_music_detail
        activity_full_player activity_hot_live_layout activity_introduction_live activity_main activity_manuscript_detail
        activity_music_detail activity_music_play activity_my_camera_pusher activity_my_play activity_my_video_player
        activity_video_cache_list activity_video_player authentication_activity class_comment_edit class_comment_list_item
        course_detail_list_item course_list_data_item course_list_title_item dialog_music_course_comment dialog_music_course_grade
        dialog_offline_train_comment dialog_privacy fragment_class_course fragment_class_detail fragment_course_detail
        fragment_course_video_intruduction fragment_video_play item_hot_live_layout music_comment_item music_course_item
        music_course_list_footer music_play_list_item red_title_layout video_cache_folder_item""".split(Regex("\\s+"))

    // The binding fields first-commit code reads (screen helpers may add more).
    private val read = mapOf(
        "activity_anchor_prepare" to "textBack anchorBtnCover anchorBtnPublish",
        "activity_course_detail_player" to "linearVideoInfo linearPlayerMediaer vpGold mTabLayout mVideoView",
        "activity_hot_live_layout" to "rightBtn textBack",
        "activity_introduction_live" to "ivBack",
        "activity_music_detail" to "mCommentListView linearStatistics llJoin mCourseListView layoutJoinCourse textCollect " +
            "textDownloadCourse layoutWriteComment textGoCommentList imageBack imageCover textCourseName textFlexible mRatingBar " +
            "textScore progressGoodReputation progressMediumReview progressNegativeComment textGoodReputation textMediumReview " +
            "textNegativeComment textBtn mCommentRatingBar textCommentNum",
        "item_hot_live_layout" to "tvPalyStatus clInto ivLoading tvTime tvAuthor textView1 imageAvatar")

    /**
     * Looks up a resource by type and name in the app package; the result is 0 when no such
     * resource exists.
     */
    private fun id(type: String, name: String) = ctx.resources.getIdentifier(name, type, ctx.packageName)

    @Test
    fun everyLayoutInflatesIntoItsBinding() {
        assertEquals(38, layouts.size)
        for (name in layouts) {
            val layoutId = id("layout", name)
            assertEquals(layoutId, mapper.getLayoutId("layout/${name}_0"))
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(ctx), layoutId, null, false)
            // The expected class comes from the layout name: activity_main becomes
            // ActivityMainBindingImpl.
            val cls = name.split('_').joinToString("") { it.capitalize() } + "BindingImpl"
            assertEquals(cls, binding.javaClass.simpleName)
            assertSame(binding, DataBindingUtil.bind<ViewDataBinding>(binding.root))
            // Fields are read from the superclass, which declares the public view fields, because
            // the runtime class is its Impl subclass.
            val fields = binding.javaClass.superclass.declaredFields
                .filter { Modifier.isPublic(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
            for (field in read[name].orEmpty().split(' ').filter { it.isNotEmpty() }) {
                val f = fields.single { it.name == field }
                // Tries the field name as an id first, then its snake-case form: textBack becomes
                // text_back.
                val viewId = id("id", field).takeIf { it != 0 } ?: id("id", field.replace(Regex("([A-Z])"), "_$1").toLowerCase())
                val view = binding.root.findViewById<View>(viewId)
                assertNotNull("$name/$field", view)
                // Checking for the same instance, not just an equal view, proves the binding holds
                // the very view found in the inflated tree.
                assertSame("$name/$field", view, f.get(binding))
            }
        }
    }

    @Test
    fun wrongTagThrowsAndReverseLookups() {
        // The mapper accepts the tag ending in _0, as the lookup below confirms; this view carries
        // _1, so getDataBinder must reject it with the message asserted next.
        val view = View(ctx).apply { tag = "layout/activity_main_1" }
        val e = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.activity_main) }
        assertEquals("The tag for activity_main is invalid. Received: layout/activity_main_1", e.message)
        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"))
        // An unknown tag returns 0 rather than throwing.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertEquals("mViewModel", mapper.convertBrIdToString(BR.mViewModel))
    }
}
