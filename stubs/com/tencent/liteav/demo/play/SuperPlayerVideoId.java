// Stand-in for the Tencent LiteAV super player's VOD file id and play sign.
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
