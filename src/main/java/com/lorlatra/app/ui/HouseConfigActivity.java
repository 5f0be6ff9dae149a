/*
 * Shows a checklist of furniture, appliances and extra facilities for a house and keeps it in step
 * with the shared configure model held by PublishHouseManager. initData builds a fixed 22-row list
 * from the model's current counts and gives it to the adapter created in bindViews. onItemClick
 * flips a row and writes 1 or 0 back to the matching model field, chosen by row position. Saving,
 * from the save button or onRightClick, submits the configure for the house tid from the launching
 * intent and opens UploadPropertyCardActivity with that tid.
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
import com.lorlatra.app.database.HouseConfigureModel;
import com.lorlatra.app.model.HouseConfigModel;
import com.lorlatra.app.util.ValueUtil;

import java.util.ArrayList;

/**
 * 公寓配置
 * 
 */
public class HouseConfigActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView listView;
	private HouseConfigAdapter adapter;
	/**
	 * Row models in display order; onItemClick looks rows up by index, so its switch cases depend
	 * on this exact order.
	 */
	private ArrayList<HouseConfigModel> configList;
	private Button saveButton;

	/**
	 * Comes from the launching intent's "tid" extra and stays null when that extra is missing; it
	 * is passed on unchanged to submitConfigure and to the next screen.
	 */
	private String houseTid;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_house_config);
	}

	@Override
	protected void bindViews() {
		listView = (ListView) findViewById(R.id.listview_house_config);
		// The adapter starts empty here; initData fills it with setConfigs, so this method must
		// run first.
		adapter = new HouseConfigAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		saveButton = (Button) findViewById(R.id.btn_save_config);
	}

	@Override
	protected void setListeners() {
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_save_config:
			// The save button and the title's right button share one path through onRightClick.
			onRightClick();
			break;
		}
	}

	@Override
	public void onRightClick() {
		// The configure draft is submitted for this house before moving on to the property-card
		// step, which receives the same house tid.
		PublishHouseManager.getInstance().submitConfigure(houseTid);

		Intent intent = new Intent(this, UploadPropertyCardActivity.class);
		intent.putExtra("tid", houseTid);
		startActivity(intent);
	}

	@Override
	protected void initData() {
		setTitleText("添加配置");
		setRightButtonText("下一步");
		trackEvent("addfig_page");

		Intent intent = getIntent();
		if (intent != null) {
			houseTid = intent.getStringExtra("tid");
		}

		// This is the same configure model that onItemClick later updates, so the list starts from
		// whatever earlier edits left in it.
		HouseConfigureModel mModel = PublishHouseManager.getInstance()
				.getConfigure();

		// The third int marks the row kind: 1 for section titles, 2 for the hint row under each
		// title, and 3 for checkbox rows. Each section uses its own checkbox selector drawable.
		configList = new ArrayList<HouseConfigModel>();
		configList.add(new HouseConfigModel(0, "家具配置", 0, 1, false));
		configList.add(new HouseConfigModel(0, "没有可以不选择", 0, 2, false));
		// Indices 2 to 7 are furniture rows, each checked when ValueUtil.isPositive accepts the
		// stored count.
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_10, "床",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil
						.isPositive(mModel.getBed_num())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_11, "衣柜",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil
						.isPositive(mModel.getWardrobe_num())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_12, "沙发",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil
						.isPositive(mModel.getSofa_num())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_13, "书桌",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil
						.isPositive(mModel.getBooktable_num())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_14, "餐桌",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil
						.isPositive(mModel.getDiningtable_num())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_15, "椅子",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil
						.isPositive(mModel.getChair_num())));

		// Indices 8 and 9 are the appliance title and hint; indices 10 to 13 are appliance rows.
		configList.add(new HouseConfigModel(0, "家电配置", 0, 1, false));
		configList.add(new HouseConfigModel(0, "没有可以不选择", 0, 2, false));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_20, "洗衣机",
				R.drawable.checkbox_list_yellow_selector, 3, ValueUtil
						.isPositive(mModel.getWashing_num())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_21, "电冰箱",
				R.drawable.checkbox_list_yellow_selector, 3, ValueUtil
						.isPositive(mModel.getRefrigerator_num())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_22, "电视",
				R.drawable.checkbox_list_yellow_selector, 3, ValueUtil
						.isPositive(mModel.getTv_num())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_23, "空调",
				R.drawable.checkbox_list_yellow_selector, 3, ValueUtil
						.isPositive(mModel.getAirconditioning_num())));

		// Indices 14 and 15 are the facilities title and hint; indices 16 to 21 are facility rows.
		configList.add(new HouseConfigModel(0, "附加设施", 0, 1, false));
		configList.add(new HouseConfigModel(0, "没有可以不选择", 0, 2, false));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_30, "热水器",
				R.drawable.checkbox_list_orange_selector, 3, ValueUtil
						.isPositive(mModel.getWmater_heater())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_31, "无线网",
				R.drawable.checkbox_list_orange_selector, 3, ValueUtil
						.isPositive(mModel.getWifi())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_32,
				"抽油烟机", R.drawable.checkbox_list_orange_selector, 3, ValueUtil
						.isPositive(mModel.getRange_hood())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_33,
				"燃气灶", R.drawable.checkbox_list_orange_selector, 3, ValueUtil
						.isPositive(mModel.getGas_stove())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_34, "橱柜",
				R.drawable.checkbox_list_orange_selector, 3, ValueUtil
						.isPositive(mModel.getCupboard())));
		configList.add(new HouseConfigModel(R.drawable.ic_house_config_35,
				"微波炉", R.drawable.checkbox_list_orange_selector, 3, ValueUtil
						.isPositive(mModel.getMicrowave())));

		adapter.setConfigs(configList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HouseConfigModel mAdapterView = configList.get(position);

		// The row is toggled first, so the value written below reflects its new state. Title and
		// hint rows (0, 1, 8, 9, 14, 15) also flip here but match no case, so the model is
		// unchanged.
		mAdapterView.configChecked = !mAdapterView.configChecked;

		HouseConfigureModel mModel = PublishHouseManager.getInstance()
				.getConfigure();

		// Each case stores 1 when the row is now checked and 0 when not. For example, tapping an
		// unchecked bed row at index 2 sets bed_num to 1, and a larger stored count becomes 0 or 1
		// once its row is tapped.
		switch (position) {
		case 2:
			mModel.setBed_num(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 3:
			mModel.setWardrobe_num(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 4:
			mModel.setSofa_num(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 5:
			mModel.setBooktable_num(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 6:
			mModel.setDiningtable_num(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 7:
			mModel.setChair_num(!mAdapterView.configChecked ? 0 : 1);
			break;

		case 10:
			mModel.setWashing_num(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 11:
			mModel.setRefrigerator_num(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 12:
			mModel.setTv_num(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 13:
			mModel.setAirconditioning_num(!mAdapterView.configChecked ? 0 : 1);
			break;

		case 16:
			mModel.setWmater_heater(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 17:
			mModel.setWifi(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 18:
			mModel.setRange_hood(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 19:
			mModel.setGas_stove(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 20:
			mModel.setCupboard(!mAdapterView.configChecked ? 0 : 1);
			break;
		case 21:
			mModel.setMicrowave(!mAdapterView.configChecked ? 0 : 1);
			break;
		}
		// Redraws the list so the toggled checkbox shows its new state.
		adapter.notifyDataSetChanged();
	}
}
