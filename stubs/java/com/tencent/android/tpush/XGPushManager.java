// Stand-in for Tencent XG push's XGPushManager (the push service is not rebuilt), written from
// the app's calls. Registration gives a per-install token; tag changes succeed; results go to
// the callback on the main thread and, as FEEDBACK broadcasts, to the app's XGPushBaseReceiver.
// Local notifications are kept and posted as Android notifications at their date and time
// (while the process lives); tapping one opens its activity, where onActivityStarted reports
// the click.
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class XGPushManager {

    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    static final String EXTRA_FEEDBACK = "xg.feedback";
    static final String EXTRA_CODE = "xg.code";
    static final String EXTRA_TOKEN = "xg.token";
    static final String EXTRA_ACCOUNT = "xg.account";
    static final String EXTRA_TAG = "xg.tag";
    static final String EXTRA_TITLE = "xg.title";
    static final String EXTRA_CONTENT = "xg.content";
    static final String EXTRA_CUSTOM = "xg.custom_content";
    static final String EXTRA_ACTION_TYPE = "xg.action_type";
    static final String EXTRA_CLICKED = "xg.clicked";
    static final int FEEDBACK_REGISTER = 1;
    static final int FEEDBACK_UNREGISTER = 2;
    static final int FEEDBACK_SET_TAG = 3;
    static final int FEEDBACK_DELETE_TAG = 4;
    static final int FEEDBACK_SHOWED = 5;
    static final int FEEDBACK_CLICKED = 6;

    private static final String CHANNEL_ID = "xg_local";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // Local notifications not yet shown, and the ids of those shown.
    static final List<XGLocalMessage> localMessages = new ArrayList<XGLocalMessage>();
    private static final List<Runnable> pending = new ArrayList<Runnable>();
    private static final List<Integer> shownIds = new ArrayList<Integer>();
    private static int nextId = 1;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registerPush(context, null, callback);
    }

    public static void registerPush(final Context context, String account, final XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        // Made on the device and kept in preferences, so it lasts per install; XG's token comes
        // from its server.
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        final String deviceToken = token;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Always success here; XG calls onFail when registration fails.
                if (callback != null) {
                    callback.onSuccess(deviceToken, 0);
                }
            }
        });
        Intent feedback = feedback(FEEDBACK_REGISTER);
        feedback.putExtra(EXTRA_TOKEN, token);
        feedback.putExtra(EXTRA_ACCOUNT, account);
        send(context, feedback);
    }

    public static void setTag(Context context, String tag) {
        send(context, feedback(FEEDBACK_SET_TAG).putExtra(EXTRA_TAG, tag));
    }

    public static void deleteTag(Context context, String tag) {
        send(context, feedback(FEEDBACK_DELETE_TAG).putExtra(EXTRA_TAG, tag));
    }

    public static void clearLocalNotifications(Context context) {
        for (Runnable r : pending) {
            handler.removeCallbacks(r);
        }
        pending.clear();
        localMessages.clear();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Integer id : shownIds) {
            nm.cancel(id);
        }
        shownIds.clear();
    }

    public static void addLocalNotification(final Context context, final XGLocalMessage message) {
        long when = System.currentTimeMillis();
        try {
            when = new SimpleDateFormat("yyyyMMddHHmm").parse(message.date + message.hour + message.min).getTime();
        } catch (Exception e) {
        }
        localMessages.add(message);
        final int id = nextId++;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                pending.remove(this);
                localMessages.remove(message);
                show(context, message, id);
            }
        };
        pending.add(show);
        handler.postDelayed(show, Math.max(0, when - System.currentTimeMillis()));
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.getBooleanExtra(EXTRA_CLICKED, false)) {
            return null;
        }
        intent.removeExtra(EXTRA_CLICKED);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM);
        send(activity, feedback(FEEDBACK_CLICKED).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_CUSTOM, custom)
                .putExtra(EXTRA_ACTION_TYPE, XGPushClickedResult.NOTIFACTION_CLICKED_TYPE));
        return new XGPushClickedResult(XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, title, content, custom);
    }

    public static void onActivityStoped(Activity activity) {
    }

    private static void show(Context context, XGLocalMessage message, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setAutoCancel(true);
        if (message.activity != null) {
            Intent open = new Intent().setClassName(context, message.activity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_CLICKED, true)
                    .putExtra(EXTRA_TITLE, message.title)
                    .putExtra(EXTRA_CONTENT, message.content)
                    .putExtra(EXTRA_CUSTOM, message.customContent);
            builder.setContentIntent(PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(id, builder.build());
        shownIds.add(id);
        send(context, feedback(FEEDBACK_SHOWED).putExtra(EXTRA_TITLE, message.title)
                .putExtra(EXTRA_CONTENT, message.content));
    }

    private static Intent feedback(int type) {
        return new Intent(ACTION_FEEDBACK).putExtra(EXTRA_FEEDBACK, type).putExtra(EXTRA_CODE, XGPushBaseReceiver.SUCCESS);
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
