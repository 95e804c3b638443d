/*
 * Builds an activity screen: a pull-to-refresh list with an ad-banner header, yield shortcut
 * buttons and an account-opening prompt. createView inflates the layout and header, initView wires
 * listeners, and initData creates the handler, image loaders and HTTP client before starting three
 * requests: the stock list, the ad banner and page 1 of the attention flow. Separate callback
 * classes handle the responses and read and write this fragment's package-visible fields, such as
 * currentPage, totalPages, stocks and refreshing. onLoadMore uses pagingEnabled to choose between
 * two paging paths, each bounded by totalPages.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.DataModel;
import com.priridex.genius.entity.StockModel;
import com.priridex.genius.ui.activity.genius.YieldActivity;
import com.priridex.genius.ui.adapter.DynamicIndexAdapter;
import com.priridex.genius.ui.base.BaseFragment;
import com.priridex.genius.ui.widget.MyViewPager;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.zalravel.android.simple.app.MainApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class DynamicFragment extends BaseFragment implements View.OnClickListener, XListView.OnXListViewListener {

	/**
	 * Milliseconds between posting the auto-scroll task and its run.
	 */
	private static final int SCROLL_DELAY_MS = 3500;
	private View rootView;
	private TextView titleView;
	private TextView rightButton;
	//列表控件相关
	XListView listView;
	private View headerView;
	MyViewPager adPager;
	LinearLayout pointLayout;//底部的“导航点”布局
	List<View> dots = new ArrayList<View>();//存放“导航点”
	private BitmapUtils headBitmapUtils;

	BitmapUtils adBitmapUtils;
	DynamicIndexAdapter adapter ;

	private HttpUtils httpUtils;

	List<DataModel> dataModels;
	List<DataModel> pendingDataModels;


	/**
	 * One-based page of the last attention-flow request; it is rolled back when a step would pass
	 * totalPages.
	 */
	int currentPage;
	/**
	 * Starts at 1 so the first page request passes the bound check before any page count is known.
	 */
	int totalPages = 1;
	ArrayList<Bitmap> cachedBitmaps = new ArrayList<Bitmap>();
	List<StockModel> stocks = new ArrayList<StockModel>();

	private String stockFilePath;
	private int selectedDot = 0;
	/**
	 * Selects the onLoadMore path: true uses loadAttentionList, false uses loadNextPage.
	 */
	boolean pagingEnabled = true;
	/**
	 * While true, loadNextPage restarts at page 1 and skips the totalPages check.
	 */
	boolean refreshing = true;
	/**
	 * Static, so it is shared by all instances; initData recreates it, and startAutoScroll needs
	 * it set first.
	 */
	static Handler handler;
	Runnable autoScrollTask;

	@Override
	public View createView(LayoutInflater inflater) 
	{
		rootView = inflater.inflate(R.layout.fragment_dynamic, null);
		titleView = (TextView) rootView.findViewById(R.id.tv_title_topbar);
		rightButton = (TextView) rootView.findViewById(R.id.tv_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setCompoundDrawables(null, null, null, null);
		rightButton.setBackgroundResource(R.drawable.shape_white_corner);
		rightButton.setText("开户");
		listView = (XListView) rootView.findViewById(R.id.listview_genius_dynamic_fragment);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		headerView = inflater.inflate(R.layout.view_dynamic_head, null);
		// Must run after listView is found, because setupHeader adds the header to it.
		setupHeader(headerView);
		return rootView;
	}
	@Override
	public void initView() 
	{
		// Depends on createView having assigned rightButton and listView.
		rightButton.setOnClickListener(this);
		listView.setXListViewListener(this);	
	}


	@Override
	public void initData() 
	{
		handler = new Handler();
		// Builds a path to stock.xml in a CISC folder on external storage; saveStockXml writes to
		// this path.
		stockFilePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("CISC").append(File.separator).append("/stock.xml").toString();

		titleView.setText("动态");			
		//BitmapUtils 异步加载图片类
		headBitmapUtils = new BitmapUtils(getActivity());
		headBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		headBitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		headBitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		// With these flags, image loading pauses only while the list is flinging, not during
		// ordinary scrolling.
		listView.setOnScrollListener(new PauseOnScrollListener(headBitmapUtils, false, true));

		adapter = new DynamicIndexAdapter(getActivity());
		// The HTTP client must exist before the three loads below, since each sends through it.
		httpUtils = new HttpUtils();
		File stockFile = new File(stockFilePath);
		// Deletes any stock file left from an earlier run before the stock list is requested
		// again.
		if (stockFile.exists()) {
			stockFile.delete();
		}
		loadStockList();

		loadAdBanner();
		loadAttentionList(true);

	}

	private void setupHeader(View headerView) {
		pointLayout = (LinearLayout) headerView.findViewById(R.id.point_layout);
		adPager = (MyViewPager) headerView.findViewById(R.id.dy_viewpager);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.adPager.getLayoutParams();
		// The pager's height is MainApplication.sessionCount divided by 4.25, truncated; 1080
		// gives 254. layoutAdImage uses the same ratio so banner images match the pager.
		layoutParams.height = ((int)(MainApplication.sessionCount / 4.25));
		this.adPager.setLayoutParams(layoutParams);
		this.adPager.setNestedpParent((ViewGroup) this.adPager.getParent());		
		 listView.addHeaderView(headerView);
	
		 headerView.findViewById(R.id.btn_year).setOnClickListener(this);
		 headerView.findViewById(R.id.btn_month).setOnClickListener(this);
		 headerView.findViewById(R.id.btn_week).setOnClickListener(this);
		 headerView.findViewById(R.id.btn_picked).setOnClickListener(this);
		
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) 
	{
	}

	//开户弹窗
	private void showDownloadPrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.prompt);
		builder.setMessage("是否下载易开户App?");
		builder.setPositiveButton("是", new OpenAppClickListener(this));
		builder.setNegativeButton("否", new DismissClickListener(this));
		AlertDialog alertDialog = builder.create();
		// The dialog closes only through its two buttons, not by touching outside it.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();	
	}

	protected void startAutoScroll() {
		// Each call creates a new task and posts it 3500 ms later on the shared handler.
		autoScrollTask = new AutoScrollTask(this);
		handler.postDelayed(autoScrollTask, SCROLL_DELAY_MS);
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Marks the previous dot with icon_dot2 and the new page's dot with icon_dot1; dots
			// needs an entry for every pager position.
			dots.get(selectedDot).setBackgroundResource(R.drawable.icon_dot2);
			dots.get(position).setBackgroundResource(R.drawable.icon_dot1);
			selectedDot = position;
		}

	}

	private void loadAdBanner()
	{

		// A new loader is built on each call, with ad1 shown while an image loads and when loading
		// fails.
		adBitmapUtils = new BitmapUtils(getActivity());
		adBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		adBitmapUtils.configDefaultLoadFailedImage(R.drawable.ad1);
		adBitmapUtils.configDefaultLoadingImage(R.drawable.ad1);

		RequestParams params = new RequestParams();
		params.addHeader("Cookie", (PrefsHelper.getStoredCookie(getActivity())));
		String url = "https://app.example:18080/genius_api/m/ad/get_ad.m?position=DYNAMIC";

		httpUtils.send(HttpMethod.GET, url, params, new AdLoadCallback(this));

	}

	/**
	 * Writes the stocks list as UTF-8 XML with one stock element per entry, each holding code,
	 * name and pinyin children; an empty list produces an empty stocks root. If the output stream
	 * cannot be opened, it returns without writing. Serializer errors are printed, and the stream
	 * is still closed in finally.
	 */
	final void saveStockXml() 
	{
		File file = new File(stockFilePath);
		try {
			// Creates the folder first, because the file cannot be created inside a folder that
			// does not exist.
			file.getParentFile().mkdirs();
			if (!file.exists())
				file.createNewFile();
		} catch (IOException e) {
			Log.e("IOException", "exception in createNewFile() method");
		}
		//we have to bind the new file with a FileOutputStream
		FileOutputStream fileout = null;
		try {
			fileout = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			Log.e("FileNotFoundException", "can't create FileOutputStream");
			return;
		}
		//we create a XmlSerializer in order to write xml data
		XmlSerializer serializer = null;
		try {
			serializer = XmlPullParserFactory.newInstance().newSerializer();
			//we set the FileOutputStream as output for the serializer, using UTF-8 encoding
			serializer.setOutput(fileout, "UTF-8");
			//Write <?xml declaration with encoding (if encoding not null) and standalone flag (if standalone not null)
			serializer.startDocument("utf-8", true);
			//start the root tag called "stocks"
			serializer.startTag(null, "stocks");
			for (StockModel stock : stocks)
			{
				serializer.startTag(null, "stock");
				serializer.startTag(null, "code");
				serializer.text(stock.getStockCode());
				serializer.endTag(null, "code");
				serializer.startTag(null, "name");
				serializer.text(stock.getStockName());
				serializer.endTag(null, "name");
				serializer.startTag(null, "pinyin");
				serializer.text(stock.getStockPinyin());
				serializer.endTag(null, "pinyin");
				serializer.endTag(null, "stock");
			}
			serializer.endTag(null, "stocks");
			serializer.endDocument();
			//write xml data into the FileOutputStream
			serializer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//finally we close the file stream
			try {
				fileout.close();
			} catch (IOException e) {
				Log.e("IOException", "can't close FileOutputStream");
			}
		}
	}

	//获取股票代码列表数据
	private void loadStockList() {
		RequestParams params = new RequestParams();
		//获取服务端数据时展示载入中界面
		showLoading();
		params.addHeader("Cookie", (PrefsHelper.getStoredCookie(getActivity())));
		String url = "https://app.example:18080/genius_api/m/gp/list.m?";
		// The response goes to DynamicInitCallback; the loading view shown above stays up until
		// some callback dismisses it.
		httpUtils.send(HttpMethod.GET, url, params, new DynamicInitCallback(this));			
	}

	void layoutAdImage(ImageView img) {
		int rHeight = (int)(MainApplication.sessionCount / 4.25);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MainApplication.sessionCount, rHeight);
		img.setLayoutParams(layoutParams);		
		img.setMaxWidth(MainApplication.sessionCount);
		img.setMaxHeight(rHeight);
	}

	/**
	 * A refresh resets to page 1 and starts the refresh indicator; otherwise the page advances by
	 * one. If the page passes totalPages, the indicators stop, the footer hides, a no-more-data
	 * toast shows and the page is rolled back: with totalPages 3 and currentPage 3, a load-more
	 * tries 4 and returns to 3.
	 */
	private void loadAttentionList(boolean forRefresh) {

		RequestParams params = new RequestParams();
		//pulldown refreshing
		if (forRefresh) {
			currentPage = 1;//自定义一个int currentPage记录当前页数
			listView.startRefresh();
		} else {
			currentPage++;
		}
		if (currentPage > totalPages) {
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.hideFooter();
			dismissLoading();
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			currentPage--;
		} else {
			showLoading();
			StringBuffer urlBuffer = new StringBuffer("https://app.example:18080/genius_api/m/u/my_att_sbl_flow.m?").append("p=" + currentPage);
			// Temp users get no opt parameter; other users get opt=0 when their stored attention
			// count is 0 and opt=1 otherwise.
			if (!PrefsHelper.isTempUser(getActivity())) {
				if (PrefsHelper.getStoredAttentionCount(getActivity()) == 0) {
					urlBuffer.append("&opt=0");
				} else {
					urlBuffer.append("&opt=1");
				}  
			}
			params.addHeader("Cookie", (PrefsHelper.getStoredCookie(getActivity())));
			httpUtils.send(HttpMethod.GET, urlBuffer.toString(), params, new DynamicListCallback(this));
		}
	}

	/**
	 * The other paging path: it always sends opt=0 and routes the response to
	 * DynamicRefreshCallback. When refreshing is true, the page resets to 1 without a bound check.
	 * Otherwise, a step past totalPages stops the indicators, hides the footer and rolls back
	 * without a toast.
	 */
	final void loadNextPage() 
	{
		currentPage++;
		if (!refreshing) {
			if (currentPage > totalPages) {
				listView.stopLoadMore();
				listView.stopRefresh();
				listView.hideFooter();
				dismissLoading();
				currentPage--;
				return;
			}
		} else {
			currentPage = 1;
		}
		StringBuffer urlBuffer = new StringBuffer("https://app.example:18080/genius_api/m/u/my_att_sbl_flow.m?").append("p=" + currentPage).append("&opt=0");
		RequestParams params = new RequestParams();
		params.addHeader("Cookie", (PrefsHelper.getStoredCookie(getActivity())));
		httpUtils.send(HttpMethod.GET, urlBuffer.toString(), params, new DynamicRefreshCallback(this));
	}

	@Override
	public void onRefresh() {
		// Setting this first makes any later loadNextPage call restart from page 1.
		refreshing = true;
		loadAttentionList(true);
	}

	@Override
	public void onLoadMore()
	{
		if (pagingEnabled) {
			loadAttentionList(false);//加载下一页数据附加在原listView后
		} else {
			// Only this branch shows the loading view itself; loadAttentionList shows it when it
			// sends a request.
			showLoading();
			loadNextPage();
		}
	}

	private void openYieldPage(int type)
	{
		String userId = PrefsHelper.getStoredUserId(getActivity());
		Intent intent = new Intent(getActivity(), YieldActivity.class);
		// The count extra is passed as a string, not an int.
		intent.putExtra("category", type);//2--年收益二级页面，1--月收益二级页面，0--周收益二级页面
		intent.putExtra("count", "53");
		intent.putExtra("userId", userId);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.tv_genius_dynamic_empty:
			loadAttentionList(true);
			break;
		case R.id.tv_right:
			showDownloadPrompt();
			break;
		case R.id.btn_year:
			openYieldPage(2);
			break;
		case R.id.btn_month:
			openYieldPage(1);
			break;
		case R.id.btn_week:
			openYieldPage(0);
			break;
		case R.id.btn_picked:
			startActivity(new Intent(getActivity(), StockShakeActivity.class));
			break;
		}
	}

}
