// Small replacement for android.support.multidex.MultiDexApplication, written from the app's use
// as its Application base class. This host loads all classes at once, so nothing is installed.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
