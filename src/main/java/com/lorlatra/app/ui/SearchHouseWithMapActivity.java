package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.util.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The house search on the map: the communities near the searched point ("lat", "lng"), one marker
 * each, and the person's own position ("cur_lat", "cur_lng") when known. Tapping a community lists
 * its houses in SearchHouseActivity, which goes back here when closed.
 */
public class SearchHouseWithMapActivity extends BaseActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    private LatLng center;
    private LatLng current;
    private List<SearchCommunityModel> communities = new ArrayList<SearchCommunityModel>();

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_search_house_with_map);
        Intent intent = getIntent();
        center = new LatLng(ValueUtil.parseDouble(intent.getStringExtra("lat")),
                ValueUtil.parseDouble(intent.getStringExtra("lng")));
        // cur_lng is read only when cur_lat is present. The two are expected to come together.
        if (intent.hasExtra("cur_lat")) {
            current = new LatLng(ValueUtil.parseDouble(intent.getStringExtra("cur_lat")),
                    ValueUtil.parseDouble(intent.getStringExtra("cur_lng")));
        }
        // The compass and built-in zoom controls are off; the layout's own zoom buttons replace
        // them.
        mapView = new MapView(this, new BaiduMapOptions().compassEnabled(false).zoomControlsEnabled(false));
        baiduMap = mapView.getMap();
        // The map opens centred on the searched point at zoom 15.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 15f));
        RelativeLayout container = (RelativeLayout) findViewById(R.id.mapViewContainer);
        // Below the zoom buttons, so they stay on top of the map.
        container.addView(mapView, 0, new RelativeLayout.LayoutParams(-1, -1));
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers are matched back to communities by their title, the community name.
                // Returning true consumes the tap.
                openCommunity(marker.getTitle());
                return true;
            }
        });
    }

    @Override
    protected void bindViews() {
        zoomInButton = (ImageButton) findViewById(R.id.button_map_zoom_in);
        zoomOutButton = (ImageButton) findViewById(R.id.button_map_zoom_out);
    }

    @Override
    protected void setListeners() {
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText("地图找房");
        loadCommunities();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.button_map_zoom_in:
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                break;
            case R.id.button_map_zoom_out:
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                break;
        }
    }

    private void loadCommunities() {
        showLoadingOnUi("搜索中...", true);
        String cityId = HouseDataManager.getInstance().getCurrentCity().getCityId();
        HouseDataManager.getInstance().searchNearCommunity(cityId, center.latitude + "", center.longitude + "", "3",
                new HouseDataManager.SearchCommunityCallback() {
                    @Override
                    public void onSuccess(int statusCode, String message, SearchCommunityResponseData data) {
                        dismissLoading();
                        // The list is cleared first, so a non-1 status or null data redraws an
                        // empty map and a count of 0. onFailure keeps the previous markers.
                        communities.clear();
                        if (statusCode == 1 && data.getData() != null) {
                            communities.addAll(data.getData());
                        }
                        showMarkers();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    private void showMarkers() {
        // clear() removes every overlay, including the own-position marker, so that marker is
        // added again first.
        baiduMap.clear();
        if (current != null) {
            baiduMap.addOverlay(new MarkerOptions().position(current)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location)));
        }
        for (SearchCommunityModel community : communities) {
            LatLng point = new LatLng(ValueUtil.parseDouble(community.getLat()), ValueUtil.parseDouble(community.getLon()));
            // The title carries the name that openCommunity looks up.
            baiduMap.addOverlay(new MarkerOptions().position(point).title(community.getName()));
        }
        // For example, 12 communities give "地图找房(12个小区)".
        setTitleText("地图找房(" + communities.size() + "个小区)");
    }

    /**
     * The first community with that name opens. A name with no match does nothing; the untitled
     * own-position marker never matches.
     */
    private void openCommunity(String name) {
        for (SearchCommunityModel community : communities) {
            if (community.getName().equals(name)) {
                Intent intent = new Intent(this, SearchHouseActivity.class);
                intent.putExtra("fromMap", true);
                intent.putExtra("community_id", community.getId());
                intent.putExtra("community_name", community.getName());
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to follow the activity lifecycle. It is destroyed before super.onDestroy().
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
