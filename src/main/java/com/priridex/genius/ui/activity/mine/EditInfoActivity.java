/*
 * Edits the user's nickname, description and avatar. onCreate fetches the views, sets up the top
 * bar and listeners, then fills the fields from intent extras. Tapping the avatar area opens a
 * popup for camera or album. Either result is cropped to a 100dp square, and the crop is written
 * to a JPEG whose path goes into imagePath. On save, both texts are checked, and submitProfile
 * uploads the image first when imagePath is set, otherwise it posts the profile JSON directly.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.DimensionUtils;
import com.priridex.genius.util.PrefsHelper;
import com.normevo.genius.sec.RsaKey;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in initViews, shown when the avatar area is tapped, and dismissed by each of its
     * three buttons.
     */
    PopupWindow popupWindow;

    private TextView titleView;
    private TextView saveButton;
    private LinearLayout backLayout;
    private EditText nameEdit;
    private EditText descEdit;
    private String userName;
    private HttpUtils httpHelper;
    private ImageView avatarView;
    private String userIcon;
    private View editLayout;
    /**
     * The description passed in by the caller is kept here; userDes and nickname hold the values
     * read when Save is pressed and used by updateProfile.
     */
    public String originalUserDes;
    public String userDes;
    public String nickname;

    /**
     * The camera code is 22 and the crop result code is 101. onActivityResult also treats code 100
     * like a pick or camera result.
     */
    private final int requestPick = 21;

    private final int requestCamera = 22;

    private Uri imageUri;
    private Bitmap bitmap;
    /**
     * A non-empty path means an avatar image was saved or resolved, and it decides whether
     * submitProfile uploads before updating.
     */
    String imagePath;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info_a);
        // initViews must run first because initTopBar and bindListeners use the views it fetches,
        // and loadUserInfo writes into them last.
        initViews();
        initTopBar();
        bindListeners();
        loadUserInfo();
    }

    /**
     * @Description: 加载用户信息
     **/
    private void loadUserInfo() {
        // Both network methods send through this instance, so it has to be created here before any
        // save can happen.
        httpHelper = new HttpUtils();
        userIcon = getIntent().getStringExtra("userIcon");
        userName = getIntent().getStringExtra("userName");
        originalUserDes = getIntent().getStringExtra("userDes");

        BitmapUtils bitmapUtils = new BitmapUtils(this);
        // RGB_565 stores 2 bytes per pixel instead of 4, and the default head image shows while
        // loading and on failure.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
        bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
        bitmapUtils.display(avatarView, userIcon);
        nameEdit.setText(userName);
        // The caller must supply a "userName" extra; a null value would make length() throw here.
        // The call puts the cursor at the end of the name.
        nameEdit.setSelection(userName.length());
        descEdit.setText(originalUserDes);

        String encryptedValue = PrefsHelper.getString(getApplicationContext(), PrefKeys.PHONE_NUMBER_KEY);
        try {
            RsaKey.decrypt(encryptedValue, RsaKey.RSA_PADDING);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * @Description: 初始化各个view 就是获取控件
     **/
    private void initViews() {
        editLayout = findViewById(R.id.ll_edit);
        initPopupWindow();
        titleView = (TextView) findViewById(R.id.tv_title_topbar);
        saveButton = (TextView) findViewById(R.id.tv_right);
        backLayout = (LinearLayout) findViewById(R.id.back_left);
        nameEdit = (EditText) findViewById(R.id.et_personinfo_name);
        descEdit = (EditText) findViewById(R.id.et_personinfo_userdes);
        avatarView = (ImageView) findViewById(R.id.person_roundimage);
        findViewById(R.id.ll_edit).setOnClickListener(this);
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this);
    }

    protected void submitProfile() {
        showMessage("正在修改个人信息");
        // With an image, uploadImage runs first; otherwise the profile is posted at once without
        // an icon field.
        if (!TextUtils.isEmpty(imagePath)) {
            uploadImage();
        } else {
            updateProfile(null);
        }

    }

    /**
     * @Description: 更改个人信息
     **/
    void updateProfile(String imgUrl) {
        RequestParams params = new RequestParams();
        String qqCookie = PrefsHelper.getStoredCookie(getApplicationContext());
        // The Content-Type header matches the JSON string body built below.
        params.addHeader("Cookie", qqCookie);
        params.addHeader("Content-Type", "application/json");
        try {
            JSONObject obj = new JSONObject();
            // The icon key is added only for a non-null URL, so a text-only save leaves it out of
            // the body.
            if (imgUrl != null) {
                obj.put("userIcon", imgUrl);
            }
            obj.put("nickname", nickname);
            obj.put("userDes", userDes);
            // The charset argument makes non-ASCII nicknames go out as UTF-8 bytes.
            StringEntity stringEntity = new StringEntity(obj.toString(), "utf-8");
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpHelper.send(HttpMethod.POST, "https://api-host.example:18080/genius_api/m/u/edit_app.m", params,
                new EditInfoCallback(this));
    }

    /**
     * @Description: 上传头像
     **/
    private void uploadImage() {
        RequestParams params = new RequestParams();
        String storedAccount = PrefsHelper.getStoredCookie(this);
        params.addHeader("Cookie", storedAccount);
        // preImg carries the current icon URL from the intent. The file part is named by the path
        // with slashes removed, e.g. "/storage/emulated/0/geniusImage/123.jpeg" becomes
        // "storageemulated0geniusImage123.jpeg".
        params.addBodyParameter("preImg", userIcon);
        params.addBodyParameter(imagePath.replace("/", ""), new File(imagePath));
        httpHelper.send(HttpMethod.POST, "https://media-host.example:38080/image/saveImage", params,
                new EditInfoUploadCallback(this));
    }

    private void initTopBar() {
        titleView.setText("编辑资料");
        backLayout.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        // Back is handled by its own listener rather than by onClick.
        backLayout.setOnClickListener(new EditInfoBackClickListener(this));
    }

    private void initPopupWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.view_camera_popwindow, null);
        popView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        popView.findViewById(R.id.btn_camera).setOnClickListener(this);
        popView.findViewById(R.id.btn_photo_album).setOnClickListener(this);
        // The popup fills the screen and is focusable. The transparent (alpha 0) background
        // drawable lets outside touches and the Back key dismiss it on older Android versions.
        popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        ColorDrawable cd = new ColorDrawable(0x0000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.update();
    }

    private void openAlbum() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_PICK);
        /* 取得相片后返回本画面 */
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestPick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_edit:
                popupWindow.showAtLocation(editLayout, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_right:
                userDes = descEdit.getText().toString();
                // The literal text "null" is rejected like an empty field. The description is
                // checked first, so with both fields empty only its warning shows.
                if (TextUtils.isEmpty(userDes) || "null".equals(userDes)) {
                    showWarningToast("亲，您还没有输入描述信息哦");
                    break;
                }
                nickname = nameEdit.getText().toString();
                if (TextUtils.isEmpty(nickname) || "null".equals(nickname)) {
                    showWarningToast("亲，您还没有输入昵称哦");
                    break;
                }
                submitProfile();
                break;
            case R.id.btn_camera:
                popupWindow.dismiss();
                // Without EXTRA_OUTPUT the camera returns a small bitmap in the "data" extra,
                // which the null-URI branch in onActivityResult handles.
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intentCamera, requestCamera);
                break;
            case R.id.btn_photo_album:
                popupWindow.dismiss();
                openAlbum();
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, as on cancel, warns and returns for every request code; resultCode itself
        // is never checked.
        if (data == null) {
            showWarningToast("亲，请选择照片");
            return;
        }
        switch (requestCode) {
            case 100:
            case requestPick:
            case requestCamera:
                // 相机获取的图片直接剪切
                imageUri = data.getData();
                if (imageUri == null) {
                    Bundle extras = data.getExtras();
                    bitmap = (Bitmap) extras.getParcelable("data");
                    saveBitmapToFile();
                    imageUri = Uri.fromFile(new File(imagePath));
                }
                // 100dp becomes pixels for the crop size; at density 2.0 that gives a 200×200
                // output. The result returns under code 101.
                cropImage(imageUri, DimensionUtils.dipToPx(this, 100.0F), DimensionUtils.dipToPx(this, 100.0F), 101);
                break;
            case 101:
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The earlier bitmap is recycled before the cropped one replaces it, to free
                    // its pixel memory.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }

                    bitmap = (Bitmap) extras.getParcelable("data");
                    if (bitmap != null) {
                        // Saving again points imagePath at the cropped JPEG, which is the file
                        // uploadImage sends.
                        saveBitmapToFile();
                        avatarView.setImageBitmap(bitmap);
                    }
                }
                break;
        }
    }

    private void saveBitmapToFile() {
        // With external storage mounted, the bitmap goes to a new file under geniusImage.
        // Otherwise the path is taken from imageUri through resolveImagePath.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            imagePath = path + "/geniusImage/";
            File filePath = new File(imagePath);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            FileOutputStream fileOutputStream = null;
            try {
                long currentTimeMillis = System.currentTimeMillis();
                // The current time in milliseconds names the file, e.g.
                // ".../geniusImage/1700000000000.jpeg".
                imagePath += currentTimeMillis + ".jpeg";
                fileOutputStream = new FileOutputStream(imagePath);
                boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                if (!isSuccess) {
                    // If compression fails, imagePath falls back to the media store path of the
                    // source image.
                    resolveImagePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
                resolveImagePath();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            resolveImagePath();
        }
    }

    /**
     * 拍照的图片路径转换问真实路径
     */
    private void resolveImagePath() {
        // Queries the DATA column for imageUri. After the loop imagePath holds the last row's
        // value, or stays unchanged if there are no rows. Errors are printed, and the cursor is
        // closed either way.
        Cursor cursor = null;
        try {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
            while (cursor.moveToNext()) {
                imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        // This action is answered by whichever installed app handles it. aspectX and aspectY of 1
        // force a square crop.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // return-data asks for the cropped bitmap in the "data" extra, which the code-101 case
        // reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the last bitmap's pixel memory, and nulling the field prevents any later
        // use of it.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
