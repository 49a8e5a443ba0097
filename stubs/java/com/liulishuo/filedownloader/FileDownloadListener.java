// Stand-in for FileDownloader (com.liulishuo.filedownloader), written for this project: only the
// members the app calls. The library's own download service cannot run under Robolectric.
// Callbacks come on the main looper, in order: pending, connected, progress..., blockComplete,
// completed; or error / paused; retry before each automatic retry; warn when the same url and
// path are already downloading.
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {

    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected void blockComplete(BaseDownloadTask task) {
    }

    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    protected abstract void warn(BaseDownloadTask task);
}
