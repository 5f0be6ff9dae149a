/*
 * Load-more-only version of the pull list: dragging up while the footer is visible grows the
 * footer's bottom margin, and releasing past 50 px calls LoadMoreListener.onLoadMore. A Scroller
 * returns the margin to 0, applied frame by frame in computeScroll. This view acts as the list's
 * scroll listener to track the item count and forward events to the caller's listener. loadingMore
 * stays set until setPullLoadEnable(true) clears it.
 */
package com.lorlatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class MUListView extends ListView implements AbsListView.OnScrollListener {
	
	/**
	 * Optional extension of the caller's scroll listener; onMUScrolling is called on each frame of
	 * the footer's return animation.
	 */
	public interface MUScrollListener extends AbsListView.OnScrollListener {
		public void onMUScrolling(View view);
	}
	
	/**
	 * 加载更多监听接口 *
	 */
	public interface LoadMoreListener {
		public void onLoadMore();
	}
	
	private float lastTouchY = -1;
	private int scrollDirection; // 用于过渡，1：加载更多
	
	// 滚动监听接口
    private Scroller scroller;
    private AbsListView.OnScrollListener scrollListener;
    private LoadMoreListener loadMoreListener;
	
	private MListViewFooter footer;
	private boolean pullLoadEnabled;
	private boolean loadingMore; // 正在加载更多标示
	private boolean footerAdded = false; // 底部加载更多Layout是否已经添加进ListView

	/**
	 * Item count from the last onScroll, with the footer included, so position totalItemCount - 1
	 * is the footer.
	 */
	private int totalItemCount;

	public MUListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MUListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		
		// Makes this view the list's real listener, because the setOnScrollListener override only
		// stores the caller's listener.
		super.setOnScrollListener(this);
		
    	footer = new MListViewFooter(context);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before super.setAdapter, so changing adapters does not add it
		// again.
		if (! footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		
		super.setAdapter(adapter);
	}
	
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (! pullLoadEnabled) {
			// The footer stays in the list at zero height, and taps no longer start a load.
			footer.hideContent();
			footer.setOnClickListener(null);
		} else {
			// Re-enabling also clears a load left running; this is the only place loadingMore is
			// reset.
			loadingMore = false;
			footer.showContent();
			footer.setState(MListViewFooter.STATE_NORMAL);
			footer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!loadingMore) {
						startLoadMore();
					}
				}
			});
		}
	}

	private void notifyLoadMore() {
        if (scrollListener instanceof MUScrollListener) {
            ((MUScrollListener) scrollListener).onMUScrolling(this);
        }
	}

    /**
     * 更新底部Footer高度 *
     */
    private void updateFooterHeight(float delta) {
    	int height = footer.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loadingMore) {
        	if (height > 50) { // 超过50，松开加载
        		footer.setState(MListViewFooter.STATE_READY);
    		} else {
    			footer.setState(MListViewFooter.STATE_NORMAL);
    		}
        }
        
        // Unlike the ready check, the margin changes even when load-more is off; negative results
        // leave it unchanged.
        footer.setBottomMargin(height);
    }
    
    private void resetFooterHeight() {
    	int bottomMargin = footer.getBottomMargin();
    	if (bottomMargin > 0) {
    		scrollDirection = 1; // 重置后移动滚动条到指定位置
    		// Runs from the current margin back to 0 over 400 ms, and computeScroll applies the
    		// values.
    		scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
        	invalidate();
    	}
    }
    
    private void startLoadMore() {
    	// Set before the listener runs, so taps and pulls are ignored while the load is in
    	// progress.
    	loadingMore = true;
    	footer.setState(MListViewFooter.STATE_LOADING);
        if (loadMoreListener != null) {
        	loadMoreListener.onLoadMore();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// The first event of a gesture sets the starting Y, even if no ACTION_DOWN arrived.
    	if (lastTouchY == -1) {
    		lastTouchY = ev.getRawY();
    	}
    	
        switch (ev.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                
                // 最后一条数据可见时，判断加载更多
                if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0)) { // 加载更多
                	// The move is damped and its sign flipped: a 90 px upward move (deltaY -90)
                	// adds 50 px of margin.
                	updateFooterHeight(-deltaY / 1.8f);
                }
                break;
            // Every other action, including UP and CANCEL, ends the drag.
            default:
            	lastTouchY = -1; // 手指抬起，重置y状态
            	if (getLastVisiblePosition() == totalItemCount - 1) {
                	// Releasing with more than 50 px of margin, the same threshold as the ready
                	// hint, starts the load.
                	if (pullLoadEnabled && !loadingMore && footer.getBottomMargin() > 50) { // 加载更多
                		startLoadMore();
                	}
            		
            		resetFooterHeight();
            	}
            	break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Only resetFooterHeight starts the Scroller, and it sets scrollDirection to 1, so
            // each running scroll drives the footer margin.
            if (scrollDirection != 0) {
            	footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            
            // Tells a MUScrollListener, if one was set, that the footer moved.
            notifyLoadMore();
        }
        
        super.computeScroll();
    }
    
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	// Kept for onTouchEvent's check that the footer is at the last visible position.
    	this.totalItemCount = totalItemCount;
    	
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(LoadMoreListener l) {
        loadMoreListener = l;
    }
    
}
