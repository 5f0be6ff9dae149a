/*
 * Binds a list of SubscribeRecomModel records to list rows of one caller-supplied layout, as a
 * BaseAdapter. getView inflates the layout once for each new row and caches its child views in a
 * RecomItemViewHolder kept as the view's tag. On every call it rewrites all bound fields from the
 * model at that position. Read state comes from a DBHelper lookup by torch id, and images load
 * through Picasso from URLs built by FileUrlHelper. The rent tag and info lines are chosen from
 * the pay type, identity, loan and online values.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SearchHouseDetailModel;
import com.lorlatra.app.database.SubscribeRecomModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * All rows use one layout, so a recycled convertView always carries the RecomItemViewHolder tag
 * this adapter set on it.
 */
public class SubscribeRecomAdapter extends BaseAdapter {
	/**
	 * The list is stored by reference, not copied; a null list gives a count of zero.
	 */
	private List<SubscribeRecomModel> models;
	private Context context;
	/**
	 * This layout is inflated for every row, so it must contain each view id looked up in
	 * RecomItemViewHolder.
	 */
	private int layoutResId;

	public SubscribeRecomAdapter(Context context, List<SubscribeRecomModel> models, int layoutResId) {
		this.context = context;
		this.layoutResId = layoutResId;
		this.models = models;
	}

	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the model; callers that need the record read it
		// from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseRecomHolder holder;
		// A row is inflated only when there is no view to recycle. Otherwise the cached holder is
		// read back from the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			RecomItemViewHolder h;
            convertView = View.inflate(context, layoutResId, null);
            h = new RecomItemViewHolder(convertView);
            convertView.setTag(h);
            holder = h;
		}else {
			holder = (BaseRecomHolder) convertView.getTag();
		}
        SubscribeRecomModel model = null;
        // The index is range-checked, and any exception while reading the list leaves model null.
        // In that case the row is returned without being rebound.
        try {
            if(models.size() > 0 && position < models.size()){
                model = models.get(position);
            }
        } catch (Exception e) {
            model = null;
        }

        // Each block below sets text, colour and visibility in both of its arms, because a
        // recycled row still shows whatever the last record it displayed left there.
        if(model != null && holder != null && holder instanceof RecomItemViewHolder){
            RecomItemViewHolder viewHolder = (RecomItemViewHolder) holder;
            String image = FileUrlHelper.getFileUrl(context, model.getImg());
            Picasso.with(context).load(image).placeholder(R.drawable.default_img_bg).into(viewHolder.houseImage);
            viewHolder.titleView.setText(model.getLocal_name() + "   " + model.getCommunity_name());
            // A stored detail whose is_read is 1 greys the title (color_999999). A missing detail
            // or any other value uses the darker color_333333.
            SearchHouseDetailModel houseDetail = DBHelper.getInstance().getSearchHouseDetail(model.getTorch_id());
            if(houseDetail != null && ValueUtil.nullToZero(houseDetail.getIs_read()) == 1){
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_999999));
            }else{
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
			String bedroom = model.getBedroom();
			if(TextUtils.isEmpty(bedroom)) bedroom = "";
			viewHolder.bedRoomView.setText(bedroom);
			String rentType = model.getRoom_name();
			if(TextUtils.isEmpty(rentType)) rentType = "";
			viewHolder.rentTypeView.setText(rentType);
            // String concatenation turns the price into text, so a price of 1500 shows as "1500".
            viewHolder.priceView.setText(model.getPrice()+"");
            if (!TextUtils.isEmpty(model.getUser_img())) {
                image = FileUrlHelper.getFileUrl(context, model.getUser_img());
                Picasso.with(context).load(image).placeholder(R.drawable.default_img_bg).into(viewHolder.avatarView);
            }else{
                // With no avatar URL, any pending load is cancelled, the placeholder is shown and
                // the border is cleared.
                Picasso.with(context).cancelRequest(viewHolder.avatarView);
                viewHolder.avatarView.setImageResource(R.drawable.default_img_bg);
                viewHolder.avatarView.setBorderWidth(0);
            }
            if (!TextUtils.isEmpty(model.getUser_nick())) {
                viewHolder.landlordNameView.setText(model.getUser_nick());
            }else{
                viewHolder.landlordNameView.setText("蓝鲸用户");
            }
            // Identity 6 gets a fixed label and the user_identify colour. Any other value is
            // turned into a string with + "" and passed to HouseDataManager.getRentTypeName.
            if(ValueUtil.nullToZero(model.getIdentity()) == 6){
                viewHolder.identifyView.setText("特约房东");
                viewHolder.identifyView.setTextColor(context.getResources().getColor(R.color.user_identify));
            }else{
				viewHolder.identifyView.setText(HouseDataManager.getRentTypeName(model.getIdentity() + ""));
                viewHolder.identifyView.setTextColor(context.getResources().getColor(R.color.blank_33));
            }

            // An order count of 0 clears the text; a count of 3 shows 已有3人想租.
            if(ValueUtil.nullToZero(model.getOrder_num()) == 0){
                viewHolder.wantRentCountView.setText("");
            }else{
                viewHolder.wantRentCountView.setText("已有" + model.getOrder_num() + "人想租");
            }

			// Pay type 2 always shows the tag, with the 14-day text when is_half is above 0 and
			// the 30-day text otherwise. It also hides the info line and uses the orange
			// background.
			if(ValueUtil.nullToZero(model.getPay_type()) == 2){
				viewHolder.rentTagView.setVisibility(View.VISIBLE);
				if(ValueUtil.nullToZero(model.getIs_half()) > 0 ){//按月付，按半月起租
					viewHolder.rentTagView.setText("按月14天起租");
				}else{//按月付，按月起租
					viewHolder.rentTagView.setText("按月30天起租");
				}
				viewHolder.rentTagView.setBackgroundResource(R.drawable.background_rent_style_orange);
				viewHolder.rentInfoView.setVisibility(View.GONE);
			}else{
				// The three values are read once, so the chain below compares plain numbers.
				Integer entrustType = ValueUtil.nullToZero(model.getIdentity()); // 委托类型
				Integer isLoan = ValueUtil.nullToZero(model.getIs_loan());   //是否办理住房贷款
				Integer isOnline = ValueUtil.nullToZero(model.getIs_online()); //房东支持在线签
				// The info line starts hidden and the tag visible. Only the first four branches
				// make the info line visible again.
				viewHolder.rentInfoView.setVisibility(View.GONE);
                viewHolder.rentTagView.setVisibility(View.VISIBLE);
				// Branches are tested in order: identity 6 splits on is_loan, then identity 7 and
				// identity 1 each need is_online above 0. For example, identity 7 with is_online 0
				// falls through to the final default branch.
				if( entrustType == 6 && isLoan > 0){
					viewHolder.rentInfoView.setVisibility(View.VISIBLE);
					viewHolder.rentInfoView.setText("房东提供年租特优价");
					viewHolder.rentInfoView.setTextColor(context.getResources().getColor(R.color.orange_ff6601));
					viewHolder.rentTagView.setText("年租特惠、0息月付");
					viewHolder.rentTagView.setBackgroundResource(R.drawable.background_rent_style_blue);
				}else if(entrustType == 6 && isLoan < 1){
					viewHolder.rentInfoView.setVisibility(View.VISIBLE);
					viewHolder.rentInfoView.setText("房东提供在线签约折扣");
					viewHolder.rentInfoView.setTextColor(context.getResources().getColor(R.color.yellow_ffa80e));
					viewHolder.rentTagView.setText("赠：租房保障服务");
					viewHolder.rentTagView.setBackgroundResource(R.drawable.background_rent_style_green);
				}else if(entrustType == 7 && isOnline > 0){
					viewHolder.rentInfoView.setVisibility(View.VISIBLE);
					viewHolder.rentInfoView.setText("房东提供在线签约折扣");
					viewHolder.rentInfoView.setTextColor(context.getResources().getColor(R.color.yellow_ffa80e));
					viewHolder.rentTagView.setText("赠：600元房租抵用券");
					viewHolder.rentTagView.setBackgroundResource(R.drawable.background_rent_style_orange);
				}else if(entrustType == 1 && isOnline > 0){
					viewHolder.rentInfoView.setVisibility(View.VISIBLE);
					viewHolder.rentInfoView.setText("房东提供在线签约折扣");
					viewHolder.rentInfoView.setTextColor(context.getResources().getColor(R.color.yellow_ffa80e));
					viewHolder.rentTagView.setText("赠：600元房租抵用券");
					viewHolder.rentTagView.setBackgroundResource(R.drawable.background_rent_style_orange);
				}else{
					viewHolder.rentInfoView.setVisibility(View.GONE);
					viewHolder.rentTagView.setText("赠：600元房租抵用券");
					viewHolder.rentTagView.setBackgroundResource(R.drawable.background_rent_style_orange);
				}
			}

        }

		

		return convertView;
	}

    /**
     * Holds the child views of one inflated row, found once in the constructor by id, so getView
     * can rebind a recycled row without searching the view tree.
     */
    public class RecomItemViewHolder extends BaseRecomHolder {
        public final ImageView houseImage;
        public final TextView titleView;
        public final TextView bedRoomView;
        public final TextView rentTypeView;
        public final TextView priceView;
        public final TextView payTypeView;
        public final ImageView lineView;
        public final CircleImageView avatarView;
        public final TextView landlordNameView;
        public final TextView identifyView;
        public final TextView wantRentCountView;
        public final ImageView reservationView;
        public final View itemView;
        public final TextView rentInfoView;
        public final TextView rentTagView;

        public RecomItemViewHolder(View v) {
            super();
            houseImage = (ImageView) v.findViewById(R.id.houseImage);
            titleView = (TextView) v.findViewById(R.id.title);
            bedRoomView = (TextView) v.findViewById(R.id.bedRoomNum);
            rentTypeView = (TextView) v.findViewById(R.id.rentType);
            priceView = (TextView) v.findViewById(R.id.price);
            payTypeView = (TextView) v.findViewById(R.id.payType);
            lineView = (ImageView) v.findViewById(R.id.line);
            avatarView = (CircleImageView) v.findViewById(R.id.img_user_avatar);
            landlordNameView = (TextView) v.findViewById(R.id.txt_landlord_name);
            identifyView = (TextView) v.findViewById(R.id.txt_house_identify);
            wantRentCountView = (TextView) v.findViewById(R.id.txt_want_rent_count);
            reservationView = (ImageView) v.findViewById(R.id.image_reservation);
            rentTagView = (TextView) v.findViewById(R.id.txt_rent_tag);
            rentInfoView = (TextView) v.findViewById(R.id.txt_rent_info);
            this.itemView = v;
        }
    }

    /**
     * Empty base type, used as the declared type of the tag read back in getView.
     */
    public class BaseRecomHolder {

    }

}
