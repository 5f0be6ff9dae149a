// Billing stand-in for the payment page (Ping++ / WeChat Pay entry) that is not rebuilt. The pay
// screens start it for a result with the charge in "com.pingplusplus.android.PaymentActivity.CHARGE"
// and read "pay_result", "error_msg" and "extra_msg" from a RESULT_OK answer. No payment can be
// taken here, so it answers "fail" (unpaid) unless a test's own call to setAnswerPaidForTest(true)
// makes it answer "success".
package com.lorlatra.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class WXPayEntryActivity extends Activity {

    private static boolean answerPaid;

    /**
     * For tests only: makes the page answer paid.
     */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        if (answerPaid) {
            answer.putExtra("pay_result", "success");
        } else {
            answer.putExtra("pay_result", "fail");
            answer.putExtra("error_msg", "payment service not available");
        }
        answer.putExtra("extra_msg", "");
        setResult(RESULT_OK, answer);

        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setPadding(40, 40, 40, 40);
        text.setText(answerPaid ? "支付成功\n\n点击返回" : "支付服务不可用，未支付\n\n点击返回");
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(text);
    }
}
