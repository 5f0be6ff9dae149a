// Stand-in for Tencent XG push's "notification shown" result.
package com.tencent.android.tpush;

public class XGPushShowedResult {

    private final String title;
    private final String content;

    XGPushShowedResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ", content=" + content + "]";
    }
}
