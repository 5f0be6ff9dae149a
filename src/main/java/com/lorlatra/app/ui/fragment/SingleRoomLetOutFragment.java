package com.lorlatra.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.HouseReserveItemResponseData;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 待出租房间: the rooms of a house still to be let, page by page (load more at the list end).
 */
public class SingleRoomLetOutFragment extends BaseRoomFragment {

    private MListView listView;

    private View emptyView;

    private RoomAdapter adapter;

    private String roomId;

    private String hostId;

    private List<HouseReserveModel> rooms = new ArrayList<HouseReserveModel>();

    /**
     * 0 is the first page. loadData and onRefresh reset it to 0, and onLoadMore steps it up by
     * one.
     */
    private int pageIndex = 0;

    public static SingleRoomLetOutFragment newInstance(String houseId, String roomId) {
        SingleRoomLetOutFragment fragment = new SingleRoomLetOutFragment();
        Bundle bundle = new Bundle();
        // Only room_id goes into the arguments; initData reads it back.
        bundle.putString("room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_room_let_out;
    }

    @Override
    protected void initData() {
        roomId = getArguments().getString("room_id");
        // The signed-in user's id, read once when the fragment is created.
        hostId = UserManager.getInstance().getUserId();
    }

    @Override
    protected void initView() {
        listView = (MListView) rootView.findViewById(R.id.list_room_letout);
        emptyView = rootView.findViewById(R.id.null_notification);
        adapter = new RoomAdapter();
        listView.setAdapter(adapter);
        // Load more stays off until a page comes back with rooms.
        listView.setPullLoadEnable(false);
    }

    @Override
    protected void initListener() {
        listView.setXListViewListener(new MListView.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadRooms();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before asking. After a failed load it stays raised but
                // load more is off, and only a pull to refresh starts again from 0.
                pageIndex++;
                loadRooms();
            }
        });
    }

    @Override
    public void handleClick(View v) {
    }

    @Override
    protected void loadData() {
        pageIndex = 0;
        // The dialog can be cancelled here; the list still fills when the answer arrives.
        showLoading("加载中", true);
        loadRooms();
    }

    private void loadRooms() {
        HouseDataManager.getInstance().reserveHouse(hostId, roomId,
                TorchRemoteService.HouseLeaseType.HouseLeaseTypeNone, pageIndex, new HouseDataManager.HouseReserveCallback() {
                    @Override
                    public void onSuccess(int statusCode, String message, HouseReserveResponseData data) {
                        dismissLoading();
                        // Both stops run whichever request this was, ending the refresh or the
                        // load-more spinner.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // The first page replaces the list, later pages are appended; an empty page
                        // ends the paging.
                        if (pageIndex == 0) {
                            rooms.clear();
                        }
                        List<HouseReserveModel> page = data.getData();
                        if (page != null) {
                            rooms.addAll(page);
                        }
                        // For example, page 0 with 10 rooms and then page 1 with none: the list
                        // keeps its 10 and load more turns off.
                        listView.setPullLoadEnable(page != null && page.size() > 0);
                        adapter.notifyDataSetChanged();
                        // The empty notice depends on all rooms held, not on this page, so an
                        // empty last page keeps the list visible.
                        emptyView.setVisibility(rooms.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onItemSuccess(int statusCode, String message, HouseReserveItemResponseData data) {
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        dismissLoading();
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // Rooms already shown stay after a failure; only paging stops.
                        listView.setPullLoadEnable(false);
                        emptyView.setVisibility(rooms.size() == 0 ? View.VISIBLE : View.GONE);
                        showToast(message);
                    }
                });
    }

    private class RoomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public Object getItem(int position) {
            return rooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its old contents, so every field below is set again for each
            // position.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.single_room_unlet_item, null);
            }
            HouseReserveModel item = rooms.get(position);
            // Picasso cancels the earlier request for a reused ImageView, so a recycled row does
            // not get the previous room's picture late.
            Picasso.with(context).load(FileUrlHelper.getFileUrl(context, item.getImg()))
                    .placeholder(R.drawable.default_img_bg)
                    .into((ImageView) convertView.findViewById(R.id.img_single_room));
            ((TextView) convertView.findViewById(R.id.txt_single_room_name))
                    .setText(HouseDataManager.getRoomTypeName(ValueUtil.parseInteger(item.getLease())));
            ((TextView) convertView.findViewById(R.id.txt_single_room_price)).setText(item.getMoney() + "元/月");
            ((TextView) convertView.findViewById(R.id.txt_single_room_type)).setText(item.getPay_deposit());
            ((TextView) convertView.findViewById(R.id.txt_single_room_review)).setText(item.getTip());
            // This list never shows the huoju_count view.
            convertView.findViewById(R.id.huoju_count).setVisibility(View.GONE);
            return convertView;
        }
    }
}
