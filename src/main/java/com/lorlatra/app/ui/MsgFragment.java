/*
 * Shows the signed-in user's message list and opens the matching screen when a message row or a
 * clicked push notification is chosen, routing by the message's numeric type. initExtra builds the
 * adapter over the shared `messages` list and wires refresh and load-more to loadPage.
 * loadMessagesIfLoggedIn then either starts a first-page load plus a system-message check or shows
 * the login prompt. The fetchMessages callbacks replace or append to `messages`, toggle load-more,
 * and call refreshViewState to choose between the list, the no-data view and the login view. As a
 * UserManager Observer it reloads on notification types 4 and 5, deferring through needRefresh
 * while paused.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.model.impl.Main_MsgRecommend_Provider;
import com.lorlatra.app.model.impl.Main_MsgReserve_Provider;
import com.lorlatra.app.model.impl.Main_MsgSystem_Provider;
import com.lorlatra.app.service.model.MsgResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.tencent.android.tpush.XGPushClickedResult;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgFragment extends BaseFragment implements UserManager.ResultCallback,
        MListView.OnXScrollListener, Observer {

    private MListView msgListView;
    private RelativeLayout emptyView;
    private LinearLayout loginView;
    private Button loginButton;
    private LinearLayout noDataView;
    /**
     * The adapter is built over this same list, so it is only changed in place with clear and
     * addAll, and the adapter must be notified after each change.
     */
    private List<MessageItemModel> messages = new ArrayList<MessageItemModel>();
    private MessageListAdapter messageAdapter;
    /**
     * Holds the host activity cast to the interaction interface from onAttach until onDetach.
     */
    private BaseFragment.OnFragmentInteractionListener listener2;
    /**
     * Number of the last requested page: reset to 1 by refresh or reload, raised by each load-more
     * and lowered again when that load fails.
     */
    private int pageNo = 1;
    private String userId;
    private SharedPref sharedPref;
    /**
     * Newest system message id from the last successful fetchSystemMessage, or null before one
     * arrives; stored into preferences when the system row is tapped.
     */
    private String latestSystemMsgId;

    /**
     * Set by update() when a reload arrives while paused, and consumed once by onResume.
     */
    private boolean needRefresh = false;

    @Override
    public void onClickEvent(View v) {
        // onActivityResult reloads on RESULT_OK without checking the request code 2000 used here.
        if (v.getId() == R.id.btn_login) {
            startActivityForResult(new Intent(getActivity(), VerifyPhoneFirstActivity.class), 2000);
            trackEvent("login_cent");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These preferences keep the id of the last system message the user opened;
        // fetchSystemMessage compares against it.
        sharedPref = Esperandro.getPreferences(SharedPref.class, getActivity());

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Registration here, paired with deleteObserver in onDetach, limits update() calls to
            // the period the fragment is attached.
            UserManager.getInstance().addObserver(this);
            listener2 = (BaseFragment.OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        UserManager.getInstance().deleteObserver(this);
        super.onDetach();
        listener2 = null;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    protected void initListeners(View root) {
        // initExtra and the load callbacks use these views, so they must be bound before those
        // run.
        msgListView = (MListView) root.findViewById(R.id.main_msg_listview);
        msgListView.setOnScrollListener(this);
        emptyView = (RelativeLayout) root.findViewById(R.id.null_notification);
        // The login prompt and the no-data view are both children of emptyView, so they only show
        // while emptyView is visible.
        loginView = (LinearLayout) emptyView.findViewById(R.id.layout_login_view);
        noDataView = (LinearLayout) emptyView.findViewById(R.id.layout_no_data);
        loginButton = (Button) emptyView.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        setTitle("消息通知");
        rightImageButton.setImageResource(R.drawable.icon_delete_navibar);
        // Hides the delete button while `messages` is empty.
        updateClearButton();
        hideLeftButton();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initExtra() {
        trackEvent("infmtion__notice");
        // Clears rows left from an earlier run so that setting up again does not show duplicates.
        if( messages!=null && messages.size()>0){
            messages.clear();
        }
        if (UserManager.getInstance().getUser2() != null) {
            userId = UserManager.getInstance().getUser2().getId();
        }
        msgListView.setOnItemClickListener(itemClickListener);
        // The adapter receives these provider classes as a raw list; how it maps each class to a
        // row is decided inside the adapter.
        List clazzs = new ArrayList<>();
        clazzs.add(Main_MsgSystem_Provider.class);
        clazzs.add(Main_MsgRecommend_Provider.class);
        clazzs.add(Main_MsgReserve_Provider.class);

        messageAdapter = new MessageListAdapter(context, messages, clazzs);
        msgListView.setAdapter(messageAdapter);
        // Load-more stays off until a loaded page shows that more messages exist.
        msgListView.setPullLoadEnable(false);
        msgListView.setXListViewListener(new MListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // 0 means refresh from the first page, and 1 means load the next page.
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });

        loadMessagesIfLoggedIn();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Position 1 is the system-message row. Other positions are offset by 2 into the
            // adapter's items, so position 2 opens item 0.
            if (position == 1) {
                Intent startIntent = new Intent(context,SysMsgActivity.class);
                startActivity(startIntent);
                trackEvent("systm_notice");
                // Saving the newest id marks system messages as seen, and setReady(false) clears
                // the same flag that fetchSystemMessage sets when an unseen system message exists.
                sharedPref.systemMsgId(latestSystemMsgId);
                HouseDataManager.getInstance().setReady(false);
                if(messageAdapter!=null){
                    messageAdapter.notifyDataSetChanged();
                }
            } else {
                MessageItemModel model = (MessageItemModel)messageAdapter.getItem(position-2);
                if(model!=null){
                    // The server is told only when the message was unread, with a null is_read
                    // counted as 0. The local copy and the database are updated on every tap.
                    if(ValueUtil.nullToZero(model.getIs_read()) < 1){
                        UserManager.getInstance().markMsgRead(ValueUtil.parseInteger(model.getMsg_id()),null);
                    }
                    model.setIs_read(1);
                    DBHelper.getInstance().updateMessageItem(model);
                    messageAdapter.notifyDataSetChanged();
                    if(model!=null){
                        handleMessage(model);
                    }
                }
            }

        }
    };

    /**
     * Returns true only when a screen was opened. It returns false when the model or its type is
     * null, a required id is missing, or the type has no branch, and onResume then falls back to
     * its own push routing. For example, type 22 with bespeak status 9 opens the rent-house
     * detail, the same type with status 5 opens rent payment, and type 64 always opens monthly
     * rent payment.
     */
    public boolean handleMessage(MessageItemModel model){
        if(model!=null){
            if(model.getMsg_type()!=null){
                int msgType = ValueUtil.nullToZero(model.getMsg_type());
                if (msgType==22||msgType==64||msgType==65) {
                    // Both payment screens and the detail need the house, order and booking ids,
                    // so a message without one of them is not routed.
                    if( model.getTid()==null || model.getOrder_id()==null || model.getTorch_bespeak_id()==null ){
                        return false;
                    }
                    if(msgType==64){
                        openMonthRentPayment(model);
                    }
                    else{
                        // A bespeak status above 7 opens the booking detail instead of the payment
                        // screen.
                        if(ValueUtil.nullToZero(model.getBespeak_status()).intValue()>7){
                            openRentHouseDetail(model);
                        }
                        else {
                            openRentPayment(model);
                        }
                    }


                }
                else if(
                        msgType==21
                ){
                    if( model.getTid()==null || model.getOrder_id()==null || model.getTorch_bespeak_id()==null ){
                        return false;
                    }
                    openRentPayment(model);

                }
                else if(
                        msgType==20
                ){
                    if( model.getTorch_bespeak_id()==null  ){
                        return false;
                    }
                    else {
                        openRentHouseDetail(model);
                    }


                }
                else if(
                        msgType==17||msgType==18||msgType==19||msgType==23||msgType==28||msgType==34||msgType==35||
                                msgType==36||msgType==16||msgType==26||msgType==27
                                ||msgType==63||(msgType>=66&&msgType<=70)
                ){
                    // These types, including 66 to 70, only need the booking id to open the
                    // detail.
                    if( model.getTorch_bespeak_id()==null  ){
                        return false;
                    }
                    else {
                        openRentHouseDetail(model);
                    }

                }else if(msgType==39){
                    // Types 39 and 40 are handled the same way: the web view opens even without a
                    // url, just without the "url" extra.
                    String url = null;
                    Intent intent = new Intent(context, WebViewActivity.class);
                    url = model.getUrl();
                    if (url != null) {
                        intent.putExtra("url", url);
                    }
                    startActivity(intent);
                }

                else if(msgType==40){
                    String url = null;
                    Intent intent = new Intent(context, WebViewActivity.class);
                    url = model.getUrl();
                    if (url != null) {
                        intent.putExtra("url", url);
                    }
                    startActivity(intent);
                }

                else if (msgType == 7 || msgType == 1) {
                    // Types 1 and 7 open the listing of the house id in tid.
                    if( model.getTid()==null ){
                        return false;
                    }
                    openHouseDetail(model.getTid());
                }
                else if (msgType == 31) {

                    //我的优惠券
                    Intent intent1 = new Intent(getActivity(), MyCouponActivity.class);
                    startActivity(intent1);
                }
                else if (msgType == 42) {
                    Intent intent1 = new Intent(context, PublishHouseCheckingActivity.class);

                    // The review screen opens even without a tid; only the extra is left out.
                    String torch_id = model.getTid();
                    if (torch_id != null) {
                        intent1.putExtra("torch_id", torch_id);
                    }
                    startActivity(intent1);
                }
                else if (msgType>=43&&msgType<=54
                        &&msgType!=52
                        ) {
                    // This branch covers 43 to 51 and 53 to 54; 52 is excluded so it reaches the
                    // search branch below.
                    if(model.getTorch_bespeak_id()==null){
                        return false;
                    }
                    openRentHouseDetail(model);
                }
                else if (msgType == 52) {
                    Intent intent1 = new Intent(context, SearchHouseActivity.class);
                    // Opens house search with rentType 2 instead of a screen tied to this message.
                    intent1.putExtra("rentType", 2);
                    startActivity(intent1);
                }
                else if (msgType == 55 | msgType == 56 | msgType == 59) {

                    // Types 55, 56, 59, 60, 61, 57 and 62 all open card payment with the parsed
                    // order_no. The non-short-circuit | gives the same result as || for these
                    // boolean tests.
                    Intent intent1 = new Intent(context, CardPayActivity.class);
                    intent1.putExtra("orderId", ValueUtil.parseInteger(model.getOrder_no()));
                    startActivity(intent1);
                }
                else if (msgType == 60 | msgType == 61) {

                    Intent intent1 = new Intent(context, CardPayActivity.class);
                    intent1.putExtra("orderId", ValueUtil.parseInteger(model.getOrder_no()));
                    startActivity(intent1);

                }
                else if (msgType == 57||msgType==62) {
                    Intent intent1 = new Intent(context, CardPayActivity.class);
                    intent1.putExtra("orderId", ValueUtil.parseInteger(model.getOrder_no()));
                    startActivity(intent1);

                }
                else if (msgType == 58) {
                    Intent intent1 = new Intent(context, SubscribeAvailabilityActivity.class);
                    // Passes the message's own id, parsed to an integer, to the availability
                    // screen.
                    intent1.putExtra("msgId", ValueUtil.parseInteger(model.getMsg_id()));
                    startActivity(intent1);
                }  else{
                    // An unknown type opens nothing and reports false to the caller.
                    return false;
                }


            }
            else {
                return false;
            }

        }
        else {
            return false;
        }
        return true;
    }
    /**
     * The booking id is always passed. order_id is added only for type 20 and msg_type only for 18
     * and 19; pay_type is added when present, and ordered=1 when bespeak status is above 7. The
     * type comparisons unbox getMsg_type(), which handleMessage has already checked for null.
     */
    private void openRentHouseDetail(MessageItemModel model) {
        Intent intent = new Intent(getActivity(), MyRentHouseDetailActivity.class);
        intent.putExtra("oid", model.getTorch_bespeak_id());
        if (model.getMsg_type()==20&&model.getOrder_id()!=null) {
            intent.putExtra("order_id", model.getOrder_id());
        }
        else if (model.getMsg_type()==18||model.getMsg_type()==19) {
            intent.putExtra("msg_type", model.getMsg_type());
        }

        if (model.getPay_type()!=null) {
            intent.putExtra("pay_type", model.getPay_type());
        }

        if (model.getBespeak_status()!=null&&ValueUtil.nullToZero(model.getBespeak_status()).intValue() > 7) {

            intent.putExtra("ordered", 1);
        }
        startActivity(intent);
    }

    /**
     * Passes house, booking and order ids under the same keys as openRentPayment; the two differ
     * only in the activity they open.
     */
    private void openMonthRentPayment(MessageItemModel model) {
        Intent intent = new Intent(getActivity(), PayMonthRentActivity.class);
        intent.putExtra("tid", model.getTid());
        intent.putExtra("oid", model.getTorch_bespeak_id());
        intent.putExtra("orderid", model.getOrder_id());
        startActivity(intent);
    }

    private void openRentPayment(MessageItemModel model) {
        Intent intent = new Intent(getActivity(), PayRentActivity.class);
        intent.putExtra("tid", model.getTid());
        intent.putExtra("oid", model.getTorch_bespeak_id());
        intent.putExtra("orderid", model.getOrder_id());
        startActivity(intent);
    }


    /**
     * Left empty; the scroll offset used by the empty-state views arrives through onXScrolling.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    /**
     * The delete button in the title bar asks for confirmation before anything is removed.
     */
    @Override
    public void onRightClick() {
        showClearConfirmDialog();
    }

    private void showClearConfirmDialog() {
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.withTitle("清空消息")
                .withMessage("确定清空所有消息?")
                .withDuration(300);
        confirmDialog.withCancelText("取消");
        confirmDialog.withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein)
                .show()
        ;
        // Not cancelable, so only the two buttons close the dialog.
        confirmDialog.setCancelable(false);
        confirmDialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                clearAllMessages();
            }
        });
    }

    /**
     * The database and the list are emptied first so the screen clears at once; only then is the
     * server asked to delete. The result reaches onSuccess and onFailure (int, String, String),
     * which only dismiss the loading dialog and never reload.
     */
    public void clearAllMessages() {
        DBHelper.getInstance().clearAllMsg();
        messages.clear();
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        finishLoading();
        refreshViewState();
        msgListView.setPullLoadEnable(false);
        showLoading("正在删除", true);
        UserManager.getInstance().deleteAllMsgs(this);
    }

    /**
     * loadType 0 or 2 replaces the list and 1 appends to it. callbackType 0 or 2 recomputes
     * load-more from the page total, while 1 only notifies the adapter. The callers pass (1,0,2)
     * for the initial load, (1,2,0) for refresh and (page,1,1) for load-more.
     */
    public void fetchMessages(final int page, final int loadType, final int callbackType) {
        UserManager.getInstance().loadMessages(page, new UserManager.MsgCallback() {
            @Override
            public void onSuccess(MsgResponseData data) {
                dismissLoading();
                switch (loadType) {
                    case 0:
                    case 2:
                        messages.clear();
                        // A null data list on a replace load leaves the list empty.
                        if (data.getData() != null) {
                            messages.addAll(data.getData());
                        }
                        break;
                    case 1:
                        // On an append, any non-empty page turns load-more on and an empty page
                        // turns it off.
                        if (data.getData() != null && data.getData().size() >= 1) {
                            msgListView.setPullLoadEnable(true);
                        } else {
                            msgListView.setPullLoadEnable(false);
                        }
                        if (data.getData() != null) {
                            messages.addAll(data.getData());
                        }
                        messageAdapter.notifyDataSetChanged();
                        break;
                }

                if (callbackType == 0 || callbackType == 2) {
                    if (messageAdapter != null) {
                        messageAdapter.notifyDataSetChanged();
                    }
                    if (data.getPage() != null) {
                        // Compares the accumulated count with the server total: 20 of 35 keeps
                        // load-more on, and 35 of 35 turns it off.
                        if (messages.size() >= data.getPage().getTotle()) {
                            msgListView.setPullLoadEnable(false);
                        } else {
                            msgListView.setPullLoadEnable(true);
                        }
                    }
                    finishLoading();
                } else if (callbackType == 1) {    //load older
                    if (messageAdapter != null) {
                        messageAdapter.notifyDataSetChanged();
                    }
                    finishLoading();
                }
                // Runs for every load type so the empty and login views match the new list.
                refreshViewState();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                // Undoes the pageNo++ done by loadPage, so the next load-more asks for the same
                // page again.
                if (loadType == 1) {
                    pageNo--;
                }
                showTip(message);
                finishLoading();
                refreshViewState();
            }
        });
    }

    private void loadMessagesIfLoggedIn() {
        if (UserManager.getInstance().isLoggedIn()) {
            // Hides the empty view during the load; refreshViewState shows it again if the result
            // is empty.
            emptyView.setVisibility(View.GONE);
            showLoading("加载中", true);
            pageNo = 1;
            fetchMessages(1, 0, 2);
            // The user signed in now, not the one of the tab's start, asks for the system messages.
            userId = UserManager.getInstance().getUserId();
            fetchSystemMessage();
        } else {
            // While signed out, the list is emptied and the login prompt replaces it.
            messages.clear();
            messageAdapter.notifyDataSetChanged();
            updateClearButton();
            showEmptyView(1);
        }
    }

    /**
     * The delete button is shown only when there are messages. INVISIBLE keeps its space in the
     * title bar.
     */
    private void updateClearButton() {
        if (messages != null && messages.size() > 0) {
            rightImageButton.setVisibility(View.VISIBLE);
            setRightButtonText("");
        } else {
            rightImageButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reload after any successful result also covers the return from phone verification.
        if (resultCode == Activity.RESULT_OK) {
            loadMessagesIfLoggedIn();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads page 1 of system messages and treats element 0 as the newest. The flag is set true
     * when no id is stored or the stored id differs, ignoring case. For example, stored "a" and
     * newest "A" give false. An empty list or a failure also gives false.
     */
    private void fetchSystemMessage() {
        UserManager.getInstance().loadSystemMsgs(userId, 1,
                new UserManager.SystemMsgCallback() {
                    @Override
                    public void onSuccess(List<SystemMsgModel> systemMsgModels) {
                        if (messageAdapter != null) {
                            messageAdapter.notifyDataSetChanged();
                        }
                        if (systemMsgModels != null && systemMsgModels.size() > 0) {
                            String latestMsgId = systemMsgModels.get(0).getId();
                            String localMsgId = sharedPref.systemMsgId();
                            // Kept so that tapping the system row can store this id as seen.
                            latestSystemMsgId = latestMsgId;
                            if (localMsgId == null) {
                                HouseDataManager.getInstance().setReady(true);
                            } else {
                                if (localMsgId.equalsIgnoreCase(latestMsgId)) {
                                    HouseDataManager.getInstance().setReady(false);
                                } else {
                                    HouseDataManager.getInstance().setReady(true);
                                }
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
     * 加载某页面
     *
     * @param directionType 加载方向,0:向下刷新,1:向上加载
     */
    public void loadPage(int directionType) {


        /**
         * 向上滑动，加载更多
         */
        if (directionType == 1) {
            // pageNo is advanced before the request and rolled back if it fails.
            pageNo++;
            // Load-more: pageNo has already been raised, and loadType 1 appends.
            fetchMessages(pageNo, 1,
                    directionType);
        }

        /**
         * 向下滑动，刷新
         */
        if (directionType == 0) {
            // Refresh always restarts at page 1 and replaces the list. Direction values other than
            // 0 and 1 load nothing.
            pageNo = 1;
            fetchMessages(pageNo, 2,
                    directionType);

        }

    }

    /**
     * Opens the public listing of a house by its tid.
     */
    private void openHouseDetail(String tid) {
        Intent intent = new Intent(context, SearchHouseDetailActivity.class);
        intent.putExtra("tid", tid);
        startActivity(intent);
    }

    /**
     * First resets the empty view to its no-data form. A signed-in user then sees emptyView only
     * when the list is empty, while a signed-out user gets an emptied list and the login prompt.
     */
    private void refreshViewState() {
        updateClearButton();
        loginView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        if (UserManager.getInstance().isLoggedIn()) {
            if (messages.size() < 1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            messages.clear();
            messageAdapter.notifyDataSetChanged();
            showEmptyView(1);
        }
    }

    /**
     * Type 1 shows the login prompt; any other value shows the no-data view.
     */
    private void showEmptyView(int type) {
        emptyView.setVisibility(View.VISIBLE);
        if (type == 1) {
            loginView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            loginView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends both the refresh and load-more indicators whichever one was active, and updates the
     * shown refresh time.
     */
    private void finishLoading() {
        msgListView.stopRefresh();
        msgListView.stopLoadMore();
        msgListView.setRefreshTime();
    }

    @Override
    public void onXScrolling(View view) {
        // Moves both empty-state views down by twice the list's scroll offset; a scroll of 30
        // gives a top margin of 60, with the bottom margin set to 0.
        MListView listView = (MListView) view;
        RelativeLayout.LayoutParams loginViewParams = (RelativeLayout.LayoutParams) loginView.getLayoutParams();
        loginViewParams.setMargins(loginViewParams.leftMargin, listView.getScrollViewY() * 2, loginViewParams.rightMargin, 0);
        loginView.setLayoutParams(loginViewParams);

        RelativeLayout.LayoutParams noDataParams = (RelativeLayout.LayoutParams) noDataView.getLayoutParams();
        noDataParams.setMargins(noDataParams.leftMargin, listView.getScrollViewY() * 2, noDataParams.rightMargin, 0);
        noDataView.setLayoutParams(noDataParams);
    }

    /**
     * Result callback for deleteAllMsgs; both outcomes only close the loading dialog.
     */
    @Override
    public void onFailure(int requestCode, String msg, String extra) {
        dismissLoading();

    }

    @Override
    public void onSuccess(int requestCode, String msg, String extra) {
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the reload that update() deferred while the fragment was paused.
        if (needRefresh) {
            needRefresh = false;
            pageNo = 1;
            loadMessagesIfLoggedIn();
        }
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }

        // A pending push click is cleared before it is handled, so each click is acted on only
        // once.
        XGPushClickedResult click = PushManager.getInstance().getClickedResult();
        if (click != null) {
            PushManager.getInstance().setClickedResult(null);
            String content = click.getCustomContent();
            if (content == null || content.length() == 0) {
                return;
            }
            try {
                JSONObject json = new JSONObject(content);
                // The push carries its message type in "t". Missing keys fall back to the org.json
                // defaults, "" for optString and 0 for optInt.
                if (!json.isNull("t")) {
                    Intent intent = null;
                    Integer type = json.optInt("t");
                    MessageItemModel model = new MessageItemModel();
                    model.setMsg_id(json.optString("msg_id"));
                    model.setMsg_type(type);
                    model.setTid(json.optString("tid"));
                    model.setOrder_id(json.optString("order_id"));
                    model.setTorch_bespeak_id(json.optInt("torch_bespeak_id"));
                    model.setPay_type(json.optInt("pay_type"));
                    model.setIs_read(1);
                    // The server is told the message is read. The local row is updated only when
                    // msg_id is a valid string.
                    UserManager.getInstance().markMsgRead(ValueUtil.parseInteger(model.getMsg_id()),null);
                    if(ValueUtil.isValidString(model.getMsg_id())){
                        DBHelper.getInstance().updateMessageItem(model);
                    }
                    // These push-only types are tried only when handleMessage opened nothing for
                    // the message.
                    if(handleMessage(model)==false&&type!=null){
                        if (type.intValue() == 1) {
                            String tid = json.optString("tid");
                            if (tid != null) {
                                intent = new Intent(context, SearchHouseDetailActivity.class);
                                intent.putExtra("tid", tid);
                            }
                        } else if (type.intValue() == 2) {
                            UserModel user = UserManager.getInstance().getUser2();
                            // A steward (user type 2) opens the house's customers; other users are
                            // only shown a toast.
                            if (user != null && ValueUtil.parseInteger(user.getType()).intValue() == 2) {
                                intent = new Intent(context, FindTenantActivity.class);
                                intent.putExtra("tid", json.optString("tid"));
                            } else {
                                showToast("你是非管家用户，无法查看该消息");
                            }

                        } else if (type.intValue() == 3) {
                            intent = new Intent(context, MyHouseActivity.class);
                        } else if (type.intValue() == 4) {
                            String tid = json.optString("tid");
                            if (tid != null) {
                                intent = new Intent(context, SingleRoomActivity.class);
                                intent.putExtra("house_id", tid);
                                intent.putExtra("page_type", SingleRoomActivity.PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET.ordinal());
                            }
                        } else if (type.intValue() == 10) {
                            // action_type 1 opens an in-app article by id, and 2 opens the url in
                            // an external viewer. An empty id or url shows a toast.
                            Integer action = json.optInt("action_type");
                            if (action.intValue() == 1) {
                                String articleId = json.optString("article_id");
                                if (TextUtils.isEmpty(articleId)) {
                                    showToast("打开文章失败");
                                } else {
                                    intent = new Intent(context, SysMessageInfoActivity.class);
                                    intent.putExtra("article_id", articleId);
                                }
                            } else if (action.intValue() == 2) {
                                String url = json.optString("url");
                                if (TextUtils.isEmpty(url)) {
                                    showToast("打开文章失败");
                                } else {
                                    try {
                                        intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(url));
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }

                        else if (type.intValue() == 42) {
                            intent = new Intent(context, PublishHouseCheckingActivity.class);

                            String torch_id = model.getTid();
                            if (torch_id != null) {
                                intent.putExtra("torch_id", torch_id);
                            }
                        }
                        // Exceptions from startActivity are caught and ignored, for example when
                        // no app can view the url.
                        if (intent != null) {
                            try {
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }

                }

            } catch (JSONException e) {
                // Malformed custom content is only logged, and no screen opens.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only ObserverTypeModel notifications of type 4 or 5 cause a reload; `paused` comes from
        // the base fragment.
        if (data != null && data instanceof ObserverTypeModel) {
            ObserverTypeModel model = (ObserverTypeModel) data;
            switch (model.mType) {
                case 4:
                case 5:
                    if (paused) {
                        needRefresh = true;
                    } else {
                        loadMessagesIfLoggedIn();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
