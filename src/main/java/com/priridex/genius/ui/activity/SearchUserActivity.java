/*
 * Searches users by keyword and lists the results in a paged XListView. Pull-to-refresh and
 * load-more both go through loadUsers, which keeps page and lastPage, posts a JSON body of
 * keyword, page and the current user's id, and hands the reply to SearchUserResultCallback. Text
 * changes and item clicks go to SearchUserTextWatcher and SearchUserItemClickListener, each built
 * with this activity; fields such as stockList, adapter, page, lastPage and emptyView are
 * package-private, so classes in this package can reach them.
 */
package com.priridex.genius.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.StockMasterModel;
import com.priridex.genius.ui.adapter.StockMasterSearchAdapter;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索股神
 *
 */
public class SearchUserActivity extends BaseActivity implements View.OnClickListener, XListView.OnXListViewListener {

	private EditText keywordEdit;
	private ImageView searchButton;
	private LinearLayout backButton;
	XListView userListView;
	View emptyView;

	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;

	/**
	 * The page most recently requested; it is 0 until the first refresh.
	 */
	int page;
	/**
	 * The highest page loadUsers will request; a refresh resets it to 1.
	 */
	int lastPage = 1;
	StockMasterSearchAdapter adapter;
	Context context;
	List<StockMasterModel> stockList = new ArrayList<StockMasterModel>();

	private String userId;
	/**
	 * The initializer is overwritten in initViews by the "type" extra, which becomes -1 when the
	 * extra is absent.
	 */
	int searchType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_user);
		context = this;

		initViews();
		bindListeners();
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.tv_title_topbar);
		titleText.setText("@"+getString(R.string.title_search_user));
		backButton = (LinearLayout) findViewById(R.id.back_left);
		backButton.setVisibility(View.VISIBLE);

		emptyView = findViewById(R.id.tv_empty);

		keywordEdit = (EditText) findViewById(R.id.et_keyword);
		searchButton = (ImageView) findViewById(R.id.btn_search);
		userListView = (XListView) findViewById(R.id.lv_user);
		userListView.setPullLoadEnable(true);
		userListView.setXListViewListener(this);

		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0l);
		httpUtils.configTimeout(30 * 1000);
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		
		userListView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
		
		adapter = new StockMasterSearchAdapter(context, bitmapUtils);
		
		// The searching user's own id, sent with every search request.
		userId = PrefsHelper.getString(this, PrefKeys.USER_ID_KEY);
		searchType = getIntent().getIntExtra("type", -1);
	}

	private void bindListeners() {
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		keywordEdit.addTextChangedListener(new SearchUserTextWatcher(this));
		userListView.setOnItemClickListener(new SearchUserItemClickListener(this));
	}

	/**
	 * @param refresh
	 * 			true:刷新  false:加载更多
	 */
	void loadUsers(boolean refresh) {
		// A refresh restarts at page 1 and re-enables load-more; a load-more first advances page.
		if(refresh){
			page = 1;
			lastPage = 1;
			userListView.resetLoadMore();
		}else{
			page += 1;
		}
		
		// With lastPage 3 and page 3, a load-more makes page 4 and lands here. No request is sent,
		// both list spinners stop, and page rolls back to 3, so the next attempt again asks for
		// page 4.
		if (page > lastPage) {
			userListView.stopRefresh();
			userListView.stopLoadMore();
			userListView.setNoMoreData();
			dismissLoading();
			Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
			page -= 1;
		}else{
			showLoading();
			String keyword = keywordEdit.getText().toString();
			RequestParams params = new RequestParams();
			params.addHeader("Content-Type", "application/json");
			params.addHeader("Cookie", com.priridex.genius.util.PrefsHelper.getStoredCookie(this));
			try {
				JSONObject json = new JSONObject();
				json.put("keyword", keyword);
				json.put("p", page);
				json.put("userId", userId);
				
				params.setBodyEntity(new StringEntity(json.toString(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The call is asynchronous; the list and paging fields are updated only by whatever
			// SearchUserResultCallback does with this activity.
			httpUtils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/bbs/user_search.m?", params, new SearchUserResultCallback(this));
		}
	}
	
	/**
	 * If nothing has focus, getCurrentFocus returns null, and if _context is not an Activity the
	 * cast fails; either exception is caught, so the call then does nothing.
	 */
	public void hideKeyboard(Context _context) {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager
					.hideSoftInputFromWindow(((Activity) _context)
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	@Override
	public void onRefresh() {
		loadUsers(true);
	}

	@Override
	public void onLoadMore() {
		loadUsers(false);
	}

	@Override
	public void onClick(View v) {
		// Every handled click hides the keyboard first; the search button falls to default, so
		// here it only hides the keyboard.
		hideKeyboard(this);
		switch (v.getId()) {
		case R.id.back_left:
			finish();
			break;
		default:
			break;
		}
	}

}
