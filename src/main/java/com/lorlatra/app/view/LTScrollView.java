/*
 * A plain ScrollView subclass, usable only from XML since it takes layout attributes.
 */
package com.lorlatra.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LTScrollView extends ScrollView {

	public LTScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
