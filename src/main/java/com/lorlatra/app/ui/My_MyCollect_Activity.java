/*
 * Shows the signed-in user's favourite houses in a pull-to-refresh list that pages through
 * HouseDataManager.fetchHouseFavorites, with a two-tap button on each row to cancel a favourite.
 * The activity and HouseAdapter share one list object, so rows added or removed on either side
 * appear after notifyDataSetChanged. The activity registers as an observer of HouseDataManager in
 * onCreate and unregisters in onDestroy. A type-3 notice that arrives while paused sets
 * needRefresh, and onResume then reloads page 1. The page counter moves up for load-more, resets
 * for refresh and steps back when a load fails.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.HouseFavResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.MListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 
 * @Description: 我的收藏
 */
public class My_MyCollect_Activity extends BaseActivity implements Observer {

	private TextView titleView3;

	/**
	 * 收藏列表
	 */
	private MListView listView;
	/**
	 * 适配器
	 */
	private HouseAdapter adapter;

	private String userId;
	private List<HouseDetailModel> houses = new ArrayList<HouseDetailModel>();
	/**
	 * Holds the tid of the one row whose button is waiting for confirmation; the literal "null"
	 * means no row, and it lets equalsIgnoreCase run without a null check.
	 */
	private String selectedTid = "null";

	private RelativeLayout emptyLayout;

	/**
	 * Set by update while the screen is paused and cleared by onResume, which then reloads from
	 * page 1.
	 */
	private boolean needRefresh = false;

	/**
	 * One-based page sent to fetchHouseFavorites: reset to 1 on pull-down, raised on load-more,
	 * stepped back on a failed or empty-result load.
	 */
	private int page = 1;

	private View noneLayout;

	private Button searchButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HouseDataManager.getInstance().addObserver(this);
	}

	@Override
	protected void initContent() {
		setContentView(R.layout.my_mycollect_layout);
	}

	/**
	 * 绑定控件
	 */
	@Override
	protected void bindViews() {
		listView = (MListView) findViewById(R.id.my_mycollect_listview);
		// initData turns load-more off again; it comes back on only after a load returns enough
		// rows.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new MListView.RefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				loadFavorites();
			}

			@Override
			public void onLoadMore() {
				page++;
				loadFavorites();
			}
		});
		emptyLayout = (RelativeLayout) findViewById(R.id.null_notification);
		this.titleView3 = (TextView) findViewById(R.id.navibar_title);
		noneLayout = findViewById(R.id.layout_none);
		searchButton = (Button) findViewById(R.id.btn_search_house);
	}

	@Override
	protected void setListeners() {
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_search_house:
			startActivity(new Intent(this, SearchHouseActivity.class));
			finish();
			break;
		case R.id.my_mycollect_title_back_text:
		case R.id.my_mycollect_title_imv:
			finish();
			break;
		}

	}

	@Override
	protected void initData() {
		this.titleView3.setText("我的收藏");

		// userId stays null when no user is signed in and is passed to the fetch as is.
		if (UserManager.getInstance().getUser2() != null) {
			userId = UserManager.getInstance().getUser2().getId();
		}
		this.listView.setPullLoadEnable(false);
		// The adapter keeps this same list object, so later clear/addAll calls on houses must act
		// on it rather than replace it.
		houses = new ArrayList<HouseDetailModel>();
		adapter = new HouseAdapter(houses, context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		showLoadingOnUi("加载中", true);
		loadFavorites();
	}

	@Override
	protected void onDestroy() {
		HouseDataManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		if (needRefresh) {
			needRefresh = false;
			page = 1;
			loadFavorites();
		}
		super.onResume();
	}

	private void loadFavorites() {
		HouseDataManager.getInstance().fetchHouseFavorites(userId, page, new HouseDataManager.HouseFavCallback() {

			@Override
			public void onSuccess(int statusCode, String message, HouseFavResponseData result) {
				if (result != null) {

					// Page 1 replaces the rows; any later page appends to them.
					if (page <= 1) {
						houses.clear();
					}
					listView.setPullLoadEnable(true);

					if (result.getData() != null) {
						if (result.getData().size() > 0) {
							houses.addAll(result.getData());
						} else {
							listView.setPullLoadEnable(false);
						}
					}
					// Counts all loaded rows, not just this page. A first page of 12 rows turns
					// load-more off, while 25 rows over two pages leave it on unless the latest
					// page came back empty.
					if (houses.size() < 20) {
						listView.setPullLoadEnable(false);
					}

					// The empty views are updated after every load, so they hide again once rows
					// come back.
					updateNullNotification();
					adapter.refreshList();
				} else {
					dismissLoading();
					// A null result counts as failure, and stepping back lets the next load-more
					// ask for the same page again.
					page--;
				}
				finishLoading();
			}

			@Override
			public void onFailure(int statusCode, String message) {
				dismissLoading();
				page--;
				finishLoading();
			}

		});

	}

	/**
	 * Shows the empty notice when there are no favorites; updateNoneLayout toggles the second empty
	 * view the same way.
	 */
	private void updateNullNotification() {

		if (houses.size() == 0) {
			this.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}

		updateNoneLayout();
	}

	// 点击列表
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
			openHouseDetail(position);
		}
	};

	/**
	 * position indexes houses directly, which works because the adapter shows this same list.
	 */
	protected void openHouseDetail(final int position) {
		HouseDetailModel house = houses.get(position);
		Intent intent = new Intent(this, SearchHouseDetailActivity.class);
		intent.putExtra("tid", house.getTid());
		startActivity(intent);
	}

	// 长按列表
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

			// Returning false leaves the long press unconsumed, so it has no effect of its own
			// here.
			return false;
		}
	};

	class HouseAdapter extends BaseAdapter {

		private List<HouseDetailModel> items = new ArrayList<HouseDetailModel>();

		private int offset = 0;
		protected Context context;
		private Picasso imageLoader;
		protected FlowLayout labelLayout;

		public HouseAdapter(List<HouseDetailModel> items, Context context) {
			this.items = items;
			this.context = context;
			this.imageLoader = Picasso.with(this.context);
		}

		public void refreshList() {
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		/**
		 * On success the row at position is removed and the empty views are shown if nothing is
		 * left. The dialog cannot be cancelled while the request runs, and on failure the server
		 * message is shown as a toast.
		 */
		public void cancelFavorite(final String tid, final int position) {
			showLoading("取消收藏中", false);
			HouseDataManager.getInstance().favoriteHouse(userId, tid,
					TorchRemoteService.FavoriteType.FavoriteTypeCancel, false,
					new HouseDataManager.SimpleResultCallback() {

						@Override
						public void onSuccess2(int statusCode, String message, String result) {
							items.remove(position);
							notifyDataSetChanged();

							hideLoading();

							if (items == null || items.size() == 0) {
								updateNullNotification();
							}
						}

						@Override
						public void onFailure(int statusCode, String message, String error) {
							hideLoading();
							showToast(message);
						}
					});
		}

		/**
		 * Creates the dialog lazily; when it is already showing, the new message is not applied.
		 */
		protected void showLoading(String message, boolean isCancel) {

			if (loadingDialog == null) {
				loadingDialog = LoadingDialog.create(context, isCancel);
			}
			if (!loadingDialog.isShowing()) {

				loadingDialog.setMessage(message);
				loadingDialog.show();
			}
		}

		/**
		 * Clearing the reference makes the next showLoading build a fresh dialog with its own
		 * cancel setting.
		 */
		protected void hideLoading() {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}

		/**
		 * Detaches the old bitmap drawable's callback before a recycled ImageView receives the
		 * next image.
		 */
		public void recycleImage(ImageView iv) {
			if (iv != null) {
				Drawable d = iv.getDrawable();
				if (d != null && d instanceof BitmapDrawable) {
					d.setCallback(null);
				}
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final HouseDetailModel house = items.get(position);
			final String price = "￥" + house.getMoney();

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.my_mycollect_item, parent, false);
			}

			// Kept in a field because setTagLabel searches inside it, so it must point at this row
			// before fillTags runs.
			labelLayout = ViewHolder.findCachedView(convertView, R.id.my_mycollect_item_label);

			final Button button = ViewHolder.findCachedView(convertView, R.id.my_mycollect_button);
			// Row views are recycled, so the confirm state is rebuilt from selectedTid on every
			// bind rather than kept on the button.
			button.setSelected(selectedTid.equalsIgnoreCase(house.getTid()));
			if (button.isSelected()) {
				button.setText("确认取消");
			} else {
				button.setText("取消收藏");
			}
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The first tap arms the button and the second cancels the favourite; each tap
					// also sends a tracking event.
					if (v.isSelected()) {
						trackEvent("cent_concel");
						selectedTid = "null";

						v.setSelected(false);
						Button b = (Button) v;
						b.setText("取消收藏");

						cancelFavorite(house.getTid(), position);
					} else {
						trackEvent("cent_confim");
						Button b = (Button) v;
						b.setText("确认取消");

						// Arming this row replaces selectedTid, but another armed row on screen
						// keeps its look until getView binds it again.
						selectedTid = house.getTid();

						v.setSelected(true);
					}
				}
			});

			final ImageView cover = ViewHolder.findCachedView(convertView, R.id.my_mycollect_item_background);

			recycleImage(cover);

			String url = FileUrlHelper.getFileUrl(context, house.getImg());
			imageLoader.load(url).placeholder(R.drawable.default_img2_bg).noFade().into(cover);

			RelativeLayout leaseLayout = ViewHolder.findCachedView(convertView, R.id.layout_is_lease);
			if (ValueUtil.parseInteger(house.getIs_lease()) > 0) {
				leaseLayout.setVisibility(View.VISIBLE);
			} else {
				leaseLayout.setVisibility(View.GONE);
			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openHouseDetail(position);
				}
			});

			TextView item01 = ViewHolder.findCachedView(convertView, R.id.my_mycollect_price);
			TextView item03 = ViewHolder.findCachedView(convertView, R.id.my_mycollect_item_tv03);
			TextView item04 = ViewHolder.findCachedView(convertView, R.id.my_mycollect_item_tv04);
			TextView item05 = ViewHolder.findCachedView(convertView, R.id.my_mycollect_item_tv05);
			TextView item06 = ViewHolder.findCachedView(convertView, R.id.my_mycollect_item_tv06);
			TextView accredView = ViewHolder.findCachedView(convertView, R.id.txt_accred);

			String priceStr = String.format("%s 元/月", price);
			Spannable span = new SpannableString(priceStr);
			// priceStr always ends in the three characters "元/月". With money 2500, "￥2500 元/月" is
			// 9 characters long: 0–6 are bold and 6–9 are drawn at 0.67 size.
			span.setSpan(new StyleSpan(Typeface.BOLD), 0, priceStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new RelativeSizeSpan(0.67f), priceStr.length() - 3, priceStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			item01.setText(span);
			accredView.setText(house.getAccreditation_id());
			item03.setText(house.getLocal_name());
			item04.setText(house.getCommunity_name());
			item05.setText(HouseDataManager.getRoomTypeName(Integer.valueOf(house.getLease())) + " " + "押"
					+ HouseDataManager.numberToChinese(house.getDeposit_num()) + "付"
					+ HouseDataManager.numberToChinese(house.getPay_num()));
			item06.setText(house.getTitle());

			int NEW_TAG_COUNT = 15;

			// hide the labels left over from a recycled view
			int startIndex = fillTags(house.getTagArr());
			for (int i = startIndex; i <= NEW_TAG_COUNT; i++) {
				setTagLabel(i, View.GONE, "");
			}

			return convertView;
		}

		public int fillTags(String tagString) {
			int n = 0;

			if (tagString != null && !(TextUtils.isEmpty(tagString))) {

				String[] tagListArray = tagString.split("#");
				for (int i = 0; i < tagListArray.length; i++) {
					n++;
					setTagLabel(n, View.VISIBLE, tagListArray[i]);
				}
				// Moves n past the last filled label so the caller's hiding loop starts at the
				// next free slot.
				n++;
			}

			return n;
		}

		public TextView setTagLabel(int i, int visibility, String tagString) {
			// Builds the id name from a two-digit number, so i = 3 looks up
			// "my_mycollect_item_03". getIdentifier returns 0 when no such id exists, and a
			// missing label only produces a debug log.
			int resourceId = My_MyCollect_Activity.this.getResources()
					.getIdentifier(String.format("my_mycollect_item_%02d", i), "id", "com.lorlatra.app");
			TextView tv = (TextView) this.labelLayout.findViewById(resourceId);
			if (tv != null) {
				tv.setVisibility(visibility);
				if (visibility == View.VISIBLE) {
					tv.setText(tagString);
				}
			} else {
				Logger.debug("setup House Label " + String.format("detail_nts%02d", i));
			}
			return tv;
		}
	}

	/**
	 * Caches each row's child views in a SparseArray kept in the row's tag, so findViewById runs
	 * only once per id for a recycled view. Nothing else may use the row view's tag.
	 */
	static class ViewHolder {
		@SuppressWarnings("unchecked")
		public static <T extends View> T findCachedView(View parentView, int id) {
			SparseArray<View> cachedView = (SparseArray<View>) parentView.getTag();

			if (cachedView == null) {
				cachedView = new SparseArray<View>();
				parentView.setTag(cachedView);
			}

			View childView = cachedView.get(id);

			if (childView == null) {
				childView = parentView.findViewById(id);
				cachedView.put(id, childView);
			}

			return (T) childView;
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data != null && data instanceof ObserverTypeModel) {
			ObserverTypeModel type = (ObserverTypeModel) data;
			// Only flagged while paused, so a list the user is looking at is not reloaded under
			// them; onResume acts on the flag.
			if (type.mType == 3 && paused) {
				needRefresh = true;
			}
		}
	}

	private void updateNoneLayout() {
		if (houses == null || houses.size() == 0) {
			noneLayout.setVisibility(View.VISIBLE);
		} else {
			noneLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Stops both the pull-down and load-more indicators whichever one started the load, and
	 * dismisses the loading shown in initData.
	 */
	private void finishLoading() {
		dismissLoading();
		listView.stopRefresh();
		listView.updateRefreshTime();
		listView.stopLoadMore();
	}
}
