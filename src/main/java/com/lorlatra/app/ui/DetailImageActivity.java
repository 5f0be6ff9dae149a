/*
 * Shows a swipeable full-screen gallery with a position counter and titles. initContent reads
 * previewMode from the intent and uses it to choose the image source. In preview mode, the images
 * are the models held by PublishHouseManager and the intent gives a start index. Otherwise, the
 * intent gives a URL list, plus a house id whose cached detail supplies titles. initData builds a
 * recycling pager adapter whose pages are zoomable and loaded with Picasso. Outside preview mode
 * it also prefetches upcoming images on every page change, and it keeps the counter current
 * through updateCounter.
 */
package com.lorlatra.app.ui;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.view.CustomViewPager;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.lorlatra.app.widget.photoview.PhotoViewAttacher;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Every later method reads imageModels or imageUrls depending on previewMode.
 */
public class DetailImageActivity extends BaseActivity {

  private TextView countText;

  private TextView titleText;

  private TextView subtitleText;

  private CustomViewPager viewPager;

  private Button closeButton;

  private HouseDetailModel houseDetail;
  /**
   * 房源ID
   */
  private String houseId;
  /**
   * 图片列表
   */
  private List<String> imageUrls;

  /**
   * Non-preview mode leaves this null when the house detail is not cached; updateCounter then
   * shows only the count.
   */
  private List<ImageModel> imageModels;

  private boolean previewMode = false;
  @Override

  protected void initContent() {
    // Must run before the other setup methods, since it sets the layout and fills the lists they
    // read.
    setContentView(R.layout.dialog_view_pic);
    previewMode = getIntent().getBooleanExtra("previewmode",false);
    if (previewMode){
      startIndex = getIntent().getIntExtra("index",0);
      imageModels = PublishHouseManager.getInstance().getTorchImageList();
    } else {
      imageUrls = getIntent().getStringArrayListExtra("images");
      houseId = getIntent().getStringExtra("tid");
      houseDetail = HouseDataManager.getInstance().getHouseDetail(houseId);
      if (houseDetail != null) {
        imageModels  = houseDetail.getImgList();
      }
    }
  }

  @Override
  protected void bindViews() {
    closeButton = (Button) findViewById(R.id.codepay);
    countText = (TextView) findViewById(R.id.txt_img_count);
    titleText = (TextView) findViewById(R.id.txt_img_title);
    subtitleText = (TextView) findViewById(R.id.txt_img_subtitle);
    viewPager = (CustomViewPager) findViewById(R.id.viewpager);
  }

  @Override
  protected void setListeners() {
    closeButton.setOnClickListener(this);
  }

  @Override
  public void onClickEvent(View v) {
    switch (v.getId()) {
      case R.id.codepay:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * Only set in preview mode; otherwise the pager starts at page 0 and the counter at 1.
   */
  private int startIndex = 0;

  /**
   * Expects initContent to have filled the list for the current mode and bindViews to have found
   * viewPager and the text views.
   */
  @Override
  protected void initData() {

    final RecyclingPagerAdapter pagerAdapter = new RecyclingPagerAdapter() {

      @Override
      public int getCount(){
        // The page count comes from the list for the current mode.
        return previewMode ? imageModels.size() : imageUrls.size();
      }

      @Override
      public View getView(int position, View view, ViewGroup container) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // A new cell gets its PhotoViewAttacher stored as the view's tag, so a recycled cell
        // reuses that attacher instead of attaching another one.
        if (view == null) {
          view = inflater.inflate(R.layout.image_preview_cell, null);

          ImageView imgPreview = (ImageView) view.findViewById(R.id.img_preview);
          PhotoViewAttacher attacher = new PhotoViewAttacher(imgPreview);
          attacher.setOnViewTapListener(new PhotoTapListener());
          attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);

          view.setTag(attacher);
        }
        final PhotoViewAttacher attacher = (PhotoViewAttacher) view.getTag();

        final ImageView imgPreview = (ImageView) view.findViewById(R.id.img_preview);

        // Both outcomes call update so the attacher recomputes its zoom matrix for whatever
        // drawable now sits in the view.
        final Callback callback = new Callback(){

          @Override
          public void onSuccess(){
            attacher.update();
          }
          @Override
          public void onError(){
            attacher.update();
          }
        };
        if (!previewMode) {
          String imageData = imageUrls.get(position);
          Picasso.with(DetailImageActivity.this).load(imageData)
              .placeholder(R.drawable.default_img_bg)
              .into(imgPreview, callback);
        } else {
          ImageModel imageModel = imageModels.get(position);
          if (imageModel.getImg() != null){
        	  String imgUrl = FileUrlHelper.getFileUrl(context, imageModel.getImg());
           
        	  Picasso.with(context).load(imgUrl).noFade().noPlaceholder().fit().centerInside().into(imgPreview,callback);
          }else{
        	  Picasso.with(context).load("file:///" + imageModel.getLocalfile()).noFade().noPlaceholder().fit().centerInside().into(imgPreview, callback);
          }
        }
        return view;
      }

    };

    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i2) {

      }

      @Override
      public void onPageSelected(int position) {
        if (!previewMode) {
          // Prefetches up to three following images. From position 0 with 10 URLs, loadnext goes
          // 0→1→2 as indexes 1, 2 and 3 are fetched, and the check after the third fetch breaks
          // the loop.
          int loadnext = 0;
          for (int i = (position + 1); i < imageUrls.size(); i++) {
            String imageData = imageUrls.get(i);
            Picasso.with(DetailImageActivity.this).load(imageData).fetch();
            if (loadnext >= 2) {
              break;
            }
            loadnext++;
          }
          // Pages are zero-based but the counter is one-based, hence position + 1.
          updateCounter(position + 1);
        } else {
          updateCounter(position + 1);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    if (previewMode){
      // Preview mode opens at the requested index, so the counter starts at startIndex + 1.
      viewPager.setCurrentItem(startIndex);
      updateCounter(startIndex + 1);
    } else {
      updateCounter(1);
    }

  }

  private class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    @Override
    public void onViewTap(View view, float x, float y) {
      float xPercentage = x * 100f;
      float yPercentage = y * 100f;

    }
  }

  /**
   * Takes a one-based position. In non-preview mode, page 1 shows the community and local names
   * from the house detail. Page p ≥ 2 shows the title and summary of imageModels[p - 2], as long
   * as p ≤ imageModels.size() + 1. With 3 models, page 4 uses index 2 and page 5 leaves the texts
   * unchanged.
   */
  public void updateCounter(int position) {
    if (!previewMode) {
      countText.setText(position + "/" + imageUrls.size());
      if (imageModels != null && houseDetail != null) {
        if (position == 1) {
          titleText.setText(houseDetail.getCommunity_name());
          subtitleText.setText(houseDetail.getLocal_name());
        } else if (position <= imageModels.size() + 1) {
          ImageModel img = imageModels.get(position - 2);
          subtitleText.setText(img.getSummary());
          titleText.setText(img.getTitle());
        }
      }
    } else {
      countText.setText(position + "/" + imageModels.size());
    }
  }

}
