/*
 * Stores offline-cache rows in SQLite through SQLiteOpenHelper, which builds the schema on first
 * open. Inserts replace any row with the same key, and lookups read one lesson by course and media
 * id. State updates match lessons by vid instead of by those ids. getInstance hands out one helper
 * per application context, and because the constructor is private it is the only way to get one.
 */
package com.braravel.wayk.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.braravel.wayk.media.FileCache
import com.braravel.wayk.media.MediaCacheInfo

/**
 * Offline cache database: one row per cached course and one per cached lesson (media), keyed by course id and media id.
 */
class DBManage private constructor(private val context: Context) : SQLiteOpenHelper(context, "media_cache.db", null, 1) {

    /**
     * This runs only when the database file is created. course_cache is keyed by course_id alone,
     * and media_cache by the (course_id, media_id) pair, so one media id may appear under several
     * courses.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE course_cache (course_id TEXT PRIMARY KEY, course_name TEXT, image_url TEXT, course_type INTEGER, introduce TEXT)")
        db.execSQL("CREATE TABLE media_cache (course_id TEXT, media_id TEXT, vid TEXT, media_name TEXT, cover_image TEXT, " +
                "duration INTEGER, media_type INTEGER, download_state TEXT, path TEXT, PRIMARY KEY (course_id, media_id))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Returns true when at least one row matches both ids. moveToFirst is false on an empty
     * cursor, and use closes the cursor either way.
     */
    fun isExistCache(courseId: String, mediaId: String): Boolean =
            readableDatabase.rawQuery("SELECT 1 FROM media_cache WHERE course_id = ? AND media_id = ?", arrayOf(courseId, mediaId))
                    .use { it.moveToFirst() }

    /**
     * CONFLICT_REPLACE removes any row with the same course_id before inserting, so saving a
     * course again overwrites its name, image, type and introduction instead of failing.
     */
    fun insertCourseInfo(info: MediaCacheInfo) {
        val values = ContentValues()
        values.put("course_id", info.courseId)
        values.put("course_name", info.courseName)
        values.put("image_url", info.imageUrl)
        values.put("course_type", info.courseResourceType)
        values.put("introduce", info.courseIntroduce)
        writableDatabase.insertWithOnConflict("course_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * A row with the same course_id and media_id is replaced whole, including download_state and
     * path, by the values in this cache.
     */
    fun insertMediaCache(cache: FileCache) {
        val values = ContentValues()
        values.put("course_id", cache.courseId)
        values.put("media_id", cache.mediaId)
        values.put("vid", cache.vid)
        values.put("media_name", cache.mediaName)
        values.put("cover_image", cache.coverImage)
        values.put("duration", cache.duration)
        values.put("media_type", cache.mediaType)
        values.put("download_state", cache.downloadState)
        values.put("path", cache.path)
        writableDatabase.insertWithOnConflict("media_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Sets the download state (and, when given, the saved file) of every lesson row with this vid. */
    fun updateMediaState(vid: String, state: String, path: String?) {
        val values = ContentValues()
        values.put("download_state", state)
        // A null path is left out of the values, so the update keeps the stored path instead of
        // writing NULL.
        if (path != null) values.put("path", path)
        writableDatabase.update("media_cache", values, "vid = ?", arrayOf(vid))
    }

    /**
     * Reads only vid, name, state and path. In the result, cover image stays null, and duration
     * and media type stay 0.
     */
    fun getMediaCache(courseId: String, mediaId: String): FileCache? =
            readableDatabase.rawQuery("SELECT vid, media_name, download_state, path FROM media_cache WHERE course_id = ? AND media_id = ?",
                    arrayOf(courseId, mediaId)).use {
                // Because use is inline, this return leaves getMediaCache itself, and the cursor
                // is closed on the way out.
                if (!it.moveToFirst()) return null
                val cache = FileCache()
                cache.courseId = courseId
                cache.mediaId = mediaId
                cache.vid = it.getString(0)
                cache.mediaName = it.getString(1)
                cache.downloadState = it.getString(2)
                cache.path = it.getString(3)
                cache
            }

    companion object {
        private var instance: DBManage? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DBManage {
            // one per application context (a test's new application gets its own database)
            if (instance?.context !== context.applicationContext) instance = DBManage(context.applicationContext)
            return instance!!
        }
    }
}
