package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.MyDepositModel;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.database.LoanVerifyInfoDetailModel;
import com.lorlatra.app.database.LoanVerifyInfoModel;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Deposits: the list under the "mine" tab, and a cash-out of the deposit of an ended lease.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /** Signed in with the first rent paid, so the backend holds the lease's deposit. */
    private static int paidLease() {
        SignIn.signIn(Leases.TENANT);
        int bespeakId = Leases.bookAndSign();
        // Marking the order paid on the backend is what makes the lease's deposit appear there.
        BackendServer.markPaid(Leases.orderId(bespeakId));
        return bespeakId;
    }

    private static Activity openDeposits() {
        Activity tabs = Leases.mainTabs();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(3);
        AppRunner.settle(500);
        tabs.findViewById(R.id.my_data_13).performClick();
        if (!UserManager.getInstance().isLoggedIn()) { // signing in first, then the deposits open
            Intent signIn = shadowOf(tabs).getNextStartedActivity();
            SignIn.signIn(Leases.TENANT);
            // The sign-in screen's OK is handed back by hand; only then does the tab go on to the
            // deposits.
            shadowOf(tabs).receiveResult(signIn, Activity.RESULT_OK, null);
        }
        return AppRunner.follow(tabs, 1500);
    }

    @Test
    public void cashOutOfAnEndedLeaseShowsInTheList() {
        int bespeakId = paidLease();
        // The lease is ended first, because only an ended lease's deposit shows as 可提现.
        Leases.call(cb -> TorchRemoteService.getInstance().deleteContract(bespeakId, Leases.HOUSE, "2025-06-30", cb));
        LoanVerifyInfoDetailModel card = new LoanVerifyInfoDetailModel(); // the debit card of the lease's loan application
        card.setBespeak_id(bespeakId);
        card.setCard_bank("招商银行"); // the bank's name, as the loan form sends it
        card.setCard_name("张三");
        card.setCard_no("6225880137005123");
        LoanVerifyInfoModel loan = new LoanVerifyInfoModel();
        loan.setLoanApply(card);
        // Saving the card with the loan info is what gives the cash-out page its payee, bank and
        // card number.
        Leases.call(cb -> TorchRemoteService.getInstance().saveLoanInfo(loan, cb));
        Activity deposits = openDeposits();
        assertEquals(MyDepositActivity.class, deposits.getClass());
        assertTrue(Leases.shows(deposits, "可提现"));

        deposits.findViewById(R.id.tv_deposit_withdraw).performClick();
        Activity cash = AppRunner.follow(deposits, 500);
        assertEquals("张三", Leases.text(cash, R.id.tv_payee_name));
        assertEquals(MyDepositCashActivity.class, cash.getClass());
        MyDepositModel deposit = (MyDepositModel) cash.getIntent().getSerializableExtra("deposit_model");
        // The number shown must equal the one in the deposit_model extra the list passed in.
        assertEquals(deposit.getCard_no(), Leases.text(cash, R.id.tv_bank_number));
        assertEquals("招商银行", Leases.text(cash, R.id.tv_account_bank));
        cash.findViewById(R.id.btn_confirm_pay).performClick();
        // Confirming finishes the cash page; the list behind it then shows the claim as under
        // review.
        SignIn.waitFor(cash::isFinishing);
        assertTrue(cash.isFinishing());
        assertTrue(Leases.shows(deposits, "提现信息审核中"));
    }

    @Test
    public void depositOfARunningLeaseCannotBeCashedOut() {
        paidLease();
        // Signed out, openDeposits has to go through sign-in before the deposits open.
        UserManager.getInstance().logout();
        Activity deposits = openDeposits();
        assertEquals(MyDepositActivity.class, deposits.getClass());
        assertTrue(Leases.shows(deposits, "托管中"));
        assertFalse(deposits.findViewById(R.id.rl_no_deposit).isShown());
        // The withdraw button is shown but stays disabled while the lease runs.
        assertFalse(deposits.findViewById(R.id.tv_deposit_withdraw).isEnabled());
    }
}
