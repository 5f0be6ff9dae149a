/*
 * Lists living areas, showing HouseDataManager's cached list at once and replacing it with the
 * list fetched for the logged-in user when that arrives. The inner adapter reads the activity's
 * livingAreas field directly, so a success callback only reassigns the field and notifies. What a
 * tap does depends on the requestCode extra: 11 opens SearchHouseActivity with ids looked up by
 * area name in the stored search options for the current city, while any other value returns the
 * tapped index to the caller with RESULT_OK.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.LivingAreaModel;
import com.lorlatra.app.database.SearchHouseParams;
import com.lorlatra.app.database.SearchHouseParamsLocal;
import com.lorlatra.app.service.model.LivingAreaResponseData;
import com.lorlatra.app.util.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeResultActivity extends BaseActivity implements AdapterView.OnItemClickListener, HouseDataManager.LivingAreaCallback {

    private Handler handler = new Handler();

    private ListView listView;

    private LivingAreaAdapter adapter;

    /**
     * Read from the "requestCode" extra with a default of 8; only 11 is handled differently, in
     * goBack and onItemClick.
     */
    private int requestCode;

    /**
     * Never null after initContent, since a null cache or a null server list is replaced by an
     * empty list.
     */
    private List<LivingAreaModel> livingAreas;

    /**
     * Reads the outer livingAreas on every call, so reassigning that field and calling
     * notifyDataSetChanged is enough to refresh it.
     */
    class LivingAreaAdapter extends BaseAdapter {
        private Context context;

        public LivingAreaAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return livingAreas.size();
        }

        @Override
        public Object getItem(int i) {
            return livingAreas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A recycled row view is reused; only the area name is rebound.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.living_area_list_item, null);
            }

            TextView placeTextView = (TextView) convertView.findViewById(R.id.text_living_place);
            // The size check leaves a recycled row with its old text if i is past the list's end.
            if (livingAreas.size() > i) {
                LivingAreaModel livingAreaModel = livingAreas.get(i);
                placeTextView.setText(livingAreaModel.getLocal_name());
            }
            return convertView;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void goBack() {
        // With requestCode 11, the search screen is opened and this activity finished before
        // super.goBack still runs.
        if (requestCode == 11) {
            Intent intent = new Intent(this, SearchHouseActivity.class);
            startActivity(intent);
            finish();
        }

        super.goBack();
    }

    @Override
    protected void initContent() {

        livingAreas = HouseDataManager.getInstance().getLivingAreas();
        if (livingAreas == null) {
            livingAreas = new ArrayList<LivingAreaModel>();
        }

        // Without a user no fetch starts, and the cached list stays on screen.
        if (UserManager.getInstance().getUser2() != null) {
            String userId = UserManager.getInstance().getUser2().getId();
            HouseDataManager.getInstance().fetchLivingAreas(userId, this);
        }
        requestCode = getIntent().getIntExtra("requestCode", 8);

        setContentView(R.layout.layout_notice_result);
        listView = (ListView) findViewById(R.id.list_living_area);
        adapter = new LivingAreaAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindViews() {

        setTitleText("提示");

    }

    @Override
    protected void setListeners() {

    }

    /**
     * onClick事件
     */
    @Override
    public void onClickEvent(View v) {
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        if (requestCode == 11) {
            Intent intent = new Intent(this, SearchHouseActivity.class);
            // The area opens the search as a hot area does, with the ids the city's stored search
            // options give its name.
            SearchHouseParams params = DBHelper.getInstance().getSearchHouseParams(HouseDataManager.getInstance().getCityId());
            // With no stored options the loop runs over an empty list; the loop does not stop at a
            // match, so when names repeat the last match's extras win, and when none match the
            // search opens without them.
            for (SearchHouseParamsLocal local : params != null ? params.getLocallist() : new ArrayList<SearchHouseParamsLocal>()) {
                if (local.getName().equals(livingAreas.get(position).getLocal_name())) {
                    intent.putExtra("hotArea", true);
                    intent.putExtra("regionId", ValueUtil.parseInteger(local.getRegion_id()).intValue());
                    intent.putExtra("localId", ValueUtil.parseInteger(local.getId()).intValue());
                    intent.putExtra("local_name", local.getName());
                }
            }
            startActivity(intent);
            finish();
        } else {

            // A plain ListView has no header row here, so position is the index into livingAreas;
            // the caller's own intent is returned with "index" added.
            NoticeResultActivity.this.setResult(Activity.RESULT_OK, getIntent().putExtra("index", position));
            finish();
        }
    }

    @Override
    public void onSuccess(final int statusCode, final String resultDesc, final LivingAreaResponseData responseData) {
        // The server list replaces the cache; a null data field becomes an empty list so getCount
        // never sees null.
        livingAreas = responseData.getData();
        if (livingAreas == null) {
            livingAreas = new ArrayList<LivingAreaModel>();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(final int errorCode, final String errMsg) {
    }

}
