// Small replacement for the async HTTP client library's client (obfuscated com.c.a.a.a_2), written
// from the app's calls: POSTs a form with HttpURLConnection on a worker thread, retries after
// connection errors, and hands the results to the response handler on the main thread.
package com.c.a.a;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class a_2 {

    private int maxRetries = 5;
    private int retrySleepMillis = 1500;
    private int timeoutMillis = 10 * 1000;

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http-client");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Retries after a connection error, and the pause before each retry in ms. */
    public void a(int retries, int sleepMillis) {
        maxRetries = retries;
        retrySleepMillis = sleepMillis;
    }

    /** Connect and read timeout in ms. */
    public void a(int timeout) {
        timeoutMillis = timeout;
    }

    /** POSTs params as a url-encoded form to url. */
    public l a(Context context, final String url, final m_2 params, final c_2 handler) {
        final l request = new l();
        final int retries = maxRetries;
        final int sleep = retrySleepMillis;
        final int timeout = timeoutMillis;
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                execute(request, url, params, handler, retries, sleep, timeout);
            }
        }));
        return request;
    }

    private void execute(final l request, String url, m_2 params, final c_2 handler,
                         int retries, int sleep, int timeout) {
        handler.post(request, new Runnable() {
            @Override
            public void run() {
                handler.a();
            }
        });
        byte[] body;
        try {
            body = (params == null ? "" : params.a()).getBytes("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (int attempt = 0; ; attempt++) {
            try {
                send(request, url, body, handler, timeout);
                break;
            } catch (final IOException e) {
                if (request.b()) {
                    return;
                }
                if (attempt >= retries) {
                    handler.post(request, new Runnable() {
                        @Override
                        public void run() {
                            handler.a(0, null, null, e);
                        }
                    });
                    break;
                }
                handler.post(request, new Runnable() {
                    @Override
                    public void run() {
                        handler.c();
                    }
                });
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
        request.setFinished();
        handler.post(request, new Runnable() {
            @Override
            public void run() {
                handler.b();
            }
        });
    }

    private void send(l request, String url, byte[] body, final c_2 handler, int timeout)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        request.setConnection(conn);
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();

            final int status = conn.getResponseCode();
            List<Header> headerList = new ArrayList<Header>();
            for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
                if (field.getKey() == null) {
                    continue; // the status line
                }
                for (String value : field.getValue()) {
                    headerList.add(new BasicHeader(field.getKey(), value));
                }
            }
            final Header[] headers = headerList.toArray(new Header[headerList.size()]);
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            final byte[] data = in == null ? null : read(request, in, conn.getContentLength(), handler);
            if (status >= 300) {
                handler.post(request, new Runnable() {
                    @Override
                    public void run() {
                        handler.a(status, headers, data, new IOException("HTTP " + status));
                    }
                });
            } else {
                handler.post(request, new Runnable() {
                    @Override
                    public void run() {
                        handler.a(status, headers, data);
                    }
                });
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Reads the body, reporting progress in percent when the length is known. */
    private byte[] read(l request, InputStream in, int length, final c_2 handler) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int total = 0;
        int lastPercent = -1;
        try {
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
                total += n;
                if (length > 0) {
                    final int percent = (int) (100L * total / length);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.post(request, new Runnable() {
                            @Override
                            public void run() {
                                handler.a(percent);
                            }
                        });
                    }
                }
            }
        } finally {
            in.close();
        }
        return buffer.toByteArray();
    }
}
