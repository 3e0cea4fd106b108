/*
 * Shows three list fragments under tabs and offers a right-hand button only to users that
 * requestIsLiveTeacher reports as live teachers. Tapping that button requests a push URL and id,
 * and the pushUrlAndId observer then opens AnchorPrepareActivity. Both requests hide the content
 * layout while pending, and each emission shows it again.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.braravel.wayk.R
import com.braravel.wayk.activity.live.adapter.FragmentAdapter
import com.braravel.wayk.databinding.ActivityHotLiveLayoutBinding
import com.braravel.wayk.viewmodel.LiveViewModel
import com.jaeger.library.StatusBarUtil
import com.publics.library.base.MTitleBaseActivity
import kotlinx.android.synthetic.main.activity_hot_live_layout.*

import java.util.ArrayList

class HotLiveActivity : MTitleBaseActivity<LiveViewModel, ActivityHotLiveLayoutBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_hot_live_layout
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    companion object {

        fun start(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, HotLiveActivity::class.java)
            activity.startActivity(intent)
        }
    }

    protected var titles: MutableList<String> = ArrayList()
    protected var fragments: MutableList<Fragment> = ArrayList()

    override fun initViews() {
        StatusBarUtil.setLightMode(this)
        viewModel = LiveViewModel()
        showContentLayout()
        // Clearing first keeps exactly three tabs if initViews runs more than once.
        titles.clear()
        fragments.clear()
        titles.add("全部")
        titles.add("直播中")
        titles.add("待直播")

        // Fragments are paired with titles by index, so each argument belongs to the title at the
        // same position above.
        fragments.add(HotLiveListFragment.newInstance(-1))
        fragments.add(HotLiveListFragment.newInstance(1))
        fragments.add(HotLiveListFragment.newInstance(0))

        viewPager.adapter = FragmentAdapter(supportFragmentManager, fragments, titles)
        viewPager.offscreenPageLimit = fragments.size
        // The later assignment takes effect. With three pages, a limit of 3 keeps every fragment
        // alive while swiping.
        viewPager.offscreenPageLimit = titles.size
        viewPager.setAnimationCacheEnabled(false)
        mTabLayout.setupWithViewPager(viewPager)

        // INVISIBLE keeps the button's space in the layout while hiding it.
        binding.rightBtn.visibility = View.INVISIBLE
        hideContentLayout()
        viewModel.requestIsLiveTeacher()
        viewModel.isLiveTeacher.observe(this, Observer {
            showContentLayout()
            // A null or false result leaves the button hidden. Nothing in this observer hides it
            // again once it has been shown.
            it?.let {

                if (it) binding.rightBtn.visibility = View.VISIBLE
            }
        })
        // first goes in as url and second as id, which AnchorPrepareActivity stores as its ID.
        viewModel.pushUrlAndId.observe(this, Observer {
            showContentLayout()
            AnchorPrepareActivity.start(this, it?.first, it?.second)
        })
    }


    override fun setListener() {
        binding.textBack.setOnClickListener { finish() }
        binding.rightBtn.setOnClickListener {
            // The layout stays hidden until pushUrlAndId emits.
            hideContentLayout()
            viewModel.getPushLiveId()
        }
    }

    private fun checkLogin() {
    }

}
