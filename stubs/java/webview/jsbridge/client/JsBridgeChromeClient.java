// Small replacement for the JS bridge library's chrome client, written from the app's calls.
// It puts an object under the given name into each page; every public static method of the bridge
// class whose first parameter is a WebView becomes a function of that object. A call travels as a
// JSON prompt ({method, args}) that onJsPrompt turns into the Java call; the result goes back as
// the prompt's answer.
package webview.jsbridge.client;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

public class JsBridgeChromeClient extends WebChromeClient {

    private final String injectedName;
    private final Class<?> bridgeClass;
    private final String injectScript;

    public JsBridgeChromeClient(String injectedName, Class<?> bridgeClass) {
        this.injectedName = injectedName;
        this.bridgeClass = bridgeClass;
        Set<String> names = new LinkedHashSet<String>();
        for (Method method : bridgeClass.getMethods()) {
            if (isBridgeMethod(method)) {
                names.add(method.getName());
            }
        }
        StringBuilder js = new StringBuilder("javascript:(function(){if(window.")
                .append(injectedName).append(")return;var b={};");
        for (String name : names) {
            js.append("b.").append(name).append("=function(){return prompt(JSON.stringify({method:'")
                    .append(name).append("',args:Array.prototype.slice.call(arguments)}),'")
                    .append(marker()).append("');};");
        }
        js.append("window.").append(injectedName).append("=b;})()");
        injectScript = js.toString();
    }

    private String marker() {
        return injectedName + ":bridge";
    }

    private static boolean isBridgeMethod(Method method) {
        Class<?>[] params = method.getParameterTypes();
        return Modifier.isStatic(method.getModifiers()) && params.length > 0
                && params[0] == WebView.class;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The script does nothing when the page already has the object.
        if (newProgress >= 25) {
            view.loadUrl(injectScript);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        if (!marker().equals(defaultValue)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        String answer = "";
        try {
            JSONObject call = new JSONObject(message);
            String name = call.getString("method");
            JSONArray args = call.optJSONArray("args");
            int argCount = args == null ? 0 : args.length();
            for (Method method : bridgeClass.getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (!isBridgeMethod(method) || !method.getName().equals(name)
                        || params.length != argCount + 1) {
                    continue;
                }
                Object[] values = new Object[params.length];
                values[0] = view;
                for (int i = 0; i < argCount; i++) {
                    values[i + 1] = convert(params[i + 1], args.get(i));
                }
                Object ret = method.invoke(null, values);
                answer = ret == null ? "" : String.valueOf(ret);
                break;
            }
        } catch (Exception e) {
            Log.w("JsBridgeChromeClient", "bridge call failed: " + message, e);
        }
        result.confirm(answer);
        return true;
    }

    /** A JSON value as the parameter type of the Java method. */
    private static Object convert(Class<?> type, Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        }
        if (type == String.class) {
            return value.toString();
        }
        return value;
    }
}
