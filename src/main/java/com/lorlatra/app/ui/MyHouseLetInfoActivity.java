/*
 * Shows the lease status of one reservation, which arrives as a Serializable HouseReserveModel
 * under the key "tenantInfo". The model can carry one of two field sets. If house_intro is a valid
 * string, the tenant_* fields are used. Otherwise the u* fields are used, and the house
 * description is built from community, building, unit and room values. Tapping the avatar or the
 * name opens TenantInfoActivity with the same model. The contact button dials the tenant's number.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.widget.CircleImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class MyHouseLetInfoActivity extends BaseActivity {
    private HouseReserveModel reserveInfo;
    private TextView leaseText;
    private ImageView tenantImage;
    private CircleImageView avatarImage;
    private TextView tenantNameText, beginTimeText, endTimeText, contactButton;
    private TextView houseIntroText;

    @Override
    protected void initContent() {
        setContentView(R.layout.layout_house_let_info);
        // The extra is required. This log line, and the else branch in initData, call methods on
        // it without checking for null.
        reserveInfo = (HouseReserveModel) getIntent().getSerializableExtra("tenantInfo");
        Logger.debug("tenantInfo " + reserveInfo.getHouse_intro());
    }

    @Override
    protected void bindViews() {
        // The title is set in bindViews, not in initData.
        setTitleText("租客状态");
        leaseText = (TextView) findViewById(R.id.my_myhouse_item_tv02);
        tenantImage = (ImageView) findViewById(R.id.main_my_user_pic_miv);

        avatarImage = (CircleImageView) findViewById(R.id.img_user_avatar);
        houseIntroText = (TextView) findViewById(R.id.my_myhouse_item_tv01);
        tenantNameText = (TextView) findViewById(R.id.txt_user_name);
        beginTimeText = (TextView) findViewById(R.id.txt_let_time);
        endTimeText = (TextView) findViewById(R.id.txt_letover_time);
        contactButton = (TextView) findViewById(R.id.btn_contact_them);
    }

    @Override
    protected void setListeners() {
        // The avatar and the name lead to the same tenant screen. The contact button is the only
        // other tappable view.
        avatarImage.setOnClickListener(this);
        tenantNameText.setOnClickListener(this);
        contactButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_user_avatar:
            case R.id.txt_user_name:
                if (reserveInfo != null) {
                    Intent intent = new Intent(context, TenantInfoActivity.class);
                    intent.putExtra("tenantInfo", reserveInfo);
                    startActivity(intent);
                }
                break;
            case R.id.btn_contact_them:
                // tenant_mobile is preferred and umobile is the fallback. If both are null the tap
                // does nothing.
                if (reserveInfo != null && reserveInfo.getTenant_mobile() != null) {
                    // 拨打租客电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reserveInfo.getTenant_mobile()));
                    context.startActivity(intent);
                    MobclickAgent.onEvent(this, "btn_call");
                } else if (reserveInfo != null && reserveInfo.getUmobile() != null) {
                    // 拨打租客电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reserveInfo.getUmobile()));
                    context.startActivity(intent);
                    MobclickAgent.onEvent(this, "btn_call");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // These locals are filled from whichever field set is present. Later, any name or time
        // that is null or the literal string "null" is shown as empty text.
        String tenantImg;// 租客头像
        String houseIntro;// 房屋信息
        String tenantName;// 租客姓名
        String tenantTimeBegin;// 开始时间
        String tenantTimeEnd;// 结束时间
        // For example, with no valid house_intro, a community "C", building 3, unit 2, room 501
        // and room name "A" give the text "C 3楼2单元501 A".
        if (reserveInfo != null && ValueUtil.isValidString(reserveInfo.getHouse_intro())) {
            tenantImg = reserveInfo.getTenant_img();
            houseIntro = reserveInfo.getHouse_intro();
            tenantName = reserveInfo.getTenant_name();
            tenantTimeBegin = reserveInfo.getTenant_time_begin();
            tenantTimeEnd = reserveInfo.getTenant_time_end();
        } else {
            tenantImg = reserveInfo.getUimg();
            houseIntro = reserveInfo.getCommunity_name() + " " + reserveInfo.getBuilding_no() + "楼" + reserveInfo.getUnit_no() +
                    "单元" + reserveInfo.getRoom_no();
            houseIntro = houseIntro + " " + reserveInfo.getRoom_name();
            tenantName = reserveInfo.getUname();
            tenantTimeBegin = reserveInfo.getBegin_time();
            tenantTimeEnd = reserveInfo.getEnd_time();
        }
        // 租期
        leaseText.setText(HouseDataManager.getRoomTypeName(ValueUtil.parseInteger(reserveInfo.getLease())));
        // 房间图片
        String roomImg = FileUrlHelper.getFileUrl(context, reserveInfo.getImg());
        // The room picture always comes from getImg, whichever branch was taken. The placeholder
        // stays if the load fails.
        Picasso.with(this).load(roomImg).placeholder(R.drawable.house_info_bg).into(tenantImage);
        // 头像
        String TenantImg = FileUrlHelper.getFileUrl(context, tenantImg);
        // The avatar URL comes from the chosen field set: tenant_img or uimg.
        Picasso.with(this).load(TenantImg).placeholder(R.drawable.default_portrait).into(avatarImage);
        // 房源
        houseIntroText.setText(houseIntro);
        // 租客姓名
        tenantNameText.setText(tenantName == null || "null".equals(tenantName) ? "" : tenantName);
        // 入住时间
        beginTimeText.setText("入住时间 " + (tenantTimeBegin == null
                || "null".equals(tenantTimeBegin) ? "" : tenantTimeBegin));
        // 结束时间
        endTimeText.setText("租期结束 " + (tenantTimeEnd == null
                || "null".equals(tenantTimeEnd) ? "" : tenantTimeEnd));
    }
}
