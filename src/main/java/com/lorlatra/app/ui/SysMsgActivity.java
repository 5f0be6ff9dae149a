/*
 * Lists system messages page by page in a pull-to-refresh list and opens the one the user taps.
 * initData resets state, reads the current user's id and issues the first request. Pull-down and
 * pull-up go through reloadOrLoadMore, which sets pageIndex and calls loadMessages. The mode
 * argument says whether to replace or append results, and the request type says which finishing
 * steps run. All paths share the messages list behind the adapter, and the empty view follows its
 * size after every successful load. A tapped message is marked read in the database, then opens
 * the article screen or an external URL depending on its action type.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.MessageAdapter;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.model.impl.Main_MsgSystem_Provider;
import com.lorlatra.app.widget.MListView;

import java.util.ArrayList;
import java.util.List;

public class SysMsgActivity extends BaseActivity {

    private MListView listView;
    private MessageAdapter adapter;
    /**
     * Backing list handed to MessageAdapter; it is cleared and refilled in place, never replaced,
     * so the adapter always sees the same list.
     */
    private List<SystemMsgModel> messages = new ArrayList<>();
    /**
     * Zero-based index of the page last requested; it is incremented before a load-more and rolled
     * back if that request fails.
     */
    private int pageIndex = 0;
    /**
     * Used only as the threshold for enabling pull-up after a first load or refresh; it is not
     * sent with the request.
     */
    private int pageSize = 5;
    /**
     * Stays null when no user is logged in and is passed on as it is.
     */
    private String userId;
    private RelativeLayout emptyView;

    @Override
    protected void initContent() {
        setContentView(R.layout.fragment_sys_msg);
    }

    @Override
    protected void bindViews() {
        listView = (MListView) findViewById(R.id.main_msg_listview);
        emptyView = (RelativeLayout) findViewById(R.id.null_notification);

        setTitleText("系统消息");
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * mode picks how results merge: 1 appends, while 0 and 2 replace the list. requestType picks
     * the finishing steps: 0 refresh, 1 load more, 2 first load. The callers pass (0,0,2), (0,2,0)
     * and (n,1,1).
     */
    public void loadMessages(int page, final int mode, final int requestType) {
        UserManager.getInstance().loadSystemMsgs(userId, page, new UserManager.SystemMsgCallback() {
            @Override
            public void onSuccess(List<SystemMsgModel> result) {

                switch (mode) {
                    case 1:
                        // An empty page on load more disables pull-up, since there is nothing
                        // further to fetch.
                        if (result == null || result.size() < 1) {
                            listView.setPullLoadEnable(false);
                        } else {
                            messages.addAll(result);
                            listView.setPullLoadEnable(true);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 0:
                    case 2:
                        messages.clear();
                        messages.addAll(result);
                        break;
                    default:
                        break;
                }

                switch (requestType) {
                    case 0: // refresh
                    case 2: // init
                    {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // After a first load or refresh, fewer than pageSize rows means the list
                        // is already complete: 3 rows disables pull-up, while 5 or more enables
                        // it.
                        if (messages != null && messages.size() < pageSize) {   // less than a page
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }


                        stopLoading();
                        break;
                    }
                    case 1:
                        // loadmore
                        stopLoading();

                        break;
                    default:
                        break;
                }

                updateEmptyView();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed load-more undoes its increment so that the retry asks for the same
                // page. For example, if page 2 fails, pageIndex drops back to 1 and the next
                // pull-up requests 2 again.
                if (requestType == 1 && pageIndex > 0) {
                    pageIndex--;
                }
                dismissLoading();
                stopLoading();
            }
        });

    }

    @Override
    protected void initData() {

        if (messages != null && messages.size() > 0) {
            messages.clear();
        }
        if (UserManager.getInstance().getUser2() != null) {
            userId = UserManager.getInstance().getUser2().getId();
        }

        listView.setOnItemClickListener(itemClickListener);
        List providers = new ArrayList<>();
        providers.add(Main_MsgSystem_Provider.class);
        adapter = new MessageAdapter(context, messages, providers);
        listView.setAdapter(adapter);
        // Pull-up stays off until the first result shows there may be more than one page.
        listView.setPullLoadEnable(false);

        listView.setXListViewListener(new MListView.RefreshListener() {
            @Override
            public void onRefresh() {
                reloadOrLoadMore(0);
            }

            @Override
            public void onLoadMore() {
                reloadOrLoadMore(1);
            }
        });


        // The first load uses requestType 2, so the pull-up state is set from its result.
        showLoadingOnUi("加载中", true);
        loadMessages(0, 0, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws rows on return, for example to reflect read flags changed when a message was
        // opened.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Mode 1 pages forward from the current index, mode 0 resets to page 0 and replaces the list,
     * and any other value does nothing.
     */
    public void reloadOrLoadMore(int mode) {
        if (mode == 1) {    //loadmore
            pageIndex++;
            loadMessages(pageIndex, 1, mode);
        }

        if (mode == 0) {    //reload
            pageIndex = 0;
            loadMessages(pageIndex, 2, mode);
        }
    }

    /**
     * Ends every indicator at once (the dialog, the pull-down header and the pull-up footer), so
     * callers need not know which one was active.
     */
    private void stopLoading() {
        dismissLoading();
        listView.stopRefresh();
        listView.updateRefreshTime();
        listView.stopLoadMore();
    }

    private void updateEmptyView() {
        if (messages.size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position is offset by one from the index into messages.
            SystemMsgModel msg = messages.get(position - 1);

            if (msg != null) {

                // The read flag is saved to the database before navigating, so it persists even if
                // opening then fails.
                msg.setReaded(true);
                DBHelper.getInstance().updateSystemMsgItem(msg);

                // Action type 1 opens the article in SysMessageInfoActivity by id, and 2 opens the
                // URL in an outside app. Any other type only marks the message read, and a missing
                // id or URL shows a failure toast.
                if (msg.getAction_type() == 1) { //open page
                    if (TextUtils.isEmpty(msg.getArticle_id())) {
                        showToast("打开文章失败");
                    } else {
                        Intent intent = new Intent(SysMsgActivity.this.context, SysMessageInfoActivity.class);
                        intent.putExtra("article_id", msg.getArticle_id());
                        SysMsgActivity.this.startActivity(intent);
                    }
                } else if (msg.getAction_type() == 2) {//open url
                    if (TextUtils.isEmpty(msg.getUrl())) {
                        showToast("打开文章失败");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(msg.getUrl()));
                        SysMsgActivity.this.startActivity(intent);
                    }
                }
            }
        }
    };


}
