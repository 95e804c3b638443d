/*
 * Composes a forum reply or stock comment with an optional single image, an emoji panel,
 * @-mentions and stock insertion, then posts it as a JSON body. onCreate binds the views, then
 * adds listeners, then reads the intent's flag and ids and builds the HTTP and bitmap helpers. On
 * send, flag picks the endpoint: 1 or 3 post a reply, 4 to 6 a stock comment. When an image is
 * attached, send starts an upload instead of posting the text directly. Text left when leaving
 * through either back path is kept in static draftContent, and initViews restores it.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravel.android.simple.app.MainApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = CommentActivity.class.getSimpleName();

	private RelativeLayout mainLayout;
	private LinearLayout bottomLayout;
	EditText contentEdit;
	private RelativeLayout photoLayout;
	private ImageView photoView;
	private ImageView faceButton;
	private ImageView imageButton;
	private ImageView delPhotoButton;
	private TextView sendButton;
	private LinearLayout backLeft;
	// view_camera_popwindow.xml
	PopupWindow popupWindow;
	/**
	 * The attached picture, set from the album or camera result; recycled and nulled in onDestroy
	 * and when the attachment is deleted.
	 */
	Bitmap photo;
	Context context;

	private final int typeSubject = 1;
	private final int typeImage = 2;
	private HttpUtils httpClient;
	private BitmapUtils bitmapUtils;
	/**
	 * Filled by readIntentExtras according to flag; both stay 0 when the matching extra is absent.
	 */
	private int parentId, subjectId;

	// 表情工具
	View faceTool;

	/**
	 * Mirrors the emoji panel's visibility; every place that shows or hides faceTool updates it in
	 * the same step.
	 */
	boolean faceToolVisible = false;
	/**
	 * True once a picture with a usable path is attached; on send it decides whether to upload
	 * first, and on the image button whether to open the chooser or the preview.
	 */
	boolean hasImage = false;
	/**
	 * Mode from the intent extra, 1 when absent; tv_send uses it to choose which endpoint gets the
	 * post.
	 */
	int flag = 0;

	/**
	 * Local file handed to uploadImage; for camera shots it is the file written by saveBitmap.
	 */
	private String imagePath = "";
	/**
	 * Sent as the images field when there is no attachment; starts empty.
	 */
	String replyText = "";
	/**
	 * Static, so the text outlives this instance and is put back by the next instance's initViews
	 * in the same process.
	 */
	public static String draftContent = "";

	// 股票代码
	private String stockCode = "";

	// 请求码
	public static final int REQUEST_AT      = 3;
	/**
	 * Request codes that onActivityResult uses to tell the four startActivityForResult calls
	 * apart.
	 */
	private static final int REQUEST_FROM_ALBUM = 1;
	private static final int REQUEST_CAMERA     = 2;
	public static final int REQUEST_STOCK   = 4;

	boolean sendEnabled = true;

	/**
	 * Runs first in onCreate: creates the chooser popup, binds views, focuses the editor with the
	 * saved draft and sets the send button's starting state.
	 */
	private void initViews() {
		initCameraPopWindow();

		TextView tvActivityType = (TextView) findViewById(R.id.tv_title_topbar);
		tvActivityType.setText(getString(R.string.title_reply));

		// 返回
		backLeft = (LinearLayout) findViewById(R.id.back_left);
		backLeft.setVisibility(View.VISIBLE);
		backLeft.setOnClickListener(this);

		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		contentEdit = (EditText) findViewById(R.id.et_content);

		// Making the editor focusable in touch mode before requestFocus lets it take focus when
		// the screen opens.
		contentEdit.setFocusable(true);
		contentEdit.setFocusableInTouchMode(true);
		contentEdit.requestFocus();
		contentEdit.setText(draftContent);

		photoLayout = (RelativeLayout) findViewById(R.id.photo_layout);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		delPhotoButton = (ImageView) findViewById(R.id.btn_del_photo);
		delPhotoButton.setOnClickListener(this);

		// 表情
		faceButton = (ImageView) findViewById(R.id.btn_face);
		faceButton.setOnClickListener(faceClickListener);
		faceTool = findViewById(R.id.face_tool);

		// 图片
		imageButton = (ImageView) findViewById(R.id.btn_image);
		imageButton.setOnClickListener(this);

		// 回复
		sendButton = (TextView) findViewById(R.id.tv_send);
		// A non-empty draft starts with send enabled; an empty one starts disabled.
		if (draftContent.length() > 0) {
			setSendEnabled(true);
		} else {
			setSendEnabled(false);
		}

		// Passes both layouts to the listener so it can react on every layout pass of the root,
		// such as when the keyboard opens or closes.
		addKeyboardListener(mainLayout, bottomLayout);

	}

	/**
	 * Must run after initViews, because sendButton and contentEdit are looked up there.
	 */
	private void initListeners() {
		// @
		findViewById(R.id.btn_at).setOnClickListener(this);
		findViewById(R.id.btn_stock).setOnClickListener(this);
		sendButton.setOnClickListener(this);
		contentEdit.addTextChangedListener(new SendButtonWatcher(this));
	}

	/**
	 * Clickability is the real switch; the text colour is only the cue, white when enabled and
	 * text_color_2 when disabled.
	 */
	void setSendEnabled(boolean enabled) {
		if (enabled) {
			sendButton.setClickable(true);
			sendButton.setTextColor(getResources().getColor(R.color.white));
		} else {
			sendButton.setClickable(false);
			sendButton.setTextColor(getResources().getColor(R.color.text_color_2));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		this.context = this;
		// Order matters: initListeners needs the views from initViews, and readIntentExtras
		// creates httpClient, which every send path uses.
		initViews();
		initListeners();
		readIntentExtras();
	}

	/**
	 * Flag defaults to 1. Cases 1 and 3 take subjectId and parentId, cases 4 to 6 take stockCode
	 * and parentId, and case 2 reads nothing, so its ids stay 0 and stockCode stays empty.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		flag = intent.getIntExtra("flag", 1);
		switch (flag) {
			case 1:
				parentId = intent.getIntExtra("parentId", 0);
				subjectId = intent.getIntExtra("subjectId", 0);
				break;
			case 2:
				break;
			case 3:
				subjectId = intent.getIntExtra("subjectId", 0);
				parentId = intent.getIntExtra("parentId", 0);
				break;
			case 4:
				stockCode = intent.getStringExtra("stockCode");
				parentId = intent.getIntExtra("parentId", 0);
				break;
			case 5:
				stockCode = intent.getStringExtra("stockCode");
				parentId = intent.getIntExtra("parentId", 0);
			case 6:
				stockCode = intent.getStringExtra("stockCode");
				parentId = intent.getIntExtra("parentId", 0);
			default:
				break;
		}

		// A cache expiry of 0 stops this client from reusing cached responses; the timeout is 30 ×
		// 1000 = 30000 ms.
		httpClient = new HttpUtils();
		httpClient.configCurrentHttpCacheExpiry(0L);
		httpClient.configTimeout(30 * 1000);

		// RGB_565 uses 2 bytes per pixel instead of 4, halving thumbnail memory; the image
		// drawable is shown while loading and on failure.
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.image);
		bitmapUtils.configDefaultLoadingImage(R.drawable.image);
	}

	/**
	 * Builds the chooser once and sends the clicks of its four views to onClick. Its root also has
	 * the id main_layout, so a tap on the backdrop reaches that case and dismisses the popup.
	 */
	private void initCameraPopWindow() {
		View view = LayoutInflater.from(this).inflate(R.layout.view_camera_popwindow, null);

		View cancelButton = view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		View cameraButton = view.findViewById(R.id.btn_camera);
		cameraButton.setOnClickListener(this);
		View photoAlbumButton = view.findViewById(R.id.btn_photo_album);
		photoAlbumButton.setOnClickListener(this);
		View mainLayout = view.findViewById(R.id.main_layout);
		mainLayout.setOnClickListener(this);

		// Full-screen and focusable, so the popup covers the screen and takes input while shown;
		// the background is fully transparent.
		popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
		ColorDrawable dw = new ColorDrawable(0x00);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
	}

	/**
	 * 从图库挑选照片
	 */
	private void pickPhoto() {
		// ACTION_PICK on the external images URI lets the user choose a gallery picture; it comes
		// back under REQUEST_FROM_ALBUM.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUEST_FROM_ALBUM);
	}

	/**
	 * 隐藏输入框
	 */
	public void hideInputMethod(Context context) {
		// getCurrentFocus can return null when no view has focus; the catch turns that failure
		// into a log entry instead of a crash.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Log.e(TAG, "hideInputManager Catch error,skip it!", e);
		}
	}

	/**
	 * 当键盘弹出隐藏的时候会 调用此方法称之为监听类
	 */
	private void addKeyboardListener(final View mainLayout, final View bottomLayout) {
		// The listener is attached to the root's tree observer and is not removed anywhere in this
		// class.
		mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, mainLayout, bottomLayout));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stores the current text as the draft before finishing; the event is still passed to
		// super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			draftContent = contentEdit.getText().toString();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	EmojiPanel uploadManager;
	EmojiPanel.EmojiPanelListener uploadCallback = new EmojiInputListener(this);

	/**
	 * Hides the keyboard first so it and the emoji panel don't share the space, then toggles the
	 * panel.
	 */
	View.OnClickListener faceClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			hideInputMethod(context);

			if (faceToolVisible) {
				faceTool.setVisibility(View.GONE);
				faceToolVisible = false;
			} else {
				faceTool.setVisibility(View.VISIBLE);
				faceToolVisible = true;
			}
		}
	};

	/**
	 * 发送股评
	 */
	private void sendStockComment(String images) {
		// Refuses to post when there is neither text nor an attachment. Otherwise it builds a JSON
		// body with stockCode, parentId, content and images, sends it with the stored cookie, and
		// shows the loading indicator just before the request.
		String text = contentEdit.getText().toString();
		if (!hasImage && TextUtils.isEmpty(text)) {
			showWarningToast("请输入内容!");
			return;
		}
		RequestParams params = new RequestParams();
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
		params.addHeader("Content-Type", "application/json");
		try {
			JSONObject json = new JSONObject();
			json.put("stockCode", stockCode);
			json.put("parentId", parentId);
			json.put("content", text);
			json.put("images", images);
			// UTF-8 keeps Chinese text intact in the body.
			StringEntity entity = new StringEntity(json.toString(), "utf-8");
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		showLoading();
		httpClient.send(HttpRequest.HttpMethod.POST, "https://api.example:18080/genius_api/m/gp/stock_cmt_save.m", params, new CommentSubmitCallback(this));
	}

	/**
	 * 发送回复
	 */
	final void sendReply(String images) {
		// Same check and request shape as sendStockComment, but the body carries subjectId, with
		// parentId sent as replyParentId, and it goes to the forum reply endpoint. It is
		// package-private and final, so other classes in the package can call it but subclasses
		// can't override it.
		String text = contentEdit.getText().toString();
		if (!hasImage && TextUtils.isEmpty(text)) {
			showWarningToast("请输入内容!");
			return;
		}

		// Post
		RequestParams params = new RequestParams();
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
		params.addHeader("Content-Type", "application/json");
		try {
			JSONObject json = new JSONObject();
			json.put("subjectId", subjectId);
			json.put("replyParentId", parentId);

			json.put("content", text);
			json.put("images", images);

			StringEntity entity = new StringEntity(json.toString(), "utf-8");
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		showLoading();
		httpClient.send(HttpRequest.HttpMethod.POST, "https://api.example:18080/genius_api/m/bbs/sjt_rpy_save.m", params, new ForumReplyCallback(this));
	}

	/**
	 * 上传图片
	 */
	private void uploadImage(String path) {
		// Shows no loading indicator and sends no text; CommentImageUploadCallback receives the
		// response.
		RequestParams params = new RequestParams();
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
		// The part name is the path with its slashes removed, e.g. /sdcard/CISC/a.png becomes
		// sdcardCISCa.png.
		params.addBodyParameter(path.replace("/", ""), new File(path));

		httpClient.send(HttpRequest.HttpMethod.POST, "https://image.example:38080/image/saveImage", params, new CommentImageUploadCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Frees the pixel memory before the activity goes away; isRecycled guards against
		// recycling twice after a delete.
		if (photo != null && !photo.isRecycled()) {
			photo.recycle();
			photo = null;
			System.gc();
		}
		hasImage = false;
		super.onDestroy();
	}

	/**
	 * 保存图片
	 */
	private void saveBitmap(Bitmap bitmap, String path) {
		// Writes JPEG at quality 100, creating missing parent folders first. A path that can't be
		// opened is only logged and leaves no file; the stream is flushed and closed in finally
		// whenever it was opened.
		FileOutputStream fileOutputStream = null;
		try {
			File parentDir = new File(path).getParentFile();
			if (parentDir != null && !parentDir.exists()) {
				parentDir.mkdirs();
			}
			fileOutputStream = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.flush();
					fileOutputStream.close(); 
					fileOutputStream = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 适应图片大小比例
	 */
	private void fitImageView(ImageView imageView) {
		// Width is MainApplication.sessionCount, which HomeActivity sets to the screen width in
		// pixels. The view is centred 30 px below the top, with a max height three times the
		// width, e.g. 1080 gives 3240.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MainApplication.sessionCount, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Android:topMargin
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = 30;
		imageView.setLayoutParams(params);

		imageView.setMaxWidth(MainApplication.sessionCount);
		imageView.setMaxHeight(MainApplication.sessionCount * 3);

	}

	@Override
	public void onClick(View v) {
		// One handler for both the compose screen and the chooser popup, dispatched on view id.
		switch (v.getId()) {
			case R.id.main_layout:
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				break;
			case R.id.btn_at:
				hideInputMethod(context);
				// Opens user search with type 0; the chosen nickname comes back under REQUEST_AT
				// and is appended to the text.
				Intent atIntent = new Intent(CommentActivity.this, SearchUserActivity.class);
				atIntent.putExtra("type", 0);
				startActivityForResult(atIntent, REQUEST_AT);
				hideInputMethod(context);
				break;
			case R.id.btn_stock:
				Intent stockIntent = new Intent(this, StockActivity.class);
				startActivityForResult(stockIntent, REQUEST_STOCK);
				hideInputMethod(context);
				break;
			case R.id.btn_image:
				hideInputMethod(context);
				// Closes the emoji panel first so only one overlay is open. Without an attachment
				// the chooser opens; with one, the compose layout is hidden and the full-size
				// preview shown in its place.
				if (faceToolVisible) {
					faceToolVisible = false;
					faceTool.setVisibility(View.GONE);
				}
				if (!hasImage) {
					popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
				} else {
					mainLayout.setVisibility(View.GONE);
					photoLayout.setVisibility(View.VISIBLE);
					photoView.setImageBitmap(photo);
					fitImageView(photoView);
				}
				break;
			case R.id.btn_cancel:
				popupWindow.dismiss();
				break;
			case R.id.btn_camera:
				// The popup stays open here; the REQUEST_CAMERA result dismisses it.
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(cameraIntent, REQUEST_CAMERA);
				break;
			case R.id.btn_photo_album:
				popupWindow.dismiss();
				pickPhoto();
				break;
			case R.id.back_left:
				hideInputMethod(context);
				draftContent = contentEdit.getText().toString();
				finish();
				break;
			case R.id.tv_send:
				// Temporary users get a notice and nothing is sent. With an attachment only the
				// upload starts; otherwise flag picks the post: 1 or 3 reply, 4 to 6 stock
				// comment, and any other flag sends nothing.
				if(PrefsHelper.isTempUser(this)){
					Toast.makeText(this,"你还未登录!",Toast.LENGTH_SHORT).show();
					break;
				}
				if (hasImage) {
					uploadImage(imagePath);
				} else {
					if (flag == 1 || flag == 3) {
						sendReply(replyText);
					} else if (flag == 4 || flag == 5 || flag == 6) {
						sendStockComment(replyText);
					}
				}
				break;
			case R.id.btn_del_photo:
				// Undoes the preview: shows the compose layout, frees the bitmap, clears the
				// preview and restores the default icon, so the next image tap opens the chooser.
				mainLayout.setVisibility(View.VISIBLE);
				photoLayout.setVisibility(View.GONE);
				if (!photo.isRecycled()) {
					photo.recycle();
					photo = null;
					System.gc();
				}
				photoView.setImageDrawable(null);
				imageButton.setImageResource(R.drawable.image);
				hasImage = false;
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without an Intent are ignored; resultCode is not consulted.
		if (data != null) {
			Uri uri = data.getData();
			switch (requestCode) {
				case REQUEST_FROM_ALBUM:
					ContentResolver contentResolver = getContentResolver();
					try {
						// Loads the full bitmap, then reads the DATA column to get a file path for
						// the upload. The attachment counts only once a path is found, and any
						// exception is logged with hasImage unchanged.
						photo = MediaStore.Images.Media.getBitmap(contentResolver, uri);
						Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
						int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						imagePath = cursor.getString(columnIndex);
						if (imagePath != null) {
							bitmapUtils.display(imageButton, imagePath);
							hasImage = true;
						}
					} catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
					}
					break;
				case REQUEST_CAMERA:
					popupWindow.dismiss();
					// With no URI, the camera's picture comes as the data extra bitmap. It is
					// saved to CISC/upload.png under external storage so uploadImage has a file.
					if (uri == null) {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							photo = (Bitmap) bundle.get("data");
							imageButton.setImageBitmap(photo);
							hasImage = true;
							imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "CISC" + File.separator + "/upload.png";
							saveBitmap(photo, imagePath);
						}
					}
					break;

				case REQUEST_AT:
					if (data.getStringExtra("nickname") != null) {
						String nickname = data.getStringExtra("nickname");
						// Appends at the end and puts the cursor after it, e.g. abc plus xyz gives
						// length 6 and cursor 6.
						String text = contentEdit.getText().toString() + nickname;
						contentEdit.setText(text);
						Editable editable = contentEdit.getText();
						int len = editable.length();
						contentEdit.setSelection(len);
					}
					break;
				case REQUEST_STOCK:
					if (data.getStringExtra("stock") != null) {
						String stock = data.getStringExtra("stock");
						// Same appending as REQUEST_AT, using the stock extra.
						String text = contentEdit.getText().toString() + stock;
						contentEdit.setText(text);
						Editable editable = contentEdit.getText();
						int len = editable.length();
						contentEdit.setSelection(len);
					}
					break;
				default:
					break;
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
