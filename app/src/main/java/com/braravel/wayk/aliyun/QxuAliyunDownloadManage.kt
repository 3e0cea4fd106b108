/*
 * Caches course lessons offline with the Aliyun VOD downloader and mirrors each download's state
 * into DBManage. download runs on a background thread: for each lesson it fetches a play auth from
 * the server, inserts a FileCache row, and asks the manager to prepare the media. The manager's
 * callbacks do the rest: onPrepared adds and starts each media, and onStart, onCompletion and
 * onError update the row matched by vid. getInstance keeps one instance per application context.
 */
package com.braravel.wayk.aliyun

import android.content.Context
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener
import com.aliyun.vodplayer.downloader.AliyunDownloadManager
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.media.FileCache
import com.braravel.wayk.utils.FileUtils
import com.publics.library.http.HttpUtils
import com.publics.okhttp.http.HttpManage
import org.json.JSONObject

/**
 * Downloads lessons into the "VideoCache" folder and keeps each lesson's cache row in step with the download:
 * Prepare → Start → Complete (with the saved file), or Error.
 */
class QxuAliyunDownloadManage private constructor(private val context: Context) : AliyunDownloadInfoListener {
    private val dbManage = DBManage.getInstance(context)
    private val downloadManager = AliyunDownloadManager.getInstance(context)

    init {
        downloadManager.addDownloadInfoListener(this)
    }

    fun prepareDownloadMedia(auth: AliyunPlayAuth) {
        downloadManager.setDownloadDir(FileUtils.getFilesDir("VideoCache").path)
        downloadManager.prepareDownloadMedia(auth)
    }

    /** On a worker thread: fetches each lesson's auth, writes its cache row and starts its download. */
    fun download(items: List<VideoItem>, courseResourceType: Int) {
        // The network calls run off the caller's thread, one lesson at a time in list order; an
        // exception from the request or the JSON parse ends the thread and the lessons after it.
        Thread {
            for (item in items) {
                val params = LinkedHashMap<String, Any>()
                params["CourseVideoUrl"] = item.courseVideoUrl
                // Sends the lesson's video URL and takes the reply's Data field as the play auth
                // used below.
                val auth = JSONObject(HttpManage.get().syncPost(HttpUtils.AddressUrl.GET_VIDEO_AUTH, params)).optString("Data")
                val fileCache = FileCache()
                fileCache.courseId = item.courseId
                fileCache.coverImage = item.imgUrl
                fileCache.downloadState = AliyunDownloadMediaInfo.Status.Prepare.name
                fileCache.duration = item.courseVideoLength
                fileCache.mediaId = item.id
                fileCache.mediaName = item.courseVideoName
                fileCache.mediaType = courseResourceType
                fileCache.vid = item.courseVideoUrl
                // The row is stored in Prepare state before the download exists; the later
                // callbacks find it by vid, which is the lesson's courseVideoUrl.
                dbManage.insertMediaCache(fileCache)
                val builder = AliyunPlayAuth.AliyunPlayAuthBuilder()
                builder.setVid(item.courseVideoUrl)
                builder.setQuality("LD")
                builder.setPlayAuth(auth)
                prepareDownloadMedia(builder.build())
            }
        }.start()
    }

    /**
     * Called by the download manager after prepareDownloadMedia; every prepared media is added and
     * started at once.
     */
    override fun onPrepared(infos: List<AliyunDownloadMediaInfo>) {
        for (info in infos) {
            downloadManager.addDownloadMedia(info)
            downloadManager.startDownloadMedia(info)
        }
    }

    override fun onStart(info: AliyunDownloadMediaInfo) {
        dbManage.updateMediaState(info.vid, AliyunDownloadMediaInfo.Status.Start.name, null)
    }

    /**
     * Progress is not stored; the row changes only at start, completion and error.
     */
    override fun onProgress(info: AliyunDownloadMediaInfo, percent: Int) {}

    override fun onCompletion(info: AliyunDownloadMediaInfo) {
        // Only completion records the saved file path; start and error pass null.
        dbManage.updateMediaState(info.vid, AliyunDownloadMediaInfo.Status.Complete.name, info.savePath)
    }

    override fun onError(info: AliyunDownloadMediaInfo, code: Int, msg: String?) {
        dbManage.updateMediaState(info.vid, AliyunDownloadMediaInfo.Status.Error.name, null)
    }

    companion object {
        private var instance: QxuAliyunDownloadManage? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): QxuAliyunDownloadManage {
            // one per application context, like DBManage
            if (instance?.context !== context.applicationContext) instance = QxuAliyunDownloadManage(context.applicationContext)
            return instance!!
        }
    }
}
