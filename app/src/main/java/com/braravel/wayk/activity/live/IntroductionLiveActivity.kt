/*
 * Shows a live course's introduction screen and sends a tap on its cover either to the live player
 * or to recorded playback. initViews passes the intent's course ID to LiveViewModel, requests the
 * player settings, and observes LiveData that fill the cover, title, time range, HTML description
 * and teacher list. A cover tap asks for a play-time detail. Its observer opens the live screen
 * when pushStatus is 1; when playback is allowed, it fetches a play token for the first video and
 * hands the token, settings and video to another player screen as a VideoModel. Each request is
 * preceded by hideContentLayout, and every observer calls showContentLayout.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import com.chad.library.adapter.base.BaseViewHolder
import com.braravel.wayk.R
import com.braravel.wayk.activity.live.adapter.CommonAdapter
import com.braravel.wayk.activity.live.ext.getInt
import com.braravel.wayk.activity.live.ext.getNonBoolean
import com.braravel.wayk.activity.live.ext.getNonNullString
import com.braravel.wayk.databinding.ActivityIntroductionLiveBinding
import com.braravel.wayk.entity.CourseLiveEntity
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.entity.TeachEntity
import com.braravel.wayk.entity.VideoEntity
import com.braravel.wayk.utils.WebViewUtil
import com.braravel.wayk.viewmodel.LiveViewModel
import com.jaeger.library.StatusBarUtil
import com.publics.library.image.ImageLoader
import com.publics.library.utils.StringUtils
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.server.VideoDataMgr
import com.tencent.liteav.demo.player.superplayer.VideoModel
import kotlinx.android.synthetic.main.activity_introduction_live.*
import java.util.ArrayList

class IntroductionLiveActivity : MTitleBaseViewModelActivity<LiveViewModel, ActivityIntroductionLiveBinding>(), SuperPlayerView.OnSuperPlayerViewCallback {

    companion object {
        /**
         * Does nothing when activity is null; the id, possibly null, travels under the extra key
         * "ID" that initViews reads back.
         */
        fun start(activity: Activity?, id: String?) {
            activity?.let {
                val intent = Intent()
                intent.putExtra("ID", id)
                intent.setClass(it, IntroductionLiveActivity::class.java)
                activity.startActivity(intent)
            }

        }
    }

    /**
     * Set by both the liveDetail and liveDetailPlay observers, so whichever response arrived last
     * is what the cover tap and the token observer read.
     */
    var mLiveEntity: CourseLiveEntity? = null
    /**
     * Holds the first playback video, stored before its token is requested so the playJwtUrl
     * observer can pair the token with this video's CourseVideoUrl.
     */
    var video: VideoEntity? = null

    /**
     * Stays null until the playerSetting LiveData delivers; the liveDetailPlay observer checks it
     * before starting playback.
     */
    var playerSetting: PlayerSettingEntity? = null

    var adapter: CommonAdapter<TeachEntity>? = null

    override fun initViews() {
        // Keeps the display on for the whole activity, since it can host video.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtil.setLightMode(this)
        // The screen stays in its loading state until the first observer below fires.
        hideContentLayout()

        // Each teacher row shows name and description, with null fields passed through
        // getNonNullString.
        adapter = CommonAdapter(R.layout.item_teacher_introduce_layout,
            object : CommonAdapter.OnItemConvertable<TeachEntity> {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: TeachEntity?
                ) {
                    helper?.setText(
                        R.id.tvAuthorIntro, getNonNullString(
                            item?.description
                        )
                    )
                    helper?.setText(
                        R.id.tvName, getNonNullString(
                            item?.teacherUserName
                        )
                    )
                    val ivAvatar = helper?.getView<ImageView>(R.id.ivAvatar)
                }
            })

        recyclerView.adapter = adapter
        // Turned off so the list does not take part in a nested scroll with its parent.
        recyclerView.isNestedScrollingEnabled = false

        viewModel.getCourseDetail(intent.getStringExtra("ID"))

        viewModel.getVideoPlayerSetting()

        // Only stores the settings; it does not restart a playback attempt that was waiting for
        // them.
        viewModel.playerSetting.observe(this, Observer {
            showContentLayout()
            playerSetting = it
        })

        viewModel.liveDetail.observe(this, Observer {
            showContentLayout()

            it?.let {
                mLiveEntity = it
                ImageLoader.displayQxuImage(
                    ivIcon,
                    it.coverImage,
                    "",
                    StringUtils.getColorValue(R.color.white),
                    StringUtils.getColorValue(R.color.bg_66c6ea)
                )

                tvDesc.text = it.title
                tvAuthor.text = it.teacherUserName
                // Both times must split on "T" into exactly two parts, or tvDate keeps its layout
                // text. For start D1Tt1 and end D1Tt2 this shows "D1 t1 - t2". For end D2Tt2 on
                // another day it shows "D1 t1 - D2 t2". The year prefixes named in the code are
                // removed from each day part.
                val startParts = it.startTime?.split("T")
                val endParts = it.endTime?.split("T")
                if (startParts?.size == 2 && endParts?.size == 2) {
                    if (TextUtils.equals(startParts[0], endParts[0])) {
                        tvDate.text = startParts[0].replace("2020-", "").replace(
                            "2021-",
                            ""
                        ) + " ${startParts[1]} - ${endParts[1]}"
                    } else {
                        tvDate.text = startParts[0].replace("2020-", "").replace(
                            "2021-",
                            ""
                        ) + " ${startParts[1]} - ${endParts[0].replace("2020-", "").replace(
                            "2021-",
                            ""
                        )} ${endParts[1]}"
                    }
                }
                tvAuthor.text = it.teacherUserName
                webView.webViewClient = WebViewClient()
                webView.settings.defaultTextEncodingName = "utf-8"
                // TEXT_AUTOSIZING exists only from KITKAT, so older versions fall back to NORMAL
                // layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                } else {
                    webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                }
                // With a base URL the description is taken as it is, not URL-decoded, so '#' and
                // '%' in it stay; the encoding decodes non-ASCII text as UTF-8.
                webView.loadDataWithBaseURL(
                    null,
                    WebViewUtil.getHtmlData(it.description),
                    "text/html",
                    "utf-8",
                    null
                )
                // pushStatus: 0 未开始，1 直播中，2 已结束
                tvNotStart.visibility = when (it.pushStatus) {
                    0 -> {
                        View.VISIBLE
                    }
                    else -> View.GONE
                }
                // when(true) takes the first branch whose condition holds. The play icon shows
                // while live (1) or when ended (2) with enablePlayback true. It is hidden for 0,
                // for ended without playback, and for any other value.
                ivLivePlay.visibility = when (true) {
                    (it.pushStatus == 2 && getNonBoolean(it.enablePlayback)) -> {
                        View.VISIBLE
                    }
                    (it.pushStatus == 1) -> {
                        View.VISIBLE
                    }
                    else -> {
                        View.GONE
                    }
                }

                // A null teacher list leaves the adapter's current rows in place.
                it.teachers?.let {
                    adapter?.setNewData(it)
                }
            }
            showContentLayout()
        })

        // Only ends the loading state; nothing else reacts to it here.
        viewModel.finishBlock.observe(this, Observer {
            showContentLayout()
        })

        // Receives the play token for the video stored in liveDetailPlay. The app id arrives as a
        // string and goes through getInt; missing pieces become values from getNonNullString
        // instead of null.
        viewModel.playJwtUrl.observe(this, Observer {
            showContentLayout()
            this.playVideo(
                getInt(
                    getNonNullString(
                        playerSetting?.appId
                    )
                ),
                getNonNullString(
                    video?.CourseVideoUrl
                ),
                getNonNullString(it),
                getNonNullString(
                    mLiveEntity?.title
                ),
                getNonNullString(
                    mLiveEntity?.coverImage
                )
            )

        })

        viewModel.liveDetailPlay.observe(this, Observer {
            showContentLayout()
            mLiveEntity = it
            mLiveEntity?.let {
                // Live courses open the live player directly; playback is tried only for non-live
                // courses with enablePlayback true, otherwise the tap ends here.
                if (1 == it.pushStatus) {
                    MyLivePlayerActivity.start(getActivity(), it.id)
                } else if (getNonBoolean(it.enablePlayback)) {
                    // Without settings it shows loading and refetches them, but playback only
                    // starts on a later tap, because the settings observer merely stores them.
                    if (playerSetting == null) {
                        hideContentLayout()
                        viewModel.getVideoPlayerSetting()
                    } else {
                        val list = it.videos
                        // A null or empty video list does nothing further; the loading state was
                        // already cleared above.
                        if (list?.isNotEmpty() == true) {
                            hideContentLayout()
                            this.video = list[0]

                            viewModel.getVideoSafePlayJwt(
                                getNonNullString(
                                    list[0].CourseVideoUrl
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    override fun setListener() {
        // Does nothing until a course detail has filled mLiveEntity; otherwise it shows loading
        // and requests the play-time detail.
        ivIcon.setOnClickListener {
            mLiveEntity?.let {
                hideContentLayout()
                viewModel.getCourseDetailPlay(it.id)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initViewModel(): LiveViewModel {
        return LiveViewModel()
    }

    /**
     * Swaps the introduction UI for the embedded player view, sets the flag that enables the
     * lifecycle handling below, and registers this activity for the player callbacks.
     */
    private fun initPlayer() {
        tvNotStart.visibility = View.GONE
        ivIcon.visibility = View.INVISIBLE

        ivLivePlay.visibility = View.GONE

        llIntroduce.visibility = View.GONE
        ivBack.visibility = View.GONE

        mSuperPlayerView.visibility = View.VISIBLE

        isInitPlayer = true

        mSuperPlayerView.setPlayerViewCallback(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_introduction_live
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    /**
     * Gates the player handling in onResume, onPause and onDestroy, so those leave the player view
     * alone until initPlayer has run.
     */
    private var isInitPlayer = false
    override fun onResume() {
        super.onResume()

        if (isInitPlayer) {
            // The player is resumed only when playState is 1; a floating-window player is brought
            // back to window mode on return.
            if (mSuperPlayerView.playState == 1) {
                Log.i("PLAY", "onResume state :" + mSuperPlayerView.playState)
                mSuperPlayerView.onResume()
                // 3: 悬浮窗模式，1: 窗口模式
                if (mSuperPlayerView.playMode == 3) {
                    mSuperPlayerView.requestPlayMode(1)
                }
            }
            // 2: 全屏模式
            if (mSuperPlayerView.playMode == 2) {
                // Full-screen flags are set again on every resume. Between HONEYCOMB and KITKAT,
                // navigation and status bars are hidden plainly. From KITKAT, IMMERSIVE_STICKY
                // also re-hides them after a swipe shows them. At HONEYCOMB or below nothing is
                // set.
                val decorView = window.decorView ?: return
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //for new api versions.
                    val uiOptions =
                        (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    decorView.systemUiVisibility = uiOptions
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        if (isInitPlayer) {
            Log.i("player", "onPause state :" + mSuperPlayerView.playState)
            // A player in floating-window mode keeps playing while the activity is paused.
            if (mSuperPlayerView.playMode != 3) {
                mSuperPlayerView.onPause()
            }
        }
    }

    override fun onDestroy() {
        if (isInitPlayer) {
            mSuperPlayerView.release()
            // Floating-window mode skips the reset. The listener on the VideoDataMgr singleton is
            // cleared so it holds nothing from this activity.
            if (mSuperPlayerView.playMode != 3) {
                mSuperPlayerView.resetPlayer()
            }
            VideoDataMgr.getInstance().setGetVideoInfoListListener(null)
        }
        super.onDestroy()
    }

    /**
     * The only call here passes all five arguments, so the defaults do not apply to it. The model,
     * with duration fixed at 30, goes to MyPlayerActivity rather than the embedded view.
     */
    private fun playVideo(
        appid: Int = 1252463788,
        fileid: String? = "4564972819219071679",
        sign: String? = "",
        title: String? = "",
        placeholderImage: String? = "http://1252463788.vod2.myqcloud.com/e12fcc4dvodgzp1252463788/287432564564972819219071679/4564972819211741129.jpeg"
    ) {
        val model = VideoModel()
        model.appid = appid
        model.fileid = fileid
        model.sign = sign
        model.title = title
        model.duration = 30
        model.placeholderImage = placeholderImage

        MyPlayerActivity.start(this, model)
    }

    /**
     * A non-empty videoURL takes precedence: txsuperplayer links go to playSuperPlayerVideo; other
     * links play directly with any alternate URLs. fileid and sign are used only when videoURL is
     * empty. If both are empty, the model still plays with only appId set.
     */
    private fun playVideoModel(videoModel: VideoModel) {
        val playModel = SuperPlayerModel()

        playModel.appId = videoModel.appid

        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            if (isSuperPlayerVideo(videoModel)) {
                playSuperPlayerVideo(videoModel)
                return
            }
            playModel.title = videoModel.title
            playModel.url = videoModel.videoURL
            playModel.multiURLs = ArrayList<SuperPlayerModel.SuperPlayerURL>()
            if (videoModel.multiVideoURLs != null) {
                for (multiURL in videoModel.multiVideoURLs) {
                    playModel.multiURLs.add(
                        SuperPlayerModel.SuperPlayerURL(
                            multiURL.url,
                            multiURL.title
                        )
                    )
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            playModel.videoId = SuperPlayerVideoId()
            playModel.videoId.fileId = videoModel.fileid
            playModel.videoId.pSign = videoModel.sign
        }
        mSuperPlayerView.playWithModel(playModel)
    }

    // 判断是否为 txsuperplayer://play_vod 协议的链接
    private fun isSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val url = videoModel.videoURL
        // Callers check that videoURL is non-empty first.
        return url.startsWith("txsuperplayer://play_vod")
    }

    private fun playSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val playModel = SuperPlayerModel()
        val url = videoModel.videoURL
        val appId = getValueByName(url, "appId")

        try {
            // A missing appId becomes 0. A non-numeric one throws, which shows the toast and
            // returns false, a result playVideoModel ignores.
            playModel.appId = if (appId == "") 0 else Integer.valueOf(appId)
            playModel.videoId = SuperPlayerVideoId()
            playModel.videoId.fileId = getValueByName(url, "fileId")
            playModel.videoId.pSign = getValueByName(url, "psign")
            mSuperPlayerView.playWithModel(playModel)
            return true
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                R.string.scancode_tip,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    private fun getValueByName(url: String, name: String): String {
        // indexOf gives -1 when there is no "?", so startPos is 0 and the whole URL is split. For
        // "x?appId=5&fileId=ab" and name "fileId" the result is "ab". The first matching field
        // wins, and a missing name gives "".
        val startPos = url.indexOf("?") + 1
        var value = ""
        val fields = url.substring(startPos).split("&").toTypedArray()
        for (field in fields) {
            if (field.startsWith("$name=")) {
                value = field.replace("$name=", "")
                break
            }
        }
        return value
    }

    //************Player回调方法 开始**************
    override fun onStartFullScreenPlay() {}
    /**
     * Entering or leaving full screen needs no extra handling here.
     */
    override fun onStopFullScreenPlay() {}
    /**
     * Both close buttons reset the player before finishing, so no playback outlives the activity.
     */
    override fun onClickSmallReturnBtn() {
        mSuperPlayerView.resetPlayer()
        finish()
    }

    override fun onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer()
        finish()
    }

    /**
     * Brings up the home screen in a new task, moving this activity to the background while the
     * floating window plays.
     */
    override fun onStartFloatWindowPlay() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }
    //************Player回调方法 结束**************
}
