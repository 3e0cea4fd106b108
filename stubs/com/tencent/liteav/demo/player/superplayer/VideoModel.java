// Stand-in for the Tencent LiteAV player demo's video description (travels in an Intent).
package com.tencent.liteav.demo.player.superplayer;

import java.io.Serializable;
import java.util.List;

public class VideoModel implements Serializable {
    public int appid;
    public String fileid, sign, title;
    public int duration;
    public String placeholderImage, videoURL;
    public List<VideoPlayerURL> multiVideoURLs;

    public static class VideoPlayerURL implements Serializable {
        public String title, url;
    }
}
