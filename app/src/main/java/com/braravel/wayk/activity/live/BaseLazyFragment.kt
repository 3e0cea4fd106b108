package com.braravel.wayk.activity.live

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

/**
 * Calls onLazyLoad once per view, when the view exists and the page is visible. The first check runs
 * in onActivityCreated, after subclasses have finished their onViewCreated.
 */
abstract class BaseLazyFragment : Fragment() {
    private var viewReady = false
    private var loaded = false

    abstract fun onLazyLoad()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tryLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        tryLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewReady = false
        loaded = false
    }

    private fun tryLoad() {
        if (viewReady && userVisibleHint && !loaded) {
            loaded = true
            onLazyLoad()
        }
    }
}
