// Stand-in for NoHttp's DownloadRequest (not served for android.support): a file to fetch into a
// folder, named by the server (Content-Disposition) or else by the URL's last path segment.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;

public class DownloadRequest {

    final String url;
    final RequestMethod method;
    final String fileFolder;
    final boolean deleteOld;

    /**
     * isRange asks to resume a partial download; the app passes false, and this stand-in always
     * downloads from the start. With isDeleteOld false, a file already there counts as downloaded.
     */
    public DownloadRequest(String url, RequestMethod method, String fileFolder, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.fileFolder = fileFolder;
        this.deleteOld = isDeleteOld;
    }
}
