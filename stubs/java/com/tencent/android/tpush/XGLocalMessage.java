// Stand-in for Tencent XG push's local notification: shown at date (yyyyMMdd) hour:min, opening
// the named activity when tapped.
package com.tencent.android.tpush;

public class XGLocalMessage {

    int type;
    String title;
    String content;
    String date;
    String hour = "00";
    String min = "00";
    String activity;
    int actionType;
    String customContent;

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAction_type(int actionType) {
        this.actionType = actionType;
    }

    /** Handed to the opened activity's click result. */
    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }
}
