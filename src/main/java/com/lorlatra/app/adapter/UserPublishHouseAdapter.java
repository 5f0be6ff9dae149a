/*
 * Shows the houses a user has published as list rows. Each row has an image loaded through
 * Picasso, the community name and the bedroom text from HouseDetailModel. Rows reuse recycled
 * views through a PublishHouseHolder kept in the view tag.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户已发布房源列表适配器
 *
 */
public class UserPublishHouseAdapter extends BaseAdapter {

	private List<HouseDetailModel> models;
	private LayoutInflater inflater;
	private Context context;

	public UserPublishHouseAdapter(Context context, List<HouseDetailModel> models) {
		this.context = context;
		// A null list is replaced with an empty one, so getCount and models.get never meet null.
		if (models != null) {
			this.models = models;
		} else {
			this.models = new ArrayList<>();
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return models != null ? models.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the model itself; models.get throws for a position outside the list.
		return models != null ? models.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublishHouseHolder holder;
		if (convertView == null) {
			holder = new PublishHouseHolder();
			convertView = inflater.inflate(R.layout.layout_item_user_publish_house2, null);
			holder.houseImageView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.communityNameView = (TextView) convertView.findViewById(R.id.communityName);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.houseDescription);
			convertView.setTag(holder);
		} else {
			holder = (PublishHouseHolder) convertView.getTag();
		}
		HouseDetailModel model = models.get(position);
		// A null entry in the list leaves the row unbound, still showing whatever it last
		// displayed.
		if (holder != null && model != null) {
			String image = FileUrlHelper.getFileUrl(context, model.getImg());
			Picasso.with(context).load(image).placeholder(R.drawable.default_img_bg).into(holder.houseImageView);
			// The description line shows the bedroom value.
			holder.descriptionView.setText(model.getBedroom());
			holder.communityNameView.setText(model.getCommunity_name());

		}
		return convertView;
	}

	/**
	 * Caches the three child views found when the row is inflated.
	 */
	private final class PublishHouseHolder {
		ImageView houseImageView;

		TextView communityNameView;

		TextView descriptionView;
	}

}
