package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.SettingsMenuAdapter;
import com.lorlatra.app.adapter.SettingsMenuAdapter.ListItemType;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.display.CommonUtils;
import com.lorlatra.app.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings: push settings, password, about and logout. Logging out returns RESULT_OK so the
 * caller shows the login prompt again.
 */
public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * MENUS and TYPES run in parallel: index 0 is the empty section head, and 1–3 are the
     * positions handled in onItemClick. Reordering one means changing the other and those checks.
     */
    private static final String[] MENUS = {"", "消息设置", "修改密码", "关于我们"};
    private static final ListItemType[] TYPES = {ListItemType.ListTypeSectionHead, ListItemType.ListTypeTop,
            ListItemType.ListTypeMiddle, ListItemType.ListTypeBottom};

    private ListView listView;
    private Button logoutButton;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void bindViews() {
        listView = (ListView) findViewById(R.id.setting_listview);
        logoutButton = (Button) findViewById(R.id.btn_logout);
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText("设置");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (String menu : MENUS) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("MENU", menu);
            items.add(item);
        }
        listView.setAdapter(new SettingsMenuAdapter(items, this, TYPES, prefs));
        // Logout is offered only to a signed-in user.
        logoutButton.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1) {
            // The push switches belong to the signed-in user.
            if (UserManager.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, Main_Set_Msgset_Activity.class));
            } else {
                // After signing in by this route, the user taps again to open the push settings;
                // onActivityResult only reveals logout.
                startActivityForResult(new Intent(this, VerifyPhoneFirstActivity.class), 2000);
            }
        } else if (position == 2) {
            Intent intent = new Intent(this, UpdatePasswordActivity.class);
            // Signed out, the password screen opens without a phone number.
            if (UserManager.getInstance().isLoggedIn()) {
                intent.putExtra("phoneCode", UserManager.getInstance().getUser2().getMobile());
            }
            startActivity(intent);
        } else if (position == 3) {
            final ConfirmDialog dialog = ConfirmDialog.getInstance(this);
            // The message is the app name, then "V" and the version name.
            dialog.withTitle(MENUS[3]).withMessage(getString(R.string.app_name) + " V"
                    + CommonUtils.getAppVersionName(this)).withConfirmText("确定");
            dialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_logout) {
            UserManager.getInstance().logout();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sign-in is the only request started here, so any OK result means the user is now signed
        // in.
        if (resultCode == RESULT_OK) {
            logoutButton.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
