/*
 * Shows the guide pages in a vertical pager fed by GuideLineFragmentAdapter, together with a
 * scroll hint image and a skip button. Skipping opens MainTabActivity and finishes the guide, so
 * back does not return to it. Setup runs in FragmentBaseActivity's order, so initViews finds the
 * views that initLayout has already set.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.GuideLineFragmentAdapter;
import com.lorlatra.app.widget.VerticalViewPager;

public class GuideLineActivity extends FragmentBaseActivity {
	private VerticalViewPager pager;
	private GuideLineFragmentAdapter adapter;
	private Button skipButton;
	private ImageView scrollTopView;

	@Override
	protected void initLayout() {
		setContentView(R.layout.layout_guideline);
	}

	@Override
	protected void initViews() {
		pager = (VerticalViewPager) findViewById(R.id.pager);
		skipButton = (Button) findViewById(R.id.btn_skip);
		scrollTopView = (ImageView) findViewById(R.id.scrollTop);

		skipButton.setOnClickListener(this);

		adapter = new GuideLineFragmentAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
			}

			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// onPageScrolled reports the page at the start of the visible area. While that is
				// page index 3 the scroll hint is hidden; on every other page it is shown.
				if (position == 3) {
					scrollTopView.setVisibility(View.INVISIBLE);
				} else {
					scrollTopView.setVisibility(View.VISIBLE);
				}

			}

			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_skip:
			Intent intent = new Intent();
			intent.setClass(GuideLineActivity.this, MainTabActivity.class);
			startActivityForResult(intent, 0);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initData() {

	}
}
