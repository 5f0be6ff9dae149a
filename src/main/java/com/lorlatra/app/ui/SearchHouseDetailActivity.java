package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.HouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailStatusResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 房源详情: loads the house named by the "tid" extra and shows it, with favourite, calling the
 * landlord and booking a viewing, and the screens for the images, configuration, landlord, rooms
 * and surroundings. "editmode"/"previewmode" (the landlord's own house) hide the tenant actions;
 * the configuration opens only in edit mode.
 */
public class SearchHouseDetailActivity extends DetailBaseActivity implements
        HouseDataManager.HouseDetailCallback, HouseDataManager.SimpleResultCallback,
        HouseDataManager.PhoneCallCallback, HouseDataManager.OrderCallback {

    /**
     * These two request codes must differ, so onActivityResult can tell a booking result from a
     * sign-in result.
     */
    private static final int REQUEST_BOOK = 1;
    private static final int REQUEST_SIGN_IN = 2;

    private String tid;
    private boolean editMode;
    private HouseDetailModel houseDetail;

    private TextView titleView;
    private ImageView coverImage;
    private TextView detailTitle, priceText, layoutText, areaText, addressText, communityText,
            configText, landlordText, roomsText;
    private Button favButton, callButton, bookButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once the base has built its toast settings, as a failure may come back at once.
        // The house is shown to a signed-in user only: a signed-out one signs in first.
        if (UserManager.getInstance().isLoggedIn()) {
            loadDetail();
        } else {
            startActivityForResult(new Intent(this, VerifyPhoneFirstActivity.class), REQUEST_SIGN_IN);
        }
    }

    @Override
    protected void initBody() {
        coverImage = (ImageView) findViewById(R.id.img_house_cover);
        detailTitle = (TextView) findViewById(R.id.txt_detail_title);
        priceText = (TextView) findViewById(R.id.txt_detail_price);
        layoutText = (TextView) findViewById(R.id.txt_detail_layout);
        areaText = (TextView) findViewById(R.id.txt_detail_area);
        addressText = (TextView) findViewById(R.id.txt_detail_address);
        communityText = (TextView) findViewById(R.id.txt_detail_community);
        configText = (TextView) findViewById(R.id.txt_detail_config);
        landlordText = (TextView) findViewById(R.id.txt_detail_landlord);
        roomsText = (TextView) findViewById(R.id.txt_detail_rooms);
        favButton = (Button) findViewById(R.id.btn_detail_fav);
        callButton = (Button) findViewById(R.id.btn_detail_call);
        bookButton = (Button) findViewById(R.id.btn_detail_book);
    }

    @Override
    protected void setupNavBar() {
        titleView = (TextView) findViewById(R.id.navibar_title);
        // The bar starts clear over the cover image, without its title.
        titleView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setupContent() {
        tid = getIntent().getStringExtra("tid");
        editMode = getIntent().getBooleanExtra("editmode", false);
        // Only editmode is kept. Preview hides the actions but leaves the configuration closed.
        if (editMode || getIntent().getBooleanExtra("previewmode", false)) {
            findViewById(R.id.layout_detail_actions).setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupListeners() {
        coverImage.setOnClickListener(this);
        addressText.setOnClickListener(this);
        configText.setOnClickListener(this);
        landlordText.setOnClickListener(this);
        roomsText.setOnClickListener(this);
        favButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);
    }

    /**
     * Called by TitleBarBuilder while scrolling: the title shows only once the bar is opaque.
     */
    public void updateTitleBar(boolean atTop) {
        titleView.setVisibility(atTop ? View.INVISIBLE : View.VISIBLE);
    }

    private void loadDetail() {
        showLoading("加载中", true);
        // The loading dialog is dismissed by onSuccess or onFailure5, whichever arrives.
        HouseDataManager.getInstance().fetchHouseDetail(tid, UserManager.getInstance().getUserId(), this);
    }

    /**
     * This needs houseDetail set. It is called only after onSuccess has stored a non-null house.
     */
    private void showDetail() {
        String title = ValueUtil.nullToEmpty(houseDetail.getLocal_name()) + " "
                + ValueUtil.nullToEmpty(houseDetail.getCommunity_name());
        detailTitle.setText(title);
        // The nav bar gets the same title, but it shows only once updateTitleBar reports the page
        // scrolled off the top.
        titleView.setText(title);
        Picasso.with(this).load(FileUrlHelper.getFileUrl(context, houseDetail.getImg()))
                .placeholder(R.drawable.default_img_bg).into(coverImage);
        priceText.setText(ValueUtil.nullToEmpty(houseDetail.getMoney()) + "元/月");
        layoutText.setText("户型：" + ValueUtil.nullToEmpty(houseDetail.getBedroom()));
        areaText.setText("面积：" + ValueUtil.parseInteger(houseDetail.getSquare()) + "㎡");
        addressText.setText("地址：" + ValueUtil.nullToEmpty(houseDetail.getCommunity_address()));
        communityText.setText("小区：" + ValueUtil.nullToEmpty(houseDetail.getCommunity_name()));
        configText.setText("配置：" + ValueUtil.nullToEmpty(houseDetail.getHouse_config()));
        landlordText.setText("房东：" + ValueUtil.nullToEmpty(houseDetail.getUser_nickname())
                + " (" + HouseDataManager.getLandlordTypeName(houseDetail.getIdentity()) + ")");
        showFavorite();
    }

    private boolean isFavorite() {
        // Only "1" counts as favourite. Any other value, null included, shows the house as not
        // favourite.
        return "1".equals(houseDetail.getIs_fav());
    }

    private void showFavorite() {
        favButton.setSelected(isFavorite());
        favButton.setText(isFavorite() ? "已收藏" : "收藏");
    }

    @Override
    public void onClickEvent(View v) {
        // Nothing to act on before the house has loaded.
        if (houseDetail == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.img_house_cover:
                // The first image is the house's own, then its image list (DetailImageActivity
                // captions them in that order).
                ArrayList<String> images = new ArrayList<String>();
                images.add(FileUrlHelper.getFileUrl(context, houseDetail.getImg()));
                for (ImageModel image : houseDetail.getImgList()) {
                    images.add(FileUrlHelper.getFileUrl(context, image.getImg()));
                }
                intent = new Intent(this, DetailImageActivity.class);
                intent.putStringArrayListExtra("images", images);
                intent.putExtra("tid", tid);
                startActivity(intent);
                break;
            case R.id.txt_detail_address:
                intent = new Intent(this, AroundHousesActivity.class);
                intent.putExtra("lat", houseDetail.getLat());
                intent.putExtra("lng", houseDetail.getLon());
                intent.putExtra("title", houseDetail.getCommunity_name());
                startActivity(intent);
                break;
            case R.id.txt_detail_config:
                if (editMode) {
                    openConfig();
                }
                break;
            case R.id.txt_detail_landlord:
                intent = new Intent(this, LandlordProfileActivity.class);
                intent.putExtra("uid", houseDetail.getUid());
                intent.putExtra("username", houseDetail.getUser_nickname());
                intent.putExtra("userpic", houseDetail.getUser_img());
                intent.putExtra("identify", houseDetail.getIdentity());
                intent.putExtra("houseid", tid);
                intent.putExtra("phonenumber", houseDetail.getOwner_mobile());
                startActivity(intent);
                break;
            case R.id.txt_detail_rooms:
                intent = new Intent(this, SingleRoomActivity.class);
                intent.putExtra("house_id", tid);
                startActivity(intent);
                break;
            case R.id.btn_detail_fav:
                showLoading("请稍候", true);
                // The request is chosen from the current flag: a favourite is cancelled, anything
                // else is favourited. The reply comes to onSuccess2 or the three-argument
                // onFailure.
                HouseDataManager.getInstance().favoriteHouse(UserManager.getInstance().getUserId(), tid,
                        isFavorite() ? TorchRemoteService.FavoriteType.FavoriteTypeCancel
                                : TorchRemoteService.FavoriteType.FavoriteTypeFavorite, true, this);
                break;
            case R.id.btn_detail_call:
                // With no owner number, no request is sent and no loading is shown.
                if (TextUtils.isEmpty(houseDetail.getOwner_mobile())) {
                    showToast("房东暂时不想接听电话");
                } else {
                    showLoading("请稍候", true);
                    HouseDataManager.getInstance().callHouseOwner(houseDetail.getOwner_mobile(),
                            houseDetail.getUid(), tid, this);
                }
                break;
            case R.id.btn_detail_book:
                showLoading("请稍候", true);
                // The reply comes to the int-orderId onSuccess or to onFailure4.
                HouseDataManager.getInstance().fetchTorchBespeakOrder(tid, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Signed in, the house shows; backing out of the sign-in closes the detail.
        if (requestCode == REQUEST_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                loadDetail();
            } else {
                finish();
            }
        }
        // ConventPromptActivity hands back another house to look at.
        if (requestCode == REQUEST_BOOK && resultCode == RESULT_OK && data != null) {
            // The tid is replaced before reloading, so the fetch and later clicks use the new
            // house. The old houseDetail stays shown until the new one arrives.
            tid = data.getStringExtra("tid");
            loadDetail();
        }
    }

    /**
     * The configuration editor and the screens after it (property card, publishing detail) act on
     * PublishHouseManager's house: this one is loaded into it first, its tid and then its draft, as
     * PublishHouseDetailActivity loads it.
     */
    private void openConfig() {
        showLoading("加载中", true);
        // The loading dialog stays up across both requests. Whichever callback ends the chain
        // dismisses it.
        PublishHouseManager.getInstance().loadPublishStatus(tid, 0, new PublishHouseManager.PublishStatusCallback() {
            @Override
            public void onSuccess(int status, String msg, PublishHouseDetailStatusResponseData resp) {
                PublishHouseManager.getInstance().markNeedRefresh();
                PublishHouseManager.getInstance().loadPublishDetail(tid, new PublishHouseManager.PublishDetailCallback() {
                    @Override
                    public void onSuccess(int status, String msg, PublishHouseDetailResponseData resp) {
                        dismissLoading();
                        Intent intent = new Intent(SearchHouseDetailActivity.this, HouseConfigActivity.class);
                        intent.putExtra("tid", tid);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        dismissLoading();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onFailure(int status, String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    // House detail
    @Override
    public void onSuccess(int statusCode, String message, HouseDetailResponseData data, String tag) {
        dismissLoading();
        // A reply without a house only toasts. houseDetail keeps its previous value, which is null
        // on the first load, so clicks stay ignored.
        if (data.getData() == null) {
            showToast(message);
            return;
        }
        houseDetail = data.getData();
        showDetail();
    }

    @Override
    public void onFailure5(int statusCode, String message) {
        dismissLoading();
        showToast(message);
    }

    // Favourite: the manager has already set the cached house's flag
    @Override
    public void onSuccess2(int statusCode, String message, String tag) {
        dismissLoading();
        // showFavorite reads is_fav again, so the button flips without refetching the house.
        showFavorite();
    }

    @Override
    public void onFailure(int statusCode, String message, String tag) {
        dismissLoading();
        showToast(message);
    }

    // Calling the landlord: the backend gives the number to dial
    @Override
    public void onSuccess(int statusCode, String message, String serverPhone) {
        dismissLoading();
        // ACTION_DIAL only fills in the dialer. The person places the call, so no call permission
        // is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serverPhone)));
    }

    @Override
    public void onFailure(int statusCode, String message) {
        dismissLoading();
        showToast(message);
    }

    // Booking a viewing
    @Override
    public void onSuccess(int statusCode, String message, int orderId) {
        dismissLoading();
        Intent intent = new Intent(this, ConventPromptActivity.class);
        intent.putExtra("tid", tid);
        // This is started for a result so ConventPromptActivity can hand back another tid.
        startActivityForResult(intent, REQUEST_BOOK);
    }

    @Override
    public void onFailure4(int statusCode, String message) {
        dismissLoading();
        showToast(message);
    }
}
