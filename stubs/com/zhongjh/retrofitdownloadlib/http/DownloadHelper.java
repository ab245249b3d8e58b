// Replacement for the retrofitdownloadlib library (com.zhongjh.retrofitdownloadlib), which is not
// served: downloads a URL into a file over OkHttp and reports start, progress, end or failure to
// the listener on the main thread.
package com.zhongjh.retrofitdownloadlib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call call;

    public DownloadHelper(DownloadListener listener) {
        this.listener = listener;
    }

    /** Saves url as dir/name; a failed download leaves no file behind. */
    public void downloadFile(String url, String dir, String name) {
        dispose();
        listener.onStartDownload();
        final File file = new File(dir, name);
        try {
            call = CLIENT.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            listener.onFail(e);
            return;
        }
        final Call current = call;
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(current, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int last = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != last) {
                                last = percent;
                                post(current, () -> listener.onProgress(percent));
                            }
                        }
                    }
                    post(current, () -> listener.onFinishDownload(file));
                } catch (IOException e) {
                    file.delete();
                    fail(current, e);
                }
            }
        });
    }

    private void fail(Call current, Throwable e) {
        post(current, () -> listener.onFail(e));
    }

    /** Drops what a call that was disposed of would still report. */
    private void post(Call current, Runnable runnable) {
        mainHandler.post(() -> {
            if (!current.isCanceled()) {
                runnable.run();
            }
        });
    }

    /** Cancels the running download; the listener hears nothing more of it. */
    public void dispose() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
