/*
 * Application subclass that prepares app-wide services on startup. It stores static references to
 * itself, creates upload directories, opens the "cache" preferences, installs a Picasso singleton
 * that decodes to RGB_565, and initializes the Baidu map SDK. It also schedules two local push
 * reminders through XGPushManager, keeps a list of activities, and can post a build-version
 * notification. getInstance returns null until onCreate reaches its final line, while
 * getAppContext is set at the start of onCreate.
 */
package com.lorlatra.app.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.lorlatra.app.R;
import com.lorlatra.app.display.CommonUtils;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class TorchApplication extends MultiDexApplication {
    private static Context appContext;
    private static TorchApplication sInstance;
    private SharedPreferences preferences;
    /**
     * Created when the application object is constructed, on the main thread; it delays the
     * reminder scheduling by one second.
     */
    private Handler handler = new Handler();

    /**
     * addActivity skips null but not duplicates, so registering the same activity twice stores it
     * twice.
     */
    LinkedList<Activity> activities = new LinkedList<>();

    /**
     * 获取全局的 APP 对象引用
     *
     * @return the instance
     */
    public static TorchApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return TorchApplication.appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TorchApplication.appContext = this;

        StoragePaths.ensureUploadDirs();

        // Private preferences file named "cache", opened once and held for the app's lifetime.
        preferences = getSharedPreferences("cache", MODE_PRIVATE);

        // 设置图片加载工具的默认参数
        Picasso.setSingletonInstance(new Picasso.Builder(this)
                .defaultBitmapConfig(Bitmap.Config.RGB_565)
                .build());

        // The Baidu map SDK is initialized with the application context before any map use.
        SDKInitializer.initialize(this);

        // Assigned last, so code run during onCreate that calls getInstance sees null.
        TorchApplication.sInstance = this;
    }

    /**
     * Clears pending local notifications at once and again after a one-second delay, then adds two
     * reminders. In release mode the first fires 3 days from today and the second 7 days from
     * today, because the 4 added days stack on the first 3. They fire at 15:00 and 19:00 when
     * local is a valid string, and otherwise at 18:00 and 14:00. With logging enabled both stay on
     * today's date and, from 10:00, fire at 10:03 and 10:09.
     */
    public void scheduleLocalNotifications(final String ordernumber, final String local) {

        XGPushManager.clearLocalNotifications(TorchApplication.getAppContext());

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                XGPushManager.clearLocalNotifications(TorchApplication.getAppContext());

                // Three formatters split one Calendar into the date, hour and minute strings that
                // XGLocalMessage takes separately.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat formatter2 = new SimpleDateFormat("HH");
                SimpleDateFormat formatter3 = new SimpleDateFormat("mm");

                Calendar cal = Calendar.getInstance();
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                cal.setTime(curDate);

                // in debug mode the notifications fire a few minutes from now instead of days later
                if (!Logger.isEnabled()) {
                    cal.add(Calendar.DATE, 3);
                }

                XGLocalMessage localMessage = new XGLocalMessage();
                localMessage.setType(1);
                localMessage.setTitle("示例公寓");

                // A valid place name is prefixed to the message text; otherwise a generic text is
                // used.
                if (ValueUtil.isValidString(local)) {
                    localMessage.setContent(ValueUtil.nullToEmpty(local) + "近期新增数十套个人房源，超高性价比，快来看看~");
                } else {
                    localMessage.setContent("一大波个人房源全面上线，无中介，快快联系房东吧");
                }
                // The date is formatted before any minute offset, so only the hour and minute
                // reflect the debug offsets.
                localMessage.setDate(formatter.format(cal.getTime()));


                if (Logger.isEnabled()) {
                    cal.add(Calendar.HOUR, 0);
                    // Debug offset for the first reminder: 3 minutes after the current time.
                    cal.add(Calendar.MINUTE, 3);
                    localMessage.setHour(formatter2.format(cal.getTime()));
                    localMessage.setMin(formatter3.format(cal.getTime()));
                    localMessage.setTitle("示例公寓");
                } else {
                    if (ValueUtil.isValidString(local)) {
                        localMessage.setHour("15");
                        localMessage.setMin("00");
                    } else {
                        localMessage.setHour("18");
                        localMessage.setMin("00");
                    }
                }
                // Tapping the reminder opens this activity class, named by its full class name.
                localMessage.setActivity("com.lorlatra.app.ui.SearchHouseActivity");
                localMessage.setAction_type(1);
                XGPushManager.addLocalNotification(TorchApplication.getAppContext(), localMessage);

                // Adds 4 days to the calendar that already holds the 3-day offset, giving 7 days
                // in total.
                if (!Logger.isEnabled()) {
                    cal.add(Calendar.DATE, 4);
                }

                XGLocalMessage localMessage2 = new XGLocalMessage();
                localMessage2.setType(1);
                localMessage2.setTitle("示例公寓");
                if (ValueUtil.isValidString(local)) {
                    localMessage2.setContent(ValueUtil.nullToEmpty(local) + "近期新增数十套个人房源，超高性价比，快来看看~");
                } else {
                    localMessage2.setContent("一大波个人房源全面上线，无中介，快快联系房东吧");
                }
                localMessage2.setDate(formatter.format(cal.getTime()));
                if (Logger.isEnabled()) {
                    cal.add(Calendar.HOUR, 0);
                    // The calendar already holds +3 minutes, so this second reminder lands 9
                    // minutes after the current time.
                    cal.add(Calendar.MINUTE, 6);
                    localMessage2.setHour(formatter2.format(cal.getTime()));
                    localMessage2.setMin(formatter3.format(cal.getTime()));
                    localMessage2.setTitle("示例公寓");
                } else {
                    if (ValueUtil.isValidString(local)) {
                        localMessage2.setHour("19");
                        localMessage2.setMin("00");
                    } else {
                        localMessage2.setHour("14");
                        localMessage2.setMin("00");
                    }
                }
                localMessage2.setActivity("com.lorlatra.app.ui.SearchHouseActivity");
                localMessage2.setAction_type(1);
                XGPushManager.addLocalNotification(TorchApplication.getAppContext(), localMessage2);
            }
        }, 1000);

    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            activities.add(activity);
        }
    }

    /**
     * Removes only the first matching entry, so an activity registered twice leaves one copy in
     * the list.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * Builds the notification with the pre-builder API: app icon, a large icon only above SDK 11,
     * the default sound, and a title showing the version name and build code.
     */
    @SuppressWarnings("deprecation")
    public void showVersionNotification(Context mContext) {
        NotificationManager mNM = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification mNotification = new Notification();

        int icon = R.drawable.app_icon;
        mNotification.icon = icon;
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.app_icon);
        if (Build.VERSION.SDK_INT > 11) {
            mNotification.largeIcon = bitmap;
        }

        mNotification.tickerText = "仅提示版本为测试版本,正式版无此提醒";
        mNotification.defaults = Notification.DEFAULT_SOUND;

        CharSequence title = "示例公寓 version:"
                + CommonUtils.getAppVersionName(this) + "(build:"
                + CommonUtils.getAppVersionCode(this) + ")";
        CharSequence text = "仅提示用，正式版本无该提醒";

        // No PendingIntent is supplied, so tapping the notification opens nothing.
        mNotification.setLatestEventInfo(this, title, text, null);

        // Uses id 0, so each call replaces this app's earlier notification with the same id
        // instead of adding another.
        mNM.notify(0, mNotification);
    }
}
