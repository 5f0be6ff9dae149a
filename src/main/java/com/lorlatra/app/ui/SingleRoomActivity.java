/*
 * Hosts a two-tab pager for the single rooms of one house: a let-out tab and an unlet tab, each a
 * fragment built for the house id passed in the launch intent. onCreate wires the adapter to the
 * pager and the tab strip, binds the title bar, then reads the intent extras. A page_type extra
 * equal to the second enum ordinal opens the screen on the second tab. The inner adapter maps
 * PageType ordinals to page positions, so enum order and tab order must stay aligned. Pause and
 * resume are reported to the analytics agent.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.ui.fragment.SingleRoomLetOutFragment;
import com.lorlatra.app.ui.fragment.SingleRoomUnLetFragment;
import com.lorlatra.app.widget.MViewPager;
import com.lorlatra.app.widget.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

public class SingleRoomActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Ordinals double as pager positions: 0 is the first tab and 1 the second. Reordering the
	 * constants reorders the tabs and changes what each page_type value means.
	 */
	public enum PageType {
		FRAGMENT_PAGE_TYPE_SINGLE_ROOM_LET_OUT, FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET
	}

	private SectionsPagerAdapater adapter;
	private Button leftButton, rightButton,inviteButton;
	private TextView titleView;
	private String houseId;
	ViewPager pager;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.layout_single_room);

		adapter = new SectionsPagerAdapater(getSupportFragmentManager());
		pager = (MViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setViewPager(pager);
		ColorStateList csl = getResources().getColorStateList(
				R.color.color_tab_text);
		tabs.setTextColor(csl);
		tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
		});

		// Views must be bound before setTitle, since setTitle does nothing while titleView is
		// still null.
		this.initViews();
		this.setTitle("单间列表");

		houseId = getIntent().getStringExtra("house_id");

		// A missing extra defaults to 0, the first tab. For example, page_type 1 matches the unlet
		// ordinal and moves to position 1 with a smooth scroll.
		int page_type = getIntent().getIntExtra("page_type",
				PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOM_LET_OUT.ordinal());
		if (PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET.ordinal() == page_type) {
			pager.setCurrentItem(1, true);
		}
	}

	public void setTitle(String str) {
		if (titleView != null) {
			titleView.setText(str);
		}
	}

	private void initViews() {
		leftButton = (Button) findViewById(R.id.navibar_left_btn);
		if (leftButton != null) {
			leftButton.setOnClickListener(this);
		}

		rightButton = (Button) findViewById(R.id.navibar_right_btn);
		titleView = (TextView) findViewById(R.id.navibar_title);
		inviteButton = (Button) findViewById(R.id.btn_invite_more_resent);
		inviteButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.navibar_left_btn) {
			this.finish();
		} else if (v.getId() == R.id.btn_invite_more_resent) {
			Intent intent = new Intent(this, PublishHouseActivity.class);
			startActivity(intent);
		}
	}


	public class SectionsPagerAdapater extends FragmentPagerAdapter {
		public SectionsPagerAdapater(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOM_LET_OUT
					.ordinal()) {
				return SingleRoomLetOutFragment.newInstance("", houseId);
			} else if (position == PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET
					.ordinal()) {
				return SingleRoomUnLetFragment.newInstance("", houseId);
			}

			return null;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (position == PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOM_LET_OUT
					.ordinal()) {
				return "待出租";
			} else if (position == PageType.FRAGMENT_PAGE_TYPE_SINGLE_ROOT_UNLET
					.ordinal()) {
				return "已出租";
			}

			return "";
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
