/*
 * Shows a course's comments in a tab. onCreateView attaches the adapter to a list, and each time
 * the base class delivers a course, showCourse requests that course's comments and hands the
 * response to the adapter. A course set before the view exists is shown from onViewCreated in the
 * base class.
 */
package com.braravel.wayk.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.ClassCommentListItemBinding
import com.braravel.wayk.databinding.FragmentCourseVideoIntruductionBinding
import com.braravel.wayk.entity.CourseComment
import com.braravel.wayk.entity.CourseDetail
import com.publics.library.adapter.ListBaseAdapter
import com.publics.library.http.HttpUtils.AddressUrl
import com.publics.okhttp.http.HttpRequest
import com.publics.okhttp.http.RequestCallBack

/** The course's comments, newest first, loaded with each course the screen loads. */
class CourseCommentListFragment : CourseFragment() {
    /**
     * Created with the fragment rather than the view, so a recreated view reattaches the same
     * adapter and its data.
     */
    private val mAdapter = CommentListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentCourseVideoIntruductionBinding>(inflater, R.layout.fragment_course_video_intruduction, container, false)
        binding.mListView.adapter = mAdapter
        return binding.root
    }

    override fun showCourse(course: CourseDetail) {
        val params = HashMap<String, Any>()
        params["courseId"] = course.id
        // Each delivered course starts a new request, and responses reach the adapter in the order
        // they arrive.
        HttpRequest.getInstance().getRequest(AddressUrl.GET_COURSE_COMMENT_LIST, params, object : RequestCallBack<List<CourseComment>>() {
            override fun onResponse(result: List<CourseComment>?) {
                mAdapter.setData(result)
            }
        })
    }

    private class CommentListAdapter : ListBaseAdapter<CourseComment>() {
        override fun newView(position: Int, reuseableView: View?, parent: ViewGroup): View =
                inflate(parent.context, R.layout.class_comment_list_item).root

        override fun bindView(view: View, position: Int, item: CourseComment) {
            // bind returns the binding already attached to a root made by newView, or creates one.
            // The !! throws if the view is not a data-binding root.
            val binding = DataBindingUtil.bind<ClassCommentListItemBinding>(view)!!
            binding.textUserName.text = item.userName
            binding.textContent.text = item.content
            binding.textTime.text = item.createTime
        }
    }

    companion object {
        fun getNewFragment() = CourseCommentListFragment()
    }
}
