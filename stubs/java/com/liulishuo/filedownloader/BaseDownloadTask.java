// Stand-in for FileDownloader (com.liulishuo.filedownloader), written for this project: only the
// members the app calls. One download of a url to a file path, written first to "<path>.temp"
// and renamed when complete. Without setForceReDownload(true) an existing file at the path counts
// as already downloaded (blockComplete and completed at once).
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseDownloadTask {

    public interface InQueueTask {
        int enqueue();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger IDS = new AtomicInteger();

    private final FileDownloader downloader;
    private final String url;
    /**
     * A fresh number for each task object. The library derives the id from the url and path, so
     * two tasks for the same target share an id there but not here.
     */
    private final int id = IDS.incrementAndGet();
    private String path;
    private boolean forceReDownload;
    private FileDownloadListener listener;
    private int callbackProgressTimes = 100;
    private int autoRetryTimes;
    private int soFarBytes;
    private volatile boolean paused;
    private volatile boolean active;

    BaseDownloadTask(FileDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setForceReDownload(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDownloadTask setCallbackProgressTimes(int callbackProgressTimes) {
        this.callbackProgressTimes = callbackProgressTimes;
        return this;
    }

    public BaseDownloadTask setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
        return this;
    }

    public int getCallbackProgressTimes() {
        return callbackProgressTimes;
    }

    public InQueueTask asInQueueTask() {
        return new InQueueTask() {
            @Override
            public int enqueue() {
                downloader.enqueue(BaseDownloadTask.this);
                return id;
            }
        };
    }

    /** Lets a task that is over be started again. */
    public boolean reuse() {
        // This always returns true and only clears the pause flag. The library returns false while
        // the task is still running, and resets the task's status when it reuses it.
        paused = false;
        return true;
    }

    public int start() {
        downloader.startNow(this);
        return id;
    }

    FileDownloadListener getListener() {
        return listener;
    }

    boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    boolean sameTarget(BaseDownloadTask other) {
        return url != null && url.equals(other.url) && path != null && path.equals(other.path);
    }

    void pause() {
        paused = true;
    }

    /** Runs the download on the calling (background) thread. */
    void runDownload() {
        try {
            if (paused) {
                notifyPaused(0, 0);
                return;
            }
            if (!downloader.claim(this)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.warn(BaseDownloadTask.this);
                        }
                    }
                });
                return;
            }
            download();
        } finally {
            active = false;
            downloader.over(this);
        }
    }

    private void download() {
        final File target = new File(path);
        if (!forceReDownload && target.isFile()) {
            complete();
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.pending(BaseDownloadTask.this, 0, 0);
                }
            }
        });
        File temp = new File(path + ".temp");
        int retried = 0;
        while (true) {
            soFarBytes = 0;
            try {
                if (fetch(target, temp)) {
                    complete();
                }
                return;
            } catch (final Throwable e) {
                // The partial file is deleted, so a retry or a later start downloads again from
                // byte 0. The library keeps the .temp file and resumes from where it stopped.
                temp.delete();
                if (!paused && retried < autoRetryTimes) {
                    final int retryingTimes = ++retried;
                    final int bytes = soFarBytes;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.retry(BaseDownloadTask.this, e, retryingTimes, bytes);
                            }
                        }
                    });
                    continue;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.error(BaseDownloadTask.this, e);
                        }
                    }
                });
                return;
            }
        }
    }

    /** One attempt; true when the file is in place, false when paused. */
    private boolean fetch(File target, File temp) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("download " + url + ": HTTP " + code);
            }
            final int total = connection.getContentLength();
            final String etag = connection.getHeaderField("ETag");
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.connected(BaseDownloadTask.this, etag, false, 0, total);
                    }
                }
            });
            File parent = temp.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            int reported = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while (!paused && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    soFarBytes += n;
                    // At most callbackProgressTimes progress calls, spread over the total.
                    if (total > 0 && callbackProgressTimes > 0 && reported < callbackProgressTimes
                            && (long) soFarBytes * callbackProgressTimes >= (long) (reported + 1) * total) {
                        reported++;
                        final int bytes = soFarBytes;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.progress(BaseDownloadTask.this, bytes, total);
                                }
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (paused) {
                temp.delete();
                notifyPaused(soFarBytes, total);
                return false;
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }

    private void complete() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Both callbacks run on the main thread here. The library calls blockComplete
                    // on its background thread before completed, so slow work put in blockComplete
                    // blocks the UI in this stub.
                    listener.blockComplete(BaseDownloadTask.this);
                    listener.completed(BaseDownloadTask.this);
                }
            }
        });
    }

    void notifyPaused(final int soFarBytes, final int totalBytes) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.paused(BaseDownloadTask.this, soFarBytes, totalBytes);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
