/*
 * Footer row for the list views: an inflated layout whose content view shows a hint, or a progress
 * bar with a logo while loading. The lists stretch it by changing the content view's bottom margin
 * and hide it by setting the content height to 0.
 */
package com.lorlatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.R;

public class MListViewFooter extends LinearLayout {
	
	// 状态标示 *
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	
	private Context context;
	private View contentView;
	private View progressBar;
	private ImageView logoView;
	private TextView hintView;
	
	public MListViewFooter(Context context) {
		super(context);
		
		initView(context);
	}
	
	public MListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context);
	}
	
	/**
	 * All three views are hidden first, so only the chosen state's views show. Any value other
	 * than ready or loading falls back to the normal hint.
	 */
	public void setState(int state) {
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		logoView.setVisibility(View.INVISIBLE);
		
		if (state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
			logoView.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}
	
	public int getBottomMargin() {
		// Reads the margin from the content view's LinearLayout parameters, so the content must
		// sit in a LinearLayout.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/** 设置底部距离 *
	 * @param bottomMargin
	 */
	public void setBottomMargin(int bottomMargin) {
		// Negative values are ignored rather than clamped, so the margin keeps its last
		// non-negative value.
		if (bottomMargin < 0) {
			return ;
		}
		
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = bottomMargin;
		contentView.setLayoutParams(lp);
	}
	
	/**
	 * 隐藏footer
	 */
	public void hideContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// Height 0 keeps the footer in the list while taking no space; showContent restores
		// wrap_content.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	
	public void showContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	
	private void initView(Context context) {
        this.context = context;
		LinearLayout footerView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(footerView);
		
		// The layout is inflated with a null root, so its full-width layout parameters are set
		// here.
		footerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = footerView.findViewById(R.id.xlistview_footer_content);

		progressBar = footerView.findViewById(R.id.xlistview_footer_progressbar);
		logoView = (ImageView) footerView.findViewById(R.id.xlistview_footer_logo);
		hintView = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
	}
}
