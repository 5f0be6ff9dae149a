/*
 * Bundles the inputs for a file download: file path and name, download URL, context, POST flag,
 * request data and an integer request URL.
 */
package com.lorlatra.app.model;

import android.content.Context;

import java.util.HashMap;

public class FileDownloadVo {
	public String filePath;
	public String fileName;
	public String requestDownloadUrl;
	public Context context;
	public boolean isPost;
	public HashMap<String, Object> requestDataMap;
	public int requestUrl;
}
