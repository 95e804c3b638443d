/*
 * Registration screen where the user enters a phone number, requests an SMS code and submits both
 * to LoginApi.register. Text watchers on the two fields call setButtonsEnabled, and the
 * buttonsEnabled flag gates both action branches of onClick. initListeners registers an SMS
 * broadcast receiver that fills the code field from matching messages, and onDestroy removes it.
 * The request callbacks, countdown runnable and handler are separate classes that receive this
 * activity as an argument, which is why several members here are package-private.
 */
package com.priridex.genius.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.net.LoginApi;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zalravel.android.simple.app.MainApplication;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;
	public EditText phoneEdit;
	private TextView titleView;
	private EditText codeEdit;
	/**
	 * Package-private, like inputMethodManager, so the helper classes in this package can reach
	 * it.
	 */
	Button getCodeButton;
	private Button registerButton;
	private SmsReceiver smsReceiver;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);

		initViews();
		initListeners();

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

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_uerphone_regist);
		getCodeButton = (Button) findViewById(R.id.bt_user_register);
		codeEdit = (EditText) findViewById(R.id.et_user_register);
		registerButton = (Button) findViewById(R.id.bt_regist);
		titleView = (TextView) findViewById(R.id.tv_title_topbar);
		backLayout = (LinearLayout) findViewById(R.id.back_left);

		// Both buttons start disabled; until setButtonsEnabled(true) runs, the code and register
		// branches in onClick do nothing.
		setButtonsEnabled(false);
	}

	private void initListeners() {
		backLayout.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		titleView.setText("用户注册");
		backLayout.setVisibility(View.VISIBLE);

		smsReceiver = new SmsReceiver();
		IntentFilter filter = new IntentFilter();
		// A priority of 1000 puts this receiver ahead of lower-priority receivers of the ordered
		// SMS broadcast.
		filter.setPriority(1000);
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(smsReceiver, filter);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher2(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher2(this));

	}

	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.bt_user_register:
			// A click while disabled falls through to break without doing anything.
			if (buttonsEnabled) {
				// 先验证手机输入是否符合规则
				String phone = phoneEdit.getText().toString();

				if (TextUtils.isEmpty(phone)) {
					showToast(R.string.please_enter_phone_number, R.drawable.tips_warning);
					return;
				}

				long currentTime = System.currentTimeMillis();
				// Blocks a resend within 60 000 ms of lastSendTime: a click 30 s after a send
				// returns silently. Because lastSendTime starts at 0, the first click always
				// passes.
				if (currentTime - lastSendTime < 1 * 60 * 1000) {
					return;
				}

				sendVerifyCode();
			}
			break;
		case R.id.back_left:
			finish();
			break;
		case R.id.bt_regist:
			if (buttonsEnabled) {
				// 验证手机号和验证码
				String number = phoneEdit.getText().toString();
				String code = codeEdit.getText().toString();
				if (TextUtils.isEmpty(number)) {
					showWarningToast("请输入注册电话号码");
					return;
				}

				if (TextUtils.isEmpty(code)) {
					showWarningToast("请先获取短信验证码");
					return;
				}
				// 请求注册api
				showMessage("注册中...");
				// Sends the cookie stored in preferences along with the number and code;
				// RegisterCallback handles the reply.
				LoginApi.register(PrefsHelper.getStoredCookie(getApplicationContext()), number, code, new RegisterCallback(this));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the phone number to the auto-login endpoint on a new client; RegisterLoginCallback
	 * receives the reply.
	 */
	void checkPhoneRegistered(String phone) {
		HttpUtils client = new HttpUtils();
		LoginApi.autoLogin(PrefsHelper.getStoredCookie(getApplicationContext()), client, phone, new RegisterLoginCallback(this));
	}

	public void sendVerifyCode() {
		String strTel = phoneEdit.getText().toString();

		// This method is public, so it repeats the empty check instead of relying on onClick.
		if (TextUtils.isEmpty(strTel)) {
			showWarningToast("请输入手机号");
			return;
		}
		HttpUtils client = new HttpUtils();
		// Gives the callback the same client that sends the request, along with this activity.
		LoginApi.requestSmsCode(client, strTel, false, new SmsCodeCallback2(this, client));

	}

	/**
	 * Joins every cookie in the client's store into one "name=value" string with semicolons
	 * between pairs; two cookies a=1 and b=2 become "a=1;b=2". With no cookies it stores an empty
	 * string. The cast requires the HttpUtils client to be backed by a DefaultHttpClient.
	 */
	void saveCookies(HttpUtils client) {
		DefaultHttpClient httpClient = (DefaultHttpClient) client.getHttpClient();
		String cookie = "";
		List<Cookie> cookies = httpClient.getCookieStore().getCookies();
		for (int i = 0; i < cookies.size(); i++) {
			String name = cookies.get(i).getName();
			String value = cookies.get(i).getValue();
			cookie += (name + "=" + value + ";");
		}

		if (!TextUtils.isEmpty(cookie)) {
			// Drops the trailing semicolon the loop leaves after the last pair.
			cookie = cookie.substring(0, cookie.length() - 1);
		}
		PrefsHelper.putValue(getApplicationContext(), PrefKeys.cookieKey, cookie);
	}

	/**
	 * Starts HomeActivity, finishes this screen, then calls MainApplication.finishAllActivities on
	 * whatever that tracks.
	 */
	final void gotoHome() {
		Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
		startActivity(intent);
		finish();
		MainApplication.finishAllActivities();
	}

	/**
	 * A single flag shared by both buttons. Only the backgrounds change and setEnabled is never
	 * called, so the buttons still get clicks and onClick checks this flag instead.
	 */
	private boolean buttonsEnabled = false;

	void setButtonsEnabled(boolean enable) {
		buttonsEnabled = enable;
		if (buttonsEnabled) {
			getCodeButton.setBackgroundResource(R.drawable.shape_validcode_bg_regist);
			registerButton.setBackgroundResource(R.drawable.shape_validcode_bg_regist);
		} else {
			getCodeButton.setBackgroundResource(R.drawable.shape_validcode_bg_regist_disable);
			registerButton.setBackgroundResource(R.drawable.shape_validcode_bg_regist_disable);
		}
	}

	/**
	 * Time of the last code send in milliseconds; it is 0 until assigned, which lets the first
	 * request through the one-minute check.
	 */
	long lastSendTime;

	@Override
	protected void onDestroy() {
		// The null check, plus clearing the field afterwards, means the receiver is unregistered
		// at most once.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}

		super.onDestroy();

	}

	private class SmsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The "pdus" extra holds one raw PDU per message part, and each one is decoded
			// separately.
			Object[] messages = (Object[]) intent.getExtras().get("pdus");

			for (Object message : messages) {

				byte[] pdu = (byte[]) message;
				SmsMessage sms = SmsMessage.createFromPdu(pdu);
				String info = sms.getDisplayMessageBody();

				String number = sms.getDisplayOriginatingAddress();
				// Only messages from this one sender address are parsed; all others are ignored.
				if (number.equals("95532")) {

					// Takes the text between the first and second colon. For example, "xx:123456,
					// ok" splits to "123456, ok", and the first six characters "123456" become the
					// code. A body with no colon, or fewer than six characters after it, is
					// skipped.
					String[] msg = info.split(":");
					// 只有冒号后至少有 6 个字符时才当作验证码
					if (msg.length > 1 && msg[1].length() >= 6) {
						String code = msg[1].substring(0, 6);

						// Setting the text triggers the field's text watcher, just as typing
						// would.
						codeEdit.setText(code);
					}
				}
			}
		}
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so these objects
	 * receive the activity before any view is bound.
	 */
	Runnable countdownTask = new CountdownRunnable(this);

	Handler handler = new CountdownHandler(this);
}
