// Stand-in for the ThinDownloadManager library (com.thin.downloadmanager), which is not served:
// what a download reports, on the main thread.
package com.thin.downloadmanager;

public interface DownloadStatusListenerV1 {

    /** The whole file is at the destination. */
    void onDownloadComplete(DownloadRequest downloadRequest);

    /**
     * The download stopped for good; errorCode is one of ThinDownloadManager's ERROR_ codes, and the
     * destination file is removed.
     */
    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    /**
     * Some more bytes are written. progress is downloadedBytes * 100 / totalBytes; when the server
     * gives no length, totalBytes and progress are -1.
     */
    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
