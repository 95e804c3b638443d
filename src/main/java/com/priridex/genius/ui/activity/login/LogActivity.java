/*
 * Login screen with several ways in: a phone number with an SMS code, a guest login, and OAuth
 * through the Umeng social controller for WeChat, QQ and Sina. Clicks reach onClick, which starts
 * a request and hands its answer to a callback class from this package. Members left
 * package-private, such as setButtonsEnabled, getCookies, saveEncryptedPhone, handleLoginResponse
 * and goHome, can be reached from those callbacks. A successful login stores identity values and
 * the session cookie through PrefsHelper and opens HomeActivity. The type and body of the last
 * third-party request are kept, so a nickname clash can be forwarded to DuplicateNickNameActivity.
 */
package com.priridex.genius.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.normevo.genius.sec.RsaKey;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.net.LoginApi;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.PrefsHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zalravel.android.simple.app.MainApplication;

import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号加短信验证码、游客、微信 / QQ / 新浪微博，或前往注册
 */
public class LogActivity extends BaseActivity implements View.OnClickListener {

	/** The answer code of a third-party login whose nickname another user already has. */
	static final String NICKNAME_TAKEN = "NICKNAME_EXIST";

	/**
	 * Set to the activity itself in onCreate and passed to the OAuth calls.
	 */
	Context context;
	/**
	 * Shared client for the login, guest and third-party requests. Its cookie store is what
	 * handleLoginResponse saves after a third-party success.
	 */
	HttpUtils httpUtils;
	InputMethodManager inputMethodManager;
	/**
	 * Social controller under the descriptor com.umeng.login, used for all three OAuth flows.
	 */
	UMSocialService loginShareController;
	TextView verificationCodeView;
	private EditText phoneEdit;
	private EditText codeEdit;
	private View loginButton;
	/**
	 * Mirrors the last setButtonsEnabled call and starts false from onCreate. onClick sends an SMS
	 * code only while it is true.
	 */
	private boolean buttonsEnabled;
	/**
	 * Millis of the last SMS send, compared with the clock in onClick. At its initial 0 the
	 * 60-second gate is open.
	 */
	long lastSmsSentTime;
	/** the phone as the SMS code was requested for it, encrypted once: the account's key for auto-login */
	private String encryptedPhone;
	/** 0 WeChat, 1 QQ, 2 Sina, as in DuplicateNickNameActivity; the request of the last one sent */
	private int thirdPartType = -1;
	/**
	 * Payload of the last third-party request, including the osType that thirdPartLogin adds. On a
	 * nickname clash it is forwarded as a string.
	 */
	private JSONObject thirdPartJObj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		httpUtils = new HttpUtils();
		// Cache expiry 0, so every request reaches the server instead of being answered from the
		// response cache; the timeout is 30000 ms.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		loginShareController = UMServiceFactory.getUMSocialService("com.umeng.login");

		phoneEdit = (EditText) findViewById(R.id.et_phone_number);
		codeEdit = (EditText) findViewById(R.id.et_valid_code);
		verificationCodeView = (TextView) findViewById(R.id.tv_valid_code);
		loginButton = findViewById(R.id.bt_login);
		// All seven tappable views share this activity as their listener, and onClick tells them
		// apart by id.
		int[] clickable = { R.id.tv_valid_code, R.id.bt_login, R.id.registerBtn, R.id.immediate_game_bt,
				R.id.login_weixin, R.id.login_qq, R.id.login_sina };
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
		// Both buttons start with the disabled background and SMS sends are refused until
		// something calls setButtonsEnabled(true).
		setButtonsEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is read and trimmed once for every click, even for buttons that do not use it.
		String phone = phoneEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.tv_valid_code:
			// An empty phone gives a warning. Otherwise a send needs buttonsEnabled and at least
			// 60000 ms since lastSmsSentTime: with the last send at 10000, a tap at 50000 does
			// nothing silently and a tap at 70000 sends.
			if (TextUtils.isEmpty(phone)) {
				showToast(R.string.please_enter_phone_number, R.drawable.tips_warning);
			} else if (buttonsEnabled && System.currentTimeMillis() - lastSmsSentTime >= 60 * 1000) {
				// The SMS request goes out on a fresh client of its own, which is also handed to
				// SmsCodeCallback; that keeps its session apart from httpUtils, and getCookies can
				// read it from there.
				HttpUtils client = new HttpUtils();
				// The phone is encrypted once here and the result kept; saveEncryptedPhone reuses
				// it instead of encrypting again. If encryption fails, this holds the empty string
				// from encrypt.
				encryptedPhone = encrypt(phone);
				showLoading();
				LoginApi.requestSmsCode(client, encryptedPhone, true, new SmsCodeCallback(this, client));
			}
			break;
		case R.id.bt_login:
			String code = codeEdit.getText().toString().trim();
			// The phone is checked before the code, so only the first empty field is warned about.
			// The login sends the plain phone and code together with the cookie stored under
			// cookieKey.
			if (TextUtils.isEmpty(phone)) {
				showToast(R.string.please_enter_phone_number, R.drawable.tips_warning);
			} else if (TextUtils.isEmpty(code)) {
				showWarningToast("请输入验证码");
			} else {
				showMessage("登录中...");
				LoginApi.protoLoginWithCookie(httpUtils, PrefsHelper.getStoredCookie(getApplicationContext()), phone, code,
						new LoginCallback(this));
			}
			break;
		case R.id.registerBtn:
			// Register opens on top of this screen, which stays in the back stack.
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.immediate_game_bt:
			showLoading();
			// Guest login uses the shared client, and TempLoginCallback receives the answer.
			LoginApi.guestLogin(httpUtils, new TempLoginCallback(this));
			break;
		case R.id.login_weixin:
			// Each OAuth button starts authorization for its platform, with a listener of its own
			// receiving the result.
			loginShareController.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
			break;
		case R.id.login_qq:
			loginShareController.doOauthVerify(context, SHARE_MEDIA.QQ, new QqAuthListener(this));
			break;
		case R.id.login_sina:
			loginShareController.doOauthVerify(context, SHARE_MEDIA.SINA, new SinaAuthListener(this));
			break;
		default:
			break;
		}
	}

	void setButtonsEnabled(boolean enable) {
		// The flag and the look change together: the code text and the login button both get the
		// enabled or the disabled drawable. Only SMS sends check the flag; the login branch of
		// onClick checks just for empty fields.
		buttonsEnabled = enable;
		int background = enable ? R.drawable.shape_validcode_bg_regist : R.drawable.shape_validcode_bg_regist_disable;
		verificationCodeView.setBackgroundResource(background);
		loginButton.setBackgroundResource(background);
	}

	/** Keeps the session the SMS code was sent under, so the login goes out in it. */
	void getCookies(HttpUtils client) {
		// Delegates to fetchLoginToken with the client passed in, such as the SMS client built in
		// onClick.
		fetchLoginToken(this, client);
	}

	/** Stores the client's session cookies as the login token, when it holds any. */
	static void fetchLoginToken(LogActivity activity, HttpUtils client) {
		// The cast requires the xUtils client to wrap a DefaultHttpClient; any other HttpClient
		// type throws ClassCastException here.
		List<Cookie> cookies = ((DefaultHttpClient) client.getHttpClient()).getCookieStore().getCookies();
		StringBuilder cookie = new StringBuilder();
		for (Cookie c : cookies) {
			// Pairs are joined as name=value with ';' and no space: cookies A=1 and B=2 give
			// A=1;B=2.
			cookie.append(cookie.length() == 0 ? "" : ";").append(c.getName()).append('=').append(c.getValue());
		}
		// An empty cookie store writes nothing, so a cookie stored earlier is kept.
		if (cookie.length() > 0) {
			PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.cookieKey, cookie.toString());
		}
	}

	private static String encrypt(String phone) {
		try {
			// Any exception from RsaKey becomes an empty string, so callers never see the error
			// and store or send that value as is.
			return RsaKey.encrypt(phone, RsaKey.RSA_PADDING);
		} catch (Exception e) {
			return "";
		}
	}

	/** Keeps the phone, encrypted, for the next start's auto-login. */
	void saveEncryptedPhone() {
		String phone = phoneEdit.getText().toString().trim();
		// Prefers the value encrypted when the SMS code was requested. Only when none was
		// requested during this run does it encrypt the field's current text, which may differ
		// from the phone the code went to.
		PrefsHelper.putValue(getApplicationContext(), PrefKeys.PHONE_NUMBER_KEY, encryptedPhone != null ? encryptedPhone : encrypt(phone));
	}

	void goHome() {
		// Home is started first, then MainApplication.finishAllActivities and finish() run, so
		// this login screen closes once home is on its way.
		startActivity(new Intent(this, HomeActivity.class));
		MainApplication.finishAllActivities();
		finish();
	}

	void loginWeixinUser(Map<String, Object> info) {
		JSONObject o = new JSONObject();
		try {
			// Copies openid, nickname and headimgurl from the OAuth info. A key missing from the
			// map gives null, and org.json's put with a null value leaves the key out of the body.
			o.put("openid", info.get("openid"));
			o.put("nickname", info.get("nickname"));
			o.put("headimgurl", info.get("headimgurl"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Type 0 selects WEIXIN_LOGIN_URL and the nickname key in handleLoginResponse.
		thirdPartLogin(0, o, new WeChatLoginCallback(this));
	}

	void loginQqUser(String uid, String openId, Map<String, Object> info) {
		JSONObject o = new JSONObject();
		try {
			// uid and openId come in as arguments; screen_name and profile_image_url come from the
			// info map and are renamed to screenName and profileImageUrl. Type 1 selects
			// QQ_LOGIN_URL.
			o.put("uid", uid);
			o.put("openId", openId);
			o.put("screenName", info.get("screen_name"));
			o.put("profileImageUrl", info.get("profile_image_url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		thirdPartLogin(1, o, new QqLoginCallback(this));
	}

	/**
	 * Static counterpart of the two instance builders, taking the activity explicitly. uid,
	 * screen_name and profile_image_url go in as uid, screenName and profileImageUrl, and type 2
	 * selects SINA_LOGIN_URL.
	 */
	static void loginSinaUser(LogActivity activity, Map<String, Object> info) {
		JSONObject o = new JSONObject();
		try {
			o.put("uid", info.get("uid"));
			o.put("screenName", info.get("screen_name"));
			o.put("profileImageUrl", info.get("profile_image_url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.thirdPartLogin(2, o, new SinaLoginCallback(activity));
	}

	private void thirdPartLogin(int type, JSONObject o, RequestCallBack<String> callBack) {
		// Type and body are saved before sending, so handleLoginResponse can build the clash
		// intent from the request sent last; a later third-party login overwrites both.
		thirdPartType = type;
		thirdPartJObj = o;
		// The type indexes this array as 0 WeChat, 1 QQ and 2 Sina; any other value throws
		// ArrayIndexOutOfBoundsException at send time.
		String[] urls = { ApiUrls.WEIXIN_LOGIN_URL, ApiUrls.QQ_LOGIN_URL, ApiUrls.SINA_LOGIN_URL };
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		try {
			// osType goes into the same object kept in thirdPartJObj, so the payload forwarded on
			// a clash carries it too. If adding it or building the entity throws, the request
			// still goes out, without a body.
			o.put("osType", "Android");
			params.setBodyEntity(new StringEntity(o.toString(), "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The type-specific callback gets the answer, and the shared client keeps the session
		// cookies that handleLoginResponse later stores.
		httpUtils.send(HttpMethod.POST, urls[type], params, callBack);
	}

	/** The answer of a third-party login. */
	void handleLoginResponse(String result) {
		try {
			JSONObject o = new JSONObject(result);
			// getString throws when code is absent; the catch below then shows the generic failure
			// toast.
			String code = o.getString("code");
			if (code.equals(ApiUrls.RESULT_SUCCESS)) {
				// On success data must hold userId and customerType, because getString throws
				// without them and that also ends in the failure toast. attentionCount is optional
				// and defaults to 0 through optInt.
				JSONObject data = o.getJSONObject("data");
				PrefsHelper.putValue(getApplicationContext(), PrefKeys.USER_ID_KEY, data.getString("userId"));
				PrefsHelper.putValue(getApplicationContext(), PrefKeys.CUSTOMER_TYPE_KEY, data.getString("customerType"));
				PrefsHelper.putValue(getApplicationContext(), PrefKeys.IS_TEMP_KEY, false);
				PrefsHelper.putValue(getApplicationContext(), PrefKeys.ATTENTION_COUNT_KEY, data.optInt("attentionCount"));
				// Cookies are stored from httpUtils, the client that carried the third-party
				// request, before going home.
				fetchLoginToken(this, httpUtils);
				goHome();
			} else if (code.equals(NICKNAME_TAKEN) && thirdPartType >= 0) {
				// Nickname key per type: WeChat bodies carry nickname, while QQ and Sina carry
				// screenName, as the builders above set them. The index is safe because
				// thirdPartType is at least 0 in this branch.
				String[] nickKeys = { "nickname", "screenName", "screenName" };
				Intent intent = new Intent(this, DuplicateNickNameActivity.class);
				intent.putExtra("thirdPartNickName", thirdPartJObj.optString(nickKeys[thirdPartType]));
				intent.putExtra("thirdPartType", thirdPartType);
				// The saved payload, osType included, goes along as a JSON string.
				intent.putExtra("thirdPartJObj", thirdPartJObj.toString());
				startActivity(intent);
			} else {
				String message = o.optString("message");
				// A missing message gives an empty string from optString, and a JSON null comes
				// out as the text null. Both fall back to the generic failure toast.
				if (TextUtils.isEmpty(message) || message.equals("null")) {
					showErrorToast("登录失败");
				} else {
					showWarningToast(message);
				}
			}
		} catch (JSONException e) {
			// Unparseable text or a missing required field ends here.
			showErrorToast("登录失败");
		}
	}

	/**
	 * Field initializers run when the instance is built, before onCreate, so neither object can
	 * find views at that point; both only hold this activity.
	 */
	Runnable countdownRunnable = new CodeCountdownRunnable(this);

	Handler handler = new CodeTimerHandler(this);
}
