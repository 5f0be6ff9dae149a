// Small replacement for the NiceTabLayout library, written from the app's calls: a row of tabs
// (icon and title) over a support-v4 ViewPager, with number badges and a listener that may refuse
// a tab change.
package me.amiee.nicetab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiceTabLayout extends LinearLayout {

    /** Told before the tab at index is selected; false keeps the current tab. */
    public interface j {
        boolean a(int index);
    }

    /** Implemented by the pager adapter to give each tab's icon resource. */
    public interface a_2 {
        int c(int position);
    }

    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFFFF6601;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private j pageWillChangeListener;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;
    private TextView[] titles = new TextView[0];
    private TextView[] badges = new TextView[0];

    public NiceTabLayout(Context context) {
        this(context, null);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Typeface and style of the tab titles. */
    public void a(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        for (TextView title : titles) {
            title.setTypeface(typeface, style);
        }
    }

    public void setOnPageWillChangeListener(j listener) {
        pageWillChangeListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Builds one tab per page and follows the pager's page changes. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        buildTabs();
    }

    /** Shows text as the badge of tab index. */
    public void a(int index, String text) {
        if (index < badges.length) {
            badges[index].setText(text);
            badges[index].setVisibility(VISIBLE);
        }
    }

    /** Hides the badge of tab index. */
    public void a(int index) {
        if (index < badges.length) {
            badges[index].setVisibility(GONE);
        }
    }

    private void buildTabs() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        titles = new TextView[count];
        badges = new TextView[count];
        float density = getResources().getDisplayMetrics().density;
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL});
        for (int i = 0; i < count; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            if (adapter instanceof a_2) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(((a_2) adapter).c(i));
                tab.addView(icon);
            }
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setTextColor(textColors);
            title.setTypeface(typeface, typefaceStyle);
            tab.addView(title);
            titles[i] = title;

            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth((int) (16 * density));
            badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            dot.setCornerRadius(8 * density);
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            badges[i] = badge;

            FrameLayout cell = new FrameLayout(getContext());
            cell.addView(tab, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, (int) (16 * density),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = (int) (20 * density);
            badgeParams.topMargin = (int) (2 * density);
            cell.addView(badge, badgeParams);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageWillChangeListener == null || pageWillChangeListener.a(position)) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
