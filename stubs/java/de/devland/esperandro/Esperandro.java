// Small replacement for the Esperandro preferences library, written from the app's calls: returns
// the generated "<Interface>$$Impl" class that the app holds next to its preferences interface.
package de.devland.esperandro;

import android.content.Context;

public class Esperandro {

    @SuppressWarnings("unchecked")
    public static <T> T getPreferences(Class<T> type, Context context) {
        try {
            Class<?> impl = Class.forName(type.getName() + "$$Impl", true, type.getClassLoader());
            return (T) impl.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new RuntimeException("no preferences implementation for " + type.getName(), e);
        }
    }
}
