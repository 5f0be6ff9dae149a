/*
 * Lets a user edit the extra details of the house listing keyed by tid. These are four
 * multi-choice grids (furniture, appliances, more equipment, landlord-paid costs), single-choice
 * button rows for building type, decoration and orientation, optional address and renter fields,
 * and a summary text. checkInitData builds the four config lists from the locally stored
 * PublishHouseDetail, and bindListeners attaches a FacilityAdapter to each grid. loadExtras copies
 * checked items into the grids, then fills the form from the local detail or, when none is stored,
 * from PublishHouseManager.loadPublishDetail. The OK button runs saveHouseDetail, which packs the
 * form into the detail, sends it through PublishHouseManager and stores it in DBHelper on success,
 * while changed and confirmExit decide whether leaving first asks for confirmation.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseConfigureModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.model.HouseConfigModel;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑发布房源的家庭设施及更多信息
 */
public class PublishHouseEditFamilyFacilitiesActivity extends ABaseActivity {
	/**
	 * Key of the listing, passed to DBHelper, PublishHouseManager and the preview screen; the
	 * intent extra overwrites the initial empty string and is null when the extra is absent.
	 */
	private String tid = "";
	/**
	 * Taken from the intent (default 1), then re-derived from the detail's room name in
	 * loadHouseDetail; a value of 2 together with identify 5 enables the renter fields for
	 * non-landlords.
	 */
	private int rentType;
	private int identify;
	/**
	 * Set by grid clicks and by confirmExit's comparisons, cleared after a successful save; when
	 * true, leaving shows a confirmation dialog.
	 */
	private boolean changed;

	/**
	 * Decoration row; onClickEvent maps these buttons to codes 1, 4, 8 and 16.
	 */
	private Button maopifangButton, jiandanButton, jingzhuangButton, haohuaButton;
	/**
	 * Building type row; onClickEvent maps these buttons to codes 1 to 4.
	 */
	private Button normalTypeButton, apartmentTypeButton, businessTypeButton, villaTypeButton;
	/**
	 * Orientation buttons, each mapped to one orientation string in onClickEvent and
	 * setOrientationSelection.
	 */
	private ImageButton faceEastButton, faceSouthButton, faceWestButton, faceNorthButton, faceSoutheastButton,
			faceSouthwestButton, faceNortheastButton, faceNorthwestButton;

	/**
	 * Inflated from the address stub only for non-landlords and null otherwise, which is why every
	 * use checks for null.
	 */
	private EditText buildingNoEdit, unitNoEdit, houseNoEdit;

	private GridView furnitureGrid, applianceGrid, moreGrid, costGrid;
	/**
	 * Item i of each list is item i of the matching grid, and saveHouseDetail reads these lists by
	 * fixed index, so the order set in buildConfigLists must not change.
	 */
	private List<HouseConfigModel> furnitureConfigs, applianceConfigs, moreConfigs, costConfigs;

	/**
	 * Both stay 0 until a button click or a loaded detail sets them, and saveHouseDetail writes
	 * them as they are.
	 */
	private int buildType, decorate;
	private String orientation;

	private EditText summaryEdit;

	/**
	 * Each adapter holds the same list object as the matching field, so edits to configChecked are
	 * seen by both.
	 */
	private FacilityAdapter furnitureAdapter, applianceAdapter, moreAdapter, costAdapter;

	private Button okButton;

	private ViewStub addressViewStub;

	/**
	 * Snapshot used by confirmExit to detect edits; null until loadHouseDetail finds or fetches a
	 * detail.
	 */
	private PublishHouseDetail publishDetail;

	/**
	 * Reads tid, rentType and identify from the launching intent (both ints default to 1). It
	 * builds the config lists at once, so the grids and loadExtras have lists even when nothing is
	 * stored, because buildConfigLists substitutes an empty detail for null.
	 */
	@Override
	protected boolean checkInitData() {
		Intent data = getIntent();
		if (data != null) {
			tid = data.getStringExtra("tid");
			rentType = data.getIntExtra("rentType", 1);
			identify = data.getIntExtra("identify", 1);
		}
		buildConfigLists(DBHelper.getInstance().getPublishHouseDetail(tid));
		return false;
	}

	@Override
	protected int getLayoutId(View window) {
		return R.layout.activity_publish_house_family_facilities;
	}

	/**
	 * Besides giving the title, adds a preview button on the right whose clicks arrive in
	 * shouldInterceptRightClick.
	 */
	@Override
	protected String getTitleText() {
		setRightButton("预览", 0, 0);
		return "更多信息";
	}

	/**
	 * Both the title bar's left button and the back key go through confirmExit, which either
	 * finishes the activity or shows a dialog, and always return true.
	 */
	@Override
	protected boolean shouldInterceptLeftClick() {
		confirmExit();
		return true;
	}

	@Override
	protected boolean shouldInterceptBack() {
		confirmExit();
		return true;
	}

	/**
	 * Only tid and the preview flag are passed, so the form's unsaved choices are not part of what
	 * the preview screen is given.
	 */
	@Override
	protected boolean shouldInterceptRightClick() {
		Intent i = new Intent(this, SearchHouseDetailActivity.class);
		i.putExtra("tid", tid);
		i.putExtra("previewmode", true);

		startActivity(i);
		return true;
	}

	/**
	 * Looks up the views and inflates the optional stubs. A user counts as a landlord only when
	 * getUser2() is non-null and its is_landlord parses to 1. For non-landlords the address stub
	 * is always inflated, and the renter-info stub only when rentType is 2 and identify is 5.
	 * These are the intent values, because loadHouseDetail re-derives them later. Fields of a stub
	 * that is not inflated stay null, which the selection setters, getters, saveHouseDetail and
	 * confirmExit check for.
	 */
	@Override
	protected void initData() {
		boolean landlord = false;
		if (UserManager.getInstance().getUser2() != null) {
			landlord = ValueUtil.parseInteger(UserManager.getInstance().getUser2().getIs_landlord()) == 1;
		}
		if (!landlord) {
			if (rentType == 2 && identify == 5) {
				// Inflating replaces the stub in the hierarchy, so the renter views are looked up
				// on the returned view, not on the activity.
				topViewStub = (ViewStub) findViewById(R.id.viewStubTop);
				View editUserInfoStub = topViewStub.inflate();
				editUserInfoView = editUserInfoStub.findViewById(R.id.editUserInformation);

				genderOtherButton = (Button) editUserInfoStub.findViewById(R.id.genderOther);
				genderMaleButton = (Button) editUserInfoStub.findViewById(R.id.genderMale);
				genderFemaleButton = (Button) editUserInfoStub.findViewById(R.id.genderFemale);

				marriage1Button = (Button) editUserInfoStub.findViewById(R.id.btnMarriage1);
				marriage2Button = (Button) editUserInfoStub.findViewById(R.id.btnMarriage2);
				marriage3Button = (Button) editUserInfoStub.findViewById(R.id.btnMarriage3);
				marriage4Button = (Button) editUserInfoStub.findViewById(R.id.btnMarriage4);

				renterNoteEdit = (EditText) editUserInfoStub.findViewById(R.id.editUserOtherInformation);
			}
		}

		furnitureGrid = (GridView) findViewById(R.id.gridViewFurniture);
		applianceGrid = (GridView) findViewById(R.id.gridViewAppliances);
		moreGrid = (GridView) findViewById(R.id.gridViewMore);
		costGrid = (GridView) findViewById(R.id.gridViewIncludingCosts);

		normalTypeButton = (Button) findViewById(R.id.btnHouseTypeNormal);
		apartmentTypeButton = (Button) findViewById(R.id.btnHouseTypeApartment);
		businessTypeButton = (Button) findViewById(R.id.btnHouseTypeBusiness);
		villaTypeButton = (Button) findViewById(R.id.btnHouseTypeVilla);

		maopifangButton = (Button) findViewById(R.id.btnMaopifang);
		jiandanButton = (Button) findViewById(R.id.btnJiandan);
		jingzhuangButton = (Button) findViewById(R.id.btnJingzhuang);
		haohuaButton = (Button) findViewById(R.id.btnHaohua);

		faceEastButton = (ImageButton) findViewById(R.id.btnHouseFaceE);
		faceSouthButton = (ImageButton) findViewById(R.id.btnHouseFaceS);
		faceWestButton = (ImageButton) findViewById(R.id.btnHouseFaceW);
		faceNorthButton = (ImageButton) findViewById(R.id.btnHouseFaceN);

		faceSoutheastButton = (ImageButton) findViewById(R.id.btnHouseFaceES);
		faceSouthwestButton = (ImageButton) findViewById(R.id.btnHouseFaceWS);
		faceNortheastButton = (ImageButton) findViewById(R.id.btnHouseFaceEN);
		faceNorthwestButton = (ImageButton) findViewById(R.id.btnHouseFaceWN);

		if (!landlord) {
			addressViewStub = (ViewStub) findViewById(R.id.viewStubHouseAddress);
			View houseAddressStub = addressViewStub.inflate();
			buildingNoEdit = (EditText) houseAddressStub.findViewById(R.id.editTextBuildingNo);
			unitNoEdit = (EditText) houseAddressStub.findViewById(R.id.editTextUnitNo);
			houseNoEdit = (EditText) houseAddressStub.findViewById(R.id.editTextHouseNo);
		}

		summaryEdit = (EditText) findViewById(R.id.editHouseDesc);

		okButton = (Button) findViewById(R.id.btnOK);
	}

	/**
	 * Puts each grid in multi-choice mode, wires its item clicks, gives it a new empty
	 * FacilityAdapter and registers this activity for the buttons. The landlord test repeats
	 * initData's so that the renter buttons are touched only when they were inflated.
	 */
	@Override
	protected void bindListeners() {
		if (editUserInfoView != null) {
			editUserInfoView.setOnClickListener(this);
		}

		furnitureGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		// In multi-choice mode the grid flips its own checked state before calling this listener,
		// so isItemChecked already holds the new value copied into the model. setItems then
		// redraws the check icons, and the size guard ignores positions past the list.
		furnitureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < furnitureConfigs.size()) {
					furnitureConfigs.get(position).configChecked = furnitureGrid.isItemChecked(position);
					furnitureAdapter.setItems(furnitureConfigs);
					changed = true;
				}
			}
		});

		applianceGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		applianceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < applianceConfigs.size()) {
					applianceConfigs.get(position).configChecked = applianceGrid.isItemChecked(position);
					applianceAdapter.setItems(applianceConfigs);
					changed = true;
				}
			}
		});

		moreGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		moreGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < moreConfigs.size()) {
					moreConfigs.get(position).configChecked = moreGrid.isItemChecked(position);
					moreAdapter.setItems(moreConfigs);
					changed = true;
				}
			}
		});

		// The cost models mirror the landlord_supply bits, so a toggle here decides which bit
		// saveHouseDetail sets for this item.
		costGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		costGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < costConfigs.size()) {
					costConfigs.get(position).configChecked = costGrid.isItemChecked(position);
					costAdapter.setItems(costConfigs);
					changed = true;
				}
			}
		});

		// Adapters start with empty lists; loadExtras hands them the config lists, and
		// buildConfigLists replaces those lists whenever it rebuilds them.
		furnitureAdapter = new FacilityAdapter(this);
		furnitureGrid.setAdapter(furnitureAdapter);

		applianceAdapter = new FacilityAdapter(this);
		applianceGrid.setAdapter(applianceAdapter);

		moreAdapter = new FacilityAdapter(this);
		moreGrid.setAdapter(moreAdapter);

		costAdapter = new FacilityAdapter(this);
		costGrid.setAdapter(costAdapter);

		boolean landlord = false;
		if (UserManager.getInstance().getUser2() != null) {
			landlord = ValueUtil.parseInteger(UserManager.getInstance().getUser2().getIs_landlord()) == 1;
		}
		if (!landlord) {
			if (rentType == 2 && identify == 5) {
				genderOtherButton.setOnClickListener(this);
				genderMaleButton.setOnClickListener(this);
				genderFemaleButton.setOnClickListener(this);

				marriage1Button.setOnClickListener(this);
				marriage2Button.setOnClickListener(this);
				marriage3Button.setOnClickListener(this);
				marriage4Button.setOnClickListener(this);
			}
		}

		normalTypeButton.setOnClickListener(this);
		apartmentTypeButton.setOnClickListener(this);
		businessTypeButton.setOnClickListener(this);
		villaTypeButton.setOnClickListener(this);

		maopifangButton.setOnClickListener(this);
		jiandanButton.setOnClickListener(this);
		jingzhuangButton.setOnClickListener(this);
		haohuaButton.setOnClickListener(this);

		faceEastButton.setOnClickListener(this);
		faceSouthButton.setOnClickListener(this);
		faceWestButton.setOnClickListener(this);
		faceNorthButton.setOnClickListener(this);

		faceSoutheastButton.setOnClickListener(this);
		faceSouthwestButton.setOnClickListener(this);
		faceNortheastButton.setOnClickListener(this);
		faceNorthwestButton.setOnClickListener(this);

		okButton.setOnClickListener(this);
	}

	/**
	 * Dispatches registered clicks by view id. The codes used here (gender 1 to 3, marriage 1 to
	 * 4, build type 1 to 4, decoration 1, 4, 8, 16) and the orientation strings are the same
	 * values saveHouseDetail writes and fillFromDetail reads back.
	 */
	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.genderOther:
			this.setGenderSelection(1);
			break;
		case R.id.genderMale:
			this.setGenderSelection(2);
			break;
		case R.id.genderFemale:
			this.setGenderSelection(3);
			break;
		case R.id.btnMarriage1:
			this.setMarriageSelection(1);
			break;
		case R.id.btnMarriage2:
			this.setMarriageSelection(2);
			break;
		case R.id.btnMarriage3:
			this.setMarriageSelection(3);
			break;
		case R.id.btnMarriage4:
			this.setMarriageSelection(4);
			break;
		case R.id.btnOK:
			saveHouseDetail();
			break;

		case R.id.btnMaopifang:
			this.setDecorateSelection(1);
			break;
		case R.id.btnJiandan:
			this.setDecorateSelection(4);
			break;
		case R.id.btnJingzhuang:
			this.setDecorateSelection(8);
			break;
		case R.id.btnHaohua:
			this.setDecorateSelection(16);
			break;

		case R.id.btnHouseTypeNormal:
			this.setBuildTypeSelection(1);
			break;
		case R.id.btnHouseTypeApartment:
			this.setBuildTypeSelection(2);
			break;
		case R.id.btnHouseTypeBusiness:
			this.setBuildTypeSelection(3);
			break;
		case R.id.btnHouseTypeVilla:
			this.setBuildTypeSelection(4);
			break;

		case R.id.btnHouseFaceE:
			this.setOrientationSelection("东");
			break;
		case R.id.btnHouseFaceS:
			this.setOrientationSelection("南");
			break;
		case R.id.btnHouseFaceW:
			this.setOrientationSelection("西");
			break;
		case R.id.btnHouseFaceN:
			this.setOrientationSelection("北");
			break;

		case R.id.btnHouseFaceES:
			this.setOrientationSelection("东南");
			break;
		case R.id.btnHouseFaceWS:
			this.setOrientationSelection("西南");
			break;
		case R.id.btnHouseFaceEN:
			this.setOrientationSelection("东北");
			break;
		case R.id.btnHouseFaceWN:
			this.setOrientationSelection("西北");
			break;
		// Started with startActivity, so nothing comes back to this screen from it.
		case R.id.editUserInformation:
			startActivity(new Intent(this, UserInformationActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Depends on the lists from checkInitData and the adapters from bindListeners. It marks each
	 * checked model as checked in its grid so later clicks flip from the right state. It then
	 * hands the lists to the adapters, and loadHouseDetail fills the rest of the form.
	 */
	@Override
	protected void loadExtras() {
		// Only checked items are set; the other positions keep the grid's unchecked default.
		for (int i = 0, cnt = furnitureConfigs.size(); i < cnt; i++) {
			if (furnitureConfigs.get(i).configChecked) {
				furnitureGrid.setItemChecked(i, true);
			}
		}

		for (int i = 0, cnt = applianceConfigs.size(); i < cnt; i++) {
			if (applianceConfigs.get(i).configChecked) {
				applianceGrid.setItemChecked(i, true);
			}
		}

		for (int i = 0, cnt = moreConfigs.size(); i < cnt; i++) {
			if (moreConfigs.get(i).configChecked) {
				moreGrid.setItemChecked(i, true);
			}
		}

		for (int i = 0, cnt = costConfigs.size(); i < cnt; i++) {
			if (costConfigs.get(i).configChecked) {
				costGrid.setItemChecked(i, true);
			}
		}

		furnitureAdapter.setItems(furnitureConfigs);
		applianceAdapter.setItems(applianceConfigs);
		moreAdapter.setItems(moreConfigs);
		costAdapter.setItems(costConfigs);

		loadHouseDetail();
	}

	@Override
	protected void onBusEvent(ApiResult arg0) {

	}

	@Override
	protected void onPageLeave() {

	}

	@Override
	protected void onPageResume() {

	}

	@Override
	protected void onPageStop() {

	}

	@Override
	protected void onPageVisible() {

	}

	@Override
	protected void releaseResources() {

	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/**
	 * True when every bit of the mask is set in source, with null counted as 0; for example source
	 * 5 (binary 101) gives true for bit 4 and false for bit 2.
	 */
	private boolean hasFlag(Integer source, int bit) {
		return ((source == null ? 0 : source) & bit) == bit;
	}

	/**
	 * ORs bit into source, with null counted as 0; for example addFlag(3, 8) returns 11.
	 */
	private Integer addFlag(Integer source, int bit) {
		Integer r = source == null ? 0 : source;
		return r | bit;
	}

	/**
	 * Renter-info views exist only when the renter stub was inflated in initData, and are null
	 * otherwise.
	 */
	private ViewStub topViewStub;
	private View editUserInfoView;
	private Button genderOtherButton, genderMaleButton, genderFemaleButton;
	private Button marriage1Button, marriage2Button, marriage3Button, marriage4Button;

	private EditText renterNoteEdit;

	/**
	 * Clears the three gender buttons, then selects the one for code 1, 2 or 3; any other code
	 * leaves all cleared, which getGenderSelection reads as 0. Nothing happens when the stub was
	 * not inflated, and genderOtherButton alone is tested because the three are assigned together.
	 */
	private void setGenderSelection(int gender) {
		if (genderOtherButton != null) {
			genderOtherButton.setSelected(false);
			genderMaleButton.setSelected(false);
			genderFemaleButton.setSelected(false);

			switch (gender) {
			case 1:
				genderOtherButton.setSelected(true);
				break;
			case 2:
				genderMaleButton.setSelected(true);
				break;
			case 3:
				genderFemaleButton.setSelected(true);
				break;
			}
		}
	}

	/**
	 * Returns the code of the first selected button in fixed order, or 0 when none is selected or
	 * the views do not exist; 0 is then saved as renter_sex.
	 */
	private int getGenderSelection() {
		int gender = 0;

		if (genderOtherButton != null) {
			if (genderOtherButton.isSelected())
				gender = 1;
			else if (genderMaleButton.isSelected())
				gender = 2;
			else if (genderFemaleButton.isSelected())
				gender = 3;
		}
		return gender;
	}

	/**
	 * Clears all four buttons first, so the isSelected test on the chosen one is always false and
	 * it always ends up selected. Codes outside 1 to 4 leave none selected.
	 */
	private void setMarriageSelection(int marriage) {
		if (marriage1Button != null) {
			marriage1Button.setSelected(false);
			marriage2Button.setSelected(false);
			marriage3Button.setSelected(false);
			marriage4Button.setSelected(false);

			switch (marriage) {
			case 1:
				marriage1Button.setSelected(marriage1Button.isSelected() ? false : true);
				break;
			case 2:
				marriage2Button.setSelected(marriage2Button.isSelected() ? false : true);
				break;
			case 3:
				marriage3Button.setSelected(marriage3Button.isSelected() ? false : true);
				break;
			case 4:
				marriage4Button.setSelected(marriage4Button.isSelected() ? false : true);
				break;
			}
		}
	}

	/**
	 * Returns the code 1 to 4 of the first selected marriage button, or 0 when none is selected or
	 * the stub was not inflated.
	 */
	private int getMarriageSelection() {
		int marriage = 0;

		if (marriage1Button != null) {
			if (marriage1Button.isSelected())
				marriage = 1;
			else if (marriage2Button.isSelected())
				marriage = 2;
			else if (marriage3Button.isSelected())
				marriage = 3;
			else if (marriage4Button.isSelected())
				marriage = 4;
		}
		return marriage;
	}

	/**
	 * Stores the code even when it is outside 1 to 4; then no button is highlighted, but the raw
	 * value is still saved.
	 */
	private void setBuildTypeSelection(int buildType) {
		this.buildType = buildType;

		normalTypeButton.setSelected(false);
		apartmentTypeButton.setSelected(false);
		businessTypeButton.setSelected(false);
		villaTypeButton.setSelected(false);

		switch (buildType) {
		case 1:
			normalTypeButton.setSelected(true);
			break;
		case 2:
			apartmentTypeButton.setSelected(true);
			break;
		case 3:
			businessTypeButton.setSelected(true);
			break;
		case 4:
			villaTypeButton.setSelected(true);
			break;
		}
	}

	/**
	 * The codes are 1, 4, 8 and 16, not consecutive; any other value, for example 2, is stored but
	 * highlights nothing.
	 */
	private void setDecorateSelection(int decorate) {
		this.decorate = decorate;

		maopifangButton.setSelected(false);
		jiandanButton.setSelected(false);
		jingzhuangButton.setSelected(false);
		haohuaButton.setSelected(false);

		switch (decorate) {
		case 1:
			maopifangButton.setSelected(true);
			break;
		case 4:
			jiandanButton.setSelected(true);
			break;
		case 8:
			jingzhuangButton.setSelected(true);
			break;
		case 16:
			haohuaButton.setSelected(true);
			break;
		}
	}

	/**
	 * Stores the string before clearing all eight buttons. A null or empty value ends with nothing
	 * highlighted; otherwise the exact string picks one button. equalsIgnoreCase acts as plain
	 * equality here because these characters have no case.
	 */
	private void setOrientationSelection(String orientation) {
		this.orientation = orientation;

		faceEastButton.setSelected(false);
		faceSouthButton.setSelected(false);
		faceWestButton.setSelected(false);
		faceNorthButton.setSelected(false);

		faceSoutheastButton.setSelected(false);
		faceSouthwestButton.setSelected(false);
		faceNortheastButton.setSelected(false);
		faceNorthwestButton.setSelected(false);

		if (TextUtils.isEmpty(orientation))
			return;

		if ("东".equalsIgnoreCase(orientation)) {
			faceEastButton.setSelected(true);
		} else if ("南".equalsIgnoreCase(orientation)) {
			faceSouthButton.setSelected(true);
		} else if ("西".equalsIgnoreCase(orientation)) {
			faceWestButton.setSelected(true);
		} else if ("北".equalsIgnoreCase(orientation)) {
			faceNorthButton.setSelected(true);
		} else if ("东南".equalsIgnoreCase(orientation)) {
			faceSoutheastButton.setSelected(true);
		} else if ("西南".equalsIgnoreCase(orientation)) {
			faceSouthwestButton.setSelected(true);
		} else if ("东北".equalsIgnoreCase(orientation)) {
			faceNortheastButton.setSelected(true);
		} else if ("西北".equalsIgnoreCase(orientation)) {
			faceNorthwestButton.setSelected(true);
		}
	}

	/**
	 * Starts from the stored detail for tid, or a new one, so fields this screen does not show
	 * keep their values, and overwrites the fields the screen owns. It sends the detail with
	 * saveHouseInformation, passing 4 for landlords and 3 otherwise. On success changed is
	 * cleared, the detail is written to DBHelper and the screen finishes. On failure the loading
	 * view is dismissed and the message shown, leaving the form open.
	 */
	private void saveHouseDetail() {
		int flag1 = 0;

		boolean landlord = false;
		if (UserManager.getInstance().getUser2() != null) {
			landlord = ValueUtil.parseInteger(UserManager.getInstance().getUser2().getIs_landlord()) == 1;
		}

		if (!landlord) {
			if (rentType == 2 && identify == 5) {
				// 角色信息
			}
		}

		PublishHouseDetail detail = DBHelper.getInstance().getPublishHouseDetail(tid);
		if (detail == null) {
			detail = new PublishHouseDetail(tid);
		}

		// Furniture and appliance items map by list index to *_num fields as 1 or 0, so these
		// indexes must match the order built in buildConfigLists.
		detail.setBed_num(furnitureConfigs.get(0).configChecked ? 1 : 0);
		detail.setWardrobe_num(furnitureConfigs.get(1).configChecked ? 1 : 0);
		detail.setSofa_num(furnitureConfigs.get(2).configChecked ? 1 : 0);
		detail.setBooktable_num(furnitureConfigs.get(3).configChecked ? 1 : 0);
		detail.setDiningtable_num(furnitureConfigs.get(4).configChecked ? 1 : 0);
		detail.setChair_num(furnitureConfigs.get(5).configChecked ? 1 : 0);

		detail.setWashing_num(applianceConfigs.get(0).configChecked ? 1 : 0);
		detail.setRefrigerator_num(applianceConfigs.get(1).configChecked ? 1 : 0);
		detail.setTv_num(applianceConfigs.get(2).configChecked ? 1 : 0);
		detail.setAirconditioning_num(applianceConfigs.get(3).configChecked ? 1 : 0);

		// equipment is a bitmask built from the more list: heater 0x10, wifi 0x40, range hood
		// 0x80, gas stove 0x100, microwave 0x8. Each item also sets its own 0 or 1 field. For
		// example, heater and wifi checked give 0x10 | 0x40 = 0x50.
		flag1 = 0;
		if (moreConfigs.get(0).configChecked) {
			detail.setWmater_heater(1);
			flag1 = 0x10;
		} else {
			detail.setWmater_heater(0);
		}
		if (moreConfigs.get(1).configChecked) {
			detail.setWifi(1);
			flag1 |= 0x40;
		} else {
			detail.setWifi(0);
		}
		if (moreConfigs.get(2).configChecked) {
			detail.setRange_hood(1);
			flag1 |= 0x80;
		} else {
			detail.setRange_hood(0);
		}
		if (moreConfigs.get(3).configChecked) {
			detail.setGas_stove(1);
			flag1 |= 0x100;
		} else {
			detail.setGas_stove(0);
		}
		// 微波炉在列表第 6 项
		if (moreConfigs.get(5).configChecked) {
			detail.setMicrowave(1);
			flag1 |= 0x8;
		} else {
			detail.setMicrowave(0);
		}
		detail.setEquipment(flag1);

		// The cupboard item is kept out of equipment and goes into the separate furniture mask, so
		// that value is either 0 or 0x200.
		flag1 = 0;
		// 橱柜在列表第 5 项
		if (moreConfigs.get(4).configChecked) {
			detail.setCupboard(1);
			flag1 = 0x200;
		} else {
			detail.setCupboard(0);
		}
		detail.setFurniture(flag1);

		// landlord_supply uses the same bits buildConfigLists tests with hasFlag, with index 4
		// mapped to 32 and index 5 to 16. For example, items 0, 2 and 5 checked give 1, then 5,
		// then 21.
		flag1 = 0;
		if (costConfigs.get(0).configChecked) {
			flag1 = addFlag(0, 1);
		}
		if (costConfigs.get(1).configChecked) {
			flag1 = addFlag(flag1, 2);
		}
		if (costConfigs.get(2).configChecked) {
			flag1 = addFlag(flag1, 4);
		}
		if (costConfigs.get(3).configChecked) {
			flag1 = addFlag(flag1, 8);
		}
		if (costConfigs.get(4).configChecked) {
			flag1 = addFlag(flag1, 32);
		}
		if (costConfigs.get(5).configChecked) {
			flag1 = addFlag(flag1, 16);
		}
		detail.setLandlord_supply(flag1);

		// buildType and decorate are 0 and orientation is null unless chosen or loaded, and they
		// are saved as they are.
		detail.setBuild_type(buildType);
		detail.setDecorate(decorate);

		detail.setOrientation(orientation);
		// With no renter stub both getters give 0. renter_note and the three address fields are
		// set only when their views exist, so otherwise they keep the stored values.
		detail.setRenter_sex(getGenderSelection());
		detail.setRenter_info(getMarriageSelection());
		if (renterNoteEdit != null) {
			detail.setRenter_note(renterNoteEdit.getText().toString());
		}

		detail.setSummary(summaryEdit.getText().toString());

		if (buildingNoEdit != null) {
			detail.setBuilding_no(buildingNoEdit.getText().toString());
		}

		if (unitNoEdit != null) {
			detail.setUnit_no(unitNoEdit.getText().toString());
		}

		if (houseNoEdit != null) {
			detail.setRoom_no(houseNoEdit.getText().toString());
		}

		showLoading("请稍后..", false);

		// A final reference lets the anonymous callback write this same detail to the database.
		final PublishHouseDetail savedDetail = detail;

		PublishHouseManager.getInstance().saveHouseInformation(tid, landlord, landlord ? 4 : 3, savedDetail,
				new PublishHouseManager.HouseInfoCallback() {
					@Override
					public void onSuccess(int result, String message, SavePublishHouseDetailHouseInformationResponseData data) {
						changed = false;
						// The detail is written to DBHelper only in this success callback, after
						// changed is cleared and before the screen finishes.
						DBHelper.getInstance().addPublishHouseDetail(savedDetail);

						dismissLoading();

						finish();
					}

					@Override
					public void onFailure(int status, String message) {
						dismissLoading();

						showTip(message);
					}
				});
	}

	/**
	 * Uses the locally stored detail when there is one. Otherwise it asks PublishHouseManager to
	 * fetch it and, on success, reads it again from DBHelper instead of using the response data.
	 * Both paths set rentType from the room name and parse identify from the detail's identity. 整租
	 * gives 1, 分租, 主卧 and 次卧 give 2, and other names leave rentType as it was. Both paths then
	 * fill the form.
	 */
	private void loadHouseDetail() {
		publishDetail = DBHelper.getInstance().getPublishHouseDetail(tid);

		if (publishDetail == null) {
			PublishHouseManager.getInstance().loadPublishDetail(tid, new PublishHouseManager.PublishDetailCallback() {
				@Override
				public void onSuccess(int result, String message, PublishHouseDetailResponseData data) {
					publishDetail = DBHelper.getInstance().getPublishHouseDetail(tid);

					String type = publishDetail.getRoom_name();
					if ("整租".equals(type)) {
						rentType = 1;
					} else if ("分租".equals(type)) {
						rentType = 2;
					} else if ("主卧".equals(type)) {
						rentType = 2;
					} else if ("次卧".equals(type)) {
						rentType = 2;
					}
					identify = ValueUtil.parseInteger(publishDetail.getIdentity());

					fillFromDetail(publishDetail);
				}

				@Override
				public void onFailure(int status, String message) {
					// On failure publishDetail stays null, so confirmExit skips its field
					// comparisons and relies on changed alone.
					showTip(message);
				}
			});
		} else {
			PublishHouseDetail d = DBHelper.getInstance().getPublishHouseDetail(tid);

			String type = d.getRoom_name();
			if ("整租".equals(type)) {
				rentType = 1;
			} else if ("分租".equals(type)) {
				rentType = 2;
			} else if ("主卧".equals(type)) {
				rentType = 2;
			} else if ("次卧".equals(type)) {
				rentType = 2;
			}
			identify = ValueUtil.parseInteger(d.getIdentity());
			fillFromDetail(d);
		}
	}

	/**
	 * Pushes the detail into the form. A null number, or an empty address or orientation string,
	 * leaves the current selection or text as it is. A non-null summary or renter note is set even
	 * when empty. Does nothing for a null detail.
	 */
	private void fillFromDetail(PublishHouseDetail detail) {
		if (detail != null) {
			Integer tmp = detail.getRenter_sex();
			if (tmp != null)
				setGenderSelection(tmp);

			tmp = detail.getRenter_info();
			if (tmp != null)
				setMarriageSelection(tmp);

			String tmp2 = detail.getRenter_note();
			if (tmp2 != null && renterNoteEdit != null) {
				renterNoteEdit.setText(tmp2);
			}

			tmp = detail.getBuild_type();
			if (tmp != null)
				setBuildTypeSelection(tmp);

			tmp = detail.getDecorate();
			if (tmp != null)
				setDecorateSelection(tmp);

			tmp2 = detail.getOrientation();
			if (!TextUtils.isEmpty(tmp2))
				setOrientationSelection(tmp2);

			tmp2 = detail.getBuilding_no();
			if (!TextUtils.isEmpty(tmp2) && buildingNoEdit != null) {
				buildingNoEdit.setText(tmp2);
			}

			tmp2 = detail.getUnit_no();
			if (!TextUtils.isEmpty(tmp2) && unitNoEdit != null) {
				unitNoEdit.setText(tmp2);
			}

			tmp2 = detail.getRoom_no();
			if (!TextUtils.isEmpty(tmp2) && houseNoEdit != null) {
				houseNoEdit.setText(tmp2);
			}

			tmp2 = detail.getSummary();
			if (tmp2 != null)
				summaryEdit.setText(tmp2);

			// The rebuilt lists replace both the fields and the adapters' lists, so the models now
			// reflect the stored detail and not earlier grid clicks.
			buildConfigLists(detail);
		}
	}

	/**
	 * Builds the four lists in a fixed order that saveHouseDetail reads by index. A null detail
	 * becomes an empty one, which is passed to PublishHouseManager.fillConfigure. Furniture,
	 * appliance and more items take their checked state from getConfigure() through
	 * ValueUtil.isPositive, while cost items test landlord_supply bits directly. Adapters are
	 * updated only when they already exist, because the first call comes from checkInitData,
	 * before bindListeners creates them.
	 */
	private void buildConfigLists(PublishHouseDetail detail) {
		if (detail == null) {
			detail = new PublishHouseDetail();
		}
		if (detail != null) {
			PublishHouseManager.getInstance().fillConfigure(detail);
		}

		HouseConfigureModel c = PublishHouseManager.getInstance().getConfigure();

		furnitureConfigs = new ArrayList<HouseConfigModel>();
		furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_10, "床",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil.isPositive(c.getBed_num())));
		furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_11, "衣柜",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil.isPositive(c.getWardrobe_num())));
		furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_12, "沙发",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil.isPositive(c.getSofa_num())));
		furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_13, "书桌",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil.isPositive(c.getBooktable_num())));
		furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_14, "餐桌",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil.isPositive(c.getDiningtable_num())));
		furnitureConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_15, "椅子",
				R.drawable.checkbox_list_green_selector, 3, ValueUtil.isPositive(c.getChair_num())));

		applianceConfigs = new ArrayList<HouseConfigModel>();
		applianceConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_20, "洗衣机",
				R.drawable.checkbox_list_yellow_selector, 3, ValueUtil.isPositive(c.getWashing_num())));
		applianceConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_21, "电冰箱",
				R.drawable.checkbox_list_yellow_selector, 3, ValueUtil.isPositive(c.getRefrigerator_num())));
		applianceConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_22, "电视",
				R.drawable.checkbox_list_yellow_selector, 3, ValueUtil.isPositive(c.getTv_num())));
		applianceConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_23, "空调",
				R.drawable.checkbox_list_yellow_selector, 3, ValueUtil.isPositive(c.getAirconditioning_num())));

		moreConfigs = new ArrayList<HouseConfigModel>();
		moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_30, "热水器",
				R.drawable.checkbox_list_orange_selector, 3, ValueUtil.isPositive(c.getWmater_heater())));
		moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_31, "无线网",
				R.drawable.checkbox_list_orange_selector, 3, ValueUtil.isPositive(c.getWifi())));
		moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_32, "抽油烟机",
				R.drawable.checkbox_list_orange_selector, 3, ValueUtil.isPositive(c.getRange_hood())));
		moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_33, "燃气灶",
				R.drawable.checkbox_list_orange_selector, 3, ValueUtil.isPositive(c.getGas_stove())));
		moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_34, "橱柜",
				R.drawable.checkbox_list_orange_selector, 3, ValueUtil.isPositive(c.getCupboard())));
		moreConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_config_35, "微波炉",
				R.drawable.checkbox_list_orange_selector, 3, ValueUtil.isPositive(c.getMicrowave())));

		// A null landlord_supply is set to 0 on the passed detail itself, so the caller's object
		// is modified.
		if (detail.getLandlord_supply() == null) {
			detail.setLandlord_supply(0);
		}
		costConfigs = new ArrayList<HouseConfigModel>();
		// Cost bits are 1, 2, 4 and 8 for the first four items, then 32 for item 4 and 16 for item
		// 5, matching saveHouseDetail; for example landlord_supply 40 (32 + 8) checks items 3 and
		// 4.
		costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_10, "物业费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(detail.getLandlord_supply(), 1)));
		costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_11, "卫生费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(detail.getLandlord_supply(), 2)));
		costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_12, "供暖费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(detail.getLandlord_supply(), 4)));
		costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_13, "宽带费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(detail.getLandlord_supply(), 8)));
		costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_14, "车位费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(detail.getLandlord_supply(), 32)));
		costConfigs.add(new HouseConfigModel(R.drawable.ic_publish_house_cost_15, "有线电视费",
				R.drawable.checkbox_list_orange_selector, 3, hasFlag(detail.getLandlord_supply(), 16)));

		if (furnitureAdapter != null)
			furnitureAdapter.setItems(furnitureConfigs);
		if (applianceAdapter != null)
			applianceAdapter.setItems(applianceConfigs);
		if (moreAdapter != null)
			moreAdapter.setItems(moreConfigs);
		if (costAdapter != null)
			costAdapter.setItems(costConfigs);
	}

	/**
	 * Shows a list of HouseConfigModel as icon, title and check image for one grid. It keeps the
	 * list it is given rather than a copy, so the click listeners change configChecked on the
	 * shared models and call setItems to redraw.
	 */
	class FacilityAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<HouseConfigModel> items;

		public FacilityAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.items = new ArrayList<HouseConfigModel>();
		}

		/**
		 * notifyDataSetChanged makes the grid call getView again, which is how the check images
		 * refresh after each click.
		 */
		public void setItems(List<HouseConfigModel> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list shows as an empty grid.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView only when it carries a ViewHolder tag; otherwise it inflates a new
		 * item without a parent and tags it. The check image gets the item's selector drawable and
		 * its selected state from configChecked, so the drawable's states decide which image
		 * shows.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			HouseConfigModel item = items.get(position);
			ViewHolder holder = null;

			if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
				convertView = inflater.inflate(R.layout.layout_item_house_config, null);

				holder = new ViewHolder();
				holder.iconView = (ImageView) convertView.findViewById(R.id.all_icon);
				holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
				holder.checkView = (ImageView) convertView.findViewById(R.id.checkbox_all);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (holder != null && item != null) {
				holder.iconView.setImageResource(item.houseConfigIconResId);
				holder.titleView.setText(item.houseConfigTitle);

				holder.checkView.setImageResource(item.houseConfigCheckResId);
				holder.checkView.setSelected(item.configChecked);
			}
			return convertView;
		}

		/**
		 * Caches the three child views so a reused row skips the findViewById lookups.
		 */
		private final class ViewHolder {
			ImageView iconView;
			TextView titleView;
			ImageView checkView;
		}
	}

	/**
	 * When publishDetail is loaded, marks changed for a non-empty address field or orientation
	 * that differs from the stored value, or a gender code that differs. Clearing a field does not
	 * count as a change. If changed is set, a dialog asks first, and its confirm button sets
	 * result 1 and finishes. Otherwise the activity finishes at once.
	 */
	private void confirmExit() {
		if (publishDetail != null) {
			if (buildingNoEdit != null) {
				String tmp = buildingNoEdit.getText().toString();
				if (!TextUtils.isEmpty(tmp) && !tmp.equals(publishDetail.getBuilding_no())) {
					changed = true;
				}
			}

			if (unitNoEdit != null) {
				String tmp = unitNoEdit.getText().toString();
				if (!TextUtils.isEmpty(tmp) && !tmp.equals(publishDetail.getUnit_no())) {
					changed = true;
				}
			}

			if (houseNoEdit != null) {
				String tmp = houseNoEdit.getText().toString();
				if (!TextUtils.isEmpty(tmp) && !tmp.equals(publishDetail.getRoom_no())) {
					changed = true;
				}
			}

			if (!TextUtils.isEmpty(orientation) && !orientation.equals(publishDetail.getOrientation())) {
				changed = true;
			}

			Integer renterSex = publishDetail.getRenter_sex();
			// A stored null counts as 0. For example, stored 2 with no renter stub gives 0 against
			// 2, so changed is set; stored null with nothing selected gives 0 against 0, so it is
			// not.
			if (getGenderSelection() != (renterSex == null ? 0 : renterSex.intValue())) {
				changed = true;
			}
		}

		if (changed) {
			final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(this);
			confirmDialog.withTitle("提示").withMessage("更改的信息还未保存，确定离开？").withDuration(300).withCancelText("取消").withConfirmText("确定")
					.withEffect(DialogAnimation.Fadein).show();

			// The handlers are attached after show(); cancel only dismisses, so changed stays set
			// and the next exit asks again.
			confirmDialog.setCancelClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmDialog.dismiss();
				}
			});
			confirmDialog.setConfirmClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmDialog.dismiss();
					setResult(1);
					finish();
				}
			});
		} else {
			// Finishes without calling setResult.
			finish();
		}
	}
}
