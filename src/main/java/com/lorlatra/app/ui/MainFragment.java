/*
 * Drives a rental app's home screen: a banner pager, four house-type tiles, three service cards,
 * four hot-area buttons and a search button, each click leading to a search, web, payment,
 * subscription, publishing or city-picker screen. initListeners finds and labels the views,
 * initData attaches the fragment to them as the click handler, and initExtra loads banners and
 * resolves the city, so the later two rely on fields set by the first. The current city id lives
 * in cityId, is pushed to HouseDataManager and drives the hot-area lookup. It comes from the
 * "cache" preferences, from a located city matched against a city list, or from the city-picker
 * result.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.ImageAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.LocationHelper;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.CityModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.GallaryListModel;
import com.lorlatra.app.database.HotArea;
import com.lorlatra.app.service.model.HotAreaResponseData;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.autoscrollviewpager.AutoScrollViewPager;
import com.lorlatra.app.widget.viewpagerindicator.CirclePageIndicator;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on every view registered in initData reach onClickEvent with the fragment as listener.
 * Banner taps come back through onItemClick, and location results through onLocated or
 * onLocationFailed.
 */
public class MainFragment extends BaseFragment implements
        ImageAdapter.OnImageClickListener, LocationHelper.LocationCallback {

    public final UMSocialService shareService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    /**
     * Kept as a string and defaulting to "1", the same id initExtra saves beside the default city
     * name on first run. refreshHotAreaButtons shows the hot-area row only while this equals "1".
     */
    private String cityId = "1";

    /**
     * Stays null until a loadCities callback fills it, and onLocated does nothing while it is
     * null, so location results only count on the first-run path.
     */
    private List<CityModel> cities;

    /**
     * Index 0 always holds an empty placeholder model added before the fetched banners, so fetched
     * banner k sits at position k + 1 and onItemClick ignores position 0.
     */
    private List<GallaryListModel> galleryList;
    private RelativeLayout defaultBannerLayout;
    private AutoScrollViewPager bannerPager;
    private CirclePageIndicator pageIndicator;
    private ImageAdapter bannerAdapter;
    private RelativeLayout rentSafeLayout;
    private View entireRentType;
    private View flatShareType;
    private View singleRoomType;
    private View bedRentType;
    private View cardPayView;
    private View subscribeView;
    private View rentView;
    private SharedPreferences cachePreferences;

    private View hotAreaLayout;
    private Button hotAreaButton1, hotAreaButton2, hotAreaButton3,
            hotAreaButton4;
    private Button searchButton;

    /**
     * Read from DBHelper for the current cityId and read again after each fetch; only the first
     * four entries ever reach the buttons.
     */
    private List<HotArea> hotAreas; // 热门板块

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initListeners(View view) {

        // Besides listeners, this finds and labels every view; initData and initExtra dereference
        // these fields, so this must run first.
        defaultBannerLayout = (RelativeLayout) view
                .findViewById(R.id.layout_default_banner);
        bannerPager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) view
                .findViewById(R.id.icon_indicator);

        rentSafeLayout = (RelativeLayout) view.findViewById(R.id.btn_rent_safe);
        // 整租
        entireRentType = view.findViewById(R.id.searchHouseType1);
        ((ImageView) entireRentType.findViewById(R.id.imageView))
                .setBackgroundResource(R.drawable.btn_main_search_type_1);
        ((TextView) entireRentType.findViewById(R.id.title)).setText("整租");
        // 合租
        flatShareType = view.findViewById(R.id.searchHouseType2);
        ((ImageView) flatShareType.findViewById(R.id.imageView))
                .setBackgroundResource(R.drawable.btn_main_search_type_2);
        ((TextView) flatShareType.findViewById(R.id.title)).setText("合租");

        // 单间
        singleRoomType = view.findViewById(R.id.searchHouseType3);
        ((ImageView) singleRoomType.findViewById(R.id.imageView))
                .setBackgroundResource(R.drawable.btn_main_search_type_3);
        ((TextView) singleRoomType.findViewById(R.id.title)).setText("单间");

        // 床位
        bedRentType = view.findViewById(R.id.searchHouseType4);
        ((ImageView) bedRentType.findViewById(R.id.imageView))
                .setBackgroundResource(R.drawable.btn_main_search_type_4);
        ((TextView) bedRentType.findViewById(R.id.title)).setText("床位");

        // The three service cards share one layout with imageView, title and subTitle children, so
        // titleView and subTitleView are reused for each card in turn.
        cardPayView = view.findViewById(R.id.btnCardPay);
        ((ImageView) cardPayView.findViewById(R.id.imageView))
                .setBackgroundResource(R.drawable.btn_main_pay_xinyongka);
        TextView titleView = (TextView) cardPayView.findViewById(R.id.title);
        titleView
                .setTextColor(getResources().getColor(
                        R.color.navibar_back_text_color));
        titleView.setText("信用卡付房租");

        TextView subTitleView = (TextView) cardPayView
                .findViewById(R.id.subTitle);
        // Caps the subtitle width at ten ems so the longer text wraps; the rent card's subtitle
        // further down gets no such cap.
        subTitleView.setMaxEms(10);
        subTitleView.setText("无论在哪租房，都能用信用卡付房租");

        subscribeView = view.findViewById(R.id.btnDingYue);
        ((ImageView) subscribeView.findViewById(R.id.imageView))
                .setBackgroundResource(R.drawable.btn_main_dingyue);
        titleView = (TextView) subscribeView.findViewById(R.id.title);
        titleView.setTextColor(getResources().getColor(R.color.user_identify));
        titleView.setText("订阅房源");
        subTitleView = (TextView) subscribeView.findViewById(R.id.subTitle);
        subTitleView.setMaxEms(10);
        subTitleView.setText("新上房源第一时间通知，好房不错过");

        rentView = view.findViewById(R.id.btnRent);
        ((ImageView) rentView.findViewById(R.id.imageView))
                .setBackgroundResource(R.drawable.btn_main_rent);
        titleView = (TextView) rentView.findViewById(R.id.title);
        titleView.setTextColor(getResources().getColor(
                R.color.btn_main_text_color_green));
        titleView.setText("我要招租");

        subTitleView = (TextView) rentView.findViewById(R.id.subTitle);
        subTitleView.setText("出租转租，招室友");

        hotAreaLayout = view.findViewById(R.id.layoutHotArea);
        hotAreaButton1 = (Button) view.findViewById(R.id.hotArea1);
        hotAreaButton2 = (Button) view.findViewById(R.id.hotArea2);
        hotAreaButton3 = (Button) view.findViewById(R.id.hotArea3);
        hotAreaButton4 = (Button) view.findViewById(R.id.hotArea4);

        searchButton = (Button) view.findViewById(R.id.btnSearch);

    }

    @Override
    protected void initData() {
        // Thirteen views get the fragment as listener: the four type tiles, the rent-safe layout,
        // three cards, four hot-area buttons and the search button. The banner pager reports
        // clicks through its adapter instead.
        entireRentType.setOnClickListener(this);
        flatShareType.setOnClickListener(this);
        singleRoomType.setOnClickListener(this);
        bedRentType.setOnClickListener(this);
        rentSafeLayout.setOnClickListener(this);
        cardPayView.setOnClickListener(this);
        subscribeView.setOnClickListener(this);
        rentView.setOnClickListener(this);

        hotAreaButton1.setOnClickListener(this);
        hotAreaButton2.setOnClickListener(this);
        hotAreaButton3.setOnClickListener(this);
        hotAreaButton4.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onClickEvent(View v) {
        // Dispatch is by view id, so each id here must match one registered in initData; unknown
        // ids fall to the default and do nothing.
        switch (v.getId()) {
        case R.id.btnSearch:
            // The search button sets both from_main_search and from_main, while the type tiles and
            // hot areas set only from_main, which lets the search screen tell these entry points
            // apart.
            Intent searchIntent = new Intent(context, SearchHouseActivity.class);
            searchIntent.putExtra("from_main_search", true);
            searchIntent.putExtra("from_main", true);
            startActivity(searchIntent);
            break;
        // The four type tiles differ only in the tracked event name and the houseType extra, 1 to
        // 4 in tile order, e.g. the third tile sends houseType 3.
        case R.id.searchHouseType1:
            trackEvent("entire_rent");
            Intent entireRentTypeIntent = new Intent(context,
                    SearchHouseActivity.class);
            entireRentTypeIntent.putExtra("houseType", 1);
            entireRentTypeIntent.putExtra("from_main", true);
            startActivity(entireRentTypeIntent);
            break;
        case R.id.searchHouseType2:
            trackEvent("flat_share");
            Intent flatShareTypeIntent = new Intent(context,
                    SearchHouseActivity.class);
            flatShareTypeIntent.putExtra("houseType", 2);
            flatShareTypeIntent.putExtra("from_main", true);
            startActivity(flatShareTypeIntent);
            break;
        case R.id.searchHouseType3:
            trackEvent("single_room");
            Intent singleRoomTypeIntent = new Intent(context,
                    SearchHouseActivity.class);
            singleRoomTypeIntent.putExtra("houseType", 3);
            singleRoomTypeIntent.putExtra("from_main", true);
            startActivity(singleRoomTypeIntent);
            break;
        case R.id.searchHouseType4:
            trackEvent("bed_rent");
            Intent bedRentTypeIntent = new Intent(context,
                    SearchHouseActivity.class);
            bedRentTypeIntent.putExtra("houseType", 4);
            bedRentTypeIntent.putExtra("from_main", true);
            startActivity(bedRentTypeIntent);
            break;
        case R.id.btn_rent_safe: {
            // The rent-safe link opens a web view with its URL from a string resource, with no
            // login check and no tracking event.
            Intent zhaoShangIntent = new Intent(context, WebViewActivity.class);
            String url = getResources().getString(R.string.url_zyb);
            zhaoShangIntent.putExtra("url", url);
            zhaoShangIntent.putExtra("name", "租约保");
            startActivity(zhaoShangIntent);
        }
            break;
        case R.id.btnCardPay: { // 信用卡
            trackEvent("card_pay");
            // Users who are not logged in go to phone verification with request code 2003, and
            // onActivityResult opens the screen after login.
            if (UserManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(context, CardPayActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context,
                        VerifyPhoneFirstActivity.class);
                startActivityForResult(intent, 2003);
            }
        }
            break;
        case R.id.btnDingYue: { // 订阅房源
            // Works like the card-pay case, with request code 2004 so onActivityResult opens the
            // subscription screen after verification.
            trackEvent("ding_yue");
            if (UserManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(context,
                        HouseSubscribeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context,
                        VerifyPhoneFirstActivity.class);
                startActivityForResult(intent, 2004);
            }
        }
            break;
        case R.id.btnRent: // 我要招租
            trackEvent("irent_house");
            // Unlike the two cases above, an unverified user gets a plain startActivity, so no
            // result comes back and the publish list is not opened afterwards.
            if (UserManager.getInstance().isLoggedIn()) {
                Intent intent2 = new Intent(context,
                        UserPublishHouseListActivity.class);
                intent2.putExtra("from_main", true);
                startActivity(intent2);
            } else {
                startActivity(new Intent(context,
                        VerifyPhoneFirstActivity.class));
            }
            break;
        // Buttons 1 to 4 map to list indices 0 to 3; openHotArea checks the index against the
        // list.
        case R.id.hotArea1:
            openHotArea(0);
            break;
        case R.id.hotArea2:
            openHotArea(1);
            break;
        case R.id.hotArea3:
            openHotArea(2);
            break;
        case R.id.hotArea4:
            openHotArea(3);
            break;
        default:
            break;
        }
    }

    @Override
    protected void initExtra() {
        // Logs the page view, opens the private "cache" preferences used for the city, and shows
        // the default banner image until the banner request succeeds.
        trackEvent("ihome_page");
        cachePreferences = getActivity().getSharedPreferences("cache",
                Context.MODE_PRIVATE);

        galleryList = new ArrayList<GallaryListModel>();
        defaultBannerLayout.setBackgroundResource(R.drawable.default_banner);
        // On success with non-null data the list is rebuilt as placeholder plus fetched items, so
        // three banners give four entries. The default background is cleared only when at least
        // one banner arrived. Then the adapter is created, scrolling starts and the indicator is
        // bound. Failure only calls isNetworkAvailable and leaves the default banner.
        UserManager.getInstance().loadGallaryList(
                new UserManager.GallaryCallback() {
                    @Override
                    public void onSuccess(final List<GallaryListModel> datas) {
                        if (datas != null) {
                            if (datas.size() > 0) {
                                defaultBannerLayout.setBackgroundResource(0);
                            }
                            galleryList.clear();
                            galleryList.add(new GallaryListModel());
                            galleryList.addAll(datas);
                            bannerAdapter = new ImageAdapter(context,
                                    galleryList);
                            bannerPager.setAdapter(bannerAdapter);
                            // Advances the banner every 5000 ms, that is every five seconds.
                            bannerPager.setInterval(5000L);
                            bannerPager.startAutoScroll();
                            bannerPager
                                    .setOnPageChangeListener(new MyOnPageChangeListener());
                            pageIndicator.setViewPager(bannerPager);
                            bannerAdapter.setOnImageClickListener(MainFragment.this);
                            bannerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        isNetworkAvailable();
                    }
                });

        // An empty saved city marks the first run: the default name and id 1 are stored, the city
        // list is loaded and location starts. Otherwise the saved id is used and hot areas load at
        // once.
        String city = SharedPrefUtil.getString(cachePreferences, "key_city", "");
        if (!ValueUtil.isValidString(city)) {
            leftButton.setText("北京");
            SharedPrefUtil.saveString(cachePreferences, "key_city", "北京");
            SharedPrefUtil.saveLong(cachePreferences, "key_city_id", 1L);
            // 获取的所有的城市
            UserManager.getInstance().loadCities(new UserManager.CityCallback() {
                        @Override
                        public void onSuccess() {
                            // Both callbacks start location and register this fragment; they
                            // differ only in where the list to match against comes from.
                            cities = DBHelper.getInstance().getPassCityList();
                            // 如果获取城市列表成功，则在进行定位的操作
                            LocationHelper.getInstance().start(getActivity());
                            LocationHelper.getInstance()
                                    .setCallback(MainFragment.this);
                        }

                        @Override
                        public void onFailure() {
                            // Falling back to the built-in list keeps cities non-null, so
                            // onLocated can still match the located name.
                            cities = RequestCodes.getDefaultCityList();
                            // 如果获取城市列表失败，则使用默认的城市列表
                            LocationHelper.getInstance().start(getActivity());
                            LocationHelper.getInstance()
                                    .setCallback(MainFragment.this);
                        }
                    });
        } else {
            // The stored long becomes a string by concatenation, e.g. 3L gives "3", with 1L when
            // the key is absent.
            String cityIdStr = SharedPrefUtil.getLong(cachePreferences,
                    "key_city_id", 1L) + "";
            cityId = cityIdStr;

            HouseDataManager.getInstance().setCityId(cityId);

            loadHotAreas();

            leftButton.setText(city);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Positions at or past the list size open the publish screen, position 0 is the
        // placeholder and does nothing, and the rest open a banner target. Any exception thrown
        // while reading the model or starting the screen is caught and dropped.
        if (position >= galleryList.size()) {
            Intent intent = new Intent(context, PublishHouseActivity.class);
            startActivity(intent);
        } else if (position == 0) {
        } else {
            try {
                trackEvent("ibanner_area");
                if (position >= galleryList.size()) {
                    position = 1;
                }
                GallaryListModel model = galleryList.get(position);
                // A page_id that parses to a positive number opens the special page with that
                // number, e.g. "12" gives page_id 12; otherwise the article id opens the message
                // screen.
                if (ValueUtil.parseInteger(model.getPage_id()) > 0) {
                    Intent intent = new Intent(context,
                            SpecialHousePageActivity.class);
                    intent.putExtra("page_id",
                            ValueUtil.parseInteger(model.getPage_id()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context,
                            SysMessageInfoActivity.class);
                    intent.putExtra("article_id", model.getArticle_id());
                    startActivity(intent);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Forwards page selection and scrolling to the indicator so its dots follow the auto-scrolling
     * pager; the null checks cover events before the indicator is bound.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            if (pageIndicator != null) {
                pageIndicator.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            if (galleryList != null && galleryList.size() > 0) {
                int realPosition = position % galleryList.size();
            }
            if (pageIndicator != null) {
                pageIndicator.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdapter != null) {
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is stopped on pause; onResume starts it again once the banners are loaded.
        bannerPager.stopAutoScroll();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        // Sends the current id as an int so the picker knows the current city; its answer comes
        // back under request code 1.
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("cityId", ValueUtil.parseInteger(cityId));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onLocated() {
        if (cities != null) {
            String city = LocationHelper.getInstance().getCity();
            String city_change = "";
            Boolean isCityTure = false;
            for (CityModel model : cities) {
                if (city.contains(model.getName())) {
                    isCityTure = true;
                    cityId = String.valueOf(model.getCity_id());

                    HouseDataManager.getInstance().setCityId(cityId);
                    city_change = model.getName();
                }
            }

            loadHotAreas();

            if (isCityTure) {
                leftButton.setText(city);
                SharedPrefUtil.saveString(cachePreferences, "key_city",
                        city_change);
                SharedPrefUtil.saveLong(cachePreferences, "key_city_id",
                        ValueUtil.parseLong(cityId));
            } else {
                // With no match the city picker opens without a cityId extra, and its result
                // returns through request code 1.
                Intent intent = new Intent(context, SelectCityActivity.class);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onLocationFailed() {
        // Opens the same picker as a failed match, so the user picks a city by hand.
        Intent intent = new Intent(context, SelectCityActivity.class);
        startActivityForResult(intent, 1);
    }

    private void loadHotAreas() {
        // Cached rows show at once. After a successful fetch the buttons are filled again from
        // DBHelper, not from the response data. A failure shows the error text and keeps the
        // cached buttons.
        hotAreas = DBHelper.getInstance().getHotArea(cityId);
        refreshHotAreaButtons();
        HouseDataManager.getInstance().fetchHotArea(cityId,
                new HouseDataManager.HotAreaCallback() {

                    @Override
                    public void onSuccess(int statusCode, String error_msg,
                            HotAreaResponseData data) {
                        hotAreas = DBHelper.getInstance().getHotArea(cityId);
                        refreshHotAreaButtons();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        showTip(error_msg);
                    }
                });
    }

    private void refreshHotAreaButtons() {
        // Labels are cleared first so buttons beyond the list size stay blank. With two areas,
        // buttons 1 and 2 show "region·local" and buttons 3 and 4 stay visible but empty.
        hotAreaButton1.setText("");
        hotAreaButton2.setText("");
        hotAreaButton3.setText("");
        hotAreaButton4.setText("");

        // Any other city id than "1" hides the row even when areas exist for it.
        if (hotAreas == null || hotAreas.size() == 0 || !"1".equals(cityId)) {
            hotAreaLayout.setVisibility(View.GONE);
            return;
        }

        hotAreaLayout.setVisibility(View.VISIBLE);

        if (hotAreas.size() > 0) {
            HotArea hotArea = hotAreas.get(0);
            hotAreaButton1.setText(hotArea.getRegion_name() + "·"
                    + hotArea.getLocal_name());
        }

        if (hotAreas.size() > 1) {
            HotArea hotArea = hotAreas.get(1);
            hotAreaButton2.setText(hotArea.getRegion_name() + "·"
                    + hotArea.getLocal_name());
        }

        if (hotAreas.size() > 2) {
            HotArea hotArea = hotAreas.get(2);
            hotAreaButton3.setText(hotArea.getRegion_name() + "·"
                    + hotArea.getLocal_name());
        }

        if (hotAreas.size() > 3) {
            HotArea hotArea = hotAreas.get(3);
            hotAreaButton4.setText(hotArea.getRegion_name() + "·"
                    + hotArea.getLocal_name());
        }
    }

    private void openHotArea(int index) {

        // An index inside the list adds the region and local ids and names with the hotArea flag.
        // Otherwise a plain search opens with only from_main, e.g. tapping button 4 when two areas
        // are loaded.
        Intent intent = new Intent(context, SearchHouseActivity.class);

        if (hotAreas != null && hotAreas.size() > index) {
            HotArea hotArea = hotAreas.get(index);
            intent.putExtra("hotArea", true);
            intent.putExtra("regionId", hotArea.getRegion_id());
            intent.putExtra("localId", hotArea.getLocal_id());
            intent.putExtra("region_name", hotArea.getRegion_name());
            intent.putExtra("local_name", hotArea.getLocal_name());
        }

        intent.putExtra("from_main", true);
        startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, as on a cancel that returns nothing, leaves the city unchanged. The
        // 2003 and 2004 login results open the card pay and the subscription.
        if (requestCode == 1 && data != null) {
            // Reads the picked city name and id from the result, updates the button and
            // HouseDataManager, and reloads hot areas for the new id. The new city is not written
            // to the preferences here.
            String city = data.getExtras().getString("city");
            long cityIdTemp = data.getExtras().getLong("cityId");
            leftButton.setText(city);
            cityId = String.valueOf(cityIdTemp);
            HouseDataManager.getInstance().setCityId(cityId);
            loadHotAreas();
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2003) {
                startActivity(new Intent(context, CardPayActivity.class));
            } else if (requestCode == 2004) {
                startActivity(new Intent(context, HouseSubscribeActivity.class));
            }
        }
    }
}
