/*
 * Reports a task's outcome by taskid: an ApiResult, or a failure reason and message.
 */
package com.lorlatra.app.app;

import com.lorlatra.app.event.ApiResult;

public interface ResultListener {

    void onResult(int taskid, ApiResult result);

    void onFailure(int taskid, String reason, String msg);
}
