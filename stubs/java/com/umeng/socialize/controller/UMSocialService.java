// Stand-in for Umeng social sharing's UMSocialService: no platform clients are rebuilt, so the
// share board is the system share chooser (Intent.ACTION_SEND with the last content's text and
// link). The listener gets onStart, then onComplete on the main thread with the board's first
// platform and 200 when the chooser opened (-1 when it could not).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private BaseShareContent content;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        this.content = content;
    }

    public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        String text = "";
        String title = "";
        if (content != null) {
            text = content.getShareContent() == null ? "" : content.getShareContent();
            String url = content.getTargetUrl();
            if (!TextUtils.isEmpty(url) && !text.contains(url)) {
                text = text.length() == 0 ? url : text + " " + url;
            }
            title = content.getTitle() == null ? "" : content.getTitle();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        int code;
        try {
            activity.startActivity(Intent.createChooser(send, title));
            // Only means the chooser opened; Umeng's 200 means the post succeeded.
            code = 200;
        } catch (Exception e) {
            code = -1;
        }
        final int eCode = code;
        SHARE_MEDIA[] platforms = config.getPlatforms();
        final SHARE_MEDIA platform = platforms.length > 0 ? platforms[0] : null;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(platform, eCode, new SocializeEntity());
                }
            });
        }
    }
}
