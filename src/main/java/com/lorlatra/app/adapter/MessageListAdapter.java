package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.SystemMsgModel;

import java.util.List;

/**
 * The messages tab: row 0 is the entry to the system messages, marked new while HouseDataManager
 * is ready (unseen ones arrived); the user's messages follow, drawn by the renderer each names.
 * getItem takes the index in the message list.
 */
public class MessageListAdapter extends MessageAdapter {

    public MessageListAdapter(Context context, List items, List providers) {
        super(context, items, providers);
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position > 0) {
            return super.getView(position - 1, convertView, parent);
        }
        SystemMsgModel entry = new SystemMsgModel(null, "系统消息", "", null, null, null, 0,
                !HouseDataManager.getInstance().isReady(), false);
        return render(entry, position, convertView);
    }
}
