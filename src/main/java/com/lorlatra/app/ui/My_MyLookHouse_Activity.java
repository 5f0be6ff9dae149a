/*
 * Shows the user's reserved houses in a paged pull-to-refresh list, with an edit mode for
 * selecting rows and deleting them. Every load goes through loadHouses, which asks
 * HouseDataManager for one page and applies it by mode: 0 fills an empty list, 1 appends the next
 * page, 2 replaces the list with page 1. houseList is the one data source shared by the adapter,
 * the item click handler and the delete flow, and each row's selected flag holds the edit-mode
 * selection. The activity also observes HouseDataManager, and notices of type 1 or 2 reload page 1
 * at once, or on the next onResume while paused.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.HouseReserveAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseReserveItemModel;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.service.model.CheckPaymentResult;
import com.lorlatra.app.service.model.HouseReserveItemResponseData;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.util.DateUtil;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.util.StringUtil;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 选房清单
 * 
 */
public class My_MyLookHouse_Activity extends BaseActivity implements HouseReserveAdapter.OnHouseReserveClickListener, HouseDataManager.ActionCallback,
		Observer {

	/**
	 * Pull-to-refresh list whose refresh and load-more callbacks are wired in bindViews and both
	 * end in loadHouses.
	 */
	private MListView listView;

	private HouseReserveAdapter adapter;

	private TextView titleText;
	
	// 缺省页
	private View noneLayout;

	private RelativeLayout nullNotificationLayout;

	private Button searchButton;

	/**
	 * When true, a tapped position is shifted by one more row before it indexes houseList.
	 */
	private boolean hasHeader = false;

	/**
	 * The adapter built in message 0 receives this list, so every change to it needs
	 * adapter.notifyDataSetChanged to show.
	 */
	private List<HouseReserveItemModel> houseList = new ArrayList<HouseReserveItemModel>(); // 数据源

	/**
	 * One-based page number, sent to the server as a string; load-more raises it and a failed
	 * load-more lowers it again.
	 */
	private int pageIndex = 1;

	/**
	 * When set with a non-null is_join, its value goes to ApplyPaymentActivity as the "apply"
	 * extra.
	 */
	private CheckPaymentResult paymentResult;

	private String userId;

	/**
	 * Toggled by the right toolbar button and cleared by cancel or by a successful delete;
	 * applyEditMode must run after each change.
	 */
	private boolean editMode = false;

	/**
	 * Set by update() while paused so that onResume reloads page 1 once and then clears it.
	 */
	private boolean refreshOnResume = false; // 是否在页面显示的时候刷新来源列表

	// 编辑按钮
	private RelativeLayout editButtonsLayout;
	private Button cancelEditButton;
	private Button deleteButton;

	// 创建一个handler
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 0 binds the adapter and starts loading; message 99 shows msg.obj as a toast,
			// so it must carry a non-null object.
			switch (msg.what) {
			case 0:

				// A new adapter is built each time message 0 is handled, replacing any earlier one
				// on the list.
				adapter = new HouseReserveAdapter(houseList, context);
				listView.setAdapter(adapter);

				adapter.setClickListener(My_MyLookHouse_Activity.this);

				// 默认加载第一页
				pageIndex = 1;
				// 获取来源列表
				if (houseList.size() == 0) {
					// The first page is fetched as a first load while the list is empty; if rows
					// are already held, message 0 rebinds them and refreshes page 1.
					listView.setPullLoadEnable(false);
					loadHouses(pageIndex, 0);
				} else {
					loadHouses(pageIndex, 2);
				}

				break;
			case 99:
				String errMessage = msg.obj.toString();
				showStyledToast(errMessage);
				break;
			}
		}
	};

	// 无网络布局
	private RelativeLayout noNetworkLayout;

	@Override
	protected void initContent() {
		trackEvent("apoint_list");
		setContentView(R.layout.my_mylookhouse_layout);
		showLoadingOnUi("加载中", false);

		// This assumes a logged-in user; getUser2() returning null would throw before the
		// layout is usable.
		this.userId = UserManager.getInstance().getUser2().getId();
	}

	@Override
	protected void bindViews() {
		editButtonsLayout = (RelativeLayout) findViewById(R.id.layout_edit_btns);
		cancelEditButton = (Button) findViewById(R.id.btn_edit_cancel);
		deleteButton = (Button) findViewById(R.id.btn_edit_delete);

		noNetworkLayout = (RelativeLayout) findViewById(R.id.layout_no_network);
		listView = (MListView) findViewById(R.id.my_mylookhouse_listview);
		titleText = (TextView) findViewById(R.id.navibar_title);
		nullNotificationLayout = (RelativeLayout) findViewById(R.id.null_notification);
		// 加载更多	
		listView.setPullLoadEnable(true);
		// Both callbacks share pageIndex with the other loaders, so a refresh resets it to 1 and a
		// load-more advances it.
		listView.setXListViewListener(new MListView.RefreshListener() {

			@Override
			public void onRefresh() {
				// The stored refresh time is turned into a relative label; if that comes back
				// empty, as on the first refresh, the label is the span between now and now.
				String timeText = DateUtil.formatSince(new Date(), SharedPrefUtil.getString(prefs, "xb_refresh_time", ""));
				String refreshTime = "";

				if (StringUtil.isEmpty(timeText)) {
					refreshTime = DateUtil.formatBetween(new Date(), new Date());
				} else {
					refreshTime = timeText;
				}

				// 刷新时间
				listView.setRefreshTime(refreshTime);
				// The current time is saved afterwards, so the next refresh measures from this
				// one.
				SharedPrefUtil.saveString(prefs, "xb_refresh_time", DateUtil.formatDate(new Date()));
				pageIndex = 1;
				loadHouses(pageIndex, 2);

			}

			@Override
			public void onLoadMore() {
				// pageIndex is bumped before the request and rolled back if it fails.
				pageIndex++;
				loadHouses(pageIndex, 1);
			}
		});

		noneLayout = findViewById(R.id.layout_none);
		searchButton = (Button) findViewById(R.id.btn_search_house);

		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void setListeners() {
		searchButton.setOnClickListener(this);
		findViewById(R.id.btn_apply_payment).setOnClickListener(this);

		cancelEditButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		noNetworkLayout.setOnClickListener(this);
	}

	/**
	 * item click
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
			// 编辑模式下选择一个item
			if (editMode) {
				// The tapped position is shifted by one, plus one with hasHeader, to reach a
				// houseList index; with hasHeader false, position 3 selects houseList index 2.
				int index = 0;
				if (hasHeader) {
					index = 1;
				}

				// Positions outside houseList, such as header or footer rows, are ignored.
				if (position - 1 - index < 0 || position - 1 - index >= houseList.size()) {
					return;
				}
				final HouseReserveItemModel houseReserve = houseList.get(position - 1 - index);
				// Toggles the flag: null or not positive becomes 1, anything above 0 becomes 0.
				houseReserve.setSelected((houseReserve.getSelected() == null || houseReserve.getSelected() <= 0) ? 1 : 0);

				updateDeleteButton();

				// 刷新列表
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

			}
			// 非编辑模式下进入详情
			else {
				// The index is not range-checked on this path; any exception from get or
				// startActivity is caught and printed, and the screen stays as it was.
				try {
					int index1 = 0;
					if (hasHeader) {
						index1 = 1;
					}

					final HouseReserveItemModel houseReserve = houseList.get(position - 1 - index1);

					// 进入我的选房详情
					Intent it = new Intent(My_MyLookHouse_Activity.this, MyRentHouseDetailActivity.class);
					Bundle bundle = new Bundle();
					// 参数：来源模型

					bundle.putSerializable("reserve_model", houseReserve);
					// 参数：付款方式

					bundle.putSerializable("pay_type", ValueUtil.parseInteger(houseReserve.getPay_type()));
					it.putExtras(bundle);

					// 打开详情
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	};

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// 注册来源管理器
		HouseDataManager.getInstance().addObserver(this);
	}

	/**
	 * Stops both pull indicators and resets the footer; every loadHouses success path calls it,
	 * including the early returns.
	 */
	private void finishListLoading() {

		listView.stopLoadMore();
		listView.stopRefresh();
		listView.resetFooter();
	}

	@Override
	public void onRightClick() {
		// 切换编辑模式
		editMode = !editMode;
		// applyEditMode applies editMode to the adapter and toolbar; it must
		// run after every change to editMode.
		applyEditMode();
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public void onClickEvent(View v) {
		// 根据ID设置事件
		switch (v.getId()) {
		case R.id.my_mylookhouse_title_text:
		case R.id.my_mylookhouse_title_imv:
			finish();
			break;
		case R.id.btn_apply_payment:
			// 进入申请付款页面
			Intent it = new Intent(this, ApplyPaymentActivity.class);
			// 传入参数：是否申请

			if (paymentResult != null && paymentResult.getIs_join() != null) {
				it.putExtra("apply", paymentResult.getIs_join());
			}
			startActivity(it);
			break;
		case R.id.btn_search_house: // 跳转到搜索房源页面
			// Opening the search screen also closes this list.
			Intent searchIntent = new Intent(this, SearchHouseActivity.class);
			startActivity(searchIntent);
			finish();
			break;
		case R.id.layout_no_network:
			// 无网络布局点击刷新
			Message msg = handler.obtainMessage();
			// Tapping the no-network layout replays the initial load through message 0, which
			// fetches page 1 as a first load or, with rows held, as a refresh.
			msg.what = 0;
			handler.sendMessage(msg);
			break;
		case R.id.btn_edit_cancel:
			editMode = false;
			applyEditMode();
			break;
		case R.id.btn_edit_delete:
			showDeleteConfirm();
			break;
		}
	}

	@Override
	protected void initData() {
		titleText.setText("选房清单");

		if (houseList == null)
			houseList = new ArrayList<HouseReserveItemModel>();
		// Message 0 is queued on the handler rather than run here, so it is handled after initData
		// has returned.
		Message msg = handler.obtainMessage();
		msg.what = 0;
		handler.sendMessage(msg);

		setRightButtonText("编辑");
		// The edit button stays hidden until a page of results arrives; applyEditMode shows it
		// again when editMode is off.
		rightButton.setVisibility(View.INVISIBLE);
		// This runs before message 0 has built the adapter, so only the toolbar and edit buttons
		// are affected now.
		applyEditMode();
	}

	/**
	 * The delete button is enabled only while at least one row has a selected flag above 0; an
	 * empty list leaves it disabled.
	 */
	private void updateDeleteButton() {
		deleteButton.setEnabled(false);
		for (HouseReserveItemModel someHouseItem : houseList) {
			// 已选中
			if (someHouseItem.getSelected() != null && someHouseItem.getSelected() > 0) {
				deleteButton.setEnabled(true);
				break;
			}
		}
	}

	/**
	 * Pushes editMode to the adapter and swaps the right toolbar button with the edit button bar.
	 */
	private void applyEditMode() {
		// 更新列表
		if (adapter != null) {
			adapter.setSelectionMode(editMode);

		}

		if (editMode) {
			// 更新删除按钮
			updateDeleteButton();

			rightButton.setVisibility(View.INVISIBLE);
			editButtonsLayout.setVisibility(View.VISIBLE);
		} else {
			// Leaving edit mode clears every row's selection, so entering it again starts with
			// nothing chosen.
			for (HouseReserveItemModel someHouseItem : houseList) {
				someHouseItem.setSelected(0); // 重置全部点击
			}

			rightButton.setVisibility(View.VISIBLE);
			editButtonsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载房源列表
	 * 
	 * @param page
	 *            页码
	 * @param mode
	 *            模式
	 */
	public void loadHouses(final int page, final int mode) {
		// 获取来源列表
		HouseDataManager.getInstance().fetchHouseReserves(
				String.valueOf(page), new HouseDataManager.HouseReserveCallback() {
					@Override
					public void onItemSuccess(int statusCode, String resultDesc, HouseReserveItemResponseData responseData) {
						// 关闭进度条
						dismissLoading();
						noNetworkLayout.setVisibility(View.GONE);

						// Mode 0 fills an empty list, mode 1 appends, mode 2 replaces the list
						// with page 1; any other value only stops the indicators below.
						switch (mode) {
						case 0:
							// 加载第一页
							if (responseData.getData() == null || responseData.getData().size() == 0) {
								finishListLoading();
								listView.setPullLoadEnable(false);
								updateNullNotification();
								// An empty first page returns early, but finishListLoading has
								// already stopped the refresh and load-more indicators.
								return;
							}

							listView.setPullLoadEnable(true);

							// 更新列表

							listView.setVisibility(View.VISIBLE);

							// 填充数据

							houseList.clear();
							houseList.addAll(responseData.getData());
							adapter.notifyDataSetChanged();
							updateNullNotification();

							// 通知刷新完毕

							listView.stopRefresh();
							// Paging stops once the held rows reach the page's getTotle: with
							// getTotle 25 and 10 rows held, pull-load stays on, and at 25 rows it
							// turns off.
							if ((responseData.getPage() != null) && (houseList.size() >= responseData.getPage().getTotle())) {
								// 没有更多数据
								listView.setPullLoadEnable(false);
							}

							// Re-applies the selection mode to the new rows and shows the right
							// button again.
							applyEditMode();
							break;

						case 1:
							// 加载更多
							// 为空
							if (responseData.getData() == null || responseData.getData().size() == 0) {
								// An empty load-more page turns paging off but keeps pageIndex at
								// the page that was asked for.
								finishListLoading();
								listView.setPullLoadEnable(false);
								return;
							}

							listView.setPullLoadEnable(true);

							listView.setVisibility(View.VISIBLE);

							List<HouseReserveItemModel> data = responseData.getData();
							if (data.size() == 0) {
								// 提示没有更多数据
								showToast("沒有更多数据！");
								return;
							}

							// 填充数据
							houseList.addAll(data);
							adapter.notifyDataSetChanged();

							break;

						// 下拉刷新
						case 2:
							// 加载第一页
							if (responseData.getData() == null || responseData.getData().size() == 0) {
								finishListLoading();
								// A refresh that comes back empty clears the rows held before, so
								// the empty-state layouts appear.
								houseList.clear();
								adapter.notifyDataSetChanged();
								listView.setPullLoadEnable(false);
								updateNullNotification();
								return;
							}

							listView.setPullLoadEnable(true);

							// 更新列表
							listView.setVisibility(View.VISIBLE);

							// 填充数据

							houseList.clear();
							houseList.addAll(responseData.getData());

							if ((responseData.getPage() != null) && (houseList.size() >= responseData.getPage().getTotle())) {

								listView.setPullLoadEnable(false);
							}

							adapter.notifyDataSetChanged();

							applyEditMode();
							break;
						}

						// Reached only after a mode finishes without returning early, which also
						// covers unknown mode values.
						finishListLoading();
					}

					@Override
					public void onSuccess(int statusCode, String resultDesc, final HouseReserveResponseData reserveData) {
						// Only the no-network layout is touched here; list updates come through
						// onItemSuccess.
						noNetworkLayout.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(int errorCode, String errMsg) {
						dismissLoading();
						if (mode == 1) {
							// Only load-more rolls back, so the next load-more asks for the same
							// page again: a failed page 3 sets pageIndex back to 2.
							pageIndex--;
						}

						// 设置无网络布局可见
						noNetworkLayout.setVisibility(View.VISIBLE);

						listView.stopRefresh();
						// Rows already held stay on screen after a failure; only paging is turned
						// off.
						listView.setPullLoadEnable(false);
						updateNullNotification();
					}
				});
	}

	/**
	 * With no rows, both the null notification and the none layout show and the right button is
	 * hidden; with rows, both are hidden.
	 */
	private void updateNullNotification() {
		if (houseList.size() == 0) {
			rightButton.setVisibility(View.INVISIBLE);
			nullNotificationLayout.setVisibility(View.VISIBLE);
		} else {
			nullNotificationLayout.setVisibility(View.GONE);
		}

		updateNoneLayout();
	}

	/**
	 * 更新当前缺省页的显示
	 * 
	 */
	private void updateNoneLayout() {
		if (houseList == null || houseList.size() == 0) {
			rightButton.setVisibility(View.INVISIBLE);
			noneLayout.setVisibility(View.VISIBLE);
		} else {
			noneLayout.setVisibility(View.GONE);
		}
	}

	private void showDeleteConfirm() {
		List<String> ids = new ArrayList<String>();
		for (HouseReserveItemModel someHouseItem : houseList) {
			// 已选中
			if (someHouseItem.getSelected() != null && someHouseItem.getSelected() > 0) {
				ids.add((someHouseItem.getTorch_bespeak_id() + ""));
			}
		}

		// Confirming dismisses the dialog and calls deleteSelectedHouses, which collects the
		// selection again; cancelling or tapping outside does nothing more.
		final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context); // 显示删除确认对话框

		confirmDialog.withMessage("确定删除选中房源?").withDuration(300);
		confirmDialog.withCancelText("取消");
		confirmDialog.withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
		confirmDialog.setCanceledOnTouchOutside(false); // 点击遮罩 不能隐藏dialog

		confirmDialog.setCancelClick(new View.OnClickListener() {// 取消
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});

		confirmDialog.setConfirmClick(new View.OnClickListener() {// 确定
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();

				// 删除选中房源
				deleteSelectedHouses();
			}
		});
	}

	/**
	 * The two id lists are built in the same loop, so entry n in each belongs to the same selected
	 * row.
	 */
	private void deleteSelectedHouses() {
		this.showLoadingOnUi("正在删除", true);

		ArrayList<String> ids = new ArrayList<String>();
		ArrayList<String> houseIds = new ArrayList<String>();

		for (HouseReserveItemModel someHouseItem : houseList) {
			// 已选中
			if (someHouseItem.getSelected() != null && someHouseItem.getSelected() > 0) {
				ids.add((someHouseItem.getTorch_bespeak_id() + ""));
				houseIds.add(someHouseItem.getTorch_id()); // 房源ID
			}
		}

		// The result returns through onSuccess() or onFailure(String) of this activity.
		HouseDataManager.getInstance().confirmOrders(ids, houseIds, this);
	}

	@Override
	public void onSuccess() {
		dismissLoading();
		// The selected flags must still be set at this point: they pick which rows to remove
		// before applyEditMode clears them.
		editMode = false; // 返回非编辑模式
		// 从列表中删除
		List<HouseReserveItemModel> removedItems = new ArrayList<HouseReserveItemModel>();
		for (HouseReserveItemModel someHouseItem : houseList) {
			// 已选中的，记录用于删除
			if (someHouseItem.getSelected() != null && someHouseItem.getSelected() > 0) {
				removedItems.add(someHouseItem);
			}
		}

		// 执行删除
		houseList.removeAll(removedItems);

		updateNullNotification();

		applyEditMode();
	}

	@Override
	public void onFailure(String errmsg) {
		dismissLoading();
		showStyledToast(errmsg);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 页面显示的时候刷新来源列表
		if (refreshOnResume) {
			refreshOnResume = false;
			pageIndex = 1;
			// Same page-1 replace as a pull-down refresh, run once for the notices that came in
			// while paused.
			loadHouses(pageIndex, 2);
		}
	}

	@Override
	protected void onDestroy() {
		// 取消订阅，避免内存泄漏
		HouseDataManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onHouseClick(View view, int position) {

	}

	@Override
	public void update(Observable observable, Object data) {
		// Only ObserverTypeModel notices of type 1 or 2 cause a reload; other data is ignored.
		if (data != null && data instanceof ObserverTypeModel) {
			ObserverTypeModel observerModel = (ObserverTypeModel) data;
			if (observerModel.mType == 2 || observerModel.mType == 1) {
				if (paused) {
					refreshOnResume = true;
				} else {
					pageIndex = 1;
					loadHouses(pageIndex, 2);
				}
			}
		}
	}
}
