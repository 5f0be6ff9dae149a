// Small replacement for the async HTTP client library's request params (obfuscated com.c.a.a.m_2),
// written from the app's calls: a map of form fields sent as application/x-www-form-urlencoded.
package com.c.a.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class m_2 {

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public m_2(Map<String, String> source) {
        if (source != null) {
            params.putAll(source);
        }
    }

    /** The fields as a url-encoded form body, e.g. "a=1&b=x%2By". */
    String a() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                // A null value still sends "key=" here, while RequestParams drops entries whose
                // value is null.
                if (entry.getValue() != null) {
                    body.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
