/*
 * Shows the current user's house browsing history as a list with pull-down refresh and pull-up
 * paging. initContent shows a loading indicator and reads the user id from UserManager. initData
 * posts message 0 to the handler, which attaches HouseHistoryAdapter and, while houseList is
 * empty, starts the first load. Every load goes through loadHistory, whose mode decides whether
 * the page replaces houseList or is appended and whether load-more stays enabled. The adapter
 * reads that same houseList, so each change is followed by notifyDataSetChanged, and
 * updateEmptyView toggles the placeholder from its size.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.util.DateUtil;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.util.StringUtil;
import com.lorlatra.app.widget.MListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 房源搜索：历史浏览的房源列表
 */

public class SearchHouseHistoryActivity extends BaseActivity {

    /**
     * Supplies the refresh and load-more callbacks; loadHistory enables or disables its load-more
     * footer depending on whether the last page had data.
     */
    private MListView listView;
    /**
     * Shown by updateEmptyView whenever houseList is empty.
     */
    private RelativeLayout emptyView;


    /**
     * The one list shared with the adapter; loadHistory changes it in place and never reassigns
     * it, so the adapter keeps seeing the same object.
     */
    private List<HouseDetailModel> houseList;
    /**
     * Null until the handler's message 0 branch runs, which also starts the first load, so load
     * callbacks find it already set.
     */
    private HouseHistoryAdapter adapter = null;
    // 用户id
    private String userId;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_history_shouse);
        // The indicator stays until a loadHistory callback calls dismissLoading, on success or
        // failure.
        showLoadingOnUi("加载中", false);

        // Read once here and reused for every page request.
        userId = UserManager.getInstance().getUser2().getId();
    }

    @Override
    protected void bindViews() {
        listView = (MListView) findViewById(R.id.house_list);
        emptyView = (RelativeLayout) findViewById(R.id.null_notification);

        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new MListView.RefreshListener() {

            @Override
            public void onRefresh() {
                // Key under which the last refresh time is kept in prefs; read for the label, then
                // overwritten with the current time.
                String name = "xb_refresh_time";
                // The saved time of the previous refresh is turned into the time since then; if
                // that gives blank text, a relative time is built instead.
                String time = DateUtil.formatSince(new Date(), SharedPrefUtil.getString(prefs, name, ""));
                if (StringUtil.isBlank(time)) {
                    time = DateUtil.formatBetween(new Date(), new Date());
                }
                // 刷新Pulled时间
                listView.setRefreshTime(time);
                // Saving after computing the label means the label always describes the previous
                // refresh, not this one.
                SharedPrefUtil.saveString(prefs, name, DateUtil.formatDate(new Date()));

                // A refresh restarts paging from page 0 and, through REFRESH mode, replaces the
                // whole list.
                pageIndex = 0;
                loadHistory(pageIndex, REFRESH);
            }

            @Override
            public void onLoadMore() {
                // The page index advances before the request and is rolled back if it fails.
                pageIndex++;
                loadHistory(pageIndex, LOADMORE);
            }
        });

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    protected void initData() {
        setTitleText("浏览历史");

        // Only created when absent, so the same list object stays bound to the adapter.
        if (houseList == null) {
            houseList = new ArrayList<HouseDetailModel>();
        }
        // 进入界面初次加载
        Message msg = handler.obtainMessage();
        // The first load is queued on the handler instead of run here, so adapter setup and the
        // first request happen on a later pass of the message loop.
        msg.what = MSG_TO_UPDATE_UI;
        handler.sendMessage(msg);
    }

    // 每页加载数目
    private int pageSize = 5;
    /**
     * Number of the last requested page: onRefresh and message 0 reset it to 0, onLoadMore
     * advances it and onFailure undoes a failed advance.
     */
    private int pageIndex = 0;

    /**
     * The pageIndex parameter shadows the field, so callbacks see the page that was requested
     * while the field can move on; mode picks how the returned page is merged into houseList.
     */
    public void loadHistory(final int pageIndex, final int mode) {
        // 加载浏览历史
        HouseDataManager.getInstance().fetchProposeList(userId, pageIndex, new HouseDataManager.HouseDetailListCallback() {
            @Override
            public void onSuccess(int statusCode, String info, HouseDetailListResponseData response, String token) {
                // Every reply, whatever the mode, dismisses the loading indicator.
                dismissLoading();

                switch (mode) {
                    // First load: an empty page disables load-more and shows the placeholder; a
                    // non-empty one replaces the list and re-enables load-more.
                    case RETRYREFRESH:
                        // 无数据，加载更多显示：没有更多数据
                        if (response.getData() == null || response.getData().size() == 0) {
                            // 没有更多数据，呈现为“没有更多数据”
                            stopListLoading();
                            listView.setPullLoadEnable(false);

                            // 更新界面界面
                            updateEmptyView();

                            // Returning skips the stopListLoading after the switch, which is why
                            // it was called above.
                            return;
                        }
                        listView.setPullLoadEnable(true);

                        listView.setVisibility(View.VISIBLE);
                        // 有数据
                        houseList.clear();
                        houseList.addAll(response.getData());

                        adapter.notifyDataSetChanged();

                        listView.stopLoadMore();
                        break;

                    // Load more: a non-empty page is appended after the existing rows; an empty
                    // page switches load-more off, and pageIndex keeps its advanced value until a
                    // refresh resets it.
                    case LOADMORE:
                        // 无数据，加载更多显示：没有更多数据
                        if (response.getData() == null || response.getData().size() == 0) {
                            // 没有更多数据，呈现为“没有更多数据”
                            stopListLoading();
                            listView.setPullLoadEnable(false);
                            return;
                        }
                        listView.setPullLoadEnable(true);

                        listView.setVisibility(View.VISIBLE);
                        // 有数据
                        List<HouseDetailModel> temp = response.getData();
                        int len = temp.size();
                        if (len == 0) {
                            showToast("沒有更多数据！");
                            return;
                        }
                        houseList.addAll(temp);

                        adapter.notifyDataSetChanged();
                        break;

                    // Refresh: the new page replaces everything, and an empty reply clears the
                    // list so the placeholder appears.
                    case REFRESH:
                        if (response.getData() == null || response.getData().size() == 0) {
                            stopListLoading();
                            // 刷新的时候，无数据，将列表Clear
                            houseList.clear();
                            adapter.notifyDataSetChanged();

                            // 更新界面界面
                            updateEmptyView();

                            return;
                        }
                        listView.setVisibility(View.VISIBLE);
                        // 有数据
                        houseList.clear();
                        houseList.addAll(response.getData());

                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                        break;
                    default:
                        break;
                }
                // Reached only by the non-empty branches; each empty branch has already stopped
                // the loading views and returned.
                stopListLoading();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (mode == LOADMORE) {
                    // The qualified name targets the field, not the parameter, so the next pull
                    // asks for the same page again. Example: pageIndex 2, onLoadMore makes it 3, a
                    // failure brings it back to 2.
                    SearchHouseHistoryActivity.this.pageIndex--;
                }
                // The pull header and the load-more footer are both reset on failure.
                stopListLoading();

                dismissLoading();
                // 更新界面界面
                updateEmptyView();
            }
        });

    }

    // 加载中，停止滚动：进入界面；下拉刷新；上拉加载更多
    private void stopListLoading() {
        // Stops both the header and the footer so any of the three modes can share this call.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.resetHeader();
    }

    /**
     * Placeholder visibility follows only houseList's size, so it must run after the list has
     * changed.
     */
    private void updateEmptyView() {
        if (houseList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /***
     * 适配器：浏览历史房源
     */
    class HouseHistoryAdapter extends BaseAdapter {

        /**
         * Same object as the activity's houseList; rows are read straight from it by position.
         */
        private List<HouseDetailModel> houses;
        private Context context;
        /**
         * Set in getView to the FlowLayout of the row being bound, before fillTags and setTagView
         * search it; it only refers to the right row during that call.
         */
        private FlowLayout tagLayout;

        public HouseHistoryAdapter(Context context, List<HouseDetailModel> houses) {
            this.houses = houses;
            this.context = context;
        }

        @Override
        public int getCount() {
            return houses.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated and its views cached in a ViewHolder only when
            // convertView is null, otherwise the cached holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.adapter_history_list, null);
                holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_ll);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.detail_2);
                holder.favIcon = (ImageView) convertView.findViewById(R.id.is_fav);
                holder.vipLabel = (TextView) convertView.findViewById(R.id.is_vip);

                holder.style1Text = (TextView) convertView.findViewById(R.id.house_style1);
                holder.style2Text = (TextView) convertView.findViewById(R.id.house_style2);
                holder.style3Text = (TextView) convertView.findViewById(R.id.house_style3);
                holder.style4Text = (TextView) convertView.findViewById(R.id.house_style4);
                holder.style5Text = (TextView) convertView.findViewById(R.id.house_style5);

                holder.tagLayout = (FlowLayout) convertView.findViewById(R.id.my_mycollect_item_label);

                holder.priceText = (TextView) convertView.findViewById(R.id.house_money);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final HouseDetailModel house = houses.get(position);
            // Must come before fillTags, because setTagView searches tagLayout rather than the
            // holder.
            tagLayout = holder.tagLayout;

            // The stored image name is turned into a full URL first; Picasso shows the placeholder
            // until the image is loaded into the thumbnail.
            String imageUrl = FileUrlHelper.getFileUrl(context, house.getImg());
            Picasso.with(SearchHouseHistoryActivity.this).load(imageUrl)
                    .placeholder(R.drawable.default_img2_bg)
                    .into(holder.thumbnail);

            // Only the string "1" marks a favourite; any other value, null included, shows the
            // normal icon.
            if ("1".equals(house.getIs_fav())) {
                holder.favIcon.setImageResource(R.drawable.collection_bt_press);
            } else {
                holder.favIcon.setImageResource(R.drawable.collection_bt_normal);
            }

            // Reset to GONE when the house has no accreditation id, since a recycled row may still
            // show an earlier one.
            if (house.getAccreditation_id() != null) {
                holder.vipLabel.setVisibility(View.VISIBLE);
                holder.vipLabel.setText(house.getAccreditation_id());
            } else {
                holder.vipLabel.setVisibility(View.GONE);
            }

            holder.style1Text.setText(house.getRegion_name());
            holder.style2Text.setText(house.getLocal_name() + " " + house.getCommunity_name());

            // The lease code must be a numeric string; it is parsed and turned into a room-type
            // name by HouseDataManager.
            int rtc = Integer.valueOf(house.getLease());
            String roomType = HouseDataManager.getRoomTypeName(rtc);
            holder.style3Text.setText(roomType);
            holder.style4Text.setText(house.getPay_deposit());
            holder.style5Text.setText(house.getTitle());

            // 标签
            int num = fillTags(house.getTagArr());
            // fillTags returns one past the last filled slot, so this hides every remaining slot
            // up to 15, which a recycled row would otherwise keep. Example: "a#b" fills slots 01
            // and 02, num is 3, and slots 03 to 15 are hidden; with no tags num is 0 and slot 00
            // is looked up too.
            for (int i = num; i <= 15; i++) {
                setTagView(i, View.GONE, "");
            }

            holder.priceText.setText("¥" + house.getMoney());

            // 设置点击监听，跳转到房源详情
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchHouseHistoryActivity.this, SearchHouseDetailActivity.class);
                    // 传值
                    intent.putExtra("tid", house.getTid());
                    startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Caches the row's child views so their findViewById lookups happen once per inflated row.
         */
        public final class ViewHolder {
            public LinearLayout detailLayout;
            public ImageView thumbnail;
            public ImageView favIcon;
            public TextView vipLabel;
            public TextView style1Text;
            public TextView style2Text;
            public TextView style3Text;
            public TextView style4Text;
            public TextView style5Text;
            public FlowLayout tagLayout;
            public TextView priceText;
        }


        // 显示标签，返回第一个需要隐藏的标签序号
        public int fillTags(String tags) {
            // Tags are '#'-separated and the i-th goes into slot i+1; split drops trailing empty
            // pieces, so "a#" fills one slot. The result is the tag count plus one, or 0 when
            // there are no tags.
            int count = 0;
            if (tags != null && !TextUtils.isEmpty(tags)) {
                String arr[] = tags.split("#");
                int i = 0, index = 0;
                while (i < arr.length) {
                    index = i + 1;
                    setTagView(index, View.VISIBLE, arr[i]);
                    i++;
                }
                count = i + 1;
            }
            return count;
        }

        public TextView setTagView(int num, int visibility, String text) {
            // Slot numbers become two-digit view id names, e.g. 3 gives my_mycollect_item_03,
            // resolved at run time in the app's package.
            String name = String.format("my_mycollect_item_%02d", num);
            int id = getResources().getIdentifier(name, "id", "com.lorlatra.app");
            TextView tv = (TextView) tagLayout.findViewById(id);
            // When no view in tagLayout has that id, tv is null, the slot is skipped and null is
            // returned.
            if (tv != null) {
                tv.setVisibility(visibility);
                // Text is only set when showing; hidden slots keep whatever text they had.
                if (View.VISIBLE == visibility) {
                    tv.setText(text);
                }
            }
            return tv;
        }

    }


    // 消息处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 performs first-time setup; message 99 shows msg.obj as a toast and needs
            // obj to be non-null.
            switch (msg.what) {
                case 99:
                    // 错误信息
                    String errMsg = msg.obj.toString();
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // Creating the adapter before calling loadHistory ensures it exists when the
                    // load callbacks call notifyDataSetChanged.
                    adapter = new HouseHistoryAdapter(context, houseList);
                    listView.setAdapter(adapter);

                    pageIndex = 0;
                    // The first load runs only when the list is empty, with load-more off until a
                    // non-empty first page turns it back on.
                    if (houseList.size() == 0) {
                        // 首次进入时禁用上拉加载
                        listView.setPullLoadEnable(false);
                        // 加载浏览历史
                        loadHistory(pageIndex, RETRYREFRESH);
                    }
                    break;
            }
        }
    };




    // 消息
    private static final int MSG_TO_UPDATE_UI = 0;// 更新

    /**
     * Shares the value 0 with MSG_TO_UPDATE_UI, but the two are compared in different switches, so
     * they do not clash.
     */
    private static final int RETRYREFRESH = 0; // 首次加载

    private static final int LOADMORE = 1; // 加载更多

    private static final int REFRESH = 2; // 刷新

}
