/*
 * Keeps one shared, process-wide record of the house listing being published or edited: the
 * current tid, its publish status, the rent price models, the configure and contact models, and
 * the image lists. Each remote operation wraps a TorchRemoteService request in a ResponseCallback
 * that updates this shared state before passing the result to a small caller callback.
 * loadPublishStatus sets the tid field that uploadImage, submitImages, saveContactInfo,
 * submitConfigure's siblings and savePayPrice rely on, so it needs to run before those.
 * loadPublishDetail fills the price and configure models from the server and stores the detail
 * through DBHelper; writes that change the listing call markNeedRefresh so the next load fetches
 * again. Images are first sent through FileUploader and then attached to the listing by
 * bindUploadedImage.
 */
package com.lorlatra.app.app;

import android.text.TextUtils;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseConfigureModel;
import com.lorlatra.app.database.HouseContactModel;
import com.lorlatra.app.database.HouseDetailAuditModel;
import com.lorlatra.app.database.HousePayPriceModel;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.database.PublishHouseDetailStatus;
import com.lorlatra.app.service.ResponseCallback;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.CommonOperatorResponseData;
import com.lorlatra.app.service.model.HouseDetailAuditResponseData;
import com.lorlatra.app.service.model.MonthOrderResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailStatusResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.util.ValueUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishHouseManager {
	
	/**
	 * Lazily created by getContact and replaced by setContact; never left null once either has
	 * run.
	 */
	private HouseContactModel houseContact;
	/**
	 * Price model for whole-rent listings, returned by getPayPrice(true) and by getPayPriceByType
	 * for every type except type 2 with sub type 1, 4 or 5.
	 */
	private HousePayPriceModel wholePayPrice;
	private HousePayPriceModel sharePayPrice;
	
	/**
	 * Separate price models for type 2 with sub types 1, 4 and 5; loadPublishDetail replaces all
	 * of them with empty models before each fetch.
	 */
	private HousePayPriceModel payPriceSubOne;
	private HousePayPriceModel payPriceSubFour;
	private HousePayPriceModel payPriceSubFive;
	
	private HouseConfigureModel houseConfigure;
	
	/**
	 * Set from the loadPublishStatus response; setCoverImage reads its tid.
	 */
	private PublishHouseDetailStatus publishStatus;
	/**
	 * Listing id set by loadPublishStatus and used by the methods that take no tid argument.
	 */
	private String tid;
	/**
	 * The tid whose detail was last loaded; with needRefresh it decides whether loadPublishDetail
	 * skips its request.
	 */
	private String lastLoadedTid;
	private List<ImageModel> images;
	
	//标识是合租还是整租
	private int payType = 0;
	/**
	 * Images of the current listing, replaced from the publish status response and appended to by
	 * uploadImage.
	 */
	private ArrayList<ImageModel> torchImageList;
	/**
	 * Set to 1 by markNeedRefresh and back to 0 when loadPublishDetail starts a request; any value
	 * below 1 lets a repeat load of the same tid be skipped.
	 */
	private int needRefresh;
	private static PublishHouseManager instance;
	
	/**
	 * Created on the first call; every caller afterwards shares the same instance and so the same
	 * listing state.
	 */
	public static PublishHouseManager getInstance() {
		if (instance == null) {
			instance = new PublishHouseManager();
		}
		return instance;
	}
	
	private PublishHouseManager() {
		initTorchImageList();
	}
	
	/**
	 * Shared by every callback of the current batch; counts both files missing on disk and uploads
	 * that reported failure.
	 */
	private int failedUploadCount = 0;
	
	/**
	 * Uploads each existing file and collects the returned image names; the callback fires once
	 * the count of uploads plus failures reaches images.size(). Example with three images, one
	 * missing: the count starts at 1; the first success gives 1 + 1 = 2, so nothing is reported;
	 * the second gives 2 + 1 = 3, so onPartialSuccess is called with two images and a failed count
	 * of 1. A null or empty list returns without calling the callback.
	 */
	public void uploadImagesBatch(final ArrayList<ImageModel> images,
			final ImagesBatchCallback callback) {
		if (images == null || images.size() == 0)
			return;
		
		// Reset here because the field outlives the previous batch.
		failedUploadCount = 0;
		final List<ImageModel> uploadedImages = new ArrayList<ImageModel>();
		String userId = UserManager.getInstance().getUserId();
		// A path whose file does not exist gets no upload and is counted as failed up front, so
		// the completion checks against images.size() can still be reached.
		for (ImageModel image : images) {
			if (!new File(image.getLocalfile()).exists())
				failedUploadCount = failedUploadCount + 1;
		}
		for (ImageModel image : images) {
			File imagefile = new File(image.getLocalfile());
			if (imagefile.exists()) {
				// The returned list holds new ImageModel objects carrying only the uploaded image
				// name, not the caller's models.
				FileUploader.getInstance().upload(userId, 0, imagefile,
						new FileUploader.UploadCallback() {

							@Override
							public void onSuccess(int status, String msg,
									String img) {
								ImageModel m = new ImageModel();
								m.setImg(img);
								uploadedImages.add(m);
								// Only reached when every image uploaded, which also means no file
								// was missing.
								if (uploadedImages.size() == images.size()) {
									if (callback != null)
										callback.onSuccess(uploadedImages);
								} else if (uploadedImages.size()
										+ failedUploadCount == images.size()) {
									if (callback != null)
										callback.onPartialSuccess(
												uploadedImages,
												images.size()
														- uploadedImages
																.size());
								}
							}

							@Override
							public void onFail(int status, String msg) {
								failedUploadCount = failedUploadCount + 1;
								// Every image either was missing or failed, so the batch is
								// reported as a whole failure with the last upload's status and
								// message.
								if (failedUploadCount == images.size()) {
									if (callback != null)
										callback.onFailure(status, msg);
								} else if (uploadedImages.size()
										+ failedUploadCount == images.size()) {
									// the last finished upload failed after others succeeded
									if (callback != null)
										callback.onPartialSuccess(
												uploadedImages,
												images.size()
														- uploadedImages
																.size());
								}
							}
						});
			}
		}
		// When no file exists no upload calls back, so the batch is reported as failed here.
		if (failedUploadCount == images.size() && callback != null)
			callback.onFailure(1001, TorchRemoteService.initHttpClient().getStatusMessage(1001));
	}

	/**
	 * failedCount is images.size() minus the number uploaded, so missing files are included in it.
	 */
	public static interface ImagesBatchCallback {
		void onSuccess(List<ImageModel> images);

		void onPartialSuccess(List<ImageModel> images, int failedCount);

		void onFailure(int status, String msg);
	}

	/**
	 * index is handed back unchanged so the caller can match the result to its own slot.
	 */
	public static interface ImageUploadCallback {
		void onSuccess(int status, int index, ImageModel image, String img);

		void onFailure(int status, String msg, int index, ImageModel image);
	}

	public static interface PublishStatusCallback {
		void onSuccess(int status, String msg,
				PublishHouseDetailStatusResponseData resp);

		void onFailure(int status, String msg);
	}

	public static interface PublishDetailCallback {
		void onSuccess(int status, String msg,
				PublishHouseDetailResponseData resp);

		void onFailure(int status, String msg);
	}

	public static interface HouseInfoCallback {
		void onSuccess(int status, String msg,
				SavePublishHouseDetailHouseInformationResponseData resp);

		void onFailure(int status, String msg);
	}

	public static interface ContactCallback {
		void onSuccess(int status, String msg);

		void onFailure(int status, String msg);
	}

	public static interface ResultCallback {
		void onSuccess(int status, String msg, Object object);

		void onFailure(int status, String msg);
	}

	/**
	 * Used by the audit and status calls; on success the object is the raw response, or the audit
	 * model for loadAuditDetail.
	 */
	public static interface AuditCallback {
		void onSuccess(int status, String msg, Object object);

		void onFailure(int status, String msg);
	}

	public static interface PayPriceCallback {
		void onSuccess();

		void onFailure();
	}

	public static interface ContactSaveCallback {
		void onSuccess();

		void onFailure();
	}

	public static interface ImagesSubmitCallback {
		void onSuccess();

		void onFailure();
	}

	private void initTorchImageList() {
		torchImageList = new ArrayList<ImageModel>();
	}

	/**
	 * A single listener; setUploadListener replaces any earlier one, and passing null stops
	 * notifications.
	 */
	private ImageUploadListener uploadListener;

	/**
	 * onImageUpdated is called when an upload fails, returns an empty image name or cannot be
	 * bound to the listing; onUploadComplete is called once a binding succeeds.
	 */
	public static interface ImageUploadListener {
		void onImageUpdated(ImageModel image);

		void onUploadComplete();
	}

	public void setUploadListener(ImageUploadListener listener) {
		this.uploadListener = listener;
	}

	/**
	 * Returns the whole-rent model when isAll is true and the shared-rent model otherwise,
	 * creating either one on first use so the caller can fill it in place.
	 */
	public HousePayPriceModel getPayPrice(boolean isAll) {
		HousePayPriceModel payPriceModel;
		if (!isAll) {
			if (this.sharePayPrice == null) {
				this.sharePayPrice = new HousePayPriceModel();
			}
			payPriceModel = this.sharePayPrice;
		} else {
			if (this.wholePayPrice == null) {
				this.wholePayPrice = new HousePayPriceModel();
			}
			payPriceModel = this.wholePayPrice;
		}
		return payPriceModel;
	}

	public List<ImageModel> getImages() {
		if (this.images == null) {
			this.images = new ArrayList<ImageModel>();
		}
		return this.images;
	}

	/**
	 * A null list is replaced by an empty one so getImages never returns null; a non-null list is
	 * stored as given, not copied.
	 */
	public void setImages(List<ImageModel> list) {
		if (list == null) {
			this.images = new ArrayList<ImageModel>();
		} else {
			this.images = list;
		}
	}

	/**
	 * Returns the pay price model for the given type; type 2 with sub type
	 * 1, 4 or 5 has its own model, everything else uses the whole-rent one.
	 */
	public HousePayPriceModel getPayPriceByType(int type, int sub_type) {
		// Example: type 2 with sub type 4 returns payPriceSubFour, while type 2 with sub type 2,
		// or type 3 with any sub type, falls through to wholePayPrice.
		HousePayPriceModel payPriceModel;
		if (type == 1) {
			if (wholePayPrice == null) {
				wholePayPrice = new HousePayPriceModel();
			}
			payPriceModel = wholePayPrice;
		} else {

			if (type == 2) {
				if (sub_type == 1) {
					if (payPriceSubOne == null) {
						payPriceSubOne = new HousePayPriceModel();
					}
					return payPriceSubOne;
				}
				if (sub_type == 4) {
					if (payPriceSubFour == null) {
						payPriceSubFour = new HousePayPriceModel();
					}
					return payPriceSubFour;
				}
				if (sub_type == 5) {
					if (payPriceSubFive == null) {
						payPriceSubFive = new HousePayPriceModel();
					}
					return payPriceSubFive;
				}
			}

			if (wholePayPrice == null) {
				wholePayPrice = new HousePayPriceModel();
			}
			payPriceModel = wholePayPrice;
		}
		return payPriceModel;
	}

	/**
	 * Copies the detail's prices into the model picked by room_name and records the rent kind in
	 * payType: null or "-1" gives 0 and copies nothing, "整租" fills the whole-rent model and gives
	 * 1, any other name fills the shared-rent model and gives 2.
	 */
	public void fillPayPrice(PublishHouseDetail model) {
		if (model != null) {
			if (model.getRoom_name() == null
					|| model.getRoom_name().equalsIgnoreCase("-1")) {
				payType = 0;
			} else {
				if (model.getRoom_name().equalsIgnoreCase("整租")) {
					model.toHousePayPriceModel(getPayPrice(true));
					payType = 1;
				} else {
					model.toHousePayPriceModel(getPayPrice(false));
					payType = 2;
				}
			}
		}
	}

	public HouseContactModel getContact() {
		if (this.houseContact == null) {
			this.houseContact = new HouseContactModel();
		}
		return this.houseContact;
	}

	public void setContact(HouseContactModel contact) {
		if (contact == null) {
			this.houseContact = new HouseContactModel();
		} else {
			this.houseContact = contact;
		}
	}

	public String getTid() {
		return this.tid;
	}

	/**
	 * Created on first use; fillConfigure and callers edit this same object, which submitConfigure
	 * later sends.
	 */
	public HouseConfigureModel getConfigure() {
		if (this.houseConfigure == null) {
			this.houseConfigure = new HouseConfigureModel();
		}
		return this.houseConfigure;
	}

	/**
	 * A null detail leaves the configure model untouched.
	 */
	public void fillConfigure(PublishHouseDetail model) {
		if (model == null)
			return;

		model.toHouseConfigureModel(getConfigure());
	}

	public ArrayList<ImageModel> getTorchImageList() {
		if (torchImageList == null) {
			torchImageList = new ArrayList<ImageModel>();
		}
		return torchImageList;
	}

	public PublishHouseDetailStatus getPublishStatus() {
		return this.publishStatus;
	}

	/**
	 * Stores tid in the field before the request so later calls that take no tid use it; status is
	 * passed on to editHouseBrief unchanged.
	 */
	public void loadPublishStatus(String tid, final int status,
			final PublishStatusCallback callback) {
		this.tid = tid;
		final String finalTid = tid;
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int statusCode, ResponseData responseData) {

				if (callback != null) {
					PublishHouseDetailStatusResponseData e = (PublishHouseDetailStatusResponseData) responseData;

					// With no response body the old status and image list are kept, though
					// onSuccess is still called below.
					if (e != null) {
						publishStatus = e.getData();
						if (publishStatus != null) {
							// The response does not carry the tid, so it is stamped here for
							// setCoverImage to read.
							publishStatus.setTid(finalTid);
						}
						// Cleared before refilling so images from an earlier status do not stay in
						// the list.
						torchImageList.clear();
						if (publishStatus != null
								&& publishStatus.getTorch_img_list() != null) {
							torchImageList.addAll(publishStatus
									.getTorch_img_list());
						}
					}
					// The caller gets the raw response, not only the stored status.
					callback.onSuccess(
							statusCode,
							TorchRemoteService.initHttpClient()
									.getStatusMessage(statusCode),
							(PublishHouseDetailStatusResponseData) responseData);
				}
				super.onResult(statusCode, responseData);
			}

			@Override
			public void onResultWithMessage(int statusCode, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure(statusCode, msg);
				}
				super.onResultWithMessage(statusCode, msg, resp);
			}

		};
		TorchRemoteService.initHttpClient()
				.editHouseBrief(tid, status, rscb);
	}

	/**
	 * Forces the next loadPublishDetail to fetch even when its tid equals lastLoadedTid.
	 */
	public void markNeedRefresh() {
		needRefresh = 1;
	}

	/**
	 * Returns null without any request or callback when the same tid (compared ignoring case) was
	 * loaded and no refresh is marked; otherwise returns whatever getHouseInfo returns.
	 */
	public String loadPublishDetail(String tid,
			final PublishDetailCallback callback) {
		if (lastLoadedTid != null && lastLoadedTid.equalsIgnoreCase(tid)
				&& needRefresh < 1) {
			return null;
		}
		needRefresh = 0;
		// All five price models are replaced before the request so prices from an earlier listing
		// do not carry over into this one.
		sharePayPrice = new HousePayPriceModel();
		this.payPriceSubOne = new HousePayPriceModel();
		this.payPriceSubFour = new HousePayPriceModel();
		this.payPriceSubFive = new HousePayPriceModel();
		this.wholePayPrice = new HousePayPriceModel();
		final String finalTid = tid;
		ResponseCallback rscb = new ResponseCallback() {

			@Override
			public void onResult(int statusCode, ResponseData responseData) {
				if (callback != null) {
					PublishHouseDetailResponseData e = (PublishHouseDetailResponseData) responseData;

					PublishHouseDetail model = e.getData();
					if (model != null) {
						model.setTid(finalTid);
						// Price and configure models are filled before the detail is stored and
						// before the caller is told, so the caller can read them in onSuccess.
						fillPayPrice(model);
						fillConfigure(model);
						DBHelper.getInstance().addPublishHouseDetail(model);
					}
					// Set inside the callback check, so a load made with a null callback does not
					// mark the tid as loaded.
					lastLoadedTid = finalTid;
					callback.onSuccess(
							statusCode,
							TorchRemoteService.initHttpClient()
									.getStatusMessage(statusCode),
							(PublishHouseDetailResponseData) responseData);
				}
				super.onResult(statusCode, responseData);
			}

			@Override
			public void onResultWithMessage(int statusCode, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure(statusCode, msg);
				}
				super.onResultWithMessage(statusCode, msg, resp);
			}

		};
		return TorchRemoteService.initHttpClient().getHouseInfo(tid, rscb);
	}

	/**
	 * A null model returns at once without any request or callback.
	 */
	public void saveHouseInformation(final String tid, boolean isEdit,
			int publishType, PublishHouseDetail model,
			final HouseInfoCallback callback) {
		if (model == null) {
			return;
		}
		ResponseCallback rscb = new ResponseCallback() {

			@Override
			public void onResult(int statusCode, ResponseData responseData) {

				// Asks for the detail again after a save; this goes through loadPublishDetail's
				// skip check, so it makes no request when the same tid was last loaded and no
				// refresh is marked.
				PublishHouseManager.getInstance().loadPublishDetail(tid, null);

				if (callback != null) {
					SavePublishHouseDetailHouseInformationResponseData e = (SavePublishHouseDetailHouseInformationResponseData) responseData;
					callback.onSuccess(
							statusCode,
							TorchRemoteService.initHttpClient()
									.getStatusMessage(statusCode),
							e);
				}
				super.onResult(statusCode, responseData);
			}

			@Override
			public void onResultWithMessage(int statusCode, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure(statusCode, msg);
				}
				super.onResultWithMessage(statusCode, msg, resp);
			}

		};
		TorchRemoteService
				.initHttpClient()
				.saveHouseInfo(tid, isEdit, publishType, model,
						rscb);
	}

	/**
	 * Wraps the contact string as the second argument of a new HouseContactModel and always sends
	 * category 2; a successful save marks the detail for refresh.
	 */
	public void saveContact(String tid, String contact, final ContactCallback callback) {
		HouseContactModel model = new HouseContactModel("", contact,
				null, null);
		ResponseCallback rscb = new ResponseCallback() {

			@Override
			public void onResult(int statusCode, ResponseData responseData) {
				markNeedRefresh();
				if (callback != null) {
					callback.onSuccess(statusCode, TorchRemoteService
							.initHttpClient().getStatusMessage(statusCode));
				}
				super.onResult(statusCode, responseData);
			}

			@Override
			public void onResultWithMessage(int statusCode, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure(statusCode, msg);
				}
				super.onResultWithMessage(statusCode, msg, resp);
			}

		};
		TorchRemoteService.initHttpClient()
				.saveContact(model, tid, 2, rscb);
	}

	/**
	 * Adds the image to torchImageList at once with its upload flag set to 1, so the returned list
	 * already shows it while the upload runs. A null image returns the list unchanged without any
	 * upload.
	 */
	public ArrayList<ImageModel> uploadImage(final ImageModel image) {
		if (image == null) {
			return torchImageList;
		}

		image.setUpload(1);
		torchImageList.add(image);
		String userId = UserManager.getInstance().getUserId();
		FileUploader.getInstance().upload(userId, 0,
				new File(image.getLocalfile()), new FileUploader.UploadCallback() {

					@Override
					public void onSuccess(int status, String msg, String img) {
						// An empty image name counts as a failure: the listener is told and no
						// binding is made.
						if (TextUtils.isEmpty(img)) {
							if (uploadListener != null) {
								uploadListener.onImageUpdated(image);
							}
							return;
						}
						image.setImg(img);
						// Binds with the tid field and the list size at callback time; e.g. three
						// images before this one gives a size, and so a maxIndex, of 4, larger if
						// other uploads were added meanwhile.
						bindUploadedImage(image, tid, torchImageList.size());
					}

					@Override
					public void onFail(int status, String msg) {
						if (uploadListener != null) {
							uploadListener.onImageUpdated(image);
						}
					}
				});

		return torchImageList;
	}

	/**
	 * Unlike uploadImage, this neither adds the image to torchImageList nor sets its upload flag;
	 * the result goes only to the given callback.
	 */
	public void uploadImageWithCallback(final ImageModel image, final int index,
			final ImageUploadCallback callback) {
		String userId = UserManager.getInstance().getUserId();
		FileUploader.getInstance().upload(userId, 0,
				new File(image.getLocalfile()), new FileUploader.UploadCallback() {

					@Override
					public void onSuccess(int status, String msg, String img) {
						if (TextUtils.isEmpty(img)) {
							if (callback != null) {
								callback.onFailure(status, msg, index, image);
							}
							return;
						}
						if (callback != null) {
							// The image name is stored on the model only when a callback exists to
							// receive it.
							image.setImg(img);
							callback.onSuccess(status, index, image, img);
						}
					}

					@Override
					public void onFail(int status, String msg) {
						if (callback != null) {
							callback.onFailure(status, msg, index, image);
						}
					}
				});

	}

	/**
	 * Attaches an uploaded image to the listing through saveImage and clears its upload flag on
	 * success.
	 */
	public void bindUploadedImage(final ImageModel image,
			final String finalTid, int maxIndex) {
		ResponseCallback rscb = new ResponseCallback() {

			@Override
			public void onResult(int statusCode, ResponseData resp) {
				image.setUpload(0);
				if (uploadListener != null) {
					// The listener is told before the torch_img_id is copied from the response, so
					// at this point the image does not carry its new id yet.
					uploadListener.onUploadComplete();
				}
				CommonOperatorResponseData e = (CommonOperatorResponseData) resp;
				if (e != null && e.getData() != null) {
					image.setTorch_img_id(e.getData().getTorch_img_id());
				}
				super.onResult(statusCode, resp);
			}

			@Override
			public void onResultWithMessage(int statusCode, String msg,
					ResponseData resp) {
				// On failure the upload flag stays at 1 and only the listener is told.
				super.onResultWithMessage(statusCode, msg, resp);
				if (uploadListener != null) {
					uploadListener.onImageUpdated(image);
				}
			}

		};
		TorchRemoteService.initHttpClient()
				.saveImage(finalTid, image.getImg(), maxIndex, rscb);
	}

	public void submitImages(final ArrayList<ImageModel> images,
			final ImagesSubmitCallback callback) {

		// Collects each image's torch_img_id and joins them with "#", e.g. ids "12" and "15"
		// become "12#15", sent with the tid field.
		List<String> ids = new ArrayList<String>();
		for (ImageModel model : images) {
			ids.add(model.getTorch_img_id());
		}
		// 提交上传的图片ID
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int status, ResponseData resp) {
				CommonOperatorResponseData response = (CommonOperatorResponseData) resp;
				if (response != null && response.getData() != null) {
					if (response.getData().getIs_success() != null) {
						// An is_success value below 2 counts as success, 2 or more as failure, and
						// a null value as failure; e.g. "1" calls onSuccess and "2" calls
						// onFailure. When the response or its data is null no callback is called.
						if (ValueUtil.parseInteger(
								response.getData().getIs_success()).intValue() < 2) {
							if (callback != null) {
								callback.onSuccess();
							}
						} else if (callback != null) {
							callback.onFailure();
						}
					} else if (callback != null) {
						callback.onFailure();
					}
				}
				super.onResult(status, resp);
			}

			@Override
			public void onResultWithMessage(int status, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure();
				}
				super.onResultWithMessage(status, msg, resp);
			}

		};
		TorchRemoteService.initHttpClient()
				.deleteTorchImage(tid, TextUtils.join("#", ids), rscb);
	}

	/**
	 * Sends offShelfTorch for the tid and judges the result by the same is_success rule as
	 * submitImages.
	 */
	public void submitForAudit(final String tid, final AuditCallback callback) {
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int status, ResponseData resp) {
				// The publish-enable state is fetched again before the result is checked, whatever
				// is_success holds.
				HouseDataManager.getInstance().fetchPublishEnable(
						(HouseDataManager.PublishEnableCallback) null);
				CommonOperatorResponseData response = (CommonOperatorResponseData) resp;
				if (response != null && response.getData() != null) {
					if (response.getData().getIs_success() != null) {
						if (ValueUtil.parseInteger(
								response.getData().getIs_success()).intValue() < 2) {
							if (callback != null) {
								// The message comes from the response itself rather than from the
								// status-code lookup used by the load methods.
								callback.onSuccess(status, resp.getMsg(), resp);
							}
						} else if (callback != null) {
							callback.onFailure(status, resp.getMsg());
						}
					} else if (callback != null) {
						callback.onFailure(status, resp.getMsg());
					}
				}
				super.onResult(status, resp);
			}

			@Override
			public void onResultWithMessage(int status, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure(status, msg);
				}
				super.onResultWithMessage(status, msg, resp);
			}

		};
		TorchRemoteService.initHttpClient().offShelfTorch(tid, rscb);
	}

	/**
	 * Sends deleteTorch for the tid; the publish-enable refresh and the is_success rule match
	 * submitForAudit.
	 */
	public void withdrawAudit(final String tid, final AuditCallback callback) {
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int status, ResponseData resp) {
				HouseDataManager.getInstance().fetchPublishEnable(
						(HouseDataManager.PublishEnableCallback) null);
				CommonOperatorResponseData response = (CommonOperatorResponseData) resp;
				if (response != null && response.getData() != null) {
					if (response.getData().getIs_success() != null) {
						if (ValueUtil.parseInteger(
								response.getData().getIs_success()).intValue() < 2) {
							if (callback != null) {
								callback.onSuccess(status, resp.getMsg(), resp);
							}
						} else if (callback != null) {
							callback.onFailure(status, resp.getMsg());
						}
					} else if (callback != null) {
						callback.onFailure(status, resp.getMsg());
					}
				}
				super.onResult(status, resp);
			}

			@Override
			public void onResultWithMessage(int status, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure(status, msg);
				}
				super.onResultWithMessage(status, msg, resp);
			}

		};
		TorchRemoteService.initHttpClient().deleteTorch(tid, rscb);
	}

	/**
	 * Sends the given contact with the tid field and the caller's category; a successful save
	 * marks the detail for refresh.
	 */
	public void saveContactInfo(HouseContactModel contact, int category,
			final ContactSaveCallback callback) {
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int status, ResponseData resp) {
				markNeedRefresh();
				if (callback != null) {
					callback.onSuccess();
				}
				super.onResult(status, resp);
			}

			@Override
			public void onResultWithMessage(int status, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure();
				}
				super.onResultWithMessage(status, msg, resp);
			}

		};
		TorchRemoteService.initHttpClient()
				.saveContact(contact, tid, category, rscb);
	}

	/**
	 * Reports an empty message on success, and a null model when the response is null; a result
	 * marks the detail for refresh.
	 */
	public void loadAuditDetail(String tid, final AuditCallback callback) {
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int statusCode, ResponseData resp) {
				markNeedRefresh();
				if (callback != null) {
					HouseDetailAuditModel model = null;
					if (resp != null) {
						HouseDetailAuditResponseData response = (HouseDetailAuditResponseData) resp;
						model = response.getData();
					}
					callback.onSuccess(statusCode, "", model);
				}
				super.onResult(statusCode, resp);
			}

			@Override
			public void onResultWithMessage(int statusCode, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure(statusCode, msg);
				}
				super.onResultWithMessage(statusCode, msg, resp);
			}

		};
		TorchRemoteService.initHttpClient().getHouseDetailAudit(tid, rscb);
	}

	/**
	 * Makes the image the house's cover. This only has an effect once loadPublishStatus has set
	 * publishStatus. Its tid is used here, not the tid field.
	 */
	public void setCoverImage(ImageModel model) {
		if (this.publishStatus != null) {
			String finalTid = this.publishStatus.getTid();
			// No override, so only ResponseCallback's own handling runs and no caller learns the
			// result.
			ResponseCallback rscb = new ResponseCallback() {
			};
			TorchRemoteService.initHttpClient().saveMainImage(finalTid,
					model.getTorch_img_id(), rscb);
		}
	}

	/**
	 * Sends the houseConfigure field as left by fillConfigure or by edits made through
	 * getConfigure; the result goes to no caller.
	 */
	public void submitConfigure(String tid) {
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int status, ResponseData resp) {
				super.onResult(status, resp);
			}

			@Override
			public void onResultWithMessage(int status, String msg,
					ResponseData resp) {
				super.onResultWithMessage(status, msg, resp);
			}

		};
		TorchRemoteService.initHttpClient().saveConfigure(
				houseConfigure, tid, rscb);
	}

	/**
	 * Picks the whole-rent or shared-rent model and sets payType to 1 or 2 before sending it with
	 * the tid field; the result follows the same is_success rule as submitImages.
	 */
	public void savePayPrice(boolean isAll, int category,
			final PayPriceCallback callback) {
		HousePayPriceModel model = null;
		if (isAll) {
			model = wholePayPrice;
			payType = 1;
		} else {
			model = sharePayPrice;
			payType = 2;
		}
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int status, ResponseData resp) {
				CommonOperatorResponseData response = (CommonOperatorResponseData) resp;
				if (response != null && response.getData() != null) {
					if (response.getData().getIs_success() != null) {
						if (ValueUtil.parseInteger(
								response.getData().getIs_success()).intValue() < 2) {
							if (callback != null) {
								callback.onSuccess();
							}
						} else if (callback != null) {
							callback.onFailure();
						}
					} else if (callback != null) {
						callback.onFailure();
					}
				}
				super.onResult(status, resp);
			}

			@Override
			public void onResultWithMessage(int status, String msg,
					ResponseData resp) {
				if (callback != null) {
					callback.onFailure();
				}
				super.onResultWithMessage(status, msg, resp);
			}

		};
		TorchRemoteService.initHttpClient()
				.savePrice(model, category, tid, rscb);
	}

	/**
	 * Sends applyRefund with the given values; on a non-null response it tells HouseDataManager
	 * the orders changed before calling onSuccess.
	 */
	public void updateHouseInfo(String tid, final String status,
			final String msg, String price, final Integer type,
			final ResultCallback callback) {
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int stat, ResponseData resp) {
				if (callback != null && resp != null) {
					HouseDataManager.getInstance().notifyOrderChanged();
					callback.onSuccess(stat, resp.getMsg(), resp);
				}
				super.onResult(stat, resp);
			}

			@Override
			public void onResultWithMessage(int stat, String smsg,
					ResponseData resp) {
				// A failure with a null response is not passed on to the callback.
				if (callback != null && resp != null) {
					callback.onFailure(stat, smsg);
				}
				super.onResultWithMessage(stat, smsg, resp);
			}

		};
		TorchRemoteService.initHttpClient().applyRefund(
				tid, status, msg, price, type, rscb);
	}

	public static interface MonthOrderCallback {
		void onSuccess(int status, String msg, MonthOrderResponseData resp);

		void onFailure(int status, String msg);
	}

	/**
	 * Requests booking data for the tid and month and reports it with an empty message.
	 */
	public void loadMonthOrders(String tid, Integer month,
			final MonthOrderCallback callback) {
		ResponseCallback rscb = new ResponseCallback() {
			@Override
			public void onResult(int stat, ResponseData resp) {
				// Unlike most handlers here, the base handling runs before the caller's callback.
				super.onResult(stat, resp);
				if (callback != null && resp != null) {
					MonthOrderResponseData response = (MonthOrderResponseData) resp;
					callback.onSuccess(stat, "", response);
				}
			}

			@Override
			public void onResultWithMessage(int stat, String msg,
					ResponseData resp) {
				super.onResultWithMessage(stat, msg, resp);
				if (callback != null) {
					callback.onFailure(stat, msg);
				}
			}

		};
		TorchRemoteService.initHttpClient().bookingInit(
				tid, month, rscb);
	}
}
