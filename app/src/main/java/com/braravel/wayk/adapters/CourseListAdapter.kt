/*
 * Shows lesson names in a list, coloring the row at selectPosition with bg_66c6ea and every other
 * row with text_333. newView inflates the row layout, and bindView binds it through data binding,
 * reading the name from each item's videoItem. A null item or videoItem leaves the name empty.
 * setSelectPosition does not refresh the rows by itself, so the list needs a redraw to show the
 * change.
 */
package com.braravel.wayk.adapters

import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.CourseListDataItemBinding
import com.braravel.wayk.entity.CourseVideoItem
import com.publics.library.adapter.ListBaseAdapter

/**
 * 课时列表; the row at selectPosition is highlighted.
 */
class CourseListAdapter : ListBaseAdapter<CourseVideoItem>() {

    private var selectPosition = 0

    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    override fun newView(position: Int, reuseableView: View?, parent: ViewGroup?): View {
        return inflate(parent!!.context, R.layout.course_list_data_item).root
    }

    override fun bindView(view: View?, position: Int, item: CourseVideoItem?) {
        val binding = DataBindingUtil.bind<CourseListDataItemBinding>(view!!)!!
        binding.tvCourseName.text = item?.videoItem?.courseVideoName
        binding.tvCourseName.setTextColor(ContextCompat.getColor(view.context, if (position == selectPosition) R.color.bg_66c6ea else R.color.text_333))
        binding.executePendingBindings()
    }
}
