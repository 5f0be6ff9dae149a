/*
 * Fills a list view with browsing-history rows: one map per entry of items, keyed "mssg", is
 * handed with itemValues to ReadHistoryAdapter. Tapping the title image closes the page.
 */
package com.lorlatra.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.ReadHistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 浏览历史
 */
public class Read_History_Activity extends BaseActivity {
	/** 浏览历史列表 */
	private ListView historyList;

	/** 我的浏览历史数据 */
	private List<Map<String, Object>> historyData = new ArrayList<Map<String, Object>>();
	/**
	 * Has four slots; initData makes one row per slot, so its length sets the row count.
	 */
	private String[] items = new String[4];

	/**
	 * Passed to the adapter with the rows, one value per slot of items.
	 */
	private int[] itemValues = { 0, 0, 0, 0 };

	/** 我的浏览历史适配器 */
	private static ReadHistoryAdapter historyAdapter;

	/** 浏览历史标题 */
	private ImageView titleImage;

	@Override
	protected void initContent() {
		setContentView(R.layout.read_history_layout);
	}

	@Override
	protected void bindViews() {
		historyList = (ListView) findViewById(R.id.read_history_listview);
		titleImage = (ImageView) findViewById(R.id.read_history_title_imv);
	}

	@Override
	protected void setListeners() {
		titleImage.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.read_history_title_imv:
			finish();
			break;
		}

	}

	@Override
	protected void initData() {
		// Empties the list before refilling so a repeated initData does not add the rows twice.
		if (historyData != null) {
			if (historyData.size() > 0) {
				historyData.clear();
			}
		}

		for (int i = 0; i < items.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			// Each row map holds only the "mssg" key, set to the matching items entry.
			item.put("mssg", items[i]);

			historyData.add(item);
		}

		// A new adapter is built on every initData call and replaces the one set on the list.
		historyAdapter = new ReadHistoryAdapter(historyData, context,
				itemValues);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(itemClickListener);
	}

	// 条目事件监听器
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	};
}
