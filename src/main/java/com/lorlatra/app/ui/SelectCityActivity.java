package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.CityListAdapter;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.CityModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.util.SharedPrefUtil;

import java.util.List;

/**
 * 选择城市: lists the cities DBHelper keeps and returns the chosen one ("city", "cityId").
 */
public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView cityListView;
    private List<CityModel> cities;
    private CityListAdapter adapter;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_select_city);
    }

    @Override
    protected void bindViews() {
        setTitleText("选择城市");
        cityListView = (ListView) findViewById(R.id.city_list);
    }

    @Override
    protected void setListeners() {
        cityListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        showCities();
        // The stored list is refreshed from the server, then shown again.
        UserManager.getInstance().loadCities(new UserManager.CityCallback() {
            @Override
            public void onSuccess() {
                showCities();
            }

            // On failure the stored list stays as shown.
            @Override
            public void onFailure() {
            }
        });
    }

    private void showCities() {
        // The list is re-read from DBHelper on each call, and the adapter and selection are
        // rebuilt with it.
        cities = DBHelper.getInstance().getPassCityList();
        adapter = new CityListAdapter(context, cities);
        cityListView.setAdapter(adapter);
        // With no cityId extra this is 0.
        long currentId = getIntent().getIntExtra("cityId", 0);
        // There is no break, so if several rows share the id, the last one ends up selected.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getCity_id() == currentId) {
                adapter.setSelectedPosition(i);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        CityModel city = cities.get(position);
        // The choice is saved in prefs as well as returned, so it outlasts this screen.
        SharedPrefUtil.saveString(prefs, "key_city", city.getName());
        SharedPrefUtil.saveLong(prefs, "key_city_id", city.getCity_id());
        Intent data = new Intent();
        data.putExtra("city", city.getName());
        // The id is returned as a long extra.
        data.putExtra("cityId", city.getCity_id().longValue());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClickEvent(View v) {
    }
}
