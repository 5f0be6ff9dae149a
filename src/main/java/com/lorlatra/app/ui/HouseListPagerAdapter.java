/*
 * Builds the pager pages, one for each house in the list it is given. Page 0 uses a full layout
 * with images, steward details, ratings and contract, payment, termination, contact and edit
 * buttons. Every later page uses a shorter layout with location, rent, dates, ratings and an edit
 * button. getPageView reuses or inflates the matching layout, lets an optional ItemBindListener
 * see the page, then fills the view holder from the house. Button taps go through one click
 * listener per page, which switches on the view id and forwards to the HouseActionListener given
 * to the constructor.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.widget.HouseImageTransformation;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Holds the list by reference, so changes to that list show up in getCount and getPageView; a null
 * list gives zero pages.
 */
class HouseListPagerAdapter extends RecyclingPagerAdapter {
	private Context context;

	private List<HouseDetailModel> houses;

	private ItemBindListener itemBindListener;

	private LayoutInflater inflater;

	/**
	 * Called for every page after its view is chosen and before its data is bound, with that
	 * page's position.
	 */
	public interface ItemBindListener {
		void onItemBind(View itemView, int itemPosition);
	}

	private HouseActionListener actionListener;

	/**
	 * Receives the page button actions; the adapter only forwards the values. onTerminate gets the
	 * position and tid, and onEdit gets the tid and the whole model.
	 */
	public interface HouseActionListener {
        void onOpenContract(String url);
        void onTerminate(int position, String tid);

        void onPay();

        void onConnect(String mobile);

		void onEdit(String tid, HouseDetailModel detail);
	}

	/**
	 * A null list counts as zero pages, so the pager shows nothing instead of failing.
	 */
	public int getCount() {
		return null == houses ? 0 : houses.size();
	}

	public HouseListPagerAdapter(Context context, List<HouseDetailModel> houses,
			HouseActionListener actionListener) {
		this.context = context;
		this.houses = houses;
		this.actionListener = actionListener;
		// The inflater is made once from the context and reused for every page.
		this.inflater = LayoutInflater.from(this.context);
	}

	public void setItemBindListener(ItemBindListener itemBindListener) {
		this.itemBindListener = itemBindListener;
	}

	@Override
	public View getPageView(final int position, View convertView, ViewGroup container) {
        View detailView;
        Object tag;
        OldHouseViewHolder oldViewHolder;
        HouseItemViewHolder viewHolder;
        if (convertView == null) {
            if (position == 0) {
                convertView = this.inflater.inflate(R.layout.layout_my_house_item, null);
                viewHolder = this.createHouseHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                convertView = this.inflater.inflate(R.layout.my_myhouse_item_old,null);
                oldViewHolder = this.createOldHolder(convertView);
                convertView.setTag(oldViewHolder);
            }
            detailView = convertView;
            tag = convertView.getTag();
        } else {
            detailView = convertView;
            tag = convertView.getTag();
        }
        // a recycled view built for the other layout is replaced
        if (position == 0) {
            if (!(tag instanceof HouseItemViewHolder)) {
                detailView = this.inflater.inflate(R.layout.layout_my_house_item, null);
                viewHolder = this.createHouseHolder(detailView);
                tag = viewHolder;
                detailView.setTag(viewHolder);
            }
        } else if (!(tag instanceof OldHouseViewHolder)) {
            detailView = this.inflater.inflate(R.layout.my_myhouse_item_old,null);
            oldViewHolder = this.createOldHolder(detailView);
            tag = oldViewHolder;
        }
        // The listener sees the view before any data is set on it, so anything it changes on the
        // bound views may be overwritten below.
        if (null != this.itemBindListener) {
            this.itemBindListener.onItemBind(detailView, position);
        }
        // The position must lie within the list, which getCount bounds.
        final HouseDetailModel house = this.houses.get(position);
        if (null != house) {
            // Both image addresses go through FileUrlHelper before Picasso loads them.
            String topImage = FileUrlHelper.getFileUrl(context,house.getImg());
            String managerImage = FileUrlHelper.getFileUrl(context,house.getStewarder_photo());
            // location joins area and community with a space. address runs community, building,
            // unit and room, and gets "-" plus the build type only when that type is non-empty; a
            // type of "A" ends the address with "-A".
            String location = house.getLocal_name() + " " + house.getCommunity_name();
            String address = house.getCommunity_name() + house.getBuilding_no() + "栋" + house.getUnit_no() + "单元" + house.getRoom_no();
            if (!TextUtils.isEmpty(house.getBuild_type())) {
                address = address + "-" + house.getBuild_type();
            }
			final String ownerMobile = house.getOwner_mobile();
			// Each rating is parsed only when its text is non-empty and all digits. The empty
			// check matters because isDigitsOnly is true for an empty string and Float.valueOf("")
			// throws. "4" gives 4.0, while "4.5" fails the digit test and leaves 0.
			float comment_comfort = 0f;
			if (!TextUtils.isEmpty(house.getComment_comfort()) && TextUtils.isDigitsOnly(house.getComment_comfort())) {
				comment_comfort = Float.valueOf(house.getComment_comfort());
			}
			float comment_su = 0f;
			if (!TextUtils.isEmpty(house.getComment_service()) && TextUtils.isDigitsOnly(house.getComment_service())) {
				comment_su = Float.valueOf(house.getComment_service());
			}
			float comment_cp = 0f;
			if (!TextUtils.isEmpty(house.getComment_cp_ratio()) && TextUtils.isDigitsOnly(house.getComment_cp_ratio())) {
				comment_cp = Float.valueOf(house.getComment_cp_ratio());
			}

			// A new listener is made on every bind and captures this page's house, position and
			// mobile. A recycled view therefore acts on the current house once its buttons get
			// this listener below.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.btn_contract:
							String contractUrl = house.getContract_url();
							if (HouseListPagerAdapter.this.actionListener != null) {
								HouseListPagerAdapter.this.actionListener.onOpenContract(contractUrl);
							}
							break;
						case R.id.btn_pay:
							if (HouseListPagerAdapter.this.actionListener != null) {
								HouseListPagerAdapter.this.actionListener.onPay();
							}
							break;
						case R.id.btn_termination:
							HouseListPagerAdapter.this.actionListener.onTerminate(position,house.getTid());
							break;
						case R.id.btn_connect:
							if (HouseListPagerAdapter.this.actionListener != null) {
								HouseListPagerAdapter.this.actionListener.onConnect(ownerMobile);
							}
							break;
                        case R.id.btn_edit:
                            if (HouseListPagerAdapter.this.actionListener != null) {
                                HouseListPagerAdapter.this.actionListener.onEdit(house.getTid(), house);
                            }
                            break;
						default:
							break;
					}
				}
			};

			// tag is a HouseItemViewHolder here, because the block above swapped any other view
			// for a freshly built one.
			if (position == 0) {
				HouseItemViewHolder itemViewHolder = (HouseItemViewHolder)tag;
				Picasso.with(context).load(topImage).noPlaceholder().into(itemViewHolder.topImage);
				itemViewHolder.location.setText(location + address);
				itemViewHolder.expiredTime.setText("截止 " + house.getEnd_time());
				Picasso.with(context).load(managerImage).noPlaceholder().into(itemViewHolder.managerPic);
				itemViewHolder.managerName.setText(house.getStewarder_name());
				itemViewHolder.managerLabel.setText("安居管家");
				// The termination time starts hidden; only status "1" shows it again, and an empty
				// cancel time hides it whatever the status.
				itemViewHolder.terminationTime.setVisibility(View.INVISIBLE);
				if ("-1".equals(house.getCancel_status())) {  //-1拒绝,0未申请,1已申请,2处理中,3处理完成
                    // A status outside these five values leaves the button text and enabled state
                    // as the recycled view last had them.
                    itemViewHolder.terminationButton.setText("拒绝");
                    itemViewHolder.terminationButton.setEnabled(false);
				} else if ("0".equals(house.getCancel_status())) {
                    itemViewHolder.terminationTime.setVisibility(View.INVISIBLE);
					itemViewHolder.terminationButton.setText("申请解约");
					itemViewHolder.terminationButton.setEnabled(true);
				} else if ("1".equals(house.getCancel_status())) {
                    itemViewHolder.terminationTime.setVisibility(View.VISIBLE);
					itemViewHolder.terminationButton.setText("已申请");
					itemViewHolder.terminationButton.setEnabled(false);
				} else if ("2".equals(house.getCancel_status())) {
                    itemViewHolder.terminationButton.setText("处理中");
                    itemViewHolder.terminationButton.setEnabled(false);
				} else if ("3".equals(house.getCancel_status())) {
                    itemViewHolder.terminationButton.setText("解约完成");
                    itemViewHolder.terminationButton.setEnabled(false);
				}

				if (!TextUtils.isEmpty(house.getCancel_time())) {
					itemViewHolder.terminationTime.setText(house.getCancel_time());
				} else {
					itemViewHolder.terminationTime.setVisibility(View.INVISIBLE);
				}
				itemViewHolder.contractButton.setOnClickListener(onClickListener);
				itemViewHolder.payButton.setOnClickListener(onClickListener);
				itemViewHolder.terminationButton.setOnClickListener(onClickListener);
				itemViewHolder.connectButton.setOnClickListener(onClickListener);
                itemViewHolder.editButton.setOnClickListener(onClickListener);
				//租户评价
				itemViewHolder.comfortBar.setRating(comment_comfort);
				itemViewHolder.serviceBar.setRating(comment_su);
				itemViewHolder.cpBar.setRating(comment_cp);
				// Only "1" counts as commented; any other value, including null, shows the notice
				// and clears the text.
				if ("1".equals(house.getIs_comment())) {  //已评价
					itemViewHolder.commentContainer.setVisibility(View.VISIBLE);
					itemViewHolder.noCommentNotice.setVisibility(View.GONE);
					itemViewHolder.commentText.setText(house.getComment_summary());
				}else {
					itemViewHolder.commentContainer.setVisibility(View.GONE);
					itemViewHolder.noCommentNotice.setVisibility(View.VISIBLE);
					itemViewHolder.commentText.setText("");
				}
			}else {
				// Later pages load the top image through HouseImageTransformation, which is given
				// the Picasso instance.
				oldViewHolder = (OldHouseViewHolder)tag;
				Picasso picasso = Picasso.with(context);
				RequestCreator requestCreator = picasso.load(topImage).noPlaceholder();
				requestCreator.transform(new HouseImageTransformation(picasso));
				requestCreator.into(oldViewHolder.topImage);
				oldViewHolder.localName.setText(location);
				oldViewHolder.address.setText(address);
				oldViewHolder.money.setText( house.getMoney());
				// Begin and end times are joined with a space into one line of text.
				oldViewHolder.endTime.setText("租金已付至" + house.getBegin_time() + " " + house.getEnd_time() + "到期");
				oldViewHolder.comfortBar.setRating(comment_comfort);
				oldViewHolder.serviceBar.setRating(comment_su);
				oldViewHolder.cpBar.setRating(comment_cp);
                oldViewHolder.editButton.setOnClickListener(onClickListener);
				// The edit button's text follows the comment state, while its click always goes to
				// onEdit.
				if ("1".equals(house.getIs_comment())) {
					oldViewHolder.commentText.setText(house.getComment_summary());
					oldViewHolder.editButton.setText("编辑");
				}else{
					oldViewHolder.commentText.setText("");
					oldViewHolder.editButton.setText("评论");
				}
			}
        }

        return detailView;
	}

	/**
	 * Looks up the old-layout views once, so later binds don't search the view tree. An id missing
	 * from that layout leaves its field null.
	 */
	private OldHouseViewHolder createOldHolder(View convertView) {
		OldHouseViewHolder holder = new OldHouseViewHolder();
		holder.topImage = (ImageView) convertView.findViewById(R.id.house_top_img);
		holder.localName = (TextView) convertView.findViewById(R.id.local);
		holder.address = (TextView) convertView.findViewById(R.id.location);
		holder.money = (TextView) convertView.findViewById(R.id.money);
		holder.endTime = (TextView) convertView.findViewById(R.id.end_time);
        holder.editButton = (Button)convertView.findViewById(R.id.btn_edit);
		holder.serviceBar = (RatingBar) convertView.findViewById(R.id.service);
		holder.comfortBar = (RatingBar) convertView.findViewById(R.id.comfort);
		holder.cpBar = (RatingBar) convertView.findViewById(R.id.cp_ratio);
		holder.commentText = (TextView) convertView.findViewById(R.id.comment);
		return holder;
	}

	/**
	 * Stored as a view's tag, this marks the view as built from the old-house layout so it can be
	 * reused for later pages.
	 */
	private static class OldHouseViewHolder {

        ImageView topImage;//顶部图片

        TextView localName;//地区

        TextView address;//地址文字

        TextView money;//金钱

        TextView endTime;//到期时间

        Button editButton;

        RatingBar serviceBar;

        RatingBar comfortBar;

        RatingBar cpBar;

        TextView commentText;

    }

	/**
	 * Looks up the full-layout views once for page 0. commentContainer is kept as a plain View
	 * because binding only changes its visibility.
	 */
	private HouseItemViewHolder createHouseHolder(View convertView) {
		HouseItemViewHolder holder = new HouseItemViewHolder();
		holder.topImage = (ImageView) convertView.findViewById(R.id.house_top_img);
		holder.location = (TextView) convertView.findViewById(R.id.location);
		holder.expiredTime = (TextView) convertView.findViewById(R.id.expired_time);

		holder.managerPic = (ImageView) convertView.findViewById(R.id.house_manager_pic);
		holder.managerName = (TextView) convertView.findViewById(R.id.house_manager_name);
		holder.managerLabel = (TextView) convertView.findViewById(R.id.house_manager);

		holder.contractButton = (Button) convertView.findViewById(R.id.btn_contract);
		holder.payButton = (Button) convertView.findViewById(R.id.btn_pay);
		holder.terminationButton = (Button) convertView.findViewById(R.id.btn_termination);
		holder.terminationTime = (TextView) convertView.findViewById(R.id.termination_time);
		holder.connectButton = (Button) convertView.findViewById(R.id.btn_connect);
        holder.editButton = (Button)convertView.findViewById(R.id.btn_edit);
		holder.serviceBar = (RatingBar) convertView.findViewById(R.id.service);
		holder.comfortBar = (RatingBar) convertView.findViewById(R.id.comfort);
		holder.cpBar = (RatingBar) convertView.findViewById(R.id.cp_ratio);
		holder.commentText = (TextView) convertView.findViewById(R.id.comment);
		holder.noCommentNotice = (TextView) convertView.findViewById(R.id.no_comment_notice);
		holder.commentContainer = convertView.findViewById(R.id.layout_comment_container);
		return holder;
	}

	private static class HouseItemViewHolder {
		ImageView topImage;//顶部图片

		TextView location;//地址文字

		TextView expiredTime;//合同截止日

		ImageView managerPic;//管家头像

		TextView managerName;//管家名字

		TextView managerLabel;//管家标签

		Button contractButton;//查看合同

		Button payButton;//在线支付

		Button terminationButton;//申请退租

		Button connectButton;//联系房东

        Button editButton;

		TextView terminationTime;//申请解约时间

		RatingBar serviceBar;//服务星级

		RatingBar comfortBar;//舒适星级

		RatingBar cpBar;//性价比星级

		TextView commentText;//评价文字

		TextView noCommentNotice;//暂未评价提示

		View commentContainer;//评价view容器
	}

}
