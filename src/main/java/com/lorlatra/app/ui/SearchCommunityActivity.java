/*
 * Lets the user pick a residential community and hands its id and name back to the calling screen
 * as an OK result. The list shows saved search history with a trailing clear-history row, or, when
 * there is no history, nearby communities found from a device location fix. As the user types, it
 * switches to server keyword results. Two parallel lists are kept index-aligned: PoiInfo entries
 * that the adapter displays, and SearchCommunityModel records that a row click returns. Locating
 * runs only when history is empty or has just been cleared, and the location client is stopped
 * after the first non-null fix.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.HouseDataManager.SearchCommunityCallback;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SearchCommunityModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.RemoteService;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

import java.util.ArrayList;
import java.util.List;

public class SearchCommunityActivity extends ABaseActivity {
	/**
	 * Read by the adapter to decide whether the last row is the clear-history row. It is set by
	 * refreshResults and by a successful keyword search.
	 */
	private int searchMode = SEARCH_MODE_NEARBY;
	
	private View searchInputBackgroundView;// 搜索

	private RelativeLayout searchInputLayout;
	private LinearLayout searchResultLayout;// 搜索结果
	private ProgressBar searchProgressBar;
	private EditText searchEditText;
	private View emptyResultView;// 搜索结果为空
	private Button contactButton;// 拨打电话按钮

	private ListView resultListView;
	private ResultAdapter resultAdapter;// 搜索结果

	/**
	 * The adapter holds this same list object, so it is refilled with clear and addAll and never
	 * reassigned. Each index must match the same index in communityResults.
	 */
	private List<PoiInfo> poiResults = new ArrayList<PoiInfo>();
	/**
	 * The record at each index backs the PoiInfo at that index in poiResults, and is what a row
	 * click sends back.
	 */
	private List<SearchCommunityModel> communityResults = new ArrayList<SearchCommunityModel>();// 小区搜索结果
	
	/**
	 * Cache of the last nearby-search result. refreshResults copies it into the display lists only
	 * when no history exists.
	 */
	private List<PoiInfo> nearbyPoiResults = new ArrayList<PoiInfo>();
	private List<SearchCommunityModel> nearbyCommunities = new ArrayList<SearchCommunityModel>();// 附近小区

	/**
	 * Handle of the keyword search in flight. It is cancelled before each new search so only the
	 * latest request stays pending.
	 */
	private String pendingSearchRequest;

	private static final int SEARCH_MODE_NEARBY = 0;//显示附近小区或搜索结果
	private static final int SEARCH_MODE_HISTORY = 1;//搜索小区的历史记录

	private LocationClient locationClient;
	private LocationResultListener locationListener;
	
	/**
	 * Set before each locating request and cleared by the first fix that starts a nearby search,
	 * so repeated fixes trigger at most one search per request.
	 */
	private boolean needLocation;//标记是否需要定位
	

	@Override
	protected boolean checkInitData() {
		return false;
	}

	@Override
	protected int getLayoutId(View layoutView) {
		return R.layout.activity_search_community;
	}

	@Override
	protected String getTitleText() {
		return "所在小区";
	}

	@Override
	protected boolean shouldInterceptLeftClick() {
		return false;
	}

	@Override
	protected boolean shouldInterceptBack() {
		return false;
	}

	@Override
	protected boolean shouldInterceptRightClick() {
		return false;
	}

	@Override
	protected void initData() {
		searchInputBackgroundView = findViewById(R.id.searchInputLayoutBackground);

		searchInputLayout = (RelativeLayout) findViewById(R.id.searchInputLayout);
		searchResultLayout = (LinearLayout) findViewById(R.id.searchLayout);

		searchProgressBar = (ProgressBar) findViewById(R.id.editTextProgress);
		searchEditText = (EditText) findViewById(R.id.editTextSearch);
		emptyResultView = findViewById(R.id.searchLayoutNone);
		contactButton = (Button) findViewById(R.id.btnContactLorlatra);
		resultListView = (ListView) findViewById(R.id.listViewSearch);

	}

	@Override
	protected void bindListeners() {

		searchEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The layout is toggled only when the search background is not already showing.
				// Returning false below lets the EditText still take focus and place the cursor.
				if (isSearchBackgroundVisible()) {

				} else {
					// 切换
					toggleSearchLayout(true);
				}
				return false;
			}

		});

		// 搜索框
		searchEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Every edit lands here, including setText calls from code. A non-empty key starts
				// a server search; an empty one falls back to history or nearby results.
				String searchKey = searchEditText.getText().toString();

				if (searchKey != null && searchKey.length() > 0) {
					searchCommunity(searchKey);
				} else { // 搜索文字置空，就清空搜索结果列表
					// Clearing first and then calling refreshResults makes an empty box show
					// history if any exists, otherwise the cached nearby communities.
					poiResults.clear();
					communityResults.clear();
					resultAdapter.setKeyword("");
					refreshResults();
				}

			}
		});

		// The text watcher and refreshResults both dereference resultAdapter, so it must exist
		// before either runs. Passing poiResults shares that list with the adapter.
		resultAdapter = new ResultAdapter(this, true, poiResults, R.layout.layout_item_share_house_search);
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(itemClickListener);

		contactButton.setOnClickListener(this);

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		case R.id.btnContactLorlatra:// 拨打客服电话
			// ACTION_DIAL opens the dialer with the number filled in; the user still has to place
			// the call.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
			break;

		}
	}

	@Override
	protected void loadExtras() {
		// 初始化搜索结果
		toggleSearchLayout(true);
		
		// History takes priority over nearby results in refreshResults, so the device is located
		// only when no history exists.
		List<PoiInfo> list = DBHelper.getInstance().getAllSearchPoiHistory();//判断是否有历史搜索记录
		if(list == null || list.size() == 0) {//用户没有历史搜索记录 则定位
			needLocation = true;
			startLocating();
		}
	}

	@Override
	protected void onBusEvent(ApiResult bus) {

	}

	@Override
	protected void onPageResume() {

	}

	@Override
	protected void onPageVisible() {

	}

	@Override
	protected void onPageStop() {

	}

	@Override
	protected void onPageLeave() {

	}

	@Override
	protected void releaseResources() {
		// Stops the location client so it stops delivering fixes once the activity releases its
		// resources.
		stopLocating();
	}

	/**
	 * 停止定位
	 */
	private void stopLocating() {
		// Unregisters the listener before stopping, then nulls both fields, so calling this twice
		// or from startLocating does nothing extra.
		if (locationClient != null) {
			if (locationListener != null) {
				locationClient.unRegisterLocationListener(locationListener);
				locationListener = null;
			}
			locationClient.stop();
			locationClient = null;
		}
	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
		return false;
	}

	/**
	 * 判断搜索背景是否显示
	 */
	private boolean isSearchBackgroundVisible() {
		int visibility = searchInputBackgroundView.getVisibility();
		if (visibility == View.VISIBLE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * With show true, it fills the list and fades the background and result layout in. With show
	 * false, it clears the input and fades the background, result layout and empty view out.
	 */
	private void toggleSearchLayout(boolean show) {

		if (show) {

			// Data is loaded before the fade starts, so the list appears already filled.
			refreshResults();

			// Opaque grey while searching. The hide branch uses the same grey with alpha A5, which
			// makes it partly transparent.
			searchInputLayout.setBackgroundColor(0xFFBFBFBF);

			YoYo.with(Techniques.FadeIn).withListener(new AnimatorListener() {
				@Override
				public void onAnimationRepeat(Animator animator) {
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
				}

				@Override
				public void onAnimationStart(Animator animator) {
					// Made visible at animation start so the fade-in is actually drawn. On hide,
					// visibility changes at animation end instead, after the fade-out has played.
					searchInputBackgroundView.setVisibility(View.VISIBLE);
				}
			}).duration(500).playOn(searchInputBackgroundView);

			YoYo.with(Techniques.FadeIn).withListener(new AnimatorListener() {
				@Override
				public void onAnimationRepeat(Animator animator) {
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
				}

				@Override
				public void onAnimationStart(Animator animator) {
					searchResultLayout.setVisibility(View.VISIBLE);
				}
			}).duration(500).playOn(searchResultLayout);

		} else {

			// This setText call fires onTextChanged, which also clears the results and runs
			// refreshResults.
			searchEditText.setText("");
			poiResults.clear();
			resultAdapter.setKeyword("");
			
			searchInputLayout.setBackgroundColor(0xA5BFBFBF);

			YoYo.with(Techniques.FadeOut).withListener(new AnimatorListener() {
				@Override
				public void onAnimationRepeat(Animator animator) {
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					searchInputBackgroundView.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationStart(Animator animator) {
				}
			}).duration(500).playOn(searchInputBackgroundView);

			YoYo.with(Techniques.FadeOut).withListener(new AnimatorListener() {
				@Override
				public void onAnimationRepeat(Animator animator) {
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					searchResultLayout.setVisibility(View.GONE);
					// Moves focus from the EditText to the container once the results are hidden.
					searchInputLayout.requestFocus();
				}

				@Override
				public void onAnimationStart(Animator animator) {

				}
			}).duration(500).playOn(searchResultLayout);

			YoYo.with(Techniques.FadeOut).withListener(new AnimatorListener() {
				@Override
				public void onAnimationRepeat(Animator animator) {
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					emptyResultView.setVisibility(View.GONE);
					searchInputLayout.requestFocus();
				}

				@Override
				public void onAnimationStart(Animator animator) {

				}
			}).duration(500).playOn(emptyResultView);

		}
	}

	/**
	 * 刷新 最近搜索的小区 或者 周围小区
	 */
	private void refreshResults() {
		List<PoiInfo> historyPoiList = DBHelper.getInstance().getAllSearchPoiHistory();
		List<SearchCommunityModel> historyList = DBHelper.getInstance().getAllSearchPoiHistoryData();
		// History is used only when both history queries return rows. Otherwise the cached nearby
		// lists are shown, and these are empty until a nearby search succeeds.
		if (historyPoiList != null && historyPoiList.size() > 0 && historyList != null
				&& historyList.size() > 0) {// 显示最近搜索的小区
			searchMode = SEARCH_MODE_HISTORY;
			poiResults.clear();
			poiResults.addAll(historyPoiList);
			communityResults.clear();
			communityResults.addAll(historyList);
			// setKeyword with an empty string clears highlighting, and it is also the call that
			// runs notifyDataSetChanged after the lists are refilled.
			resultAdapter.setKeyword("");
		} else {// 显示周围小区
			if(nearbyCommunities != null && nearbyPoiResults != null) {
				searchMode = SEARCH_MODE_NEARBY;
				communityResults.clear();
				communityResults.addAll(nearbyCommunities);
				poiResults.clear();
				poiResults.addAll(nearbyPoiResults);
				resultAdapter.setKeyword("");
			}
		}
	}

	/**
	 * 小区结果列表
	 */
	class ResultAdapter extends BaseAdapter {
		private Context context; // 运行上下文

		private int layoutId;

		private List<PoiInfo> items;

		/**
		 * When true, in history mode, with at least one item, getCount adds one trailing row for
		 * clearing history.
		 */
		private boolean withClearItem;

		/**
		 * Substring highlighted in titles. replaceAll in getView reads it as a regular expression.
		 */
		private String keyword;

		public ResultAdapter(Context context, boolean withClear, List<PoiInfo> datasItems, int layoutId) {
			this.context = context;
			this.withClearItem = withClear;
			this.layoutId = layoutId;
			this.items = datasItems;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
			this.notifyDataSetChanged();
		}

		public int getCount() {

			if (items == null) {
				return 0;
			}

			// Example: three history entries give a count of 4. Position 3 then becomes the
			// clear-history row, because getView compares the position with items.size().
			if (withClearItem && searchMode == SEARCH_MODE_HISTORY && items.size() > 0) {
				return items.size() + 1;
			} else {
				return items.size();
			}
		}

		public Object getItem(int position) {
			// Returns the position rather than the PoiInfo; the click listener uses the position
			// to index the parallel lists.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			View view = convertView;

			// The adapter declares no separate view types, so a recycled view may carry either
			// holder kind. A mismatched one is dropped and the right layout is inflated fresh.
			if (view == null) {
				if (searchMode == SEARCH_MODE_HISTORY && position == items.size()) {
					view = View.inflate(context, R.layout.layout_item_clear_history, null);
					viewHolder = new ClearHistoryHolder(view);
					view.setTag(viewHolder);
				} else {
					view = View.inflate(context, layoutId, null);
					viewHolder = new ResultHolder(view);
					view.setTag(viewHolder);
				}
			} else {// 列表中可能混合不同的viewholder
				viewHolder = (ViewHolder) view.getTag();
				if (searchMode == SEARCH_MODE_HISTORY && position == items.size()) {
					if (!(viewHolder instanceof ClearHistoryHolder)) {
						view = View.inflate(context, R.layout.layout_item_clear_history, null);
						viewHolder = new ClearHistoryHolder(view);
						view.setTag(viewHolder);
					}
				} else {
					if (!(viewHolder instanceof ResultHolder)) {
						view = View.inflate(context, layoutId, null);
						viewHolder = new ResultHolder(view);
						view.setTag(viewHolder);
					}
				}
			}

			if (searchMode == SEARCH_MODE_HISTORY && position == items.size()) {//历史记录模式下最后一项为‘清除历史记录’
				ClearHistoryHolder historyHolder = (ClearHistoryHolder) viewHolder;
				// The listener is reattached on every bind, and both the whole row and its button
				// open the confirmation dialog.
				View.OnClickListener clearhandle = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmClearHistory();
					}
				};
				historyHolder.rootView.setOnClickListener(clearhandle);
				historyHolder.clearButton.setOnClickListener(clearhandle);
			} else {
				PoiInfo item = items.get(position);
				String title = item.name;
				String address = null;
				// An empty address stays null and is shown as blank text further down.
				if (!TextUtils.isEmpty(item.address)) {
					address = item.address;
				}

				try {
					// Wraps each match in a font tag that Html.fromHtml renders in colour.
					// Example: with keyword ab, the name xaby becomes x<font
					// color=#ff6807>ab</font>y.
					if (!TextUtils.isEmpty(keyword)) {
						String newKeyword = new StringBuilder().append("<font color=").append("#ff6807").append(">")
								.append(keyword).append("</font>").toString();
						title = item.name.replaceAll(keyword, newKeyword);
					}
				} catch (Exception e) {
					title = item.name;
				}

				// Keeps a null name from reaching Html.fromHtml when no keyword is set and the
				// highlight step is skipped.
				if (TextUtils.isEmpty(title)) {
					title = "";
				}

				ResultHolder resultHolder = (ResultHolder) viewHolder;

				resultHolder.titleView.setText(Html.fromHtml(title));

				if (address != null) {
					resultHolder.addressView.setText(address);
				} else {
					resultHolder.addressView.setText("");
				}

				// The shared row layout may contain a selection tick; this list always hides it.
				if (resultHolder.checkBox != null) {
					resultHolder.checkBox.setVisibility(View.GONE);
				}
			}
			return view;
		}

		public class ViewHolder {
		}

		public class ResultHolder extends ViewHolder {
			public final TextView titleView;
			public final TextView addressView;
			public final ImageView checkBox;//用来选择的勾

			public final View rootView;

			public ResultHolder(View view) {
				titleView = (TextView) view.findViewById(R.id.title);
				addressView = (TextView) view.findViewById(R.id.bedRoomNum);
				checkBox = (ImageView) view.findViewById(R.id.checkbox_selected);
				this.rootView = view;
			}
		}

		public class ClearHistoryHolder extends ViewHolder {
			public final Button clearButton;
			public final View rootView;

			public ClearHistoryHolder(View view) {
				clearButton = (Button) view.findViewById(R.id.btnClear);
				this.rootView = view;
			}
		}
	}

	/**
	 * 清空历史记录
	 */
	public void confirmClearHistory() {
		final ConfirmDialog confirm = ConfirmDialog.getInstance(context);
		confirm.withTitle("清空历史记录").withMessage("确定清空历史搜索记录吗?").withDuration(300).withCancelText("取消").withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();

		confirm.setCancelClick(new View.OnClickListener() {
			public void onClick(View v) {
				confirm.dismiss();
			}
		});
		confirm.setConfirmClick(new View.OnClickListener() {
			public void onClick(View v) {

				confirm.dismiss();
				// The database is cleared before refreshResults, so refreshResults finds no
				// history and falls back to the nearby lists. Locating then refreshes those lists.
				DBHelper.getInstance().clearSearchCommunityHistory();//清空小区搜索历史记录

				poiResults.clear();
				communityResults.clear();
				resultAdapter.setKeyword("");
				refreshResults();
				searchEditText.setText("");
				
				// Re-arms needLocation so the next fix starts a nearby search.
				needLocation = true;
				startLocating();//清空历史记录后，同步进行定位
			}
		});

	}

	/**
	 * 结果列表项点击 选择小区
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

			// In history mode the clear-history row sits at index communityResults.size(). This
			// bound makes a tap on that row do nothing here; the row's own listener handles it.
			if (position < communityResults.size()) {

				SearchCommunityModel searchResult = communityResults.get(position);

				if (searchResult != null) {

					//将用户搜索的小区加入到历史搜索记录
					DBHelper.getInstance().addSearchPoiHistory(searchResult);

					recordEvent("pub_vilage");

					//小区名和小区编号返回调用页
					Intent intent = new Intent();
					// The caller reads the chosen community back from the extras community (its
					// id) and name.
					intent.putExtra("community", searchResult.getId());
					intent.putExtra("name", searchResult.getName());
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		}
	};

	/**
	 * 根据关键字查询小区
	 * @param searchKey 输入框中的关键字
	 */
	private void searchCommunity(String searchKey) {

		// Spaces are removed before searching. Example: "ab c" is sent as "abc", and a key made
		// only of spaces sends no request.
		final String filterKey = searchKey.replace(" ", "");
		if (TextUtils.isEmpty(filterKey)) {
			return;
		}

		// 有关键词
		searchProgressBar.setVisibility(View.VISIBLE);

		RemoteService.initHttpClient().cancelRequest(pendingSearchRequest);

		pendingSearchRequest = HouseDataManager.getInstance().searchCommunityAsync("1", filterKey,
				new SearchCommunityCallback() {
					@Override
					public void onSuccess(int code, String message, SearchCommunityResponseData result) {
						searchProgressBar.setVisibility(View.INVISIBLE);
						// Only code 1 updates the list; any other code just hides the progress
						// bar.
						if (code == 1) {

							searchMode = SEARCH_MODE_NEARBY;

							// The reply is checked against the current box text with spaces
							// removed. If the user has typed on to "abcd" after "abc" was sent,
							// the reply for "abc" is dropped; an empty box instead restores
							// history or nearby results.
							String current = searchEditText.getText().toString();
							if (TextUtils.isEmpty(current)) {// 搜索关键词为空
								poiResults.clear();
								communityResults.clear();
								resultAdapter.setKeyword("");
								refreshResults();
							} else if (filterKey.equals(current.replace(" ", ""))) {// 搜索匹配输入框中的关键词

								poiResults.clear();
								communityResults.clear();

								// 按百度的搜索结果格式复制一份
								if (result.getData() != null && result.getData().size() > 0) {
									for (SearchCommunityModel searchResult : result.getData()) {
										// A record whose lat or lon fails Double.valueOf is left
										// out of both lists together, which keeps their indices
										// aligned.
										try {
											PoiInfo poiInfo = new PoiInfo();
											poiInfo.uid = searchResult.getId();
											poiInfo.name = searchResult.getName();
											poiInfo.address = searchResult.getAddress();
											poiInfo.type = PoiInfo.POITYPE.fromInt(0);
											poiInfo.location = new LatLng(Double.valueOf(searchResult.getLat()),
													Double.valueOf(searchResult.getLon()));
											poiResults.add(poiInfo);
											communityResults.add(searchResult);
										} catch (Exception e) {

										}
									}
									emptyResultView.setVisibility(View.GONE);
								} else {// 搜索结果为空
									// The empty view is shown only when the server returns no
									// records. If every record is dropped during parsing, it stays
									// hidden.
									emptyResultView.setVisibility(View.VISIBLE);
								}

								// Also runs notifyDataSetChanged, so the new rows render with the
								// key highlighted.
								resultAdapter.setKeyword(filterKey);
							}
						}
					}

					@Override
					public void onFailure(int code, String message) {
						searchProgressBar.setVisibility(View.INVISIBLE);
						showTip(message);
					}
				});
	}

	/**
	 * 开始定位
	 */
	private void startLocating() {
		
		// Tears down any earlier client first, so two clients never deliver fixes at the same
		// time.
		stopLocating();
		LocationClientOption option = new LocationClientOption();
		// gps打开
		option.setOpenGps(true);
		// 坐标类型 百度的经纬度
		option.setCoorType("bd09ll");
		// Address data is requested because the listener checks the city name of each fix.
		option.setIsNeedAddress(true);
		// A 1000 ms scan span makes the client report repeatedly; the listener stops it after the
		// first non-null fix.
		option.setScanSpan(1000);

		locationListener = new LocationResultListener();
		locationClient = new LocationClient(this);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
	}
	
	/**
	 * 按坐标查询附近小区，坐标无效时重新定位
	 */
	private void searchNearbyCommunity(String cityId,double lat,double lon) {
		
		// A fix with both coordinates below 1, such as 0,0, counts as no fix, and locating
		// restarts instead of searching. A point with only one coordinate below 1 is still
		// searched.
		if(lat < 1 && lon < 1) {
			showLoading("获取位置中...", true);
			needLocation = true;
			startLocating();//定位
			return;
		}
		
		showLoading("加载数据中...", true);
		// Results go into the nearby cache, not straight into the display lists.
		HouseDataManager.getInstance().searchCommunity(cityId, String.valueOf(lat), String.valueOf(lon), "3", new SearchCommunityCallback() {
			@Override
			public void onSuccess(int code, String message, SearchCommunityResponseData result) {
				if (code == 1) {
					
					nearbyPoiResults.clear();
					nearbyCommunities.clear();
					
					// Each record is added together with its PoiInfo below, so the copy in
					// refreshResults reads the new records.

					// 按百度的搜索结果格式复制一份
					if (result.getData() != null) {
						
						for (SearchCommunityModel searchResult : result.getData()) {
							try {
								PoiInfo poiInfo = new PoiInfo();
								poiInfo.uid = searchResult.getId();
								poiInfo.name = searchResult.getName();
								poiInfo.address = searchResult.getAddress();
								poiInfo.type = PoiInfo.POITYPE.fromInt(0);
								poiInfo.location = new LatLng(Double.valueOf(searchResult.getLat()),
										Double.valueOf(searchResult.getLon()));
								nearbyPoiResults.add(poiInfo);
								nearbyCommunities.add(searchResult);
							} catch (Exception e) {

							}
						}
						
						//显示周围小区
						refreshResults();
					}
				}
				// Loading is dismissed for every code, including codes other than 1, which leave
				// the cache unchanged.
				dismissLoading();
			}

			@Override
			public void onFailure(int code, String message) {
				showTip(message);
				dismissLoading();
			}
		});
	}
	
	/**
	 * 定位的监听回调
	 */
	public class LocationResultListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			//关闭加载提示
			dismissLoading();
			
			// A null location leaves the client running, so the next fix is handled in its place.
			if (location != null) {

				// When logging is enabled, fixed coordinates replace the device fix whatever the
				// city.
				if (Logger.isEnabled()){//开发模式使用固定坐标
					
					if(needLocation) {
						needLocation = false;
						searchNearbyCommunity("1", 39.998867, 116.386778);
					}
					
				} else if (!TextUtils.isEmpty(location.getCity())) {//当前城市为北京
					
					// Outside the matching city no nearby search runs, but the client is still
					// stopped below, so the list keeps the cached nearby data.
					if (location.getCity().contains("北京")) {
						
						if(needLocation) {
							needLocation = false;
							searchNearbyCommunity("1", location.getLatitude(), location.getLongitude());
						}
					}
					
				}

				// 停止百度定位服务
				if (locationClient != null) {
					// Same teardown as stopLocating, run after any non-null fix so each start
					// handles one location result.
					if (locationListener != null) {
						// 注销监听事件
						locationClient.unRegisterLocationListener(locationListener);
						locationListener = null;
					}
					//关闭
					locationClient.stop();
					locationClient = null;
				}
			}
		}
	}
}
