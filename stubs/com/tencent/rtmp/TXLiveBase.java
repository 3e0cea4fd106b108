// Stand-in for the Tencent LiteAV SDK base: keeps the app id it is given.
package com.tencent.rtmp;

public class TXLiveBase {
    private static String appId;

    public static void setAppID(String id) { appId = id; }
}
