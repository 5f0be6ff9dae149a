/*
 * Shows the reservation records for one room, fetched page by page from HouseDataManager with the
 * leased lease type and listed through an inner adapter. loadData empties the list and posts
 * message 0 to the handler, which binds a fresh adapter and, when the list is empty, starts the
 * first fetch. Pull-to-refresh and load-more call loadReserves with their own load types. Each
 * reply replaces or extends reserveItems, the one list the adapter also reads, and then the list
 * controls and the empty-state view are updated. Tapping a row opens MyHouseLetInfoActivity with
 * that record.
 */
package com.lorlatra.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.HouseReserveItemResponseData;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.ui.MyHouseLetInfoActivity;
import com.lorlatra.app.util.DateUtil;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.util.StringUtil;
import com.lorlatra.app.widget.MListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 已出租房间
 *
 */

public class SingleRoomUnLetFragment extends BaseRoomFragment {

    private MListView listView;

    private RelativeLayout emptyView;

    private HouseReserveAdapter adapter;

    private String roomId;

    private String hostId;

    /**
     * The adapter holds this same list object, so results are added or cleared in place; assigning
     * a new list here after the adapter is built would leave the adapter showing the old one.
     */
    private List<HouseReserveModel> reserveItems = new ArrayList<HouseReserveModel>();//房屋list

    /**
     * Zero-based page number sent to the server; the first load and every refresh reset it to 0,
     * and each load-more raises it by one.
     */
    private int pageIndex = 0;

    private int pageSize = 5;

    /**
     * roomId is stored in the Bundle and read back in initData, so each instance keeps its own.
     * houseId is not kept at all.
     */
    public static SingleRoomUnLetFragment newInstance(String houseId, String rooId) {
        SingleRoomUnLetFragment uLetFragment = new SingleRoomUnLetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", rooId);
        uLetFragment.setArguments(bundle);
        return uLetFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_room_let_out;
    }

    /**
     * Ends the loading dialog and every pull state of the list; each success branch of
     * loadReserves passes through here.
     */
    private void finishListLoading() {
        dismissLoading();
        listView.stopRefresh();
        listView.resetLoadMore();
        listView.stopLoadMore();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
        // Without a logged-in user hostId stays null and is sent as null in every request.
        if (UserManager.getInstance().getUser2() != null){
            hostId = UserManager.getInstance().getUser2().getId();
        }
    }

    @Override
    protected void initView() {
        listView = (MListView) rootView.findViewById(R.id.list_room_letout);

        emptyView = (RelativeLayout)rootView.findViewById(R.id.null_notification);

        listView.setPullLoadEnable(true);

        listView.setXListViewListener(new MListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // The label shows the time since the refresh stored under xb_refresh_time; when
                // DateUtil returns an empty string, a label between now and now is used instead.
                String refreshTime = DateUtil.formatSince(new Date(), SharedPrefUtil.getString(prefs, "xb_refresh_time", ""));
                if (StringUtil.isEmpty(refreshTime)) {
                    refreshTime = DateUtil.formatBetween(new Date(), new Date());
                }
                listView.setRefreshTime(refreshTime);

                // The current time is saved only after the label is built, so the label shown
                // reflects the previous refresh.
                SharedPrefUtil.saveString(prefs, "xb_refresh_time", DateUtil.formatDate(new Date()));

                // Refresh restarts at page 0 with load type 2, which replaces the list rather than
                // appending to it.
                pageIndex = 0;
                loadReserves(pageIndex, 2);
            }

            @Override
            public void onLoadMore() {
                // pageIndex is raised before the request and rolled back if it fails.
                pageIndex++;
                loadReserves(pageIndex, 1);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void handleClick(View v) {

    }

    @Override
    protected void loadData() {
        // Emptying the list here is what makes the handler start a fetch; with items left in it,
        // the handler would only rebind the adapter.
        if (reserveItems == null) {
            reserveItems = new ArrayList<HouseReserveModel>();
        } else {
            reserveItems.clear();
        }

        // The message is queued on the handler's looper, so handleMessage runs after this method
        // returns and after showLoading below has put up the dialog.
        Message message = this.handler.obtainMessage();
        message.what = 0;
        this.handler.sendMessage(message);
        showLoading("加载中", true);
    }

    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * builds the fragment. Message 0 rebinds the adapter and starts the first page; message 99
     * shows msg.obj as a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A new adapter is built on every loadData, always around the same
                    // reserveItems list.
                    adapter = new HouseReserveAdapter(context, reserveItems);
                    listView.setAdapter(adapter);

                    pageIndex = 0;
                    if (reserveItems.size() == 0) {
                        // Load-more stays off until the first page comes back with data.
                        listView.setPullLoadEnable(false);
                        loadReserves(pageIndex, 0);
                    }
                    break;

                case 99: // 异常
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
                            .show();
                    break;
            }

        }
    };

    /**
     * loadType picks how the reply is applied: 0 first load, 1 load more (append), 2 refresh
     * (replace); any other value only ends the loading state. The pageIndex parameter shadows the
     * field, which is why the failure path names the field explicitly.
     */
    public void loadReserves(final int pageIndex, final int loadType) {
        HouseDataManager.getInstance().reserveHouse(hostId, roomId,
                TorchRemoteService.HouseLeaseType.HouseLeaseTypeLeased, pageIndex, new HouseDataManager.HouseReserveCallback() {
            @Override
            public void onItemSuccess(int statusCode, String content, HouseReserveItemResponseData responseData) {
            }

            @Override
            public void onSuccess(int statusCode, String content, HouseReserveResponseData response) {
                dismissLoading();
                switch (loadType) {
                    case 0:
                        // First load: a non-empty page replaces the list and enables load-more; an
                        // empty one disables load-more and shows the empty view.
                        if (response.getData() != null && response.getData().size() != 0) {
                            listView.setPullLoadEnable(true);
                            listView.setVisibility(View.VISIBLE);
                            reserveItems.clear();
                            reserveItems.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            listView.resetLoadMore();
                            finishListLoading();
                            updateEmptyView();
                        } else {
                            finishListLoading();
                            listView.setPullLoadEnable(false);
                            updateEmptyView();
                        }
                        break;
                    case 1:
                        // Load more: a non-empty page is appended; an empty page is taken as the
                        // end, so load-more is turned off and the rows already shown stay.
                        if (response.getData() != null && response.getData().size() != 0) {
                            listView.setPullLoadEnable(true);
                            listView.setVisibility(View.VISIBLE);
                            List<HouseReserveModel> houseModelList = response.getData();
                            if (houseModelList.size() == 0) {
                                showToast("沒有更多数据！");
                            } else {
                                reserveItems.addAll(houseModelList);
                                adapter.notifyDataSetChanged();
                                finishListLoading();
                            }
                        } else {
                            finishListLoading();
                            listView.setPullLoadEnable(false);
                        }
                        break;
                    case 2:
                        // Refresh works like the first load, except that an empty reply also
                        // clears the rows already shown so they do not outlive the refresh.
                        if (response.getData() != null && response.getData().size() != 0) {
                            listView.setPullLoadEnable(true);
                            listView.setVisibility(View.VISIBLE);
                            reserveItems.clear();
                            reserveItems.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            finishListLoading();
                            updateEmptyView();
                        } else {
                            finishListLoading();
                            reserveItems.clear();
                            adapter.notifyDataSetChanged();
                            listView.setPullLoadEnable(false);
                            updateEmptyView();
                        }
                        break;
                    default:
                        finishListLoading();
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                // On any failure load-more is switched off and the current rows are kept; the
                // empty view then reflects whatever the list still holds.
                dismissLoading();
                if (loadType == 1) {
                    SingleRoomUnLetFragment.this.pageIndex--;
                }
                listView.stopRefresh();
                listView.resetLoadMore();
                listView.setPullLoadEnable(false);
                updateEmptyView();
            }
        });

    }

    /**
     * The empty-state view is shown only while the shared list has no items; the list view itself
     * is not hidden here.
     */
    private void updateEmptyView() {
        if (reserveItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads rows straight from the list it is given; getItem returns the position, not the model.
     */
    class HouseReserveAdapter extends BaseAdapter {

        private List<HouseReserveModel> items;

        private Context context;

        public HouseReserveAdapter(Context context, List<HouseReserveModel> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HouseReserveModel item = items.get(position);

            ViewHolder holder;
            // A row view is inflated only when none is recycled; its child views are kept in a
            // ViewHolder tag so that recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.single_room_unlet_item,
                        null);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.single_room_ll);
                holder.image = (ImageView) convertView.findViewById(R.id.img_single_room);
                holder.nameView = (TextView) convertView.findViewById(R.id.txt_single_room_name);
                holder.priceView = (TextView) convertView.findViewById(R.id.txt_single_room_price);
                holder.typeView = (TextView) convertView.findViewById(R.id.txt_single_room_type);
                holder.reviewView = (TextView) convertView.findViewById(R.id.txt_single_room_review);
                holder.countView = (TextView) convertView.findViewById(R.id.huoju_count);
                convertView.setTag(holder); // 把对象绑定到view上面
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The image path is turned into a full URL first; Picasso shows default_img_bg until
            // the download finishes and cancels any earlier load into the same recycled ImageView.
            String img_url = FileUrlHelper.getFileUrl(context, item.getImg());

            Picasso.with(context).load(img_url).placeholder(R.drawable.default_img_bg)
                    .into(holder.image);

            // The lease value is converted to an Integer and mapped to a display name for the
            // title line.
            String typeName = HouseDataManager.getRoomTypeName(Integer.valueOf(item.getLease()));

            holder.nameView.setText(typeName);

            // The last three characters are the unit suffix: for a money value of 2000 the text is
            // "2000元/月" (7 characters), so characters 0 to 4, "2000", are bold and 4 to 7, "元/月",
            // are drawn at 0.8 size.
            String textPrice = item.getMoney() + "元/月";
            Spannable spanPrice = new SpannableString(textPrice);
            spanPrice.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, (textPrice.length() - 3), 33);
            spanPrice.setSpan(new RelativeSizeSpan(0.8f), textPrice.length() - 3, textPrice.length(), 33);

            holder.priceView.setText(spanPrice);

            holder.typeView.setText(item.getPay_deposit());

            holder.reviewView.setText(item.getTip());

            // The listener is set on every bind so a recycled row opens the record now at its
            // position, not the one it showed before.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MyHouseLetInfoActivity.class);
                    //传递数据
                    intent.putExtra("tenantInfo", item);
                    //启动activity
                    startActivity(intent);
                }
            });

            // The count badge in the row layout is always hidden in this list.
            holder.countView.setVisibility(View.GONE);

            return convertView;
        }

        public class ViewHolder {

            public RelativeLayout layout;
            public ImageView image;
            public TextView nameView;
            public TextView priceView;
            public TextView typeView;
            public TextView reviewView;
            public TextView countView;
        }

    }

}
