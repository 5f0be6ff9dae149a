// Small replacement for the async HTTP client library's response handler (obfuscated com.c.a.a.c_2),
// written from the app's calls. The client calls the send methods from its worker thread; every
// callback runs on the main thread.
package com.c.a.a;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

public abstract class c_2 {

    /**
     * Always the main looper here, while AsyncHttpResponseHandler posts to the looper of the
     * thread that created it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Success: HTTP status, response headers and body. */
    public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

    /** Failure: HTTP status (0 when no response came), headers and body if any, and the cause. */
    public abstract void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    /** Request started. */
    public void a() {
    }

    /** Request finished, after success or failure. */
    public void b() {
    }

    /** Request is being retried after a connection error. */
    public void c() {
    }

    /** Response download progress in percent. */
    public void a(int progress) {
    }

    void post(final l request, final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is delivered once the request is cancelled.
                if (!request.b()) {
                    callback.run();
                }
            }
        });
    }
}
