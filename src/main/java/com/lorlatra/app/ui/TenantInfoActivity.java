/*
 * Shows a read-only profile of a tenant. The tenant arrives through the launching Intent as a
 * serialized HouseReserveModel under the key "tenantInfo". initContent stores that model,
 * bindViews looks up the widgets, and initData hands the model to showTenant, which fills in the
 * avatar, name, description, introduction and up to eight tag views. The tagCount field is shared
 * between showTenant, which resets it, and showTags, which advances it so that each tag goes into
 * the next free slot.
 */
package com.lorlatra.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.HouseReserveModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.squareup.picasso.Picasso;

/**
 * 租客资料
 */
public class TenantInfoActivity extends BaseActivity {

    private Button backButton; // 返回按钮
    private TextView titleView;
    private CircleImageView avatarView;// 头像
    private TextView nameView;// 用户名
    private TextView descView;// 行业和职位
    private TextView tagView1;// 标签1
    private TextView tagView2;// 标签2
    private TextView tagView3;// 标签3
    private TextView tagView4;// 标签4
    private TextView tagView5;// 标签5
    private TextView tagView6;// 标签6
    private TextView tagView7;// 标签7
    private TextView tagView8;// 标签8
    private TextView introView;// 个人介绍

    /**
     * Number of tags placed so far; it is also the 1-based slot index passed to showTag.
     */
    private int tagCount = 0;

    /**
     * Null until initContent reads it from the Intent; showTenant calls getters on it, so the
     * activity must be started with that extra.
     */
    private HouseReserveModel tenantInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.layout_tenant_info);

        tenantInfo = (HouseReserveModel) getIntent().getSerializableExtra(
                "tenantInfo");
    }

    @Override
    protected void bindViews() {
        backButton = (Button) findViewById(R.id.navibar_left_btn);

        titleView = (TextView) findViewById(R.id.navibar_title);

        avatarView = (CircleImageView) findViewById(R.id.img_tenant_avatar);
        nameView = (TextView) findViewById(R.id.txt_tenant_name);
        descView = (TextView) findViewById(R.id.txt_tenant_desc);
        tagView1 = (TextView) findViewById(R.id.btn_favorite_1);
        tagView2 = (TextView) findViewById(R.id.btn_favorite_2);
        tagView3 = (TextView) findViewById(R.id.btn_favorite_3);
        tagView4 = (TextView) findViewById(R.id.btn_favorite_4);
        tagView5 = (TextView) findViewById(R.id.btn_favorite_5);
        tagView6 = (TextView) findViewById(R.id.btn_favorite_6);
        tagView7 = (TextView) findViewById(R.id.btn_favorite_7);
        tagView8 = (TextView) findViewById(R.id.btn_favorite_8);

        introView = (TextView) findViewById(R.id.user_intro);

        titleView.setText("租客资料");
    }

    @Override
    protected void setListeners() {
        // Registers the activity as the back button's listener; onClickEvent finishes the activity
        // when this button's id arrives.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.navibar_left_btn:
                // Only the back button's id is handled; any other id falls to default and does
                // nothing.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Needs tenantInfo from initContent and the views from bindViews to be set before this
        // runs.
        showTenant(tenantInfo);
    }

    public void showTenant(HouseReserveModel model) {
        // getAvatarUrl picks the image source and FileUrlHelper converts it before Picasso loads
        // it; the default portrait shows until the load completes.
        String img = FileUrlHelper.getFileUrl(this.context, getAvatarUrl(model));
        Picasso.with(this)
                .load(img)
                .placeholder(R.drawable.default_portrait)
                .into(avatarView);


        nameView.setText(getDisplayName(model));

        String industry = model.getTenant_industry_name();
        // The literal string "null" counts as missing, so industry "IT" with position "null"
        // displays "IT " with a trailing space.
        if (industry == null || "null".equals(industry)) {
            industry = "";
        }
        String position = model.getTenant_position_name();
        if (position == null || "null".equals(position)) {
            position = "";
        }
        descView.setText(industry + " " + position);
        introView.setText(model.getTenant_intro());

        // Reset here so tags fill the slots from 1 again on each call.
        tagCount = 0;
        showTags(model.getTenant_tags());
    }

    /**
     * Prefers uname, falls back to tenant_name, and returns an empty string when neither passes
     * ValueUtil.isValidString.
     */
    private String getDisplayName(HouseReserveModel model) {
        if (ValueUtil.isValidString(model.getUname())) {
            return model.getUname();
        } else if (ValueUtil.isValidString(model.getTenant_name())) {
            return model.getTenant_name();
        }
        return "";
    }

    /**
     * Uses the same fallback order as getDisplayName: uimg first, then tenant_img, else an empty
     * string.
     */
    private String getAvatarUrl(HouseReserveModel model) {
        if (ValueUtil.isValidString(model.getUimg())) {
            return model.getUimg();
        } else if (ValueUtil.isValidString(model.getTenant_img())) {
            return model.getTenant_img();
        }
        return "";
    }

    public void showTags(String value) {
        if (ValueUtil.isValidString(value)) {
            // Tags are comma-separated, so "quiet,tidy" puts "quiet" in slot 1 and "tidy" in slot
            // 2; String.split drops trailing empty pieces.
            String[] values = value.split(",");
            for (String str : values) {
                tagCount++;
                showTag(tagCount, str);

            }
        }
    }

    /**
     * The index is 1-based: slots 1 to 8 are made visible and given their text, and any other
     * index is ignored, so a ninth tag is never shown.
     */
    public void showTag(int index, String text) {
        switch (index) {
            case 1:
                tagView1.setVisibility(View.VISIBLE);
                tagView1.setText(text);
                break;
            case 2:
                tagView2.setVisibility(View.VISIBLE);
                tagView2.setText(text);
                break;
            case 3:
                tagView3.setVisibility(View.VISIBLE);
                tagView3.setText(text);
                break;
            case 4:
                tagView4.setVisibility(View.VISIBLE);
                tagView4.setText(text);
                break;
            case 5:
                tagView5.setVisibility(View.VISIBLE);
                tagView5.setText(text);
                break;
            case 6:
                tagView6.setVisibility(View.VISIBLE);
                tagView6.setText(text);
                break;

            case 7:
                tagView7.setVisibility(View.VISIBLE);
                tagView7.setText(text);
                break;
            case 8:
                tagView8.setVisibility(View.VISIBLE);
                tagView8.setText(text);
                break;
            default:
                break;
        }
    }

}
