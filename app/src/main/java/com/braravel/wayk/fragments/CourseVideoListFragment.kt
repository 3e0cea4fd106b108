/*
 * Fills a lesson list from each delivered course and reports lessons to the hosting
 * CourseDetailPlayerActivity. It reports the lesson at the selectPosition argument when the list
 * was empty before that delivery, and any lesson the user taps. The argument is set only by
 * getNewFragment, so showCourse throws on arguments!! if the fragment was made another way.
 */
package com.braravel.wayk.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.activity.CourseDetailPlayerActivity
import com.braravel.wayk.databinding.CourseDetailListItemBinding
import com.braravel.wayk.databinding.FragmentCourseVideoIntruductionBinding
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.VideoItem
import com.publics.library.adapter.ListBaseAdapter

/**
 * The course's lessons. The lesson at selectPosition is handed to the screen when the course first loads; a tap hands
 * that lesson over, and before joining also offers to join.
 */
class CourseVideoListFragment : CourseFragment() {
    private val mAdapter = VideoListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentCourseVideoIntruductionBinding>(inflater, R.layout.fragment_course_video_intruduction, container, false)
        binding.mListView.adapter = mAdapter
        binding.mListView.setOnItemClickListener { _, _, position, _ ->
            val activity = activity as CourseDetailPlayerActivity
            activity.onVideoItemSelect(mAdapter.getItem(position))
            // Joining is offered after the selection, and only when the activity reports the
            // course not yet added and adding allowed.
            if (!activity.isAlreadyAddedCourseEnable() && activity.AddedCourseEnable()) activity.addCourseDialog()
        }
        return binding.root
    }

    override fun showCourse(course: CourseDetail) {
        // This is read before setData, so a list that was empty before this delivery counts as
        // first. For example, if the first course has no videos, count stays 0 and the next
        // delivery selects again.
        val first = mAdapter.count == 0
        mAdapter.setData(course.videos)
        val selectPosition = arguments!!.getInt("selectPosition")
        // This guards the index. Example: selectPosition 5 with 3 lessons selects nothing.
        if (first && selectPosition < mAdapter.count) (activity as CourseDetailPlayerActivity).onVideoItemSelect(mAdapter.getItem(selectPosition))
    }

    private class VideoListAdapter : ListBaseAdapter<VideoItem>() {
        override fun newView(position: Int, reuseableView: View?, parent: ViewGroup): View =
                inflate(parent.context, R.layout.course_detail_list_item).root

        override fun bindView(view: View, position: Int, item: VideoItem) {
            DataBindingUtil.bind<CourseDetailListItemBinding>(view)!!.textVideoName.text = item.courseVideoName
        }
    }

    companion object {
        fun getNewFragment(selectPosition: Int): CourseVideoListFragment {
            val fragment = CourseVideoListFragment()
            // The value is kept in arguments, so it survives the system recreating the fragment.
            fragment.arguments = Bundle().apply { putInt("selectPosition", selectPosition) }
            return fragment
        }
    }
}
