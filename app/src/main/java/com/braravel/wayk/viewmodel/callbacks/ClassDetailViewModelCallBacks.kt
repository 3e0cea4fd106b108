/*
 * Callback hooks for class course time, a class user exam that may be null, and a class code time.
 * Every default body is empty, so receivers override only what they use.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.ClassCodeTime
import com.braravel.wayk.entity.ClassCourseTime
import com.braravel.wayk.entity.ClassUserExam
import com.publics.library.viewmodel.OnViewModelCallback

 open class ClassDetailViewModelCallBacks : OnViewModelCallback() {

     open fun onClassCourseTime(mClassDetail: ClassCourseTime) {
    }

     open fun onClassUserExam(mClassUserExam: ClassUserExam?) {
    }

    open fun onCode(code: ClassCodeTime){

    }
}
