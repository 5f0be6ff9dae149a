/*
 * Lets the landlord pick which extra fees the rent includes, stored as a bit mask in
 * landlord_supply of the pay-price model that PublishHouseManager returns for isRent. bindViews
 * reads the renttype extra into isRent, and initData then uses it to fetch the model and build
 * eight rows whose checked states come from hasFlag. onItemClick flips a row together with its bit
 * through toggleFlag. Saving calls savePayPrice with this activity as the callback, and onSuccess
 * or onFailure closes the loading dialog and either returns to PublishHouseDetailActivity or shows
 * an error toast.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.HouseConfigAdapter;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HousePayPriceModel;
import com.lorlatra.app.model.HouseConfigModel;

import java.util.ArrayList;

/**
 * 房东付费项目
 * 
 */
public class HouseLandlordPayActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PublishHouseManager.PayPriceCallback {

	private ListView listView;
	private HouseConfigAdapter adapter;
	private ArrayList<HouseConfigModel> configList;
	private Button saveButton;

	/**
	 * Selects which pay-price model PublishHouseManager returns; it is set in bindViews from the
	 * renttype extra and defaults to false.
	 */
	private boolean isRent = false;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_house_landlord_pay);
	}

	@Override
	protected void bindViews() {
		listView = (ListView) findViewById(R.id.listview_house_config);
		saveButton = (Button) findViewById(R.id.btn_save_config);

		Intent intent = getIntent();
		// initData's getPayPrice call depends on this value, so this method must run before
		// initData.
		isRent = intent.getBooleanExtra("renttype", false);

		View ind2 = findViewById(R.id.page_indicator_2);
		View ind2_s = findViewById(R.id.page_indicator_seperator_2);

		// For rent listings, the second page indicator and its separator are hidden.
		if (isRent) {
			ind2_s.setVisibility(View.GONE);
			ind2.setVisibility(View.GONE);
		}

		adapter = new HouseConfigAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void setListeners() {
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_save_config:
			savePaySettings();
			break;
		}
	}

	@Override
	public void onRightClick() {
		savePaySettings();
	}

	/**
	 * 保存房东费用设置
	 */
	private void savePaySettings() {
		// The second argument is 2 when isRent is true and 3 otherwise. The loading dialog is
		// closed in onSuccess or onFailure.
		PublishHouseManager.getInstance().savePayPrice(isRent, isRent ? 2 : 3,
				this);

		showLoadingOnUi("正在保存", true);
	}

	/**
	 * Checks that every bit of value is set, treating a null mask as 0. For example, base 5 (bits
	 * 1 and 4) gives true for 4 and false for 2.
	 */
	private boolean hasFlag(Integer base, int value) {
		if (base == null)
			base = 0;
		return (base & value) == value;
	}

	// flips the bit so it stays in step with the item's checked state
	private Integer toggleFlag(Integer base, int value) {
		// A null mask starts from 0, so the first toggle of 8 gives 8; toggling 4 on a mask of 5
		// gives 1.
		if (base == null)
			base = 0;
		return base ^ value;
	}

	@Override
	protected void initData() {
		setTitleText("出租信息");
		setRightButtonText("保存");
		trackEvent("reinclu_page");

		HousePayPriceModel mModel = PublishHouseManager.getInstance()
				.getPayPrice(isRent);

		configList = new ArrayList<HouseConfigModel>();
		// Rows 0 and 1 are the title and hint; rows 2 to 7 map to bits 1, 2, 4, 8, 16 and 32 of
		// landlord_supply.
		configList.add(new HouseConfigModel(0, "租金包括的额外费用", 0, 1, false));
		configList.add(new HouseConfigModel(0, "没有可以不选择", 0, 2, false));
		configList.add(new HouseConfigModel(R.drawable.ic_house_cost_10, "物业费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(
						mModel.getLandlord_supply(), 1)));
		configList.add(new HouseConfigModel(R.drawable.ic_house_cost_11, "卫生费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(
						mModel.getLandlord_supply(), 2)));
		configList.add(new HouseConfigModel(R.drawable.ic_house_cost_12, "供暖费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(
						mModel.getLandlord_supply(), 4)));
		configList.add(new HouseConfigModel(R.drawable.ic_house_cost_13, "宽带费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(
						mModel.getLandlord_supply(), 8)));
		configList.add(new HouseConfigModel(R.drawable.ic_house_cost_14,
				"车位费", R.drawable.checkbox_list_orange_selector, 3, hasFlag(
						mModel.getLandlord_supply(), 16)));
		configList.add(new HouseConfigModel(R.drawable.ic_house_cost_15,
				"有线电视费", R.drawable.checkbox_list_orange_selector, 3, hasFlag(
						mModel.getLandlord_supply(), 32)));

		adapter.setConfigs(configList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HouseConfigModel mAdapterView = configList.get(position);

		// The row and its bit start matched because initData derives the row from that same bit.
		// Title and hint rows 0 and 1 flip here but change no bit.
		mAdapterView.configChecked = !mAdapterView.configChecked;

		HousePayPriceModel mModel = PublishHouseManager.getInstance()
				.getPayPrice(isRent);

		switch (position) {
		case 2:
			mModel.setLandlord_supply(toggleFlag(mModel.getLandlord_supply(), 1));
			break;
		case 3:
			mModel.setLandlord_supply(toggleFlag(mModel.getLandlord_supply(), 2));
			break;
		case 4:
			mModel.setLandlord_supply(toggleFlag(mModel.getLandlord_supply(), 4));
			break;
		case 5:
			mModel.setLandlord_supply(toggleFlag(mModel.getLandlord_supply(), 8));
			break;
		case 6:
			mModel.setLandlord_supply(toggleFlag(mModel.getLandlord_supply(), 16));
			break;
		case 7:
			mModel.setLandlord_supply(toggleFlag(mModel.getLandlord_supply(), 32));
			break;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess() {
		dismissLoading();

		Intent intent = new Intent(context, PublishHouseDetailActivity.class);
		// CLEAR_TOP together with SINGLE_TOP returns to an existing PublishHouseDetailActivity in
		// the task and drops the screens above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onFailure() {
		dismissLoading();

		// The activity stays open so the user can try saving again.
		showStyledToast("保存失败，请重试");
	}
}
