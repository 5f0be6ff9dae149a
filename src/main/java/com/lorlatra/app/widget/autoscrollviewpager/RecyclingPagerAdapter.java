package com.lorlatra.app.widget.autoscrollviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter whose pages are plain views built by getView, like a list adapter: a page the pager
 * drops is kept and handed back as convertView for the next page it adds.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Views of dropped pages, reused last-in first-out for any position. All pages are assumed to
     * share one view type.
     */
    private final List<View> scrapViews = new ArrayList<View>();

    /**
     * Builds the view of one page. Subclasses override this, or one of the other names the pages
     * are built under (getPageView, a).
     */
    public View getView(int position, View convertView, ViewGroup container) {
        // Without an override, the chain ends in a, which returns null.
        return getPageView(position, convertView, container);
    }

    public View getPageView(int position, View convertView, ViewGroup container) {
        return a(position, convertView, container);
    }

    public View a(int position, View convertView, ViewGroup container) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The most recently dropped view, or null when none is kept.
        View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
        View view = getView(position, convertView, container);
        // The view doubles as the page key that isViewFromObject compares.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Kept for reuse by whatever position is instantiated next.
        scrapViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
