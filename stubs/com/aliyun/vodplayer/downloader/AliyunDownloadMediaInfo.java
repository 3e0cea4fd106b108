// Stand-in for the Aliyun VOD SDK's download item: what is downloaded, where to, and how far.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {
    public enum Status { Idle, Prepare, Wait, Start, Stop, Complete, Error }

    private String vid, quality, title, savePath;
    private Status status = Status.Idle;
    private int progress;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getQuality() { return quality; }
    public void setQuality(String quality) { this.quality = quality; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSavePath() { return savePath; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
}
