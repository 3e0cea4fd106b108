/*
 * Lists a course's lessons, highlighting selectPosition and marking lessons that DBManage reports
 * as cached. getCount caps the rows at totalCount unless that is 0 or less. In normal mode, a row
 * tap moves the highlight, redraws the list and reports the row to the OnItemClickListener. In
 * download mode, a tap on an uncached row toggles its entry in selectMap and redraws. Tapping the
 * manuscript text goes to OnManuscriptClickListener in either mode.
 */
package com.braravel.wayk.adapters.music

import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.MusicCourseItemBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.VideoItem
import com.publics.library.adapter.ListBaseAdapter
import com.publics.library.interfaces.OnItemClickListener
import com.publics.library.utils.StringUtils

/**
 * 音频课程课时列表。默认只显示前 3 课时，setTotalCount(0) 显示全部；下载模式下每行可勾选（已缓存的除外）
 */
class MusicCourseAdapter(var selectPosition: Int, val dbManage: DBManage) : ListBaseAdapter<VideoItem>() {

    private var totalCount = 3

    /** 下载模式；切换时清空勾选 */
    var isDownload = false
        set(value) {
            field = value
            selectMap.clear()
        }

    /** 下载模式下的勾选状态，key 为行位置 */
    val selectMap = HashMap<Int, Boolean>()

    private var mOnManuscriptClickListener: OnManuscriptClickListener? = null
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * @param count 最多显示的行数，0 为全部
     */
    fun setTotalCount(count: Int) {
        totalCount = count
    }

    override fun getCount(): Int {
        val count = super.getCount()
        // With 10 items, a totalCount of 3 gives 3 rows and 0 gives all 10; with 2 items and a
        // totalCount of 3, it gives 2 rows.
        return if (totalCount > 0) Math.min(totalCount, count) else count
    }

    override fun newView(position: Int, reuseableView: View?, parent: ViewGroup?): View {
        return inflate(parent!!.context, R.layout.music_course_item).root
    }

    override fun bindView(view: View?, position: Int, item: VideoItem?) {
        val binding = DataBindingUtil.bind<MusicCourseItemBinding>(view!!)!!
        // Checked against the database on every bind, so each redraw reflects the current cache
        // rows; a null item throws here.
        val cached = dbManage.isExistCache(item!!.courseId, item.id)
        binding.textCourseName.text = item.courseVideoName
        binding.textCourseName.setTextColor(StringUtils.getColorValue(if (position == selectPosition) R.color.bg_66c6ea else R.color.text_333))
        binding.textCacheState.visibility = if (cached) View.VISIBLE else View.GONE
        // Cached lessons never show a checkbox, so they cannot be picked for download.
        binding.checkSelect.visibility = if (isDownload && !cached) View.VISIBLE else View.GONE
        binding.checkSelect.isChecked = selectMap[position] == true
        binding.textManuscript.setOnClickListener { mOnManuscriptClickListener?.onClick(item) }
        binding.root.setOnClickListener {
            if (isDownload) {
                if (!cached) {
                    // A missing entry counts as unchecked, so the first tap stores true and the
                    // next one stores false.
                    selectMap[position] = selectMap[position] != true
                    notifyDataSetChanged()
                }
            } else {
                selectPosition = position
                notifyDataSetChanged()
                mOnItemClickListener?.onItemClick1(position, item)
            }
        }
    }

    fun setOnManuscriptClickListener(l: OnManuscriptClickListener) {
        mOnManuscriptClickListener = l
    }

    fun setOnItemClickListener(l: OnItemClickListener) {
        mOnItemClickListener = l
    }

    interface OnManuscriptClickListener {
        fun onClick(mCourseManuscript: VideoItem)
    }
}
