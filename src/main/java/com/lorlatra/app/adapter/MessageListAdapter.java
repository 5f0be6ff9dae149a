package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SystemMsgModel;

import java.util.List;

/**
 * The messages tab: row 0 is the entry to the system messages (the newest stored one, marked new
 * while HouseDataManager is ready, i.e. unseen ones arrived), the user's messages follow, drawn
 * by the renderer each names. getItem takes the index in the message list.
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
        List<SystemMsgModel> stored = DBHelper.getInstance().getSystemMsg();
        SystemMsgModel latest = stored != null && stored.size() > 0 ? stored.get(0)
                : new SystemMsgModel(null, "系统消息", "", null, null, null, 0, true, false);
        // A copy, so the stored row keeps its own read flag.
        SystemMsgModel entry = new SystemMsgModel(latest.getId(), latest.getTitle(), latest.getSummary(),
                latest.getImg(), latest.getUrl(), latest.getArticle_id(), latest.getAction_type(),
                !HouseDataManager.getInstance().isReady(), latest.getDelete());
        return render(entry, position, convertView);
    }
}
