/*
 * Shows one lesson's HTML courseware in a WebView, titled with the course name. start packs the
 * lesson id and title into the intent. initViews sets the title and builds a
 * ManuscriptDetailViewModel from the id. setListener wires the back image and routes the view
 * model's onContent into the WebView. onInit then calls init on the view model.
 */
package com.braravel.wayk.activity

import android.app.Activity
import android.content.Intent
import com.braravel.wayk.R
import com.braravel.wayk.databinding.ActivityManuscriptDetailBinding
import com.braravel.wayk.viewmodel.ManuscriptDetailViewModel
import com.braravel.wayk.viewmodel.callbacks.ManuscriptDetailViewModelCallBacks
import com.publics.library.base.MTitleBaseActivity

/**
 * 课时课件（HTML）
 */
class ManuscriptDetailActivity : MTitleBaseActivity<ManuscriptDetailViewModel, ActivityManuscriptDetailBinding>() {

    companion object {
        /**
         * @param id    课时ID
         * @param title 课程名称
         */
        fun start(id: String, title: String?, activity: Activity) {
            val intent = Intent(activity, ManuscriptDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }

    /**
     * The layout draws its own back image and title text, so the base title bar is turned off.
     */
    override fun isCreateTitle(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_manuscript_detail
    }

    override fun initViews() {
        binding.textTitle.text = intent.getStringExtra("title")
        // A missing id extra becomes an empty string, so the view model is still built.
        viewModel = ManuscriptDetailViewModel(intent.getStringExtra("id") ?: "")
    }

    override fun setListener() {
        binding.imageBack.setOnClickListener { finish() }
        viewModel.setOnViewModelCallback(object : ManuscriptDetailViewModelCallBacks() {
            override fun onContent(content: String) {
                // With a base URL the HTML is taken as is ('#' and '%' are not read as URL syntax).
                binding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
            }
        })
    }

    override fun onInit(intent: Intent?) {
        viewModel.init()
    }
}
