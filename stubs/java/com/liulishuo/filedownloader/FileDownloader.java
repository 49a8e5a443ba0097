// Stand-in for FileDownloader (com.liulishuo.filedownloader), written for this project: only the
// members the app calls. The library's download service cannot be bound under Robolectric; here
// each download runs over HttpURLConnection on a background thread, and its callbacks come on the
// main looper. Tasks put in the queue with asInQueueTask().enqueue() wait until
// start(listener, isSerial) starts those with that listener, one after another or all at once.
package com.liulishuo.filedownloader;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    /**
     * The pool has no upper bound, so a parallel start runs every task at the same time, while the
     * library caps concurrent downloads at three by default.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FileDownloader");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Tasks enqueued and not started yet. */
    private final List<BaseDownloadTask> queue = new ArrayList<>();
    /** Tasks started and not over yet. */
    private final List<BaseDownloadTask> running = new ArrayList<>();

    /** Nothing needs setting up here; kept because the app's Application calls it. */
    public static void setup(Context context) {
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(this, url);
    }

    public boolean start(FileDownloadListener listener, boolean isSerial) {
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        synchronized (this) {
            Iterator<BaseDownloadTask> it = queue.iterator();
            while (it.hasNext()) {
                BaseDownloadTask task = it.next();
                if (task.getListener() == listener) {
                    it.remove();
                    tasks.add(task);
                    running.add(task);
                }
            }
        }
        if (tasks.isEmpty()) {
            return false;
        }
        if (isSerial) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    for (BaseDownloadTask task : tasks) {
                        task.runDownload();
                    }
                }
            });
        } else {
            for (BaseDownloadTask task : tasks) {
                execute(task);
            }
        }
        return true;
    }

    public void pauseAll() {
        List<BaseDownloadTask> waiting;
        List<BaseDownloadTask> started;
        synchronized (this) {
            waiting = new ArrayList<>(queue);
            queue.clear();
            started = new ArrayList<>(running);
        }
        for (BaseDownloadTask task : waiting) {
            task.pause();
            task.notifyPaused(0, 0);
        }
        for (BaseDownloadTask task : started) {
            task.pause();
        }
    }

    synchronized void enqueue(BaseDownloadTask task) {
        queue.add(task);
    }

    void startNow(BaseDownloadTask task) {
        synchronized (this) {
            running.add(task);
        }
        execute(task);
    }

    private void execute(final BaseDownloadTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.runDownload();
            }
        });
    }

    /**
     * Marks the task as downloading; false when another task is already downloading the same url
     * to the same path.
     */
    synchronized boolean claim(BaseDownloadTask task) {
        for (BaseDownloadTask other : running) {
            if (other != task && other.isActive() && other.sameTarget(task)) {
                return false;
            }
        }
        task.setActive(true);
        return true;
    }

    synchronized void over(BaseDownloadTask task) {
        running.remove(task);
    }
}
