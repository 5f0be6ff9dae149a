package com.lorlatra.app.app;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The application Robolectric creates for each test (robolectric.properties): TorchApplication as
 * in a new process, where Picasso's singleton is not yet set.
 */
public class TestTorchApplication extends TorchApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
