package com.braravel.wayk.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.braravel.wayk.entity.CourseDetail

/**
 * A tab of the course screen: shows each course the screen loads, kept until the tab's view exists.
 */
abstract class CourseFragment : Fragment() {
    var course: CourseDetail? = null

    fun onCourseDetail(course: CourseDetail) {
        this.course = course
        if (view != null) showCourse(course)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        course?.let { showCourse(it) }
    }

    abstract fun showCourse(course: CourseDetail)
}
