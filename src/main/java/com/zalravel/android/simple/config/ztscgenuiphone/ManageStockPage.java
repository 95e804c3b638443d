/*
 * Sets up the title bar for a page whose layout depends on a numeric page type, and decides where
 * the back action goes for those types. addBarViews sets the left-to-right order of the bar's
 * children. layoutByPageType then sorts the children into gone, invisible and visible lists for
 * the current type and applies the lists at the end. backToPreviousPage reads the container's
 * content page and either backs it out, switches to another page type or hands off to the
 * superclass. Leaving types 1518 and 2118 also posts the user's stock list to a remote endpoint,
 * using the stored cookie.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;

import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.web.TitleLayout;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageStockPage extends TitleLayout {


	/**
	 * backText is cleared after the superclass constructor runs, so cases that call
	 * setText(backText) leave the back button without a label.
	 */
	public ManageStockPage(Activity context, View view, int nPageType, PageContext pagec) {
		super(context, view, nPageType, pagec);
		
		backText = "";
	}
	
	/**
	 * The order of addView calls sets the bar's left-to-right order. The arrows are INVISIBLE, so
	 * they keep their space, while the GONE views take none until a page type shows them.
	 */
	@Override
	public void addBarViews() {

		barLayout.addView(editButton);

		barLayout.addView(backButton);
		barLayout.addView(leftArrowButton);
		barLayout.addView(centerLayout);
		barLayout.addView(rightArrowButton);
		barLayout.addView(searchButton);
		barLayout.addView(logoView);
		barLayout.addView(openAccountButton);

		leftArrowButton.setVisibility(View.INVISIBLE);
		rightArrowButton.setVisibility(View.INVISIBLE);
		editButton.setVisibility(View.GONE);
		logoView.setVisibility(View.GONE);
		openAccountButton.setVisibility(View.GONE);
		
		addView(barLayout);
	}
	
	/**
	 * Views that every type hides are queued in toGone before the switch. Each case then adds to
	 * or removes from the three lists, and they are applied only after the switch.
	 */
	@Override
	protected void layoutByPageType(int nPageType) {
		LinkedList<View> toInvisible = new LinkedList<View>();
		LinkedList<View> toVisible = new LinkedList<View>();
		LinkedList<View> toGone = new LinkedList<View>();

		toInvisible.clear();
		toVisible.clear();
		toGone.clear();

		android.widget.LinearLayout.LayoutParams layoutParams;
		// The center width is reset from midWidth on every call, so a narrower width set by an
		// earlier 2118/1518 layout does not carry over.
		layoutParams = (android.widget.LinearLayout.LayoutParams) centerLayout.getLayoutParams();
		layoutParams.width = this.calcCenterWidth(midWidth);
		centerLayout.setLayoutParams(layoutParams);

		setTextBotomTitleColor(subTitleColorIndex);

		barLayout.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlebarbg"));
		searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlesearch"));
		searchButton.setText("");
		// This press listener is the default. Cases 1003..1602 replace it with
		// SearchTouchListener, and cases 2129/2130/2133 replace it with TouchHighlightListener.
		searchButton.setOnTouchListener(new SearchPressListener(this));
		
		toGone.add(imageTitleView);

		toGone.add(logoView);
		toGone.add(editStockView);
		toGone.add(editButton);
		toGone.add(openAccountButton);
		
		switch (nPageType) {
			case 1003:
			case 1004:
			case 1039:
			case 1599:
			case 1600:
			case 1601:
			case 1602: {
				// The global broker page type, not nPageType, picks the trend-title background
				// color and whether the back button gets a label.
				if (AppManager.brokerConfig.pageType == 1602) {
					barLayout.setBackgroundColor(AppUtil2.getColor(getContext(),"tzt_TitleLayout_trendtitle_bgcolor"));// 分时标题颜色
				}

				toGone.add(imageTitleView);
				toGone.add(logoView);
				toGone.add(editStockView);

				toVisible.add(centerLayout);
				toVisible.add(backButton);
				toVisible.add(searchButton);
				
				backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
				
				if (AppManager.brokerConfig.pageType == 1602) {
					backButton.setText("");
				} else {
					backButton.setText(backText);
				}

				searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlesearch"));
				searchButton.setText("");
				searchButton.setOnTouchListener(new SearchTouchListener(this));
				searchButton.setOnFocusChangeListener(new SearchFocusListener(this));

			}
				break;

			case 2118:
			case 1518:
			{
				toGone.add(imageTitleView);

				toVisible.add(editButton);
				editButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_blank"));
				editButton.setText("\u5b8c\u6210");
				editButton.setVisibility(View.VISIBLE);

				// The center shrinks by logoWidth because this case also shows logoView beside it
				// in the bar.
				layoutParams.width = this.calcCenterWidth(midWidth) - logoWidth;
				centerLayout.setLayoutParams(layoutParams);
				toVisible.add(centerLayout);

				toVisible.add(logoView);
				logoView.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_gjsc_managestock_addstock"));
				logoView.setVisibility(View.VISIBLE);
				
				toVisible.add(openAccountButton);
				openAccountButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_multi_delstocks"));
				openAccountButton.setVisibility(View.VISIBLE);

				// editButton, logoView and openAccountButton are still in toGone from before the
				// switch, but they are also in toVisible, which is applied last.
				toGone.add(backButton);
				toGone.add(searchButton);
			}
				break;

			case 1001:
			case 1009:
			case 1208:
			case 1516:
			case 1505:
			case 1206: {
				toVisible.add(backButton);
				backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
				toGone.add(imageTitleView);
				toGone.add(logoView);
				// This drops the editStockView entry queued before the switch, so this case's
				// stock edit view is not hidden.
				toGone.remove(editStockView);

				toVisible.add(centerLayout);
				toVisible.add(editStockView);
				
				// When the global type is 1600 or 1602 the label is left unchanged, not cleared.
				if (AppManager.brokerConfig.pageType != 1600 && 
						AppManager.brokerConfig.pageType != 1602) {
					backButton.setText(backText);
				}
				
				toVisible.add(searchButton);
				searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlesearch"));
				searchButton.setText("");
			}
				break;
				
			case 1636:{
				toGone.add(imageTitleView);
				toGone.add(logoView);
				toGone.add(editStockView);

				toVisible.add(centerLayout);
				toVisible.add(backButton);

				// INVISIBLE keeps the search button's space so the center layout keeps its
				// position, unlike GONE.
				toInvisible.add(searchButton);
			}
				break;
				
			case 2129: 
			case 2130:
			case 2133: {
				toGone.add(imageTitleView);
				toGone.add(logoView);
				toGone.add(editStockView);
				
				toVisible.add(centerLayout);
				toVisible.add(backButton);
				toVisible.add(searchButton);

				// The search button is reused here as a text button with a blank background and
				// its own highlight-on-touch listener.
				searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_blank"));
				searchButton.setText("\u8f6c\u8d26");
				searchButton.setOnTouchListener(new TouchHighlightListener(this));
			}
				break;

			default: {
				toGone.add(imageTitleView);
				toGone.add(logoView);
				toGone.add(editStockView);

				toVisible.add(centerLayout);
				toVisible.add(backButton);
				toInvisible.add(searchButton);
			}
				break;
		}

		// Order of application: gone, then invisible, then visible. A view listed both as gone and
		// as visible is therefore handled by the visible call last.
		setViewToGone(toGone);
		setViewToInVisible(toInvisible);
		setViewToVisible(toVisible);
	}
	
	@Override
	public void backToPreviousPage() {
		
		int nPageType = this.getMainPageType();
		
		// The container's content may be wrapped in a PullScrollView. It is unwrapped so the inner
		// page can be used as a BasePage. If it is null, none of the branches run.
		View v = ((PageContainer) m_pView).contentView;
		if (v instanceof PullScrollView)
			v = ((PullScrollView) v).content;
		
		if(v != null) {
			AppUtil2.getParam("PARAM_PAGETYPE_WST", true);
			
			switch (nPageType) {
			case 1518:
			case 2118: {
				// The content page is backed out only when logged in or when the broker type is
				// 3600, but the stock pool sync below runs either way.
				if (AppManager.brokerConfig.loginState.isLoggedIn() || AppManager.brokerConfig.pageType == 3600)
					((BasePage) v).BackPage();
				
				syncStockPool();
			}
				break;
			case 2105:
				case 2104:
				case 2103:
				case 2102:
				case 2152:
				case 2151:
				case 2107: {
					
					// Each of these page types goes back by switching to page type 2129.
					ChangePage(2129, true);
				}
					
				break;
			case 2129:
			case 2130:
			case 2133: {
				// Going back from the 2129 group switches to page type 2132.
				ChangePage(2132, true);
			}
				
				break;
			default:
				super.backToPreviousPage();
				break;
			}
		}
	}
	
	/**
	 * 同步自选股
	 */
	private void syncStockPool() {
		
		// Temporary users skip the sync completely. No request is built or sent.
		boolean flag = PrefsHelper.isTempUser(getContext());
		
		if (!flag) {
			StringBuffer sb = new StringBuffer("");
			
			// Each entry becomes "type,code,exchange", and entries are joined with "|" with no
			// trailing separator. For example, entries (1,A,X) and (2,B,Y) give "1,A,X|2,B,Y", and
			// an empty list gives "".
			for (int i = 0; i < AppManager.hqSellList.size(); i++) {
				StockEntry entry = AppManager.hqSellList.get(i);
				sb.append(entry.type).append(",");
				sb.append(entry.code).append(",");
				sb.append(entry.exchange);
				if (i != (AppManager.hqSellList.size() - 1)) {
					sb.append("|");
				}
			}
			
			RequestParams params = new RequestParams();
			String cookie = PrefsHelper.getStoredCookie(getContext());
			
			// The stored cookie from preferences is sent as the Cookie header.
			params.addHeader("Cookie", cookie);
			
			params.addHeader("Content-Type", "application/json");
			
			// If building the JSON or the entity throws, the stack trace is printed and the
			// request is still sent, just without a body.
			try {
				JSONObject jsonObjects = new JSONObject();
				jsonObjects.put("stockCodes", sb.toString());
				jsonObjects.put("osType", "Android");
				
				StringEntity entity = new StringEntity(jsonObjects.toString(), "utf-8");
				params.setBodyEntity(entity);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The POST is sent through xUtils HttpUtils, and StringRequestCallback, created with
			// this page, handles the response.
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST, 
					"https://api.example:18080/genius_api/m/gp/edit_pool.m", params, new StringRequestCallback(this));
		}
	}
}
