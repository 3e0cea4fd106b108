/*
 * Lists the live courses of one push status in a ListView. newInstance stores the status in the
 * "type" argument. onViewCreated wires a HotLiveAdapter to the view model's liveList LiveData, and
 * onLazyLoad asks for page 1 of that type. Tapping a row opens the course introduction, while the
 * row's separate view click starts the live player.
 */
package com.braravel.wayk.activity.live

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.braravel.wayk.R
import com.braravel.wayk.activity.live.adapter.HotLiveAdapter
import com.braravel.wayk.viewmodel.LiveViewModel
import io.reactivex.functions.Consumer
import java.lang.ref.SoftReference

/**
 * Live courses of one push status (-1 all, 0 upcoming, 1 live now).
 */
class HotLiveListFragment : BaseLazyViewModelFragment<LiveViewModel>() {

    companion object {
        fun newInstance(type: Int): Fragment {
            val fragment = HotLiveListFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    override fun initViewModel(): LiveViewModel {
        return LiveViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hot_live_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reaches the activity only through a SoftReference.
        val adapter = HotLiveAdapter(SoftReference(activity!!))
        adapter.setItemClickListener(Consumer { IntroductionLiveActivity.start(activity, it.id) })
        adapter.setViewClickListener(Consumer { MyLivePlayerActivity.start(activity!!, it.id) })
        view.findViewById<ListView>(R.id.listView).adapter = adapter
        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // does not keep an old adapter subscribed.
        viewModel!!.liveList.observe(viewLifecycleOwner, Observer { adapter.setData(it) })
    }

    override fun onLazyLoad() {
        // Page 1 for this fragment's status; the !! throws if the fragment was not created through
        // newInstance.
        viewModel?.getListData(1, arguments!!.getInt("type"))
    }
}
