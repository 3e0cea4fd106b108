// Stand-in for the Tencent LiteAV super player view (a renderer, not rebuilt): keeps and shows what it was asked to play, reports state.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();
        void onStopFullScreenPlay();
        void onClickFloatCloseBtn();
        void onClickSmallReturnBtn();
        void onStartFloatWindowPlay();
    }
    public interface OnVideoPlayFinishListener { void onFinished(); }
    public interface OnVideoPlayBeginListener { void onBegin(); }

    /** playState: 0 idle, 1 playing, 2 paused. playMode: 1 window, 2 fullscreen, 3 float. */
    private int playState = 0, playMode = 1;
    private final TextView textView, fullScreenButton;
    private OnSuperPlayerViewCallback callback;
    private OnVideoPlayFinishListener finishListener;
    private OnVideoPlayBeginListener beginListener;

    public SuperPlayerView(Context context) { this(context, null); }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setOnClickListener(v -> { if (playState != 0) playState = 3 - playState; }); // the play/pause control
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreenButton = new TextView(context);
        fullScreenButton.setText("全屏");
        fullScreenButton.setTextColor(Color.WHITE);
        fullScreenButton.setOnClickListener(v -> requestPlayMode(playMode == 2 ? 1 : 2));
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    /**
     * Only joins the model's non-empty title, URL, file id and sign as text and sets playState to
     * 1; the SDK's view starts playing the URL or file id instead.
     */
    public void playWithModel(SuperPlayerModel model) {
        StringBuilder s = new StringBuilder();
        for (String part : new String[]{model.title, model.url,
                model.videoId == null ? null : model.videoId.fileId, model.videoId == null ? null : model.videoId.pSign})
            if (!TextUtils.isEmpty(part)) s.append(s.length() > 0 ? "\n" : "").append(part);
        textView.setText(s);
        playState = 1;
        if (beginListener != null) beginListener.onBegin();
    }

    /** The renderer reports the end of the media. */
    public void finishPlay() {
        playState = 0;
        if (finishListener != null) finishListener.onFinished();
    }

    /** Page lifecycle: nothing renders here, and like the SDK's view these keep playState (the user's play/pause). */
    public void onPause() { }

    public void onResume() { }

    public void resetPlayer() { resetPlayer(""); }

    public void resetPlayer(String title) {
        playState = 0;
        textView.setText(title);
    }

    /** Frees the controls; nothing is held by this stand-in. */
    public void release() { }

    public int getPlayState() { return playState; }

    public int getPlayMode() { return playMode; }

    /**
     * Only stores the mode, relabels the button and calls the callback; the SDK's view also
     * resizes the player for fullscreen or a float window.
     */
    public void requestPlayMode(int mode) {
        int old = playMode;
        if (mode == old) return;
        playMode = mode;
        fullScreenButton.setText(mode == 2 ? "退出全屏" : "全屏");
        if (callback == null) return;
        if (mode == 2) callback.onStartFullScreenPlay();
        else if (mode == 3) callback.onStartFloatWindowPlay();
        else if (old == 2) callback.onStopFullScreenPlay();
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) { this.callback = callback; }

    public void setPlayFinishListener(OnVideoPlayFinishListener l) { finishListener = l; }

    public void setVideoPlayBeginListener(OnVideoPlayBeginListener l) { beginListener = l; }

    public void showFullScreenButton() { fullScreenButton.setVisibility(VISIBLE); }

    public void hiddenFullScreenButton() { fullScreenButton.setVisibility(GONE); }
}
