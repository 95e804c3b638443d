/*
 * Shows query results as a row of tab buttons above a ViewPager, with one detail page for each
 * result row. createReq sends function 116 for page 2107 or function 402 for page 4009. setData
 * fills the request parameters, and getData parses the response grid into pageState.grid before
 * running initData and dealAfterGetData. doDealAfterGetData rebuilds pageViews, pageTitles,
 * titleButtons and titleContainer together from that grid, so the same index means the same page
 * in all of them. Each tab carries its page index as its tag.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;

public class PagedTableLayout extends BasePageLayout {
	int textColor = AppUtil2.colorNormal;
	
	protected String[][] gridData;
	private LayoutInflater inflater = null;
	/**
	 * tab容器
	 */
	private LinearLayout titleContainer = null;
	private LinearLayout pagerRoot = null;

	ViewPager viewPager = null;
	private PagerTitleStrip titleStrip = null;

	final ArrayList<View> pageViews = new ArrayList<View>();
	private final ArrayList<Button> titleButtons = new ArrayList<Button>();
	final ArrayList<String> pageTitles = new ArrayList<String>();

	/**
	 * Created when the field is initialised, so it already exists when onInit attaches it to
	 * viewPager.
	 */
	public PagerAdapter pagerAdapter = new PagedTableAdapter(this);

	/**
	 * 构造函数
	 */
	public PagedTableLayout(Activity context, View m_pView, int pageID, PageContext pageContext) {
		super(context, m_pView, pageContext, pageID, false);
		// createReq reads pageId later to choose which function id to send.
		pageState.pageId = pageID;
		setTitle();

		onInit();
	}

	@Override
	public void onInit() {
		try{
			// Clears earlier children so that a repeated onInit does not stack a second pager
			// layout; a failure here is only printed.
			removeAllViews();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		inflater = AppManager.activity.getLayoutInflater();
		pagerRoot = (LinearLayout) inflater.inflate(AppUtil2.getLayoutId(getContext(), "tzt_querymoery_viewpager_layout"), null);
		titleContainer = (LinearLayout) pagerRoot.findViewById(AppUtil2.getViewId(getContext(), "tzt_viewpager_title"));

		viewPager = (ViewPager) pagerRoot.findViewById(AppUtil2.getViewId(getContext(), "tzt_viewpager"));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		viewPager.setAdapter(pagerAdapter);
		addView(pagerRoot);
	}
	
	/**
	 * Highlights the tab at position with blue text and the selected background, and resets every
	 * other tab. It counts titleContainer's children but indexes titleButtons, which works because
	 * doDealAfterGetData fills both in step.
	 */
	public void setPageSelected(int position) {
		if (titleContainer != null) {
			final int n = titleContainer.getChildCount();
			for (int i = 0; i < n; i++) {
				Button button = titleButtons.get(i);
				if (i == position) {
					button.setTextColor(0xff1f7fc9);
					button.setBackgroundResource(AppUtil2.getResourceId(AppManager.activity, "tzt_queryfund_seltitlebg"));

				} else {
					button.setTextColor(AppUtil2.colorNormal);
					button.setBackgroundResource(AppUtil2.getResourceId(AppManager.activity, "tzt_blank"));
				}
			}
		}
	}

	@Override
	public void doDealAfterGetData(RequestPacket rp) {
		int functionId = rp.functionId;
		// Row 0 of the grid is the header, so at least one data row is needed. With only a header,
		// or with no grid, the previous pages stay in place.
		if (pageState.grid != null && pageState.grid.length > 1) {
			pageViews.clear();
			pageTitles.clear();
			titleContainer.removeAllViews();
			titleButtons.clear();

			int length = pageState.grid.length;
			DetailPage detailPage = null;
			String[][] tempGridData = null;

			// Each data row i becomes a two-row grid of the header and that row. Cells from column
			// 1 onward are joined with "|", and each row ends with CRLF. Column 0 becomes the tab
			// title. For example, header {T, A, B} with row {X, 1, 2} gives the content
			// "A|B|\r\n1|2|\r\n" and a tab labelled X.
			for (int i = 1; i < length; i++) {
				tempGridData = new String[2][pageState.grid[0].length];
				tempGridData[0] = pageState.grid[0].clone();
				
				tempGridData[1] = pageState.grid[i].clone();
				
				String tempDatas = "";
				for (int j = 0; j < tempGridData.length; j++) {
					for (int k = 1; k < tempGridData[j].length; k++) {
						tempDatas += (tempGridData[j][k] + "|");
					}
					tempDatas += "\r\n";
				}
				// These shared parameters are overwritten on each pass, so they hold this row's
				// content while its DetailPage is created and asked to load.
				AppUtil2.setParam("PARAM_STOCKDETAIL_ACTION", "1|2106|0||0|0|0|");
				AppUtil2.setParam("PARAM_STOCKDETAIL_CONTENT", tempDatas);
				
				// Each detail page gets four fifths of the body height.
				detailPage = new DetailPage(AppManager.activity, m_pView,2115, new PageContext(0, 0, GetBodyWidth(), GetBodyHeight()*4/5), false);
				detailPage.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(), GetBodyHeight()*4/5));
				
				detailPage.createReq(true);

				pageViews.add(detailPage);
				pageTitles.add(pageState.grid[i][0]);

				// 加顶部标题
				Button button = new Button(AppManager.activity);
				button.setGravity(Gravity.CENTER);
				button.setTextSize(record.fontSizeA);
				button.setText(pageState.grid[i][0]);
				button.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.weight = 1;
				button.setLayoutParams(lp);
				// The tag is the zero-based page index, because data rows start at 1.
				button.setTag(i - 1);
				button.setBackgroundResource(AppUtil2.getResourceId(AppManager.activity, "tzt_blank"));
				button.setOnClickListener(new PageTabClickListener(this));

				titleContainer.addView(button);
				titleButtons.add(button);
			}
			// The adapter is notified only after every list is filled, and then the first tab is
			// highlighted.
			pagerAdapter.notifyDataSetChanged();
			setPageSelected(0);
		}
	}
	
	@Override
	public byte[] setData(RequestPacket mRequestPacket) throws Exception{
		// Both builders only fill request parameters and return null, so every function id yields
		// a null buffer.
		byte[] buffer = null;
		switch (mRequestPacket.functionId) {
		
		case 116:
			buffer = buildQueryRequest(mRequestPacket);
			break;
		case 402:
			buffer = buildAccountQueryRequest(mRequestPacket);
			break;
		default:
			break;
		}

		return buffer;
	}
	
	@Override
	public synchronized void getData(RequestPacket mRequestPacket) throws Exception{
		switch (mRequestPacket.functionId) {
		case 116:
		case 402:
			parseResult(mRequestPacket);
			break;
		default:
			break;
		}

		// initData and dealAfterGetData run for every function id, including ids that were not
		// parsed.
		initData();
		dealAfterGetData(mRequestPacket);
	}

	/**
	 * 查询协议
	 * 
	 * @throws Exception
	 */
	private byte[] buildQueryRequest(RequestPacket request) throws Exception {
		try {
			request.clearParams();
			request.setParam("StartPos", "0");
			request.setParam("MaxCount", "100");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}

		return null;
	}

	/**
	 * 查询协议
	 * 
	 * @throws Exception
	 */
	private byte[] buildAccountQueryRequest(RequestPacket request) throws Exception {
		try {
			request.clearParams();
			request.setParam("account", AppManager.appManager.account);
			request.setParam("StartPos", "0");
			request.setParam("MaxCount", "100");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}

		return null;
	}

	protected boolean parseResult(RequestPacket requestPacket) throws Exception {

		// An ErrorNo greater than zero counts as success and is also passed to parseGrid as the
		// row count. If ErrorNo is zero or below, or the Grid string is empty, pageState.grid
		// keeps its earlier value. The method always returns true.
		pageState.maxCount = requestPacket.response.getInt("MaxCount");
		pageState.errorNo = requestPacket.response.getInt("ErrorNo");

		if (pageState.errorNo > 0) {// 成功，查看名称
			String grid = requestPacket.response.getString("Grid");
			if(grid != null && !grid.equals("")){
				pageState.grid = RequestPacket.parseGrid(grid, pageState.errorNo);
			}
		}

		return true;
	}
	
	@Override
	public void createReq(boolean bKeyMode) {
		// When tryOpenPage returns true, no request is sent.
		if (record.tryOpenPage(pageState.pageId, bKeyMode, record.getPageFromView(m_pView))) {
			return;
		}
		RequestPacket rp = null;
		switch (pageState.pageId) {
		// Only pages 2107 and 4009 build a packet; any other page id sends nothing.
		case 2107:
			rp = new RequestPacket(116, 1, this);
			break;
		case 4009:
			rp = new RequestPacket(402, 1, this);
			break;

		default:
			
			break;
		}

		if (rp != null){
			rp.compactMode = bKeyMode;
			rp.send();
		}
	}
}
