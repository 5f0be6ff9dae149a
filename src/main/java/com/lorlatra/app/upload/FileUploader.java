/*
 * Uploads a single file on an AsyncTask and hands the result to UploadCallback on the main thread.
 * The constructor reads the avatar and general upload URLs from string resources, using separate
 * resources on SDK 23 and above. getInstance lazily creates one shared instance. upload computes
 * the file's MD5 and posts the file through FormUploader up to three times, decoding and parsing
 * each JSON reply. It records the returned md5 and uuid on an UploadFile, which is added to the
 * result even when no uuid came back.
 */
package com.lorlatra.app.upload;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatra.app.R;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.image.FormUploader;
import com.lorlatra.app.model.FormFile;
import com.lorlatra.app.model.HBaseResponse;
import com.lorlatra.app.model.UploadFile;
import com.lorlatra.app.util.DigestUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class FileUploader {

	private static FileUploader instance;
	private String avatarUploadUrl;
	private String fileUploadUrl;
	/**
	 * Read once; it picks the URLs and also the way the response data is read.
	 */
	private final int sdkVersion = Build.VERSION.SDK_INT;

	public FileUploader() {
		if (sdkVersion < 23) {
			avatarUploadUrl = TorchApplication.getInstance().getString(
					R.string.app_file_avatar_upload);
			fileUploadUrl = TorchApplication.getInstance().getString(
					R.string.app_file_upload);
		} else {
			avatarUploadUrl = TorchApplication.getInstance().getString(
					R.string.app_file_avatar_upload_6_0);
			fileUploadUrl = TorchApplication.getInstance().getString(
					R.string.app_file_upload_6_0);
		}
	}

	public static FileUploader getInstance() {
		if (instance == null) {
			instance = new FileUploader();
		}
		return instance;
	}

	public void upload(final File file, final boolean isAvatar,
                       final UploadCallback callback) {
		final String url = isAvatar ? avatarUploadUrl : fileUploadUrl;
		new AsyncTask<Void, UploadResult, UploadResult>()

		{
			@Override
			protected UploadResult doInBackground(Void... params) {
				UploadResult result = new UploadResult();
				result.files = new ArrayList<UploadFile>();
				// Empty form field map, so the form carries only the file part.
				HashMap<String, String> map = new HashMap<String, String>();

				UploadFile item = new UploadFile();
				item.filePath = file.getAbsolutePath();
				// Below SDK 23, this locally computed digest is the key used to look up the uuid
				// in the reply.
				item.md5 = DigestUtils.digest(file, "MD5");

				FormFile uploadFile = new FormFile("file", file.getName(), file,
						null);
				// A new attempt happens only when the code is not "1" or no uuid was matched. Any
				// exception ends the loop at once.
				for (int times = 0; times < 3; times++) {
					try {
						String responseText = FormUploader.upload(url, map,
                                uploadFile);
						Gson gson = new Gson();
						Type type = new TypeToken<HBaseResponse<Map<String, String>>>() {
						}.getType();
						HBaseResponse<Map<String, String>> response = gson.fromJson(
								DigestUtils.decode(responseText), type);
						if ("1".equals(response.getCode())) {
							if (sdkVersion < 23) {
								// The reply data maps md5 to uuid. The loop stops only on a
								// non-empty uuid; otherwise it tries again.
								if (response.getData().containsKey(item.md5)) {
									item.uuid = response.getData().get(item.md5)
											.toString();
									if (item.uuid != null
											&& !TextUtils.isEmpty(item.uuid)) {
										break;
									}
								}
							} else {
								// From SDK 23 on, the first entry in iteration order supplies both
								// md5 and uuid, replacing the local digest. Null or empty data
								// leads to another attempt.
								Map<String, String> tempMap = response.getData();
								if (tempMap != null && !tempMap.isEmpty()) {
									for (Map.Entry<String,String> entry:tempMap.entrySet()) {
										String key = entry.getKey();
										String value = entry.getValue();
										item.setMd5(key);
										item.setUuid(value);
										break;
									}
									// Stops retrying once an entry has been taken.
									break;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
				}
				// Added in every case, so callers must check uuid to tell success from failure.
				result.files.add(item);
				return result;
			}

			// AsyncTask runs this on the main thread; a null callback silently drops the result.
			protected void onPostExecute(UploadResult result) {
				deliverResult(result);
			}

			protected void deliverResult(UploadResult result) {
				if (callback != null) {
					callback.onUploaded(result);
				}
			}

		}.execute();
	}

	/**
	 * This is an inner, non-static class, so each instance is tied to a FileUploader.
	 */
	public class UploadResult {
		public List<UploadFile> files;
	}

	public interface UploadCallback {
		void onUploaded(UploadResult result);
	}
}
