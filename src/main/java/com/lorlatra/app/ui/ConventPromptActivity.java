/*
 * Shows a booking confirmation for the house whose tid arrives in the intent, using house details
 * already held by HouseDataManager: title, room type, images, the stewarder's name and rating. One
 * link asks HouseDataManager for other suggested houses and then opens a notice screen or returns
 * the suggested house id to the caller. The other link opens the dialer with the owner's mobile.
 * initContent must run before bindViews and initData, since both read the detail and strings it
 * prepares.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.HouseExtension;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.model.HouseDetailResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 预约看房提示
 * 
 */
public class ConventPromptActivity extends BaseActivity implements HouseDataManager.HouseDetailCallback {

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_conven_finish);
		tid=getIntent().getStringExtra("tid");
		houseDetail = HouseDataManager.getInstance().getHouseDetail(tid);
		title = houseDetail.getLocal_name() + " " + houseDetail.getCommunity_name();
     	// lease is parsed to an integer and mapped to the room type's display name.
     	lease = HouseDataManager.getRoomTypeName(ValueUtil.parseInteger(houseDetail.getLease()).intValue());
		ownerMobile = houseDetail.getOwner_mobile();
		imageUrl = FileUrlHelper.getFileUrl(context, houseDetail.getImg());
		houseExtension = new HouseExtension();
		// All three options are set to "0" and sent with every "other houses" query from
		// queryOtherHouses.
		houseExtension.setOption_decorate_enable("0");
		houseExtension.setOption_distance_enable("0");
		houseExtension.setOption_tags_enable("0");
	}

	@Override
	protected void bindViews() {
		backgroundImage = (ImageView) findViewById(R.id.img_house_info_bg);
		houseInfo1 = (TextView) findViewById(R.id.house_info_1);
		houseInfo2 = (TextView) findViewById(R.id.house_info_2);
		houseInfo3 = (TextView) findViewById(R.id.house_info_3);
		houseInfo4 = (TextView) findViewById(R.id.house_info_4);
	 
		TextView txt_request_send=(TextView)findViewById(R.id.txt_request_send);
		Spannable house_zl1_text2 = new SpannableString("请求已发送到火炬管家");
		// The ten-character message gets its last four characters, indices 6 to 10, in orange.
		house_zl1_text2.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.color_orange)), 6, 10,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txt_request_send.setText(house_zl1_text2);
		ImageView user_pic=(ImageView)findViewById(R.id.user_pic);
		String stewarderImg=FileUrlHelper.getFileUrl(context,houseDetail.getStewarder_img());
		Picasso.with(this).load(stewarderImg).noPlaceholder().into(user_pic);
		Picasso.with(this).load(imageUrl).noPlaceholder().into(backgroundImage);
		
		house_manager = (TextView) findViewById(R.id.house_manager);
		 
		String text1=houseDetail.getUser_nickname()+"  ";
		String text2=text1+"火炬管家";
		Spannable house_manager_text2 = new SpannableString(text2);
		// text1 is the nickname plus two spaces, so the span covers exactly the four appended
		// characters; a two-character nickname gives text1 length 4 and a span from 4 to 8, drawn
		// orange at 90% size.
		house_manager_text2.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.color_orange)), text1.length(), text1.length()+4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		house_manager_text2.setSpan(new RelativeSizeSpan(0.90f), text1.length(), text1.length()+4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		house_manager.setText(house_manager_text2);
		
		house_manager_score = (RatingBar) findViewById(R.id.house_manager_zl1);
		if(houseDetail.getStewarder_score()!=null&&!"".equals(houseDetail.getStewarder_score())){
			// The score is parsed as a float and truncated, so "4.7" sets four stars; a null or
			// empty score leaves the bar unchanged.
			float stewarder_score = Float.valueOf(houseDetail.getStewarder_score());
			int id = (int) stewarder_score;
			house_manager_score.setRating(id);
		}
		
	}
     private RatingBar house_manager_score;
     private TextView house_manager;
	private TextView houseInfo1;
	private TextView houseInfo2;
	private TextView houseInfo3;
	private TextView houseInfo4;
	private ImageView backgroundImage;

	private String title;
	private String lease;
	private String imageUrl;
	private String ownerMobile;
	private String tid;
	private HouseDetailModel houseDetail;
	private HouseExtension houseExtension;

	@Override
	protected void setListeners() {
		houseInfo3.setOnClickListener(this);
		houseInfo4.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.house_info_3:
			queryOtherHouses();
			MobclickAgent.onEvent(
					context, "other_house");// 友盟记录-你想看看其他房源？?
			break;
		case R.id.house_info_4:

			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent i = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + ownerMobile));
			MobclickAgent.onEvent(
					context, "contact_torch");// 友盟记录-联系火炬
			context.startActivity(i);

			break;

		default:
			break;
		}

	}

	@Override
	protected void initData() {
		setTitleText("预约成功");
		houseInfo1.setText(title);
		houseInfo2.setText(lease);
	}

	public void queryOtherHouses() {
		
			showLoadingOnUi(
					"查询中", false);
			// The current user's id is passed along with the extension whose options are all "0";
			// the answer comes back through onSuccess or onFailure5.
			String mHouseId=UserManager.getInstance().getUser2().getId();
			HouseDataManager.getInstance().refreshProposeHouse(mHouseId,houseExtension,ConventPromptActivity.this);
	}

	@Override
	public void onSuccess(int type, String action,HouseDetailResponseData message,String extra_info) {
		dismissLoading();
		// A type above 1 opens NoticeResultActivity for result with code 11; otherwise the
		// suggested house id goes back as "tid", and setResult does not start the
		// SearchHouseDetailActivity the intent names.
		if(type>1){
			Intent jintent = new Intent(ConventPromptActivity.this,
					NoticeResultActivity.class);
			jintent.putExtra("requestCode", 11);
			startActivityForResult(jintent, 11);
		}else{
			Intent intent = new Intent(context,
					SearchHouseDetailActivity.class);
			intent.putExtra("tid", message.getData().getId());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onFailure5(int errorNo, String strMsg) {
		dismissLoading();
		showStyledToast(strMsg);
	}
	// 返回触发事件
	@Override
	public void goBack() {
		finish();
	}
}
