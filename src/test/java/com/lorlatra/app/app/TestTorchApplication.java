package com.lorlatra.app.app;

import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The application Robolectric creates for each test (robolectric.properties): TorchApplication as
 * in a new process, where no singleton of the app or of Picasso and EventBus is set yet, so no
 * screen or session of an earlier test still listens or answers.
 */
public class TestTorchApplication extends TorchApplication {

    /**
     * Classes whose static fields are reset for each test. A name that is no longer a class makes
     * onCreate throw.
     */
    private static final String[] SINGLETONS = {
            "com.lorlatra.app.app.UserManager", "com.lorlatra.app.app.HouseDataManager",
            "com.lorlatra.app.app.PushManager", "com.lorlatra.app.app.FileUploader",
            "com.lorlatra.app.app.AccountManager", "com.lorlatra.app.app.LocationHelper",
            "com.lorlatra.app.app.PublishHouseManager", "com.lorlatra.app.app.LoanVerifyManager",
            "com.lorlatra.app.app.ContractObservable", "com.lorlatra.app.app.CreditCardRepository",
            "com.lorlatra.app.database.DBHelper", "com.lorlatra.app.database.MigrationHelper",
            "com.lorlatra.app.display.NetworkClient", "com.lorlatra.app.upload.FileUploader",
            "com.lorlatra.app.receiver.MessageObservable", "com.lorlatra.app.service.TorchRemoteService",
            "com.lorlatra.app.util.ToastUtil", "com.lorlatra.app.ui.Read_History_Activity",
            "com.lorlatra.app.display.WebViewBridge",
    };

    @Override
    public void onCreate() {
        try {
            for (String name : SINGLETONS) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Only static, non-final object fields are cleared. Primitives cannot hold
                    // null, and java.lang types and Handlers are kept.
                    if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
                            && !field.getType().getName().startsWith("java.lang.")
                            && !field.getType().getName().equals("android.os.Handler")) {
                        field.setAccessible(true);
                        // The field is static, so the target object is null.
                        field.set(null, null);
                    }
                }
            }
            // The default instances of Picasso and EventBus are cleared, so each test's first use
            // makes fresh ones.
            clear(Picasso.class, "singleton");
            clear(EventBus.class, "defaultInstance");
        } catch (ReflectiveOperationException e) {
            // A missing class or field stops the test application from starting rather than
            // leaving old state behind.
            throw new IllegalStateException(e);
        }
        // Runs after clearing, so TorchApplication.onCreate sets its state up afresh.
        super.onCreate();
    }

    private static void clear(Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
