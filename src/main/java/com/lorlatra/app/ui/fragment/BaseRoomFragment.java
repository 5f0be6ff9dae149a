package com.lorlatra.app.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.widget.LoadingDialog;

/**
 * Base for the room list pages of SingleRoomActivity: inflates the page layout into rootView, runs
 * the hooks in order (initData, initView, initListener, loadData) and owns the loading dialog and
 * toasts. Clicks on views given this fragment as listener reach handleClick.
 */
public abstract class BaseRoomFragment extends Fragment implements View.OnClickListener {

    protected Context context;

    /** The same "cache" preferences the activities use. */
    protected SharedPreferences prefs;

    protected View rootView;

    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("cache", 0);
        // initData runs before any view exists, so it must not touch rootView or views; those are
        // ready from initView on.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initListener();
        // This runs on every view creation, so a page whose view was destroyed loads again when it
        // comes back.
        loadData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    public abstract void handleClick(View v);

    protected abstract void loadData();

    protected void showLoading(String message, boolean cancelable) {
        // cancelable only takes effect when the dialog is created; while one exists, later calls
        // change only the message.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, cancelable);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropped after dismiss, so the next showLoading builds a new dialog with the
            // cancelable flag it is given.
            loadingDialog = null;
        }
    }

    protected void showToast(String message) {
        if (message != null) {
            ToastUtil.showToast(context, message);
        }
    }
}
