/*
 * Builds a screen whose header collapses under a title bar as the user scrolls, using a ListView
 * when the header layout holds android.R.id.list and a NotifyingScrollView otherwise. Callers set
 * the header, content and background resources, call createView, then bind an activity. Scroll
 * listeners feed one offset into updateScrollPosition, which fades the header's fading layout,
 * switches the title bar background between transparent and opaque, and tells the activity which
 * title bar state to show. The header height is kept as the list background's top margin and the
 * fading layout's height through applyTopMargin.
 */
package com.lorlatra.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyrilmottier.android.translucentactionbar.NotifyingScrollView;
import com.lorlatra.app.util.DisplayUtil;
import com.lorlatra.app.R;
import com.lorlatra.app.ui.SearchHouseDetailActivity;

import java.util.ArrayList;

public class TitleBarBuilder {

    private SearchHouseDetailActivity activity;
    private int backgroundResId;
    private Drawable backgroundDrawable;
    private int contentLayoutRes;
    private int headerLayoutRes;
    private boolean scrollEnabled = true;
    private FrameLayout headerContainer;
    private View headerView;
    private View contentView;
    private LayoutInflater inflater;
    private ViewGroup container;
    private ViewGroup scrollContainer;
    private ScrollView scrollView;
    private View listBackground;
    private RelativeLayout topMenu;
    private FadingLayout fadingLayout;
    private boolean topMarginApplied;
    private boolean lightGradient;
    private int lastTopMargin = -1;
    /**
     * On SDK 16 and below this callback is attached to the background drawable; each invalidation
     * re-applies the drawable as the top menu background, and scheduling requests are ignored.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        public void invalidateDrawable(Drawable drawable) {
            if (topMenu != null)
                topMenu.setBackgroundDrawable(drawable);
        }

        public void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
        }

        public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        }
    };
    private ArrayList<String> items = new ArrayList<>();
    private int scrollY = 0;
    private Context context;
    private float touchY = 0;

    /**
     * The scroll view custom scroll listener
     */
    private NotifyingScrollView.OnScrollChangedListener scrollListener = new NotifyingScrollView.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt) {
            // The raw vertical offset t is passed on unclamped; updateScrollPosition does the
            // clamping.
            final int clampedY = t;
            updateScrollPosition(clampedY);
        }
    };
    /**
     * The list view scroll listener
     */
    private AbsListView.OnScrollListener listScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // No child yet counts as offset 0; any top child other than listHeaderView means the
            // header has scrolled off, so the full header height is reported.
            View topChild = view.getChildAt(0);
            if (topChild == null) {
                updateScrollPosition(0);
            } else if (topChild != listHeaderView) {
                final int headerHeight = headerContainer.getHeight();
                updateScrollPosition(headerHeight);
            } else {
                // While the header is the top child, its negated top is the scroll offset, e.g.
                // top -120 gives 120.
                final int clampedY = -topChild.getTop();
                updateScrollPosition(clampedY);
            }
        }
    };
    private View listHeaderView;

    /**
     * The setters only store resource ids and return this for chaining; nothing is inflated until
     * createView.
     */
    public TitleBarBuilder setHeaderBackground(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        return this;
    }

    public TitleBarBuilder setContentLayout(final int resId) {
        this.contentLayoutRes = resId;
        return this;
    }

    public TitleBarBuilder setHeaderLayout(final int resId) {
        headerLayoutRes = resId;
        return this;
    }

    public View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return createView(inflater);
    }

    public View createView(LayoutInflater inflater) {
        View innerView;
        this.inflater = inflater;
        // Header and content views are inflated only on the first call and reused afterwards.
        if (headerView == null)
            headerView = inflater.inflate(headerLayoutRes, null);
        if (contentView == null)
            contentView = inflater.inflate(contentLayoutRes, headerContainer, false);
        // A ListView with android.R.id.list inside the header layout selects the list layout;
        // otherwise the scroll layout is built.
        ListView listView = (ListView) headerView.findViewById(android.R.id.list);
        if (listView != null) {
            innerView = createListLayout(listView);
        } else {
            innerView = createScrollLayout();
        }

        contentView.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.EXACTLY));
        // The measured content height serves as a first top margin until the real header height is
        // known.
        applyTopMargin(contentView.getMeasuredHeight());
        innerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int headerHeight = headerContainer.getHeight();
                // The listener stays registered and fires on every layout pass, so
                // topMarginApplied limits the correction to the first pass with a non-zero header
                // height.
                if (!topMarginApplied && headerHeight != 0) {
                    applyTopMargin(headerHeight);
                    topMarginApplied = true;
                }
            }
        });
        return innerView;
    }

    public void bind(Activity activity) {
        // Any activity other than a SearchHouseDetailActivity makes this cast throw
        // ClassCastException.
        this.activity = (SearchHouseDetailActivity) activity;
        // The drawable is loaded once; later binds reuse it.
        if (backgroundDrawable == null)
            backgroundDrawable = this.activity.getResources().getDrawable(backgroundResId);
        // topMenu is only set by createScrollLayout, so the background reaches the bar only if
        // createView built the scroll layout before this call.
        if (topMenu != null)
            topMenu.setBackgroundDrawable(backgroundDrawable);
        if (Build.VERSION.SDK_INT <= 16) {
            backgroundDrawable.setCallback(drawableCallback);
        }
        // The bar starts fully transparent; binding must happen before scrolling, as
        // updateScrollPosition sets this drawable's alpha without a null check.
        backgroundDrawable.setAlpha(0);
    }

    /**
     * Shows the bar fully: visible, with its background opaque.
     */
    public void show() {
        if (topMenu != null)
            topMenu.setVisibility(View.VISIBLE);
        if (backgroundDrawable != null)
            backgroundDrawable.setAlpha(255);
    }

    public void setData(Context context, ArrayList<String> items, String title) {
        this.items = items;
        this.title = title;
        this.context = context;
    }

    @SuppressLint("InflateParams")
    private View createScrollLayout() {
        scrollContainer = (ViewGroup) inflater.inflate(R.layout.fab__scrollview_container, null);

        // topMenu is looked up only once and kept across later createView calls.
        if (topMenu == null) {
            topMenu = (RelativeLayout) scrollContainer.findViewById(R.id.main_top_menu);
        }
        NotifyingScrollView scrollView = (NotifyingScrollView) scrollContainer.findViewById(R.id.fab__scroll_view);
        scrollView.setOnScrollChangedListener(scrollListener);
        this.scrollView = scrollView;

        container = (ViewGroup) scrollContainer.findViewById(R.id.fab__container);
        container.addView(headerView);
        // fadingLayout is searched in the header view, so it stays null when the header layout
        // lacks layout_header_container; updateScrollPosition and applyTopMargin then skip it.
        fadingLayout = (FadingLayout) headerView.findViewById(R.id.layout_header_container);

        headerContainer = (FrameLayout) scrollContainer.findViewById(R.id.fab__header_container);
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Records the latest touch Y; returning false lets the event continue to the
                // container's normal touch handling.
                touchY = event.getY();
                return false;
            }
        });
        applyGradient(headerContainer);
        // Index 0 puts the content below the gradient and any other children, since a FrameLayout
        // draws later children on top.
        headerContainer.addView(contentView, 0);
        return scrollContainer;
    }

    private View createListLayout(ListView listView) {
        container = (ViewGroup) inflater.inflate(R.layout.fab__listview_container, null);
        container.addView(headerView);

        headerContainer = (FrameLayout) container.findViewById(R.id.fab__header_container);
        applyGradient(headerContainer);
        headerContainer.addView(contentView, 0);

        listBackground = container.findViewById(R.id.fab__listview_background);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listBackground.getLayoutParams();
        // The background is made screen-tall; its top margin is set later by applyTopMargin to the
        // header height.
        params.height = DisplayUtil.getScreenHeight(listView.getContext());
        listBackground.setLayoutParams(params);

        // No topMenu is looked up here, so in this layout updateScrollPosition returns at once
        // unless topMenu was set by an earlier scroll layout.
        listView.setOnScrollListener(listScrollListener);

        return container;
    }

    /**
     * Invoked on scrolling; fades the header and the title bar background
     * according to the scroll position and tells the activity whether the
     * title bar is in its scrolled-out state.
     *
     * @param y Scroll position
     */
    private void updateScrollPosition(int y) {
        if (topMenu == null) {
            return;
        }
        // Calculate the new alpha based on the action bar height and the
        // current scroll position
        final int actionBarHeight = headerContainer.getHeight();
        // A changed header height is re-applied only when it differs from the last margin set.
        if (actionBarHeight != lastTopMargin) {
            applyTopMargin(actionBarHeight);
        }
        final int actualHeight = actionBarHeight - topMenu.getHeight();
        // Clamp the y value to obtain a meaningful value
        final int clampedY = Math.min(Math.max(y, 0), actualHeight);
        // Generate an alpha value out of the clamped y
        final float interpolation = ((float) clampedY / actualHeight);
        // Example: header 600 and bar 100 give actualHeight 500; y 250 yields interpolation 0.5
        // and interpolation2 1.0, so newAlpha is 127 and the fading layout gets 255 - 255 = 0.
        final float interpolation2 = ((float) Math.min(Math.max(y, 0), actualHeight / 2) / (actualHeight / 2));
        this.scrollY = y;
        // Once the offset exceeds the scroll container's height the activity gets false, otherwise
        // true.
        if ((y - scrollContainer.getHeight() > 0)) {
            if (activity != null)
                activity.updateTitleBar(false);
        } else {
            if (activity != null)
                activity.updateTitleBar(true);
        }

        final int newAlpha = (int) (interpolation * 255);
        final int newAlpha2 = (int) (interpolation2 * 255);
        // When less than 200 pixels of content remain below the viewport, only visibility is set
        // and both alphas keep their last values.
        if (container.getHeight() - (scrollContainer.getHeight() + y) < 200) {
            topMenu.setVisibility(View.VISIBLE);
        } else {
            topMenu.setVisibility(View.VISIBLE);
            if (fadingLayout != null) {
                fadingLayout.setAlpha(255 - newAlpha2);
            }

            // The background is either clear or opaque: with actualHeight 500 it turns opaque from
            // y 493, where newAlpha first exceeds 250.
            backgroundDrawable.setAlpha(newAlpha > 250 ? 255 : 0);
        }

        onScrollChanged(y);
    }

    /**
     * Called after the title bar has been updated for a new scroll position;
     * does nothing.
     *
     * @param scrollY The scroll Y position.
     */
    private void onScrollChanged(int scrollY) {
    }

    /**
     * Sets the list background's top margin and the fading header's height
     * to the given size.
     *
     * @param size the top margin.
     */
    private void applyTopMargin(int size) {
        if (listBackground != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listBackground.getLayoutParams();
            params.topMargin = size;
            listBackground.setLayoutParams(params);
        }
        if (fadingLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fadingLayout.getLayoutParams();
            params.height = size;
            fadingLayout.setLayoutParams(params);
        }
        // Since lastTopMargin starts at -1, which no view height equals, updateScrollPosition
        // applies a margin on its first call if none was applied before.
        lastTopMargin = size;
    }

    private void applyGradient(ViewGroup headerContainer) {
        // lightGradient defaults to false, so fab__gradient is chosen unless it is set true.
        headerContainer.findViewById(R.id.fab__gradient).setBackgroundResource(lightGradient ? R.drawable.fab__gradient_light : R.drawable.fab__gradient);
    }

    private String title;

    public void scrollToTop() {
        // scrollView is only assigned by createScrollLayout, so with the list layout this does
        // nothing.
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
