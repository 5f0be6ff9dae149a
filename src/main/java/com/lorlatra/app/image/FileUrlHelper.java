/*
 * Builds a download URL by prefixing a path with the app_file_download string resource; a null
 * path or the text "null" yields a fixed loopback URL instead.
 */
package com.lorlatra.app.image;

import android.content.Context;

import com.lorlatra.app.R;

public class FileUrlHelper {
	public static String getFileUrl(Context context, String url) {
		if (url == null || "null".equalsIgnoreCase(url))
			return "http://127.0.0.1";
		return context.getResources().getString(R.string.app_file_download) + url;
	}
}
