// Replacement for the retrofitdownloadlib library (com.zhongjh.retrofitdownloadlib), which is not
// served: what a download reports, on the main thread.
package com.zhongjh.retrofitdownloadlib.http;

import java.io.File;

public interface DownloadListener {
    void onStartDownload();

    /** Percent done, 0 to 100. */
    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(Throwable ex);
}
