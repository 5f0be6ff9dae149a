/*
 * Runs the house-rental search screen for the current city: a search bar with place suggestions,
 * four filter panels (area, price, more, sort) and a paged house list. Every filter change,
 * suggestion pick and page request writes into the shared searchCondition. doSearch sends that
 * condition through HouseDataManager.searchHouseList, and its callback fills the main and
 * recommended house lists. Start-up is a chain driven by flags: initData reads intent extras and
 * starts location, the first fix may load nearby communities, the city's search parameters are
 * fetched, and only then does the first list search run. Until dataLoadingFlag is set, the filter
 * panels, the map button and suggestion picks only show a wait toast, and requestId marks a list
 * request still in flight.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.LocationHelper;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.CityModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.database.SearchHouseDetailModel;
import com.lorlatra.app.database.SearchHouseHotLocal;
import com.lorlatra.app.database.SearchHouseParams;
import com.lorlatra.app.database.SearchHouseParamsLine;
import com.lorlatra.app.database.SearchHouseParamsLocal;
import com.lorlatra.app.database.SearchHouseParamsRegion;
import com.lorlatra.app.database.SearchHouseParamsStation;
import com.lorlatra.app.model.SearchCondition;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.service.model.SearchHouseHotLocalResponseData;
import com.lorlatra.app.service.model.SearchHouseListResponseData;
import com.lorlatra.app.service.model.SearchHouseParamsResponseData;
import com.lorlatra.app.service.model.SearchHouseResponseModel;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.BottomDialog;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.toast.ToastConfig;
import com.lorlatra.app.widget.toast.ToastStyle;
import com.lorlatra.app.widget.toast.ToastView;
import com.lorlatra.app.util2.KeyboardUtil;
import com.nineoldandroids.animation.Animator;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.List;

public class SearchHouseActivity extends BaseActivity {
    private EditText accurateSearchEdit;
    private PoiSuggestAdapter addressAdapter;
    private Button areaButton;
    private ListView areaCategoryListView;
    private AreaFilterAdapter areaCategoryAdapter;
    private List<String> areaCategories = new ArrayList<String>();
    private ListView areaDetailListView;
    private AreaFilterAdapter areaDetailAdapter;
    private List<String> areaDetails = new ArrayList<String>();
    private RelativeLayout areaFilterButton;
    private LinearLayout areaLayout;
    private ListView areaListView;
    private AreaFilterAdapter areaAdapter;
    private List<String> areas = new ArrayList<String>();
    private Button bedRoomButton1;
    private Button bedRoomButton2;
    private Button bedRoomButton3;
    private Button bedRoomButton4;
    private Button bedRoomButton5;
    private Button btnOKAccurateLayout;
    private Button closeButton;
    private ImageButton clearButton;
    private ListView conditionListView;
    private ConditionFilterAdapter conditionAdapter;
    private List<String> conditions = new ArrayList<String>();
    private Button footButton;
    private View houseModelLabel;
    private View houseModelLayout;
    private Button houseTypeButton1;
    private Button houseTypeButton2;
    private Button houseTypeButton3;
    private Button houseTypeButton4;
    private Button houseTypeButton5;
    private EditText txtSearch;
    private ListView addressListView;
    private Button hotArea0;
    private Button hotArea1;
    private Button hotArea2;
    private Button hotArea3;
    private Button hotArea4;
    private Button hotArea5;
    private Button hotArea6;
    private Button hotArea7;
    private ListView houseListView;
    private MixedHouseListAdapter houseListAdapter;
    private View layoutAccurate;
    private View maskView;
    private Button moreButton;
    private RelativeLayout moreFilterButton;
    private ImageView noDataImage;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private Button priceButton;
    private RelativeLayout priceFilterButton;
    private ProgressBar progressBar;
    private View progressView;
    private TextView progressMessage;
    private ScrollView scrollView;
    private Button rentTimeButton1;
    private Button rentTimeButton2;
    private Button rentTimeButton3;
    private LinearLayout searchCommunityLayout;
    private Button searchButton;
    /**
     * Index of the chosen entry in the area panel's first column. The three categories added by
     * showAreaCategories sit at 0, 1 and 2, and the category click handler turns them into region
     * types 1, 2 and 3. The district and detail indexes below use -1 for nothing chosen, and both
     * are reset to -1 whenever the category changes.
     */
    private int selectedAreaCategory = 0;
    private int selectedAreaDistrict = -1;
    private int selectedAreaDetail = -1;
    /**
     * Highlighted row of the price list. It starts at 0, the unlimited row, but resetFilters sets
     * it to -1, so after a reset no price row is highlighted. selectedSort starts at -1 because
     * the sort list has no neutral row.
     */
    private int selectedPrice = 0;
    private int selectedSort = -1;
    private Button sortButton;
    private RelativeLayout sortFilterButton;
    /**
     * Exact-lookup id typed in the more panel, with "-1" meaning none. Only submitAccurateSearch
     * copies it into searchCondition, and updateFilterSummary switches the more tab's label to
     * exact lookup once that value parses above 0.
     */
    private String accurateId = "-1";

    /**
     * Nearby communities turned into PoiInfo entries by searchCommunitiesNear. loadSearchHistory
     * offers them as the default suggestions when the city has no stored place history.
     */
    private List<PoiInfo> history = new ArrayList<PoiInfo>();

    /**
     * firstLocation makes the first location fix look up nearby communities. initData clears it
     * when stored place history exists, and doSearch and searchCommunitiesNear set it again when
     * they have to restart location.
     */
    private boolean firstLocation = true;
    /**
     * paramsFilling stays true until the city's search parameters have loaded, and goes back to
     * true when that load fails. While it is true, doSearch loads the parameters instead of
     * searching.
     */
    private boolean paramsFilling = true;
    /**
     * dataLoadingFlag gates the filter tabs, the map button and suggestion picks. loadSearchParams
     * sets it on success, and doSearch sets it for region type 0 or a map launch.
     */
    private boolean dataLoadingFlag;
    /**
     * requestMx asks for an automatic page-1 search once parameters are ready or a later fix
     * arrives. initData clears it for screens opened from the main search, and doSearch clears it
     * when it sends a request.
     */
    private boolean requestMx = true;

    private List<SearchCommunityModel> searchCommunityModelList = new ArrayList<SearchCommunityModel>();
    private List<PoiInfo> suggestAddressList = new ArrayList<PoiInfo>();
    /**
     * Set to 1 while the suggestion list shows stored place history, which makes PoiSuggestAdapter
     * add a trailing clear-history row. Set to 0 while it shows nearby communities or place-search
     * results.
     */
    private int historyOrsearchCommunityModelList = 0;
    /**
     * Main results and recommended results of the current search. The house adapter reads both
     * lists; doSearch's reply clears them on page 1 and appends to them on later pages.
     */
    private List<HouseDetailModel> houseList = new ArrayList<HouseDetailModel>();
    private List<HouseDetailModel> houseRecommList = new ArrayList<HouseDetailModel>();
    /**
     * Number of place lookups started but not yet answered. The search bar's progress bar is
     * hidden once this falls below 1.
     */
    private int poiSearchCount = 0;

    /**
     * The condition that every filter, hot area and suggestion writes into and that doSearch sends
     * field by field. Paging counters in it are reset to page 1 by each new search and advanced by
     * the scroll and footer triggers.
     */
    private SearchCondition searchCondition = new SearchCondition();
    private SearchCondition lastSearchCondition = new SearchCondition();

    private RelativeLayout layoutTopSearchBar;
    private RelativeLayout mTipsContainer;
    private CityModel currentCity;
    private LatLng currentLatLng;
    private SharedPref sharedPref;
    /**
     * Set from the "fromMap" extra. When true, the search button closes the screen instead of
     * opening the map, and doSearch sets dataLoadingFlag once a fix and parameters exist.
     */
    private boolean fullScreen;
    /**
     * When fromMainSearch is true, Cancel closes the screen, and loadSearchParams opens search
     * mode with the keyboard instead of searching.
     */
    private boolean fromMainSearch = false;
    /**
     * When isHome is true, back and the close button call goHome instead of finish.
     */
    private boolean isHome = false;

    private LocationClient locationClient;
    private LocationReceiver locationReceiver;
    private SearchHouseParams searchHouseParams;

    private List<SearchHouseParamsRegion> regionParams;
    private List<SearchHouseParamsLocal> localParams;
    private List<SearchHouseParamsLine> lineParams;
    private List<SearchHouseParamsStation> stationParams;
    private List<SearchHouseHotLocal> hotLocalParams;
    private PoiSearch poiSearch;
    /**
     * Cleared when checkNewHouses gets a status-1 answer or when a search shows the sold-out
     * toast. Until then, each successful search reply asks for the new-house count again.
     */
    private boolean newHouseCheckPending = true;
    /**
     * Holds the last text sent to the place search; searchPoi skips a lookup whose text equals it.
     */
    private String lastKeyword = "";
    private String lastPoiResult = "";
    /**
     * Main-thread handler that delays the scroll of the more panel after a touch on the exact-id
     * field.
     */
    private Handler uiHandler = new Handler();
    /**
     * Id of the list request in flight, or empty when none is running. doSearch sets it, both
     * reply callbacks clear it, and the paging triggers wait while it is set.
     */
    private String requestId = "";

    /**
     * Stores the local-area name of an opened house in preferences, creating the preference object
     * first if initBaseData has not run yet. A name that ValueUtil rejects is not stored, but
     * local notifications of the "search" kind are scheduled with the name either way.
     */
    public void saveSearchName(String name) {
        if (sharedPref == null) {
            sharedPref = Esperandro.getPreferences(SharedPref.class, this);
        }
        if (ValueUtil.isValidString(name)) {
            sharedPref.searchHouseLocalName(name);
        }
        TorchApplication.getInstance().scheduleLocalNotifications("search", name);
    }

    private void initBaseData() {
        sharedPref = Esperandro.getPreferences(SharedPref.class, this);
    }

    /**
     * Sets the screen layout and records the list-view event. bindViews looks its views up in this
     * layout, so it depends on this step.
     */
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_search_house);
        trackEvent("house_list");
    }

    /**
     * Looks up every view once. The rent-time, house-type and bedroom buttons and the house-model
     * views are searched inside layoutAccurate, so layoutAccurate must be found first. The
     * progress message is likewise read from inside progressView.
     */
    @Override
    protected void bindViews() {
        layoutTopSearchBar = (RelativeLayout) findViewById(R.id.naviBarLayout);
        clearButton = (ImageButton) findViewById(R.id.btnClear);
        closeButton = (Button) findViewById(R.id.btnBack);
        searchButton = (Button) findViewById(R.id.btnSearch);
        txtSearch = (EditText) findViewById(R.id.editTextSearch);
        progressBar = (ProgressBar) findViewById(R.id.editTextProgress);
        areaFilterButton = (RelativeLayout) findViewById(R.id.layoutArea);
        areaButton = (Button) findViewById(R.id.btnArea);
        priceFilterButton = (RelativeLayout) findViewById(R.id.layoutPrice);
        priceButton = (Button) findViewById(R.id.btnPrice);
        moreFilterButton = (RelativeLayout) findViewById(R.id.layoutMore);
        moreButton = (Button) findViewById(R.id.btnMore);
        sortFilterButton = (RelativeLayout) findViewById(R.id.layoutSort);
        sortButton = (Button) findViewById(R.id.btnSort);
        mTipsContainer = (RelativeLayout) findViewById(R.id.notification_container);

        areaLayout = (LinearLayout) findViewById(R.id.areaLayout);
        areaCategoryListView = (ListView) findViewById(R.id.listViewArea1);
        areaListView = (ListView) findViewById(R.id.listViewArea2);
        areaDetailListView = (ListView) findViewById(R.id.listViewArea3);

        layoutAccurate = findViewById(R.id.layoutAccurate);
        conditionListView = (ListView) findViewById(R.id.listViewCondition);
        maskView = findViewById(R.id.maskView);

        searchCommunityLayout = (LinearLayout) findViewById(R.id.layout_search_community);
        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
        noDataImage = (ImageView) findViewById(R.id.no_data_img);
        noDataText = (TextView) findViewById(R.id.no_data_text);

        addressListView = (ListView) findViewById(R.id.listViewHistory);
        houseListView = (ListView) findViewById(R.id.listViewMain);

        // Field names count from 0 while the view ids count from 1: hotArea0 is R.id.hotArea1.
        // onClickEvent passes the id's number (1 to 8) to selectHotArea, which reads hot local
        // number - 1.
        hotArea0 = (Button) findViewById(R.id.hotArea1);
        hotArea1 = (Button) findViewById(R.id.hotArea2);
        hotArea2 = (Button) findViewById(R.id.hotArea3);
        hotArea3 = (Button) findViewById(R.id.hotArea4);
        hotArea4 = (Button) findViewById(R.id.hotArea5);
        hotArea5 = (Button) findViewById(R.id.hotArea6);
        hotArea6 = (Button) findViewById(R.id.hotArea7);
        hotArea7 = (Button) findViewById(R.id.hotArea8);

        rentTimeButton1 = (Button) layoutAccurate.findViewById(R.id.rentTime1);
        rentTimeButton2 = (Button) layoutAccurate.findViewById(R.id.rentTime2);
        rentTimeButton3 = (Button) layoutAccurate.findViewById(R.id.rentTime3);

        houseTypeButton1 = (Button) layoutAccurate.findViewById(R.id.searchHouseType1);
        houseTypeButton2 = (Button) layoutAccurate.findViewById(R.id.searchHouseType2);
        houseTypeButton3 = (Button) layoutAccurate.findViewById(R.id.searchHouseType3);
        houseTypeButton4 = (Button) layoutAccurate.findViewById(R.id.searchHouseType4);
        houseTypeButton5 = (Button) layoutAccurate.findViewById(R.id.searchHouseType5);

        houseModelLabel = layoutAccurate.findViewById(R.id.textViewHouseModel);
        houseModelLayout = layoutAccurate.findViewById(R.id.houseModelLayout);

        bedRoomButton1 = (Button) layoutAccurate.findViewById(R.id.searchHouseModel1);
        bedRoomButton2 = (Button) layoutAccurate.findViewById(R.id.searchHouseModel2);
        bedRoomButton3 = (Button) layoutAccurate.findViewById(R.id.searchHouseModel3);
        bedRoomButton4 = (Button) layoutAccurate.findViewById(R.id.searchHouseModel4);
        bedRoomButton5 = (Button) layoutAccurate.findViewById(R.id.searchHouseModel5);

        btnOKAccurateLayout = (Button) findViewById(R.id.btnAccurateOK);
        accurateSearchEdit = (EditText) findViewById(R.id.editAccTextSearch);

        progressView = findViewById(R.id.progressView);
        progressMessage = (TextView) progressView.findViewById(R.id.message);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
    }

    /**
     * Routes clicks to onClickEvent through this activity and builds the suggestion adapter over
     * suggestAddressList. Because the adapter holds that list, later code refreshes suggestions by
     * changing the list in place. This method uses the views found in bindViews, so it must run
     * after it.
     */
    @Override
    protected void setListeners() {
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        areaFilterButton.setOnClickListener(this);
        priceFilterButton.setOnClickListener(this);
        moreFilterButton.setOnClickListener(this);
        sortFilterButton.setOnClickListener(this);

        maskView.setOnClickListener(this);
        hotArea0.setOnClickListener(this);
        hotArea1.setOnClickListener(this);
        hotArea2.setOnClickListener(this);
        hotArea3.setOnClickListener(this);
        hotArea4.setOnClickListener(this);
        hotArea5.setOnClickListener(this);
        hotArea6.setOnClickListener(this);
        hotArea7.setOnClickListener(this);

        rentTimeButton1.setOnClickListener(this);
        rentTimeButton2.setOnClickListener(this);
        rentTimeButton3.setOnClickListener(this);

        houseTypeButton1.setOnClickListener(this);
        houseTypeButton2.setOnClickListener(this);
        houseTypeButton3.setOnClickListener(this);
        houseTypeButton4.setOnClickListener(this);
        houseTypeButton5.setOnClickListener(this);
        bedRoomButton1.setOnClickListener(this);
        bedRoomButton2.setOnClickListener(this);
        bedRoomButton3.setOnClickListener(this);
        bedRoomButton4.setOnClickListener(this);
        bedRoomButton5.setOnClickListener(this);

        btnOKAccurateLayout.setOnClickListener(this);
        addressAdapter = new PoiSuggestAdapter(this, suggestAddressList, R.layout.layout_item_share_house_search);
        addressListView.setAdapter(addressAdapter);
        addressListView.setOnItemClickListener(addressClickListener);
        // The first touch enters search mode without clearing the text. Empty text shows stored
        // history; any other text reruns the place lookup. Returning false lets the field still
        // handle the touch itself.
        txtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isSearchActive()) {
                    setSearchActiveWithClear(true, false);
                    String text = txtSearch.getText().toString();
                    if (text == null || text.length() <= 0) {
                        suggestAddressList.clear();
                        addressAdapter.setHighlight("");
                        loadSearchHistory("");
                        clearButton.setVisibility(View.GONE);
                    } else {
                        searchPoi(text);
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        // Every text change refreshes the suggestions, including the setText calls this class
        // makes itself, such as restoring a chosen name.
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSearchSuggestions();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // The keyboard's search action, or IME_NULL, runs a list search at once. With suggestions
        // showing, the first one is taken: it is stored in the city's history and searched around.
        // With no suggestions, the typed text is searched around the device fix or the city
        // centre.
        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (maskView.getVisibility() != View.GONE) {
                        hideAllPanels();
                    }

                    String text = txtSearch.getText().toString();
                    hideKeyboard();
                    showProgress("搜索房源中..");
                    if (suggestAddressList.size() > 0) {
                        PoiInfo poiInfo = suggestAddressList.get(0);
                        DBHelper.getInstance().addSearchPoiHistory(poiInfo, currentCity.getCityId());
                        // A first suggestion whose city is empty gets no list search. Filters and
                        // the search bar are reset, and the "no more houses" view is shown
                        // instead.
                        if (TextUtils.isEmpty(poiInfo.city)) {
                            resetFilters(true);
                            hideKeyboard();
                            showNoMoreHouses();
                            hideProgress();
                            return true;
                        } else {
                            // resetFilters(false) keeps the typed text, because selectCommunity
                            // matches communities against it.
                            resetFilters(false);
                            text = poiInfo.name;
                            selectCommunity(txtSearch.getText().toString(), text, poiInfo.location.latitude + "", poiInfo.location.longitude + "");
                        }
                    } else {
                        resetFilters(false);
                        // With no suggestions, the device position is used when the chosen city is
                        // the one in the list and a fix exists; otherwise the city centre is used.
                        if (HouseDataManager.getInstance().isCurrentCityInList() && currentLatLng != null) {
                            selectCommunity(txtSearch.getText().toString(),
                                    text,
                                    currentLatLng.latitude + "",
                                    currentLatLng.longitude + ""
                            );
                        } else {
                            selectCommunity(txtSearch.getText().toString(),
                                    text,
                                    currentCity.getLat(),
                                    currentCity.getLon()
                            );

                        }
                    }
                    // setSearchActive(false) clears the field and the suggestions, so the chosen
                    // name is written back afterwards. That setText fires the text watcher and
                    // starts a place lookup for the name, and the cursor is then moved to the end.
                    setSearchActive(false);
                    txtSearch.setText(text);
                    moveCursorToEnd();

                } else {
                    hideKeyboard();
                }
                // The action is always reported as consumed, including non-search actions, which
                // only hide the keyboard.
                return true;
            }

        });

        // The search key in the exact-id field applies the more panel, just as its OK button does.
        accurateSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitAccurateSearch();
                }
                return false;
            }
        });

        // After a touch on the exact-id field, a scroll to the bottom of the panel is queued 500
        // ms later.
        accurateSearchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scheduleScrollToBottom();
                return false;
            }
        });

        // 加载更多底部布局
        View footView = View.inflate(context, R.layout.layout_search_house_footview, null);
        // Footer row under the house list. The paging triggers show it with the loading text, and
        // doSearch's success reply hides it again.
        footButton = (Button) footView.findViewById(R.id.btnFoot);
        // Paging trigger: when scrolling stops in a list of more than 5 rows (the footer counts)
        // and the last visible row is within the final 4, the next page is requested. Example:
        // with 20 rows, a last visible position of 16 is above 15 and loads the next page; at 15
        // nothing happens.
        houseListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getCount() > 5) {
                        // 判断是否滚动到底部
                        if (view.getLastVisiblePosition() > view.getCount() - 5) {
                            // A non-empty requestId means the previous page is still loading. No
                            // further page is requested until its callback clears the id, so a
                            // fast scroll cannot skip pages.
                            if (TextUtils.isEmpty(requestId)) {
                                searchCondition.pageNum++;
                                // The recommendation page counter moves on only after a reply has
                                // set it above 0; while it is 0, it is sent unchanged.
                                if (searchCondition.page_num_recomm > 0) {
                                    searchCondition.page_num_recomm++;
                                }
                                doSearch();
                                footButton.setVisibility(View.VISIBLE);
                                footButton.setText("加载数据中..");
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Tapping the footer asks for the next page under the same rule as the scroll trigger:
        // only when no request is running.
        footButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(requestId)) {
                    searchCondition.pageNum++;
                    if (searchCondition.page_num_recomm > 0) {
                        searchCondition.page_num_recomm++;
                    }
                    doSearch();
                    footButton.setVisibility(View.VISIBLE);
                    footButton.setText("加载数据中..");
                }
            }
        });
        houseListView.addFooterView(footView);
    }

    /**
     * Removing the pending task first means repeated touches within 500 ms cause a single scroll,
     * timed from the last touch.
     */
    private void scheduleScrollToBottom() {
        uiHandler.removeCallbacks(scrollToBottomTask);
        uiHandler.postDelayed(scrollToBottomTask, 500);
    }

    public Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };

    /**
     * Empty text swaps the suggestions for stored history (or nearby communities) and hides the
     * clear button. Any other text starts a place lookup, which searchPoi skips when the text
     * equals the last keyword.
     */
    private void updateSearchSuggestions() {
        String text = txtSearch.getText().toString();
        if (text == null || text.length() <= 0) {
            suggestAddressList.clear();
            addressAdapter.setHighlight("");
            loadSearchHistory("");
            clearButton.setVisibility(View.GONE);
            return;
        }
        searchPoi(text);
        clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Click dispatcher for every view registered in setListeners, chosen by view id. Buttons
     * inside the more panel only mark a pending choice; nothing is searched until the panel's OK
     * button or the exact-id search key.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (isHome) {
                    goHome();
                } else {
                    finish();
                }
                break;
            case R.id.btnSearch:
                // The search button reads "取消" only while search mode is on, because
                // setSearchActiveWithClear sets that label, so the label doubles as the mode flag.
                // In that state the button leaves search mode, or closes the screen when it was
                // opened from the main search.
                if ("取消".equals(searchButton.getText())) {
                    if (fromMainSearch) {
                        hideKeyboard();
                        finish();
                        break;
                    }
                    if (maskView.getVisibility() != View.GONE) {
                        hideAllPanels();
                    }
                    hideKeyboard();
                    setSearchActive(false);
                    break;
                }
                // Outside search mode this is the map button. When the screen was opened from the
                // map, it closes the screen instead.
                if (fullScreen) {
                    finish();
                    break;
                }
                // The map opens only after dataLoadingFlag is set. Its centre is the search
                // position when both parts exceed 1, otherwise the device fix when
                // HouseDataManager reports the city in its list and the fix exceeds 1, otherwise
                // the city centre. Values of 1 or below count as no position.
                if (dataLoadingFlag) {
                    Intent mapIntent = new Intent(this, SearchHouseWithMapActivity.class);
                    if (ValueUtil.parseDouble(searchCondition.lat) > 1 && ValueUtil.parseDouble(searchCondition.lng) > 1) {
                        mapIntent.putExtra("lat", searchCondition.lat + "");
                        mapIntent.putExtra("lng", searchCondition.lng + "");
                    } else if (HouseDataManager.getInstance().isCurrentCityInList() && currentLatLng != null
                            && currentLatLng.latitude > 1 && currentLatLng.longitude > 1) {
                        mapIntent.putExtra("lat", currentLatLng.latitude + "");
                        mapIntent.putExtra("lng", currentLatLng.longitude + "");
                    } else {
                        mapIntent.putExtra("lat", currentCity.getLat());
                        mapIntent.putExtra("lng", currentCity.getLon());
                    }
                    // The device fix is passed as well, under separate keys, whenever it exists
                    // and both parts exceed 1.
                    if (currentLatLng != null && currentLatLng.latitude > 1 && currentLatLng.longitude > 1) {
                        mapIntent.putExtra("cur_lat", currentLatLng.latitude + "");
                        mapIntent.putExtra("cur_lng", currentLatLng.longitude + "");
                    }
                    startActivity(mapIntent);
                    break;
                }
                showToast2("初始化数据中,请稍后..");
                break;
            // Clearing the text fires the watcher, which shows history and hides this button.
            case R.id.btnClear:
                txtSearch.setText("");
                break;
            // Each filter tab records an event and opens or closes its panel, but only after
            // dataLoadingFlag is set; before that it shows a wait toast.
            case R.id.layoutArea:
                trackEvent("Regi_house");
                if (dataLoadingFlag) {
                    toggleAreaPanel();
                } else {
                    showToast2("初始化数据中,请稍后..");
                }

                break;
            case R.id.layoutPrice:
                trackEvent("pric__house");
                if (dataLoadingFlag) {
                    togglePricePanel();
                } else {
                    showToast2("初始化数据中,请稍后..");
                }
                break;
            case R.id.layoutMore:
                trackEvent("selec_house");
                if (dataLoadingFlag) {
                    toggleMorePanel();
                } else {
                    showToast2("初始化数据中,请稍后..");
                }
                break;
            case R.id.layoutSort:
                trackEvent("sort_house");
                if (dataLoadingFlag) {
                    toggleSortPanel();
                } else {
                    showToast2("初始化数据中,请稍后..");
                }
                break;
            case R.id.maskView:
                hideAllPanels();
                break;


            // The house-type, bedroom and rent-time buttons only mark their button and store a
            // pending string (houseTypeStr, bedRoomModelStr, payTypeStr). submitAccurateSearch
            // copies these into searchCondition.
            case R.id.searchHouseType1:
                selectHouseType(0, houseTypeButton1);
                break;
            case R.id.searchHouseType2:
                selectHouseType(1, houseTypeButton2);
                break;
            case R.id.searchHouseType3:
                selectHouseType(2, houseTypeButton3);
                break;
            case R.id.searchHouseModel1:
                selectBedRoom(0, bedRoomButton1);
                break;
            case R.id.searchHouseModel2:
                selectBedRoom(1, bedRoomButton2);
                break;
            case R.id.searchHouseModel3:
                selectBedRoom(2, bedRoomButton3);
                break;
            case R.id.searchHouseModel4:
                selectBedRoom(3, bedRoomButton4);
                break;
            case R.id.searchHouseModel5:
                selectBedRoom(4, bedRoomButton5);
                break;
            case R.id.searchHouseType4:
                selectHouseType(3, houseTypeButton4);
                break;
            // The hot-area views pass their number, 1 to 8, to selectHotArea, which searches the
            // matching cached hot local at once.
            case R.id.hotArea1:
                selectHotArea(1);
                break;
            case R.id.hotArea2:
                selectHotArea(2);
                break;
            case R.id.hotArea3:
                selectHotArea(3);
                break;
            case R.id.hotArea4:
                selectHotArea(4);
                break;
            case R.id.rentTime1:
                selectRentType(0, rentTimeButton1);
                break;
            case R.id.rentTime2:
                selectRentType(1, rentTimeButton2);
                break;
            case R.id.rentTime3:
                selectRentType(2, rentTimeButton3);
                break;
            case R.id.searchHouseType5:
                selectHouseType(4, houseTypeButton5);
                break;
            // Applies the more panel's pending choices and the exact id, then searches from page
            // 1.
            case R.id.btnAccurateOK:
                trackEvent("confim_house");
                submitAccurateSearch();
                break;

            case R.id.hotArea5:
                selectHotArea(5);
                break;
            case R.id.hotArea6:
                selectHotArea(6);
                break;
            case R.id.hotArea7:
                selectHotArea(7);
                break;
            case R.id.hotArea8:
                selectHotArea(8);
                break;
            default:
                break;
        }

    }


    /**
     * Sets the more panel's buttons from what searchCondition holds, so pending choices not
     * confirmed with OK are discarded whenever the panel is toggled. A rent type outside 0..2
     * leaves those buttons untouched. An unknown house type selects the first button and writes
     * "0" back. Exceptions are swallowed, keeping whatever was set before the throw.
     */
    private void restoreFilterSelections() {
        try {
            int payValue = ValueUtil.parseInteger(searchCondition.payType);
            if (payValue == 0) {
                selectRentType(0, rentTimeButton1);
            } else if (payValue == 1) {
                selectRentType(1, rentTimeButton2);
            } else if (payValue == 2) {
                selectRentType(2, rentTimeButton3);
            }
            int houseTypeValue = ValueUtil.parseInteger(searchCondition.houseType);
            if (houseTypeValue == 0) {
                selectHouseType(0, houseTypeButton1);
            } else if (houseTypeValue == 1) {
                selectHouseType(1, houseTypeButton2);
            } else if (houseTypeValue == 2) {
                selectHouseType(2, houseTypeButton3);
            } else if (houseTypeValue == 3) {
                selectHouseType(3, houseTypeButton4);
            } else if (houseTypeValue == 4) {
                selectHouseType(4, houseTypeButton5);
            } else {
                selectHouseType(0, houseTypeButton1);

                searchCondition.houseType = "0";
            }

            // Bedroom counts above 3 map to the fifth button. The "30" that selectBedRoom stores
            // for that button comes back here as 30 and selects it again; a negative count selects
            // the first button and writes "0" back.
            int modelNumValue = ValueUtil.parseInteger(searchCondition.bedRoomNum);
            if (modelNumValue == 0) {
                selectBedRoom(0, bedRoomButton1);
            } else if (modelNumValue == 1) {
                selectBedRoom(1, bedRoomButton2);
            } else if (modelNumValue == 2) {
                selectBedRoom(2, bedRoomButton3);
            } else if (modelNumValue == 3) {
                selectBedRoom(3, bedRoomButton4);
            } else if (modelNumValue > 3) {
                selectBedRoom(4, bedRoomButton5);
            } else {
                selectBedRoom(0, bedRoomButton1);

                searchCondition.bedRoomNum = "0";
            }
            // The exact-id field and accurateId are emptied every time, while
            // searchCondition.accurateId keeps its value until the next OK.
            accurateId = "-1";
            if (accurateSearchEdit != null)
                accurateSearchEdit.setText("");
        } catch (Exception e) {
        }
    }

    /**
     * Pending more-panel choices, each an index string, except the fifth bedroom button's "30".
     * They become part of searchCondition only in submitAccurateSearch.
     */
    private String houseTypeStr = "0";
    private String bedRoomModelStr = "0";
    private String payTypeStr = "0";

    /**
     * Applies the more panel. A digits-only id becomes accurateId: "1234" is kept, while "12a" or
     * an empty field gives "-1". The pending house type, bedroom and rent-time strings are copied
     * in, the tab label is rebuilt, and every paging, recommendation and second-pay counter is
     * reset so the search starts at page 1.
     */
    private void submitAccurateSearch() {
        String accur = accurateSearchEdit.getText().toString();
        if (!TextUtils.isEmpty(accur) && TextUtils.isDigitsOnly(accur)) {
            accurateId = accur;
        } else {
            accurateId = "-1";
        }
        searchCondition.accurateId = accurateId;

        searchCondition.houseType = houseTypeStr;
        searchCondition.bedRoomNum = bedRoomModelStr;
        searchCondition.payType = payTypeStr;

        updateFilterSummary();

        searchCondition.pageNum = 1;
        searchCondition.page_num_recomm = 0;
        searchCondition.is_recomm = 0;
        searchCondition.recomm_start = 0;
        searchCondition.is_pay2 = 0;
        searchCondition.pay2_start = 0;
        showProgress("搜索房源中..");
        doSearch();
    }

    /**
     * An empty message keeps whatever text the progress view showed last.
     */
    private void showProgress(String message) {
        progressView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            progressMessage.setText(message);
        }
    }

    /**
     * Builds the more tab's label from the applied values, joined with "/". For example, pay type
     * 1, house type 2 and 2 bedrooms give "年租/合租/2居", and 30 bedrooms shows as "3居以上". Zero values
     * add nothing, and an exact id above 0 replaces the whole label. An empty result falls back to
     * "综合筛选", which doSearch compares against to decide whether the tab's button stays enabled.
     */
    private void updateFilterSummary() {
        String moreText = "";
        int value = ValueUtil.parseInteger(searchCondition.payType);
        if (value > 0) {
            if (value == 1) {
                moreText += "年租";
            } else if (value == 2) {
                moreText += "纯月租";
            }
        }

        value = ValueUtil.parseInteger(searchCondition.houseType);
        if (value > 0) {
            if (!TextUtils.isEmpty(moreText))
                moreText += "/";
            if (value == 1) {
                moreText += "整租";
            } else if (value == 2) {
                moreText += "合租";
            } else if (value == 3) {
                moreText += "单间";
            } else if (value == 4) {
                moreText += "床位";
            }
        }
        value = ValueUtil.parseInteger(searchCondition.bedRoomNum);
        if (value > 0) {
            if (!TextUtils.isEmpty(moreText))
                moreText += "/";
            if (value > 3) {
                moreText += "3居以上";
            } else {
                moreText += value + "居";
            }
        }

        value = ValueUtil.parseInteger(searchCondition.accurateId);
        if (value > 0) {
            moreText = "精确查找";
        }

        if (TextUtils.isEmpty(moreText)) {
            moreText = "综合筛选";
        }
        moreButton.setText(moreText);
    }

    private void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Keeps exactly one rent-time button selected and stores its index, 0 to 2, as the pending pay
     * type.
     */
    private void selectRentType(int value, Button button) {
        rentTimeButton1.setSelected(false);
        rentTimeButton2.setSelected(false);
        rentTimeButton3.setSelected(false);
        button.setSelected(true);
        payTypeStr = value + "";

    }

    /**
     * Keeps exactly one house-type button selected and stores its index, 0 to 4.
     */
    private void selectHouseType(int value, Button button) {
        houseTypeButton1.setSelected(false);
        houseTypeButton2.setSelected(false);
        houseTypeButton3.setSelected(false);
        houseTypeButton4.setSelected(false);
        houseTypeButton5.setSelected(false);
        button.setSelected(true);
        houseTypeStr = value + "";
        // Indexes 3 and 4 hide the bedroom row and force the bedroom choice back to the first
        // button, value "0", so no bedroom filter is sent for them.
        if (value == 3 || value == 4) {
            houseModelLabel.setVisibility(View.GONE);
            houseModelLayout.setVisibility(View.GONE);
            bedRoomModelStr = 0 + "";
            selectBedRoom(0, bedRoomButton1);
        } else {
            houseModelLabel.setVisibility(View.VISIBLE);
            houseModelLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps exactly one bedroom button selected. The fifth button stores "30" rather than "4";
     * updateFilterSummary and restoreFilterSelections read any value above 3 as that button.
     */
    private void selectBedRoom(int value, Button button) {
        bedRoomButton1.setSelected(false);
        bedRoomButton2.setSelected(false);
        bedRoomButton3.setSelected(false);
        bedRoomButton4.setSelected(false);
        bedRoomButton5.setSelected(false);
        button.setSelected(true);
        if (value == 4) {
            bedRoomModelStr = "30";
        } else {
            bedRoomModelStr = value + "";
        }

    }

    /**
     * Hides the soft keyboard through the search field's window token, and only when the input
     * method manager reports itself active.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(txtSearch.getWindowToken(), 0);
        }
    }

    /**
     * Searches a hot local chosen by its 1-based button number. It clears the search text, sets
     * region type 1 with the local's region and local ids and station "0", resets paging, leaves
     * search mode and shows the local name on the area tab. A number past the cached list, or no
     * cached list, does nothing but record the event.
     */
    private void selectHotArea(int v) {
        txtSearch.setText("");
        if (hotLocalParams != null && v - 1 < hotLocalParams.size()) {
            searchCondition.regionType = "1";
            searchCondition.stationId = "0";
            SearchHouseHotLocal local = hotLocalParams.get(v - 1);
            searchCondition.regionId = local.getRegion_id();
            searchCondition.localId = local.getId();
            searchCondition.pageNum = 1;
            searchCondition.page_num_recomm = 0;
            searchCondition.is_recomm = 0;
            searchCondition.recomm_start = 0;

            setSearchActive(false);
            areaButton.setText(local.getName());
            searchAtCurrentLocation();
        }

        trackEvent("circl_house");

    }

    /**
     * Loads cached city data, builds the filter and house adapters, then applies the intent extras
     * to searchCondition before starting location and the hot-area refresh. It calls getCityId on
     * the current city, so HouseDataManager must already hold a current city when this screen
     * opens.
     */
    @Override
    protected void initData() {
        initBaseData();
        currentCity = HouseDataManager.getInstance().getCurrentCity();

        poiSearch = PoiSearch.newInstance();

        areaCategoryAdapter = new AreaFilterAdapter(this, areaCategories, R.layout.layout_item_search_house_condition_area, 1);
        areaCategoryListView.setAdapter(areaCategoryAdapter);
        areaCategoryListView.setOnItemClickListener(areaCategoryClickListener);

        areaAdapter = new AreaFilterAdapter(this, areas, R.layout.layout_item_search_house_condition_area, 2);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(areaClickListener);

        areaDetailAdapter = new AreaFilterAdapter(this, areaDetails, R.layout.layout_item_search_house_condition_area, 3);
        areaDetailListView.setAdapter(areaDetailAdapter);
        areaDetailListView.setOnItemClickListener(areaDetailClickListener);

        conditionAdapter = new ConditionFilterAdapter(this, conditions, R.layout.layout_item_search_house_condition);
        conditionListView.setAdapter(conditionAdapter);
        conditionListView.setOnItemClickListener(conditionListClickListener);

        houseListAdapter = new MixedHouseListAdapter(this, houseList, houseRecommList, R.layout.layout_item_search_house);
        houseListView.setAdapter(houseListAdapter);
        houseListView.setOnItemClickListener(houseListClickListener);

        // Parameters and hot locals are read from the local database first, so the panels and hot
        // buttons can fill before the server answers. loadSearchParams and loadHotLocals refresh
        // them later.
        searchHouseParams = DBHelper.getInstance().getSearchHouseParams(currentCity.getCityId());
        hotLocalParams = DBHelper.getInstance().getSearchHouseHotLocal(currentCity.getCityId());

        // When stored place history exists, the first fix skips the nearby-community lookup,
        // because history will be offered as suggestions instead.
        List<PoiInfo> poiList = DBHelper.getInstance().getSearchPoiHistory(currentCity.getCityId());
        if (poiList != null && poiList.size() > 0) {
            firstLocation = false;
        }

        // Region type 0 is the default. The extras below may change it to 1 (map launch or hot
        // area) or to 3 (community surroundings).
        searchCondition.regionType = "0";
        lastSearchCondition.regionType = "0";

        Intent intent = getIntent();
        if (intent != null) {
            // Opened from the map: the community id and name are taken over and region type 1 is
            // used. Setting the name fires the text watcher, so a place lookup starts along with
            // it.
            fullScreen = intent.getBooleanExtra("fromMap", false);
            if (fullScreen) {
                searchCondition.community_id = intent.getStringExtra("community_id");
                String communityName = intent.getStringExtra("community_name");
                if (!TextUtils.isEmpty(communityName)) {
                    txtSearch.setText(communityName);
                }

                lastSearchCondition.regionType = "1";
                searchCondition.regionType = "1";
            }


            // House type arrives either as an int extra or as a title string under the same key.
            // For a string extra, getIntExtra returns its default 0, which leads the code to the
            // title branch.
            int houseType = intent.getIntExtra("houseType", 0);
            if (houseType > 0) {

                searchCondition.houseType = houseType + "";
                houseTypeStr = searchCondition.houseType;
                restoreFilterSelections();

                updateFilterSummary();
            } else {
                String typeKindTitle = intent.getStringExtra("houseType");
                if (!TextUtils.isEmpty(typeKindTitle)) {
                    int houseTypeTmp = 0;
                    // Title mapping: 整租 gives 1; 合租 and both room titles (主卧, 次卧) give 2; 单间 gives
                    // 3; 床位 gives 4. Any other title gives 0, which restoreFilterSelections shows
                    // as the first button.
                    if ("整租".equals(typeKindTitle)) {
                        houseTypeTmp = 1;
                    } else if ("合租".equals(typeKindTitle)) {
                        houseTypeTmp = 2;
                    } else if ("主卧".equals(typeKindTitle)) {
                        houseTypeTmp = 2;
                    } else if ("次卧".equals(typeKindTitle)) {
                        houseTypeTmp = 2;
                    } else if ("单间".equals(typeKindTitle)) {
                        houseTypeTmp = 3;
                    } else if ("床位".equals(typeKindTitle)) {
                        houseTypeTmp = 4;
                    }
                    searchCondition.houseType = houseTypeTmp + "";
                    houseTypeStr = searchCondition.houseType;
                    restoreFilterSelections();

                    updateFilterSummary();
                }
            }


            // Only rent types above 0 are applied. restoreFilterSelections marks the matching
            // button, which also stores it as the pending pay type; values above 2 mark no button.
            int payTypeIntent = intent.getIntExtra("rentType", 0);
            if (payTypeIntent > 0) {
                searchCondition.payType = payTypeIntent + "";
                restoreFilterSelections();

                updateFilterSummary();
            }


            // A community id extra is applied whether or not the screen came from the map.
            String community_id = intent.getStringExtra("community_id");
            if (!TextUtils.isEmpty(community_id)) {
                searchCondition.community_id = community_id + "";
            }
            // Region and local ids use -1 as their default when the extra is missing. The hot-area
            // branch below copies these values even when they are still -1.
            int regionId = intent.getIntExtra("regionId", -1);
            if (regionId > -1) {
                searchCondition.regionId = regionId + "";
            }
            int areaId = intent.getIntExtra("localId", -1);
            if (areaId > -1) {
                searchCondition.localId = areaId + "";

                String localName = intent.getStringExtra("localName");
                if (!TextUtils.isEmpty(localName)) {
                    areaButton.setText(localName);
                }
            }

            // Sort type and the second community id are copied only when they are 0 or more.
            int sortType = intent.getIntExtra("sortType", -1);
            if (sortType > -1) {
                searchCondition.sortType = sortType + "";
            }

            int community_id_l = intent.getIntExtra("community_id_l", -1);
            if (community_id_l > -1) {
                searchCondition.community_id_l = community_id_l + "";
            }

            // The bedroom count is taken as given. Values above 3 select the fifth button, and
            // that count also becomes the pending bedroom value.
            int bedRoomNum = intent.getIntExtra("bedRoomNum", -1);
            if (bedRoomNum > -1) {
                searchCondition.bedRoomNum = bedRoomNum + "";

                bedRoomModelStr = searchCondition.bedRoomNum;
                restoreFilterSelections();

                updateFilterSummary();
            }

            // A price extra chooses the band it falls in, its upper bound included; a value of 0
            // matches no band, so the filter is unchanged and the price label is set to an empty
            // string.
            int money = intent.getIntExtra("money", -1);
            if (money > -1) {
                String moneyTitle = "";
                if (money > 0 && money <= 1500) {
                    searchCondition.minPrice = 0 + "";
                    searchCondition.maxPrice = 1500 + "";
                    moneyTitle = "1500以下";
                } else if (money > 1500 && money <= 2500) {
                    searchCondition.minPrice = 1500 + "";
                    searchCondition.maxPrice = 2500 + "";
                    moneyTitle = "1500~2500";
                } else if (money > 2500 && money <= 4000) {
                    searchCondition.minPrice = 2500 + "";
                    searchCondition.maxPrice = 4000 + "";
                    moneyTitle = "2500~4000";
                } else if (money > 4000 && money <= 6000) {
                    searchCondition.minPrice = 4000 + "";
                    searchCondition.maxPrice = 6000 + "";
                    moneyTitle = "4000~6000";
                } else if (money > 6000 && money <= 8000) {
                    searchCondition.minPrice = 6000 + "";
                    searchCondition.maxPrice = 8000 + "";
                    moneyTitle = "6000~8000";
                } else if (money > 8000) {
                    searchCondition.minPrice = 8000 + "";
                    searchCondition.maxPrice = 0 + "";
                    moneyTitle = "8000以上";
                }
                priceButton.setText(moneyTitle);
            }

            // Community-surroundings mode uses region type 3, the same type that suggestion picks
            // use in selectCommunity.
            boolean around = intent.getBooleanExtra("community_around", false);
            if (around) {
                searchCondition.regionType = "3";
            }

            // A hot-area launch sets region type 1 with the region and local ids read above,
            // station "0", and shows the local name on the area tab.
            boolean hotArea = intent.getBooleanExtra("hotArea", false);
            if (hotArea) {
                try {
                    intent.getStringExtra("region_name");
                    String localName1 = intent.getStringExtra("local_name");
                    searchCondition.regionType = "1";
                    searchCondition.regionId = regionId + "";
                    searchCondition.localId = areaId + "";
                    searchCondition.stationId = "0";

                    areaButton.setText(localName1);
                } catch (Exception e) {
                }
            }

            // From the main search, no list search runs on its own. With requestMx false,
            // loadSearchParams opens search mode with the keyboard instead.
            fromMainSearch = intent.getBooleanExtra("from_main_search", false);
            if (fromMainSearch) {
                requestMx = false;
            }

            isHome = intent.getBooleanExtra("from_main", false);
        }

        // Kick-off: the progress view stays up while location and parameter loading chain along.
        // The hot buttons are filled from the cache now and again after the server refresh.
        showProgress("请稍后..");
        startLocation();
        fillHotAreaButtons();
        loadHotLocals();
    }


    /**
     * Back closes in layers: an open filter panel first, then search mode, then the screen (goHome
     * for home launches). The first two return true, so the key goes no further.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (maskView.getVisibility() != View.GONE) {
                hideAllPanels();
                return true;
            } else {
                if (isSearchActive()) {
                    setSearchActive(false);
                    // Focus moves to the top bar so the search field no longer holds it after
                    // leaving search mode.
                    layoutTopSearchBar.setFocusable(true);
                    layoutTopSearchBar.setFocusableInTouchMode(true);
                    layoutTopSearchBar.requestFocus();
                    return true;
                } else {
                    if (isHome) {
                        goHome();
                    } else {
                        finish();
                    }
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the location client and the place search when the screen goes away, unregistering
     * the location listener before stopping the client.
     */
    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            if (locationReceiver != null) {
                locationClient.unRegisterLocationListener(locationReceiver);
                locationReceiver = null;
            }
            locationClient.stop();
            locationClient = null;
        }
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        super.onDestroy();
    }

    /**
     * Request code 2 is the house detail screen opened from the list; on return the house list is
     * redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            houseListAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chooses the search position. When HouseDataManager reports the city in its list, the device
     * fix is used if both parts exceed 1; without such a fix no search is made and only the
     * progress view is hidden. For any other city, the city centre is used.
     */
    private void searchAtCurrentLocation() {
        if (HouseDataManager.getInstance().isCurrentCityInList()) {
            if (currentLatLng != null && currentLatLng.latitude > 1
                    && currentLatLng.longitude > 1) {
                applyLocationAndSearch(currentLatLng.latitude + "",
                        currentLatLng.longitude + "");
            } else {
                hideProgress();
            }
        } else {
            applyLocationAndSearch(currentCity.getLat(), currentCity.getLon());
        }

    }

    /**
     * Writes the position into searchCondition and searches.
     */
    private void applyLocationAndSearch(String lat, String lon) {

        // A position with either part not above 1 is sent as "0","0", which doSearch then rejects
        // for the position-based region types 0 and 3.
        if (ValueUtil.parseDouble(lat) > 1 && ValueUtil.parseDouble(lon) > 1) {
            searchCondition.lat = lat;
            searchCondition.lng = lon;
        } else {
            searchCondition.lat = 0 + "";
            searchCondition.lng = 0 + "";
        }


        doSearch();
    }

    /**
     * Shows the subscription sheet from the bottom with a 300 ms fade. Its close button, when the
     * layout has one, dismisses it.
     */
    private void showSubscribeDialog() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mInPutView = mInflater.inflate(R.layout.recom_subscribe_dialog_layout, null);
        final BottomDialog dialog = BottomDialog.getInstance(this);
        dialog.withCustomView(mInPutView, this).withDuration(300).withEffect(DialogAnimation.Fadein);
        dialog.show();

        Button mBtnClose = (Button) mInPutView.findViewById(R.id.btn_close_dialog);
        if (mBtnClose != null) {
            mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Central list search. It cancels any request still running, copies the search text, closes
     * the panels, then acts on readiness. With no fix it restarts location and marks the start-up
     * flags; while parameters are missing it loads them; otherwise it sends searchCondition and
     * handles the reply.
     */
    private void doSearch() {
        hideKeyboard();
        if (!TextUtils.isEmpty(requestId)) {
            TorchRemoteService.getInstance().cancelRequest(requestId);
        }

        // Text that ValueUtil rejects is sent as an empty search text.
        if (ValueUtil.isValidString(txtSearch.getText().toString())) {
            searchCondition.searchText = txtSearch.getText().toString();
        } else {
            searchCondition.searchText = "";
        }


        hideAllPanels();
        // No fix yet: the start-up flags are set again, so the coming fix runs the chain from the
        // nearby-community step.
        if (currentLatLng == null) {
            showProgress("获取位置中..");
            requestMx = true;
            firstLocation = true;
            startLocation();
        } else {
            // Parameters are still missing, so they are loaded first; requestMx makes
            // loadSearchParams start a page-1 search afterwards.
            if (paramsFilling) {
                firstLocation = true;
                requestMx = true;
                loadSearchParams();
            } else {
                // A position-based search (region type 0 or 3) with neither coordinate at 1 or
                // above is not sent; the empty view is shown instead.
                if ((ValueUtil.parseInteger(searchCondition.regionType) == 0 || ValueUtil.parseInteger(searchCondition.regionType) == 3)
                        && ValueUtil.parseDouble(searchCondition.lat) < 1 && ValueUtil.parseDouble(searchCondition.lng) < 1
                        && !(ValueUtil.parseInteger(searchCondition.regionType) == 1 && ValueUtil.parseInteger(searchCondition.regionId) == -1 && ValueUtil.parseInteger(searchCondition.localId) == -1)) {
                    hideProgress();
                    showNoMoreHouses();
                    return;
                }
                // Both flags are cleared here, so a later location fix does not start another
                // automatic search.
                firstLocation = false;
                requestMx = false;

                // Reply handler. For status 1 it stores the server's paging state, merges the
                // lists, picks the empty or filled view, and may ask for the new-house count; any
                // other status shows the reason as a toast.
                HouseDataManager.SearchHouseListCallback jsonHttpRequestHandler = new HouseDataManager.SearchHouseListCallback() {
                    @Override
                    public void onSuccess(int statusCode, String reason, SearchHouseListResponseData responseModel) {
                        try {

                            if (statusCode == 1) {

                                // A show_box of 0 in the reply opens the subscription sheet.
                                if (responseModel != null && responseModel.getData() != null && responseModel.getData().getShow_box() != null
                                        && ValueUtil.nullToZero(responseModel.getData().getShow_box()) == 0) {
                                    showSubscribeDialog();
                                }

                                SearchHouseResponseModel dataModel = responseModel.getData();

                                // The recommendation and second-pay counters from the reply are
                                // stored in searchCondition and sent back with the next page
                                // request.
                                searchCondition.is_recomm = dataModel.getIs_recomm();
                                searchCondition.recomm_start = dataModel.getRecomm_start();
                                searchCondition.page_num_recomm = dataModel.getPage_recomm().getPage_num();

                                searchCondition.is_pay2 = ValueUtil.nullToZero(dataModel.getIs_pay2());
                                searchCondition.pay2_start = ValueUtil.nullToZero(dataModel.getPay2_start());
                                List<HouseDetailModel> houseList1 = dataModel.getData_main();
                                // Page 1 replaces both lists; later pages append to them.
                                if (searchCondition.pageNum == 1) {
                                    houseList.clear();
                                    houseRecommList.clear();
                                }
                                if (houseList1 != null && houseList1.size() > 0) {
                                    houseList.addAll(houseList1);
                                }

                                List<HouseDetailModel> houseList2 = dataModel.getData_recomm();
                                if (houseList2 != null) {
                                    houseRecommList.addAll(houseList2);
                                }

                                // With no main and no recommended houses, the sold-out view and a
                                // toast are shown. With only recommendations, the list stays and
                                // the toast appears only while the recommendation page is at most
                                // 1, so later pages do not repeat it. Either toast also stops the
                                // new-house check.
                                if (houseList.size() == 0) {
                                    if (houseRecommList.size() == 0) {
                                        showNoHouseData();
                                        showToast2("符合条件的房子租完了,看看其他的房子吧");
                                        newHouseCheckPending = false;
                                    } else {
                                        noDataLayout.setVisibility(View.GONE);

                                        if (searchCondition.page_num_recomm <= 1) {

                                            showToast2("符合条件的房子租完了,看看其他的房子吧");
                                            newHouseCheckPending = false;
                                        }
                                    }
                                } else {
                                    noDataLayout.setVisibility(View.GONE);
                                }

                                houseListAdapter.notifyDataSetChanged();

                                // A page-1 search with any results scrolls the list back to the
                                // top.
                                if (searchCondition.pageNum == 1 && (houseList.size() > 0 || houseRecommList.size() > 0)) {
                                    houseListView.setSelection(0);
                                }

                                if (newHouseCheckPending) {
                                    checkNewHouses();
                                }
                            } else {
                                showToast2(reason);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // These steps run after any reply that reached onSuccess, even when the
                        // code above threw, so the footer, progress view and requestId are reset
                        // either way.
                        footButton.setVisibility(View.GONE);
                        hideProgress();
                        clearSearchRequestId();
                    }

                    @Override
                    public void onFailure(int responseCode, String responseString) {
                        hideProgress();
                        showToast2(responseString);

                        clearSearchRequestId();
                    }
                };

                // The empty view is hidden before sending; the reply shows it again if nothing is
                // found.
                noDataLayout.setVisibility(View.GONE);

                if (ValueUtil.parseInteger(searchCondition.regionType) == 2) {
                    if (ValueUtil.parseInteger(searchCondition.lineId) < -1 || ValueUtil.parseInteger(searchCondition.stationId) < -1) {
                        searchCondition.regionType = lastSearchCondition.regionType;
                        searchCondition.regionId = lastSearchCondition.regionId;
                        searchCondition.lineId = lastSearchCondition.lineId;
                        searchCondition.localId = lastSearchCondition.localId;
                    }
                }

                lastSearchCondition = searchCondition;

                // Region type "0", or a map launch with both a fix and parameters, opens the
                // filters here; loadSearchParams sets this flag in the other cases.
                if ("0".equals(searchCondition.regionType) || (fullScreen && currentLatLng != null && searchHouseParams != null)) {
                    dataLoadingFlag = true;
                }
                // Each tab's button stays enabled only while it shows its default label (区域, 租金,
                // 综合筛选, 排序). The tab's click listener sits on the surrounding layout, so this does
                // not change which panels open.
                if ("区域".equals(areaButton.getText().toString())) {
                    areaButton.setEnabled(true);
                } else {
                    areaButton.setEnabled(false);
                }
                if ("租金".equals(priceButton.getText().toString())) {
                    priceButton.setEnabled(true);
                } else {
                    priceButton.setEnabled(false);
                }
                if ("综合筛选".equals(moreButton.getText().toString())) {
                    moreButton.setEnabled(true);
                } else {
                    moreButton.setEnabled(false);
                }
                if ("排序".equals(sortButton.getText().toString())) {
                    sortButton.setEnabled(true);
                } else {
                    sortButton.setEnabled(false);
                }


                // The returned id is kept so paging waits for this reply and a newer search can
                // cancel it; both callbacks clear it.
                requestId = HouseDataManager.getInstance()
                        .searchHouseList(searchCondition.searchText, currentCity.getCity_id() + "",
                                searchCondition.regionType,
                                searchCondition.payType,
                                searchCondition.community_id,
                                searchCondition.distance,
                                searchCondition.sortType,
                                searchCondition.minPrice,
                                searchCondition.maxPrice,
                                searchCondition.regionId,
                                searchCondition.localId,
                                searchCondition.lineId,
                                searchCondition.stationId,
                                searchCondition.houseType,
                                searchCondition.bedRoomNum,
                                searchCondition.lat,
                                searchCondition.lng,
                                searchCondition.pageNum + "",
                                searchCondition.pageSize + "",
                                searchCondition.is_recomm + "",
                                searchCondition.recomm_start + "",
                                searchCondition.page_num_recomm + "",
                                searchCondition.is_pay2 + "",
                                searchCondition.pay2_start + "",
                                searchCondition.accurateId,
                                jsonHttpRequestHandler);
            }
        }
    }

    private void clearSearchRequestId() {
        requestId = "";
    }

    /**
     * Shows the sold-out view and clears only the main list; recommendations stay in the adapter.
     */
    private void showNoHouseData() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageResource(R.drawable.search_house_no_data);

        noDataText.setText("这块区域的房源刚被租完，换个地方找找吧!");
        houseList.clear();
        houseListAdapter.notifyDataSetChanged();
    }

    /**
     * Same as showNoHouseData but with the no-more image and text. It is also used when a picked
     * place has no city or a position search has no coordinates.
     */
    private void showNoMoreHouses() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageResource(R.drawable.search_house_no_data2);

        noDataText.setText("没有更多房源");
        houseList.clear();
        houseListAdapter.notifyDataSetChanged();
    }

    // 加载搜索参数
    private void loadSearchParams() {

        // The progress view shows only when nothing is cached or an automatic search will follow;
        // otherwise the cached parameters serve while the refresh runs quietly.
        if (searchHouseParams == null || requestMx) {
            showProgress("请稍后..");
        } else {
            hideProgress();
        }

        // On success, the parameters are reread from the database (the server data is read back
        // from there), paramsFilling is cleared and the filters are opened. On failure
        // paramsFilling returns to true, so the next doSearch tries again.
        HouseDataManager.getInstance().requestSearchHouseParams(currentCity.getCityId(),
                new HouseDataManager.SearchParamsCallback() {
                    @Override
                    public void onSuccess(int statusCode, String reason,
                                          SearchHouseParamsResponseData responseModel) {
                        searchHouseParams = DBHelper.getInstance()
                                .getSearchHouseParams(currentCity.getCityId());

                        paramsFilling = false;

                        dataLoadingFlag = true;

                        // An automatic search starts from page 1 with every recommendation and
                        // second-pay counter reset.
                        if (requestMx) {
                            searchCondition.pageNum = 1;
                            searchCondition.page_num_recomm = 0;
                            searchCondition.is_recomm = 0;
                            searchCondition.recomm_start = 0;
                            searchCondition.is_pay2 = 0;
                            searchCondition.pay2_start = 0;
                            showProgress("搜索房源中..");
                            searchAtCurrentLocation();
                        } else {

                            // A main-search launch opens search mode without clearing the text and
                            // shows the keyboard on the search field.
                            if (fromMainSearch) {
                                setSearchActiveWithClear(true, false);
                                txtSearch.requestFocus();
                                KeyboardUtil.showKeyboard(txtSearch, context);
                            }
                            hideProgress();
                        }

                    }

                    @Override
                    public void onFailure(int responseCode,
                                          String responseString) {
                        showToast2(responseString);
                        hideProgress();
                        paramsFilling = true;
                    }
                });
    }

    /**
     * Price rows, in the order conditionListClickListener reads them: position 0 is unlimited, and
     * positions 1 to 6 are the six bands. The conditions list is shared with sort, so it is
     * rebuilt each time either panel opens.
     */
    private void fillPriceOptions() {
        conditions.clear();

        conditions.add("不限");
        conditions.add("1500元以下");
        conditions.add("1500元 ~ 2500元");
        conditions.add("2500元 ~ 4000元");
        conditions.add("4000元 ~ 6000元");
        conditions.add("6000元 ~ 8000元");
        conditions.add("8000元以上");
        conditionAdapter.setSelectedIndex(selectedPrice);
    }

    /**
     * Sort rows: position 0 sends sort type "1", and position 1 sends "2".
     */
    private void fillSortOptions() {
        conditions.clear();
        conditions.add("低价优先");
        conditions.add("高价优先");
        conditionAdapter.setSelectedIndex(selectedSort);
    }

    /**
     * Region names from the parameters, in list order. regionParams is set to the same list so one
     * row position indexes both; missing parameters give an empty list and a null regionParams.
     */
    private List<String> fillRegions() {
        regionParams = null;
        List<String> regionNames = new ArrayList<String>();
        if (searchHouseParams != null) {
            regionParams = searchHouseParams.getRegionlist();
            if (regionParams != null) {
                for (SearchHouseParamsRegion region : regionParams) {
                    regionNames.add(region.getName());
                }
            }
        }
        return regionNames;
    }

    /**
     * Collects the locals whose region id equals the given id. localParams is rebuilt in the same
     * order so detail row positions match it. An empty id returns no names and leaves localParams
     * as it was.
     */
    private List<String> fillRegionLocals(String localId) {
        List<String> localNames = new ArrayList<String>();
        if (!TextUtils.isEmpty(localId)) {
            localParams = new ArrayList<SearchHouseParamsLocal>();
            if (searchHouseParams != null) {
                List<SearchHouseParamsLocal> localParams1 = searchHouseParams.getLocallist();
                if (localParams1 != null) {
                    for (SearchHouseParamsLocal local : localParams1) {
                        if (local.getRegion_id().equals(localId)) {
                            localNames.add(local.getName());
                            localParams.add(local);
                        }
                    }
                }
            }
        }
        return localNames;
    }

    /**
     * Line names from the parameters, in order. lineParams is set to the same list so district row
     * positions index it.
     */
    private List<String> fillLines() {
        lineParams = null;
        List<String> lineNames = new ArrayList<String>();
        if (searchHouseParams != null) {
            lineParams = searchHouseParams.getLinelist();
            if (lineParams != null) {
                for (SearchHouseParamsLine line : lineParams) {
                    lineNames.add(line.getLine_name());
                }
            }
        }
        return lineNames;
    }


    /**
     * Collects the stations whose line id matches, rebuilding stationParams in the same order. The
     * detail column puts a 全线 header before them, so row n is station n - 1.
     */
    private List<String> fillLineStations(String lineId) {
        List<String> stationNames = new ArrayList<String>();
        if (!TextUtils.isEmpty(lineId)) {
            stationParams = new ArrayList<SearchHouseParamsStation>();
            if (searchHouseParams != null) {
                List<SearchHouseParamsStation> stationParams1 = searchHouseParams.getStationlist();
                if (stationParams1 != null) {
                    for (SearchHouseParamsStation station : stationParams1) {
                        if (station.getLine_id().equals(lineId)) {
                            stationNames.add(station.getStation_name());
                            stationParams.add(station);
                        }
                    }
                }
            }
        }
        return stationNames;
    }


    /**
     * Opens the detail screen for a tapped house. All failures, including an out-of-range
     * position, are swallowed, and nothing opens.
     */
    private AdapterView.OnItemClickListener houseListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {
                Intent detailIntent = new Intent(SearchHouseActivity.this, SearchHouseDetailActivity.class);


                HouseDetailModel model = null;
                if (houseList.size() > 0) {
                    if (houseList.size() > position) {
                        model = houseList.get(position);
                    } else if (houseList.size() + 1 == position) {

                    } else {
                        if (houseRecommList.size() > 0) {
                            model = houseRecommList.get(position - houseList.size() - 1);
                        }
                    }
                } else {
                    if (houseRecommList.size() > 0) {
                        model = houseRecommList.get(position);
                    }
                }


                // The model comes from this mapping. With no main results, the position indexes
                // the recommendations directly. Otherwise positions below the main count are main
                // houses, and later ones are recommendations at position - main count - 1.
                // Example: with 10 main houses, position 12 opens recommendation 1, while position
                // 10 gives index -1, which throws and is swallowed.
                if (houseList.size() == 0 && houseRecommList.size() > 0) {
                    model = houseRecommList.get(position);
                } else if (houseList.size() > position) {
                    model = houseList.get(position);
                } else if (houseRecommList.size() > 0) {
                    model = houseRecommList.get(position - houseList.size() - 1);
                }
                if (model != null) {
                    String inputTid = model.getTorch_id();
                    String localName = model.getLocal_name();

                    // The house's local name is saved for notifications, and the view is recorded
                    // with the current time. The detail screen opens with request code 2, so
                    // onActivityResult redraws the list.
                    saveSearchName(localName);
                    DBHelper.getInstance().addSearchHouseDetail(new SearchHouseDetailModel(inputTid, 1, System.currentTimeMillis()));
                    detailIntent.putExtra("tid", inputTid);
                    startActivityForResult(detailIntent, 2);
                }
            } catch (Exception e) {
            }

        }
    };

    /**
     * One list serves both price and sort; whichever tab is selected decides how the position is
     * read. Either way, paging restarts at page 1 and a search runs, and an exception hides the
     * progress view.
     */
    private AdapterView.OnItemClickListener conditionListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {
                // Example: position 3 sends 2500 to 4000 and labels the tab "2500~4000元". Position
                // 0 sends "0" for both bounds and restores the default label 租金.
                if (priceFilterButton.isSelected()) {
                    selectedPrice = position;
                    String text = "租金";
                    if (position == 0) {
                        searchCondition.minPrice = 0 + "";
                        searchCondition.maxPrice = 0 + "";
                        text = "租金";
                    } else if (position == 1) {
                        searchCondition.minPrice = 0 + "";
                        searchCondition.maxPrice = 1500 + "";
                        text = "1500以下";
                    } else if (position == 2) {
                        searchCondition.minPrice = 1500 + "";
                        searchCondition.maxPrice = 2500 + "";
                        text = "1500~2500元";
                    } else if (position == 3) {
                        searchCondition.minPrice = 2500 + "";
                        searchCondition.maxPrice = 4000 + "";
                        text = "2500~4000元";
                    } else if (position == 4) {
                        searchCondition.minPrice = 4000 + "";
                        searchCondition.maxPrice = 6000 + "";
                        text = "4000~6000元";
                    } else if (position == 5) {
                        searchCondition.minPrice = 6000 + "";
                        searchCondition.maxPrice = 8000 + "";
                        text = "6000~8000元";
                    } else if (position == 6) {
                        searchCondition.minPrice = 8000 + "";
                        searchCondition.maxPrice = 0 + "";
                        text = "8000以上";
                    }
                    priceButton.setText(text);
                    conditionAdapter.setSelectedIndex(selectedPrice);
                    togglePricePanel();
                } else if (sortFilterButton.isSelected()) {
                    selectedSort = position;
                    if (position == 0) {
                        searchCondition.sortType = "1";
                    } else if (position == 1) {
                        searchCondition.sortType = "2";
                    }

                    String text = "排序";
                    if (selectedSort > -1 && conditions.size() > selectedSort) {
                        text = conditions.get(selectedSort);
                    }
                    sortButton.setText(text);
                    conditionAdapter.setSelectedIndex(selectedSort);
                    toggleSortPanel();
                }
                searchCondition.pageNum = 1;
                searchCondition.page_num_recomm = 0;
                searchCondition.is_recomm = 0;
                searchCondition.recomm_start = 0;
                showProgress("搜索房源中..");
                doSearch();
            } catch (Exception e) {
                hideProgress();
            }
        }
    };

    /**
     * Only the category changes here: positions 0 to 2 become region types 1 to 3, and any other
     * position 3. The lower selections are cleared and the district column is refilled; no search
     * runs yet.
     */
    private AdapterView.OnItemClickListener areaCategoryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {
                selectedAreaCategory = position;
                if (selectedAreaCategory >= 0 && selectedAreaCategory <= 2) {
                    searchCondition.regionType = (selectedAreaCategory + 1) + "";
                } else {
                    searchCondition.regionType = 3 + "";
                }

                selectedAreaDistrict = -1;
                selectedAreaDetail = -1;
                areaCategoryAdapter.setSelectedIndex(selectedAreaCategory);
                showAreaDistricts();
            } catch (Exception e) {
            }
        }
    };

    /**
     * District choice. Each path then clears the detail selection and refills the detail column.
     */
    private AdapterView.OnItemClickListener areaClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {
                selectedAreaDistrict = position;
                if (selectedAreaCategory == 0) {
                    searchCondition.regionType = "1";

                    // In the first category, only the first district row searches at once. It
                    // clears region and local to -1, along with the position and community, and
                    // shows that row's name on the tab.
                    if (selectedAreaDistrict == 0) {
                        txtSearch.setText("");
                        toggleAreaPanel();
                        searchCondition.pageNum = 1;

                        searchCondition.regionId = -1 + "";
                        searchCondition.localId = -1 + "";

                        searchCondition.lat = 0 + "";
                        searchCondition.lng = 0 + "";
                        searchCondition.page_num_recomm = 0;
                        searchCondition.is_recomm = 0;
                        searchCondition.recomm_start = 0;
                        searchCondition.community_id = "";

                        areaButton.setText(areas.get(position) + "");
                        showProgress("搜索房源中..");
                        searchAtCurrentLocation();
                    }
                } else if (selectedAreaCategory == 1) {
                    // A subway line only sets the region type; the search waits for a station or
                    // the 全线 row.
                    searchCondition.regionType = "2";
                } else if (selectedAreaCategory == 2) {
                    searchCondition.regionType = "3";

                    // The three distance rows set a radius of 1, 3 or 5 and search at once from
                    // the current position.
                    if (position == 0) {
                        // 1km
                        searchCondition.distance = "1";
                    } else if (position == 1) {
                        // 3km
                        searchCondition.distance = "3";
                    } else if (position == 2) {
                        // 5km
                        searchCondition.distance = "5";
                    }
                    txtSearch.setText("");
                    toggleAreaPanel();
                    areaButton.setText(areas.get(position) + "");
                    searchCondition.pageNum = 1;

                    searchCondition.page_num_recomm = 0;
                    searchCondition.is_recomm = 0;
                    searchCondition.recomm_start = 0;
                    searchCondition.community_id = "";
                    showProgress("搜索房源中..");
                    searchAtCurrentLocation();
                }

                selectedAreaDetail = -1;
                areaAdapter.setSelectedIndex(selectedAreaDistrict);
                showAreaDetails();
            } catch (Exception e) {
            }

        }
    };
    /**
     * Detail choice, which always ends in a search. Paging, position, community and search text
     * are reset first; a failure hides the progress view.
     */
    private AdapterView.OnItemClickListener areaDetailClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {
                selectedAreaDetail = position;
                // First category: the region id comes from the chosen district. Row 0 sends local
                // -1, rows past the local list send -2, and the other rows send that local's id.
                if (selectedAreaCategory == 0) {
                    if (regionParams.size() > selectedAreaDistrict) {
                        searchCondition.regionId = regionParams.get(selectedAreaDistrict).getId();
                        if (position == 0) {// 区域全 点击

                            searchCondition.localId = -1 + "";
                        } else if (position > localParams.size()) {
                            searchCondition.localId = -2 + "";
                        } else {
                            if (localParams.size() > position) {
                                searchCondition.localId = localParams.get(position).getId();
                            }
                        }
                    }
                    searchCondition.regionType = "1";
                    searchCondition.stationId = "0";

                } else if (selectedAreaCategory == 1) {

                    if (selectedAreaDistrict < lineParams.size()) {
                        SearchHouseParamsLine line = lineParams.get(selectedAreaDistrict);
                        if (line != null) {

                            searchCondition.lineId = line.getId();
                        }

                        // Subway: row 0 is the 全线 header and sends station -1. Any other row sends
                        // the station at position - 1, matching the header added in
                        // showAreaDetails.
                        if (position == 0) {
                            searchCondition.stationId = -1 + "";
                        } else {

                            if (stationParams.size() > position - 1) {

                                searchCondition.stationId = stationParams.get(position - 1).getId();
                            }
                        }
                    }
                    searchCondition.regionType = "2";
                    searchCondition.regionId = -1 + "";
                    searchCondition.localId = -1 + "";
                } else if (selectedAreaCategory == 2) {
                    // The nearby category adds no detail column, so it only sets type 3 with
                    // region and local cleared.
                    searchCondition.regionType = "3";
                    searchCondition.regionId = -1 + "";
                    searchCondition.localId = -1 + "";
                    searchCondition.stationId = "0";
                }
                areaDetailAdapter.setSelectedIndex(selectedAreaDetail);
                String detailText = "区域";
                if (areaDetails.size() > selectedAreaDetail) {
                    detailText = areaDetails.get(selectedAreaDetail);
                }

                String text = "区域";
                // A "全" plus district row, or 全线, shows the district or line name on the tab; any
                // other row shows its own text. Example: with district X, the detail 全X labels the
                // tab X.
                if (("全" + areas.get(selectedAreaDistrict)).equals(detailText) || "全线".equals(detailText)) {
                    text = areas.get(selectedAreaDistrict);
                } else {
                    if (detailText.contains("其他")) {
                        text = areaDetails.get(selectedAreaDetail);
                    } else {

                        text = areaDetails.get(selectedAreaDetail);
                    }
                }

                // A "不限" row also shows the district name on the tab.
                if (text.equalsIgnoreCase("不限")) {
                    text = areas.get(selectedAreaDistrict);
                }
                areaButton.setText(text);
                toggleAreaPanel();
                // Reset and search: page 1, no position, no community and an empty search field;
                // searchAtCurrentLocation then fills in the position.
                searchCondition.pageNum = 1;

                searchCondition.lat = 0 + "";
                searchCondition.lng = 0 + "";

                searchCondition.page_num_recomm = 0;
                searchCondition.is_recomm = 0;
                searchCondition.recomm_start = 0;
                searchCondition.community_id = "";
                txtSearch.setText("");
                showProgress("搜索房源中..");
                searchAtCurrentLocation();


            } catch (Exception e) {
                hideProgress();
            }
        }
    };

    /**
     * Picking a suggestion. The trailing clear-history row lies past the list size and has its own
     * listener, so it is not handled here.
     */
    private AdapterView.OnItemClickListener addressClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {
                // Ignored until parameters have loaded, because the search below needs them.
                if (!dataLoadingFlag) {
                    showToast2("初始化数据中,请稍后..");
                    return;
                }
                if (position < suggestAddressList.size()) {
                    PoiInfo entity = suggestAddressList.get(position);
                    // A suggestion with no position, or with a negative coordinate, is rejected
                    // with a toast.
                    if (entity == null || entity.location == null || entity.location.longitude < 0 || entity.location.latitude < 0) {
                        showToast2("经纬度无效");
                        return;
                    }
                    DBHelper.getInstance().addSearchPoiHistory(entity, currentCity.getCityId());
                    // A picked place whose city is empty stays in the history but gets no list
                    // search; filters and the search bar are reset instead.
                    if (TextUtils.isEmpty(entity.city)) {
                        resetFilters(true);
                        hideKeyboard();
                        showNoMoreHouses();
                        hideProgress();
                        return;
                    }
                    showProgress("搜索房源中..");
                    resetFilters(false);
                    // The field is rewritten only when it does not already show the name, since
                    // setText would fire the watcher and a place lookup.
                    if (!txtSearch.getText().toString().trim().equals(entity.name)) {
                        txtSearch.setText(entity.name);
                        moveCursorToEnd();
                    }
                    selectCommunity(entity.name, entity.name, entity.location.latitude + "", entity.location.longitude + "");

                }
            } catch (Exception e) {
                hideProgress();
            }
        }
    };

    /**
     * Single-column text list for price and sort. The selected row is coloured by wrapping its
     * text in an HTML font tag, which Html.fromHtml renders.
     */
    class ConditionFilterAdapter extends BaseAdapter {
        private Context context;

        private int selectedIndex;

        private int itemLayoutId;

        private List<String> entries;

        public ConditionFilterAdapter(Context context, List<String> entries,
                                      int itemLayoutId) {
            this.context = context;
            this.itemLayoutId = itemLayoutId;
            this.entries = entries;
        }

        /**
         * Storing the index and notifying redraws the rows, so the highlight follows the new
         * selection.
         */
        public void setSelectedIndex(int index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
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
            ConditionViewHolder holder;
            if (convertView == null) {
                holder = new ConditionViewHolder();
                convertView = View.inflate(context, itemLayoutId, null);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ConditionViewHolder) convertView.getTag();
            }

            String name = entries.get(position);
            if (selectedIndex == position) {
                convertView.setSelected(true);
                name = "<font color=#ff6807>" + name + "</font>";
            }

            if (TextUtils.isEmpty(name)) {
                name = "";
            }

            holder.titleView.setText(Html.fromHtml(name));

            return convertView;
        }

        public class ConditionViewHolder {
            public TextView titleView;
        }
    }

    /**
     * Text list for the three area columns. Styles 1, 2 and 3 give each column its own pair of
     * background shades, and the selected row also gets the orange font tag.
     */
    class AreaFilterAdapter extends BaseAdapter {
        private Context context;

        private int selectedIndex;

        private int itemLayoutId;

        private List<String> entries;
        private int style = 1;

        public AreaFilterAdapter(Context context, List<String> entries,
                                 int itemLayoutId, int style) {
            this.context = context;
            this.itemLayoutId = itemLayoutId;
            this.entries = entries;
            this.style = style;
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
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
            AreaViewHolder holder;
            if (convertView == null) {
                holder = new AreaViewHolder();
                convertView = View.inflate(context, itemLayoutId, null);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (AreaViewHolder) convertView.getTag();
            }

            String name = entries.get(position);
            String clrOne = "#ffffff";
            String clrTwo = "#f6f6f6";

            if (style == 1) {
                clrOne = "#ffffff";
                clrTwo = "#f6f6f6";
            } else if (style == 2) {
                clrOne = "#f6f6f6";
                clrTwo = "#ececec";
            } else if (style == 3) {
                clrOne = "#ececec";
                clrTwo = "#ececec";
            }

            if (selectedIndex == position) {
                convertView.setSelected(true);
                name = "<font color=#ff6807>" + name + "</font>";
                // A selected row keeps the base shade in the nearby category, and also for the
                // first district row of the first category in the middle column. Other selected
                // rows take the second shade.
                if (selectedAreaCategory == 2
                        || (selectedAreaCategory == 0 && style == 2 && selectedIndex == 0)) {
                    convertView.setBackgroundColor(Color.parseColor(clrOne));
                } else {
                    convertView.setBackgroundColor(Color.parseColor(clrTwo));
                }
            } else {
                convertView.setBackgroundColor(Color.parseColor(clrOne));
            }

            if (TextUtils.isEmpty(name)) {
                name = "";
            }

            holder.titleView.setText(Html.fromHtml(name));

            return convertView;
        }

        public class AreaViewHolder {
            public TextView titleView;
        }
    }

    /**
     * Suggestion list over suggestAddressList. It shows place names with the typed text
     * highlighted, plus a clear-history row in history mode.
     */
    class PoiSuggestAdapter extends BaseAdapter {
        private String highlightKeyword;

        private Context context;

        private int itemLayoutId;

        private List<PoiInfo> entries;

        public PoiSuggestAdapter(Context context, List<PoiInfo> entries,
                                 int itemLayoutId) {
            this.context = context;
            this.itemLayoutId = itemLayoutId;
            this.entries = entries;
        }

        public void setHighlight(String keyword) {
            this.highlightKeyword = keyword;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int count = 0;
            if (entries != null) {
                count = entries.size();
            }
            // History mode adds one row past the entries for the clear-history button; an empty
            // list shows no such row.
            if (historyOrsearchCommunityModelList == 1 && count > 0) {
                return count + 1;
            }
            return count;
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
            ViewHolder holder;
            String name;
            if (convertView == null) {
                // Two row layouts share recycling, so a recycled view is checked by its holder
                // type and reinflated when it is of the other kind.
                if (historyOrsearchCommunityModelList == 1
                        && position == entries.size()) {
                    // for clear history
                    convertView = View.inflate(context,
                            R.layout.layout_item_clear_history, null);
                    holder = new ClearHistoryViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    convertView = View.inflate(context, itemLayoutId, null);
                    holder = new PoiViewHolder(convertView);
                    convertView.setTag(holder);
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
                if (historyOrsearchCommunityModelList == 1
                        && position == entries.size()) {
                    // for clear history
                    if (!(holder instanceof ClearHistoryViewHolder)) {
                        convertView = View.inflate(context,
                                R.layout.layout_item_clear_history, null);
                        holder = new ClearHistoryViewHolder(convertView);
                        convertView.setTag(holder);
                    }
                } else {
                    if (!(holder instanceof PoiViewHolder)) {
                        convertView = View.inflate(context, itemLayoutId, null);
                        holder = new PoiViewHolder(convertView);
                        convertView.setTag(holder);
                    }
                }
            }

            // Both the whole row and its button open the clear-history confirmation.
            if (historyOrsearchCommunityModelList == 1
                    && position == entries.size()) {
                View.OnClickListener onClearListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmClearHistory();
                    }
                };
                ClearHistoryViewHolder viewHolder = (ClearHistoryViewHolder) holder;
                viewHolder.itemView.setOnClickListener(onClearListener);
                viewHolder.clearHistoryButton
                        .setOnClickListener(onClearListener);
            } else {
                PoiInfo entity = entries.get(position);

                name = entity.name;
                try {
                    if (!TextUtils.isEmpty(highlightKeyword)) {
                        String clr = "<font color=#ff6807>" + highlightKeyword
                                + "</font>";
                        // replaceAll treats the keyword as a regular expression. A keyword that is
                        // not a valid pattern throws, and the catch falls back to the plain name;
                        // each match is wrapped in the orange font tag.
                        name = entity.name.replaceAll(highlightKeyword, clr);
                    }
                } catch (Exception e) {
                    name = entity.name;
                }

                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                PoiViewHolder viewHolder = (PoiViewHolder) holder;
                viewHolder.titleView.setText(Html.fromHtml(name));
                if (entity.address != null) {
                    viewHolder.addressView.setText(entity.address);
                } else {
                    viewHolder.addressView.setText("");
                }
            }

            return convertView;
        }

        public class PoiViewHolder extends ViewHolder {
            public final TextView titleView;
            public final TextView addressView;
            public final View itemView;

            public PoiViewHolder(View itemView) {
                super();
                titleView = (TextView) itemView.findViewById(R.id.title);
                addressView = (TextView) itemView.findViewById(R.id.bedRoomNum);
                this.itemView = itemView;
            }
        }

        public class ClearHistoryViewHolder extends ViewHolder {
            public final Button clearHistoryButton;
            public final View itemView;

            public ClearHistoryViewHolder(View itemView) {
                super();
                clearHistoryButton = (Button) itemView
                        .findViewById(R.id.btnClear);
                this.itemView = itemView;
            }
        }

        public class ViewHolder {
        }
    }

    // 显示区域
    private void showAreaCategories() {
        // Rebuilds the area panel from scratch: the three fixed categories, then the districts of
        // the current category. The remembered selections stay highlighted.
        areaCategories.clear();

        areaCategoryListView.setVisibility(View.VISIBLE);

        areaCategories.add("生活圈");
        areaCategories.add("地铁");
        areaCategories.add("附近区域");

        areaCategoryAdapter.setSelectedIndex(selectedAreaCategory);
        areas.clear();
        areaAdapter.setSelectedIndex(selectedAreaDistrict);
        areaDetails.clear();
        areaDetailAdapter.setSelectedIndex(selectedAreaDetail);

        showAreaDistricts();
    }

    /**
     * Fills the middle column for the selected category: region names, line names, or the three
     * distance rows.
     */
    private void showAreaDistricts() {
        areaListView.setVisibility(View.VISIBLE);

        areas.clear();
        if (selectedAreaCategory == 0) {
            List<String> regionNames = fillRegions();
            areas.addAll(regionNames);
        } else if (selectedAreaCategory == 1) {
            List<String> lineNames = fillLines();
            areas.addAll(lineNames);

        } else if (selectedAreaCategory == 2) {
            areas.add("1千米以内");
            areas.add("3千米以内");
            areas.add("5千米以内");
        }
        areaAdapter.setSelectedIndex(selectedAreaDistrict);

        areaDetails.clear();
        areaDetailAdapter.setSelectedIndex(selectedAreaDetail);
        // The detail column is refilled only when a district is chosen. Otherwise it was just
        // emptied, so it is hidden.
        if (selectedAreaDistrict != -1) {
            showAreaDetails();
        } else {
            if (areaDetails == null || areaDetails.size() == 0) {
                areaDetailListView.setVisibility(View.GONE);
            } else {
                areaDetailListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the third column and hides it when it stays empty. The nearby category adds nothing
     * here, so its third column is always hidden.
     */
    private void showAreaDetails() {
        areaDetailListView.setVisibility(View.VISIBLE);

        areaDetails.clear();
        if (selectedAreaCategory == 0) {
            // First category: the locals of the chosen region. District 0 is skipped, so that row
            // has no detail column and searches directly.
            if (selectedAreaDistrict != 0 && regionParams != null)
                if (selectedAreaDistrict > 0
                        && regionParams.size() > selectedAreaDistrict) {
                    String regionId = regionParams.get(selectedAreaDistrict)
                            .getId();
                    List<String> localNames = fillRegionLocals(regionId);

                    areaDetails.addAll(localNames);
                }

        } else if (selectedAreaCategory == 1) {
            // Subway: a 全线 header comes first, then the line's stations, which is why station rows
            // are read at position - 1.
            areaDetails.add("全线");
            if (lineParams != null && lineParams.size() > selectedAreaDistrict) {
                String lineId = lineParams.get(selectedAreaDistrict).getId();
                List<String> stationNames = fillLineStations(lineId);
                areaDetails.addAll(stationNames);
            }
        }
        areaDetailAdapter.setSelectedIndex(selectedAreaDetail);

        if (areaDetails == null || areaDetails.size() == 0) {
            areaDetailListView.setVisibility(View.GONE);
        } else {
            areaDetailListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the area panel, or closes it with the mask when it is already open. The other tabs are
     * deselected and their panels hidden, and the columns are rebuilt either way.
     */
    private void toggleAreaPanel() {
        maskView.setVisibility(View.VISIBLE);
        priceFilterButton.setSelected(false);
        moreFilterButton.setSelected(false);
        sortFilterButton.setSelected(false);
        if (areaFilterButton.isSelected()) {
            areaFilterButton.setSelected(false);
            areaLayout.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        } else {
            areaFilterButton.setSelected(true);
            areaLayout.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }

        conditionListView.setVisibility(View.GONE);
        layoutAccurate.setVisibility(View.GONE);
        showAreaCategories();
    }

    /**
     * Opens or closes the price list; the other tabs are deselected. The shared list is refilled
     * with the price rows either way.
     */
    private void togglePricePanel() {
        areaFilterButton.setSelected(false);
        moreFilterButton.setSelected(false);
        sortFilterButton.setSelected(false);
        if (priceFilterButton.isSelected()) {
            priceFilterButton.setSelected(false);
            conditionListView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        } else {
            priceFilterButton.setSelected(true);
            conditionListView.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }

        layoutAccurate.setVisibility(View.GONE);
        areaLayout.setVisibility(View.GONE);
        fillPriceOptions();
    }

    /**
     * The more panel's buttons are first reset from searchCondition, so unconfirmed choices are
     * discarded on both opening and closing.
     */
    private void toggleMorePanel() {

        restoreFilterSelections();
        areaFilterButton.setSelected(false);
        priceFilterButton.setSelected(false);
        sortFilterButton.setSelected(false);
        if (moreFilterButton.isSelected()) {
            moreFilterButton.setSelected(false);

            maskView.setVisibility(View.GONE);

            layoutAccurate.setVisibility(View.GONE);

        } else {
            moreFilterButton.setSelected(true);

            maskView.setVisibility(View.VISIBLE);

            layoutAccurate.setVisibility(View.VISIBLE);

        }

        areaLayout.setVisibility(View.GONE);

        conditionListView.setVisibility(View.GONE);
    }

    /**
     * Opens or closes the sort list; the other tabs are deselected. The shared list is refilled
     * with the sort rows.
     */
    private void toggleSortPanel() {
        areaFilterButton.setSelected(false);
        priceFilterButton.setSelected(false);
        moreFilterButton.setSelected(false);
        if (sortFilterButton.isSelected()) {
            sortFilterButton.setSelected(false);
            conditionListView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        } else {
            sortFilterButton.setSelected(true);
            conditionListView.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }

        layoutAccurate.setVisibility(View.GONE);
        areaLayout.setVisibility(View.GONE);
        fillSortOptions();
    }

    /**
     * Closes every panel and the mask and deselects all tabs. Other code checks whether the mask
     * is GONE to know that no panel is open.
     */
    private void hideAllPanels() {
        areaFilterButton.setSelected(false);
        priceFilterButton.setSelected(false);
        moreFilterButton.setSelected(false);
        sortFilterButton.setSelected(false);
        areaLayout.setVisibility(View.GONE);
        conditionListView.setVisibility(View.GONE);
        layoutAccurate.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
    }

    /**
     * Asks the server for communities matching the typed text. Both outcomes reset the condition,
     * set region type 3 and the default area label, restart recommendation paging and search; a
     * failure only shows a toast and hides the progress view.
     */
    private void selectCommunity(final String inputTxt, final String text,
                                 final String lat, final String lng) {
        HouseDataManager.getInstance().searchCommunityAsync(currentCity.getCityId(), inputTxt, new HouseDataManager.SearchCommunityCallback() {
            @Override
            public void onSuccess(int statusCode, String reason,
                                  SearchCommunityResponseData responseModel) {
                if (statusCode == 1) {
                    List<SearchCommunityModel> list = responseModel.getData();
                    if (list != null && list.size() > 0) {
                        for (SearchCommunityModel model : list) {
                            try {
                                // A community whose name equals the typed text exactly becomes the
                                // target. Its id and its own coordinates are used, and the given
                                // coordinates only seed the condition before
                                // applyLocationAndSearch replaces them.
                                if (inputTxt.equals(model.getName())) {
                                    searchCondition.restoreCondition();
                                    searchCondition.community_id = model.getId();
                                    searchCondition.lat = lat;
                                    searchCondition.lng = lng;
                                    areaButton.setText("区域");
                                    searchCondition.regionType = "3";

                                    searchCondition.page_num_recomm = 0;
                                    searchCondition.is_recomm = 0;
                                    searchCondition.recomm_start = 0;
                                    applyLocationAndSearch(model.getLat(),
                                            model.getLon());
                                    return;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // With no exact match, or a non-1 status, the given coordinates are searched with
                // no community id.
                searchCondition.restoreCondition();
                areaButton.setText("区域");
                searchCondition.regionType = "3";
                searchCondition.page_num_recomm = 0;
                searchCondition.is_recomm = 0;
                searchCondition.recomm_start = 0;
                applyLocationAndSearch(lat, lng);
            }

            @Override
            public void onFailure(int responseCode, String responseString) {
                showToast2(responseString);
                hideProgress();
            }
        });
    }

    /**
     * Starts a place lookup in the current city unless the text equals the last keyword. Each call
     * installs a new listener on the shared PoiSearch, and the listener applies a reply only while
     * the field still holds its keyword.
     */
    private void searchPoi(final String input) {
        if (!input.equals(lastKeyword)) {
            lastKeyword = input;
            lastPoiResult = "";
            poiSearchCount++;
            OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult result) {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        String text = txtSearch.getText().toString();
                        if (TextUtils.isEmpty(text)) {
                            suggestAddressList.clear();
                            addressAdapter.setHighlight("");
                            loadSearchHistory("");
                        } else {
                            historyOrsearchCommunityModelList = 0;
                            // Places without a location, or with a negative coordinate, are left
                            // out; each kept one is marked as a point.
                            if (input.equals(text)) {
                                suggestAddressList.clear();
                                List<PoiInfo> allPoi = result.getAllPoi();
                                if (allPoi != null) {
                                    for (PoiInfo poi : allPoi) {
                                        if (poi != null && poi.location != null && !(poi.location.longitude < 0)
                                                && !(poi.location.latitude < 0)) {
                                            poi.type = PoiInfo.POITYPE.POINT;
                                            suggestAddressList.add(poi);
                                        }
                                    }
                                    addressAdapter.setHighlight(input);
                                }
                            }
                        }
                    } else if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
                            && input.equals(txtSearch.getText().toString())) {
                        // No place has this keyword: the places of an earlier one are not offered for it.
                        suggestAddressList.clear();
                        addressAdapter.setHighlight(input);
                    } else if (result.error == SearchResult.ERRORNO.KEY_ERROR) {
                        showToast2("搜索失败");
                    }
                    // Each reply, whatever its error code, lowers the count of open lookups; at 0
                    // the search bar's progress bar is hidden.
                    poiSearchCount--;
                    if (poiSearchCount < 1) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult result) {
                }
            };
            poiSearch.setOnGetPoiSearchResultListener(poiListener);
            // Requests the first page, 10 results, searched by the current city's name.
            poiSearch.searchInCity(new PoiCitySearchOption().city(currentCity.getName()).keyword(input).pageNum(0).pageCapacity(10));
        }
    }

    private void setSearchActive(boolean flag) {
        setSearchActiveWithClear(flag, true);
    }

    /**
     * Enters or leaves search mode. Entering loads history with the current text as highlight,
     * fades the suggestion layer in and sets the search button to "取消". Leaving fades the layer
     * out and shows the close button again when the fade ends. With clear true, the field and
     * suggestions are emptied in either direction.
     */
    private void setSearchActiveWithClear(boolean flag, boolean clear) {
        if (flag) {
            if (clear) {
                txtSearch.setText("");
                suggestAddressList.clear();
                addressAdapter.setHighlight("");
            }
            loadSearchHistory(txtSearch.getText().toString());
            YoYo
                    .with(Techniques.FadeIn)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            closeButton.setVisibility(View.GONE);
                            searchCommunityLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .duration(500L).playOn(searchCommunityLayout);

            // onClickEvent reads this "取消" label as the sign that search mode is on, so it must
            // match the string compared there.
            searchButton.setText("取消");
            searchButton.setCompoundDrawables(null, null, null, null);
        } else {
            if (clear) {
                txtSearch.setText("");
                suggestAddressList.clear();
                addressAdapter.setHighlight("");
            }
            YoYo
                    .with(Techniques.FadeOut)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            closeButton.setVisibility(View.VISIBLE);
                            searchCommunityLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).duration(500L).playOn(searchCommunityLayout);

            // Outside search mode the button has no text and shows the map icon.
            searchButton.setText("");
            searchButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_search_house_map_selector, 0);
        }
    }

    /**
     * Blanks the eight hot-area buttons, then names as many as there are hot locals, in order.
     * Buttons beyond the list stay blank, and selectHotArea ignores taps on them.
     */
    private void fillHotAreaButtons() {
        hotArea0.setText("");
        hotArea1.setText("");
        hotArea2.setText("");
        hotArea3.setText("");
        hotArea4.setText("");
        hotArea5.setText("");
        hotArea6.setText("");
        hotArea7.setText("");
        if (hotLocalParams != null) {
            if (hotLocalParams.size() > 0) {
                SearchHouseHotLocal local = hotLocalParams.get(0);
                hotArea0.setText(local.getName());
            }
            if (hotLocalParams.size() > 1) {
                SearchHouseHotLocal local = hotLocalParams.get(1);
                hotArea1.setText(local.getName());
            }
            if (hotLocalParams.size() > 2) {
                SearchHouseHotLocal local = hotLocalParams.get(2);
                hotArea2.setText(local.getName());
            }
            if (hotLocalParams.size() > 3) {
                SearchHouseHotLocal local = hotLocalParams.get(3);
                hotArea3.setText(local.getName());
            }
            if (hotLocalParams.size() > 4) {
                SearchHouseHotLocal local = hotLocalParams.get(4);
                hotArea4.setText(local.getName());
            }
            if (hotLocalParams.size() > 5) {
                SearchHouseHotLocal local = hotLocalParams.get(5);
                hotArea5.setText(local.getName());
            }
            if (hotLocalParams.size() > 6) {
                SearchHouseHotLocal local = hotLocalParams.get(6);
                hotArea6.setText(local.getName());
            }
            if (hotLocalParams.size() > 7) {
                SearchHouseHotLocal local = hotLocalParams.get(7);
                hotArea7.setText(local.getName());
            }

        }
    }

    /**
     * Refreshes hot locals from the server, then rereads them from the database and renames the
     * buttons; a failure only shows a toast.
     */
    private void loadHotLocals() {
        HouseDataManager.getInstance().loadSearchHouseHotLocal(currentCity.getCityId(),
                new HouseDataManager.HotLocalCallback() {
                    @Override
                    public void onSuccess(int statusCode, String reason,
                                          SearchHouseHotLocalResponseData responseModel) {
                        hotLocalParams = DBHelper.getInstance()
                                .getSearchHouseHotLocal(currentCity.getCityId());
                        fillHotAreaButtons();
                    }

                    @Override
                    public void onFailure(int responseCode,
                                          String responseString) {
                        showToast2(responseString);
                    }
                });
    }


    /**
     * Search mode is read from the layer's visibility. During the 500 ms fade-out it still reads
     * as active, because the layer becomes GONE only when the animation ends.
     */
    private boolean isSearchActive() {
        return searchCommunityLayout.getVisibility() == View.VISIBLE;
    }

    // 载入搜索历史
    private void loadSearchHistory(String input) {
        // Shows this city's stored places in history mode, with the given highlight.
        List<PoiInfo> listdata = DBHelper.getInstance().getSearchPoiHistory(currentCity.getCityId());
        if (listdata != null && listdata.size() > 0) {
            historyOrsearchCommunityModelList = 1;
            suggestAddressList.clear();
            suggestAddressList.addAll(listdata);
            addressAdapter.setHighlight(input);
        } else {
            historyOrsearchCommunityModelList = 0;
            // 加入搜索默认数据
            if (searchCommunityModelList != null && history != null) {
                // Without history, the nearby communities from searchCommunitiesNear become the
                // suggestions, unhighlighted.
                suggestAddressList.clear();
                suggestAddressList.addAll(history);
                addressAdapter.setHighlight("");
            }
        }
    }

    /**
     * Starts a fresh location client with GPS on, bd09ll coordinates, addresses and a 1000 ms
     * interval. Any earlier client is stopped first, and the receiver stops this one after its
     * first fix.
     */
    private void startLocation() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        locationOption.setCoorType("bd09ll");
        locationOption.setIsNeedAddress(true);
        locationOption.setScanSpan(1000);
        if (locationClient != null) {
            if (locationReceiver != null) {
                locationClient.unRegisterLocationListener(locationReceiver);
            }
            locationClient.stop();
        }
        locationReceiver = new LocationReceiver();
        locationClient = new LocationClient(this);
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(locationReceiver);
        locationClient.start();
    }

    /**
     * Handles one fix. It stores the fix and its city name, moves the start-up chain one step, and
     * then stops location updates.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                currentLatLng = new LatLng(location.getLatitude(),
                        location.getLongitude());

                LocationHelper.getInstance().setCity(location.getCity());
                // First fix: the nearby-community lookup runs, and its reply continues the chain
                // with the parameter load when needed.
                if (firstLocation) {
                    // 第一次定位，加载附近小区
                    firstLocation = false;

                    // Outside supported cities, the lookup centres on the city's coordinates
                    // instead of the fix.
                    if (HouseDataManager.getInstance().isCurrentCityInList()) {
                        searchCommunitiesNear(currentCity.getCityId(),
                                currentLatLng.latitude,
                                currentLatLng.longitude);
                    } else {
                        searchCommunitiesNear(currentCity.getCityId(),
                                ValueUtil.parseDouble(currentCity.getLat()),
                                ValueUtil.parseDouble(currentCity.getLon()));
                    }

                } else if (paramsFilling) {
                    // Parameters are still missing; loadSearchParams searches afterwards if
                    // requestMx is set.
                    loadSearchParams();
                } else if (requestMx) {
                    // Parameters are ready and a search was requested, so a page-1 search runs at
                    // the current location.
                    requestMx = false;
                    searchCondition.pageNum = 1;
                    searchCondition.page_num_recomm = 0;
                    searchCondition.is_recomm = 0;
                    searchCondition.recomm_start = 0;
                    searchCondition.is_pay2 = 0;
                    searchCondition.pay2_start = 0;
                    showProgress("搜索房源中..");
                    searchAtCurrentLocation();
                }
                // Updates stop after this fix, so later position changes require another
                // startLocation call.
                if (locationClient != null) {
                    if (locationReceiver != null) {
                        locationClient.unRegisterLocationListener(locationReceiver);
                        locationReceiver = null;
                    }
                    locationClient.stop();
                    locationClient = null;
                }
            }
        }
    }

    /**
     * Loads communities near a point and turns them into the default suggestions. It then
     * continues the chain with loadSearchParams if parameters are still missing.
     */
    private void searchCommunitiesNear(String cityId, double lat, double lng) {
        // Without a fix, location restarts and the chain comes back here on the next fix.
        if (currentLatLng == null) {
            showProgress("获取位置中..");
            firstLocation = true;
            startLocation();
        } else if (lat < 1 && lng < 1) {
            // With both coordinates below 1 the lookup is skipped, but the chain still continues
            // to the parameter load.
            if (paramsFilling) {
                loadSearchParams();
            } else {
                hideProgress();
            }
        } else {
            showProgress("请稍后..");
            // The "3" is passed to the nearby-community request as given.
            HouseDataManager.getInstance().searchNearCommunity(cityId,
                    String.valueOf(lat),
                    String.valueOf(lng), "3",
                    new HouseDataManager.SearchCommunityCallback() {
                        @Override
                        public void onSuccess(int statusCode, String reason,
                                              SearchCommunityResponseData responseModel) {
                            if (statusCode == 1) {
                                // The default suggestions are replaced with the communities in the
                                // reply; entries whose coordinates do not parse are skipped.
                                history.clear();
                                if (searchCommunityModelList != null) {
                                    searchCommunityModelList.clear();
                                }
                                searchCommunityModelList = responseModel.getData();
                                if (responseModel.getData() != null) {
                                    for (SearchCommunityModel model : responseModel.getData()) {
                                        try {
                                            PoiInfo entity = new PoiInfo();
                                            entity.city = currentCity.getName();
                                            entity.uid = model.getId();
                                            entity.name = model.getName();
                                            entity.address = model.getAddress();

                                            entity.type = PoiInfo.POITYPE.fromInt(0);

                                            LatLng c = new LatLng(
                                                    Double.valueOf(model.getLat()),
                                                    Double.valueOf(model.getLon()));
                                            entity.location = c;
                                            history.add(entity);
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                            }

                            // Runs after any onSuccess, whatever the status, so the chain goes on
                            // even when the community lookup returns nothing.
                            if (paramsFilling) {
                                loadSearchParams();
                            } else {
                                hideProgress();
                            }

                        }

                        @Override
                        public void onFailure(int responseCode,
                                              String responseString) {
                            showToast2(responseString);
                            hideProgress();
                        }
                    });
        }
    }

    /**
     * Leaves search mode, clearing the field only when asked, and restores the search condition.
     * Every area selection and tab label returns to its default.
     */
    private void resetFilters(boolean cleanSearchBar) {
        setSearchActiveWithClear(false, cleanSearchBar);
        searchCondition.restoreCondition();

        selectedAreaCategory = 0;
        selectedAreaDistrict = -1;
        selectedAreaDetail = -1;

        // Price and sort selections become -1, so no row is highlighted in their lists until a new
        // choice.
        selectedPrice = -1;
        selectedSort = -1;
        areaButton.setText("区域");
        priceButton.setText("租金");
        moreButton.setText("综合筛选");
        sortButton.setText("排序");
    }

    /**
     * Puts the cursor after the last character of the search field.
     */
    private void moveCursorToEnd() {
        Editable editable = txtSearch.getText();
        Selection.setSelection(editable, editable.length());
    }

    /**
     * 检查新房源接口
     */
    private void checkNewHouses() {
        // A status-1 answer clears newHouseCheckPending and shows the count. Any other status, or
        // a failure, leaves it set, so the next successful search asks again.
        HouseDataManager.getInstance().getNewHouseCount(new HouseDataManager.NewHouseCountCallback() {
            @Override
            public void onSuccess(int statusCode, String reason, int totalEntities) {
                if (statusCode == 1) {
                    newHouseCheckPending = false;
                    showNewHouseToast(totalEntities);
                }
            }

            @Override
            public void onFailure(int responseCode, String responseString) {
            }
        });
    }

    /**
     * 弹出今日刚更新了多少套房源的提示
     * 如果返回的值为0,不显示提示
     *
     * @param totalEntities 今日刚更新的房源数量
     */
    private void showNewHouseToast(int totalEntities) {
        if (totalEntities != 0) {
            showToast2("今天刚刚更新了" + totalEntities + "套房源");
        }
    }

    /**
     * Shows a one-line orange notice in the tips container for 1.5 s. Empty messages, such as a
     * missing failure reason, are skipped.
     */
    private void showToast2(String message) {
        if (!TextUtils.isEmpty(message)) {

            ToastConfig toastConfig = new ToastConfig.ToastConfigBuilder()
                    .setAnimationDuration(300L).setDisplayDuration(1500L).setBackgroundColor("#ff6401").setTextColor("#FFFFFF").setTextSize(10).setMaxLines(1).setHeight((int) getResources().getDimension(
                            R.dimen.xh_margin_43dp)).setGravity(Gravity.CENTER)
                    .build();

            ToastView.make(this, message, ToastStyle.standard, mTipsContainer, toastConfig).show();

        }
    }


    /**
     * Asks before deleting. On confirm, the stored place history is cleared and the list reloads,
     * which then falls back to the nearby communities.
     */
    public void confirmClearHistory() {
        final ConfirmDialog mShareBottomDialog = ConfirmDialog.getInstance(context);
        mShareBottomDialog.withTitle("清空历史记录").withMessage("确认清空历史搜索记录吗?").withDuration(300).withCancelText("取消").withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
        mShareBottomDialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareBottomDialog.dismiss();
            }
        });

        mShareBottomDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareBottomDialog.dismiss();
                DBHelper.getInstance().clearSearchPoiHistory();
                suggestAddressList.clear();
                addressAdapter.setHighlight("");
                loadSearchHistory("");
            }
        });
    }
}
