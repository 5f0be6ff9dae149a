/*
 * Binds a list of house records to rows of an Android list. A row layout is inflated only when no
 * recycled view is offered, and its child views are cached in a ViewHolder stored as the view's
 * tag, so scrolling reuses them without new lookups. For each position the row gets an image, the
 * community name, the bedroom text, a combined price and region line, and a status label taken
 * from a numeric code. A null list passed to the constructor becomes an empty one, so the count is
 * then zero.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class UserPublishHouseAdapter2 extends BaseAdapter {

	private Context context;
	private List<HouseDetailModel> houses;
	private LayoutInflater inflater;

	public UserPublishHouseAdapter2(Context context,
			List<HouseDetailModel> houses) {
		this.context = context;
		// A null list is replaced by an empty list, so getCount returns 0 and getView is never
		// asked for a row.
		if (houses != null) {
			this.houses = houses;
		} else {
			this.houses = new ArrayList<HouseDetailModel>();
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return houses != null ? houses.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return houses != null ? houses.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so an id stops pointing at the same house once items are
		// inserted or removed.
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A null view means there is no recycled row, so a new one is inflated and its children
		// are looked up once; otherwise the holder is read back from the tag.
		if (view == null) {
			holder = new ViewHolder();

			// With a null parent, the layout_ attributes on the row layout's root element are not
			// applied.
			view = inflater.inflate(R.layout.layout_item_user_publish_house,
					null);
			holder.image = (ImageView) view.findViewById(R.id.imageView);
			holder.communityName = (TextView) view
					.findViewById(R.id.communityName);
			holder.houseDescription = (TextView) view
					.findViewById(R.id.houseDescription);
			holder.priceRegion = (TextView) view.findViewById(R.id.priceRegion);
			holder.status = (TextView) view.findViewById(R.id.status);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		HouseDetailModel house = houses.get(position);
		// A null entry skips all binding for this row.
		if  (holder != null && house != null) {

			// The stored image value is turned into a loadable URL first, and Picasso shows the
			// default image until that URL loads.
			String imgUrl=FileUrlHelper.getFileUrl(context,house.getImg());
			Picasso.with(context)
					.load(imgUrl)
					.placeholder(R.drawable.default_img_bg)
					.into(holder.image);
			holder.houseDescription.setText(house.getBedroom());

			holder.communityName.setText(house.getCommunity_name());

			// Parts are appended only when non-empty, e.g. money "1500", region "A", local "B"
			// gives "¥1500元 AB"; if all three are empty the line is blank.
			String priceRgion = "";
			if (!TextUtils.isEmpty(house.getMoney())) {
				priceRgion += "¥" + house.getMoney() + "元 ";
			}
			if (!TextUtils.isEmpty(house.getRegion_name())) {
				priceRgion += house.getRegion_name();
			}
			if (!TextUtils.isEmpty(house.getLocal_name())) {
				priceRgion += house.getLocal_name();
			}
			holder.priceRegion.setText(priceRgion);

			// A null code, code 2, or any code outside 1 to 9 leaves the label empty; codes 1 and
			// 9 produce the same label.
			String status = "";
			if (house.getStatus_new() != null) {
				if (house.getStatus_new() == 1) {
					status = "未发布";
				} else if (house.getStatus_new() == 2) {
					status = "";
				} else if (house.getStatus_new() == 3) {
					status = "审核失败";
				} else if (house.getStatus_new() == 4) {
					status = "已出租";
				} else if (house.getStatus_new() == 5) {
					status = "已解约";
				} else if (house.getStatus_new() == 6) {
					status = "已下架";
				} else if (house.getStatus_new() == 7) {
					status = "待入住";
				} else if (house.getStatus_new() == 8) {
					status = "审核中";
				} else if (house.getStatus_new() == 9) {
					status = "未发布";
				}
			}
			holder.status.setText(status);

		}
		return view;
	}

	/**
	 * Holds the child views of one inflated row, so getView finds them without calling
	 * findViewById again.
	 */
	private final class ViewHolder {
		ImageView image;
		TextView communityName, houseDescription, priceRegion, status;
	}

}
