/*
 * Lets the user write a forum topic with a title, a body and at most one image, then posts it as
 * JSON along with the stored cookie. Title and body are restored from static draft strings when
 * the screen opens. They are written back to those strings when the user leaves by the back key or
 * the back button, so the text survives between visits within the process. Send reacts only while
 * both fields are non-empty. A topic without a photo is submitted directly, while one with a photo
 * goes through uploadImage first, whose callback is handed this activity. Images arrive from the
 * gallery or the camera in onActivityResult, which sets selectedBitmap, imagePath and hasPhoto.
 */
package com.priridex.genius.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.EmojiPanel;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tendcloud.tenddata.TCAgent;
import com.zalravel.android.simple.app.MainApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTopicActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Log tag used when hiding the keyboard fails and when picking a gallery image fails.
	 */
	private static final String TAG = NewTopicActivity.class.getSimpleName();

	/**
	 * 选取本地照片
	 */
	private final int REQUEST_PICK_IMAGE = 1;

	/**
	 * 打开相机拍照
	 */
	private final int REQUEST_CAPTURE_IMAGE = 2;

	/**
	 * The stock button starts StockActivity with the literal 4, which equals REQUEST_STOCK, so its
	 * result is handled in that case of onActivityResult.
	 */
	public static final int REQUEST_SEARCH_USER = 3;
	
	public static final int REQUEST_STOCK = 4;

	/**
	 * 存草稿
	 */
	public static String draftTitle = "";
	/**
	 * Static, so the draft outlives this instance; initViews copies both strings into the edit
	 * fields and makes Send clickable only if both are non-empty.
	 */
	public static String draftContent = "";

	boolean hasPendingUpload = false;

	/**
	 * Set when a gallery path resolves or a camera bitmap arrives, and cleared by the delete
	 * button; it decides between direct submit and upload-first, and between showing the picker
	 * popup and the full-size preview.
	 */
	boolean hasPhoto = false;

	/**
	 * Path of the file to upload; for camera shots it is one fixed file on external storage,
	 * overwritten by each capture.
	 */
	private String imagePath = "";

	private TextView sendText;

	String placeholderText = "";
	EditText contentEdit;
	ImageView faceButton;
	private EditText titleEdit;

	PopupWindow popupWindow;

	private ImageView imageButton;
	private RelativeLayout mainLayout;
	private RelativeLayout photoLayout;
	private LinearLayout bottomLayout;
	/**
	 * Bitmap shown in the full-size preview; recycled and set to null when the photo is deleted.
	 */
	Bitmap selectedBitmap;
	private ImageView photoImage;
	private LinearLayout backLeftButton;
	private ImageView deletePhotoButton;

	private BitmapUtils bitmapUtils;
	private HttpUtils httpUtils;

	View faceTool;
	boolean enabled = true;
	private Context context;
	/**
	 * initViews must run before initListeners, because the listeners are attached to sendText,
	 * titleEdit and contentEdit, which initViews looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_topic);
		context=this;

		initViews();
		initListeners();
		initHttpUtils();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Paired with the call in onPause so the analytics library sees each visible period of
		// this screen.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		TCAgent.onPause(this);
	}

	private void initViews() {
		// The popup is built first so its three buttons are wired to onClick before any image tap
		// can show it.
		initPopupWindow();

		backLeftButton = (LinearLayout) findViewById(R.id.back_left);
		backLeftButton.setVisibility(View.VISIBLE);
		backLeftButton.setOnClickListener(this);
		
		TextView tv = (TextView) findViewById(R.id.tv_title_topbar);
		tv.setText(getString(R.string.title_new_topic));

		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

		titleEdit = (EditText) findViewById(R.id.et_title);
		titleEdit.setFocusable(true);
		titleEdit.setFocusableInTouchMode(true);
		// Focus starts on the title field.
		titleEdit.requestFocus();
		titleEdit.setText(draftTitle);

		contentEdit = (EditText) findViewById(R.id.et_content);
		contentEdit.setText(draftContent);

		photoLayout = (RelativeLayout) findViewById(R.id.photo_layout);
		photoImage = (ImageView) findViewById(R.id.iv_photo);
		deletePhotoButton = (ImageView) findViewById(R.id.btn_del_photo);
		deletePhotoButton.setOnClickListener(this);

		faceButton = (ImageView) findViewById(R.id.btn_face);
		faceButton.setOnClickListener(faceClickListener);
		// The face button is hidden, though its click listener is still attached.
		faceButton.setVisibility(View.GONE);
		faceTool = findViewById(R.id.face_tool);
		

		
		
		imageButton = (ImageView) findViewById(R.id.btn_image);
		imageButton.setOnClickListener(this);

		sendText = (TextView) findViewById(R.id.tv_send);

		// Same rule the text watcher applies later: both texts must be non-empty.
		if (draftTitle.length() > 0 && draftContent.length() > 0) {
			updateSendButton(true);
		} else {
			updateSendButton(false);
		}

		addLayoutListener(mainLayout, bottomLayout);
	}

	private void initListeners() {
		findViewById(R.id.btn_at).setOnClickListener(this);
		findViewById(R.id.btn_stock).setOnClickListener(this);
		sendText.setOnClickListener(this);

		// One watcher serves both fields, because afterTextChanged reads both edits rather than
		// the Editable that changed.
		titleEdit.setOnFocusChangeListener(new TopicFocusListener(this));

		SimpleTextWatcher textWatcher = new SimpleTextWatcher();

		titleEdit.addTextChangedListener(textWatcher);
		contentEdit.addTextChangedListener(textWatcher);
	}

	private void initHttpUtils() {
		httpUtils = new HttpUtils();
		// Cache expiry 0 keeps responses from being served from cache; the timeout is 30000 ms,
		// that is 30 seconds.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);

		bitmapUtils = new BitmapUtils(this);
		// RGB_565 uses 2 bytes per pixel instead of 4, halving the memory of the image-button
		// thumbnail.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.image);
		bitmapUtils.configDefaultLoadingImage(R.drawable.image);
	}

	private void initPopupWindow() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.view_camera_popwindow, null);
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		contentView.findViewById(R.id.btn_camera).setOnClickListener(this);
		contentView.findViewById(R.id.btn_photo_album).setOnClickListener(this);

		// Full-screen and focusable; the background set next is color 0, fully transparent, and
		// PopupWindow needs a non-null background to dismiss on the back key.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		ColorDrawable colorDrawable = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(colorDrawable);
		popupWindow.update();
	}

	/**
	 * Only clickability and text color change; the click listener stays attached, so a
	 * non-clickable Send ignores taps.
	 */
	private void updateSendButton(boolean enabled) {
		if (enabled) {
			sendText.setClickable(true);
			sendText.setTextColor(getResources().getColor(
					R.color.white));
		} else {
			sendText.setClickable(false);
			sendText.setTextColor(getResources().getColor(
					R.color.text_color_2));
		}
	}

	/**
	 * 打开相册选择图片
	 */
	private void openAlbum() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	/**
	 * Uses the window token of the focused view of context cast to Activity; if no view has focus,
	 * the resulting exception is caught and logged, so callers never see it.
	 */
	public void hideSoftInput(Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Log.e(TAG, "hideInputManager Catch error,skip it!", e);
		}
	}

	private void addLayoutListener(final View main, final View scroll) {
		main.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener2(this, main, scroll));
	}

	/**
	 * 提交发帖请求
	 * 
	 * @param images 帖子图片
	 */
	void submitTopic(String images) {
		// Checks run in order and only the first failure is shown. For example, a 5-character
		// title with an 8-character body passes the first three checks, fails the under-10 check,
		// and no request is sent. Bodies of 10 to 1000 characters inclusive pass.
		String title = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();

		if (TextUtils.isEmpty(title)) {
			showWarningToast("请输入标题!");
		} else if (TextUtils.isEmpty(content)) {
			showWarningToast("请输入内容!");
		} else if (title.length() > 100) {
			showWarningToast("标题不能超过1000个字!");
		} else if (content.length() < 10) {
			showWarningToast("发帖内容不能小于10个字!");
		} else if (content.length() > 1000) {
			showWarningToast("发帖内容不能超过1000个字!");
		} else {
			RequestParams params = new RequestParams();
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
			params.addHeader("Content-Type", "application/json");

			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject();
				jsonObj.put("title", title);
				jsonObj.put("content", content);
				// The plate id is always 1.
				jsonObj.put("plateId", 1);

				// The text "null" is what onClick passes when there is no photo; any other value
				// is added as the images field.
				if (!images.equals("null")) {
					jsonObj.put("images", images);
				}
				StringEntity se = new StringEntity(jsonObj.toString(), "utf-8");
				params.setBodyEntity(se);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The loading indicator is shown just before the request, and TopicSubmitCallback is
			// handed this activity.
			showLoading();
			httpUtils.send(HttpMethod.POST, "https://forum.example:18080/genius_api/m/bbs/sjt_save.m", params,
					new TopicSubmitCallback(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves both fields as the draft and finishes, while still passing the event on to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				draftContent = contentEdit.getText().toString();
				draftTitle = titleEdit.getText().toString();

				finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A field initializer, so it is built before onCreate and is ready when initViews attaches it
	 * to the face button.
	 */
	OnClickListener faceClickListener = new TopicEmojiClickListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_at:
			hideSoftInput(context);
			Intent intent = new Intent(this, SearchUserActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, REQUEST_SEARCH_USER);
			break;
		case R.id.btn_stock:
			Intent stockIntent = new Intent(this, StockActivity.class);
			startActivityForResult(stockIntent, 4);
			break;

		case R.id.tv_send:
			// Temporary users only get a toast and nothing is sent.
			if (PrefsHelper.isTempUser(this)) {
				Toast.makeText(this, "你还未登录!", Toast.LENGTH_SHORT).show();
			} else {
				if (!hasPhoto) {
					submitTopic("null");
				} else {
					uploadImage(imagePath);
				}
			}
			break;
		case R.id.back_left:
			hideSoftInput(context);
			draftContent = contentEdit.getText().toString();
			draftTitle = titleEdit.getText().toString();
			finish();
			break;
		case R.id.btn_image:
			hideSoftInput(context);
			if (!hasPhoto) {
				// With no photo the source-picker popup opens; with a photo the main layout is
				// swapped for a full-size preview sized by adjustImageView.
				popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
			} else {
				mainLayout.setVisibility(View.GONE);
				photoLayout.setVisibility(View.VISIBLE);
				photoImage.setImageBitmap(selectedBitmap);
				adjustImageView(photoImage);
			}
			break;

		case R.id.btn_del_photo:
			mainLayout.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.GONE);
			// The bitmap is recycled before it is dropped, and the state is reset so the next
			// image tap opens the picker again.
			if (!selectedBitmap.isRecycled()) {
				// 回收并且置为null
				selectedBitmap.recycle();
				selectedBitmap = null;
				System.gc();
			}

			photoImage.setImageDrawable(null);
			imageButton.setImageResource(R.drawable.image);

			hasPhoto = false;
			break;
		case R.id.btn_cancel:
			popupWindow.dismiss();
			break;

		case R.id.btn_camera:
			// No output file is given, so the camera returns its picture as a bitmap in the "data"
			// extra; the literal 2 equals REQUEST_CAPTURE_IMAGE. The popup stays open until the
			// result arrives.
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(cameraIntent, 2);

			break;
		case R.id.btn_photo_album:
			popupWindow.dismiss();
			openAlbum();
			break;
		}

	}

	/**
	 * 异步上传图片
	 */
	private void uploadImage(String imagePath) {

		RequestParams params = new RequestParams();
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
		// The part name is the path with every slash removed; for example "/sdcard/a.jpg" becomes
		// "sdcarda.jpg".
		params.addBodyParameter(imagePath.replace("/", ""), new File(imagePath));

		httpUtils.send(HttpMethod.POST, "https://images.example:38080/image/saveImage",
				params, new TopicImageUploadCallback(this));

	}

	/**
	 * Creates the parent folders, then writes JPEG at quality 100; only a failure to open the file
	 * is caught, and the stream is flushed and closed in finally whenever it was opened.
	 */
	private void saveBitmap(Bitmap bitmap, String path) {
		FileOutputStream fileOutputStream = null;
		try {
			new File(path).getParentFile().mkdirs();
			fileOutputStream = new FileOutputStream(path);

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Width is MainApplication.sessionCount pixels, and the maximum height is three times that;
	 * with 720 the view is 720 wide and at most 2160 tall, centred horizontally, 30 px below the
	 * top.
	 */
	private void adjustImageView(ImageView imageView) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				MainApplication.sessionCount, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.topMargin = 30;

		imageView.setLayoutParams(layoutParams);
		imageView.setMaxWidth(MainApplication.sessionCount);
		imageView.setMaxHeight(MainApplication.sessionCount * 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent, as on cancel, skips every case and goes straight to super.
		if (data == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		Uri uri = data.getData();

		switch (requestCode) {
		case REQUEST_SEARCH_USER:
			if (data.getStringExtra("nickname") != null) {
				String nickname = data.getStringExtra("nickname");
				// The returned nickname is appended to the end of the body, and the cursor moves
				// to the new end.
				String content = contentEdit.getText().toString() + nickname;
				contentEdit.setText(content);
				final int index = contentEdit.getText().length();
				contentEdit.setSelection(index);
			}
			break;
		case REQUEST_STOCK:
			if (data.getStringExtra("stock") != null) {
				String stock = data.getStringExtra("stock");
				String content = contentEdit.getText().toString() + stock;
				contentEdit.setText(content);
				final int index = contentEdit.getText().length();
				contentEdit.setSelection(index);
			}
			break;
		case REQUEST_PICK_IMAGE:
			ContentResolver cr = this.getContentResolver();
			try {
				// Decodes the whole image, then queries the DATA column for its file path;
				// hasPhoto turns true only if that path is non-null. Any exception, such as a null
				// uri or a missing column, is logged and leaves hasPhoto as it was.
				selectedBitmap = MediaStore.Images.Media.getBitmap(cr, uri);
				String [] proj={MediaStore.Images.Media.DATA};
				Cursor cursor =NewTopicActivity.this.managedQuery(uri,proj,null,null,null);
				int column_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				imagePath =cursor.getString(column_index);
				if (imagePath != null) {
					bitmapUtils.display(imageButton, imagePath);
					hasPhoto = true;
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
			break;
		case REQUEST_CAPTURE_IMAGE:
			// Dismissed here because the camera button does not close the popup itself.
			popupWindow.dismiss();

			if (uri != null || data.getExtras() != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
					selectedBitmap = bitmap;
					imageButton.setImageBitmap(selectedBitmap);
					hasPhoto = true;
					imagePath = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator
							+ "CISC" + File.separator + "/upload.png";
					// Writing the thumbnail to imagePath gives uploadImage a file to send for
					// camera shots.
					saveBitmap(selectedBitmap, imagePath);

				}
			}
			break;
		}
		// Super is called after the handled cases as well, not only on the null path.
		super.onActivityResult(requestCode, resultCode, data);
	}

	class SimpleTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Both lengths are read directly, so an edit in either field re-checks the pair.
			final int titleLength = titleEdit.getText().length();
			final int contentLength = contentEdit.getText().length();

			if (titleLength > 0 && contentLength > 0) {
				updateSendButton(true);
			} else {
				updateSendButton(false);
			}
		}
	}

	EmojiPanel apiClient;

	/**
	 * Built at construction with this activity, like faceClickListener.
	 */
	EmojiPanel.EmojiPanelListener apiCallback = new EmojiInputListener2(this);
}
