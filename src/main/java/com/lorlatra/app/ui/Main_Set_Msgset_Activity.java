package com.lorlatra.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.switchbutton.SwitchButton;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main_Set_Msgset_Activity extends BaseActivity {

    private ListView listView;

    private MsgSettingsAdapter adapter;

    private UserModel user;

    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    private String txt[] = {"", "系统消息", "", "房源推荐消息", "", "免打扰"};

    @Override
    protected void initContent() {
        setContentView(R.layout.main_set_msgset_layout);
    }

    @Override
    public void goBack() {
        finish();
    }

    public void saveMsgSettings() {
        if (UserManager.getInstance().getUser2() != null) {
            Boolean system = ValueUtil.parseInteger(user.getSystem()) > 0 ? true : false;
            Boolean night = ValueUtil.parseInteger(user.getNight()) > 0 ? true : false;
            Boolean work = ValueUtil.parseInteger(user.getWork()) > 0 ? true : false;
            String userId = UserManager.getInstance().getUser2().getId();
            UserManager.getInstance().updatePushSettings(userId,system,work,night, new UserManager.ResultCallback() {
                @Override
                public void onSuccess(int statusCode, String msg, String reqId) {

                }

                @Override
                public void onFailure(int statusCode, String errorMsg, String reqId) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void bindViews() {
        setTitleText("消息设置");
        listView = (ListView) this.findViewById(R.id.main_set_msgset_listview);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClickEvent(View v) {
        v.getId();
    }

    @Override
    protected void initData() {
        user = UserManager.getInstance().getUser2();
        for (int i = 0; i < txt.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("MSG", txt[i]);
            items.add(map);
        }

        adapter = new MsgSettingsAdapter();
        listView.setAdapter(adapter);
    }

    class MsgSettingsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            View view = null;
            LayoutInflater inflater = LayoutInflater.from(Main_Set_Msgset_Activity.this);

            if (position == 0 || position == 2 || position == 4) {
                view = inflater.inflate(R.layout.main_set_listview_item, null);
            } else {
                view = inflater.inflate(R.layout.main_set_msgset_item, null);

                TextView txt = (TextView) view.findViewById(R.id.main_set_msgset_item_text);
                TextView txt01 = (TextView) view.findViewById(R.id.main_set_msgset_item01);
                SwitchButton btn = (SwitchButton) view.findViewById(R.id.main_set_msgset_btn);

                txt.setText(items.get(position).get("MSG").toString());
                if (position == 1) {
                    txt01.setText("开关官方活动推荐，不影响你的订单消息");
                    btn.setChecked((ValueUtil.parseInteger(user.getSystem()) > 0) ? true : false);
                    btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean onoff) {
                            user.setSystem(onoff ? "1" : "0");
                            if(onoff){
                                XGPushManager.setTag(getApplicationContext(), "system");
                            }else{
                                XGPushManager.deleteTag(getApplicationContext(), "system");
                            }
                            saveMsgSettings();
                        }
                    });
                } else if (position == 3) {
                    txt01.setText("开关房源消息推荐，关闭后不再收到房源推荐消息");
                    SharedPrefUtil.getString(prefs, "work", "");
                    btn.setChecked((ValueUtil.parseInteger(user.getWork()) > 0) ? true : false);
                    btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean onoff) {
                            user.setWork(onoff ? "1" : "0");
                            saveMsgSettings();
                        }
                    });
                } else if (position == 5) {
                    txt01.setText("23点至次日7点，关闭消息提示音");
                    btn.setChecked((ValueUtil.parseInteger(user.getNight()) > 0) ? true : false);
                    btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean onoff) {
                            user.setNight(onoff ? "1" : "0");
                            saveMsgSettings();
                        }
                    });
                }
            }
            return view;
        }
    }
}
