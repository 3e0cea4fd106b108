/*
 * Renders CourseLiveEntity rows for a list: newView inflates the item layout and bindView fills it
 * from one item, so bindView depends on views made by newView. The look follows pushStatus: 1 and
 * 2 each get their own status dot, and only 1 shows the clInto button and the animated GIF.
 * Callers register click consumers through the two setters, and bindView's listeners read them
 * when a click happens.
 */
package com.braravel.wayk.activity.live.adapter

import android.databinding.DataBindingUtil
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.braravel.wayk.R
import com.braravel.wayk.databinding.ItemHotLiveLayoutBinding
import com.braravel.wayk.entity.CourseLiveEntity
import com.publics.library.adapter.ListBaseAdapter
import com.publics.library.image.ImageLoader
import com.publics.library.utils.StringUtils
import io.reactivex.functions.Consumer
import java.lang.ref.SoftReference

class HotLiveAdapter(val activity: SoftReference<FragmentActivity>) : ListBaseAdapter<CourseLiveEntity>() {


    /**
     * Ignores reuseableView and inflates a new layout on every call; parent must be non-null or
     * the !! throws.
     */
    override fun newView(position: Int, reuseableView: View?, parent: ViewGroup?): View {

        val bindingView = inflate(parent!!.context, R.layout.item_hot_live_layout)
        return bindingView.root
    }


    /**
     * Receives the row's item when the whole row is tapped; while null, taps do nothing.
     */
    var action: Consumer<CourseLiveEntity>? = null
    /**
     * Fired only from clInto, which is shown just for pushStatus 1.
     */
    var viewAction: Consumer<CourseLiveEntity>? = null

    override fun bindView(view: View?, position: Int, item: CourseLiveEntity?) {
        // The binding type holds only for views made by newView from item_hot_live_layout.
        val binding = DataBindingUtil.bind<ItemHotLiveLayoutBinding>(view!!)!!
        // Listeners capture this call's item and are set again on every bind, so a reused view
        // reports the item it now shows.
        binding.root.setOnClickListener {
            action?.accept(item)
        }
        binding.tvPalyStatus.text = item?.pushStatusString
        when (item?.pushStatus) {
            1 -> {
                binding.tvPalyStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_blue_ball, 0, 0, 0)
            }
            2 -> {
                binding.tvPalyStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_green_ball, 0, 0, 0)
            }
            else -> {
                binding.tvPalyStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_gray_ball, 0, 0, 0)
            }
        }

        binding.clInto.setOnClickListener {
           viewAction?.accept(item)
        }
        binding.clInto.visibility = if (item?.pushStatus == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }


        // Any other status, including a null item, clears the image so a reused row does not keep
        // the GIF.
        if (item?.pushStatus != 1) {
            binding.ivLoading.setImageDrawable(null)
        } else {
            Glide.with(binding.ivLoading).asGif().load(R.drawable.ic_live_playing).into(binding.ivLoading)
        }
        binding.tvPalyStatus.text = item?.pushStatusString
        // Fallback text, kept when either time is null or does not split on T into exactly two
        // parts.
        binding.tvTime.text = "${item?.startTime}-${item?.endTime}"
        val startTime = item?.startTime
        val endTime = item?.endTime
        if (startTime != null && endTime != null) {
            val split = startTime.split("T")
            val splitEnd = endTime.split("T")
            if (split.size == 2 && splitEnd.size == 2) {

                // If the day parts match, the text is that day, then start-end clock; otherwise
                // each side keeps its own day. Both drop the two fixed year prefixes.
                if (TextUtils.equals(split[0], splitEnd[0])) {
                    binding.tvTime.text = "${split[0].replace("2020-", "").replace("2021-", "")} ${split[1]}-${splitEnd[1]}"
                } else {
                    binding.tvTime.text = "${split[0].replace("2020-", "").replace("2021-", "")} ${split[1]}-${splitEnd[0].replace("2020-", "").replace("2021-", "")} ${splitEnd[1]}"
                }
            }
        }

        binding.tvAuthor.text = item?.teacherUserName
        binding.textView1.text = item?.title
         ImageLoader.displayQxuImage(
                 binding.imageAvatar,
                item?.coverImage,
                 "",
                StringUtils.getColorValue(R.color.white),
                StringUtils.getColorValue(R.color.bg_66c6ea))
        // Applies the pending binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }

    fun setItemClickListener(action: Consumer<CourseLiveEntity>) {
        this.action = action
    }

    fun setViewClickListener(action: Consumer<CourseLiveEntity>) {
        viewAction = action
    }

}
