/*
 * Pull-to-refresh header: a container whose height the list sets while the user drags, with a hint
 * text and a refresh icon that the code moves vertically. setPullProgress slides the icon up as
 * the pull grows. setState switches the hint and starts a 2000 ms slide on entering refreshing.
 * animateStopRefresh uses the start time recorded there to choose where the closing slide begins.
 */
package com.lorlatra.app.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.util2.Logger;

public class MListViewHeader extends LinearLayout {
    
	private ImageView refreshIcon;
	private TextView hintView;
	private Animation rotateUp;
	private Animation rotateDown;

	private final int rotateDuration = 180;
	private LinearLayout container; // 头视图容器
	
	/**
	 * Last state applied; setState compares against it and skips repeats.
	 */
	private int state = STATE_NORMAL; // 头视图当前状态
    public final static int STATE_NORMAL = 0, STATE_READY = 1, STATE_REFRESHING = 2;

    private TranslateAnimation loadingAnimation;

	private long refreshStartTime;

    public MListViewHeader(Context context) {
		super(context);
		initView(context);
	}

    public MListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The container starts with height 0, so the header stays hidden until the list grows it.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(container, lp);
		
		setGravity(Gravity.BOTTOM); // 设置header底部
		
		refreshIcon = (ImageView) findViewById(R.id.img_pull_refresh_icon);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(rotateDuration);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(rotateDuration);
		rotateDown.setFillAfter(true);
		
		// Starts the icon 50 px lower, which matches progress 0 in setPullProgress.
		setTranslationY(50);
		refreshIcon.invalidate();
	}
	
	/**
	 * 设置下拉刷新的进度
	 * @param : 当前的拉动的进度, 最大是1
	 */
   public void setPullProgress(float progress) {
	   // Values above 1 hold the icon at its top position. Example: progress 0.75 gives a
	   // translation of 50 - 37.5 = 12.5.
	   if(progress > 1){
		   progress = 1;
	   }
	   setTranslationY(50 - 50 * progress);
   }
   
   /**
    * 平移Y轴
    * @param y
    */
   @Override
   public void setTranslationY(float y){
   		// Moves only the refresh icon, not the header itself. Before API 11, a zero-length
   		// TranslateAnimation with fillAfter holds the icon at the offset instead.
   		if(Build.VERSION.SDK_INT >= 11){
   			refreshIcon.setTranslationY(y);
   		}else{
   			TranslateAnimation ani = new TranslateAnimation(0, 0, y, y);
   			ani.setFillAfter(true);
   			ani.setDuration(0);
   			refreshIcon.startAnimation(ani);
   		}
   }

    public void animateStopRefresh(int delayMills) {
		Logger.debug("state stop refreshing...");
		// Elapsed refreshing time is capped at 2000 ms, the length of the refreshing slide, so the
		// start offset runs from 1.0 down to 0.3 of the icon's height. Example: 1000 ms gives 1 -
		// 0.5 * 0.7 = 0.65, and the icon then slides to 0 over delayMills.
		long millsUsed = Math.min(2000,
				System.currentTimeMillis() - refreshStartTime);
		loadingAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f - millsUsed / 2000f
						* 0.7f, Animation.RELATIVE_TO_SELF, 0.0f);
		loadingAnimation.setDuration(delayMills);
		loadingAnimation.setFillAfter(true);
		loadingAnimation.setRepeatCount(0);
		refreshIcon.startAnimation(loadingAnimation);
	 }

	public void setState(int state) {
		// Repeated states return early, so the refreshing slide is not restarted while it runs.
		if (state == this.state) {
			return;
		}

		if (state == STATE_REFRESHING) {
			Logger.debug("state refrshing");
			refreshIcon.clearAnimation();
			// The icon slides from one full height below to 0.3 of its height over 2000 ms and
			// stays there. The start time is kept for animateStopRefresh.
			loadingAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.3f);
			loadingAnimation.setDuration(2000);
			loadingAnimation.setFillAfter(true);
			loadingAnimation.setRepeatCount(0);
			refreshStartTime = System.currentTimeMillis();
			refreshIcon.startAnimation(loadingAnimation);
		}

		switch (state) {
		case STATE_NORMAL:
			hintView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
				refreshIcon.clearAnimation();
				hintView.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
			break;
		}

		this.state = state;
	}

	public int getVisiableHeight() {
        // Returns the laid-out height, which can lag behind a setVisiableHeight call until the
        // next layout pass.
        return container.getHeight();
    }

    public void setVisiableHeight(int height) {
    	// Negative heights, which come from upward drags, are clamped to 0.
    	if (height < 0) {
    		height = 0;
    	}
    	
    	LayoutParams lp = (LayoutParams) container.getLayoutParams();
    	lp.height = height;
        container.setLayoutParams(lp);
    }
   
}
