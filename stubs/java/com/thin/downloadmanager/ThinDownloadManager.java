// Stand-in for the ThinDownloadManager library (com.thin.downloadmanager), which is not served:
// runs download requests one at a time on a worker thread (waiting ones by priority, then in the
// order added), fetching each URL with HttpURLConnection into its destination file, trying again
// as its retry policy allows after network errors and 5xx answers, and reporting progress, success
// or failure to the request's listener on the main thread.
package com.thin.downloadmanager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    /** The request's URL is not http or https. */
    public static final int ERROR_MALFORMED_URI = 1;
    /** The destination is missing or can't be written. */
    public static final int ERROR_FILE = 2;
    /** The connection failed, timed out or broke off, on every try. */
    public static final int ERROR_NETWORK = 3;
    /** The server answered with a status other than 2xx. */
    public static final int ERROR_HTTP_STATUS = 4;

    private static final int BUFFER_SIZE = 8192;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** One worker thread, which ends after a while without requests. */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    public ThinDownloadManager() {
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the request and returns its id in this manager. */
    public int add(DownloadRequest request) {
        // Once queued, a request can't be withdrawn: this stub has no cancel, cancelAll or
        // release, all of which the library's manager offers.
        int id = nextId.getAndIncrement();
        executor.execute(new Download(request, id));
        return id;
    }

    /** A failure of one try; retryable ones may be tried again. */
    private static class DownloadError extends Exception {
        final int code;
        final boolean retryable;

        DownloadError(int code, String message, boolean retryable) {
            super(message);
            this.code = code;
            this.retryable = retryable;
        }
    }

    private class Download implements Runnable, Comparable<Download> {
        private final DownloadRequest request;
        private final int id;

        Download(DownloadRequest request, int id) {
            this.request = request;
            this.id = id;
        }

        @Override
        public int compareTo(Download other) {
            int byPriority = other.request.getPriority().compareTo(request.getPriority());
            return byPriority != 0 ? byPriority : Integer.compare(id, other.id);
        }

        @Override
        public void run() {
            Uri uri = request.getUri();
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                fail(null, ERROR_MALFORMED_URI, "Not an http(s) URL: " + uri);
                return;
            }
            Uri destination = request.getDestinationURI();
            String path = destination == null ? null : destination.getPath();
            if (path == null || path.isEmpty()) {
                fail(null, ERROR_FILE, "No destination path");
                return;
            }
            File file = new File(path);
            DefaultRetryPolicy retryPolicy = request.getRetryPolicy();
            while (true) {
                try {
                    fetch(new URL(uri.toString()), file, retryPolicy.getCurrentTimeout());
                    report(new Runnable() {
                        @Override
                        public void run() {
                            request.getStatusListener().onDownloadComplete(request);
                        }
                    });
                    return;
                } catch (IOException e) {
                    fail(file, ERROR_MALFORMED_URI, e.toString());
                    return;
                } catch (DownloadError e) {
                    if (!e.retryable || !retryPolicy.retry()) {
                        fail(file, e.code, e.getMessage());
                        return;
                    }
                }
            }
        }

        /** One try: writes the body of url into file. */
        private void fetch(URL url, File file, int timeoutMs) throws IOException, DownloadError {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                int status;
                try {
                    status = connection.getResponseCode();
                } catch (IOException e) {
                    throw new DownloadError(ERROR_NETWORK, e.toString(), true);
                }
                if (status < 200 || status >= 300) {
                    throw new DownloadError(ERROR_HTTP_STATUS,
                            "HTTP " + status + " " + connection.getResponseMessage(), status >= 500);
                }
                long total = connection.getContentLengthLong();
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                OutputStream out;
                try {
                    out = new FileOutputStream(file);
                } catch (IOException e) {
                    throw new DownloadError(ERROR_FILE, e.toString(), false);
                }
                long downloaded = 0;
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int lastProgress = -2;
                    while (true) {
                        int read;
                        try {
                            read = in.read(buffer);
                        } catch (IOException e) {
                            throw new DownloadError(ERROR_NETWORK, e.toString(), true);
                        }
                        if (read == -1) {
                            break;
                        }
                        try {
                            out.write(buffer, 0, read);
                        } catch (IOException e) {
                            throw new DownloadError(ERROR_FILE, e.toString(), false);
                        }
                        downloaded += read;
                        int progress = total > 0 ? (int) (downloaded * 100 / total) : -1;
                        // Known lengths report each new percent, unknown ones every block.
                        if (progress != lastProgress || total <= 0) {
                            lastProgress = progress;
                            reportProgress(total, downloaded, progress);
                        }
                    }
                } catch (IOException e) {
                    throw new DownloadError(ERROR_NETWORK, e.toString(), true);
                } finally {
                    try {
                        out.close();
                    } catch (IOException e) {
                        throw new DownloadError(ERROR_FILE, e.toString(), false);
                    }
                }
                if (total >= 0 && downloaded != total) {
                    throw new DownloadError(ERROR_NETWORK,
                            "Got " + downloaded + " of " + total + " bytes", true);
                }
            } finally {
                connection.disconnect();
            }
        }

        private void reportProgress(final long total, final long downloaded, final int progress) {
            report(new Runnable() {
                @Override
                public void run() {
                    request.getStatusListener().onProgress(request, total, downloaded, progress);
                }
            });
        }

        /** Removes what was written of file, if any, and reports the failure. */
        private void fail(File file, final int code, final String message) {
            if (file != null) {
                file.delete();
            }
            report(new Runnable() {
                @Override
                public void run() {
                    request.getStatusListener().onDownloadFailed(request, code, message);
                }
            });
        }

        /** Runs a report on the main thread, if the request has a listener. */
        private void report(Runnable report) {
            if (request.getStatusListener() != null) {
                mainHandler.post(report);
            }
        }
    }
}
