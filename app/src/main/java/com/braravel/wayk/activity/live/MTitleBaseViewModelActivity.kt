/*
 * Lets a title activity build its own view model: subclasses return it from initViewModel, and
 * onCreate assigns it ahead of the parent's creation steps.
 */
package com.braravel.wayk.activity.live

import android.databinding.ViewDataBinding
import android.os.Bundle
import com.publics.library.base.MTitleBaseActivity
import com.publics.library.viewmodel.ViewModel

abstract class MTitleBaseViewModelActivity<VM : ViewModel<*>, B : ViewDataBinding> : MTitleBaseActivity<VM, B>() {
    abstract fun initViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subclasses use viewModel in initViews, which the base onCreate runs.
        viewModel = initViewModel()
        super.onCreate(savedInstanceState)
    }
}
