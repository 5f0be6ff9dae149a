/*
 * Callback base whose methods are all empty, so subclasses override only the events they need;
 * ApiClient's CallbackDelegate extends it to forward results and lifecycle calls.
 */
package com.lorlatra.app.service;

import com.lorlatra.app.service.model.ResponseData;

public class ResponseCallback {
	public void onResult(int statusCode, ResponseData data) {
	}

	public void onResultWithMessage(int statusCode, String invokeMsg,
                                    ResponseData data) {
	}

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onRetry() {
	}

	public void onProgress(int progress) {
	}
}
