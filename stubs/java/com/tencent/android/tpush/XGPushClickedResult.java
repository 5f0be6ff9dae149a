// Stand-in for Tencent XG push's "notification clicked / cleared" result.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    private final int actionType;
    private final String title;
    private final String content;
    private final String customContent;

    XGPushClickedResult(int actionType, String title, String content, String customContent) {
        this.actionType = actionType;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public int getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", title=" + title
                + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
