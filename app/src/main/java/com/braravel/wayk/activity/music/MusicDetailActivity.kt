/*
 * Shows one audio or video course: its detail header, rating statistics, lesson list, comment
 * list, and an embedded SuperPlayerView that plays the chosen lesson. The view model loads the
 * data and reports back through OnMusicDetailViewCallBacks and LiveData observers. The activity
 * renders that data and gates playback, commenting and downloading on the course detail's join
 * flags. Playing a lesson takes two steps: a click records mVideoItem and asks the view model for
 * a play token. The playJwtUrl observer then starts playback and the periodic study-record
 * reporting. Lifecycle callbacks forward to resume, pause and destroy, which keep the player's
 * play mode and the record timer consistent.
 */
package com.braravel.wayk.activity.music

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.braravel.wayk.R
import com.braravel.wayk.activity.ManuscriptDetailActivity
import com.braravel.wayk.activity.live.ext.getInt
import com.braravel.wayk.activity.live.ext.getNonNullString
import com.braravel.wayk.adapters.music.MusicCommentAdapter
import com.braravel.wayk.adapters.music.MusicCourseAdapter
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage
import com.braravel.wayk.databinding.ActivityMusicDetailBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.dialogs.MusicCourseCommentDialog
import com.braravel.wayk.dialogs.MusicCourseGradeDialog
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.media.MediaCacheInfo
import com.braravel.wayk.viewmodel.MusicDetailViewModel
import com.braravel.wayk.viewmodel.callbacks.MusicDetailViewModelCallBacks
import com.publics.library.base.MTitleBaseActivity
import com.publics.library.image.ImageLoader
import com.publics.library.interfaces.OnItemClickListener
import com.publics.library.utils.StringUtils
import com.publics.library.utils.ToastUtils
import com.publics.media.media.AliMediaManage
import com.publics.media.media.MediaHandler
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.server.VideoDataMgr
import com.tencent.liteav.demo.player.superplayer.VideoModel
import com.tencent.rtmp.TXLiveBase
import kotlinx.android.synthetic.main.activity_music_detail.*

/**
 * 音频课程详情
 */
class MusicDetailActivity : MTitleBaseActivity<MusicDetailViewModel, ActivityMusicDetailBinding>(), SuperPlayerView.OnSuperPlayerViewCallback {

    // Overloaded launchers that all end in the six-argument start. The course id travels under the
    // extra "key1", which initViews reads back as the course id. Missing arguments default to an
    // empty class id, lesson position 0, isFromClass false and comments enabled.
    companion object {

        /**
         * 音频系列课
         *
         * @param id               课程ID
         * @param comment          是否具备评论的功能
         */
        fun start(activity: Activity, id: String, comment: Boolean) {
            // An empty classId and position 0 mean the first lesson is preselected and no class is
            // attached.
            start(activity, "", 0, id, comment)
        }

        /**
         * 音频系列课
         *
         * @param id               课程ID
         * @param childPosition    选择了哪一课时的位置
         * @param isFromClass      是否来自班级
         * @param comment          是否具备评论的功能
         */
        fun start(activity: Activity, classId: String?, childPosition: Int, id: String, isFromClass: Boolean, comment: Boolean) {
            val intent = Intent()
            intent.setClass(activity, MusicDetailActivity::class.java)
            intent.putExtra("key1", id)
            intent.putExtra("classId", classId)
            intent.putExtra("isFromClass", isFromClass)
            intent.putExtra("COMMENT", comment)
            intent.putExtra("childPosition", childPosition)
            // The extra keys here must match the names initViews reads: "key1", "classId",
            // "isFromClass", "COMMENT" and "childPosition".
            activity.startActivity(intent)
        }

        /**
         * 音频系列课
         *
         * @param id               课程ID
         * @param childPosition    选择了哪一课时的位置
         * @param comment          是否具备评论的功能
         */
        fun start(activity: Activity, classId: String?, childPosition: Int, id: String, comment: Boolean) {
            // Callers that do not pass isFromClass get false, so the join-course gates in this
            // activity stay active.
            start(activity, classId, childPosition, id, false, comment)
        }

        /**
         * 音频系列课
         *
         * @param id               课程ID
         */
        fun start(activity: Activity, id: String) {
            // Comments default to enabled, so the comment list, statistics and join bar stay
            // visible.
            start(activity, id, true)
        }
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    // The what-code of the self-rescheduling record message, and its 15000 ms period.
    private val RECORD_TIMER = 5
    private val RECORD_TIMER_PERIOD: Long = 15000

    // Created with the activity, so it posts to the main thread's looper; the reports and
    // player-state reads therefore happen on the UI thread.
    private var recordHandler: RecordHandler = RecordHandler()

    /**
     * 播放中定时上报学习记录
     */
    private inner class RecordHandler : Handler() {
        // Overriding dispatchMessage, not handleMessage, means every message is intercepted here.
        // Each RECORD_TIMER message posts the next one 15 s later, forming an endless chain. The
        // chain ends only when onDestroy or the playJwtUrl observer removes pending RECORD_TIMER
        // messages. A record is sent only on ticks where the player is playing; paused ticks still
        // reschedule.
        override fun dispatchMessage(msg: Message?) {
            if (msg!!.what == RECORD_TIMER) {
                // playState 1：播放中
                if (mSuperPlayerView.playState == 1) {
                    // Uses whichever lesson mVideoItem currently points to, so switching lessons
                    // changes the id that later ticks report.
                    viewModel.addCourseVideoRecord(classId, mVideoItem?.id)
                }
                sendEmptyMessageDelayed(RECORD_TIMER, RECORD_TIMER_PERIOD)
            }
        }
    }

    private var mMusicCourseGradeDialog: MusicCourseGradeDialog? = null

    // The lesson currently selected for playback. It is set by a list click and by the view
    // model's mVideoItem LiveData, and read when playback starts and when records are reported.
    var mVideoItem: VideoItem? = null
    // Supplies the app id that the playJwtUrl observer passes to playVideo. Until the
    // playerSetting LiveData delivers, the id comes from a null setting.
    var playerSetting: PlayerSettingEntity? = null


    private var mMediaHandler: MediaHandler? = null

    private var mAliMediaManage = AliMediaManage.getInstance()

    /**
     * 课程是否具备评论的功能
     *
     * false：隐藏评论列表、评分统计和加入栏
     */
    var comment: Boolean = true

    // Forwarded with each study record; it may be null when the launcher put no classId extra.
    var classId: String? = ""

    // The lesson position handed to MusicCourseAdapter as its initial selection.
    var selectPosition: Int = 0

    // When true, the "must join first" checks on play and comment are bypassed.
    var isFromClass = false

    /**
     * 是否已展开系列课列表
     */
    private var isExpandCourseList: Boolean = false

    override fun onInit(intent: Intent?) {
        // Only calls init; initViews later replaces viewModel with one built for the course id
        // from the intent.
        viewModel.init()
    }

    override fun initViews() {
        // Reads back the extras written by start; the defaults match the launcher defaults.
        this.isFromClass = intent.getBooleanExtra("isFromClass", false)
        this.comment = intent.getBooleanExtra("COMMENT", true)
        selectPosition = intent.getIntExtra("childPosition", 0)
        classId = intent.getStringExtra("classId")
        // Comment-related views are hidden once, up front; nothing later in this activity shows
        // them again.
        if (!comment) {
            binding.mCommentListView.visibility = View.GONE
            binding.linearStatistics.visibility = View.GONE
            binding.llJoin.visibility = View.GONE
        }
        // These two actions are the ones handled in onReceiveBroadcast.
        registerBroadcastAddAction("action.update.comment.list", "action.update.grade.info")

        this.dbManage = DBManage.getInstance(application)

        val courseId = intent.getStringExtra("key1")

        viewModel = MusicDetailViewModel(courseId)

        // If DBManage.getInstance yields null, initViews returns here, so the adapters, the player
        // and the mVideoItem observer are never set up.
        val mMusicCourseAdapter = MusicCourseAdapter(selectPosition, dbManage ?: return)

        // On older Android versions ListView only accepts footers added before setAdapter, so the
        // footer goes in first.
        addCourseListFooterView()

        binding.mCourseListView.setAdapter(mMusicCourseAdapter)
        // The adapters are handed to the view model, which fills them and which setListener later
        // reads back with !!.
        viewModel.setMMusicCourseAdapter(mMusicCourseAdapter)


        val mMusicCommentAdapter = MusicCommentAdapter()

        binding.mCommentListView.setAdapter(mMusicCommentAdapter)
        viewModel.mMusicCommentAdapter = mMusicCommentAdapter

        initMedia()
        // 开始初始化播放器必要的控件
        initPlayer()

        // Keeps the activity's mVideoItem in step with the lesson chosen by the view model, so the
        // play button has something to play before any list click.
        viewModel.mVideoItem.observe(this, Observer {
            mVideoItem = it
        })
    }

    override fun setListener() {
        // Must run after initViews, because it dereferences viewModel.mMusicCourseAdapter with !!.
        viewModel.setOnViewModelCallback(OnMusicDetailViewCallBacks())

        viewModel.mMusicCourseAdapter!!.setOnManuscriptClickListener(OnCourseManuscriptClickListener())

        // A single OnBtnClickListener type serves all these buttons and dispatches on the view id.
        binding.layoutJoinCourse.setOnClickListener(OnBtnClickListener())

        binding.textCollect.setOnClickListener(OnBtnClickListener())

        binding.textDownloadCourse.setOnClickListener(OnBtnClickListener())

        binding.layoutWriteComment.setOnClickListener(OnBtnClickListener())

        binding.textGoCommentList.setOnClickListener(OnBtnClickListener())

        binding.imageBack.setOnClickListener(OnBtnClickListener())

        viewModel.mMusicCourseAdapter!!.setOnItemClickListener(OnCourseItemClickListener())
    }


    /**
     * 具体课时播放
     */
    inner class OnCourseItemClickListener : OnItemClickListener {
        /**
         * Stops and resets whatever is playing before switching lessons, and shows the play button
         * again. The entity is stored as mVideoItem before the join check, so the play button
         * later plays this lesson even when the prompt is declined.
         */
        override fun onItemClick1(position: Int, entity: Any?) {
            ivLivePlay.visibility = View.VISIBLE
            mSuperPlayerView.onPause()
            mSuperPlayerView.resetPlayer()

            mVideoItem = entity as VideoItem

            // Accessing isAlreadyAddedCourseEnable throws if the course detail has not arrived
            // yet.
            if (!isAlreadyAddedCourseEnable && !isFromClass) {
                courseDialog("未加入课程不能播放，是否加入课程?", "加入", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // The dialog's join button reuses the join button's click path rather than
                        // calling joinCourse directly.
                        binding.layoutJoinCourse.performClick()
                        dialog!!.dismiss()
                    }
                })
                return
            }


            hideContentLayout()

            // The request is asynchronous; playback starts when playJwtUrl emits a token.
            viewModel.getVideoSafePlayJwt(mVideoItem?.courseVideoUrl.getNonNullString(), 0)
        }

    }


    private inner class OnMusicDetailViewCallBacks : MusicDetailViewModelCallBacks() {

        /**
         * Renders a freshly loaded CourseDetail. The full-screen button is shown only for resource
         * type 0.
         */
        override fun onCourseDetail(mCourseDetail: CourseDetail) {
            if (mCourseDetail.courseResourceType == 0) {
                mSuperPlayerView.showFullScreenButton()
            } else {
                mSuperPlayerView.hiddenFullScreenButton()
            }
            ImageLoader.displayImage(binding.imageCover, mCourseDetail.appImgUrl)
            binding.textCourseName.setText(mCourseDetail.courseName)
            binding.textFlexible.setText(mCourseDetail.courseIntroduce)

            val courseGrade = mCourseDetail.courseGrade

            // courseGrade appears to be on a 0–100 scale. For example, 87 gives ceil(4.35) = 5
            // stars and a score label of 8.7.
            binding.mRatingBar.setRating(Math.ceil(courseGrade / 20).toFloat())
            binding.textScore.setText(StringUtils.doubleToString((courseGrade / 10).toFloat(), "0.0"))

            val courseCollectionId = mCourseDetail.courseCollectionId
            // A collection id longer than 10 characters counts as collected. An empty or short id
            // counts as not collected.
            if (!TextUtils.isEmpty(courseCollectionId) && courseCollectionId.length > 10) {
                viewModel.isCollection = true
            } else {
                viewModel.isCollection = false
            }
            updateCollectionView()

            // The three grade counts become whole percentages. For example, 6/3/1 gives 60%, 30%
            // and 10%. With 1/1/1 each shows 33%, because toInt truncates. With all counts 0, each
            // share is 0/0f = NaN, and NaN.toInt() is 0.
            val totalGrades = (mCourseDetail.goodCourseGrade + mCourseDetail.middleCourseGrade + mCourseDetail.badCourseGrade).toFloat()


            val goodPercent = mCourseDetail.goodCourseGrade / totalGrades
            val middleGrade = mCourseDetail.middleCourseGrade / totalGrades * 100
            val badGrade = mCourseDetail.badCourseGrade / totalGrades * 100

            binding.progressGoodReputation.setProgress((goodPercent * 100).toInt())
            binding.progressMediumReview.setProgress(middleGrade.toInt())
            binding.progressNegativeComment.setProgress(badGrade.toInt())

            binding.textGoodReputation.setText("${(goodPercent * 100).toInt()}%")
            binding.textMediumReview.setText("${middleGrade.toInt()}%")
            binding.textNegativeComment.setText("${badGrade.toInt()}%")

            // Only the joined state relabels the button; a not-joined detail leaves the label as
            // it was.
            if (isAlreadyAddedCourseEnable) {
                binding.textBtn.setText("已加入")
                binding.textBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            val reviewRate = viewModel.mCourseDetail!!.reviewRate
            // reviewRate appears to be the user's own grade on the same scale. 20 or more means
            // the user has already rated, for example 60 gives 3 stars. Below 20 the comment
            // rating bar is left unchanged.
            if (reviewRate >= 20) {
                binding.mCommentRatingBar.setRating(reviewRate / 20f)
            }
        }

        override fun onMusicCourseTotalCount(total: Int) {
            // The footer is the expand/collapse toggle; with three lessons or fewer there is
            // nothing to expand.
            if (total <= 3) {
                binding.mCourseListView.removeFooterView(mCourseListFooterView)
            }
        }

        override fun onCommentTotalCount(total: Int) {
            binding.textCommentNum.setText("${total}条评论")
        }

        override fun updateCollectView() {
            updateCollectionView()
        }

        /**
         * Reloads the detail so the added flag, the button label and the gates pick up the new
         * membership.
         */
        override fun onCourseJoinSuccess() {
            viewModel.getCourseDetail(false)
        }
    }

    // Reflects viewModel.isCollection, which onCourseDetail sets and viewModel.collect may change
    // before calling updateCollectView.
    private fun updateCollectionView() {
        if (viewModel.isCollection) {
            binding.textCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_music_comment_select, 0, 0)
            binding.textCollect.setText("已收藏")
        } else {
            binding.textCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_music_comment_unselect, 0, 0)
            binding.textCollect.setText("收藏")
        }
    }


    private fun addCourseListFooterView() {
        // Inflated without a parent; ListView supplies the layout params when the view is added as
        // a footer.
        mCourseListFooterView = layoutInflater.inflate(R.layout.music_course_list_footer, null, false)
        binding.mCourseListView.addFooterView(mCourseListFooterView)

        val textListExpandCollapse = mCourseListFooterView!!.findViewById<View>(R.id.textListExpandCollapse) as TextView
        // Routed through OnBtnClickListener under the id textListExpandCollapse.
        textListExpandCollapse.setOnClickListener(OnBtnClickListener())
    }

    inner class OnBtnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // v is never null for a real click, and performClick also passes the view, so the !!
            // holds on these paths.
            when (v!!.id) {
                R.id.imageBack -> {
                    finish()
                }
                R.id.layoutJoinCourse -> {
                    // Join and download both need the loaded detail, so clicks before it arrives
                    // are ignored.
                    if (viewModel.mCourseDetail == null) {
                        return
                    }
                    // In download mode the join button acts as a download button. Positions ticked
                    // in the adapter's selectMap are collected, the course is written to the local
                    // cache database, and the lessons are queued for download. The mode is then
                    // left by simulating a click on the download toggle. With nothing ticked,
                    // nothing happens and the mode stays on.
                    if (viewModel.mMusicCourseAdapter!!.isDownload) {
                        //Download user selected course and secondary class
                        //下载用户选择的课程二级课程，点击完成以后关闭编辑状态

                        val list = ArrayList<VideoItem>()
                        for (i in viewModel.mMusicCourseAdapter!!.selectMap.keys) {
                            if (viewModel.mMusicCourseAdapter!!.selectMap[i]!!) {
                                val videoItem = viewModel.mMusicCourseAdapter!!.getItem(i)
                                list.add(videoItem)
                            }
                        }

                        if (list.size > 0) {
                            dbManage!!.insertCourseInfo(MediaCacheInfo.getMediaCacheInfo(viewModel.mCourseDetail!!.id,
                                    viewModel.mCourseDetail!!.courseName,
                                    viewModel.mCourseDetail!!.appImgUrl,
                                    viewModel.mCourseDetail!!.courseResourceType,
                                    viewModel.mCourseDetail!!.courseIntroduce))

                            val manageInstance = QxuAliyunDownloadManage.getInstance(application)

                            manageInstance.download(list, viewModel.mCourseDetail!!.courseResourceType)

                            binding.textDownloadCourse.performClick()
                        }
                    } else {
                        //join
                        if (!isAddedCourseEnable) {
                            // The positive button here only dismisses the dialog; no join is
                            // attempted.
                            courseDialog("暂不能加入课程!", "加入", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog!!.dismiss()
                                }
                            })
                            return
                        }
                        if (!isAlreadyAddedCourseEnable) {
                            //join
                            viewModel.joinCourse()
                        }
                    }
                }
                R.id.layoutWriteComment -> {
                    // Classmates (isFromClass) may comment without joining.
                    if (!isAlreadyAddedCourseEnable && !isFromClass) {
                        courseDialog("未加入课程不能评论，是否加入课程?", "加入", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                binding.layoutJoinCourse.performClick()
                                dialog!!.dismiss()
                            }
                        })
                        return
                    }

                    // A user who has already rated (reviewRate 20 or more) gets a text-only
                    // comment with the old stars shown. A user who has not rated starts at 0
                    // stars, and the listener then demands at least one star and submits the
                    // grade.
                    val reviewRate = viewModel.mCourseDetail!!.reviewRate
                    if (reviewRate >= 20) {
                        showTextCommentDialog(reviewRate / 20f, false)
                    } else {
                        showTextCommentDialog(0f, true)
                    }
                }
                R.id.textCollect -> {
                    viewModel.collect()
                }
                R.id.textDownloadCourse -> {
                    // Toggles download mode, which only joined users may enter. Entering it
                    // relabels the join button to download and hides the collect button. Leaving
                    // it restores the join label and shows the collect button. The adapter is
                    // refreshed so its rows can redraw for the new mode.
                    if (isAlreadyAddedCourseEnable) {
                        val isDownload: Boolean = viewModel.mMusicCourseAdapter!!.isDownload

                        viewModel.mMusicCourseAdapter!!.isDownload = !isDownload

                        if (viewModel.mMusicCourseAdapter!!.isDownload) {
                            binding.textDownloadCourse.setText("完成")
                            binding.textDownloadCourse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            binding.textBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_text_download, 0, 0, 0)
                            binding.textBtn.setText("下载")
                            binding.textCollect.visibility = View.GONE
                        } else {
                            binding.textDownloadCourse.setText("下载课程")
                            binding.textDownloadCourse.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_glay_doenload, 0, 0, 0)
                            if (isAlreadyAddedCourseEnable) {
                                binding.textBtn.setText("已加入")
                                binding.textBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            } else {
                                binding.textBtn.setText("立即加入")
                                binding.textBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_join_music_course, 0, 0, 0)
                            }
                            binding.textCollect.visibility = View.VISIBLE
                        }
                        viewModel.mMusicCourseAdapter!!.notifyDataSetChanged()
                    } else {
                        // Not joined: the positive button reuses the join button's click path.
                        courseDialog("未加入课程，是否加入课程?", "加入", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                binding.layoutJoinCourse.performClick()
                                dialog!!.dismiss()
                            }
                        })
                    }
                }
                R.id.textGoCommentList -> {
                    // Passes the join flags and the user's reviewRate on, so the comment list
                    // screen can apply the same gates.
                    if (viewModel.mCourseDetail != null) {
                        MusicCommentListActivity.start(activity,
                                viewModel.mCourseDetail!!.id,
                                isAlreadyAddedCourseEnable,
                                isAddedCourseEnable,
                                viewModel.mCourseDetail!!.reviewRate,
                                viewModel.mCourseDetail!!.courseName)
                    }
                }
                R.id.textListExpandCollapse -> {
                    val textListExpandCollapse: TextView = v as TextView
                    // Collapsing limits the adapter to 3 rows; expanding passes 0. The flag
                    // records which state the footer label now describes.
                    if (isExpandCourseList) {
                        isExpandCourseList = false

                        viewModel.mMusicCourseAdapter!!.setTotalCount(3)
                        viewModel.mMusicCourseAdapter!!.notifyDataSetChanged()
                        textListExpandCollapse.setText("展开全部")
                        textListExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_text_expand, 0)
                    } else {
                        viewModel.mMusicCourseAdapter!!.setTotalCount(0);
                        viewModel.mMusicCourseAdapter!!.notifyDataSetChanged();
                        isExpandCourseList = true;
                        textListExpandCollapse.setText("收起全部");
                        textListExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_text_pack, 0);
                    }
                }
            }
        }
    }

    private inner class OnCourseManuscriptClickListener : MusicCourseAdapter.OnManuscriptClickListener {

        override fun onClick(mCourseManuscript: VideoItem) {
            // Requires the course detail to be loaded, since the course name is read with !!.
            ManuscriptDetailActivity.start(mCourseManuscript.id, viewModel.mCourseDetail!!.courseName, activity)
        }
    }

    private inner class OnMusicCourseGradeListener : MusicCourseGradeDialog.OnCommentCompleteListener {
        /**
         * Forwards the star count chosen in the grade dialog to the text dialog, with grading on.
         */
        override fun onComment(mRatingNum: Float) {
            showTextCommentDialog(mRatingNum, true)
        }
    }

    private fun showTextCommentDialog(mRatingNum: Float, isRatingComment: Boolean) {
        // The dialog receives the negation of isRatingComment. The listener receives the flag
        // itself, so only rating comments submit a grade.
        val mMusicCourseCommentDialog = MusicCourseCommentDialog(activity, mRatingNum, !isRatingComment)
        mMusicCourseCommentDialog.setTitle(viewModel.mCourseDetail!!.courseName)
        mMusicCourseCommentDialog.setOnCommentCompleteListener(OnMusicCourseCommentListener(isRatingComment))
        mMusicCourseCommentDialog.show()
    }


    private inner class OnMusicCourseCommentListener(val ratingComment: Boolean) : MusicCourseCommentDialog.OnCommentCompleteListener {
        override fun onComment(mRatingNum: Float, content: String?) {
            // Empty text is rejected before the rating check, and the dialog is left to the
            // dialog's own handling.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("评论内容不能为空")
                return
            }


            if (ratingComment) {
                // Grading comments need at least one star; plain comments accept any rating value.
                if (mRatingNum < 1) {
                    ToastUtils.showToast("请选择一星及以上评论!")
                    return
                }
            }

            viewModel.comment(content!!)
            if (ratingComment) {
                // The comment is sent first and the grade after it, each through its own view
                // model call.
                viewModel.settingGrade(mRatingNum)
            }
            // Updates the rating bar locally at once, without waiting for a detail reload.
            binding.mCommentRatingBar.setRating(mRatingNum)
        }
    }


    // A non-cancelable two-button prompt. Only the caller's listener decides what the positive
    // button does; the negative button just dismisses the dialog.
    fun courseDialog(text: String, positiveText: String = "加入", mOnClickListener: DialogInterface.OnClickListener) {
        val dialog = android.app.AlertDialog.Builder(activity).create()
        dialog.setCancelable(false)
        dialog.setMessage(text)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, mOnClickListener)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog!!.dismiss()
            }
        })
        dialog.show()
    }

    // Both flags read the loaded CourseDetail through !!, so either one throws if accessed before
    // the detail arrives.
    val isAlreadyAddedCourseEnable: Boolean
        get() = viewModel.mCourseDetail!!.added

    val isAddedCourseEnable: Boolean
        get() = viewModel.mCourseDetail!!.addedEnable


    private var dbManage: DBManage? = null


    private var mCourseListFooterView: View? = null

    private fun initMedia() {
        // Caches the media handler from the shared AliMediaManage singleton.
        mMediaHandler = mAliMediaManage!!.getMediaHandler()
    }


    // Handles the two actions registered in initViews. A new comment reloads the list. A grade
    // change reloads the detail without the flag value true.
    override fun onReceiveBroadcast(action: String?, intent: Intent?, context: Context?) {
        if (action == "action.update.comment.list") {
            viewModel.getCourseCommentList()
        } else if (action == "action.update.grade.info") {
            viewModel.getCourseDetail(false)
        }
    }


    override fun onResume() {
        super.onResume()
        resume()
    }

    override fun onDestroy() {
        // The player is torn down and the record chain cleared before super.onDestroy runs, so no
        // tick can touch a released player.
        destroy()
        recordHandler.removeMessages(RECORD_TIMER)
        recordHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    private fun initPlayer() {
        // Registers this activity for the player's window, float and full-screen callbacks. The
        // full-screen button starts hidden until onCourseDetail sees resource type 0.
        mSuperPlayerView.setPlayerViewCallback(this)

        mSuperPlayerView.hiddenFullScreenButton()

        // Each token starts a fresh play. Pending RECORD_TIMER messages are removed before one is
        // sent at once, so only one reporting chain runs. The token is passed as the sign of the
        // file-id playback.
        viewModel.playJwtUrl.observe(this, Observer {
            showContentLayout()
            ivLivePlay.visibility = View.GONE
            recordHandler.removeMessages(RECORD_TIMER)
            recordHandler.sendEmptyMessage(RECORD_TIMER)
            playVideo(playerSetting?.appId.getNonNullString().getInt(),
                    mVideoItem?.courseVideoUrl.getNonNullString(),
                    it.getNonNullString(),
                    mVideoItem?.courseVideoName.getNonNullString(),
                    mVideoItem?.imgUrl.getNonNullString())
        })

        // Restores the content layout when the view model signals completion, for example after a
        // token request, so the layout hidden before the request does not stay hidden.
        viewModel.finishBlock.observe(this, Observer {
            showContentLayout()
        })

        // Requested before observing; LiveData hands the latest value to an observer once it is
        // active, so the order does not lose the setting.
        viewModel.getVideoPlayerSetting()

        viewModel.playerSetting.observe(this, Observer {
            showContentLayout()
            playerSetting = it
        })

        ivLivePlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in this order: first whether joining is possible at all, then whether
                // the user has joined. Class members skip both checks.
                if (!isAddedCourseEnable && !isFromClass) {
                    courseDialog("暂不能加入课程!", "加入", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog!!.dismiss()
                        }
                    })
                    return
                } else {
                    if (!isAlreadyAddedCourseEnable && !isFromClass) {
                        addCourseDialog()
                        return
                    }
                }
                hideContentLayout()

                viewModel.getVideoSafePlayJwt(mVideoItem?.courseVideoUrl.getNonNullString(), 0)
            }
        })

        mSuperPlayerView.setPlayFinishListener(object : SuperPlayerView.OnVideoPlayFinishListener {
            override fun onFinished() {
                // A finished lesson is reported once more outside the 15 s ticks, which only
                // report while playing.
                viewModel.addCourseVideoRecord(classId, mVideoItem?.id)
                textView1.visibility = View.GONE
            }
        })

        mSuperPlayerView.setVideoPlayBeginListener(object : SuperPlayerView.OnVideoPlayBeginListener {
            override fun onBegin() {
                imageCover.visibility = View.GONE
                // Reads the detail with !!; the overlay text is shown only for resource types
                // other than 0.
                if (viewModel.mCourseDetail!!.courseResourceType != 0) {
                    textView1.visibility = View.VISIBLE
                }
            }
        })

    }

    fun addCourseDialog() {
        // Unlike courseDialog, this one stays cancelable. Its join button calls joinCourse
        // directly, and onCourseJoinSuccess then reloads the detail.
        var dialog = android.app.AlertDialog.Builder(activity).create()
        dialog.setMessage("未加入课程，是否加入课程?")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "加入", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog!!.cancel()
                viewModel.joinCourse()
            }
        })
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                dialog!!.cancel()
            }
        })
        dialog.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_music_detail
    }

    /**
     * 播放腾讯云的视频
     * @param appid
     * @param fileid
     * @param sign
     * @param title
     * @param placeholderImage
     */
    private fun playVideo(appid: Int = 1252463788, fileid: String = "4564972819219071679", sign: String = "",
                          title: String = "", placeholderImage: String = "http://1252463788.vod2.myqcloud.com/e12fcc4dvodgzp1252463788/287432564564972819219071679/4564972819211741129.jpeg") {
        // Builds a VideoModel for the five-argument call. That call sets only fileid, so unless
        // VideoModel defaults videoURL, playVideoModel takes the file-id branch with the token as
        // pSign. Duration is fixed at 30.
        var mVideo = VideoModel()
        mVideo.appid = appid
        mVideo.fileid = fileid
        mVideo.sign = sign
        mVideo.title = title
        mVideo.duration = 30

        mVideo.placeholderImage = placeholderImage

        playVideo(mVideo)
    }

    /**
     * 开始播放，appid 大于 0 时先设置 TXLiveBase 的 AppID
     */
    private fun playVideo(videoModel: VideoModel) {
        // A non-positive app id leaves any earlier TXLiveBase app id in place.
        if (videoModel.appid > 0) {

            TXLiveBase.setAppID(videoModel.appid.getNonNullString())
        }
        playVideoModel(videoModel)
    }

    private fun playVideoModel(videoModel: VideoModel) {
        // playWithUrl，fileid 和 多清晰度视频，必须使用新的 model 来进行设置
        val mSuperPlayerModel = SuperPlayerModel()
        // Chooses the source by videoURL first, then fileid. A txsuperplayer URL is parsed
        // separately. Any other URL is played directly, along with its resolution list. A file id
        // is paired with its pSign. With both empty, the model carries only the app id.
        mSuperPlayerModel.appId = videoModel.appid
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            if (isSuperPlayerVideo(videoModel)) {
                playSuperPlayerVideo(videoModel)
                return
            }
            mSuperPlayerModel.title = videoModel.title
            // 分辨率名称和URL动态绑定，最后在界面上生成分辨率列表
            mSuperPlayerModel.url = videoModel.videoURL
            mSuperPlayerModel.multiURLs = ArrayList()
            if (videoModel.multiVideoURLs != null) {
                // 视频分辨率列表
                for (superPlayerURL in videoModel.multiVideoURLs) {
                    mSuperPlayerModel.multiURLs.add(SuperPlayerModel.SuperPlayerURL(superPlayerURL.url, superPlayerURL.title))
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            mSuperPlayerModel.videoId = SuperPlayerVideoId()
            mSuperPlayerModel.videoId.fileId = videoModel.fileid
            mSuperPlayerModel.videoId.pSign = videoModel.sign
            mSuperPlayerModel.title = videoModel.title
        }
        mSuperPlayerView.playWithModel(mSuperPlayerModel)
    }


    private fun isSuperPlayerVideo(videoModel: VideoModel): Boolean {
        // Detects the custom play scheme by prefix only; the query is parsed in
        // playSuperPlayerVideo.
        return videoModel.videoURL.startsWith("txsuperplayer://play_vod")
    }

    private fun playSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val mSuperPlayerModel = SuperPlayerModel()
        val url = videoModel.videoURL
        try {
            // Rebuilds the model from the URL's query. A missing appId becomes 0. A non-numeric
            // appId makes toInt throw, which is caught to show a toast and return false. The
            // caller ignores the Boolean.
            var appId = url.getValueByName("appId")
            if (TextUtils.isEmpty(appId)) {
                appId = "0"
            }
            mSuperPlayerModel.appId = appId.toInt()
            val mSuperPlayerVideoId = SuperPlayerVideoId()
            mSuperPlayerVideoId.fileId = url.getValueByName("fileId")
            mSuperPlayerVideoId.pSign = url.getValueByName("psign")
            mSuperPlayerModel.videoId = mSuperPlayerVideoId
            mSuperPlayerView.playWithModel(mSuperPlayerModel)
            return true
        } catch (e: Exception) {
            Toast.makeText(applicationContext, R.string.scancode_tip, Toast.LENGTH_SHORT).show()
            return false
        }

    }

    /**
     * 取 url 查询串中 name 对应的值，没有时返回空串
     */
    private fun String.getValueByName(name: String): String {
        var result = ""
        val start = indexOf("?") + 1
        val query = substring(start)
        val fields = query.split("&").toTypedArray()
        for (field in fields) {
            if (field.startsWith("$name=")) {
                result = field.replace("$name=", "")
                break
            }
        }
        return result
    }


    // playState 1：播放中；playMode 1：窗口，2：全屏，3：悬浮窗
    fun resume() {
        // Resumes only a player that was playing. A player left floating (mode 3) is pulled back
        // to window mode (1) when the activity returns.
        if (mSuperPlayerView.playState == 1) {
            Log.i("PLAY", "onResume state :" + mSuperPlayerView.playState)
            mSuperPlayerView.onResume()
            if (mSuperPlayerView.playMode == 3) {
                mSuperPlayerView.requestPlayMode(1)
            }
        }

        // Full-screen flags may be lost while the activity is away, so they are reapplied. Android
        // 3.1–4.3 gets hide-navigation plus fullscreen. Android 4.4+ also gets immersive sticky,
        // which only exists from KitKat.
        if (mSuperPlayerView.playMode == 2) {
            val decorView = window.decorView ?: return
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.HONEYCOMB_MR1..Build.VERSION_CODES.JELLY_BEAN_MR2) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    fun pause() {
        Log.i("player", "onPause state :" + mSuperPlayerView.playState)
        if (mSuperPlayerView.playMode != 3) {
        }
    }

    final override fun destroy() {
        // The player is released first. resetPlayer then runs unless the player is floating, and
        // the video info listener is cleared last.
        mSuperPlayerView.release()
        if (mSuperPlayerView.playMode != 3) {
            mSuperPlayerView.resetPlayer()
        }
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null)
    }

    override fun onClickSmallReturnBtn() {
        // Both exit buttons reset the player before finishing, so no playback continues behind the
        // closed screen.
        mSuperPlayerView.resetPlayer()
        finish()
    }

    override fun onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer()
        finish()
    }

    override fun onStartFloatWindowPlay() {
        // Opens the home screen in a new task, so the activity goes to the background while the
        // floating player stays over the launcher.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun onStartFullScreenPlay() {

    }

    override fun onStopFullScreenPlay() {

    }

}
