package com.braravel.wayk.activity.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A list adapter whose row binding is handed to the caller.
 */
class CommonAdapter<T>(layoutResId: Int, val convertable: OnItemConvertable<T>) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
    interface OnItemConvertable<T> {
        fun convert(helper: BaseViewHolder?, item: T?)
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        convertable.convert(helper, item)
    }
}
