/*
 * Shows the signed-in user's message list, with a system-message row, and opens the screen each
 * message points to. initData builds the adapter over the shared messages list, and loadMessages
 * fills that list from UserManager pages, either replacing or appending it. The page counter
 * advances for load-more and resets for refresh. loadSystemMsgStatus compares the newest system
 * message id with the one saved in SharedPref and sets a ready flag on HouseDataManager. Tapping
 * the system row saves the id and clears the flag. Each change to the list ends in
 * updateEmptyState, which picks the list, the empty view or the login prompt.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.MessageListAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PushManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.model.impl.Main_MsgRecommend_Provider;
import com.lorlatra.app.model.impl.Main_MsgReserve_Provider;
import com.lorlatra.app.model.impl.Main_MsgSystem_Provider;
import com.lorlatra.app.service.model.MsgResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity implements UserManager.ResultCallback, MListView.OnXScrollListener {
    private MListView listView;
    private RelativeLayout nullNotificationLayout;
    private LinearLayout loginViewLayout;
    private LinearLayout noDataLayout;
    private Button loginButton;

    /**
     * Backing list handed to the adapter in initData; it is cleared and refilled in place so the
     * adapter keeps seeing the same instance.
     */
    private List<MessageItemModel> messages = new ArrayList<>();
    private String userId;
    private MessageListAdapter adapter;
    private SharedPref sharedPref;
    /**
     * Newest system message id from the last loadSystemMsgStatus success; saved to SharedPref when
     * the system row is tapped, and null until then.
     */
    private String latestSystemMsgId;
    /**
     * One-based page of the last message request: raised before a load-more, rolled back on its
     * failure, and reset to 1 on refresh or initial load.
     */
    private int page = 1;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List position 1 is the system-message row and message items begin at position 2, so
            // position 2 maps to adapter item 0 below.
            if (position == 1) {
                Intent intent = new Intent(MsgActivity.this.context, SysMsgActivity.class);
                startActivity(intent);
                trackEvent("systm_notice");
                // Saving the newest id makes the next loadSystemMsgStatus see equal ids and keep
                // the ready flag false; the flag is also cleared right away.
                sharedPref.systemMsgId(latestSystemMsgId);
                HouseDataManager.getInstance().setReady(false);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                MessageItemModel item = (MessageItemModel) adapter.getItem(position - 2);
                if (item != null) {
                    Integer status = ValueUtil.nullToZero(item.getIs_read());
                    // The server is told only when the item was unread (null counts as 0), but the
                    // local copy is marked read and stored every time.
                    if (status < 1) {
                        UserManager.getInstance().markMsgRead(ValueUtil.parseInteger(item.getMsg_id()), null);
                    }

                    item.setIs_read(1);
                    DBHelper.getInstance().updateMessageItem(item);
                    adapter.notifyDataSetChanged();
                }

                if (item != null) {
                    openMessageTarget(item);
                }
            }
        }
    };

    /**
     * Returns true only when a screen was started; null messages, unknown types and types whose
     * required ids are missing return false without navigating.
     */
    public boolean openMessageTarget(MessageItemModel msg) {
        if (msg == null || msg.getMsg_type() == null) {
            return false;
        }
        Integer msrType = ValueUtil.nullToZero(msg.getMsg_type());
        if (msrType == 22) {
            if (msg.getTid() == null || msg.getOrder_id() == null || msg.getTorch_bespeak_id() == null) {
                return false;
            }
            // Type 22 splits on bespeak status: for example, 8 opens the rent detail, while 7 or a
            // null status (read as 0) opens the payment screen.
            if (ValueUtil.nullToZero(msg.getBespeak_status()) > 7) {
                openRentDetail(msg);
            } else
            {
                openPayRent(msg);
            }
        } else if (msrType == 21) {
            if (msg.getTid() == null || msg.getOrder_id() == null || msg.getTorch_bespeak_id() == null) {
                return false;
            }
            openPayRent(msg);
        } else if (msrType == 20 || msrType == 17 || msrType == 18 || msrType == 19
                || msrType == 23 || msrType == 28 || msrType == 34 || msrType == 35
                || msrType == 36 || msrType == 16 || msrType == 26 || msrType == 27)
        {
            if (msg.getTorch_bespeak_id() == null) {
                return false;
            }
            openRentDetail(msg);
        } else if (msrType == 39)
        {
            // Types 39 and 40 both open the web view, and the url extra is added only when the
            // message has one.
            Intent intent = new Intent(context, WebViewActivity.class);

            String strURL = msg.getUrl();
            if (strURL != null) {
                intent.putExtra("url", strURL);
            }
            startActivity(intent);
        } else if (msrType == 40)
        {
            Intent intent = new Intent(context, WebViewActivity.class);
            String strURL = msg.getUrl();
            if (strURL != null) {
                intent.putExtra("url", strURL);
            }
            startActivity(intent);
        } else if (msrType == 7 || msrType == 1) {
            if (msg.getTid() == null) {
                return false;
            }
            openHouseDetail(msg.getTid());
        } else if (msrType == 31) {
            Intent intent = new Intent(this, MyCouponActivity.class);
            startActivity(intent);
        } else if (msrType == 42)
        {
            Intent intent = new Intent(context, PublishHouseCheckingActivity.class);
            String torch_id = msg.getTid();
            if (torch_id != null) {
                intent.putExtra("torch_id", torch_id);
            }
            startActivity(intent);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Always passes the bespeak id as "oid"; type 20 also sends the order id when present, and
     * types 18 and 19 send the message type itself.
     */
    private void openRentDetail(MessageItemModel msg) {
        Intent intent = new Intent(this, MyRentHouseDetailActivity.class);
        intent.putExtra("oid", msg.getTorch_bespeak_id());
        if (msg.getMsg_type() == 20 && msg.getOrder_id() != null) {
            intent.putExtra("order_id", msg.getOrder_id());
        } else if (msg.getMsg_type() == 18 || msg.getMsg_type() == 19) {
            intent.putExtra("msg_type", msg.getMsg_type());
        }
        startActivity(intent);
    }

    private void openPayRent(MessageItemModel msg) {
        Intent intent = new Intent(this, PayRentActivity.class);
        intent.putExtra("tid", msg.getTid());
        intent.putExtra("oid", msg.getTorch_bespeak_id());
        intent.putExtra("orderid", msg.getOrder_id());
        startActivity(intent);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.fragment_msg);
        this.sharedPref = Esperandro.getPreferences(SharedPref.class, this);
    }

    @Override
    protected void bindViews() {
        listView = (MListView) this.findViewById(R.id.main_msg_listview);
        listView.setOnScrollListener(this);
        nullNotificationLayout = (RelativeLayout) this.findViewById(R.id.null_notification);
        loginViewLayout = (LinearLayout) nullNotificationLayout.findViewById(R.id.layout_login_view);
        noDataLayout = (LinearLayout) nullNotificationLayout.findViewById(R.id.layout_no_data);
        loginButton = (Button) nullNotificationLayout.findViewById(R.id.btn_login);
        // The activity itself is the click listener, so taps are routed through onClickEvent by
        // the base class.
        loginButton.setOnClickListener(this);

        setTitleText("消息通知");
        rightImageButton.setImageResource(R.drawable.icon_delete_navibar);
        // Called while messages is still empty, so the delete button starts invisible.
        updateClearButtonVisibility();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                Intent intent = new Intent(this, VerifyPhoneFirstActivity.class);
                // Request code 2000 starts login; onActivityResult reloads on any RESULT_OK,
                // regardless of request code.
                startActivityForResult(intent, 2000);
                trackEvent("login_cent");
                break;
        }
    }

    @Override
    public void onRightClick() {
        showClearConfirmDialog();
    }

    private void showClearConfirmDialog() {
        final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
        dialog.withTitle("清空消息").withMessage("确定清空所有消息?").withDuration(300);
        dialog.withCancelText("取消");
        dialog.withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clearing runs only after the user confirms; cancel just dismisses.
                clearAllMessages();
            }
        });
    }

    public void clearAllMessages() {
        //清除本地消息数据
        DBHelper.getInstance().clearAllMsg();
        messages.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        stopListLoading();
        updateEmptyState();
        listView.setPullLoadEnable(false);

        showLoadingOnUi("正在删除", true);
        UserManager.getInstance().deleteAllMsgs(this);
    }

    @Override
    public void goBack() {
        goToMainTab();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            goToMainTab();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This returns to the main tab screen, clearing the activities above it, and
     * closes this one.
     */
    private void goToMainTab() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * userPage is the page to fetch. action 0 or 2 replaces the list and action 1 appends to it.
     * mode 0 or 2 also sets load-more from the server total, and mode 1 only refreshes.
     */
    public void loadMessages(final int userPage, final int action, final int mode) {
        UserManager.getInstance().loadMessages(userPage, new UserManager.MsgCallback() {
            @Override
            public void onSuccess(MsgResponseData rs) {
                dismissLoading();
                switch (action) {
                    case 0: {
                        messages.clear();
                        if (rs.getData() != null) {
                            messages.addAll(rs.getData());
                        }
                        break;
                    }

                    case 2: {
                        messages.clear();
                        if (rs.getData() != null) {
                            messages.addAll(rs.getData());
                        }
                        break;
                    }

                    case 1: {
                        // Appending keeps load-more on as long as the page returned at least one
                        // item; an empty or null page turns it off.
                        if (rs.getData() != null && rs.getData().size() >= 1) {
                            listView.setPullLoadEnable(true);
                        } else {
                            listView.setPullLoadEnable(false);
                        }
                        if (rs.getData() != null) {
                            messages.addAll(rs.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }

                if (mode == 0 || mode == 2) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (rs.getPage() != null) {
                        // Load-more stays on while fewer items are held than the reported total:
                        // for example, 20 held of 35 enables it, and 35 of 35 disables it.
                        if (messages.size() >= rs.getPage().getTotle()) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                    }
                    stopListLoading();
                } else if (mode == 1) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    stopListLoading();
                }


                updateEmptyState();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                if (action == 1) {
                    // Undoes the increment made in loadPageByAction, so a failed page 3 leaves
                    // page at 2 and the next load-more retries page 3.
                    page--;
                }
                showStyledToast(message);
                stopListLoading();
                updateEmptyState();
            }
        });
    }

    @Override
    protected void initData() {
        trackEvent("infmtion__notice");

        if (messages != null && messages.size() > 0) {
            messages.clear();
        }
        if (UserManager.getInstance().getUser2() != null) {
            userId = UserManager.getInstance().getUser2().getId();
        }
        listView.setOnItemClickListener(onItemClickListener);
        // The adapter receives the provider classes in this order (system, recommend, reserve),
        // not instances.
        List providers = new ArrayList<>();
        providers.add(Main_MsgSystem_Provider.class);
        providers.add(Main_MsgRecommend_Provider.class);
        providers.add(Main_MsgReserve_Provider.class);
        adapter = new MessageListAdapter(context, messages, providers);
        listView.setAdapter(adapter);
        // Load-more starts off and is turned on only after a page response shows more data.
        listView.setPullLoadEnable(false);


        listView.setXListViewListener(new MListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 and replaces the list; load-more fetches the
                // next page and appends.
                loadPageByAction(0);
            }

            @Override
            public void onLoadMore() {
                loadPageByAction(1);
            }
        });

        loadInitialData();
    }

    /**
     * Signed-in users get page 1 with replace semantics and mode 2, plus a system-message check.
     * Others see the login prompt and nothing is requested.
     */
    private void loadInitialData() {
        final boolean loggedIn = UserManager.getInstance().isLoggedIn();
        if (loggedIn) {
            nullNotificationLayout.setVisibility(View.GONE);
            showLoadingOnUi("加载中", true);
            page = 1;
            loadMessages(1, 0, 2);
            loadSystemMsgStatus();
        } else {
            showLoginOrNoData(1);
        }
    }

    private void updateClearButtonVisibility() {
        // The delete button stays in layout (INVISIBLE, not GONE) when there is nothing to clear;
        // when shown, its text is set to empty so only the icon appears.
        if (messages != null && messages.size() > 0) {
            rightImageButton.setVisibility(View.VISIBLE);
            setRightButtonText("");
        } else {
            rightImageButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            loadInitialData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hands any push-notification click that led here to PushManager before the redirect
        // below.
        XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
        if (clickedResult != null) {
            PushManager.getInstance().setClickedResult(clickedResult);
        }

        // On every resume this activity starts MainTabActivity with tab 1, reusing an existing
        // instance above which others are cleared, and then finishes itself.
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab", 1);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
    }

    private void loadSystemMsgStatus() {
        // Requests page 1 of system messages for userId, which stays null when no user was
        // available in initData.
        UserManager.getInstance().loadSystemMsgs(userId, 1, new UserManager.SystemMsgCallback() {
            @Override
            public void onSuccess(List<SystemMsgModel> msgs) {
                // The adapter is refreshed before the flag is updated below.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                if (msgs != null && msgs.size() > 0) {
                    String latestMsgId = msgs.get(0).getId();
                    String prevMsgId = sharedPref.systemMsgId();
                    latestSystemMsgId = latestMsgId;

                    // The flag is true only when a newest id exists and differs from the saved one
                    // (ignoring case); no saved id also counts as different, while an empty result
                    // or a failure sets it false.
                    if (prevMsgId != null && prevMsgId.equalsIgnoreCase(latestMsgId)) {
                        HouseDataManager.getInstance().setReady(false);
                    } else {
                        HouseDataManager.getInstance().setReady(true);
                    }
                } else {
                    HouseDataManager.getInstance().setReady(false);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                HouseDataManager.getInstance().setReady(false);
            }
        });
    }

    /**
     * Only actions 0 and 1 do anything. The action is also passed as the mode, so load-more uses
     * mode 1 and refresh uses mode 0, which checks the server total.
     */
    public void loadPageByAction(final int action) {
        if (action == 1) {
            // The page is raised before the request and lowered again if the request fails.
            page = page + 1;
            loadMessages(page, 1, action);
        }

        if (action == 0) {
            page = 1;
            loadMessages(page, 2, action);
        }
    }

    private void openHouseDetail(String tid) {
        Intent intent = new Intent(this, SearchHouseDetailActivity.class);
        intent.putExtra("tid", tid);
        startActivity(intent);
    }

    /**
     * Resets the two empty-view children to "no data" first. When logged in, the empty container
     * shows only if the list is empty; when logged out, showLoginOrNoData switches it to the login
     * prompt.
     */
    private void updateEmptyState() {
        updateClearButtonVisibility();

        loginViewLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);

        final boolean loggedIn = UserManager.getInstance().isLoggedIn();
        if (loggedIn) {
            if (messages.size() < 1) {
                nullNotificationLayout.setVisibility(View.VISIBLE);
            } else {
                nullNotificationLayout.setVisibility(View.GONE);
            }
        } else {
            showLoginOrNoData(1);
        }
    }

    /**
     * Type 1 shows the login prompt, and any other value shows the no-data view; the container is
     * made visible in both cases.
     */
    private void showLoginOrNoData(int type) {
        nullNotificationLayout.setVisibility(View.VISIBLE);
        if (type == 1) {
            loginViewLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            loginViewLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends both the refresh and load-more animations and resets the list header, whichever load
     * was running.
     */
    private void stopListLoading() {
        listView.stopRefresh();
        listView.resetState();
        listView.stopLoadMore();
    }

    /**
     * Callback for deleteAllMsgs from clearAllMessages; both outcomes only close the "deleting"
     * loading, since local data was already cleared.
     */
    @Override
    public void onFailure(int code, String response, String type) {
        dismissLoading();
    }

    @Override
    public void onSuccess(int code, String response, String type) {
        dismissLoading();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onXScrolling(View view) {
        // The login prompt's top margin follows the list's pull offset at twice its value: for
        // example, a scroll Y of 30 gives a top margin of 60, and the bottom margin is reset to 0.
        MListView xListView = (MListView) view;
        RelativeLayout.LayoutParams emptyLayoutParams = (RelativeLayout.LayoutParams) loginViewLayout.getLayoutParams();
        emptyLayoutParams.setMargins(emptyLayoutParams.leftMargin, xListView.getScrollViewY() * 2, emptyLayoutParams.rightMargin, 0);
        loginViewLayout.setLayoutParams(emptyLayoutParams);
    }
}
