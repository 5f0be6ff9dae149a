/*
 * Feeds a list whose first row is a banner and whose other rows are listings. Position 0 shows an
 * auto-scrolling image pager with a dot indicator built from bannerImages. Every other position
 * shows a listing row bound from SubscribeRecomModel. Because getCount returns models.size() and
 * rows read models.get(position) directly, the record at index 0 is never displayed; the banner
 * takes its slot. A recycled view is reused only when the holder type in its tag matches the
 * needed row, and the banner binding builds a new pager adapter each time.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.SearchHouseDetailModel;
import com.lorlatra.app.database.SubscribeRecomModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.autoscrollviewpager.AutoScrollViewPager;
import com.lorlatra.app.widget.viewpagerindicator.CirclePageIndicator;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubscribeRecomBannerAdapter extends BaseAdapter {

    /**
     * Held by reference; a null list gives a count of zero, which also means no banner row is
     * shown.
     */
    private List<SubscribeRecomModel> models;
    private Context context;
    private int layoutResId;
    /**
     * Image sources for the banner pager; when this is null or empty, the default banner layout
     * keeps its background.
     */
    private List<String> bannerImages;
    /**
     * Replaced each time the banner row is bound, so only the latest instance is kept here.
     */
    private SpecialHousePageImageAdapter bannerAdapter;

    public SubscribeRecomBannerAdapter(Context context, List<SubscribeRecomModel> list, int layoutResId, List<String> bannerImages) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.models = list;
        this.bannerImages = bannerImages;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than a model, for the banner row and data rows alike.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) { //第一项，显示banner
            BannerViewHolder bannerHolder;
            // A recycled view is reused only if its tag is a BannerViewHolder. A data row offered
            // here is dropped and the banner layout is inflated instead.
            if(convertView == null || !(convertView.getTag() instanceof BannerViewHolder)){
                convertView = View.inflate(context, R.layout.rent_special_house_page_banner, null);
                bannerHolder = new BannerViewHolder(convertView);
                convertView.setTag(bannerHolder);
            }else{
                bannerHolder = (BannerViewHolder) convertView.getTag();
            }

            // Setting background resource 0 removes the default banner background once real images
            // exist. With no images, the default stays visible.
            if (bannerImages != null && bannerImages.size() > 0) {
                bannerHolder.defaultBannerLayout.setBackgroundResource(0);
            }
            bannerAdapter = new SpecialHousePageImageAdapter(context, bannerImages);
            // Copied into a final local so the anonymous listener below can capture it. The
            // listener casts it back to BannerViewHolder to reach the indicator.
            final BaseViewHolder vh = bannerHolder;
            bannerHolder.viewPager.setAdapter(bannerAdapter);
            // The pager is given an interval of 5000 and told to start scrolling on every bind of
            // row 0, not only the first one.
            bannerHolder.viewPager.setInterval(5000);
            bannerHolder.viewPager.startAutoScroll();

            bannerHolder.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (bannerImages != null && bannerImages.size() > 0) {
                        int realPosition = position % bannerImages.size();
                    }

                    // Scroll progress is forwarded to the indicator so its dots follow the pager.
                    // The null check covers a layout without the indicator view.
                    if (((BannerViewHolder) vh).pageIndicator != null) {
                        ((BannerViewHolder) vh).pageIndicator.onPageScrolled(position, positionOffset
                                , positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Page selection is forwarded the same way, so the indicator marks the current
                    // page.
                    if (((BannerViewHolder) vh).pageIndicator != null) {
                        ((BannerViewHolder) vh).pageIndicator.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The indicator is attached after the listener is set. The new adapter is then told
            // its data has changed.
            bannerHolder.pageIndicator.setViewPager(bannerHolder.viewPager);
            bannerAdapter.notifyDataSetChanged();
        }else{ //否则显示数据
            BaseViewHolder holder;
            // Data rows reuse a view only if its tag is an ItemViewHolder, so a recycled banner
            // view is never bound as a listing.
            if(convertView == null || !(convertView.getTag() instanceof ItemViewHolder)){
                ItemViewHolder viewHolder;
                convertView = View.inflate(context, layoutResId, null);
                viewHolder = new ItemViewHolder(convertView);
                convertView.setTag(viewHolder);
                holder = viewHolder;
            }else{
                holder = (BaseViewHolder) convertView.getTag();
            }

            // The index checks and the catch leave model null for an out-of-range or unreadable
            // entry. The row is then returned unbound.
            SubscribeRecomModel model = null;
            try {
                if(models.size() >0 && position < models.size()){
                    model = models.get(position);
                }
            } catch (Exception e) {
                model = null;
            }

            // Every field below is set in both arms of its branch, because a recycled row keeps
            // the text, colours and visibility of the listing it showed before.
            if(model != null && holder != null && holder instanceof ItemViewHolder){
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                // Here the house image comes from torch_img, while the avatar below comes from
                // user_img.
                String image = FileUrlHelper.getFileUrl(context, model.getTorch_img());
                Picasso.with(context).load(image).placeholder(R.drawable.default_img_bg).into(viewHolder.houseImage);
                viewHolder.titleView.setText(model.getLocal_name() + "   " + model.getCommunity_name());
                // The title turns grey (color_999999) when the stored detail for this torch id has
                // is_read equal to 1. Otherwise, including when no detail is stored, it uses
                // color_333333.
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
                // The price becomes text through string concatenation, so 2800 shows as "2800".
                viewHolder.priceView.setText(model.getPrice()+"");
                if (!TextUtils.isEmpty(model.getUser_img())) {
                    image = FileUrlHelper.getFileUrl(context, model.getUser_img());
                    Picasso.with(context).load(image).placeholder(R.drawable.default_img_bg).into(viewHolder.avatarView);
                }else{
                    // If there is no avatar URL, the border is removed and the image from a recycled
                    // view is replaced with the default.
                    viewHolder.avatarView.setBorderWidth(0);
                    Picasso.with(context).cancelRequest(viewHolder.avatarView);
                    viewHolder.avatarView.setImageResource(R.drawable.default_img_bg);
                }
                // An empty or null nickname falls back to a fixed default name.
                if (!TextUtils.isEmpty(model.getUser_nick())) {
                    viewHolder.landlordNameView.setText(model.getUser_nick());
                }else{
                    viewHolder.landlordNameView.setText("蓝鲸用户");
                }
                // Identity 6 gets a fixed label in the user_identify colour. Other values are
                // turned into a string and looked up through HouseDataManager.getRentTypeName.
                if(ValueUtil.nullToZero(model.getIdentity()) == 6){
                    viewHolder.identifyView.setText("特约房东");
                    viewHolder.identifyView.setTextColor(context.getResources().getColor(R.color.user_identify));
                }else{
                    viewHolder.identifyView.setText(HouseDataManager.getRentTypeName(model.getIdentity() + ""));
                    viewHolder.identifyView.setTextColor(context.getResources().getColor(R.color.blank_33));
                }

                // A zero order count clears the text; a count of 12 shows as 已有12人想租.
                if(ValueUtil.nullToZero(model.getOrder_num()) == 0){
                    viewHolder.wantRentCountView.setText("");
                }else{
                    viewHolder.wantRentCountView.setText("已有" + model.getOrder_num() + "人想租");
                }

                // Pay type 2 ignores identity. The tag is shown with the 14-day text if is_half is
                // above 0 and the 30-day text otherwise, and the info line is hidden.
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
                    Integer entrustType = ValueUtil.nullToZero(model.getIdentity()); // 委托类型
                    Integer isLoan = ValueUtil.nullToZero(model.getIs_loan());   //是否办理住房贷款
                    Integer isOnline = ValueUtil.nullToZero(model.getIs_online()); //房东支持在线签
                    // Reset before the chain (info hidden, tag shown), so each branch only changes
                    // what it shows.
                    viewHolder.rentInfoView.setVisibility(View.GONE);
                    viewHolder.rentTagView.setVisibility(View.VISIBLE);
                    // Checked in order: identity 6 with is_loan above 0, identity 6 otherwise,
                    // identity 7 online, identity 1 online, then a default. For example, identity
                    // 1 with is_online 0 reaches the default and shows only the tag.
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
        }
        return convertView;
    }


    /**
     * Holds the banner row's views, found once by id when the banner layout is inflated.
     */
    public class BannerViewHolder extends BaseViewHolder {
        public final RelativeLayout defaultBannerLayout;
        public final AutoScrollViewPager viewPager;
        public final CirclePageIndicator pageIndicator;
        public final View itemView;

        public BannerViewHolder(final View v) {
            super();
            defaultBannerLayout = (RelativeLayout) v.findViewById(R.id.layout_default_banner);
            viewPager = (AutoScrollViewPager) v.findViewById(R.id.view_pager);
            pageIndicator = (CirclePageIndicator) v.findViewById(R.id.icon_indicator);
            this.itemView = v;
        }
    }

    /**
     * Caches a listing row's child views, so rebinding a recycled row needs no view lookups.
     */
    public class ItemViewHolder extends BaseViewHolder{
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

        public ItemViewHolder(View v) {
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
     * Empty common base, so either holder can be stored as the tag and told apart with instanceof.
     */
    public class BaseViewHolder {

    }

}
