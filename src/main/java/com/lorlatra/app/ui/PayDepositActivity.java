/*
 * Lets the user pick one of four deposit options and returns the choice to the screen that started
 * it. The caller passes the current choice as "index" and a monthly rent as "money"; initData
 * reads both, and updateOptionLabels highlights one row and writes the four labels. A tap on a row
 * ends the activity with RESULT_OK and an Intent carrying "index" and "title", where the title is
 * that row's label text as currently displayed.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.util.ActivityAnimUtil;

public class PayDepositActivity extends BaseActivity
{
    // 0 无押金 1 一个月房租 2 两个月房租 3 三个月房租，-1 未选择
    private int         selectedIndex = -1;
    /**
     * Monthly rent in whole yuan. A negative value hides the amounts in the labels, while a
     * missing extra leaves it at 0, so the labels show 0元 amounts.
     */
    private int         money = 0;
    private TextView    depositText1;
    private TextView    depositText2;
    private TextView    depositText3;
    private TextView    depositText4;
    private RelativeLayout depositLayout1;
    private RelativeLayout depositLayout2;
    private RelativeLayout depositLayout3;
    private RelativeLayout depositLayout4;

    @Override
    protected void initContent()
    {
        setContentView(R.layout.activity_pay_deposit);
    }

    @Override
    protected void bindViews()
    {
        depositLayout1 = (RelativeLayout) findViewById(R.id.btn_pay_deposit_1);
        depositLayout2 = (RelativeLayout) findViewById(R.id.btn_pay_deposit_2);
        depositLayout3 = (RelativeLayout) findViewById(R.id.btn_pay_deposit_3);
        depositLayout4 = (RelativeLayout) findViewById(R.id.btn_pay_deposit_4);

        depositText1 = (TextView) findViewById(R.id.txt_pay_deposit_1);
        depositText2 = (TextView) findViewById(R.id.txt_pay_deposit_2);
        depositText3 = (TextView) findViewById(R.id.txt_pay_deposit_3);
        depositText4 = (TextView) findViewById(R.id.txt_pay_deposit_4);
    }

    @Override
    protected void setListeners()
    {
        // Registers this activity as the click listener for the four rows; onClickEvent maps each
        // row id to its result.
        depositLayout1.setOnClickListener(this);
        depositLayout2.setOnClickListener(this);
        depositLayout3.setOnClickListener(this);
        depositLayout4.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v)
    {
        // Rows return positions 1 through 4 together with their label, so the title includes the
        // amount whenever one is displayed.
        if (v.getId() == R.id.btn_pay_deposit_1)
        {
            finishWithResult(1, depositText1.getText().toString());
        }
        else if (v.getId() == R.id.btn_pay_deposit_2)
        {
            finishWithResult(2, depositText2.getText().toString());
        }
        else if (v.getId() == R.id.btn_pay_deposit_3)
        {
            finishWithResult(3, depositText3.getText().toString());
        }
        else if (v.getId() == R.id.btn_pay_deposit_4)
        {
            finishWithResult(4, depositText4.getText().toString());
        }
    }

    @Override
    protected void initData()
    {
        setTitleText("押金支付金额");

        selectedIndex = getIntent().getIntExtra("index", -1);
        money = getIntent().getIntExtra("money", 0);

        // updateOptionLabels writes to the views found in bindViews, so those fields must already
        // be set.
        updateOptionLabels();
    }

    private void updateOptionLabels()
    {
        // Row n is highlighted when selectedIndex equals n-1, so the default -1 leaves every row
        // unselected.
        depositLayout1.setSelected(selectedIndex == 0);
        depositLayout2.setSelected(selectedIndex == 1);
        depositLayout3.setSelected(selectedIndex == 2);
        depositLayout4.setSelected(selectedIndex == 3);

        if (money < 0)
        {
            depositText1.setText("无押金");
            depositText2.setText("一个月房租");
            depositText3.setText("两个月房租");
            depositText4.setText("三个月房租");
        }
        else
        {
            // With money 2000 the rows read 0元, 2000元, 4000元 and 6000元 after their fixed text.
            depositText1.setText("无押金（0元）");
            depositText2.setText(String.format("一个月房租 (%d元)", money));
            depositText3.setText(String.format("两个月房租 (%d元)", money * 2));
            depositText4.setText(String.format("三个月房租 (%d元)", money * 3));
        }
    }

    private void finishWithResult(int index, String title)
    {
        Intent result = new Intent();
        result.putExtra("index", index);
        result.putExtra("title", title);
        // The result is set before finish() so the caller's onActivityResult receives "index" and
        // "title"; slideDownOut is called only after finish().
        setResult(Activity.RESULT_OK, result);
        this.finish();

        new ActivityAnimUtil().slideDownOut(PayDepositActivity.this);
    }
}
