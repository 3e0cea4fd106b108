/*
 * Shows a course's name and HTML introduction in a tab, passes download taps to the hosting course
 * screen, and starts payment for the course it holds.
 */
package com.braravel.wayk.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.activity.CourseDetailPlayerActivity
import com.braravel.wayk.databinding.FragmentCourseDetailBinding
import com.braravel.wayk.entity.CourseDetail
import com.publics.pay.manage.PayManage

/** The course's name and introduction (HTML). */
class CourseDetailFragment : CourseFragment() {
    private var binding: FragmentCourseDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_detail, container, false)
        // The cast requires the host to be CourseDetailPlayerActivity. Any other host throws
        // ClassCastException on tap.
        binding!!.textDownload.setOnClickListener { (activity as CourseDetailPlayerActivity).download() }
        return binding!!.root
    }

    override fun showCourse(course: CourseDetail) {
        // binding is set in onCreateView. The base class calls showCourse only once the view
        // exists, so the !! holds on that path.
        binding!!.textCourseName.text = course.courseName
        // A null introduction becomes an empty string, so Html.fromHtml never receives null.
        binding!!.textIntroduce.text = Html.fromHtml(course.courseIntroduce ?: "")
    }

    /** Pays for the course; the payment listener of the screen's view model reloads it when paid. */
    fun nowPay() {
        // course!! throws if no course has been delivered through onCourseDetail yet.
        PayManage.getPayManage().pay(course!!.id)
    }

    companion object {
        fun getNewFragment() = CourseDetailFragment()
    }
}
