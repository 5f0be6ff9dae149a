// Small replacement for the async HTTP client library's request handle (obfuscated com.c.a.a.l),
// written from the app's calls: finished/cancelled state and cancel.
package com.c.a.a;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

public class l {

    private volatile boolean finished;
    private volatile boolean cancelled;
    private volatile Future<?> future;
    private volatile HttpURLConnection connection;

    /** True once the request has finished. */
    public boolean a() {
        return finished;
    }

    /** True once the request was cancelled. */
    public boolean b() {
        return cancelled;
    }

    /** Cancels the request; no further callbacks are delivered. False if it was already over. */
    public boolean a(boolean mayInterruptIfRunning) {
        if (finished || cancelled) {
            return false;
        }
        cancelled = true;
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
        }
        HttpURLConnection conn = connection;
        if (conn != null && mayInterruptIfRunning) {
            conn.disconnect();
        }
        return true;
    }

    void setFuture(Future<?> future) {
        this.future = future;
    }

    void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    void setFinished() {
        finished = true;
    }
}
