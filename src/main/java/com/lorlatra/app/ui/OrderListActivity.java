/*
 * Hosts OrderListFragment in the container view. The fragment is added only on a fresh start;
 * after recreation the FragmentManager restores the one added before, and the new instance built
 * here goes unused. The BaseActivity hooks below are left empty.
 */
package com.lorlatra.app.ui;

import android.os.Bundle;
import android.view.View;

import com.lorlatra.app.R;

/**
 * 订单列表页，内容由 {@link OrderListFragment} 显示。
 */
public class OrderListActivity extends BaseActivity implements BaseFragment.OnFragmentInteractionListener {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_list);

        final OrderListFragment listFragment = OrderListFragment.newInstance();
        // deferInitialLoad is called on the new instance before it is added.
        listFragment.deferInitialLoad();

        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, listFragment).commit();
        }
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClickEvent(final View v) {

    }

    @Override
    protected void initData() {

    }
}
