/*
 * One hook receiving a VideoItem; its default body is empty, so overriding it is optional.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.VideoItem
import com.publics.library.viewmodel.OnViewModelCallback

open class CourseListViewModelCallBacks : OnViewModelCallback() {
    open fun onVideoItem(mVideoItem: VideoItem) {

    }

}
