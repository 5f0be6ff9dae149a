/*
 * Shows a map around one point, read from the "lat" and "lng" intent extras, and marks nearby
 * places of a chosen category. The parent activity calls initContent first, which builds the map
 * and fixes the center. It then calls bindViews and setListeners, and finally initData, which does
 * the first refresh with category 0. Each category click sets selectedCategory and calls
 * refreshMapForCategory. That method clears the overlays, redraws the center marker and title
 * bubble, starts an asynchronous nearby search and updates the button selection. The search
 * callback later writes the result count onto a button and adds one marker per result. Lifecycle
 * calls are passed on to the MapView.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorlatra.app.R;
import com.lorlatra.app.util.DisplayUtil;

/**
 * Screen whose map, markers and category buttons share the fields below; the MapView is created in
 * code instead of coming from the layout.
 */
public class AroundHousesActivity extends BaseActivity {

    private MapView mapView = null;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    private BaiduMap baiduMap = null;
    private Button foodButton;
    private Button marketButton;
    private Button hospitalButton;
    private Button bankButton;
    /**
     * Search and camera center; initContent sets it on every path, from the extras or a fixed
     * fallback point.
     */
    private LatLng center;
    /**
     * Index of the active category, 0 to 3; it picks the search keyword, marker icon and which
     * button shows the count.
     */
    private int selectedCategory = 0;
    /**
     * Text for the bubble over the center; it stays null when the "title" extra is empty, and
     * showBubble then shows nothing.
     */
    private String locationTitle;

    /**
     * Must run before bindViews and initData, because refreshMapForCategory and the zoom handlers
     * need baiduMap and center to be set.
     */
    @Override
    protected void initContent() {
        setContentView(R.layout.around_houses);
        Intent intent = getIntent();
        if (intent != null) {
            String lat = intent.getStringExtra("lat");
            String lng = intent.getStringExtra("lng");
            String title = intent.getStringExtra("title");
            // An empty or missing coordinate falls back to the fixed point, and so does a value
            // that Double.valueOf cannot parse, such as "abc".
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                try {
                    center = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                } catch (Exception e) {
                    center = new LatLng(39.914492, 116.407431);
                }
            } else {
                center = new LatLng(39.914492, 116.407431);
            }
            if (!TextUtils.isEmpty(title)) {
                locationTitle = title;
            }
        }else{
            center = new LatLng(39.914492, 116.407431);
        }
        // The map's built-in zoom controls are off, because the layout's own zoom buttons drive
        // zoomIn and zoomOut in onClickEvent.
        BaiduMapOptions options = new BaiduMapOptions().compassEnabled(false).zoomControlsEnabled(false);
        mapView = new MapView(this, options);
        baiduMap = mapView.getMap();
        if (baiduMap != null) {
            // Centers the camera on the point at zoom level 16, the same level addPoiMarkers
            // returns to after each search.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 16f));
            RelativeLayout mapViewContainer = (RelativeLayout) findViewById(R.id.mapViewContainer);
            // A width and height of -1 are MATCH_PARENT, so the map fills its container.
            mapViewContainer.addView(mapView, new RelativeLayout.LayoutParams(-1, -1));
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Tapping a place marker shows its title, which addPoiMarkers set to the place
                    // name, in the same bubble used for the center.
                    showBubble(marker.getTitle(), marker.getPosition());
                    return false;
                }
            });
        }
    }

    @Override
    protected void bindViews() {
        // Binds the two zoom buttons and the four category buttons; setListeners then routes all
        // six to this activity's click handling.
        zoomInButton = (ImageButton) findViewById(R.id.button_map_zoom_in);
        zoomOutButton = (ImageButton) findViewById(R.id.button_map_zoom_out);
        foodButton = (Button) findViewById(R.id.btn_map_food);
        marketButton = (Button) findViewById(R.id.btn_map_market);
        hospitalButton = (Button) findViewById(R.id.btn_map_hospital);
        bankButton = (Button) findViewById(R.id.btn_map_bank);

    }

    @Override
    protected void setListeners() {
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        foodButton.setOnClickListener(this);
        marketButton.setOnClickListener(this);
        hospitalButton.setOnClickListener(this);
        bankButton.setOnClickListener(this);
    }

    /**
     * Exactly one category button is selected. The indices must match onClickEvent and refreshMapForCategory:
     * 0 food, 1 market, 2 bank, 3 hospital.
     */
    private void updateCategoryButtons(){
        foodButton.setSelected(this.selectedCategory == 0);
        marketButton.setSelected(this.selectedCategory == 1);
        bankButton.setSelected(this.selectedCategory == 2);
        hospitalButton.setSelected(this.selectedCategory == 3);
    }

    /**
     * Each category case stores its index before refreshing, so refreshMapForCategory and the
     * search callback both read the new value.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.btn_map_food:
                selectedCategory = 0;
                refreshMapForCategory();
                break;
            case R.id.btn_map_market:
                selectedCategory = 1;
                refreshMapForCategory();
                break;
            case R.id.btn_map_bank:
                selectedCategory = 2;
                refreshMapForCategory();
                break;
            case R.id.btn_map_hospital:
                selectedCategory = 3;
                refreshMapForCategory();
                break;
            case R.id.button_map_zoom_in:
                if (baiduMap!=null) {
                    // Zoom changes by one level per click and keeps the current center.
                    MapStatusUpdate msu = MapStatusUpdateFactory.zoomIn();
                    baiduMap.setMapStatus(msu);
                }
                break;
            case R.id.button_map_zoom_out:
                if (baiduMap != null) {
                    MapStatusUpdate msu = MapStatusUpdateFactory.zoomOut();
                    baiduMap.setMapStatus(msu);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // The first refresh runs with selectedCategory still 0, so the food search starts as soon
        // as the screen opens.
        setTitleText("房源周边");
        refreshMapForCategory();
    }

    @Override
    protected void onDestroy() {
        // The MapView is released before the parent's teardown, which unregisters the activity and
        // closes the loading dialog.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Redraws the whole overlay set for the current category; clear() removes the previous
     * category's markers and the old bubble.
     */
    private void refreshMapForCategory(){
        if (baiduMap != null) {
            baiduMap.clear();
            BitmapDescriptor ic_locate = BitmapDescriptorFactory
                    .fromResource(R.drawable.location);
            MarkerOptions markerOption = new MarkerOptions()
                    .position(center).icon(ic_locate);
            baiduMap.addOverlay(markerOption);
        }
        // The bubble is shown after the clear, since clear() would also remove it.
        showBubble(locationTitle, center);
        // Indices match updateCategoryButtons, and each one pairs a search keyword with its marker
        // icon; a value outside 0 to 3 starts no search.
        if (this.selectedCategory == 0) {
            searchPois("美食", R.drawable.ic_marker_food);
        } else if(this.selectedCategory == 1){
            searchPois("超市", R.drawable.ic_marker_market);
        } else if(this.selectedCategory == 2){
            searchPois("银行", R.drawable.ic_marker_bank);
        } else if(this.selectedCategory == 3){
            searchPois("医院", R.drawable.ic_marker_hospital);
        }
        // The selection is updated right away, while the search result arrives later on its own
        // callback.
        updateCategoryButtons();
    }

    /**
     * Builds a Button as the bubble's view, sized in dp, and pins it to the point; an empty title
     * shows nothing.
     */
    private void showBubble(String title, LatLng point){
        if (!TextUtils.isEmpty(title)) {
            Button textView = new Button(this);
            textView.setBackgroundResource(R.drawable.marker_window);
            textView.setTextColor(getResources().getColor(R.color.blank_66));
            int paddings = DisplayUtil.dpToPx(this, 10);
            // dp values are converted for screen density; for example, 10dp at density 2.0 gives
            // 20px on the left, right and bottom, and 3dp gives 6px on top.
            textView.setPadding(paddings, DisplayUtil.dpToPx(this, 3), paddings, DisplayUtil.dpToPx(this, 10));
            textView.setText(title);
            // A vertical offset of -20dp, converted to pixels, is passed so the bubble is placed
            // relative to the marker rather than exactly on the point.
            InfoWindow mInfoWindow = new InfoWindow(textView, point,DisplayUtil.dpToPx(this, -20));
            if (baiduMap != null) {
                baiduMap.showInfoWindow(mInfoWindow);
            }
        }
    }

    /**
     * Starts an asynchronous nearby search; resId is captured so the callback uses the icon of the
     * category that started this search.
     */
    private void searchPois(String keyword, final int resId) {

        // The loading dialog is shown first and closed in either callback, whether the result
        // succeeded or failed.
        showLoadingOnUi("搜索中...", true);
        PoiSearch poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener(){

            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // selectedCategory is read when the result arrives, not when the search started,
                // so the count goes to the button selected at that moment.
                try {
                    if (poiResult != null) {
                        if (selectedCategory == 0) {
                            // The label gets the total number of matches, for example a total of
                            // 37 turns the button text into the keyword followed by "(37)".
                            foodButton.setText("美食(" + poiResult.getTotalPoiNum() + ")");
                            foodButton.setCompoundDrawablePadding(-5);
                            foodButton.setPadding(5, 0, 0, 0);
                        } else if (selectedCategory == 1) {
                            marketButton.setText("超市(" + poiResult.getTotalPoiNum() + ")");
                            marketButton.setCompoundDrawablePadding(-5);
                            marketButton.setPadding(5, 0, 0, 0);
                        } else if (selectedCategory == 2) {
                            bankButton.setText("银行(" + poiResult.getTotalPoiNum() + ")");
                            bankButton.setCompoundDrawablePadding(-5);
                            bankButton.setPadding(5, 0, 0, 0);
                        } else if (selectedCategory == 3) {
                            hospitalButton.setText("医院(" + poiResult.getTotalPoiNum() + ")");
                            hospitalButton.setCompoundDrawablePadding(-5);
                            hospitalButton.setPadding(5, 0, 0, 0);
                        }
                    }
                    // Called even when poiResult is null; addPoiMarkers checks for null and errors
                    // itself.
                    addPoiMarkers(poiResult, resId);
                } catch (Exception e) {
                }
                // Runs after the try block, so the dialog closes even if updating the buttons or
                // markers throws.
                dismissLoading();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                dismissLoading();
            }
        });

        if (center != null) {
            PoiNearbySearchOption option = new PoiNearbySearchOption();
            option.keyword(keyword);
            // Searches within a radius of 2000 metres of the center and takes up to 50 places per
            // page of results.
            option.radius(2000);
            option.pageCapacity(50);
            option.location(center);
            poiSearch.searchNearby(option);
        }
    }


    /**
     * Adds markers only for a result without an error; an error result or null leaves just the
     * center marker and bubble.
     */
    private void addPoiMarkers(PoiResult result, final int resId){
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (baiduMap != null) {
                // One icon descriptor is built once and shared by every marker in this result.
                BitmapDescriptor footIcon = BitmapDescriptorFactory
                        .fromResource(resId);

                for (PoiInfo poiInfo : result.getAllPoi()) {

                    // The anchor (0.5, 1) puts the icon's bottom-center on the place's location,
                    // and the title holds the name that a tap shows in the bubble.
                    MarkerOptions footMarkerOption = new MarkerOptions()
                            .position(poiInfo.location).icon(footIcon)
                            .anchor(0.5f, 1)
                            .title(poiInfo.name);
                    baiduMap.addOverlay(footMarkerOption);
                }
                // Returns the camera to the center at zoom 16 after the markers are added.
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 16f));
            }

        }
    }
}
