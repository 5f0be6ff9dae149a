/*
 * Wraps a ListView so that dragging down at the top grows a header that can start a refresh, and
 * dragging up at the end grows a footer margin that can start a load-more. onTouchEvent turns
 * finger movement into header height or footer margin. On release it decides whether to call the
 * RefreshListener, then hands the return movement to one shared Scroller, which computeScroll
 * applies frame by frame. scrollDirection tells computeScroll whether the running scroll belongs
 * to the header or the footer, so starting one return replaces the other. The refreshing and
 * loadingMore flags stay set until the caller ends them with finishRefresh or stopLoadMore.
 */
package com.lorlatra.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.lorlatra.app.R;
import com.lorlatra.app.util.DisplayUtil;

/**
 * ListView with a pull-to-refresh header and a load-more footer, which adds support for:
 * <ul>
 * <li>Load more
 * <li>Header background color
 * </ul>
 */
public class MListView extends ListView implements AbsListView.OnScrollListener {
	
	/**
	 * Optional extension of the listener passed to setOnScrollListener; onXScrolling is called
	 * while the header is dragged and on each frame of a return animation.
	 */
	public interface OnXScrollListener extends AbsListView.OnScrollListener {
		public void onXScrolling(View view);
	}
	
	/**
	 * 加载更多、下拉刷新监听接口 *
	 */
	public interface RefreshListener {
		public void onRefresh();
		public void onLoadMore();
	}
	
	private final int scrollDuration = 300;
	/**
	 * Raw Y of the previous touch event; -1 means no gesture is under way, so the next event
	 * becomes the starting point.
	 */
	private float lastTouchY = -1;
	private int scrollDirection; // 用于过渡，0：下拉刷新，1：加载更多
	
	// 滚动监听接口
    private Scroller scroller;
    /**
     * Listener supplied by callers; the list's own scroll listener is always this view, which
     * forwards events to it.
     */
    private AbsListView.OnScrollListener scrollListener;
    private RefreshListener refreshListener;
    
    private MListViewHeader header;
	private RelativeLayout headerContent; // header的内容layout
	/**
	 * Height of the header content measured after the first layout, and 0 before it. A pull must
	 * exceed it to become ready, and a running refresh keeps the header this tall.
	 */
	private int headerHeight;
	
	private MListViewFooter footer;
	/**
	 * Pull refresh starts on, and load-more stays off until setPullLoadEnable(true) is called.
	 */
	private boolean pullRefreshEnabled = true, pullLoadEnabled;
	private boolean refreshing = false, loadingMore; // 正在刷新、加载更多标示
	private boolean footerAdded = false; // 底部加载更多Layout是否已经添加进ListView

	/**
	 * Item count from the last onScroll, with header and footer included, so position
	 * totalItemCount - 1 is the footer.
	 */
	private int totalItemCount;
	
	/**
	 * Created on the constructing thread's looper; used to delay the header collapse until the
	 * stop animation has played.
	 */
	private Handler handler = new Handler();
	/**
	 * Pixel height of 60dp, which startRefresh opens the header to.
	 */
	private int refreshDistance;

	public MListView(Context context) {
		super(context);
		initView(context);
	}

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		refreshDistance = DisplayUtil.dpToPx(context, 60.0F);
		scroller = new Scroller(context, new DecelerateInterpolator());
		
		// Registers this view as the list's real scroll listener through super, because the
		// override below only stores the caller's listener.
		super.setOnScrollListener(this);
		
		// 下拉刷新header
		header = new MListViewHeader(context);
		headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
		addHeaderView(header);
		
		// 加载更多（上拉）footer
    	footer = new MListViewFooter(context);
    	
    	// 初始化Header高度
    	header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// headerHeight is read once, after the header is first laid out; until then it is
				// 0, so any pull counts as past the threshold.
				headerHeight = headerContent.getHeight();
				MListView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}
	
	public void setHeaderViewBackground(int color) {
		View container = header.findViewById(R.id.xlistview_header_container);
		container.setBackgroundColor(color);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only once, before super.setAdapter, so changing adapters does not
		// stack footers.
		if (! footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		
		super.setAdapter(adapter);
	}
	
	/**
	 * 是否开放下拉刷新 *
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		// INVISIBLE keeps the header's space. With the flag off, a pull still stretches the header
		// but never reaches ready or starts a refresh.
		if (! pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}
	
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (! pullLoadEnabled) {
			footer.hideContent();
			footer.setOnClickListener(null);
		} else {
			// Clears any load left running, so the footer accepts a new tap or pull.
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
	
	/**
	 * 停止刷新，重置状态 *
	 */
	public void finishRefresh() {
		// Does nothing unless a refresh is running, so a second call finds the flag cleared and
		// returns.
		if (refreshing) {
			refreshing = false;
			// Clearing the flag first means resetHeaderHeight, run after the 300 ms icon
			// animation, collapses the header all the way to 0 instead of holding it at
			// headerHeight.
			long delayMills = 300;
			header.animateStopRefresh((int) delayMills);
			handler.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				resetHeaderHeight();
    			}
    		}, delayMills);
		}
	}
	
	/**
	 * 停止加载更多，重置状态 *
	 */
	public void stopLoadMore() {
		// Only the footer's look changes here; its margin is returned by resetFooterHeight on
		// release.
		if (loadingMore) {
			loadingMore = false;
			footer.setState(MListViewFooter.STATE_NORMAL);
		}
	}
	
	// 不做任何处理
	public void setRefreshTime(String time) {
	}
	
	/**
	 * 停止刷新，同 finishRefresh *
	 */
	public void stopRefresh() {
		finishRefresh();
	}
	
	/**
	 * Puts the header and footer back to their idle look after a load: the hint texts unless a
	 * refresh or load-more is still running, and the footer's pull margin.
	 */
	public void resetState() {
		if (! refreshing) {
			header.setState(MListViewHeader.STATE_NORMAL);
		}
		if (! loadingMore && pullLoadEnabled) {
			footer.setState(MListViewFooter.STATE_NORMAL);
		}
		resetFooterHeight();
	}
	
	// The screens call resetState under these names too.
	public void setRefreshTime() {
		resetState();
	}
	
	public void updateRefreshTime() {
		resetState();
	}
	
	public void finishLoading() {
		resetState();
	}
	
	public void refreshFooter() {
		resetState();
	}
	
	public void resetFooter() {
		resetState();
	}
	
	public void resetHeader() {
		resetState();
	}
	
	public void resetLoadMore() {
		resetState();
	}
	
	public void updateFooter() {
		resetState();
	}
	
	/**
	 * Only listeners implementing OnXScrollListener are told; a plain OnScrollListener gets
	 * nothing here.
	 */
	private void notifyXScrolling() {
        if (scrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) scrollListener).onXScrolling(this);
        }
	}
	
    // 更新下拉刷新header视图
    private void updateHeaderHeight(float delta) {
    	// 增加HeaderView高度
    	int newHeight = (int) delta + header.getVisiableHeight();
    	// delta is already damped by onTouchEvent, and the header clamps a negative result to 0.
    	header.setVisiableHeight(newHeight);
    	
    	// Past headerHeight the header shows ready, otherwise normal; during a refresh the
    	// refreshing look is kept.
    	if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
    		if (header.getVisiableHeight() > headerHeight) {
    			header.setState(MListViewHeader.STATE_READY);
    		} else {
    			header.setState(MListViewHeader.STATE_NORMAL);
    		}
    	}
    	
    	// Keeps the list pinned at the top, so the growing header pushes the rows down.
    	setSelection(0); // 滚动到顶部
    	
    	// Progress starts once the header is half its content height. Example: headerHeight 120
    	// and newHeight 150 give (150 - 60) / 120 = 0.75; any height below 60 gives 0.
    	header.setPullProgress(Math.max(newHeight - headerHeight * 0.5f, 0) / (headerHeight * 1.0f));
    }
    
    // 重置下拉刷新header视图到初始可视高度，即隐藏下拉刷新header视图
    private void resetHeaderHeight() {
        int height = header.getVisiableHeight();
        if (height == 0) { // 默认可视高度，视图不需要重置。 不处理
        	return;
        }
        
        if (refreshing && height <= headerHeight) { // 处于刷新状态，且高度小于刷新状态必要高度，不处理
        	return;
        }
        
        int finalHeight = 0; // 默认重置到的高度值
        // Example: while refreshing with height 200 and headerHeight 120, the scroll moves by -80
        // and stops at 120. Without a refresh it moves by -200 to 0.
        if (refreshing && height > headerHeight) {
        	finalHeight = headerHeight;
        }
        
        scrollDirection = 0; // 重置后移动滚动条到指定位置
        // The Scroller only computes values; computeScroll applies them to the header each frame
        // after invalidate.
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    /**
     * 更新底部Footer高度 *
     */
    private void updateFooterHeight(float delta) {
    	// Footer growth is measured as its bottom margin, starting from the current margin.
    	int height = footer.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loadingMore) {
        	if (height > 50) { // 超过50，松开加载
        		footer.setState(MListViewFooter.STATE_READY);
    		} else {
    			footer.setState(MListViewFooter.STATE_NORMAL);
    		}
        }
        // With load-more off, neither the state nor the margin changes, so the footer does not
        // stretch.
        if (pullLoadEnabled) {
			footer.setBottomMargin(height);
		}
    }
    
    private void resetFooterHeight() {
    	int bottomMargin = footer.getBottomMargin();
    	// Only a stretched footer is animated back, from its margin down to 0 over 400 ms.
    	if (bottomMargin > 0) {
    		scrollDirection = 1; // 重置后移动滚动条到指定位置
    		scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
        	invalidate();
    	}
    }
    
    private void startLoadMore() {
    	// The flag is set before the listener runs, so taps and pulls during the load are ignored
    	// until stopLoadMore or setPullLoadEnable(true).
    	loadingMore = true;
    	footer.setState(MListViewFooter.STATE_LOADING);
        if (refreshListener != null) {
        	refreshListener.onLoadMore();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// A gesture can reach this view without an ACTION_DOWN, so the first event of any gesture
    	// sets the starting Y.
    	if (lastTouchY == -1) {
    		lastTouchY = ev.getRawY();
    	}
    	
        switch (ev.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is the movement since the previous event, positive when the finger moves
                // down.
                final float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                
                // 根据第一条数据是否可见，判断下拉刷新/加载更多
                if (getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) { // 下拉刷新
                	// Dividing by 1.8 damps the pull: a 90 px finger move grows the header by 50
                	// px.
                	updateHeaderHeight(deltaY / 1.8f);
                    notifyXScrolling();
                } else if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0)) { // 加载更多
                	// The sign is flipped so an upward move grows the margin: a deltaY of -90 adds
                	// 50 px.
                	updateFooterHeight(-deltaY / 1.8f);
                }
                break;
            // Every action other than DOWN and MOVE, including UP and CANCEL, ends the drag.
            default:
            	lastTouchY = -1; // 手指抬起，重置y状态
            	if (getFirstVisiblePosition() == 0 && header.getVisiableHeight() > 0) {
            		// A refresh starts only if the header was pulled past headerHeight. The flag
            		// is set before onRefresh, so resetHeaderHeight holds the header open.
            		if(pullRefreshEnabled && header.getVisiableHeight() > headerHeight){ // 下拉刷新使用
          				refreshing = true;
                    	header.setState(MListViewHeader.STATE_REFRESHING);
                    	if (refreshListener != null) {
        					refreshListener.onRefresh();
                    	}
                    }
            		
                    resetHeaderHeight(); // 下拉刷新时无论使用与否，都将滑动部件重置
            	} else if (getLastVisiblePosition() == totalItemCount - 1) {
                	// 50 px is the same threshold that shows the ready hint in updateFooterHeight.
                	if (pullLoadEnabled && !loadingMore && footer.getBottomMargin() > 50) { // 加载更多
                		startLoadMore();
                	}
            		resetFooterHeight();
            	}
            	break;
        }
        // The ListView still handles every event, so normal scrolling and clicks keep working
        // alongside the header and footer.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the shared Scroller runs, each frame writes its current value to the view that
        // scrollDirection names and schedules another frame.
        if (scroller.computeScrollOffset()) {
            if (scrollDirection == 0) {
            	header.setVisiableHeight(scroller.getCurrY());
            } else {
            	footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            
            notifyXScrolling();
        }
        super.computeScroll();
    }

    public int getScrollViewY()
  	{
  		if (scroller != null)
  		{
  			// scroller is created in initView, so after construction this returns the header's
  			// visible height.
  			return header.getVisiableHeight();
  		}else{
  			return 0;
  		}
  	}
    
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stored rather than passed to super, which keeps this view as the list's scroll listener.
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
    	// Recorded for onTouchEvent, which compares it with the last visible position to tell when
    	// the footer is on screen.
    	this.totalItemCount = totalItemCount;
    	
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(RefreshListener l) {
        refreshListener = l;
    }
    
    /**
	 * 进入刷新状态，并展开header *
	 */
    public void startRefresh() {
    	// Sets only the header's look and height; the refreshing flag and the RefreshListener are
    	// left untouched.
    	header.setState(MListViewHeader.STATE_REFRESHING);
    	// Opens the header from 0 to refreshDistance.
    	scrollDirection = 0;
    	scroller.startScroll(0, 0, 0, refreshDistance, 400);
        invalidate();
    }
    
    public void resetRefresh() {
    	// The icon stop animation plays for scrollDuration. The header then collapses from its
    	// current height to 0 and returns to normal; the refreshing flag is not changed here.
    	header.animateStopRefresh(scrollDuration);
    	handler.postDelayed(new Runnable() {
    		@Override
    		public void run() {
    			scrollDirection = 0;
    			scroller.startScroll(0, header.getVisiableHeight(), 0, -header.getVisiableHeight(), 400);
    			header.setState(MListViewHeader.STATE_NORMAL);
    			invalidate();
    		}
    	}, scrollDuration);
    }
    
}
