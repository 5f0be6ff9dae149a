package com.lorlatra.app.display;

import android.os.Handler;
import android.os.Looper;

import com.lorlatra.app.image.FormUploader;
import com.lorlatra.app.model.FormFile;
import com.lorlatra.app.util2.Logger;

import java.io.File;
import java.util.Map;

/**
 * Sends one file as a multipart form POST on a background thread and reports to the callback on
 * the main thread. The shared instance keeps one callback: the one set when upload is called.
 */
public class NetworkClient {
    private static NetworkClient instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultCallback callback;

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The result code is 1 with the reply body when the server answered 200 or 201, and 0 with a
     * null body otherwise.
     */
    public void upload(final String filePath, final String formName, final String url,
                       final Map<String, String> params) {
        // Captured now, so a setCallback made while this upload runs does not redirect its result.
        final ResultCallback target = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    File file = new File(filePath);
                    body = FormUploader.upload(url, params, new FormFile(formName, file.getName(), file, null));
                } catch (Exception e) {
                    Logger.error(e.toString());
                }
                final String resultBody = body;
                // Success means only that a body came back; its content is not checked here.
                final int resultCode = body != null ? 1 : 0;
                // Callbacks run on the main thread, so they may touch views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback set at upload time, the result is dropped.
                        if (target == null) {
                            return;
                        }
                        // onProgress is called once, with 100, and only on success.
                        if (resultCode == 1) {
                            target.onProgress(100);
                        }
                        target.onResult(resultCode, resultBody);
                        target.onFinish(resultCode);
                    }
                });
            }
        }).start();
    }

    public interface ResultCallback {
        void onProgress(int percent);

        void onResult(int resultCode, String resultBody);

        void onFinish(int resultCode);
    }
}
