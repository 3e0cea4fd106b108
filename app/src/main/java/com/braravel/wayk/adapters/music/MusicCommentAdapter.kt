/*
 * Binds each course comment row with the user name, star rating, content and creation time. The
 * grade is on a 100 scale and the bar shows grade / 20 stars, so 80 gives 4 stars, and a missing
 * grade or item gives 0.
 */
package com.braravel.wayk.adapters.music

import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.MusicCommentItemBinding
import com.braravel.wayk.entity.CourseComment
import com.publics.library.adapter.ListBaseAdapter

/**
 * 课程评论列表：用户、星级（20 分一颗星）、内容、时间
 */
class MusicCommentAdapter : ListBaseAdapter<CourseComment>() {

    override fun newView(position: Int, reuseableView: View?, parent: ViewGroup?): View {
        return inflate(parent!!.context, R.layout.music_comment_item).root
    }

    override fun bindView(view: View?, position: Int, item: CourseComment?) {
        val binding = DataBindingUtil.bind<MusicCommentItemBinding>(view!!)!!
        binding.textUserName.text = item?.userName
        binding.mRatingBar.rating = (item?.grade ?: 0) / 20f
        binding.textContent.text = item?.content
        binding.textTime.text = item?.createTime
    }
}
