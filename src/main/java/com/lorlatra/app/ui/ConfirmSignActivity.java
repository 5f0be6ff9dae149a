/*
 * Signature confirmation screen: the re-sign and confirm buttons stay disabled until the pad
 * reports a signature. Confirm saves the drawing as a JPEG, uploads it with FileUploader and, once
 * a URL comes back, submits it with the bespeak id through ContractObservable. Success opens the
 * rental detail screen and closes this one; failures show a toast and close the loading dialog.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.lorlatra.app.R;
import com.lorlatra.app.app.ContractObservable;
import com.lorlatra.app.app.FileUploader;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.util.StoragePaths;

import java.io.File;

/**
 * 签约确认.
 */
public class ConfirmSignActivity extends BaseActivity {

	// UI references.
	private SignaturePad signaturePad;
	private TextView reSignButton;
	private Button confirmButton;
	private int bespeakId;

	/**
	 * Message 200 carries the uploaded URL; sending it here runs submitSign on this handler's
	 * looper rather than on the upload callback's thread.
	 */
	private Handler handler2 = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				String url = (String) msg.obj;
				submitSign(url);
			}
		}
	};

	private void submitSign(String url) {
		ContractObservable.getInstance().requestContractAction(bespeakId, url,
				new ContractObservable.SubmitListener() {

					@Override
					public void onSuccess(int soucreId) {
						dismissLoading();
						Intent intent = new Intent(context, MyRentHouseDetailActivity.class);
						intent.putExtra("oid", bespeakId);
						// CLEAR_TOP removes activities above an existing detail screen instead of
						// stacking another one.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}

					@Override
					public void onFailure(int code, String error) {
						dismissLoading();
						showStyledToast(error);
					}

				});
	}

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_confirm_sign);
	}

	@Override
	protected void bindViews() {
		signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
		reSignButton = (TextView) findViewById(R.id.reSign);
		reSignButton.setEnabled(false);
		reSignButton.setSelected(false);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		confirmButton.setEnabled(false);
		// Clearing the pad disables both buttons again, so confirm can be pressed only while a
		// signature is drawn.
		signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {

			@Override
			public void onSigned() {
				reSignButton.setEnabled(true);
				confirmButton.setEnabled(true);
				reSignButton.setSelected(true);
			}

			@Override
			public void onClear() {
				reSignButton.setEnabled(false);
				reSignButton.setSelected(false);
				confirmButton.setEnabled(false);
			}
		});
	}

	@Override
	protected void setListeners() {
		reSignButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.reSign:
			signaturePad.clear();
			break;
		case R.id.btnConfirm:
			uploadSignature();
			break;
		}
	}

	private void uploadSignature() {
		// getInt yields 0 when bespeak_id is absent, so without an id confirm does nothing.
		if (bespeakId == 0) {
			return;
		}
		Bitmap signBitmap = signaturePad.getSignatureBitmap();
		if (null != signBitmap) {
			File f = saveSignBitmap(signBitmap);
			String uid = UserManager.getInstance().getUserId();
			showLoadingOnUi("正在确认...", false);
			FileUploader.getInstance().checkAndUpload(uid, 0,
					f.getAbsolutePath(), new FileUploader.UploadCallback() {

						@Override
						public void onSuccess(int code, String msg, String url) {
							if (!TextUtils.isEmpty(url)) {
								Message msg2 = new Message();
								msg2.what = 200;
								msg2.obj = url;
								handler2.sendMessage(msg2);
							} else {
								showStyledToast("未获取到服务器返回数据");
								handler2.postDelayed(new Runnable() {

									@Override
									public void run() {
										dismissLoading();
									}

								}, 1000);
							}
						}

						@Override
						public void onFail(int code, String msg) {
							showStyledToast(msg);
							// The loading dialog stays up for one more second after the error
							// toast.
							handler2.postDelayed(new Runnable() {

								@Override
								public void run() {
									dismissLoading();
								}

							}, 1000);
						}

					});
		} else {
			showStyledToast("请在空白处签名");
		}
	}

	private File saveSignBitmap(Bitmap bitmap) {
		// Fixed file name under the upload directory, so each confirmation overwrites the previous
		// signature image; quality 100 keeps full JPEG quality.
		String compressToPath = StoragePaths.uploadPicturePath+"sign_img.jpg";
		File file = BitmapUtils.compressBitmapToFile(bitmap, 100, compressToPath);
		return file;
	}

	@Override
	protected void initData() {
		if (getIntent().getExtras() != null) {
			bespeakId = getIntent().getExtras().getInt("bespeak_id");
		} else {
			// Without extras the screen closes at once.
			finish();
		}
	}
}
