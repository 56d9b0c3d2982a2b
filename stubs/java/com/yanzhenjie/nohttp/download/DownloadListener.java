// Stand-in for NoHttp's DownloadListener (not served for android.support): the progress of one
// download, reported on the main thread.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /** allCount is the file's size in bytes, 0 when the server does not say. */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /** progress is 0..100; fileCount the bytes written so far; speed in bytes per second. */
    void onProgress(int what, int progress, long fileCount, long speed);

    /** filePath is the absolute path of the finished file. */
    void onFinish(int what, String filePath);

    void onCancel(int what);
}
