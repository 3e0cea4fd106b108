// Stand-in for the Tencent LiteAV super player's play model: what SuperPlayerView is asked to play.
package com.tencent.liteav.demo.play;

import java.util.List;

public class SuperPlayerModel {
    public int appId;
    public String title = "";
    public String url = "";
    public List<SuperPlayerURL> multiURLs;
    public SuperPlayerVideoId videoId;

    public static class SuperPlayerURL {
        public String url, qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
