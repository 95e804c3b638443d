/*
 * Lets a user confirm or edit the nickname from a third-party sign-in and then completes that
 * sign-in. onCreate reads the provider's nickname, provider index and profile JSON from the Intent
 * and pre-fills the edit box with the nickname. The commit button writes the edited name into that
 * JSON under the provider's nickname field and POSTs it to the provider's endpoint from
 * thirdPartLoginConfig. handleLoginResponse parses a login result, stores the user fields and
 * session cookies in preferences, and opens the home screen.
 */
package com.priridex.genius.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class DuplicateNickNameActivity extends BaseActivity implements View.OnClickListener {
	private EditText nickNameEdit = null;
	private Button commitButton = null;
	private View backButton = null;
	private String thirdPartNickName = null;
	/**
	 * Row index into thirdPartLoginConfig, matching its rows 0 WeChat, 1 QQ and 2 Sina.
	 */
	int thirdPartType = 0;
	private JSONObject thirdPartJObj = null;
	private HttpUtils httpUtils;
	// {微信昵称, 微信登录url}, {QQ昵称, QQ登录url}, {新浪昵称, 新浪登录url}
	
	final String[][] thirdPartLoginConfig = {
										{"nickname", "https://api.example:18080/genius_api/m/login/weixin.m", "WeChat"},
										{"screenName", "https://api.example:18080/genius_api/m/login/qq.m", "QQ"},
										{"screenName", "https://api.example:18080/genius_api/m/login/sina.m", "Sina"}
	};

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_nick_name);
        
    	//获取三方获取的信息
        try {
        	thirdPartNickName = getIntent().getStringExtra("thirdPartNickName");
        	// A missing extra falls back to 0, the WeChat row.
        	thirdPartType = getIntent().getIntExtra("thirdPartType", 0);
			thirdPartJObj = new JSONObject(getIntent().getStringExtra("thirdPartJObj"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
    	
    	//获取控件
    	nickNameEdit = (EditText) findViewById(R.id.et_nick_name);
    	commitButton = (Button) findViewById(R.id.button_commit);
        backButton = findViewById(R.id.back_left);
        
        //设置属性
        nickNameEdit.setText(thirdPartNickName);
        commitButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        
        httpUtils = new HttpUtils();
        // Zero cache expiry and a 30 000 ms timeout apply to the login request.
        httpUtils.configCurrentHttpCacheExpiry(0L);
        httpUtils.configTimeout(30000);
    }
    
    @Override
    public void onClick(View v) {
       if (v.getId() == backButton.getId()) {
            finish();
        }else if (v.getId() == commitButton.getId()) {
        	commitNickName(nickNameEdit.getText().toString());
        }
    }

    /**
     * 提交昵称
     * @param nickName 用户输入的昵称
     */
    private void commitNickName(String nickName) {
    	try {
			// The nickname key differs per provider ("nickname" for WeChat, "screenName" for QQ
			// and Sina), so the user's text overwrites the provider's value in place. A
			// thirdPartType outside 0..2 throws here, is caught below, and nothing is sent.
			thirdPartJObj.put(thirdPartLoginConfig[thirdPartType][0], nickName);
			RequestParams params = new RequestParams();
			// The stored session cookie travels as a header alongside the JSON body.
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
			params.addHeader("Content-Type","application/json");
			
			StringEntity entity = new StringEntity(thirdPartJObj.toString(), "utf-8");
			params.setBodyEntity(entity);
			// The loading indicator is shown before the asynchronous send starts.
			this.showLoading();
			httpUtils.send(HttpMethod.POST, thirdPartLoginConfig[thirdPartType][1], 
					params, new DuplicateNickNameCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 处理登录结果
     */
    final void handleLoginResponse(String result) {
    	if (TextUtils.isEmpty(result)) { 
	        this.showErrorToast("登录失败");
		}else {
			try {
				JSONObject jObj = new JSONObject(result);
				// Only the code "SUCCESS" counts as a login; a missing code or data field throws
				// JSONException, which ends in the failure toast below.
				if (jObj.getString("code").equals("SUCCESS")) {
					JSONObject jData = jObj.getJSONObject("data");
					String userId = jData.getString("userId");
					String customerType = jData.getString("customerType");
					PrefsHelper.putValue(getApplicationContext(), PrefKeys.USER_ID_KEY, userId);
					PrefsHelper.putValue(getApplicationContext(), PrefKeys.CUSTOMER_TYPE_KEY, customerType);
					PrefsHelper.putValue(getApplicationContext(), PrefKeys.IS_TEMP_KEY, false);
					// optInt yields 0 when attentionCount is absent, whereas the getString calls
					// above throw on a missing key.
					int attentionCount = jData.optInt("attentionCount");
					PrefsHelper.putValue(getApplicationContext(), PrefKeys.ATTENTION_COUNT_KEY, attentionCount);
					// Cookies are saved before goHome finishes this activity; they are read from
					// the cookie store of the same client that sent the login request.
					saveCookies(httpUtils);
					goHome();
				}else {
					String msg = jObj.getString("message");
					// For a JSON null message org.json returns the text "null", so that case is
					// handled like an empty message.
					if (!TextUtils.isEmpty(msg) && !msg.equals("null")) {
						showWarningToast(msg);
					}else {
						showErrorToast("登录失败");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showErrorToast("登录失败");
			}
		}
    }
    
    /**
     * Joins every cookie in the client's store as name=value pairs separated by semicolons. For
     * example, cookies A=1 and B=2 build "A=1;B=2;", and the trailing semicolon is cut to give
     * "A=1;B=2". An empty store leaves the saved cookie unchanged.
     */
    private void saveCookies(HttpUtils httpUtils) {
		DefaultHttpClient httpClient = (DefaultHttpClient) httpUtils.getHttpClient();
		CookieStore httpCookieStore = httpClient.getCookieStore();
		List<Cookie> cookies = httpCookieStore.getCookies();
		String cookie = "";
		for(int i=0;i<cookies.size();i++){
			String name = cookies.get(i).getName();
			String value = cookies.get(i).getValue();
			cookie += name + "=" + value + ";";
		}
		if (!TextUtils.isEmpty(cookie)) {
			cookie = cookie.substring(0, cookie.length() - 1);
			PrefsHelper.putValue(getApplicationContext(), PrefKeys.cookieKey, cookie);
		}
	}
    
    private void goHome() {
    	Intent intent = new Intent(this, HomeActivity.class);
    	startActivity(intent);
    	// Finishing removes this screen from the back stack, so Back from the home screen does not
    	// return here.
    	finish();
    }
}
