/*
 * Shows two lists of HouseDetailModel entries as one sequence: all of houses, then one divider
 * row, then all of otherHouses. getCount and getView share the same index mapping, and the divider
 * exists only when both lists are non-empty. getView decides the row kind from the position,
 * reuses a recycled view only when its tagged holder matches that kind, and otherwise inflates a
 * new one. House rows are filled field by field, with a DBHelper lookup setting the title color;
 * the divider row is inflated but nothing is bound into it.
 */
package com.lorlatra.app.ui;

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
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.SearchHouseDetailModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Both lists are kept as the caller's own objects; after the caller changes either, the next
 * getCount and getView follow the new sizes.
 */
public class MixedHouseListAdapter extends BaseAdapter {
    private Context context;
    private List<HouseDetailModel> houses;
    /**
     * Entries listed after the divider; with houses non-empty they start at position houses.size()
     * + 1.
     */
    private List<HouseDetailModel> otherHouses;
    private int layoutId;

    public MixedHouseListAdapter(Context context, List<HouseDetailModel> houses, List<HouseDetailModel> otherHouses, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.houses = houses;
        this.otherHouses = otherHouses;
    }

    @Override
    public int getCount() {
        // Either list null gives zero rows; getView reads both sizes without null checks and
        // depends on this zero count to be skipped.
        if (houses == null || otherHouses == null)
            return 0;

        // Example: 3 houses and 2 others give 6 rows, 0 to 2 houses, 3 the divider, 4 and 5
        // others. With 0 houses and 2 others there is no divider and the count is 2.
        if (houses.size() > 0 && otherHouses.size() > 0) {
            return houses.size() + otherHouses.size() + 1;
        } else {
            return houses.size() + otherHouses.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not a house; positions after the divider are one above
        // houses.size() plus the otherHouses index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder baseHolder;
        if (convertView == null) {
            // The divider sits at position houses.size(), the first index after the houses; e.g.
            // with 3 houses it is position 3.
            if (houses.size() > 0 && otherHouses.size() > 0 && position == houses.size()) {
                convertView = View.inflate(context, R.layout.layout_search_house_split, null);
                baseHolder = new SplitRowHolder(convertView);
            } else {
                convertView = View.inflate(context, layoutId, null);
                baseHolder = new HouseViewHolder(convertView);
            }
            convertView.setTag(baseHolder);
        } else {
            // BaseAdapter's default of a single view type puts divider and house rows in one
            // recycle pool, so the tag is checked and a view of the wrong kind is replaced by a
            // fresh inflation.
            baseHolder = (BaseHolder) convertView.getTag();
            if (houses.size() > 0 && otherHouses.size() > 0 && position == houses.size()) {
                if (!(baseHolder instanceof SplitRowHolder)) {
                    convertView = View.inflate(context, R.layout.layout_search_house_split, null);
                    baseHolder = new SplitRowHolder(convertView);
                    convertView.setTag(baseHolder);
                }
            } else {
                if (!(baseHolder instanceof HouseViewHolder)) {
                    convertView = View.inflate(context, layoutId, null);
                    baseHolder = new HouseViewHolder(convertView);
                    convertView.setTag(baseHolder);
                }
            }
        }

        HouseDetailModel house = null;
        try {
            // With both lists non-empty, positions below houses.size() index houses, houses.size()
            // is the divider, and later positions subtract houses.size() + 1; e.g. with 3 houses,
            // position 5 gives otherHouses index 1. With one list empty the position indexes the
            // other list directly.
            if (houses.size() > 0) {
                if (otherHouses.size() > 0) {
                    if (position < houses.size()) {
                        house = houses.get(position);
                    } else if (position == houses.size()) {
                        house = null;
                    } else {
                        // Positions past the end of otherHouses give null instead of throwing.
                        if (position - houses.size() - 1 < otherHouses.size()) {
                            house = otherHouses.get(position - houses.size() - 1);
                        } else {
                            house = null;
                        }
                    }
                } else {
                    if (position < houses.size()) {
                        house = houses.get(position);
                    } else {
                        house = null;
                    }
                }
            } else {
                if (otherHouses.size() > 0 && position < otherHouses.size()) {
                    house = otherHouses.get(position);
                } else {
                    house = null;
                }
            }
        } catch (Exception e) {
            // Any exception during the lookup leaves the row unbound.
            house = null;
        }

        // The divider position reaches here with house null, so its layout is returned as
        // inflated.
        if (house == null) return convertView;
        if (baseHolder == null) return convertView;
        if (!(baseHolder instanceof HouseViewHolder)) return convertView;

        HouseViewHolder houseViewHolder = (HouseViewHolder) baseHolder;
        // A new Picasso request into the same ImageView replaces one left from a recycled row; the
        // placeholder shows until the load ends.
        String houseImageUrl = FileUrlHelper.getFileUrl(context, house.getImg());
        Picasso
                .with(context)
                .load(houseImageUrl)
                .placeholder(R.drawable.default_img_bg)
                .into(houseViewHolder.houseImage);
        // Example: local_name "A" and community_name "B" give "A   B".
        String title = house.getLocal_name() + "   " + house.getCommunity_name();
        houseViewHolder.title.setText(title);
        // Only a stored record whose is_read parses to 1 gives color_999999; a missing record or
        // any other value gives color_333333.
        SearchHouseDetailModel searchHouse = DBHelper.getInstance().getSearchHouseDetail(house.getTorch_id());
        if (searchHouse == null || ValueUtil.parseInteger(searchHouse.getIs_read()) != 1) {
            houseViewHolder.title.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            houseViewHolder.title.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        String bedRoomNum = house.getBedroom();
        // Null or empty bedroom and room_name become empty text so a recycled row does not keep
        // the old value.
        if (TextUtils.isEmpty(bedRoomNum))
            bedRoomNum = "";
        houseViewHolder.bedRoomNum.setText(bedRoomNum);

        String rentType = house.getRoom_name();
        if (TextUtils.isEmpty(rentType))
            rentType = "";
        houseViewHolder.rentType.setText(rentType);

        houseViewHolder.price.setText(house.getPrice());

        // Without a user image, no new load is started. Any pending load is cancelled, the
        // placeholder is shown and the border is cleared.
        if (!TextUtils.isEmpty(house.getUser_img())) {
            String userImageUrl = FileUrlHelper.getFileUrl(context, house.getUser_img());
            Picasso
                    .with(context)
                    .load(userImageUrl)
                    .placeholder(R.drawable.default_img_bg)
                    .into(houseViewHolder.avatar);
        } else {
            // The view may be recycled, so a load started for an earlier house could otherwise
            // finish into this avatar afterwards.
            Picasso.with(context).cancelRequest(houseViewHolder.avatar);
            houseViewHolder.avatar.setImageResource(R.drawable.default_img_bg);
            houseViewHolder.avatar.setBorderWidth(0);
        }
        if (!TextUtils.isEmpty(house.getUser_nick())) {
            houseViewHolder.landlordName.setText(house.getUser_nick());
        } else {
            // Fixed fallback name when user_nick is null or empty.
            houseViewHolder.landlordName.setText("示例用户");
        }
        // Identity 6 and 7 each get a fixed label and their own color; any other value is named by
        // HouseDataManager.getRentTypeName from the raw identity string.
        if (ValueUtil.parseInteger(house.getIdentity()) == 6) {
            houseViewHolder.houseIdentify.setText("特约房东");
            houseViewHolder.houseIdentify.setTextColor(context.getResources().getColor(R.color.user_identify));
        } else if (ValueUtil.parseInteger(house.getIdentity()) == 7) {
            houseViewHolder.houseIdentify.setText("阳光房东");
            houseViewHolder.houseIdentify.setTextColor(context.getResources().getColor(R.color.color_orange_light));
        } else {
            houseViewHolder.houseIdentify.setText(HouseDataManager.getRentTypeName(house.getIdentity()));
            houseViewHolder.houseIdentify.setTextColor(context.getResources().getColor(R.color.blank_33));
        }

        // Only a non-empty order_num other than exactly "0" is shown, e.g. "5" is placed inside
        // the count sentence; otherwise the text is cleared.
        if (!TextUtils.isEmpty(house.getOrder_num()) && !"0".equals(house.getOrder_num())) {
            houseViewHolder.wantRentCount.setText("已有" + house.getOrder_num() + "人想租");
        } else {
            houseViewHolder.wantRentCount.setText("");
        }

        // pay_type 2 takes precedence over identity: the tag shows the 14-day minimum when is_half
        // is above 0 and the 30-day one otherwise, and rentInfo is hidden.
        if (ValueUtil.parseInteger(house.getPay_type()) == 2) {
            houseViewHolder.rentTag.setVisibility(View.VISIBLE);

            if (ValueUtil.parseInteger(house.getIs_half()) > 0) {
                houseViewHolder.rentTag.setText("按月14天起租");
            } else {
                houseViewHolder.rentTag.setText("按月30天起租");
            }
            houseViewHolder.rentTag.setBackgroundResource(R.drawable.background_rent_style_orange);
            houseViewHolder.rentInfo.setVisibility(View.GONE);
        } else {
            Integer idendity = ValueUtil.parseInteger(house.getIdentity());
            Integer isLoan = ValueUtil.parseInteger(house.getIs_loan());
            Integer isOnline = ValueUtil.parseInteger(house.getIs_online());

            // rentInfo hidden and rentTag shown before branching, so every branch starts from the
            // same state on a recycled row.
            houseViewHolder.rentInfo.setVisibility(View.GONE);
            houseViewHolder.rentTag.setVisibility(View.VISIBLE);
            // For identity 6 the first two branches cover every isLoan value, above 0 or below 1.
            // Identity 7 or 1 also needs isOnline above 0; e.g. identity 1 with isOnline 0 falls
            // to the last branch, hiding rentInfo and showing the orange voucher tag.
            if (idendity == 6 && isLoan > 0) {
                houseViewHolder.rentInfo.setVisibility(View.VISIBLE);
                houseViewHolder.rentInfo.setText("房东提供年租特优价");
                houseViewHolder.rentInfo.setTextColor(context.getResources().getColor(R.color.orange_ff6601));
                houseViewHolder.rentTag.setText("年租特惠、0息月付");
                houseViewHolder.rentTag.setBackgroundResource(R.drawable.background_rent_style_blue);
            } else if (idendity == 6 && isLoan < 1) {
                houseViewHolder.rentInfo.setVisibility(View.VISIBLE);
                houseViewHolder.rentInfo.setText("房东提供在线签约折扣");
                houseViewHolder.rentInfo.setTextColor(context.getResources().getColor(R.color.yellow_ffa80e));
                houseViewHolder.rentTag.setText("赠：租房保障服务");
                houseViewHolder.rentTag.setBackgroundResource(R.drawable.background_rent_style_green);
            } else if (idendity == 7 && isOnline > 0) {
                houseViewHolder.rentInfo.setVisibility(View.VISIBLE);
                houseViewHolder.rentInfo.setText("房东提供在线签约折扣");
                houseViewHolder.rentInfo.setTextColor(context.getResources().getColor(R.color.yellow_ffa80e));
                houseViewHolder.rentTag.setText("赠：600元房租抵用券");
                houseViewHolder.rentTag.setBackgroundResource(R.drawable.background_rent_style_orange);
            } else if (idendity == 1 && isOnline > 0) {
                houseViewHolder.rentInfo.setVisibility(View.VISIBLE);
                houseViewHolder.rentInfo.setText("房东提供在线签约折扣");
                houseViewHolder.rentInfo.setTextColor(context.getResources().getColor(R.color.yellow_ffa80e));
                houseViewHolder.rentTag.setText("赠：600元房租抵用券");
                houseViewHolder.rentTag.setBackgroundResource(R.drawable.background_rent_style_orange);
            } else {
                houseViewHolder.rentInfo.setVisibility(View.GONE);
                houseViewHolder.rentTag.setText("赠：600元房租抵用券");
                houseViewHolder.rentTag.setBackgroundResource(R.drawable.background_rent_style_orange);
            }
        }

        // 1、如果有预约功能
        if (!TextUtils.isEmpty(house.getIs_order()) && TextUtils.isDigitsOnly(house.getIs_order())
                && Integer.valueOf(house.getIs_order()) == 1) {
            // The digit check runs first so Integer.valueOf never gets letters or a minus sign,
            // which would throw NumberFormatException.
            houseViewHolder.reservationImage.setVisibility(View.VISIBLE);
        } else {
            houseViewHolder.reservationImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Child views are looked up once per inflated house row; each cast requires layoutId's layout
     * to use that view type for that id.
     */
    public class HouseViewHolder extends BaseHolder {
        public final ImageView houseImage;
        public final TextView title;
        public final TextView bedRoomNum;
        public final TextView rentType;
        public final TextView price;
        public final TextView payType;
        public final ImageView line;
        public final CircleImageView avatar;
        public final TextView landlordName;
        public final TextView houseIdentify;
        public final TextView wantRentCount;
        public final TextView depositMoney;
        public final TextView rentInfo;
        public final ImageView reservationImage;
        public final TextView rentTag;
        public final View itemView;

        public HouseViewHolder(View itemView) {
            houseImage = (ImageView) itemView.findViewById(R.id.houseImage);
            title = (TextView) itemView.findViewById(R.id.title);
            bedRoomNum = (TextView) itemView.findViewById(R.id.bedRoomNum);
            rentType = (TextView) itemView.findViewById(R.id.rentType);
            price = (TextView) itemView.findViewById(R.id.price);
            payType = (TextView) itemView.findViewById(R.id.payType);
            depositMoney = (TextView) itemView.findViewById(R.id.deposit_money);
            rentTag = (TextView) itemView.findViewById(R.id.txt_rent_tag);
            line = (ImageView) itemView.findViewById(R.id.line);
            // Cast to CircleImageView because getView calls setBorderWidth on it.
            avatar = (CircleImageView) itemView.findViewById(R.id.img_user_avatar);
            landlordName = (TextView) itemView.findViewById(R.id.txt_landlord_name);
            houseIdentify = (TextView) itemView.findViewById(R.id.txt_house_identify);
            wantRentCount = (TextView) itemView.findViewById(R.id.txt_want_rent_count);
            rentInfo = (TextView) itemView.findViewById(R.id.txt_rent_info);
            reservationImage = (ImageView) itemView.findViewById(R.id.image_reservation);
            this.itemView = itemView;
        }
    }

    /**
     * Tags views inflated from layout_search_house_split, so recycling can tell a divider view
     * from a house row.
     */
    public class SplitRowHolder extends BaseHolder {
        public final View itemView;

        public SplitRowHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Empty common type for view tags, so getView can cast any tag before checking which holder it
     * is.
     */
    public class BaseHolder {

    }
}
