/*
 * Shows a list of strings in Android list rows, one inflated row per item, with the string written
 * into the row's content text view and even and odd rows given two different background colours.
 * getView reuses a recycled row through the ViewHolder stored in its tag and inflates only when
 * none is found, so the layout passed to the constructor must hold a TextView with the content id.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorlatra.app.R;

import java.util.List;

public class AlternatingStringAdapter extends ArrayAdapter<String> {

	private Context context;
	
	private List<String> items;
	
	private int layoutRes;
	
	public AlternatingStringAdapter(Context context, int layoutRes, List<String> items) {
		super(context, layoutRes, items);
		this.context = context;
		this.items = items;
		this.layoutRes = layoutRes;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows rather than failing.
		return null == items ? 0 : items.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null != convertView) {
			holder = (ViewHolder)convertView.getTag();
		}
		// A recycled view without a holder tag is dropped and a fresh row is inflated in its
		// place.
		if (null == holder) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layoutRes, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		}
		
		// Rows alternate by position: rows 0, 1 and 2 get item1, item2 and item1.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.background_dialog_item1));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.background_dialog_item2));
		}
		
		if (null != items) {
			// Positions past the end keep whatever text the reused row already had.
			if (position < items.size()) {
				holder.contentText.setText(items.get(position));
			}
		}
		return convertView;
	}
	
	public final class ViewHolder {
		public TextView contentText;
	}

}
