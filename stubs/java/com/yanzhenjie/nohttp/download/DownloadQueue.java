// Stand-in for NoHttp's DownloadQueue (not served for android.support): downloads files one after
// another on a worker thread, reporting to each DownloadListener on the main thread.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * onCancel is never called, as this queue has no cancel methods; NoHttp's queue can cancel
 * downloads, which then end with onCancel.
 */
public class DownloadQueue {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    /**
     * One worker thread, so downloads never overlap; NoHttp's queue runs as many at once as the
     * thread pool size it is given.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DownloadQueue() {
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(what, request, listener);
            }
        });
    }

    private void download(final int what, DownloadRequest request, final DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Response response = null;
        try {
            response = NoHttp.getInitializeConfig().getNetworkExecutor().execute(request.url, request.method, null);
            if (!response.isSuccessful()) {
                throw new IOException("The server answered " + response.code() + " for " + request.url);
            }
            File folder = new File(request.fileFolder);
            folder.mkdirs();
            final File file = new File(folder, fileName(response));
            if (file.exists()) {
                if (!request.deleteOld) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, file.getAbsolutePath());
                        }
                    });
                    return;
                }
                file.delete();
            }
            final Headers headers = new Headers();
            headers.putAll(response.headers().toMultimap());
            final long allCount = Math.max(response.body().contentLength(), 0);
            main.post(new Runnable() {
                @Override
                public void run() {
                    // isResume is always false and rangeSize 0, as nothing is resumed; NoHttp
                    // reports a resumed download with true and the bytes already saved.
                    listener.onStart(what, false, 0, headers, allCount);
                }
            });
            // Written under a temporary name, so only a complete file carries the final one.
            File temp = new File(folder, file.getName() + ".nohttp");
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                long startTime = SystemClock.elapsedRealtime();
                long count = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    count += read;
                    final int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long fileCount = count;
                        final long speed = count * 1000 / Math.max(1, SystemClock.elapsedRealtime() - startTime);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, progress, fileCount, speed);
                            }
                        });
                    }
                }
            } finally {
                out.close();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(what, file.getAbsolutePath());
                }
            });
        } catch (Exception e) {
            final Exception error = OkHttpNetworkExecutor.toError(e);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadError(what, error);
                }
            });
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private static String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher matcher = FILE_NAME.matcher(disposition);
            if (matcher.find()) {
                return new File(matcher.group(1).trim()).getName();
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        return name.isEmpty() ? "download" : name;
    }
}
