/*
 * Shows the signed-in user's rented houses as a paged list that is loaded from HouseDataManager,
 * refreshed by pull-down, and extended by pull-up. initData posts message 0 to messageHandler.
 * That sets up the list, resets pageNum and calls loadRentList(0); later pages and refreshes go
 * through the same loadRentList with type 1 or 2. pageNum is shared by the refresh listener, the
 * observer callback, onResume and the failure handler, so each path resets or rolls it back before
 * or after a fetch. The activity also acts as HouseDataManager's observer and phone-call callback.
 * Model changes trigger a reload, and a call request ends in a confirm dialog that opens the
 * dialer.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b.a.a_2;
import com.b.a.c_2;
import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.HouseRentItemModel;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.model.HouseRentResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.squareup.picasso.Picasso;

import java.util.Observable;
import java.util.Observer;

/**
 * @类描述：已租到的房子列表
 */
public class MyRentHouseActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        HouseDataManager.PhoneCallCallback, Observer {


    /**
     * Created once, on the first setupListAdapter call, and reused after that; loadRentList reads
     * it, so it must exist before any fetch result arrives.
     */
    protected c_2<HouseRentItemModel> adapter;

    private MListView listView;
    private View emptyView;
    private Button searchButton;
    private RelativeLayout noNetworkLayout;

    /**
     * Set when a model change arrives while the activity is paused, so onResume can run the
     * deferred refresh once and clear the flag.
     */
    private boolean pendingRefresh = false;

    /**
     * One-based page requested from fetchHouseRent. Refresh paths set it to 1, load-more adds one,
     * and a failed load-more subtracts one again.
     */
    private int pageNum = 1;
    /**
     * Posted messages run later on this handler's looper, after the current call returns. initData
     * and the no-network click both go through it rather than calling loadRentList directly.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 0 restarts from the first page; what 99 shows msg.obj as text, so a sender must
            // set obj to something non-null. Other codes are ignored.
            switch (msg.what) {
                case 0:
                    setupListAdapter();
                    // Pull-up loading stays off until the first page arrives and loadRentList
                    // decides whether more pages exist.
                    listView.setPullLoadEnable(false);
                    pageNum = 1;
                    loadRentList(0);
                    break;
                case 99:
                    showStyledToast(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets update() receive HouseDataManager notifications for the whole life
        // of the activity; onDestroy removes it again.
        HouseDataManager.getInstance().addObserver(this);
    }

    @Override
    protected void onResume() {
        // Runs the refresh that update() deferred while the activity was paused, with the same
        // page reset and type 2 that update() uses when active.
        if (pendingRefresh) {
            pendingRefresh = false;
            pageNum = 1;
            loadRentList(2);
        }
        super.onResume();
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_my_rent_house);// 绑定布局
        trackEvent("renthou_page");
    }

    @Override
    protected void bindViews() {

        listView = (MListView) findViewById(R.id.my_rent_house_list);
        emptyView = (RelativeLayout) findViewById(R.id.layout_none);

        noNetworkLayout = (RelativeLayout) findViewById(R.id.layout_no_network);
        // Pull-up loading starts enabled but is switched off by handler message 0 before the first
        // fetch.
        listView.setPullLoadEnable(true);
        searchButton = (Button) findViewById(R.id.btn_search_house);
        // Both gestures share pageNum. A refresh restarts at page 1 with type 2; load-more
        // requests the next page with type 1. For example, after pages 1 and 2, load-more asks for
        // page 3.
        listView.setXListViewListener(new MListView.RefreshListener() {

            @Override
            public void onRefresh() {
                pageNum = 1;
                loadRentList(2);// 下拉刷新
            }

            @Override
            public void onLoadMore() {
                pageNum = pageNum + 1;
                loadRentList(1);// 上拉加载更多
            }
        });

        // The activity is the row click handler as well; see onItemClick for how positions map to
        // items.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void setListeners() {
        // Clicks reach onClickEvent, which tells the two views apart by id.
        noNetworkLayout.setOnClickListener(this);// 无网络时点击重新加载
        searchButton.setOnClickListener(this);// 点击查找房源事件
    }

    @Override
    public void onClickEvent(View view) {

        // Retrying from the no-network layout reuses message 0, so it rebuilds the first page
        // exactly like the initial load.
        if (view.getId() == R.id.layout_no_network) {// 网络重来一次
            Message message = messageHandler.obtainMessage();
            message.what = 0;
            messageHandler.sendMessage(message);
        } else if (view.getId() == R.id.btn_search_house) {// 点击查找房源事件
            startActivity(new Intent(this, SearchHouseActivity.class));
        }

    }

    @Override
    protected void initData() {
        setTitleText("已租到的房子");
        // The first load is posted instead of run inline, so it starts after initData returns.
        Message msg = messageHandler.obtainMessage();
        msg.what = 0;
        messageHandler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops update() from reloading into a destroyed
        // activity.
        HouseDataManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Ends both pull gestures and stamps the refresh time. Every result branch of loadRentList
     * calls it, except the unreachable "no more data" return in the load-more branch.
     */
    private void finishListLoading() {
        listView.stopRefresh();
        listView.updateRefreshTime();
        listView.stopLoadMore();
    }

    /**
     * 设置列表数据视图
     */
    private void setupListAdapter() {
        // The null check keeps one adapter across repeated message-0 loads. setAdapter below still
        // runs each time.
        if (adapter == null) {
            adapter = new c_2<HouseRentItemModel>(this,
                    R.layout.adapter_mylookhouse_layout) {
                @Override
                protected void a(a_2 holder,
                                 final HouseRentItemModel item) {
                    // pay_type decides which status labels, rent tag and action button text apply.
                    // Pay type 2 has its own mapping in each of the three blocks below.
                    int pay_type = ValueUtil.parseInteger(item.getPay_type());
                    holder.a(R.id.checkbox_house_selected).setVisibility(View.GONE);
                    holder.a(R.id.txt_want_rent_count).setVisibility(View.INVISIBLE);
                    holder.a(R.id.txt_want_rent_title).setVisibility(View.VISIBLE);

                    holder.a(R.id.txt_rent_info).setVisibility(View.VISIBLE);
                    holder.b(R.id.txt_want_rent_count, getResources().getColor(R.color.blank_99));
                    holder.b(R.id.txt_rent_info, getResources().getColor(R.color.blank_99));

                    // A start date that begins with "租期" loses its first three characters, e.g.
                    // "租期：1年" becomes "1年". A null date becomes an empty string first, so
                    // startsWith cannot fail.
                    String rentInfo = ValueUtil.nullToEmpty(item.getStart_date());
                    if (rentInfo.startsWith("租期")) {
                        rentInfo = rentInfo.substring(3);
                    }
                    holder.a(R.id.txt_rent_info, rentInfo);
                    int order_status = ValueUtil
                            .parseInteger(item.getStatus());

                    // With pay type 2, status 1, 2 and 4 get their own labels, and any other
                    // status falls back to "曾住过". Other pay types label only status 2 as "租住中";
                    // every other status, 3 included, shows "曾住过". All labels use the same color.
                    if (pay_type == 2) {
                        if (order_status == 1) {
                            holder.a(R.id.txt_house_order_status, "待确认入住");
                            holder.b(R.id.txt_house_order_status, getResources().getColor(R.color.blank_33));
                        } else if (order_status == 2) {
                            holder.a(R.id.txt_house_order_status, "租住中");
                            holder.b(R.id.txt_house_order_status, getResources().getColor(R.color.blank_33));
                        } else if (order_status == 4) {
                            holder.a(R.id.txt_house_order_status, "已退订");
                            holder.b(R.id.txt_house_order_status, getResources().getColor(R.color.blank_33));
                        } else {
                            holder.a(R.id.txt_house_order_status, "曾住过");
                            holder.b(R.id.txt_house_order_status, getResources().getColor(R.color.blank_33));
                        }
                    } else {
                        if (order_status == 2) {
                            holder.a(R.id.txt_house_order_status, "租住中");
                            holder.b(R.id.txt_house_order_status, getResources().getColor(R.color.blank_33));
                        } else if (order_status == 3) {
                            holder.a(R.id.txt_house_order_status, "曾住过");
                            holder.b(R.id.txt_house_order_status, getResources().getColor(R.color.blank_33));
                        } else {
                            holder.a(R.id.txt_house_order_status, "曾住过");
                            holder.b(R.id.txt_house_order_status, getResources().getColor(R.color.blank_33));
                        }
                    }

                    //图片
                    String imgurl = FileUrlHelper.getFileUrl(c, item.getImg());
                    // The house image uses the default background as a placeholder and has no
                    // fade-in, unlike the avatar below.
                    Picasso
                            .with(c)
                            .load(imgurl)
                            .noFade()
                            .placeholder(R.drawable.default_img_bg)
                            .into(
                                    (ImageView) holder
                                            .a(R.id.my_mylookhouse_house_imv));

                    String imgurl_avatar = FileUrlHelper.getFileUrl(c, item.getUser_img());
                    Picasso
                            .with(c)
                            .load(imgurl_avatar)
                            .placeholder(R.drawable.default_img_bg)
                            .into(
                                    (ImageView) holder
                                            .a(R.id.img_user_avatar));

                    // An empty or null nickname is replaced by the generic "租房用户".
                    if (!TextUtils.isEmpty(item.getUser_nick())) {
                        holder.a(R.id.txt_landlord_name, item.getUser_nick());
                    } else {
                        holder.a(R.id.txt_landlord_name, "租房用户");
                    }

                    // The identity color is chosen by suffix, so any identity ending in "特约房东" or
                    // "阳光房东" gets the special color. Any other identity, including an empty one,
                    // uses the default dark color.
                    if (ValueUtil.nullToEmpty(item.getUser_identity()).endsWith("特约房东")) {
                        holder.a(R.id.txt_house_identify, item.getUser_identity());
                        holder.b(R.id.txt_house_identify, c.getResources().getColor(R.color.user_identify));
                    } else if (ValueUtil.nullToEmpty(item.getUser_identity()).endsWith("阳光房东")) {
                        holder.a(R.id.txt_house_identify, item.getUser_identity());
                        holder.b(R.id.txt_house_identify, c.getResources().getColor(R.color.yellow_color));
                    } else {
                        holder.a(R.id.txt_house_identify, item.getUser_identity());
                        holder.b(R.id.txt_house_identify, c.getResources().getColor(R.color.blank_33));
                    }

                    // Joins the area name and the community name with two spaces.
                    holder.a(R.id.txt_house_address, ValueUtil
                            .nullToEmpty(item.getLocal_name() + "  " + ValueUtil.nullToEmpty(item.getCommunity_name())));
                    holder.a(R.id.txt_house_price, ValueUtil
                            .nullToEmpty(item.getMoney()));
                    holder.a(R.id.txt_house_style, item
                            .getBedroom());
                    holder.a(R.id.txt_house_rent_type, item
                            .getRoom_name());

                    // Pay type 2 rows show a minimum-stay tag: 14 days when is_half is positive,
                    // otherwise 30 days, always on the orange background.
                    if (ValueUtil.parseInteger(item.getPay_type()) == 2) {
                        holder.a(R.id.txt_rent_tag, true);
                        if (ValueUtil.parseInteger(item.getIs_half()) > 0) {
                            holder.a(R.id.txt_rent_tag, "按月14天起租");
                        } else {
                            holder.a(R.id.txt_rent_tag, "按月30天起租");
                        }
                        holder.a(R.id.txt_rent_tag, R.drawable.background_rent_style_orange);
                    } else {
                        // Unlike the suffix test above, landlord_type here needs the identity to
                        // match "特约房东" or "阳光房东" exactly, ignoring case. So "某某特约房东" gets the
                        // special color but keeps landlord_type 1.
                        Integer landlord_type = 1;
                        if (ValueUtil.nullToEmpty(item.getUser_identity()).equalsIgnoreCase("特约房东")) {
                            landlord_type = 6;
                        } else if (ValueUtil.nullToEmpty(item.getUser_identity()).equalsIgnoreCase("阳光房东")) {
                            landlord_type = 7;
                        }
                        Integer is_loan = ValueUtil.parseInteger(item.getIs_loan());
                        Integer is_online = ValueUtil.parseInteger(item.getIs_online());

                        holder.a(R.id.txt_rent_tag, true);
                        // Only landlord type 6 changes the tag: blue with a loan, green without
                        // (is_loan < 1 covers every other integer). Type 7 with is_online,
                        // is_online alone, and the final else all show the same orange voucher
                        // tag.
                        if (landlord_type == 6 && is_loan > 0) { //特约房东/贷款房
                            holder.a(R.id.txt_rent_tag, "年租特惠、0息月付");
                            holder.a(R.id.txt_rent_tag, R.drawable.background_rent_style_blue);
                        } else if (landlord_type == 6 && is_loan < 1) {
                            holder.a(R.id.txt_rent_tag, "赠：租房保障服务");
                            holder.a(R.id.txt_rent_tag, R.drawable.background_rent_style_green);
                        } else if (landlord_type == 7 && is_online > 0) {
                            holder.a(R.id.txt_rent_tag, "赠：600元房租抵用券");
                            holder.a(R.id.txt_rent_tag, R.drawable.background_rent_style_orange);
                        } else if (is_online > 0) {
                            holder.a(R.id.txt_rent_tag, "赠：600元房租抵用券");
                            holder.a(R.id.txt_rent_tag, R.drawable.background_rent_style_orange);
                        } else {
                            holder.a(R.id.txt_rent_tag, "赠：600元房租抵用券");
                            holder.a(R.id.txt_rent_tag, R.drawable.background_rent_style_orange);
                        }
                    }

                    //拨打房东电话
                    final String mobile = item.getUser_mobile();
                    // The button is marked selected when there is no mobile number. Its click then
                    // shows the declined-call dialog instead of asking the server to connect the
                    // call.
                    if (mobile == null || TextUtils.isEmpty(mobile)) {
                        holder.a(R.id.btn_phone_call).setSelected(true);
                    } else {
                        holder.a(R.id.btn_phone_call).setSelected(false);
                    }
                    // The listener captures this row's mobile and item, so each recycled row
                    // rebinds a new listener.
                    holder.a(R.id.btn_phone_call).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mobile == null || TextUtils.isEmpty(mobile)) {
                                showDeclinedCallDialog();
                            } else {
                                String user_id = item.getUser_id();
                                // Passes the landlord's mobile, user id and torch id to
                                // showCallConfirm, which forwards them to callHouseOwner.
                                showCallConfirm(mobile, user_id, item.getTorch_id());
                            }
                        }
                    });

                    // status_type picks the action button text. Under pay type 2, values 0, 2 and
                    // 4 read "查看详情"; under other pay types, 2 reads "支付账单". Both use 1 for "确认入住"
                    // and 3 for "查找类似"; any other value sets no text.
                    int dotype = ValueUtil.parseInteger(item.getStatus_type());
                    if (pay_type == 2) {
                        if (dotype == 0) {
                            holder.a(R.id.btn_find_month_pay, "查看详情");
                        } else if (dotype == 1) {
                            holder.a(R.id.btn_find_month_pay, "确认入住");
                        } else if (dotype == 2 || dotype == 4) {
                            holder.a(R.id.btn_find_month_pay, "查看详情");
                        } else if (dotype == 3) {
                            holder.a(R.id.btn_find_month_pay, "查找类似");
                        }
                    } else {
                        if (dotype == 0) {
                            holder.a(R.id.btn_find_month_pay, "查看详情");
                        } else if (dotype == 1) {
                            holder.a(R.id.btn_find_month_pay, "确认入住");
                        } else if (dotype == 2) {
                            holder.a(R.id.btn_find_month_pay, "支付账单");
                        } else if (dotype == 3) {
                            holder.a(R.id.btn_find_month_pay, "查找类似");
                        }
                    }

                    holder.a(R.id.btn_find_month_pay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only status_type 3 ("查找类似") opens the search screen, pre-filled from
                            // this item's area, room count, community, room name and rent. A
                            // missing number parses through ValueUtil.parseInteger.
                            if (dotype == 3) {
                                Intent intent = new Intent(MyRentHouseActivity.this,
                                        SearchHouseActivity.class);
                                intent.putExtra("localId", ValueUtil.parseInteger(item.getLocal_id()));
                                intent.putExtra("bedRoomNum", ValueUtil.parseInteger(item.getRoom_no()));
                                intent.putExtra("community_id_l", item.getCommunity_id());
                                intent.putExtra("houseType", item.getRoom_name());
                                intent.putExtra("money", ValueUtil.parseInteger(item.getMoney()));
                                intent.putExtra("localName", ValueUtil.nullToEmpty(item.getLocal_name()));
                                intent.putExtra("community_around", true);
                                startActivity(intent);
                            } else {
                                // Every other status_type opens the detail screen with the same
                                // extras that onItemClick sends, so both entry points show the
                                // same detail.
                                trackEvent("scomfir_check");
                                Intent intent = new Intent(MyRentHouseActivity.this, MyRentHouseDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("rent_item", item);
                                bundle.putSerializable("pay_type", ValueUtil.parseInteger(item.getPay_type()));
                                bundle.putSerializable("ordered", 1);
                                intent.putExtras(bundle);

                                startActivity(intent);
                            }
                        }
                    });
                }
            };
        }
        listView.setAdapter(adapter);
    }

    /**
     * 查看详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, MyRentHouseDetailActivity.class);
        // The adapter index is position minus one, so position 3 opens item 2. Positions beyond
        // the item count open nothing.
        if (position <= adapter.getCount()) {
            HouseRentItemModel item = adapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("rent_item", item);
            bundle.putSerializable("pay_type", ValueUtil.parseInteger(item.getPay_type()));
            bundle.putSerializable("ordered", 1);
            intent.putExtras(bundle);

            startActivity(intent);
            trackEvent("househ_list");
        }
    }

    /**
     * 查找已租的房子
     */
    public void loadRentList(final int type) {
        // The loading indicator is dismissed at the start of both callbacks.
        showLoadingOnUi("正在加载", false);
        // type records which gesture started the fetch: 0 for the first load, 1 for load-more and
        // 2 for refresh. The callback uses it to decide how the page is merged into the adapter.
        HouseDataManager.getInstance().fetchHouseRent(pageNum, new HouseDataManager.HouseRentCallback() {
            @Override
            public void onSuccess(int code, String msg, HouseRentResponseData data) {
                dismissLoading();
                noNetworkLayout.setVisibility(View.GONE);
                switch (type) {
                    case 0:// 第一页加载数据
                        // An empty first page leaves the adapter untouched and lets updateEmptyView
                        // decide between the empty view and the list.
                        if (data.getData() == null || data.getData().size() == 0) {// 若第一次加载数据为空，显示无数据界面
                            finishListLoading();
                            listView.setPullLoadEnable(false);
                            updateEmptyView();
                        } else {
                            // The end-of-list test compares this page's size with the page total.
                            // With a total of 8 and 8 rows returned, pull-up loading turns off at
                            // once.
                            listView.setPullLoadEnable(true);
                            listView.setVisibility(View.VISIBLE);
                            adapter.a();
                            adapter.a(data.getData());
                            listView.updateRefreshTime();
                            if (data.getPage() != null && data.getData().size() >= data.getPage().getTotle()) {
                                listView.setPullLoadEnable(false);
                            }
                            finishListLoading();
                        }
                        break;
                    case 1:// 上拉加载更多
                        // Load-more stops only when a page comes back empty; it does not compare
                        // against the page total.
                        if (data.getData() == null || data.getData().size() == 0) {// 若加载数据为空，显示提示
                            finishListLoading();
                            listView.setPullLoadEnable(false);// 是否启用上拉加载更多
                            return;
                        } else {// 若下一页数据不空，加载数据
                            listView.setPullLoadEnable(true);
                            listView.setVisibility(View.VISIBLE);
                            if (data.getData().size() == 0) {
                                showToast("没有更多数据！");
                                return;
                            }
                            adapter.a(data.getData());
                            finishListLoading();
                        }
                        break;
                    case 2:
                        // A refresh that returns nothing empties the list, then lets
                        // updateEmptyView show the empty view.
                        if (data.getData() == null || data.getData().size() == 0) {
                            finishListLoading();
                            adapter.a();
                            listView.setPullLoadEnable(false);
                            updateEmptyView();
                        } else {
                            // Here the end-of-list test uses the adapter's count after the refill
                            // rather than the raw page size.
                            listView.setPullLoadEnable(true);
                            listView.setVisibility(View.VISIBLE);
                            adapter.a();
                            adapter.a(data.getData());
                            updateEmptyView();
                            if (data.getPage() != null && adapter.getCount() >= data.getPage().getTotle()) {
                                listView.setPullLoadEnable(false);
                            }
                            finishListLoading();
                        }
                        break;
                    default:
                        finishListLoading();
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                // Rolls back the load-more increment so the next pull-up asks for the same page
                // again. For example, a failed fetch of page 3 returns pageNum to 2, and the next
                // onLoadMore requests 3 again. Refreshes already sit at 1 and are left alone.
                if (type == 1 && pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                finishListLoading();
                showStyledToast(msg);
                // Any failure shows the no-network layout and hides the empty view, so the two
                // never appear together after an error.
                noNetworkLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    private void updateEmptyView() {
        // A null adapter counts as not empty, so the empty view is hidden. With zero items,
        // rightButton is hidden as well.
        if (adapter != null && adapter.getCount() < 1) {
            rightButton.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only ObserverTypeModel notifications of type 1 or 2 reload the list; other payloads and
        // types are ignored.
        if (data != null && data instanceof ObserverTypeModel) {
            ObserverTypeModel observerTypeModel = (ObserverTypeModel) data;
            if (observerTypeModel.mType == 2 || observerTypeModel.mType == 1) {
                // While paused, the reload waits for onResume through pendingRefresh, so at most
                // one deferred refresh runs however many notifications arrive.
                if (paused) {
                    pendingRefresh = true;
                } else {
                    pageNum = 1;
                    loadRentList(2);// 刷新页面
                }
            }
        }
    }

    private void showDeclinedCallDialog() {
        final ConfirmDialog dialog = ConfirmDialog
                .getInstance((Context) this);
        // A single-button dialog with a 300 ms fade-in. The confirm handler registered below only
        // dismisses it.
        dialog.withTitle("房东暂时不想接听电话").withDuration(300)
                .withConfirmText("知道了").withEffect(DialogAnimation.Fadein)
                .show();

        dialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a blocking loading view and hands this activity to callHouseOwner as the callback, so
     * the result lands in onSuccess or onFailure below.
     */
    public void showCallConfirm(final String roomId, final String from, final String orderId) {
        showLoadingOnUi("请稍候", true);
        HouseDataManager.getInstance().callHouseOwner(roomId, from, orderId, MyRentHouseActivity.this);
    }

    @Override
    public void onSuccess(int code, String phone, String msg) {
        dismissLoading();
        // The msg string is used both as the number shown in the dialog and as the number dialed,
        // so callLandlord receives the same value twice.
        String user_id = ValueUtil.nullToEmpty(msg);
        callLandlord(ValueUtil.nullToEmpty(msg), user_id);
    }

    @Override
    public void onFailure(int code, String msg) {
        dismissLoading();
        // Failure code 1006 opens the dialer on a fixed number instead of showing the error.
        // Every other code shows the server message.
        if (code == 1006) {
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "01000000000"));
            startActivity(phoneIntent);
        } else {
            showStyledToast(msg);
        }
    }

    private void callLandlord(final String mobile, final String user_id) {
        final ConfirmDialog dialog = ConfirmDialog.getInstance((Context) this);
        // The number is placed on its own line under the prompt text.
        String message = String.format("现在就打电话联系房东:\n %s", mobile);
        dialog.withMessage(message).withDuration(300)
                .withConfirmText("拨出").withCancelText("取消").withEffect(DialogAnimation.Fadein)
                .show();

        dialog.setCancelClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                trackEvent("call_off");
            }
        });

        // Confirm and cancel each dismiss the dialog first and log a different event before
        // anything else happens.
        dialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                trackEvent("call_confirm");
                // DIAL opens the dialer on the number; the user places the call there.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + user_id));
                startActivity(intent);
            }
        });
    }

}
