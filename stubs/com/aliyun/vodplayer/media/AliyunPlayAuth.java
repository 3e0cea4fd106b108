// Stand-in for the Aliyun VOD SDK's play-auth source (video id, quality, auth token).
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private String vid, quality, playAuth;

    public String getVid() { return vid; }

    public String getQuality() { return quality; }

    public String getPlayAuth() { return playAuth; }

    public static class AliyunPlayAuthBuilder {
        private final AliyunPlayAuth auth = new AliyunPlayAuth();

        public void setVid(String vid) { auth.vid = vid; }

        public void setQuality(String quality) { auth.quality = quality; }

        public void setPlayAuth(String playAuth) { auth.playAuth = playAuth; }

        public AliyunPlayAuth build() { return auth; }
    }
}
