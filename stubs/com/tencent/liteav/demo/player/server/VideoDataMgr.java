// Stand-in for the Tencent LiteAV player demo's video info manager: holds the info-list listener (no VOD server here).
package com.tencent.liteav.demo.player.server;

public class VideoDataMgr {
    public interface GetVideoInfoListListener { }

    private static final VideoDataMgr INSTANCE = new VideoDataMgr();
    private GetVideoInfoListListener listener;

    public static VideoDataMgr getInstance() { return INSTANCE; }

    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) { this.listener = listener; }
}
