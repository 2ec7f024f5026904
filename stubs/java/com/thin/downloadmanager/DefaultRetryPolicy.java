// Stand-in for the ThinDownloadManager library (com.thin.downloadmanager), which is not served:
// how often a failed download is tried again and with what timeout.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {

    /** Connect and read timeout of the first try, in milliseconds. */
    private static final int INITIAL_TIMEOUT_MS = 5000;
    /** Tries after the first one. */
    private static final int MAX_RETRIES = 2;
    /** Each retry's timeout is the previous one times this. */
    private static final float BACKOFF_MULTIPLIER = 2f;

    private int currentTimeoutMs = INITIAL_TIMEOUT_MS;
    private int retryCount;

    public DefaultRetryPolicy() {
    }

    int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /** Whether one more try is allowed; if so, counts it and lengthens the timeout. */
    boolean retry() {
        if (retryCount >= MAX_RETRIES) {
            return false;
        }
        retryCount++;
        currentTimeoutMs = (int) (currentTimeoutMs * BACKOFF_MULTIPLIER);
        return true;
    }
}
