/*
 * Plain mutable holder for one cached lesson's columns. Every field has a getter and a setter with
 * no checks, so any value, null included, is stored as given. DBManage writes all nine fields to a
 * row, and getMediaCache fills only the ids, vid, name, state and path.
 */
package com.braravel.wayk.media;

/**
 * A cached lesson: the row the offline cache keeps per course lesson. downloadState is the downloader's status name.
 */
public class FileCache {
    private String courseId;
    private String coverImage;
    private String downloadState;
    /**
     * Unset ints are 0, which is also what a lesson read back by getMediaCache carries for
     * duration and mediaType.
     */
    private int duration;
    private String mediaId;
    private String mediaName;
    private int mediaType;
    private String vid;
    private String path;

    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getCoverImage() { return coverImage; }
    public void setCoverImage(String coverImage) { this.coverImage = coverImage; }
    public String getDownloadState() { return downloadState; }
    public void setDownloadState(String downloadState) { this.downloadState = downloadState; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public String getMediaName() { return mediaName; }
    public void setMediaName(String mediaName) { this.mediaName = mediaName; }
    public int getMediaType() { return mediaType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
