/* Stand-in for Fabric's concurrency helpers (not served): hands on to Android's own pool. */
package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.Executor;

public class AsyncTask {
    public static final Executor THREAD_POOL_EXECUTOR = android.os.AsyncTask.THREAD_POOL_EXECUTOR;
}
