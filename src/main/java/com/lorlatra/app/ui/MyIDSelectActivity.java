/*
 * A picker for the user's identity type. The caller's current choice arrives in the "index" extra,
 * and the button with that number is marked selected. Tapping a button returns RESULT_OK with its
 * number (1, 2, 4 or 5) under "index" and a label under "title", then closes with a slide-down
 * animation.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorlatra.app.R;
import com.lorlatra.app.util.ActivityAnimUtil;

/**
 * 选择身份页面
 */
public class MyIDSelectActivity extends BaseActivity {

    /**
     * There is no button for type 3, so types 1, 2, 4 and 5 are the only values this screen
     * returns.
     */
    private Button type1Button, type2Button, type4Button, type5Button;
    /**
     * -1 means nothing is preselected. Every button's selected state is compared against this
     * value.
     */
    private int selectedIndex = -1;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_my_idselect);
    }

    @Override
    protected void bindViews() {
        type1Button = (Button) findViewById(R.id.btn_my_id_type1);
        type2Button = (Button) findViewById(R.id.btn_my_id_type2);
        type4Button = (Button) findViewById(R.id.btn_my_id_type4);
        type5Button = (Button) findViewById(R.id.btn_my_id_type5);
    }

    @Override
    protected void setListeners() {
        type1Button.setOnClickListener(this);
        type2Button.setOnClickListener(this);
        type4Button.setOnClickListener(this);
        type5Button.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_my_id_type1) {
            finishWithType(1, ((Button) v).getText().toString());
        } else if (v.getId() == R.id.btn_my_id_type2) {
            finishWithType(2, ((Button) v).getText().toString());
        } else if (v.getId() == R.id.btn_my_id_type4) {
            finishWithType(4, ((Button) v).getText().toString());
        } else if (v.getId() == R.id.btn_my_id_type5) {
            finishWithType(5, ((Button) v).getText().toString());
        }
    }

    @Override
    protected void initData() {
        setTitleText("你的身份");
        // If the extra is missing, the default -1 leaves all four buttons unselected.
        selectedIndex = getIntent().getIntExtra("index", -1);
        updateSelection();
    }

    private void updateSelection() {
        type1Button.setSelected(selectedIndex == 1);
        type2Button.setSelected(selectedIndex == 2);
        type4Button.setSelected(selectedIndex == 4);
        type5Button.setSelected(selectedIndex == 5);
    }

    /**
     * The returned title is the button's own text, except for types 2 and 3, which get a fixed
     * label. The slide animation is applied after finish() so that it replaces the default exit
     * transition.
     */
    public void finishWithType(int index, String title) {
        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.putExtra("title", index == 2 || index == 3 ? "业主亲友" : title);
        this.setResult(RESULT_OK, intent);
        finish();
        new ActivityAnimUtil().slideDownOut(this);
    }
}
