/*
 * Creates the view model once the fragment's view exists and destroys it along with the view. As a
 * result, viewModel is null before onViewCreated and after onDestroyView.
 */
package com.braravel.wayk.activity.live

import android.os.Bundle
import android.view.View

import com.publics.library.viewmodel.ViewModel

abstract class BaseLazyViewModelFragment<VM : ViewModel<*>> : BaseLazyFragment() {
    abstract fun initViewModel(): VM

    var viewModel: VM? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = initViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.onDestroy()
        viewModel = null
    }
}
