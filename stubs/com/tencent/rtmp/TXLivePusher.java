// Stand-in for the Tencent LiteAV live pusher (a device, not rebuilt): keeps the URL it pushes to and its pushing state, shows them in the preview.
package com.tencent.rtmp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TXLivePusher {
    private final Context context;
    private ViewGroup preview;
    private TextView status;
    private String pushUrl;
    private boolean pushing;

    public TXLivePusher(Context context) { this.context = context; }

    public void startCameraPreview(View previewView) {
        if (previewView instanceof ViewGroup) {
            preview = (ViewGroup) previewView;
            status = new TextView(context);
            preview.addView(status);
            show();
        }
    }

    /** Returns 0 when pushing starts, -1 for an empty URL. */
    public int startPusher(String url) {
        if (url == null || url.isEmpty()) return -1;
        pushUrl = url;
        pushing = true;
        show();
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        show();
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        if (preview != null) preview.removeView(status);
        preview = null;
        status = null;
    }

    public boolean isPushing() { return pushing; }

    private void show() {
        if (status != null) status.setText(pushing ? "推流中: " + pushUrl : "未推流");
    }
}
