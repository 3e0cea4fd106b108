// Stand-in for the Aliyun VOD player view (a renderer, not rebuilt): nothing is played in it.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AliyunVodPlayerView extends FrameLayout {
    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public AliyunVodPlayerView(Context context) { super(context); }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Playback position in ms; nothing plays in this stand-in. */
    public int getCurrentPosition() { return 0; }

    public void pause() { }

    /** There is no control bar in this stand-in. */
    public void setControlBarCanShow(boolean show) { }

    public void setEnabledPlayerControl(boolean enabled) { setEnabled(enabled); }
}
