/*
 * Describes one request: context, POST flag, data map, integer URL and a response parser.
 */
package com.lorlatra.app.model;

import android.content.Context;

import com.lorlatra.app.parser.ResponseParser;

import java.util.HashMap;

public class RequestVo {
    public Context context;
    public boolean isPost;
    public ResponseParser<?> parser;
    public HashMap<String, Object> requestDataMap;
    public int requestUrl;

}
