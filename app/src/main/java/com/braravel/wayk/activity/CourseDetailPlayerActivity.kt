/*
 * Shows one course's details and plays its videos. initViews reads the intent extras, rebuilds the
 * view model with the course type and id, builds the tab fragments, pauses Aliyun media that is
 * playing, and wires SuperPlayerView. A chosen video goes to the view model, and play asks it for
 * a jwt. The playJwtUrl observer passes that jwt with mVideoItem and playerSetting through
 * playVideo into playVideoModel. Two handlers run timed loops that record watching progress;
 * onDestroy clears both before releasing the player. Offline caching runs on a worker thread
 * through DownThread and the Aliyun download manager.
 */
package com.braravel.wayk.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.braravel.wayk.R
import com.braravel.wayk.activity.live.ext.getInt
import com.braravel.wayk.activity.live.ext.getNonNullString
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage
import com.braravel.wayk.app.App
import com.braravel.wayk.databinding.ActivityCourseDetailPlayerBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.fragments.CourseCommentListFragment
import com.braravel.wayk.fragments.CourseDetailFragment
import com.braravel.wayk.fragments.CourseFragment
import com.braravel.wayk.fragments.CourseVideoListFragment
import com.braravel.wayk.media.FileCache
import com.braravel.wayk.media.MediaCacheInfo
import com.braravel.wayk.media.QxyMusicService
import com.braravel.wayk.utils.FileUtils
import com.braravel.wayk.viewmodel.CourseDetailPlayerViewModel
import com.braravel.wayk.viewmodel.callbacks.CourseDetailPlayerViewModelCallBacks
import com.publics.library.adapter.TabPagerAdapter
import com.publics.library.base.MTitleBaseActivity
import com.publics.library.http.HttpUtils
import com.publics.library.prefs.VideoPreferenceUtils
import com.publics.library.utils.DisplayUtil
import com.publics.library.utils.StringUtils
import com.publics.library.utils.ViewUtils
import com.publics.media.media.AliMediaManage
import com.publics.media.media.MediaHandler
import com.publics.media.media.MediaOperation
import com.publics.okhttp.http.HttpManage
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.server.VideoDataMgr
import com.tencent.liteav.demo.player.superplayer.VideoModel
import com.tencent.rtmp.TXLiveBase

import kotlinx.android.synthetic.main.activity_course_detail_player.*

import org.json.JSONObject

/** 课程详情和视频播放界面
 */
class CourseDetailPlayerActivity :
        MTitleBaseActivity<CourseDetailPlayerViewModel, ActivityCourseDetailPlayerBinding>(),
        SuperPlayerView.OnSuperPlayerViewCallback{
    /**
     * Stays null until the playerSetting LiveData delivers a value. play and the jwt observer read
     * the cloud app id from here, so a video started before the settings arrive uses a null appId.
     */
    var playerSetting: PlayerSettingEntity? = null

    override fun onInit(intent: Intent?) {
        // updateCourseDetailOrMedia and onCourseItemSelect rerun this same init after changing
        // view model fields.
        viewModel.init()
    }

    fun settingVideoControl() {

    }

    /**
     * Full mode hides the info panel and gives the player container MATCH_PARENT in both
     * directions. Small mode shows the panel again and sets the container to a fixed height. A
     * null mode leaves the layout as it is.
     */
    @SuppressLint("NewApi")
    private inner class MyOrientationChangeListener : AliyunVodPlayerView.OnOrientationChangeListener {

        override fun orientationChange(from: Boolean, currentMode: AliyunScreenMode?) {
            if (currentMode != null) {
                when (currentMode) {

                    AliyunScreenMode.Full -> {
                        binding.linearVideoInfo.visibility = View.GONE
                        // New LayoutParams replace the old ones whole, so the fixed Small height
                        // is dropped here and set again when the mode returns to Small.
                        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        binding.linearPlayerMediaer.layoutParams = lp
                    }

                    AliyunScreenMode.Small -> {
                        binding.linearVideoInfo.visibility = View.VISIBLE
                        ViewUtils.setHeight(binding.linearPlayerMediaer, DisplayUtil.dip2px(application, 200f))
                    }
                }
            }
        }
    }

    private var againPlayerPosition = 0

    /**
     * Set in initViews. download and DownThread dereference it with !!, so both need initViews to
     * have run first.
     */
    private var dbManage: DBManage? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_course_detail_player
    }

    /**
     * Both handlers are built when the activity is constructed, so they post to that thread's
     * looper. onDestroy empties both queues.
     */
    private var handler = MyHandler()

    private var recordHandler = RecordHandler()

    private var mQxuAliyunDownloadManage: QxuAliyunDownloadManage? = null

    private var isCountDownTimer: Boolean = false

    /**
     * These message codes are read only by MyHandler. RECORD_TIMER below is read only by
     * RecordHandler.
     */
    private val VIDEO_PAUSE = 0x01
    private val CLOSE_CONTROL = 0x02
    private val PLAYER_POSITION = 0x03
    private val COUNT_DOWN_TIMER = 0x04
    /**
     * The trial limit. It is compared with binding.mVideoView's current position, so the trial
     * ends once that position reaches 30000.
     */
    private val WATCHING_TIME = 30000
    private val COUNT_DOWN_TIMER_PERIOD = (30 * 1000).toLong()


    /**
     * RECORD_TIMER drives RecordHandler's loop. Its 15 s period is half the 30 s COUNT_DOWN_TIMER
     * period.
     */
    private val RECORD_TIMER = 0x05
    private val RECORD_TIMER_PERIOD = (15 * 1000).toLong()

    /**
     * Starts in the trial state. onCourseDetail switches it to player when the course is already
     * added. Only the watching branch of the CLOSE_CONTROL dialog gets buttons.
     */
    private var mLookOnState = LookOnState.watching

    /**
     * Trial viewing compared with full viewing. Each value carries a numeric type and a display
     * label.
     */
    enum class LookOnState(var type: Int, var value: String) {
        watching(0, "试看"), player(2, "观看")
    }

    /**
     * The order matters. comment must be read before initFragments builds the tabs. The view model
     * is replaced before id is assigned, so the id lands on the new instance. initPlayer runs
     * last, so its observers attach to that same view model.
     */
    override fun initViews() {
        // A missing extra defaults to true, which shows the comment tab.
        comment = intent.getBooleanExtra("COMMENT",true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        dbManage = DBManage.getInstance(application)
        initDownload()
        // key2 holds the detail type and falls back to MY_COURSE_DETAIL (1) when absent.
        viewModel = CourseDetailPlayerViewModel(intent.getIntExtra("key2", MY_COURSE_DETAIL))
        viewModel.id = intent.getStringExtra("key1")
        // Hides the music service window while this screen is open. onDestroy calls reloadWindow
        // to undo this.
        var qxyMusicService = QxyMusicService.getInstance()
        qxyMusicService.hideWindow()
        initFragments()
        initMedia()
        initPlayer()
    }

    override fun setListener() {
        viewModel.setOnViewModelCallback(OnCourseDetailPlayerViewModelCallBacks())
    }

    @SuppressLint("NewApi")
    private fun initMedia() {
        // Depends on the AliMediaManage singleton from the field initializer being non-null. Only
        // an already playing Aliyun player is paused; an idle one is left alone.
        mMediaHandler = mAliMediaManage!!.mediaHandler
        mMediaOperation = mAliMediaManage!!.mediaOperation
        if (mMediaHandler!!.isPlaying) {
            mMediaOperation!!.pause()
        }
    }

    fun nowPay() {
        // Needs initFragments to have created the detail fragment; otherwise the !! throws.
        mCourseDetailFragment!!.nowPay()
    }

    fun getCourseType(): Int {
        return viewModel.mCourseType
    }

    private var dialog: AlertDialog? = null

    /**
     * Refuses when no external storage is present or when the DB already holds a cache row for
     * this pair of course id and video id. Otherwise it asks for confirmation. Needs mCourseDetail
     * and mVideoCurrentItem to be loaded.
     */
    fun download() {
        if (!FileUtils.isExternalExist()) {
            Toast.makeText(App.getApp(), "请插入外置SD卡!", Toast.LENGTH_LONG).show()
            return
        }
        var mVideoCurrentItem = viewModel.mVideoCurrentItem
        if (dbManage!!.isExistCache(viewModel.mCourseDetail!!.id, mVideoCurrentItem!!.id)) {
            Toast.makeText(App.getApp(), "该视频已缓存", Toast.LENGTH_LONG).show()
            return
        }
        // This local dialog shadows the dialog field, so MyHandler's isShowing check never sees
        // it.
        var dialog = AlertDialog.Builder(getActivity()).create()
        dialog.setMessage("是否确认离线缓存当前视频?")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "下载") { dialog, which ->
            dialog!!.cancel()
            // A plain thread is used because DownThread makes a blocking network post. The toast
            // shows at once, before the auth request has returned.
            Thread(DownThread(mVideoCurrentItem)).start()
            Toast.makeText(App.getApp(), "下载中,请在我的《离线缓存》中查看进度!", Toast.LENGTH_LONG).show()
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialog, which ->
            dialog!!.cancel()
        }
        dialog.show()
    }

    /**
     * If the request fails or has no "Data" field, auth stays empty and nothing is cached. The
     * course row goes in before the media row, which starts in the Prepare state at "LD" quality.
     */
    inner class DownThread(var mVideoCurrentItem: VideoItem) : Runnable {
        override fun run() {
            val params = LinkedHashMap<String, Any>()
            params["CourseVideoUrl"] = mVideoCurrentItem.courseVideoUrl
            // Blocks this worker thread until the response arrives. A null or empty reply skips
            // the parse.
            val json = HttpManage.get().syncPost(HttpUtils.AddressUrl.GET_VIDEO_AUTH, params)
            var auth = ""
            if (!TextUtils.isEmpty(json)) {
                try {
                    auth = JSONObject(json).getString("Data")
                } catch (e: Exception) {
                }
            }
            if (TextUtils.isEmpty(auth)) return
            FileUtils.getFilesDir("VideoCache")
            var builder = AliyunPlayAuth.AliyunPlayAuthBuilder()
            // The vid given to the download auth is courseVideoUrl, the same field that playback
            // passes as the fileid.
            builder.setVid(mVideoCurrentItem.courseVideoUrl)
            builder.setQuality("LD")
            builder.setPlayAuth(auth)
            val mAliyunPlayAuth = builder.build()

            // Reads mCourseDetail from the worker thread, so it must still be set when the request
            // returns. The course row is inserted on every download, even for a course already
            // stored.
            dbManage!!.insertCourseInfo(MediaCacheInfo.getMediaCacheInfo(viewModel.mCourseDetail!!.id,
                    viewModel.mCourseDetail!!.courseName, viewModel.mCourseDetail!!.imageUrl, viewModel.mCourseDetail!!.courseResourceType,
                    viewModel.mCourseDetail!!.courseIntroduce))
            val fileCache = FileCache()
            fileCache.setCourseId(viewModel.mCourseDetail!!.id)
            fileCache.setCoverImage(mVideoCurrentItem.imgUrl)
            // The state is stored as the enum constant's name string, "Prepare".
            fileCache.setDownloadState(AliyunDownloadMediaInfo.Status.Prepare.name)
            fileCache.setDuration(mVideoCurrentItem.courseVideoLength)
            fileCache.setMediaId(mVideoCurrentItem.id)
            fileCache.setMediaName(mVideoCurrentItem.courseVideoName)
            fileCache.setMediaType(viewModel.mCourseDetail!!.courseResourceType)
            fileCache.setVid(mVideoCurrentItem.courseVideoUrl)
            dbManage!!.insertMediaCache(fileCache)
            // The download starts only after both DB rows are written, so the rows exist before
            // the download begins.
            mQxuAliyunDownloadManage!!.prepareDownloadMedia(mAliyunPlayAuth)
        }
    }

    fun joinCourse() {
        viewModel.joinCourse()
    }

    /**
     * This method and the two below read mCourseDetail with !!, so they throw if the course detail
     * has not loaded yet.
     */
    fun isPlayAll(): Boolean {
        return viewModel.mCourseDetail!!.isPlayAll
    }

    //是否加入课程
    fun isAlreadyAddedCourseEnable(): Boolean {
        return viewModel.mCourseDetail!!.added
    }


    /**
     * Tells whether joining is allowed at all. play does nothing when this is false.
     */
    fun AddedCourseEnable(): Boolean {
        return viewModel.mCourseDetail!!.addedEnable
    }

    private fun initDownload() {
        mQxuAliyunDownloadManage = QxuAliyunDownloadManage.getInstance(application)
    }

    fun addShoping() {
    }

    /**
     * List order is tab order: video list, detail, then comments if enabled. onCourseDetail casts
     * every entry to CourseFragment.
     */
    private var mFragments: MutableList<Fragment> = ArrayList()
    private var mAliMediaManage :AliMediaManage? = AliMediaManage.getInstance()

    /**
     * The last selected video. The jwt observer takes the url, title and image from here, not from
     * the view model.
     */
    var mVideoItem: VideoItem? = null
    private var mCourseCommentListFragment: CourseCommentListFragment? = null
    private var mCourseDetailFragment: CourseDetailFragment? = null
    var comment = true
    private var mCourseVideoListFragment: CourseVideoListFragment? = null
    private var mMediaHandler: MediaHandler? = null
    private var mMediaOperation: MediaOperation? = null

    //初始化各个FragMent
    private fun initFragments() {
        // The title array is chosen by the same flag that decides whether the comment fragment is
        // added. This keeps the number of titles equal to the number of fragments, three or two.
        var tabItem = resources.getStringArray(if(comment) R.array.course_tab_item else R.array.course_tab2_item).toMutableList()
        // selectPosition from the intent tells the video list which item to start on; it defaults
        // to 0.
        mCourseVideoListFragment = CourseVideoListFragment.getNewFragment(intent.getIntExtra("selectPosition",0))
        mCourseDetailFragment = CourseDetailFragment.getNewFragment()
        mCourseCommentListFragment = CourseCommentListFragment.getNewFragment()
        // add returns true, so the elvis return fires only when a factory returns null. In that
        // case setup stops before the adapter is attached.
        mCourseVideoListFragment?.let {
            mFragments.add(it)
        }?: return
        mCourseDetailFragment?.let {
            mFragments.add(it)
        }?: return
        // When comment is false, the whole expression is skipped and no return happens.
        if(comment) mCourseCommentListFragment?.let {
            mFragments.add(it)
        }?: return
        var mAdapter = TabPagerAdapter(supportFragmentManager, mFragments, tabItem)
        binding.vpGold.adapter = mAdapter
        binding.mTabLayout.setupWithViewPager(binding.vpGold)
        // A limit of 3 keeps every page alive while the user switches tabs.
        binding.vpGold.offscreenPageLimit = 3
        // Opens on the detail tab, which is index 1.
        binding.vpGold.currentItem = 1
    }

    /**
     * The callback passes false, so after joining the course reloads without changing the media.
     */
    fun onJoinCourseSuccess(updatePlayerMedia : Boolean) {
        updateCourseDetailOrMedia(updatePlayerMedia)
    }

    /**
     * updatePlayerMedia is set before init so the reload can read it.
     */
    fun updateCourseDetailOrMedia(updatePlayerMedia : Boolean) {
        viewModel.updatePlayerMedia = updatePlayerMedia
        viewModel.init()
        startPlayer()
    }

    /**
     * Switches to another course in place by changing the id before init.
     */
    fun onCourseItemSelect(id:String,updatePlayerMedia : Boolean) {
        viewModel.updatePlayerMedia = updatePlayerMedia
        viewModel.id = id
        viewModel.init()
    }


    /**
     * When the user has not joined, only the title is shown along with the play overlay. Tapping
     * the overlay goes through play, which offers to join.
     */
    fun onVideoItemSelect(mVideoItem: VideoItem) {
        // The view model answers through onPlayerInfo, which takes mVideoCurrentItem and requests
        // the jwt.
        viewModel.getVideoPlayerInfo(mVideoItem)
        this.mVideoItem = mVideoItem
        if(isAlreadyAddedCourseEnable()){
            play(mVideoItem)
        }else{
            // Resets the player to show only the title, with nothing playing.
            mSuperPlayerView.resetPlayer(mVideoItem.courseVideoName)
            ivLivePlay.visibility = View.VISIBLE
        }
    }

    private fun startPlayer(){
    }

    override fun onStartFullScreenPlay() {
    }

    override fun onStopFullScreenPlay() {
    }

    override fun onStop() {
        super.onStop()
    }
    override fun onResume() {
        super.onResume()
        resume()
    }

    /**
     * Saves the playback position under the video id only when it is above 3000. For example, 2500
     * is not saved and any earlier stored value stays. The null token removes every pending
     * message and callback, which stops both loops before the player is released and super runs.
     */
    override fun onDestroy() {
        val mVideoCurrentItem = viewModel.mVideoCurrentItem
        if (mVideoCurrentItem != null) {
            val position = binding.mVideoView.currentPosition
            if (position > 3000) {
                VideoPreferenceUtils.setPrefInt(application, mVideoCurrentItem.id, position)
            }
        }
        var qxyMusicService = QxyMusicService.getInstance()
        qxyMusicService.reloadWindow()
        handler.removeMessages(COUNT_DOWN_TIMER)
        handler.removeCallbacksAndMessages(null)
        recordHandler.removeMessages(RECORD_TIMER)
        recordHandler.removeCallbacksAndMessages(null)
        mFragments.clear()
        destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // 播放暂停
        pause()
    }

    /**
     * There are three cases. When joining is disabled, nothing happens. When the course is joined,
     * the overlay is hidden, the app id is set and a jwt is requested. When it is not joined, the
     * join dialog opens.
     */
    private fun play(item: VideoItem) {
        if(AddedCourseEnable()){
            if (isAlreadyAddedCourseEnable()) {
                ivLivePlay.visibility = View.GONE
                    TXLiveBase.setAppID(playerSetting?.appId.getNonNullString())
                hideContentLayout()
                // The result arrives on playJwtUrl, which initPlayer observes.
                viewModel.getVideoSafePlayJwt(item.courseVideoUrl.getNonNullString(), 0)
            } else {
                addCourseDialog()
            }
        }
    }
    //是否加入课程
    fun addCourseDialog(){
        // Choosing join calls joinCourse. Its success callback reloads the course through
        // onJoinCourseSuccess.
        var dialog = AlertDialog.Builder(getActivity()).create()
        dialog.setMessage("未加入课程，是否加入课程?")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "加入") { dialog, i ->
            dialog!!.cancel()
            joinCourse()
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialog, i -> dialog!!.cancel() }
        dialog.show()
    }

    /**
     * Registers this activity as SuperPlayerView's callback, attaches the three view model
     * observers, pauses the player, and hooks up the play overlay and the finish listener.
     */
    private fun initPlayer() {
        //设置视频ui界面回调，如暂停，继续，左上角返回等
        mSuperPlayerView.setPlayerViewCallback(this);

        // Content stays hidden from the jwt request until this result, finishBlock or the settings
        // arrive. Each result restarts progress recording and starts playback.
        viewModel.playJwtUrl.observe(this@CourseDetailPlayerActivity, Observer<String> {
            it.let {
                showContentLayout()
                // Removing before sending keeps a single loop alive. Without the remove, two jwt
                // results would leave two loops, each recording every 15 s.
                recordHandler.removeMessages(RECORD_TIMER)
                recordHandler.sendEmptyMessage(RECORD_TIMER);
                val appid = playerSetting?.appId.getNonNullString().getInt()
                // courseVideoUrl is passed as the fileid and the jwt as the sign, which
                // playVideoModel puts into pSign.
                playVideo(appid,  mVideoItem?.courseVideoUrl .getNonNullString(),it.getNonNullString(),mVideoItem?.courseVideoName.getNonNullString(),mVideoItem?.imgUrl.getNonNullString())
            }
        })

        viewModel.finishBlock.observe(this@CourseDetailPlayerActivity, Observer<Boolean> {
           showContentLayout()
        })
        // The request comes before observe. A LiveData observer receives the latest value once it
        // becomes active, so an early reply is not lost.
        viewModel.getVideoPlayerSetting()
        viewModel.playerSetting.observe(this@CourseDetailPlayerActivity, Observer<PlayerSettingEntity> {
            showContentLayout()
            playerSetting = it
        })

        mSuperPlayerView.onPause()


        ivLivePlay.setOnClickListener {
            mVideoItem?.let {
                play(it)
            }



        }
        // Adds a progress record each time a video plays to the end.
        mSuperPlayerView.setPlayFinishListener (object :SuperPlayerView.OnVideoPlayFinishListener{
            override fun onFinished() {
                viewModel.addCourseVideoRecord()
            }

        })

    }



    /**
     * Builds a VideoModel with a fixed duration of 30. Only fileid and sign are set, not videoURL.
     * The call in the jwt observer passes all five arguments.
     */
    private fun playVideo(appid: Int=1252463788,
                          fileid: String="4564972819219071679",
                          sign: String="",
                          title: String="",
                          placeholderImage: String="http://1252463788.vod2.myqcloud.com/e12fcc4dvodgzp1252463788/287432564564972819219071679/4564972819211741129.jpeg") {
        val videoModel = VideoModel()
        videoModel.appid = appid
        videoModel.fileid = fileid
        videoModel.sign = sign
        videoModel.title = title
        videoModel.duration = 30
        videoModel.placeholderImage = placeholderImage
        playVideo(videoModel)
    }


    /**
     * Resumes only when the play state is 1, and then switches play mode 3 to mode 1. In mode 2 it
     * also hides the system bars.
     */
    public fun resume() {
        //播放视频继续
        if (mSuperPlayerView.getPlayState() == 1) {
            Log.i("PLAY", "onResume state :" + mSuperPlayerView.getPlayState())
            mSuperPlayerView.onResume()
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1)

            }
        }
        //全画面的时候，隐藏虚拟按键
        if (mSuperPlayerView.getPlayMode() == 2) {
            val decorView = getWindow().getDecorView()
            if (decorView == null)
                return

            // SDK 11 itself falls into neither branch. From KitKat on, IMMERSIVE_STICKY keeps the
            // bars hidden after the user swipes them back in.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // lower api
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        }
    }

    /**
     * Skipping mode 3 lets playback go on in the floating window after the activity pauses.
     */
    public fun pause() {
        Log.i("player", "onPause state :" + mSuperPlayerView.getPlayState())
        //不是悬浮窗播放的时候才会调用暂停
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause()
        }
    }


    /**
     * Called from onDestroy before super. It also clears the VideoDataMgr listener so the
     * singleton holds no reference to this activity.
     */
    override fun destroy() {
       mSuperPlayerView.release()
        //不是悬浮窗播放的时候才会重置
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer()
        }
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null)
    }

    /**
     * An appid of 0 or less leaves TXLiveBase's app id as it was, for example the one play already
     * set.
     */
    private fun playVideo(videoModel: VideoModel) {
        if (videoModel.appid > 0) {
            //设置云点播AppId
            TXLiveBase.setAppID(videoModel.appid.getNonNullString())
        }
        playVideoModel(videoModel)
    }



    /**
     * A non-empty videoURL takes priority over fileid. When both are empty, the model carries only
     * appId and is still passed to playWithModel.
     */
    private fun playVideoModel(videoModel: VideoModel) {
        val playerModel = SuperPlayerModel()
        playerModel.appId = videoModel.appid

        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            if (isSuperPlayerVideo(videoModel)) {
                //如果是超级播放器的播放地址，走特定的处理流程
                playSuperPlayerVideo(videoModel)
                return
            }
            playerModel.title = videoModel.title
            //设置视频地址
            playerModel.url = videoModel.videoURL
            playerModel.multiURLs = ArrayList()

            if (videoModel.multiVideoURLs != null) {
                for (url in videoModel.multiVideoURLs) {
                    playerModel.multiURLs.add(SuperPlayerModel.SuperPlayerURL(url.url, url.title))
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            playerModel.title = videoModel.title
            playerModel.videoId = SuperPlayerVideoId()
            //设置FileId
            playerModel.videoId.fileId = videoModel.fileid
            //设置PSign
            playerModel.videoId.pSign = videoModel.sign
        }
        mSuperPlayerView.playWithModel(playerModel)
    }

    private fun isSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val videoURL = videoModel.videoURL
        // Only URLs with this exact prefix go through the query parsing in playSuperPlayerVideo.
        return videoURL.startsWith("txsuperplayer://play_vod")
    }

    /**
     * An empty appId becomes 0. A non-numeric one, such as appId=abc, throws inside the try, shows
     * a toast and returns false. The caller ignores the result.
     */
    private fun playSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val playerModel = SuperPlayerModel()
        val videoURL = videoModel.videoURL
        //解析播放参数，schema形如: txsuperplayer://play_vod?appId=...&fileId=...&psign=...
        val appIdStr = getValueByName(videoURL, "appId")
        try {
            val appid = if (appIdStr == "") 0 else Integer.valueOf(appIdStr)
            playerModel.appId = appid

            val videoId = SuperPlayerVideoId()
            //设置FileId
            videoId.fileId = getValueByName(videoURL, "fileId")
            //设置PSign
            videoId.pSign = getValueByName(videoURL, "psign")
            playerModel.videoId = videoId
            mSuperPlayerView.playWithModel(playerModel)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, R.string.scancode_tip, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * When there is no '?', indexOf gives -1 and substring(0) keeps the whole URL. The first pair
     * whose key matches wins. For example, "x?appId=12&fileId=ab" with fileId gives "ab". A
     * missing key gives "".
     */
    private fun getValueByName(url: String, name: String): String {
        var result = ""
        var index = url.indexOf("?")
        val query = url.substring(index + 1)
        val keyValue = query.split("&").toTypedArray()
        for (str in keyValue) {
            if (str.startsWith(name + "=")) {
                result = str.replace(name + "=", "")
                break
            }
        }
        return result
    }

    /**
     * Both close buttons reset the player before finishing, so nothing keeps playing afterwards.
     */
    override fun onClickSmallReturnBtn() {
        // 点击小窗口的返回按钮
        mSuperPlayerView.resetPlayer()
        finish()
    }

    override fun onClickFloatCloseBtn() {
        // 点击悬浮窗关闭按钮
        mSuperPlayerView.resetPlayer()
        finish()
    }

    /**
     * Opens the home screen. Because pause skips mode 3, the floating window keeps playing.
     */
    override fun onStartFloatWindowPlay() {
        //回到桌面
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }
    /**
     * Once started, this loop reschedules itself every 15 s and records progress only while play
     * state is 1. Each jwt result restarts the one chain; onDestroy stops it.
     */
    private inner class RecordHandler : Handler() {
        /**
         * Overriding dispatchMessage handles every message directly. Any code other than
         * RECORD_TIMER is ignored.
         */
        override fun dispatchMessage(msg: Message?) {
            if (msg!!.what == RECORD_TIMER) {
                if (mSuperPlayerView.getPlayState() == 1) {
                    viewModel.addCourseVideoRecord()
                }
                sendEmptyMessageDelayed(RECORD_TIMER, RECORD_TIMER_PERIOD)
            }
        }
    }
    /**
     * PLAYER_POSITION polls every 1000 until the position reaches WATCHING_TIME, then queues a
     * pause and a lock. For example, at a position of 29000 it polls again, and at 30000 it stops.
     * COUNT_DOWN_TIMER records every 30 s.
     */
    private inner class MyHandler : Handler() {

        override fun dispatchMessage(msg: Message?) {
            if (msg!!.what == PLAYER_POSITION) {
                if (binding.mVideoView.getCurrentPosition() >= WATCHING_TIME) {
                    sendEmptyMessage(VIDEO_PAUSE);
                    sendEmptyMessage(CLOSE_CONTROL);
                } else {
                    sendEmptyMessageDelayed(PLAYER_POSITION, 1000)

                }
            } else if (msg.what == VIDEO_PAUSE) {
                binding.mVideoView.pause()
            } else if (msg.what == CLOSE_CONTROL) {
                binding.mVideoView.setControlBarCanShow(false)
                binding.mVideoView.setEnabledPlayerControl(false)
                // The dialog field stops repeated lock messages from stacking several dialogs.
                if (dialog != null && dialog!!.isShowing()) {
                    return
                }
                dialog = AlertDialog.Builder(getActivity()).create()
                dialog!!.setCancelable(false)
                when (mLookOnState) {
                    LookOnState.watching -> {
                        dialog!!.setMessage(StringUtils.formatString(viewModel.mCourseDetail!!.courseUserMapMsg))
                        // The join button is added only when joining is allowed. The click checks
                        // again because the course may have reloaded meanwhile.
                        if (viewModel.mCourseDetail!!.addedEnable) {
                            dialog!!.setButton(DialogInterface.BUTTON_POSITIVE, "加入") { dialog, which ->
                                dialog!!.dismiss()
                                if (viewModel.mCourseDetail!!.addedEnable) {
                                    viewModel.joinCourse()

                                }
                            }
                        }
                        dialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialog, which ->
                            dialog!!.dismiss()
                        }
                    }

                    else -> {
                    }
                }
                dialog!!.show()
            } else if (msg.what == COUNT_DOWN_TIMER) {
                viewModel.addCourseVideoRecord()
                sendEmptyMessageDelayed(COUNT_DOWN_TIMER, COUNT_DOWN_TIMER_PERIOD)
            }

        }
    }

    private inner class OnCourseDetailPlayerViewModelCallBacks : CourseDetailPlayerViewModelCallBacks() {

        override fun onCourseDetail(mCourseDetail: CourseDetail) {
            // post defers the update to the pager's message queue. Every fragment must be a
            // CourseFragment, or the cast throws.
            binding.vpGold.post {
                mLookOnState = if (mCourseDetail.added) LookOnState.player else LookOnState.watching
                mFragments.forEach { (it as CourseFragment).onCourseDetail(mCourseDetail) }
            }
        }

        override fun onCourseJoinSuccess() {
            onJoinCourseSuccess(false)
        }

        /**
         * The playauth argument is not read. The current item is taken from the view model and
         * becomes mVideoItem before the jwt request.
         */
        override fun onPlayerInfo(playauth: String) {
            mVideoItem = viewModel.mVideoCurrentItem
            hideContentLayout()
            viewModel.getVideoSafePlayJwt(mVideoItem?.courseVideoUrl.getNonNullString(), 0)
        }

        override fun addShopingSuccess() {
        }
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    /**
     * The setters are private, so the type codes can be read from outside but not changed.
     */
    companion object {

        var MY_COURSE_DETAIL = 1
            private set

        var COMPANY_COURSE_DETAIL = 2
            private set

        var SHOPING_COURSE_DETAIL = 3
            private set

        /**
         * CLEAR_TOP with NEW_TASK clears any activities above an existing instance of this screen.
         */
        fun start(activity: Activity,selectPosition: Int = 0 , id: String, type: Int, comment : Boolean ){
            var intent = Intent()
            intent.setClass(activity, CourseDetailPlayerActivity::class.java)
            intent.putExtra("key1", id)
            intent.putExtra("key2", type)
            intent.putExtra("COMMENT", comment)
            intent.putExtra("selectPosition", selectPosition)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }

        /**
         * Shorter overloads that default comment to true, and in the last one selectPosition to 0.
         */
        fun start(activity: Activity,selectPosition: Int = 0 ,id: String, type: Int ){
            start(activity ,selectPosition, id, type, true )

        }
        fun start(activity: Activity, id: String, type: Int) {
            start(activity ,0, id, type,  true )

        }
    }
}
