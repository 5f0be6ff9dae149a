/*
 * Shows the signed-in user's house reservations, loaded page by page from HouseDataManager into
 * houseItems, and lets the user select and delete them, call a landlord, or open follow-up screens
 * chosen by each row's status and pay type. initExtra posts message 0 to handler12, which builds
 * the adapter over houseItems and starts the first load when the list is empty. The loadPage
 * callbacks then change houseItems in place and refresh the list, empty-state and edit-mode views.
 * Changes reported by the three observed singletons reload page 1, or are held in pendingRefresh
 * until onResume while the fragment is paused. Deletions go through a confirm dialog to
 * confirmOrders, and rows are removed locally only after that call succeeds.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.HouseReserveAdapter;
import com.lorlatra.app.app.ContractObservable;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseReserveItemModel;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.service.model.CheckPaymentResult;
import com.lorlatra.app.service.model.HouseReserveItemResponseData;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.toast.LoadingDialogManager;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Shows the user's reserved houses and lets them be called, opened or deleted.
 */
public class OrderListFragment extends BaseFragment implements HouseReserveAdapter.OnHouseReserveClickListener,
        HouseDataManager.ActionCallback, HouseDataManager.PhoneCallCallback, Observer {

    private MListView listView;
    /**
     * When true, list click positions are shifted by one more row. With it false, the fixed minus
     * one in the click listeners maps list position 1 to houseItems index 0.
     */
    private boolean hasHeader = false;

    private HouseReserveAdapter adapter;
    /**
     * Handed to the adapter in handler12. Loads and deletions change this list in place with
     * clear, addAll and removeAll, and then notify the adapter.
     */
    private List<HouseReserveItemModel> houseItems = new ArrayList<HouseReserveItemModel>();
    /**
     * Page number of the next request. Initial loads and refreshes reset it to 1, and load-more
     * increments it before sending. A failed load-more steps it back, so a failed page 3 leaves it
     * at 2 and the next attempt asks for 3 again.
     */
    private int page = 1;

    private OnFragmentInteractionListener listener4;
    private TextView titleView4;
    private RelativeLayout nullNotificationLayout;
    private View noneLayout;
    private Button searchHouseButton;

    /**
     * While true, row taps toggle selection instead of opening details, long-press does nothing,
     * and the delete bar is shown. refreshEditMode applies the flag to the adapter and the
     * buttons.
     */
    private boolean editMode = false;

    private RelativeLayout editBtnsLayout;
    private Button deleteButton;
    private RelativeLayout noNetworkLayout;

    private String userId;

    /**
     * Read only by the apply-payment click. While it is null, the intent carries no apply extra.
     */
    private CheckPaymentResult paymentResult;

    /**
     * Set by update when a change arrives while the fragment is paused. onResume consumes it, so
     * several changes while paused cause only one reload.
     */
    private boolean pendingRefresh = false;
    /**
     * Checked only in initListeners, so deferInitialLoad has an effect only when it is called
     * before the views are set up.
     */
    private boolean deferInit = false;

    /**
     * Use this factory method to create a new instance of this fragment.
     * 
     * @return A new instance of fragment OrderListFragment.
     */
    public static OrderListFragment newInstance() {
        OrderListFragment fragment = new OrderListFragment();
        return fragment;
    }

    public OrderListFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps {@link #hideLeftButton()} from being called when the views are set up.
     */
    public void deferInitialLoad() {
        deferInit = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering here lets update reload the list when any of these singletons reports a
        // change. onDetach removes the same three registrations, so the singletons stop holding
        // this fragment.
        UserManager.getInstance().addObserver(this);
        HouseDataManager.getInstance().addObserver(this);
        ContractObservable.getInstance().addObserver(this);
        try {
            // A host activity that does not implement the listener fails here at once, with a
            // message naming the activity.
            listener4 = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        UserManager.getInstance().deleteObserver(this);
        HouseDataManager.getInstance().deleteObserver(this);
        ContractObservable.getInstance().deleteObserver(this);
        super.onDetach();
        // Cleared after the base detach so the activity is no longer referenced.
        listener4 = null;
    }

    @Override
    protected void initViews(View view) {

        // When getUser2 returns null, userId keeps its previous value, which is null on a fresh
        // instance.
        if (UserManager.getInstance().getUser2() != null) {
            userId = UserManager.getInstance().getUser2().getId();
        }

    }

    @Override
    protected void initListeners(View view) {

        editBtnsLayout = (RelativeLayout) view.findViewById(R.id.layout_edit_btns);
        deleteButton = (Button) view.findViewById(R.id.btn_edit_delete);
        noNetworkLayout = (RelativeLayout) view.findViewById(R.id.layout_no_network);
        listView = (MListView) view.findViewById(R.id.my_mylookhouse_listview);
        titleView4 = (TextView) view.findViewById(R.id.navibar_title);
        nullNotificationLayout = (RelativeLayout) view.findViewById(R.id.null_notification);
        // Load-more starts off. Only a load that returns rows turns it back on.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new MListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 in mode 2, which replaces the rows instead of
                // appending to them.
                page = 1;
                loadPage(page, 2);
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request and stepped back if it fails.
                loadPage(++page, 1);
            }
        });

        noneLayout = view.findViewById(R.id.layout_none);
        searchHouseButton = (Button) view.findViewById(R.id.btn_search_house);
        // The fragment is the click listener here and for the buttons bound in initData.
        // onClickEvent tells the views apart by id.
        view.findViewById(R.id.btn_apply_payment).setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(longClickListener);
        // Lets focusable children inside rows, such as the buttons reported through onHouseClick,
        // take focus and clicks alongside the row itself.
        listView.setItemsCanFocus(true);
        // hideLeftButton runs here unless deferInitialLoad was called first.
        if (!deferInit) {
            hideLeftButton();
        }
    }

    @Override
    protected void initData() {
        searchHouseButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        noNetworkLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_mylookhouse_layout;
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.btn_apply_payment:
            Intent it = new Intent(context, ApplyPaymentActivity.class);
            // The apply extra is added only when a payment result with a non-null join flag
            // exists.
            if (paymentResult != null && paymentResult.getIs_join() != null) {
                it.putExtra("apply", paymentResult.getIs_join());
            }
            startActivity(it);
            break;
        case R.id.btn_search_house:
            startActivity(new Intent(context, SearchHouseActivity.class));
            break;
        case R.id.layout_no_network:
            // Replays the message that initExtra posts: the adapter is rebuilt and, if houseItems
            // is still empty, page 1 is requested again.
            Message msg = handler12.obtainMessage();
            msg.what = 0;
            handler12.sendMessage(msg);
            break;
        case R.id.btn_edit_cancel:
            editMode = false;
            refreshEditMode();
            break;
        case R.id.btn_edit_delete:
            // Only opens a confirmation; nothing is deleted until the user confirms.
            confirmDeleteSelected();
            break;
        default:
            break;
        }
    }

    @Override
    public void onRightClick() {
        // The right bar button toggles edit mode; its label is switched in refreshEditMode.
        editMode = !editMode;
        refreshEditMode();
    }
    
    @Override
    public void onLeftClick() {
        super.onLeftClick();
        // Closes the whole host activity after the base handling.
        getActivity().finish();
    }

    @Override
    protected void initExtra() {

        titleView4.setText("选房清单");

        if (houseItems == null) {
            houseItems = new ArrayList<HouseReserveItemModel>();
        }
        // The adapter setup runs when handler12 handles this message, after initExtra returns, and
        // not inline.
        Message msg = handler12.obtainMessage();
        msg.what = 0;
        handler12.sendMessage(msg);

        setRightButtonText("编辑");
        // Hidden until refreshEmptyState finds rows. INVISIBLE keeps its space in the bar.
        rightButton.setVisibility(View.INVISIBLE);
        // At this point the adapter may not exist yet, because message 0 has not been handled;
        // refreshEditMode checks for that.
        refreshEditMode();

    }

    /**
     * Ends both the pull and load-more indicators and stamps the refresh time. Every finished load
     * path reaches it, so no spinner stays on screen.
     */
    private void resetListState() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateRefreshTime();
    }

    private void updateDeleteButtonState() {
        // Disabling first means an empty list, or one with no selected row, leaves delete
        // disabled. A null selection counts as unselected.
        deleteButton.setEnabled(false);
        for (HouseReserveItemModel model : houseItems) {
            if (model.getSelected() != null && model.getSelected() > 0) {
                deleteButton.setEnabled(true);
                break;
            }
        }
    }

    /**
     * Leaving edit mode resets every row's selection to 0, so the next edit session starts with
     * nothing selected.
     */
    private void refreshEditMode() {
        if (adapter != null) {
            adapter.setSelectionMode(editMode);
        }
        if (editMode) {
            updateDeleteButtonState();

            rightButton.setText("取消");
            editBtnsLayout.setVisibility(View.VISIBLE);

        } else {
            for (HouseReserveItemModel model : houseItems) {
                model.setSelected(0);
            }
            rightButton.setText("编辑");
            editBtnsLayout.setVisibility(View.GONE);
        }
    }

    // mode: 0 initial load, 1 load more, 2 pull-to-refresh
    public void loadPage(int page, final int mode) {
        // The page goes out as a string. onSuccess only hides loading and the no-network panel;
        // the rows arrive through onItemSuccess.
        HouseDataManager.getInstance().fetchHouseReserves(String.valueOf(page), new HouseDataManager.HouseReserveCallback() {

            @Override
            public void onSuccess(int code, String msg, HouseReserveResponseData data) {
                dismissLoading();
                noNetworkLayout.setVisibility(View.GONE);

            }

            @Override
            public void onItemSuccess(int code, String msg, HouseReserveItemResponseData data) {
                dismissLoading();
                // Nothing is touched when the views have not been bound yet.
                if (noNetworkLayout != null) {
                    noNetworkLayout.setVisibility(View.GONE);

                    switch (mode) {
                    case 0:
                        // An initial load always clears first, so rows from an earlier load never
                        // mix with the new page 1.
                        houseItems.clear();
                        if (data.getData() == null || data.getData().size() == 0) {
                            adapter.notifyDataSetChanged();
                            resetListState();
                            listView.setPullLoadEnable(false);
                            refreshEmptyState();
                            return;
                        } else {

                            listView.setPullLoadEnable(true);
                            houseItems.addAll(data.getData());
                            refreshEmptyState();
                            listView.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            listView.stopLoadMore();
                            // Load-more turns off once the list holds as many rows as getTotle
                            // reports. For example, 20 rows against a total of 20 disables it,
                            // while 20 against 35 leaves it on.
                            if (data.getPage() != null && houseItems.size() >= data.getPage().getTotle()) {
                                listView.setPullLoadEnable(false);
                            }
                            // Reapplies the selection mode to the adapter and, outside edit mode,
                            // clears selection flags on the newly loaded rows.
                            refreshEditMode();
                        }
                        break;
                    case 1:

                        // An empty extra page keeps the existing rows and only stops load-more.
                        if (data.getData() == null || data.getData().size() == 0) {
                            resetListState();
                            listView.setPullLoadEnable(false);
                            return;
                        } else {
                            listView.setPullLoadEnable(true);
                            listView.setVisibility(View.VISIBLE);
                            List<HouseReserveItemModel> items = data.getData();
                            if (items.size() == 0) {
                                showToast("沒有更多数据！");
                                return;

                            }
                            houseItems.addAll(items);

                            if (data.getPage() != null && houseItems.size() >= data.getPage().getTotle()) {
                                listView.setPullLoadEnable(false);
                            }
                            adapter.notifyDataSetChanged();
                        }

                        break;
                    case 2:
                        // Unlike load-more, an empty refresh result clears the list and shows the
                        // empty state.
                        if (data.getData() == null || data.getData().size() == 0) {
                            resetListState();

                            houseItems.clear();
                            adapter.notifyDataSetChanged();

                            listView.setPullLoadEnable(false);
                            refreshEmptyState();
                            return;

                        } else {
                            listView.setPullLoadEnable(true);
                            houseItems.clear();
                            houseItems.addAll(data.getData());
                            refreshEmptyState();
                            listView.setVisibility(View.VISIBLE);

                            if (data.getPage() != null && houseItems.size() >= data.getPage().getTotle()) {
                                listView.setPullLoadEnable(false);
                            }
                            adapter.notifyDataSetChanged();
                            refreshEditMode();
                        }
                        break;
                    default:
                        break;
                    }

                    // Reached only through the break paths; the early-return branches call
                    // resetListState themselves.
                    resetListState();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                // Only a load-more moved page forward, so only that mode steps it back.
                if (mode == 1) {
                    OrderListFragment.this.page--;
                }
                if (noNetworkLayout != null) {
                    // A failed load shows the no-network panel, which reposts message 0 when
                    // tapped, and turns load-more off until a load succeeds.
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    resetListState();
                    listView.setPullLoadEnable(false);
                    refreshEmptyState();
                }
            }

        });

    }

    private void updateNoneLayout() {
        // Shows or hides the none layout by the same non-empty test as refreshEmptyState, so both
        // methods agree on the right button.
        if (houseItems != null && houseItems.size() != 0) {
            rightButton.setVisibility(View.VISIBLE);
            noneLayout.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
            noneLayout.setVisibility(View.VISIBLE);
        }
    }

    private void refreshEmptyState() {
        if (houseItems != null && houseItems.size() != 0) {
            nullNotificationLayout.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
            nullNotificationLayout.setVisibility(View.VISIBLE);
        }
        // Called last, so the none layout is updated on every path that refreshes the empty
        // notification.
        updateNoneLayout();
    }

    private void confirmDeleteSelected() {
        ArrayList<String> ids = new ArrayList<String>();

        for (HouseReserveItemModel model : houseItems) {
            if (model.getSelected() != null && model.getSelected() > 0) {
                ids.add("" + model.getTorch_bespeak_id());
            }
        }

        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.withMessage("确定删除选中房源?").withDuration(300);

        confirmDialog.withCancelText("取消");
        confirmDialog.withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
        // The user must choose a button; only confirm leads to deleteSelected, which reads the
        // selection again at that moment.
        confirmDialog.setCanceledOnTouchOutside(false);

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
                deleteSelected();

            }
        });
    }

    /**
     * Single-row delete used by long-press. The ids are captured when the dialog opens and are not
     * read from the selection.
     */
    private void confirmDeleteHouseSet(final Integer bespeakId, final String torchId) {
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.withMessage("确定删除此套房子?").withDuration(300);

        confirmDialog.withCancelText("取消");
        confirmDialog.withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
        confirmDialog.setCanceledOnTouchOutside(false);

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

                deleteReservation(torchId, bespeakId);

            }
        });
    }

    /**
     * Wraps one id pair in lists so single and multi delete share confirmOrders. The result comes
     * back to onSuccess() or onFailure(String).
     */
    public void deleteReservation(String torchId, Integer bespeakId) {
        showLoading("正在删除", true);
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<String> torchIds = new ArrayList<String>();
        ids.add("" + bespeakId);
        torchIds.add(torchId);
        HouseDataManager.getInstance().confirmOrders(ids, torchIds, this);
    }

    private void deleteSelected() {
        showLoading("正在删除", true);
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<String> torchIds = new ArrayList<String>();
        // Both lists are filled in the same pass, so index i of each list refers to the same row.
        for (HouseReserveItemModel model : houseItems) {
            if (model.getSelected() != null && model.getSelected() > 0) {
                ids.add("" + model.getTorch_bespeak_id());
                torchIds.add(model.getTorch_id());
            }
        }
        HouseDataManager.getInstance().confirmOrders(ids, torchIds, this);
    }

    /**
     * Message 0 rebuilds the adapter and may start the first load. Message 99 shows msg.obj as a
     * tip, so it needs a non-null obj.
     */
    private Handler handler12 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                // Each message 0 creates a fresh adapter over houseItems and reattaches the
                // row-button listener.
                adapter = new HouseReserveAdapter(houseItems, context);
                listView.setAdapter(adapter);
                adapter.setClickListener(OrderListFragment.this);
                page = 1;
                // Loads only when there are no rows, so reposting with rows present just rebinds
                // the existing data.
                if (houseItems.size() == 0) {
                    listView.setPullLoadEnable(false);
                    loadPage(page, 0);
                }
                break;
            case 99:
                String errorStr = msg.obj.toString();

                showTip(errorStr);
                break;
            default:
                break;
            }
        }
    };

    /**
     * Runs when confirmOrders succeeds. Only rows whose selection is positive are removed locally.
     */
    @Override
    public void onSuccess() {
        dismissLoading();

        editMode = false;

        // Rows are collected first and removed afterwards, because removing from houseItems while
        // iterating it would throw ConcurrentModificationException.
        ArrayList<HouseReserveItemModel> toRemove = new ArrayList<HouseReserveItemModel>();

        for (HouseReserveItemModel model : houseItems) {
            if (model.getSelected() != null && model.getSelected() > 0) {
                toRemove.add(model);
            }
        }

        houseItems.removeAll(toRemove);
        refreshEmptyState();
        // Must come after removeAll: with editMode now false it resets every selection to 0, which
        // would leave nothing to remove if run earlier.
        refreshEditMode();
    }

    @Override
    public void onFailure(String errorResp) {
        // The list and the selections are left as they were, so the user can retry the delete.
        dismissLoading();
        showTip(errorResp);
    }

    @Override
    public void update(Observable observable, Object object) {
        // Only ObserverTypeModel notices with mType 1, 2, 4 or 8 reload; other notices and other
        // objects are ignored.
        if (object != null && object instanceof ObserverTypeModel) {
            ObserverTypeModel typeModel = (ObserverTypeModel) object;

            if (typeModel.mType == 2 || typeModel.mType == 1
                    || typeModel.mType == 4 || typeModel.mType == 8) {
                if (paused) {
                    pendingRefresh = true;
                } else {
                    page = 1;
                    // Any exception thrown while starting the reload is swallowed, so a notice can
                    // never crash the observer chain.
                    try {
                        loadPage(page, 0);
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Performs the single reload deferred by update while paused.
        if (pendingRefresh) {
            pendingRefresh = false;
            page = 1;
            loadPage(page, 0);
        }

        // Rechecks the empty-state views only when rows exist; the empty case is left to the load
        // callbacks.
        if (houseItems != null && houseItems.size() > 0) {
            refreshEmptyState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes all loading dialogs when paused, so none is left showing over another screen.
        LoadingDialogManager.getInstance().dismissAll();
        dismissLoading();
    }

    /**
     * Row-button callback from the adapter. position is used directly as a houseItems index, with
     * no header offset. Any exception, including an out-of-range position, is printed and
     * swallowed.
     */
    @Override
    public void onHouseClick(View v, int position) {
        try {
            HouseReserveItemModel model = houseItems.get(position);
            int status = ValueUtil.parseInteger(model.getStatus());
            int payType = ValueUtil.parseInteger(model.getPay_type());

            if (v.getId() == R.id.btn_phone_call) {
                String phone = model.getUser_mobile();

                // A row without a mobile number shows the busy dialog and sends no request.
                if (TextUtils.isEmpty(phone)) {
                    showLandlordBusyDialog();
                } else {
                    this.requestLandlordPhone(phone, model.getUser_id(), model.getTorch_id());
                }
            } else if (v.getId() == R.id.btn_find_month_pay) {
                // Status 1 chooses a signing screen. Pay type 2 opens the month order screen.
                // Otherwise an online row with the matching identity and is_loan below 1 opens
                // sign-type selection, for example is_online 1 and is_loan 0. All other rows open
                // the signed-information screen.
                if (status == 1) {
                    Intent it = null;

                    if (ValueUtil.parseInteger(model.getPay_type()) == 2) {
                        it = new Intent(getActivity(), MonthOrderInformationActivity.class);
                    } else {
                        // 在线房源、特约房东且未贷款时，进入签约方式选择
                        if (ValueUtil.parseInteger(model.getIs_online()) > 0
                                && ValueUtil.nullToEmpty(model.getUser_identity()).equalsIgnoreCase("特约房东")
                                && ValueUtil.parseInteger(model.getIs_loan()) < 1) {
                            it = new Intent(getActivity(), SelectSignTypeActivity.class);
                            it.putExtra("is_loan", ValueUtil.parseInteger(model.getIs_loan()));
                        } else {
                            it = new Intent(getActivity(), SignedInformationActivity.class);
                            it.putExtra("is_loan", ValueUtil.parseInteger(model.getIs_loan()));
                        }
                    }

                    // All three screens receive the same tid and oid extras; oid is the parsed
                    // integer turned back into a string.
                    it.putExtra("tid", ValueUtil.nullToEmpty(model.getTorch_id()));
                    it.putExtra("oid", "" + ValueUtil.parseInteger(model.getTorch_bespeak_id()));
                    startActivity(it);
                } else {
                    Logger.info(model.getTorch_id() + "***************");

                    // depending on pay type and status, go to the nearby house search
                    // or to the reservation detail.
                    if ((payType == 2 && (status == 4 || status == 6)) || payType != 2 && (status == 4 || status == 5)) {
                        // The condition groups as (A and B) or (C and D). Pay type 2 with status 6
                        // goes to the nearby search, pay type 1 with status 6 goes to the detail
                        // screen, and status 5 searches only when the pay type is not 2.
                        Intent intent = new Intent(getActivity(), SearchHouseActivity.class);

                        // The reservation's area, room count, community, room name and price seed
                        // the search, with community_around set to true.
                        intent.putExtra("localId", ValueUtil.parseInteger(model.getLocal_id()));
                        intent.putExtra("bedRoomNum", ValueUtil.parseInteger(model.getRoom_no()));
                        intent.putExtra("community_id_l", model.getCommunity_id());
                        intent.putExtra("houseType", model.getRoom_name());
                        intent.putExtra("money", model.getMoney());
                        intent.putExtra("localName", ValueUtil.nullToEmpty(model.getLocal_name()));
                        intent.putExtra("community_around", true);
                        startActivity(intent);
                    } else {
                        Intent it = new Intent(context, MyRentHouseDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole row model travels to the detail screen as a Serializable
                        // extra.
                        bundle.putSerializable("reserve_model", model);
                        bundle.putSerializable("pay_type", ValueUtil.parseInteger(model.getPay_type()));
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (editMode) {
                // Example: with no header, position 3 selects index 2. Positions that fall outside
                // houseItems are ignored.
                int index = position - 1 - (hasHeader ? 1 : 0);
                if (index < 0 || index >= houseItems.size()) {
                    return;
                }
                HouseReserveItemModel model = houseItems.get(index);
                // Toggles between 0 and 1; a null selection counts as unselected and becomes 1.
                model.setSelected((model.getSelected() != null && model.getSelected() > 0) ? 0 : 1);
                updateDeleteButtonState();
                if (adapter != null) {
                    // Redraws the rows so the changed selection is visible.
                    adapter.notifyDataSetChanged();
                }
            } else {
                try {
                    // Outside edit mode, no range check is made; a bad position is caught and
                    // printed below.
                    HouseReserveItemModel model = houseItems.get(position - 1 - (hasHeader ? 1 : 0));
                    Intent it = new Intent(context, MyRentHouseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("reserve_model", model);
                    bundle.putSerializable("pay_type", ValueUtil.parseInteger(model.getPay_type()));
                    it.putExtras(bundle);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // Long-press deletes only outside edit mode, where rows are not being selected.
            if (!editMode) {
                try {
                    HouseReserveItemModel model = houseItems.get(position - 1 - (hasHeader ? 1 : 0));
                    confirmDeleteHouseSet(model.getTorch_bespeak_id(), model.getTorch_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Always consumes the long press, so no item click follows it, even in edit mode.
            return true;
        }
    };

    private void showLandlordBusyDialog() {
        // An acknowledgement-only dialog: its single button just closes it.
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(getActivity());

        confirmDialog.withMessage("房东暂时不想接听电话").withDuration(300).withConfirmText("知道了")
                .withEffect(DialogAnimation.Fadein).show();

        confirmDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    public void requestLandlordPhone(String phone_number, String house_keeper_id, String topperch_id) {
        // Shows a loading state that the phone-call callbacks in this class dismiss.
        showLoading("请稍候", true);
        HouseDataManager.getInstance().requestCallLandlord(phone_number, house_keeper_id, topperch_id, this);
    }

    /**
     * The number returned by requestCallLandlord is both shown in the dialog and dialed. A null number
     * becomes an empty string.
     */
    @Override
    public void onSuccess(int code, String msg, final String dialPhone) {
        dismissLoading();

        String contact = ValueUtil.nullToEmpty(dialPhone);

        showCallConfirm(ValueUtil.nullToEmpty(dialPhone), contact);
    }

    @Override
    public void onFailure(int code, String msg) {
        // The loading state is dismissed before either branch, so it never outlives the request.
        dismissLoading();

        // Error code 1006 opens the dialer on a fixed number, with no confirmation dialog.
        // Any other code shows the server message.
        if (code == 1006) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01012345678"));
            startActivity(intent);
        } else {
            showTip(msg);
        }
    }

    private void showCallConfirm(final String officePhone, final String dialPhone) {
        // officePhone is the text shown in the message and dialPhone is the number dialed. Cancel
        // and confirm each report their own tracking event.
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(getActivity());

        confirmDialog
                .withMessage(String.format("现在就打电话联系房东并将此房子加入选房清单:\n %s", officePhone))
                .withDuration(300)
                .withConfirmText("拨出")
                .withCancelText("取消")
                .withEffect(DialogAnimation.Fadein).show();

        confirmDialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The dialog is closed before the event is tracked, so tracking cannot keep it
                // open.
                trackEvent("call_off");
            }
        });

        confirmDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // Tracked before the dialer starts, so the event is recorded even if the dialer
                // activity takes over at once.
                trackEvent("call_confirm");

                // ACTION_DIAL opens the dialer on the number, so no call-phone permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialPhone));
                startActivity(intent);
            }
        });
    }
}
