/*
 * Drives the screen where a house listing is completed before it is published: a list of sections
 * with completion marks, a photo pager and a publish button, all keyed by the listing id tid. On
 * each resume, and on push messages of type 39 or 40, loadHouseDetail fetches the completion
 * status from PublishHouseManager and reads the local detail from DBHelper. That detail sets
 * rentType, careerTenant and identify, and updateHouseItems rebuilds the rows and the photo area
 * from them. Row clicks open the matching editor screen. Publishing checks the completion flags in
 * a fixed order, may show a notice dialog, then calls HouseDataManager and moves to the finish
 * screen. The message observer is added in checkInitData and removed in releaseResources.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.database.PublishHouseDetailStatus;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.receiver.MessageObservable;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailStatusResponseData;
import com.lorlatra.app.service.model.PublishHouseFinishResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Implements Observer so that MessageObservable can push raw message strings into update while the
 * screen is alive.
 */
public class PublishHouseDetailActivity extends ABaseActivity implements Observer {
    private boolean goHome = false;
    /**
     * Listing id, taken from the tid extra or else from PublishHouseManager; a non-empty value is
     * what keeps the screen open, and it is passed to every editor, the preview and the publish
     * call.
     */
    private String tid;
    private ListView listView;
    private Button publishButton;
    private ImageButton addEditPhotoButton;
    /**
     * Starts at 1 and is replaced after the local detail loads: the stored rent type if it is 1 or
     * 2, otherwise a value derived from the room name.
     */
    private int rentType = 1;
    private RecyclingPagerAdapter pagerAdapter;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    /**
     * The same list instance is handed to HouseItemAdapter, so updateHouseItems clears and refills
     * it in place and the adapter only needs notifyDataSetChanged, not a new instance.
     */
    private List<HouseItem> items = new ArrayList<HouseItem>();
    /**
     * Replaced by reference in updateHouseItems with the status's image list and may become null,
     * which the pager shows as one placeholder page.
     */
    private List<ImageModel> images = new ArrayList<ImageModel>();
    private TextView noticeText;
    private int step = 0;
    /**
     * Comes from the identify extra (default 1), then from the local detail's identity passed
     * through ValueUtil.nullToZero; it is forwarded to the editor screens.
     */
    private int identify;
    private int isAgain;
    /**
     * When 1, a qualification row is inserted at index 1, the click positions shift by one and the
     * photo notice text changes; set from the local detail.
     */
    private int careerTenant = 0;
    private HouseItemAdapter adapter;
    private boolean back;
    private boolean newAdd;
    /**
     * Stays true until a status response of type 1 with data arrives; while true every reload
     * shows the loading dialog.
     */
    private boolean firstLoad = true;
    /**
     * Null until the first good status response; while null, tryPublish does nothing and
     * confirmExit leaves without asking.
     */
    private PublishHouseDetailStatus detailStatus;
    private PublishHouseDetail publishDetail;

    /**
     * Maps a row position to an editor screen, so it must follow the row order built in
     * updateHouseItems: with careerTenant 1 the rows are info, qualification, rent, more;
     * otherwise info, rent, more. For example position 1 opens the rent editor when careerTenant
     * is 0 but the qualification editor when it is 1.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            Intent intent = null;
            if (careerTenant == 1) {
                if (arg2 == 0) {
                    intent = new Intent(PublishHouseDetailActivity.this,
                            PublishHouseEditHouseInformationActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identify);
                } else if (arg2 == 1) {
                    intent = new Intent(PublishHouseDetailActivity.this, PublishHouseEditQualificationActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identify);
                } else if (arg2 == 2) {
                    intent = new Intent(PublishHouseDetailActivity.this, PublishHouseEditRentInformationActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identify);
                } else if (arg2 == 3) {
                    // This facilities intent receives no rentType or identify extras; only tid is
                    // added further down.
                    intent = new Intent(PublishHouseDetailActivity.this,
                            PublishHouseEditFamilyFacilitiesActivity.class);
                }
            } else {
                if (arg2 == 0) {
                    intent = new Intent(PublishHouseDetailActivity.this,
                            PublishHouseEditHouseInformationActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identify);

                } else if (arg2 == 1) {
                    intent = new Intent(PublishHouseDetailActivity.this, PublishHouseEditRentInformationActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identify);

                } else if (arg2 == 2) {
                    intent = new Intent(PublishHouseDetailActivity.this,
                            PublishHouseEditFamilyFacilitiesActivity.class);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("identify", identify);

                }
            }
            // A position with no mapping leaves intent null, so the click is ignored.
            if (intent != null) {
                intent.putExtra("tid", tid);
                startActivity(intent);
            }
        }

    };
    private Handler handler = new Handler();

    @Override
    protected boolean checkInitData() {
        // The result means quit, and it stays true unless a non-empty tid is found in the extras
        // or in PublishHouseManager.
        boolean quit = true;

        Intent intent = getIntent();
        if (intent != null) {
            String intentTid = intent.getStringExtra("tid");
            // The other extras are read only when the intent carries a non-empty tid; otherwise
            // those fields keep their declared defaults.
            if (!TextUtils.isEmpty(intentTid)) {
                tid = intentTid;
                rentType = intent.getIntExtra("rentType", 1);
                identify = intent.getIntExtra("identify", 1);
                isAgain = intent.getIntExtra("is_again", 0);
                back = intent.getBooleanExtra("back", false);
                newAdd = intent.getBooleanExtra("new_add", false);
            }
        }
        // Falls back to the tid held by PublishHouseManager when the intent gave none.
        if (tid == null) {
            tid = PublishHouseManager.getInstance().getTid();
        }
        if (!TextUtils.isEmpty(tid)) {
            // The observer is added only when the screen will stay open; releaseResources removes
            // it.
            MessageObservable.getInstance().addObserver(this);
            quit = false;
        }
        return quit;
    }

    @Override
    protected int getLayoutId(View contentView) {
        return R.layout.activity_publish_house_detail;
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    protected String getTitleText() {
        // The right button is set up as a side effect of supplying the title.
        setRightButton("预览", 0, 0);
        return "完善房屋信息";
    }

    @Override
    protected boolean shouldInterceptLeftClick() {
        // The left button goes through the same exit path as the back key.
        handleBack();
        return true;
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Back always goes through handleBack, which either asks for confirmation or leaves for
        // the listing list.
        handleBack();
        return true;
    }

    @Override
    protected boolean shouldInterceptRightClick() {
        openPreview();
        return false;
    }

    @Override
    protected void initData() {
        listView = (ListView) findViewById(R.id.listView);
        publishButton = (Button) findViewById(R.id.btnPublish);
        addEditPhotoButton = (ImageButton) findViewById(R.id.btn_add_edit_photo);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        noticeText = (TextView) findViewById(R.id.textViewAddPhotoNotice);
    }

    @Override
    protected void bindListeners() {
        publishButton.setOnClickListener(this);
        addEditPhotoButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        int vid = v.getId();
        if (vid == R.id.btnPublish) {
            tryPublish(1);
            this.recordEvent("addpto_button");
        } else if (vid == R.id.btn_add_edit_photo) {
            startActivity(new Intent(this, UploadHouseImageActivity.class));
            this.recordEvent("addpto_button");
        }
    }

    @Override
    protected void loadExtras() {
        // Sets up the list and the pager, then calls updateHouseItems with all flags 0, no images
        // and step 5, so placeholder rows and one placeholder page show before any network data.
        // That call must come after pagerAdapter is created, because updateHouseItems notifies it.
        this.recordEvent("hsdetail_page");
        inflater = LayoutInflater.from(this);
        adapter = new HouseItemAdapter(this, items, R.layout.layout_item_publish_house_detail_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        Intent intent = getIntent();
        if (intent != null) {
            goHome = intent.getBooleanExtra("go_home", false);
        }
        // One page per image, or a single placeholder page when the list is null or empty.
        pagerAdapter = new RecyclingPagerAdapter() {
            @Override
            public View a(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.view_pager_publish_house, null);
                }

                ImageView iamgeView = (ImageView) convertView.findViewById(R.id.main_page_image);
                // With no images the single page returned by getCount shows the placeholder
                // drawable.
                if (images == null || images.size() < 1 || position > images.size()) {
                    iamgeView.setImageResource(R.drawable.bg_publish_house_detail_image);
                } else {
                    ImageModel imageModel = images.get(position);
                    // The stored image path is turned into a URL by FileUrlHelper and loaded by
                    // Picasso without the fade-in.
                    String url = FileUrlHelper.getFileUrl(context, imageModel.getImg());
                    Picasso.with(PublishHouseDetailActivity.this).load(url).noFade().into(iamgeView);
                }
                return convertView;
            }

            @Override
            public int getCount() {
                if (images == null || images.size() < 1) {
                    return 1;
                }
                return images.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes ViewPager drop and rebuild every page on
                // notifyDataSetChanged, so a new image list is redrawn instead of showing stale
                // pages.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        updateHouseItems(0, 0, 0, 0, null, 5);
    }

    @Override
    protected void onBusEvent(ApiResult event) {

    }

    @Override
    protected void onPageResume() {
        // Reloads on every resume so changes made in the editor screens show on return; the
        // loading dialog appears only until the first status arrives.
        loadHouseDetail(firstLoad);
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
        MessageObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        try {
            String mssage = (String) data;
            JSONObject respJson = new JSONObject(mssage);
            if (!respJson.isNull("t")) {
                Integer t = respJson.optInt("t");
                if (ValueUtil.nullToZero(t) == 39 || ValueUtil.nullToZero(t) == 40) {
                    loadHouseDetail(firstLoad);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks run in order: house info, qualification (only when the local detail says career
     * tenant 1), rent info, photos; the first one missing shows a tip and stops. For example
     * info_over 1 and rent_over 0 gives the rent tip even if photos are missing too. When all are
     * done, a new listing publishes at once, while an existing one first shows a notice.
     */
    public void tryPublish(final int isPublish) {
        if (detailStatus == null) {
            return;
        }
        if (ValueUtil.nullToZero(detailStatus.getInfo_over()) == 0) {
            showTip("房屋信息未填写");
        } else if (publishDetail != null && ValueUtil.nullToZero(publishDetail.getCareer_tenant()) == 1
                && ValueUtil.nullToZero(detailStatus.getCertify_over()) == 0) {
            showTip("资质信息未填写");
        } else if (ValueUtil.nullToZero(detailStatus.getRent_over()) == 0) {
            showTip("出租信息未填写");
        } else if (ValueUtil.nullToZero(detailStatus.getImg_over()) == 0) {
            showTip("房屋照片未添加");
        } else if (!newAdd) {
            // The notice dialog has only a cancel text, and publishing happens in its cancel
            // click, so dismissing it through that button always publishes.
            final ConfirmDialog dialog2 = ConfirmDialog.getInstance((Context) this);
            dialog2.withTitle("提示").withMessage("更改内容需要通过审核后才能生效").withDuration(300)
                    .withCancelText("知道了").withEffect(DialogAnimation.Fadein)
                    .show();
            dialog2.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                    publishHouse();
                }
            });
        } else {
            publishHouse();
        }
    }

    public void handleBack() {
        confirmExit();
    }

    /**
     * Opens the house detail screen for the same tid with both edit and preview mode set.
     */
    public void openPreview() {
        Intent intent = new Intent(context, SearchHouseDetailActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("editmode", true);
        intent.putExtra("previewmode", true);
        startActivity(intent);
        this.recordEvent("prev_button");
    }

    private void confirmExit() {
        // Ask before leaving only when every required section is complete but not yet published
        if (detailStatus != null && ValueUtil.nullToZero(detailStatus.getInfo_over()) == 1
                && ValueUtil.nullToZero(detailStatus.getRent_over()) == 1
                && ValueUtil.nullToZero(detailStatus.getImg_over()) == 1
                && (ValueUtil.nullToZero(UserManager.getInstance().getUser2().getIs_landlord()) != 1
                        || ValueUtil.nullToZero(UserManager.getInstance().getUser2().getIs_landlord()) == 1
                                && ValueUtil.nullToZero(detailStatus.getCertify_over()) == 1)) {
            // The message depends on newAdd; cancel only closes the dialog, while confirm leaves
            // exactly as the no-dialog branch does.
            final ConfirmDialog dialog = ConfirmDialog.getInstance((Context) this);
            String message = "更改的信息还没发布，确定离开？";
            if (newAdd) {
                message = "点击立即发布才能发布房源，确定离开？";
            }
            dialog.withTitle("提示").withMessage(message).withDuration(300).withCancelText("取消")
                    .withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
            // Asks only when the info, rent and photo flags are 1 and, for a user whose
            // is_landlord is 1, certify_over is 1 too; this uses the user's landlord flag, not
            // careerTenant.
            dialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, UserPublishHouseListActivity.class);
                    // CLEAR_TOP returns to an existing listing list in the task and closes the
                    // screens above it, and finish removes this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(context, UserPublishHouseListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Works in two stages. The server status comes first; then the local detail is read from
     * DBHelper and applied; then loadPublishDetail runs, and its success reads the local detail
     * again and applies it once more. The loading dialog is dismissed at the end of the second
     * stage, on either failure, or at once when loadPublishDetail returns null.
     */
    private void loadHouseDetail(final boolean shouldLoading) {
        if (shouldLoading) {
            showLoading("加载数据中..", false);
        }
        PublishHouseManager.getInstance().loadPublishStatus(tid, isAgain,
                new PublishHouseManager.PublishStatusCallback() {
                    @Override
                    public void onSuccess(int type, String msg, PublishHouseDetailStatusResponseData responseData) {
                        // Only type 1 with data replaces detailStatus and clears firstLoad;
                        // otherwise the earlier status is kept and the next resume shows the
                        // loading dialog again.
                        if (type == 1 && responseData != null && responseData.getData() != null) {
                            detailStatus = responseData.getData();
                            // Rows are built here with the careerTenant value from before this
                            // load; they are rebuilt below once the local detail has set it.
                            updateHouseItems(detailStatus.getInfo_over(), detailStatus.getRent_over(),
                                    detailStatus.getCertify_over(), detailStatus.getMore_over(),
                                    detailStatus.getTorch_img_list(), detailStatus.getStep());
                            firstLoad = false;
                        }

                        publishDetail = DBHelper.getInstance().getPublishHouseDetail(tid);
                        if (publishDetail != null) {
                            Integer temp = publishDetail.getRent_type();
                            // A null rent type or a value other than 1 or 2 is derived from the
                            // room name: a name starting with 整租 gives 1, anything else, null
                            // included, gives 2. For example rent type 3 with a name starting with
                            // 整租 gives 1.
                            if (temp == null || (temp != 1 && temp != 2)) {
                                String roomName = publishDetail.getRoom_name();
                                if (roomName != null && roomName.startsWith("整租")) {
                                    rentType = 1;
                                } else {
                                    rentType = 2;
                                }
                            } else {
                                rentType = temp;
                            }
                            // These two values decide whether the qualification row exists and
                            // what the editors receive, so the rows are rebuilt right after.
                            careerTenant = ValueUtil.nullToZero(publishDetail.getCareer_tenant());
                            identify = ValueUtil.nullToZero(publishDetail.getIdentity());
                            if (detailStatus != null) {
                                updateHouseItems(detailStatus.getInfo_over(), detailStatus.getRent_over(),
                                        detailStatus.getCertify_over(), detailStatus.getMore_over(),
                                        detailStatus.getTorch_img_list(), detailStatus.getStep());
                            }
                        }
                        PublishHouseManager.getInstance().markNeedRefresh();
                        if (PublishHouseManager.getInstance().loadPublishDetail(tid,
                                new PublishHouseManager.PublishDetailCallback() {

                                    @Override
                                    public void onSuccess(int type, String msg, PublishHouseDetailResponseData response) {
                                        // The detail is read again from DBHelper rather than from
                                        // the response object, then goes through the same rent
                                        // type derivation and row rebuild as above.
                                        publishDetail = DBHelper.getInstance().getPublishHouseDetail(tid);
                                        if (publishDetail != null) {
                                            Integer temp = publishDetail.getRent_type();
                                            if (temp == null || (temp != 1 && temp != 2)) {
                                                String roomName = publishDetail.getRoom_name();
                                                if (roomName != null && roomName.startsWith("整租")) {
                                                    rentType = 1;
                                                } else {
                                                    rentType = 2;
                                                }
                                            } else {
                                                rentType = temp;
                                            }
                                            careerTenant = ValueUtil.nullToZero(publishDetail.getCareer_tenant());
                                            identify = ValueUtil.nullToZero(publishDetail.getIdentity());
                                            if (detailStatus != null) {
                                                updateHouseItems(detailStatus.getInfo_over(), detailStatus.getRent_over(),
                                                        detailStatus.getCertify_over(), detailStatus.getMore_over(),
                                                        detailStatus.getTorch_img_list(), detailStatus.getStep());
                                            }
                                        }
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorString) {
                                        dismissLoading();
                                        showTip(errorString);
                                    }
                                }) == null) {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorString) {
                        dismissLoading();
                        showTip(errorString);
                    }
                });
    }

    /**
     * Rebuilds the rows from the completion flags, which the adapter renders as 0 for incomplete
     * (label shown) and 1 for complete (check shown), then updates the pager, the photo button,
     * the publish text and the notice. For example careerTenant 0, info 1, rent 0, more 0 gives
     * three rows: info with a check, rent labelled 必填 and more labelled 选填. The more section is
     * only ever optional and tryPublish does not check it.
     */
    private void updateHouseItems(int info_over, int rent_over, int certify_over, int more_over,
                                  List<ImageModel> images, int step) {
        items.clear();

        HouseItem item1 = new HouseItem();
        item1.setIconRes(R.drawable.icon_publish_house_detail_house_detail);
        item1.setTitle("房屋信息");
        item1.setSubTitle("填写房屋面积、房屋楼层等信息");
        item1.setStatus(info_over);
        item1.setStatusText(ValueUtil.nullToZero(info_over) == 0 ? "必填" : "");
        items.add(item1);

        // The qualification row is inserted second so the positions match the careerTenant branch
        // of itemClickListener.
        if (careerTenant == 1) {
            HouseItem item4 = new HouseItem();
            item4.setIconRes(R.drawable.icon_publish_house_detail_house_contact);
            item4.setTitle("资质信息");
            item4.setSubTitle("填写资质、身份、租赁时间等信息");
            item4.setStatus(certify_over);
            item4.setStatusText(ValueUtil.nullToZero(certify_over) == 0 ? "必填" : "");
            items.add(item4);
        }

        HouseItem item2 = new HouseItem();
        item2.setIconRes(R.drawable.icon_publish_house_detail_house_price);
        item2.setTitle("出租信息");
        item2.setSubTitle("设置价格、支付方式、入住时间");
        item2.setStatus(rent_over);
        item2.setStatusText(ValueUtil.nullToZero(rent_over) == 0 ? "必填" : "");
        items.add(item2);

        HouseItem item3 = new HouseItem();
        item3.setIconRes(R.drawable.icon_publish_house_detail_house_furniture);
        item3.setTitle("更多信息");
        item3.setSubTitle("添加房屋配置、装修、朝向等信息");
        item3.setStatus(more_over);
        item3.setStatusText(ValueUtil.nullToZero(more_over) == 0 ? "选填" : "");
        items.add(item3);

        // The pager is notified right after the reference changes so its page count follows the
        // new list.
        this.images = images;
        pagerAdapter.notifyDataSetChanged();
        // With photos the edit icon shows and the notice hides; without photos the add icon and
        // the notice show; the button is visible either way.
        if (images != null && images.size() > 0) {
            addEditPhotoButton.setVisibility(View.VISIBLE);
            noticeText.setVisibility(View.GONE);
            addEditPhotoButton.setVisibility(View.VISIBLE);
            addEditPhotoButton.setImageResource(R.drawable.btn_publish_house_detail_edit_image);
        } else {
            addEditPhotoButton.setImageResource(R.drawable.btn_publish_house_detail_add_image);
            addEditPhotoButton.setVisibility(View.VISIBLE);
            noticeText.setVisibility(View.VISIBLE);
            addEditPhotoButton.setVisibility(View.VISIBLE);
        }

        this.step = step;
        // The button is enabled on every rebuild, and its label depends only on newAdd.
        publishButton.setEnabled(true);
        if (newAdd) {
            publishButton.setText("立即发布");
        } else {
            publishButton.setText("保存并发布");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The notice text is set on every rebuild, whether or not it is visible.
        if (careerTenant == 1) {
            noticeText.setText("\"既然是职业房东，上传照片应该更专业哦\"");
        } else {
            noticeText.setText("\"色彩明亮的照片可以大幅度提高房屋出租速度\"");
        }
    }

    /**
     * Calls finishPublishHouse for this tid with 1. On success it opens the finish screen with
     * CLEAR_TOP and closes this one; on failure it shows the message and stays here.
     */
    private void publishHouse() {
        showLoading("正在发布", true);
        HouseDataManager.getInstance().finishPublishHouse(tid, 1,
                new HouseDataManager.PublishFinishCallback() {
                    @Override
                    public void onSuccess(int type, String msg, PublishHouseFinishResponseData responseData) {
                        dismissLoading();
                        Intent intent = new Intent(context, PublishHouseFinishActivity.class);
                        intent.putExtra("tid", tid);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int type, String msg, PublishHouseFinishResponseData responseData) {
                        dismissLoading();
                        showTip(msg);
                    }
                });

    }

    /**
     * Display model for one row; status 0 shows statusText, 1 shows the check icon, and any other
     * value shows neither.
     */
    class HouseItem {
        private String title = "";
        private String subTitle = "";
        private int status = 0;
        private String statusText = "";
        private int iconRes;

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

    }

    /**
     * Reads the activity's own items list, so any change made there shows after
     * notifyDataSetChanged; getItem returns the position, not the row object.
     */
    class HouseItemAdapter extends BaseAdapter {
        private Context context;
        private List<HouseItem> items;
        private int layoutRes;

        public HouseItemAdapter(Context context, List<HouseItem> items, int layoutRes) {
            this.context = context;
            this.layoutRes = layoutRes;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int postion) {
            return postion;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row and caches its views in a ViewHolder tag the first time, then reuses
            // the holder for recycled views.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, layoutRes, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageViewInformation);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.subTitle = (TextView) convertView.findViewById(R.id.subTitle);
                holder.houseStatus = (TextView) convertView.findViewById(R.id.houseStatus);
                holder.inputStatus = (ImageView) convertView.findViewById(R.id.informationInputStatus);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HouseItem item = items.get(position);

            holder.icon.setImageResource(item.getIconRes());
            holder.title.setText(item.getTitle());
            holder.subTitle.setText(item.getSubTitle());
            // The check is hidden on every bind because a recycled view may still show the check
            // of an earlier, completed row.
            holder.inputStatus.setVisibility(View.INVISIBLE);
            // Starts empty so complete rows clear any label left on a recycled view; only status 0
            // puts the item's text back.
            String statusText = "";
            switch (ValueUtil.nullToZero(item.getStatus())) {
                case 0:
                    statusText = item.getStatusText();
                    break;
                case 1:
                    holder.inputStatus.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            holder.houseStatus.setText(statusText);

            return convertView;
        }

        /**
         * Caches the row's views so findViewById runs only when a row is first inflated.
         */
        public class ViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView subTitle;
            public TextView houseStatus;
            public ImageView inputStatus;
        }
    }

}
