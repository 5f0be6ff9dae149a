/*
 * Lets the user pick how often rent is paid from four rows and returns the choice to the caller.
 * The caller passes the current period as "index" and a monthly amount as "money"; initData reads
 * both, and updateOptionLabels highlights one row and writes labels that show the amount per
 * payment. A tap finishes the activity with RESULT_OK and an Intent holding "index" and "title",
 * where the title is the row's label as displayed.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.util.ActivityAnimUtil;

public class PaymentPeriodActivity extends BaseActivity
{
    // 1 每月 3 每三个月 6 每六个月 12 每十二个月，-1 未选择
    private int         selectedIndex   = -1;
    
    /**
     * Monthly amount in whole yuan. A negative value hides the amounts, while a missing extra
     * leaves it at 0, so the rows show 0元.
     */
    private int         money = 0;
    
    private TextView    period1Text;
    private TextView    period2Text;
    private TextView    period3Text;
    private TextView    period4Text;
    
    private RelativeLayout period1Layout;
    private RelativeLayout period2Layout;
    private RelativeLayout period3Layout;
    private RelativeLayout period4Layout;

    @Override
    protected void initContent()
    {
        setContentView(R.layout.activity_payment_period);
    }

    @Override
    protected void bindViews()
    {
        period1Layout = (RelativeLayout) findViewById(R.id.btn_pay_period_1);
        period2Layout = (RelativeLayout) findViewById(R.id.btn_pay_period_2);
        period3Layout = (RelativeLayout) findViewById(R.id.btn_pay_period_3);
        period4Layout = (RelativeLayout) findViewById(R.id.btn_pay_period_4);

        period1Text = (TextView) findViewById(R.id.txt_pay_period_1);
        period2Text = (TextView) findViewById(R.id.txt_pay_period_2);
        period3Text = (TextView) findViewById(R.id.txt_pay_period_3);
        period4Text = (TextView) findViewById(R.id.txt_pay_period_4);
    }

    @Override
    protected void setListeners()
    {
        period1Layout.setOnClickListener(this);
        period2Layout.setOnClickListener(this);
        period3Layout.setOnClickListener(this);
        period4Layout.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v)
    {
        // Rows return their positions 1 to 4, so the third row, every six months, comes back as
        // index 3 along with its label.
        if (v.getId() == R.id.btn_pay_period_1)
        {
            finishWithResult(1, period1Text.getText().toString());
        }
        else if (v.getId() == R.id.btn_pay_period_2)
        {
            finishWithResult(2, period2Text.getText().toString());
        }
        else if (v.getId() == R.id.btn_pay_period_3)
        {
            finishWithResult(3, period3Text.getText().toString());
        }
        else if (v.getId() == R.id.btn_pay_period_4)
        {
            finishWithResult(4, period4Text.getText().toString());
        }
    }

    @Override
    protected void initData()
    {
        setTitleText("租金支付周期");
        
        selectedIndex = getIntent().getIntExtra("index", -1);
        money = getIntent().getIntExtra("money", 0);

        // updateOptionLabels uses the views found in bindViews, so those fields must already be
        // set.
        updateOptionLabels();
    }

    private void updateOptionLabels()
    {
        // Highlighting compares selectedIndex with the month counts 1, 3, 6 and 12, so any other
        // value, including the default -1, leaves no row selected.
        period1Layout.setSelected(selectedIndex == 1);
        period2Layout.setSelected(selectedIndex == 3);
        period3Layout.setSelected(selectedIndex == 6);
        period4Layout.setSelected(selectedIndex == 12);
        
        if (money < 0)
        {
            period1Text.setText("每一个月支付一次");
            period2Text.setText("每三个月支付一次");
            period3Text.setText("每六个月支付一次");
            period4Text.setText("每十二个月支付一次");
        }
        else
        {
            // Each label multiplies money by its month count: money 1500 shows 1500元, 4500元, 9000元
            // and 18000元.
            period1Text.setText(String.format("每一个月支付一次 (%d元)", money));
            period2Text.setText(String.format("每三个月支付一次 (%d元)", money * 3));
            period3Text.setText(String.format("每六个月支付一次 (%d元)", money * 6));
            period4Text.setText(String.format("每十二个月支付一次 (%d元)", money * 12));
        }
        
    }
    
    private void finishWithResult(int index, String title)
    {
        Intent result = new Intent();
        result.putExtra("index", index);
        result.putExtra("title", title);
        // setResult comes before finish() so the caller receives index and title; slideDownOut is
        // called only after finish().
        setResult(Activity.RESULT_OK, result);
        this.finish();
        
        new ActivityAnimUtil().slideDownOut(PaymentPeriodActivity.this);
    }
}
