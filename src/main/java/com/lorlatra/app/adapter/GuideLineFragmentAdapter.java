package com.lorlatra.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorlatra.app.ui.fragment.GuidelineFragment;

/**
 * Fixed pager of four guide pages. Each page's fragment is built from its position.
 */
public class GuideLineFragmentAdapter extends FragmentPagerAdapter {


    public GuideLineFragmentAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        return GuidelineFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // GuidelineFragment.newInstance receives positions 0 to 3 only.
        return 4;
    }

}
