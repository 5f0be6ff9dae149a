/*
 * Full-screen pager over the image list held by PublishHouseManager, with a page counter and a
 * delete action in the title bar. checkInitData reads type, index and title from the Intent and
 * takes the list; loadExtras builds an adapter that loads each image with Picasso. Deleting
 * removes the current entry from that same list object. closePreview is reached by back, by the
 * left button or by deleting the last image. It writes the list back and returns RESULT_OK with
 * the type, but only if something was deleted.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.view.CustomViewPager;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.lorlatra.app.widget.photoview.PhotoViewAttacher;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 图片展示
 */
public class PreviewImageActivity extends ABaseActivity {
	/**
	 * Index of the page shown. It starts from the "index" extra, is kept current by
	 * updatePageIndex and picks the image to delete.
	 */
	private int currentIndex = 0;
	private String title = "";
	/**
	 * Returned unchanged in the result Intent when images were deleted.
	 */
	private int type = 0;

	private TextView countText;
	private TextView titleText;
	private TextView subtitleText;
	private CustomViewPager viewPager;
	private RecyclingPagerAdapter pagerAdapter;
	private List<ImageModel> imageList;

	/**
	 * Set on the first confirmed delete; closePreview sets a result and stores the list only when
	 * it is true.
	 */
	private boolean imageDeleted;

	@Override
	protected boolean checkInitData() {
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		currentIndex = intent.getIntExtra("index", 0);
		title = intent.getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			title = "预览";
		}
		// Deletions act on whatever list getImages() returns; closePreview later passes the same
		// list to setImages.
		imageList = PublishHouseManager.getInstance().getImages();
		return false;
	}

	@Override
	protected int getLayoutId(View container) {
		return R.layout.preview_pictrue;
	}

	@Override
	protected String getTitleText() {
		// The delete icon becomes the right-hand title button, and right clicks route to
		// showDeleteConfirm.
		setRightButton(null, 0, R.drawable.ic_navgation_bar_delete);
		return title;
	}

	@Override
	protected boolean shouldInterceptLeftClick() {
		// Both the left button and back go through closePreview, so a deletion is reported
		// whichever way the user leaves.
		closePreview();
		return true;
	}

	@Override
	protected boolean shouldInterceptBack() {
		closePreview();
		return true;
	}

	@Override
	protected boolean shouldInterceptRightClick() {
		showDeleteConfirm();
		return false;
	}

	@Override
	protected void initData() {
		countText = (TextView) findViewById(R.id.txt_img_count);
		titleText = (TextView) findViewById(R.id.txt_img_title);
		subtitleText = (TextView) findViewById(R.id.txt_img_subtitle);
		viewPager = (CustomViewPager) findViewById(R.id.viewpager);

	}

	@Override
	protected void bindListeners() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onBusEvent(final ApiResult event) {

	}

	@Override
	protected void loadExtras() {
		pagerAdapter = new RecyclingPagerAdapter() {

			@SuppressWarnings("deprecation")
			@Override
			public View getView(final int position, View convertView, ViewGroup container) {
				View view;
				LayoutInflater inflater = LayoutInflater.from(PreviewImageActivity.this.context);
				// A new cell gets a PhotoViewAttacher stored in its tag. Recycled cells read it
				// back from the tag, so every cell view must carry one.
				if (convertView == null) {
					view = inflater.inflate(R.layout.image_preview_cell, null);
					ImageView imageView = (ImageView) view.findViewById(R.id.img_preview);

					final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
					attacher.setOnViewTapListener(new NoOpTapListener());
					attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
					view.setTag(attacher);
				} else {
					view = convertView;
				}

				final PhotoViewAttacher attacher = (PhotoViewAttacher) view.getTag();
				ImageView imageView = (ImageView) view.findViewById(R.id.img_preview);
				// Both outcomes call attacher.update() so that zooming matches whatever drawable
				// ended up in the view.
				Callback callback = new Callback() {
					@Override
					public void onSuccess() {

						attacher.update();

					}

					@Override
					public void onError() {
						attacher.update();
					}
				};

				ImageModel prodImage = imageList.get(position);
				// A non-null getImg() is resolved to a URL through FileUrlHelper; otherwise the
				// image is read from getLocalfile() as a file URI.
				if (prodImage.getImg() != null) {
					String url = FileUrlHelper.getFileUrl(PreviewImageActivity.this.context, prodImage.getImg());
					Picasso.with(PreviewImageActivity.this.context).load(url).noFade().noPlaceholder().fit().centerInside().into(imageView, callback);
				} else {
					Picasso.with(PreviewImageActivity.this.context).load("file:///" + prodImage.getLocalfile()).noFade().noPlaceholder().fit().centerInside().into(imageView, callback);
				}
				return view;
			}

			@Override
			public int getCount() {
				return imageList.size();
			}
		};

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				updatePageIndex(position);
			}
		});
		// ViewPager does not call onPageSelected when the requested item is already current, for
		// example index 0, so the counter is also set directly.
		viewPager.setCurrentItem(currentIndex);
		pagerAdapter.notifyDataSetChanged();
		updatePageIndex(currentIndex);
	}

	@Override
	protected void onPageResume() {

	}

	@Override
	protected void onPageVisible() {

	}

	@Override
	protected void onPageStop() {
	}

	@Override
	protected void onPageLeave() {
	}

	@Override
	protected void releaseResources() {
	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/**
	 * Records the page and shows it one-based against the list size; for example, index 2 of 5
	 * images shows "3/5".
	 */
	public void updatePageIndex(int pageIndex) {
		this.currentIndex = pageIndex;
		countText.setText((pageIndex + 1) + "/" + imageList.size());
	}

	private void showDeleteConfirm() {
		// With nothing left to delete, the screen just closes.
		if (imageList.size() == 0) {
			closePreview();
			return;
		}
		final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
		dialog.withTitle("删除图片").withMessage("确定删除此图片?").withDuration(300);
		dialog.withCancelText("取消");
		dialog.withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelClick(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setConfirmClick(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				imageDeleted = true;
				// The current entry is removed and the index is clamped. For example, deleting
				// index 2 of 3 leaves 2 images and min(2, 1) = 1, shown as "2/2"; deleting index 0
				// of 3 keeps index 0, shown as "1/2".
				imageList.remove(currentIndex);
				pagerAdapter.notifyDataSetChanged();
				if (imageList.size() == 0) {
					closePreview();
				} else {
					updatePageIndex(Math.min(currentIndex, imageList.size() - 1));
				}
			}
		});
	}

	private void closePreview() {
		if (imageDeleted) {
			Intent data = new Intent();
			data.putExtra("type", type);
			PublishHouseManager.getInstance().setImages(imageList);
			setResult(Activity.RESULT_OK, data);
		}
		finish();
	}

	/**
	 * Handles taps on a zoomable image by doing nothing.
	 */
	private class NoOpTapListener implements PhotoViewAttacher.OnViewTapListener {
		@Override
		public void onViewTap(View view, float x, float y) {
		}
	}

}
