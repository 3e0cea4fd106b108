// Stand-in for the Aliyun VOD SDK's download manager: downloads the media file of a vid from the app's server over HTTP
// into <downloadDir>/<vid>.mp4, one at a time on a background thread; listeners are called on that thread.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.publics.library.http.HttpUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final List<AliyunDownloadInfoListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "aliyun-download");
        t.setDaemon(true);
        return t;
    });
    private final OkHttpClient client = new OkHttpClient();
    private String downloadDir;

    private AliyunDownloadManager() { }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) instance = new AliyunDownloadManager();
        return instance;
    }

    public void setDownloadDir(String dir) { downloadDir = dir; }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) { listeners.add(listener); }

    /** Reports onPrepared with one media info (vid, quality of the auth). */
    public void prepareDownloadMedia(AliyunPlayAuth auth) {
        worker.execute(() -> {
            AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
            info.setVid(auth.getVid());
            info.setQuality(auth.getQuality());
            info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
            for (AliyunDownloadInfoListener l : listeners) l.onPrepared(Collections.singletonList(info));
        });
    }

    /** Queues the media; startDownloadMedia downloads it. */
    public void addDownloadMedia(AliyunDownloadMediaInfo info) { info.setStatus(AliyunDownloadMediaInfo.Status.Wait); }

    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        worker.execute(() -> download(info));
    }

    private void download(AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        for (AliyunDownloadInfoListener l : listeners) l.onStart(info);
        // Fetches the file by vid from the app's server and never reads the auth's playAuth, where
        // the SDK downloads from Aliyun VOD using the play auth.
        String url = HttpUtils.getBaseUrl() + String.format(HttpUtils.AddressUrl.GET_MEDIA_FILE, info.getVid());
        File file = new File(downloadDir, info.getVid() + ".mp4");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                fail(info, response.code(), "HTTP " + response.code());
                return;
            }
            ResponseBody body = response.body();
            long total = body.contentLength(), done = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != info.getProgress()) {
                        info.setProgress(percent);
                        for (AliyunDownloadInfoListener l : listeners) l.onProgress(info, percent);
                    }
                }
            }
        } catch (IOException e) {
            file.delete();
            fail(info, -1, String.valueOf(e.getMessage()));
            return;
        }
        info.setProgress(100);
        info.setSavePath(file.getPath());
        info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
        for (AliyunDownloadInfoListener l : listeners) l.onCompletion(info);
    }

    private void fail(AliyunDownloadMediaInfo info, int code, String msg) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Error);
        for (AliyunDownloadInfoListener l : listeners) l.onError(info, code, msg);
    }
}
