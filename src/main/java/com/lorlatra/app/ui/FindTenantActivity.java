/*
 * Lists reservation records for the tenant id given in the "tid" extra, fetched page by page from
 * HouseDataManager.reserveHouseQuick, and lets the user ask to contact each person. The adapter
 * shares the tenants list by reference, so every load edits that list in place and then calls
 * notifyDataSetChanged. loadTenants takes a mode: 0 for the first load, posted from initData
 * through the handler; 1 for pull-up load more of the next page; 2 for pull-down refresh from page
 * 0. pageIndex tracks the last requested page, and each load ends the list's indicators through
 * finishListLoading.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.model.HouseReserveItemResponseData;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.util.DateUtil;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.util.StringUtil;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.MListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FindTenantActivity extends BaseActivity {

	private MListView tenantList;

	private TenantListAdapter adapter;

	private RelativeLayout emptyView;

	private List<HouseReserveModel> tenants = new ArrayList<HouseReserveModel>();

	/**
	 * Last page requested, where 0 is the first page; first load and refresh reset it, and load
	 * more advances it.
	 */
	private int pageIndex = 0;

	private int pageSize = 5;

	private String userId;

	/**
	 * Value of the "tid" extra; it is the query key for reserveHouseQuick and is handed to the
	 * adapter, which sends it with each contact request.
	 */
	private String tenantId;

	/**
	 * Runs the first load from a message posted in initData. what 0 builds the adapter over
	 * tenants and, while the list is empty, turns off load more, shows the refresh indicator and
	 * requests page 0 in mode 0. what 99 shows msg.obj as a toast.
	 */
	private Handler handler4 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				// The adapter keeps this same list object, so later clear and addAll calls show up
				// after notifyDataSetChanged without building a new adapter.
				adapter = new TenantListAdapter(context, tenantId, tenants);
				tenantList.setAdapter(adapter);

				pageIndex = 0;
				if (tenants.size() == 0) {
					tenantList.setPullLoadEnable(false);
					tenantList.startRefresh();
					loadTenants(pageIndex, 0);
				}
				break;
			case 99:
				showStyledToast(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Ends every refresh, loading and load-more indicator; called whenever a load ends.
	 */
	private void finishListLoading() {
		tenantList.stopRefresh();
		tenantList.finishLoading();
		tenantList.stopLoadMore();
	}

	@Override
	protected void initContent() {
		this.setContentView(R.layout.layout_find_tenant);

		if (UserManager.getInstance().getUser2() != null) {
			userId = UserManager.getInstance().getUser2().getId();
		}

		tenantId = this.getIntent().getStringExtra("tid");
	}

	@Override
	protected void bindViews() {

		setTitleText("管家专区");

		tenantList = (MListView) findViewById(R.id.listview_tenant);
		emptyView = (RelativeLayout) findViewById(R.id.null_notification);

		tenantList.setPullLoadEnable(true);

		tenantList.setXListViewListener(new MListView.RefreshListener() {
			public void onLoadMore() {
				// pageIndex is advanced before the request and rolled back on failure, not on an
				// empty page.
				loadTenants(++pageIndex, 1);
			};

			@Override
			public void onRefresh() {

				// The refresh header shows the time since the previous refresh, read from prefs
				// under xb_refresh_time; the current time is then saved for the next pull.
				String lastrefreshTime = SharedPrefUtil.getString(prefs,
						"xb_refresh_time", "");
				lastrefreshTime = DateUtil.formatSince(new Date(), lastrefreshTime);
				// When formatSince gives empty text, an interval from now to now is formatted and
				// shown instead.
				if (StringUtil.isEmpty(lastrefreshTime)) {
					lastrefreshTime = DateUtil.formatBetween(new Date(), new Date());
				}
				tenantList.setRefreshTime(lastrefreshTime);
				SharedPrefUtil.saveString(prefs, "xb_refresh_time",
						DateUtil.formatDate(new Date()));

				// A refresh always restarts at page 0 and, in mode 2, replaces the whole list.
				pageIndex = 0;
				loadTenants(pageIndex, 2);
			}
		});

	}

	@Override
	protected void setListeners() {
	}

	@Override
	public void onClickEvent(View v) {
		v.getId();
	}

	@Override
	protected void initData() {

		if (tenants == null) {
			tenants = new ArrayList<HouseReserveModel>();
		}

		Message msg = handler4.obtainMessage();
		msg.what = 0;
		handler4.sendMessage(msg);
	}

	/**
	 * Requests one page for userId and tenantId. The mode decides how the result is merged: 0
	 * fills the list, 1 appends to it and 2 replaces it. Both callbacks also dismiss any open
	 * loading dialog.
	 */
	public void loadTenants(int page, final int mode) {
		HouseDataManager.getInstance().reserveHouseQuick(userId, tenantId,
				page, new HouseDataManager.HouseReserveCallback() {
					@Override
					public void onSuccess(int resultCode, String resultMsg,
							HouseReserveResponseData data) {

						dismissLoading();

						switch (mode) {
						case 0:// 第一次加载

							// An empty first page turns off load more and shows the placeholder.
							// Its early return skips the finishListLoading call at the end, so
							// that call is made here.
							if (data.getData() == null
									|| data.getData().size() == 0) {

								finishListLoading();
								tenantList.setPullLoadEnable(false);

								updateEmptyView();
								return;
							}
							tenantList.setPullLoadEnable(true);
							tenantList.setVisibility(View.VISIBLE);

							tenants.clear();
							tenants.addAll(data.getData());
							adapter.notifyDataSetChanged();

							tenantList.finishLoading();

							break;
						case 1:// 上拉加载更多

							// An empty page ends paging: load more is turned off, and the rows
							// already shown stay in place.
							if (data.getData() == null
									|| data.getData().size() == 0) {
								finishListLoading();
								tenantList.setPullLoadEnable(false);
								return;
							}

							tenantList.setPullLoadEnable(true);
							tenantList.setVisibility(View.VISIBLE);

							List<HouseReserveModel> moreList = data.getData();

							if (moreList.size() == 0) {
								showToast("沒有更多数据！");
								return;
							}
							tenants.addAll(moreList);
							adapter.notifyDataSetChanged();

							break;
						case 2:// 下拉加载

							// An empty refresh clears the rows already listed, so the placeholder
							// shows instead of old data.
							if (data.getData() == null
									|| data.getData().size() == 0) {

								finishListLoading();
								tenants.clear();
								adapter.notifyDataSetChanged();
								tenantList.setPullLoadEnable(false);

								updateEmptyView();
								return;
							}
							tenantList.setPullLoadEnable(true);
							tenantList.setVisibility(View.VISIBLE);

							tenants.clear();
							tenants.addAll(data.getData());
							adapter.notifyDataSetChanged();

							break;
						default:
							break;
						}
						// Only pages that returned rows reach this call; each empty branch above
						// ends the indicators itself before returning.
						finishListLoading();
					}

					@Override
					public void onItemSuccess(int resultCode, String resultMsg,
							HouseReserveItemResponseData data) {
					}

					@Override
					public void onFailure(int resultCode, String resultMsg) {
						// Only load more advanced pageIndex before its request, so only that mode
						// rolls it back. For example, at page 2 a failed load more requests page
						// 3, drops back to 2, and the next pull requests page 3 again.
						if (mode == 1) {
							pageIndex--;
						}

						finishListLoading();
						dismissLoading();

						// After a failure, the placeholder appears only if no rows were loaded
						// earlier.
						updateEmptyView();
					}
				});
	}

	/**
	 * Shows the empty placeholder exactly when tenants has no rows, and hides it otherwise.
	 */
	private void updateEmptyView() {
		if (tenants.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	// =======================================适配器=========
	class TenantListAdapter extends BaseAdapter {

		private Context context;

		/**
		 * Holds the "tid" value, passed in as the constructor's userId argument; it is sent as the
		 * second id in each proposeTorch request.
		 */
		private String currentUserId = "";

		private List<HouseReserveModel> items;

		public TenantListAdapter(Context context, String userId,
				List<HouseReserveModel> items) {
			this.items = items;
			this.context = context;
			this.currentUserId = userId;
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

			// A new row is inflated on every call and convertView is not reused, so each row's
			// button visibility and listener are set from scratch.
			convertView = View.inflate(context,
					R.layout.find_tenant_list_item, null);

			CircleImageView userAvatarView = (CircleImageView) convertView
					.findViewById(R.id.img_user_avatar);
			TextView userNameView = (TextView) convertView
					.findViewById(R.id.txt_user_name);
			TextView infoView = (TextView) convertView
					.findViewById(R.id.txt_reserved_info);
			final TextView contactButton = (TextView) convertView
					.findViewById(R.id.btn_contact_them);
			final TextView contactButton2 = (TextView) convertView
					.findViewById(R.id.btn_contact_them2);

			// Picasso loads the avatar asynchronously and shows default_portrait until the image
			// arrives.
			String avatarUrl = FileUrlHelper.getFileUrl(context, item.getUimg());
			Picasso.with(FindTenantActivity.this).load(avatarUrl)
					.placeholder(com.lorlatra.app.R.drawable.default_portrait)
					.into(userAvatarView);

			// 用户名
			userNameView.setText(item.getUname());

			// 预定信息
			infoView.setText(item.getSubtitle());

			// 是否可以联系
			Integer isRecommend = ValueUtil.nullToZero(item.getIs_recommend_enable());
			// The flag goes through ValueUtil.nullToZero. Only a value above 0 shows the active
			// contact button; any other value shows only the second button.
			if (isRecommend > 0) {
				contactButton.setVisibility(View.VISIBLE);
				contactButton2.setVisibility(View.GONE);

				contactButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Does nothing when no user is logged in.
						if (UserManager.getInstance().getUser2() == null) {
							return;
						}

						// The request sends the logged-in user's id, the tid value and the row's
						// uid.
						showLoadingOnUi("请稍后", true);

						HouseDataManager.getInstance().proposeTorch(
								UserManager.getInstance().getUser2().getId(),
								currentUserId, item.getUid(),
								new HouseDataManager.SimpleResultCallback() {
									@Override
									public void onSuccess2(int resultCode,
											String resultMsg, String data) {
										dismissLoading();

										showToast(resultMsg);
										// On success the row switches to the second button in
										// place. The change touches only the row's views, not the
										// model, so the next getView for this row rebuilds it from
										// is_recommend_enable.
										contactButton2.setVisibility(View.VISIBLE);
										contactButton.setVisibility(View.GONE);
									}

									@Override
									public void onFailure(int resultCode,
											String resultMsg, String data) {
										dismissLoading();

										showToast(resultMsg);
									}
								});
					}
				});
			} else {
				contactButton2.setVisibility(View.VISIBLE);
				contactButton.setVisibility(View.GONE);
			}

			return convertView;
		}
	}
}
