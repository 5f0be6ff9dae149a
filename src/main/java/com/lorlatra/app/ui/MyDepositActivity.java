/*
 * Shows the user's deposits in a pull-to-refresh list and lets each one be opened for withdrawal.
 * initData posts message 0 to the handler. The handler then builds the adapter and click listeners
 * and starts the first fetch through loadDeposits(0). Every HouseDataManager fetch result replaces
 * the contents of the shared deposits list, and updateEmptyView toggles the empty placeholder from
 * that list's size. While the activity is alive it observes HouseDataManager, which runs from
 * onCreate to onDestroy. A type-9 notification triggers a full reload, so the list reflects a
 * withdrawal submitted elsewhere.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.DepositAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.MyDepositModel;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.service.model.MyDepositResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyDepositActivity extends BaseActivity implements View.OnClickListener, DepositAdapter.OnDepositClickListener, Observer {
    private MListView listView;
    private RelativeLayout emptyView;
    private DepositAdapter adapter;
    /**
     * Only ever cleared and refilled, never reassigned, so the list object handed to
     * DepositAdapter in handleMessage is the one every later load changes before
     * notifyDataSetChanged.
     */
    private List<MyDepositModel> deposits = new ArrayList<MyDepositModel>();
    /**
     * Runs on the thread that created the activity. Message 0 builds the list UI and starts the
     * first load, and message 99 shows msg.obj as a toast.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The adapter is created before loadDeposits(0) is called below, because the
                    // load callbacks call adapter.notifyDataSetChanged and would fail on a null
                    // adapter.
                    adapter = new DepositAdapter(context, deposits);
                    listView.setAdapter(adapter);
                    adapter.setClickListener(MyDepositActivity.this);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // Click positions are one ahead of deposits indices, so position 1
                            // maps to deposits.get(0).
                            MyDepositModel model = deposits.get(position - 1);
                            Intent intent = new Intent(MyDepositActivity.this, MyRentHouseDetailActivity.class);
                            // The detail screen is keyed by the deposit's bespeak_id, parsed to an
                            // int with ValueUtil.parseInteger.
                            intent.putExtra("oid", ValueUtil.parseInteger(model.getBespeak_id()));
                            startActivity(intent);
                        }
                    });
                    // On the first pass deposits is still empty, so pull-up loading is turned off
                    // and the initial fetch runs with load type 0.
                    if (deposits.size() == 0) {
                        listView.setPullLoadEnable(false);
                        loadDeposits(0);
                    }
                    break;
                case 99:
                    // msg.obj must be non-null here, because toString is called on it directly.
                    showStyledToast(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with deleteObserver in onDestroy, which stops the manager calling
        // update on a destroyed activity.
        HouseDataManager.getInstance().addObserver(this);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_my_deposit);
        // The loading dialog stays up until a loadDeposits callback dismisses it, either on
        // success or through finishListLoading on failure.
        showLoadingOnUi("加载中", false);
    }

    @Override
    protected void bindViews() {
        this.listView = (MListView) findViewById(R.id.my_deposit_list);
        this.emptyView = (RelativeLayout) findViewById(R.id.rl_no_deposit);
    }

    @Override
    protected void setListeners() {
        // Pulling down reloads the list as a withdrawal does; there is no next page to load.
        listView.setXListViewListener(new MListView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadDeposits(2);
            }

            @Override
            public void onLoadMore() {
                loadDeposits(1);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void initData() {
        this.setTitleText("我的押金");
        Message msg = this.handler.obtainMessage();
        msg.what = 0;
        this.handler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HouseDataManager.getInstance().deleteObserver(this);
    }

    /**
     * Stops every list indicator at once: the loading dialog, the pull-down refresh, the footer
     * and load-more. Each success and failure path of loadDeposits ends here.
     */
    private void finishListLoading() {
        this.dismissLoading();
        this.listView.stopRefresh();
        this.listView.updateFooter();
        this.listView.stopLoadMore();
    }

    /**
     * loadType selects how the result is applied: 0 is the first load from handleMessage, 1 is
     * pull-up load-more, and 2 is a full replace used by pull-down refresh and by update. For
     * example, a refresh that returns three deposits clears the list, adds those three and hides
     * the empty view.
     */
    public void loadDeposits(final int loadType) {
        HouseDataManager.getInstance().fetchMyDeposit(new HouseDataManager.DepositCallback() {
            @Override
            public void onSuccess(int statusCode, String message, MyDepositResponseData data) {
                MyDepositActivity.this.dismissLoading();
                switch (loadType) {
                    case 2:
                        // A reload that returns nothing clears the old rows, so deposits already
                        // withdrawn disappear, and the empty view is shown.
                        if (data.getData() == null || data.getData().size() == 0) {
                            finishListLoading();
                            deposits.clear();
                            adapter.notifyDataSetChanged();
                            updateEmptyView();
                            return;
                        }
                        listView.setVisibility(View.VISIBLE);
                        deposits.clear();
                        deposits.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                        break;
                    case 0:
                        // On the first load an empty or missing result leaves deposits empty, so
                        // updateEmptyView shows the placeholder.
                        if (data.getData() == null || data.getData().size() == 0) {
                            finishListLoading();
                            updateEmptyView();
                            return;
                        }
                        deposits.clear();
                        deposits.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                        listView.updateFooter();
                        break;
                    case 1:
                        // Load-more does not change the list; only the indicators are stopped by
                        // the call below.
                        break;
                }
                finishListLoading();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure the rows already shown are kept, and the empty view still reflects
                // their count.
                finishListLoading();
                updateEmptyView();
            }
        });
    }

    /**
     * The list itself is always made visible; only the placeholder depends on whether deposits has
     * any rows.
     */
    private void updateEmptyView() {
        if (this.deposits.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        this.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDepositClick(View view, MyDepositModel model) {
        // A null model opens nothing, because the withdrawal screen needs a deposit to show and
        // submit.
        if (model == null) {
            return;
        }

        Intent cashIntent = new Intent(this, MyDepositCashActivity.class);
        Bundle bundle = new Bundle();
        // The model travels as a Serializable under "deposit_model", the same key
        // MyDepositCashActivity.initData reads back.
        bundle.putSerializable("deposit_model", model);
        cashIntent.putExtras(bundle);
        startActivity(cashIntent);
    }

    @Override
    public void update(Observable observable, Object observerable) {
        if (observerable != null && observerable instanceof ObserverTypeModel) {
            ObserverTypeModel typeModel = (ObserverTypeModel) observerable;
            // Type 9 shows "withdrawal request submitted" and then reloads with type 2, so the
            // list matches the server after the change.
            if (typeModel.mType == 9) {
                showStyledToast("提现申请提交成功");
                this.loadDeposits(2);
            }
        }
    }
}
