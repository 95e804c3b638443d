package com.zalravel.android.simple.layout.hkstocktong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;

import java.util.List;

/**
 * Expandable list of stock groups, one per plateTitles row {title, code}, each filled by its own
 * request tagged with the code. The group "DP" shows the index tiles (compactMode, bound from
 * flashOn), "RM" the six hot-sector tiles (loadPending, bound from volumes); every other group a
 * row per stock of its dataLists entry. A tap on the right quarter of a header opens the group's
 * full list through openPage.
 */
public class ExpandableStockListPage extends HkStockListPage {

	public int touchX = 0;
	/** Index quotes and leading sectors, shown as tiles. */
	public List<StockItem> flashOn = newItemList(3), volumes = newItemList(6);
	/** The group lists the pages built on this one fill (their dataLists entries). */
	public List<StockItem> rawPrices, marketNo, extraText, stockCode, scrollFirstVisible, touchHandler, showQuestionMark,
			scrollVisibleCount, gridRows, cellTexts, cellColors, decimalDigits, rowCount, startPos;
	public LinearLayout compactMode;
	public View loadPending;
	/** When either is set the list is pulled up by marginOffset, over the first group's header. */
	public boolean desiredMarketSortWidth, labelColor;
	public int marginOffset = DEFAULT_ITEM_HEIGHT;
	/** The settings key of the index list (name,code,market|...) the index tiles show. */
	public String indexListKey = "defaulthushenstock";

	public ExpandableStockListPage(Context context, View rootView, int pageId, PageContext pageContext) {
		super(context, rootView, pageContext, pageId);
		setBackgroundColor(AppUtil2.bgColor);
	}

	@Override
	public void onInit() {
		removeAllViews();
		super.onInit();
		compactMode = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_dapan"), null);
		loadPending = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_remenhangye"), null);
		listView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));
		listView.setOnChildClickListener(new StockCodeWatcher(this));
		listView.setOnGroupClickListener(new ParamStore(this));
		listView.setOnTouchListener(new AppState(this));
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
		addView(listView);
	}

	@Override
	public void createBackReq(boolean bMemory) {
		super.createBackReq(bMemory);
		createReq(bMemory);
	}

	/** Action 60 asks for the default index list; the others for the first rows of the group's list. */
	@Override
	public synchronized byte[] setData(RequestPacket request) throws Exception {
		request.clearParams();
		if (request.action == 60) {
			String grid = "";
			List<StockItem> indexes = loadStockItems(indexListKey);
			for (int i = 0; indexes != null && i < indexes.size(); i++) {
				grid += indexes.get(i).getCode() + "|" + indexes.get(i).getMarketCode() + ",";
			}
			request.setParam("StartPos", "0");
			request.setParam("MaxCount", flashOn.size() + "");
			request.setParam("Grid", grid);
			request.setParam("StockIndex", "1");
			request.setParam("AccountIndex", "9");
			request.setParam("Direction", "0");
		} else {
			int group = groupOf(request.requestTag);
			request.setParam("StartPos", "0");
			request.setParam("MaxCount", (group < 0 || dataLists[group] == null ? 10 : Math.max(dataLists[group].size(), 6)) + "");
			String[] query = group < 0 ? new String[] { "", "0", "1" } : groupQuery(plateTitles[group][1], plateTitles[group][0]);
			request.setParam("AccountIndex", query[1]);
			request.setParam("Direction", query[2]);
			request.setParam("StockCode", query[0]);
			request.setParam("Lead", "1");
		}
		request.setParam("DeviceType", "0");
		request.setParam("NewMarketNo", "1");
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket request) throws Exception {
		if (request.action == 60) {
			parseDirection(request);
		} else {
			parseStockGrid(request);
		}
		dealAfterGetData(request);
	}

	/** The reply lands in the list of the group whose code the request carries, or in the tiles' list. */
	@Override
	public void onDataLoaded(RequestPacket request, List<StockItem> items) {
		if (items == null) {
			return;
		}
		List<StockItem> target = "DP".equals(request.requestTag) ? flashOn : "RM".equals(request.requestTag) ? volumes : null;
		int group = groupOf(request.requestTag);
		if (target == null && group >= 0) {
			target = dataLists[group];
		}
		if (target != null) {
			synchronized (replies) {
				replies.put(target, items);
			}
		}
	}

	/** Replies parsed on the network thread, moved into the lists the adapter shows on the UI thread (distributeData). */
	private final java.util.Map<List<StockItem>, List<StockItem>> replies = new java.util.IdentityHashMap<List<StockItem>, List<StockItem>>();

	/** StockCode, AccountIndex and Direction of a group's first rows, as its full list (openPage) asks them: by default the title, a block name. */
	public String[] groupQuery(String code, String title) {
		return new String[] { title, "0", "1" };
	}

	int groupOf(String code) {
		for (int i = 0; plateTitles != null && i < plateTitles.length; i++) {
			if (plateTitles[i][1].equals(code)) {
				return i;
			}
		}
		return -1;
	}

	/** Moves the replies into their lists, then binds the index tiles. */
	public void distributeData(LinearLayout tiles, List<StockItem> indexes) {
		synchronized (replies) {
			for (java.util.Map.Entry<List<StockItem>, List<StockItem>> reply : replies.entrySet()) {
				List<StockItem> target = reply.getKey(), items = reply.getValue();
				if (target == flashOn || target == volumes) {
					// The tiles keep their count: a short reply leaves the last tiles as placeholders.
					for (int i = 0; i < items.size() && i < target.size(); i++) {
						target.set(i, items.get(i));
					}
				} else {
					target.clear();
					target.addAll(items);
				}
			}
			replies.clear();
		}
		if (indexes != null && indexes.size() >= 3) {
			bindIndexView(tiles, indexes);
		}
	}

	/** Fills the six hot-sector tiles from volumes; tile n opens sector n. */
	public void updateSectorViews() {
		if (volumes == null || volumes.size() < 6) {
			return;
		}
		View.OnClickListener[] clicks = { new FirstTabClickListener(this), new SecondTabClickListener(this), new ThirdTabClickListener(this),
				new FourthTabClickListener(this), new FifthTabClickListener(this), new SixthTabClickListener(this) };
		for (int i = 0; i < 6; i++) {
			String id = "tzt_htscstyle_remenhangye" + i;
			StockItem sector = volumes.get(i);
			((TextView) loadPending.findViewById(AppUtil2.getViewId(getContext(), id + "_name"))).setText(sector.getName());
			TextView rate = (TextView) loadPending.findViewById(AppUtil2.getViewId(getContext(), id + "_upranger"));
			rate.setText(sector.getChangeRate());
			rate.setTextColor(getRangeColor(sector.getChangeRate()));
			((TextView) loadPending.findViewById(AppUtil2.getViewId(getContext(), id + "_lingzhangguname"))).setText(sector.getLeadStockName());
			TextView lead = (TextView) loadPending.findViewById(AppUtil2.getViewId(getContext(), id + "_lingzhangguupranger"));
			lead.setText(sector.getLeadStockRange());
			lead.setTextColor(sector.getLeadStockColor());
			loadPending.findViewById(AppUtil2.getViewId(getContext(), id)).setOnClickListener(clicks[i]);
		}
	}

	/** Opens the stocks of one sector (the list page 1505). */
	public void openItem(List<StockItem> sectors, int index) {
		AppUtil2.setParam("PARAM_TITLE", sectors.get(index).getName());
		AppUtil2.setParam("PARAM_HQMENUACTION", "20199");
		AppUtil2.setParam("PARAM_INFOSTRING", sectors.get(index).getCode());
		ChangePage(1505, true);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		String code = plateTitles[groupPosition][1];
		if (code.equals("DP")) {
			return compactMode;
		}
		if (code.equals("RM")) {
			return loadPending;
		}
		IndexHeaderHolder holder = convertView == null ? null : (IndexHeaderHolder) convertView.getTag();
		if (holder == null) {
			holder = new IndexHeaderHolder();
			convertView = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_listitem"), null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, record.dpToPx(record.baseRowHeight + 6)));
			holder.iconView = (android.widget.ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztStockCodeNameImage"));
			holder.nameView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztStockCodeName"));
			holder.codeView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztSotckCode"));
			holder.priceView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCodePrice"));
			holder.changeView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCodeUpPrice"));
			holder.rateView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztTextWillchange"));
			convertView.setTag(holder);
		}
		StockItem item = (StockItem) dataLists[groupPosition].get(childPosition);
		int color = getRangeColor(item.getChange());
		int icon = getItemBackground(item);
		if (icon > 0 && holder.iconView != null) {
			holder.iconView.setBackgroundResource(icon);
		}
		holder.nameView.setText(item.getName());
		holder.codeView.setText(item.getCode());
		holder.priceView.setText(item.getPrice());
		holder.priceView.setTextColor(color);
		holder.changeView.setText(item.getChange());
		holder.changeView.setTextColor(color);
		if (holder.rateView != null) {
			holder.rateView.setText(item.getChangeRate());
			holder.rateView.setTextColor(color);
		}
		applyRowBackground(convertView, childPosition);
		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ListItemHolder holder = convertView == null ? null : (ListItemHolder) convertView.getTag();
		if (holder == null) {
			holder = new ListItemHolder();
			convertView = LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_listitem_title"), null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_ITEM_HEIGHT));
			holder.iconView = (android.widget.ImageView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztCloseImage"));
			holder.titleView = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(), "tztTitle"));
			convertView.setTag(holder);
		}
		holder.iconView.setImageResource(AppUtil2.getDrawableId(getContext(), isExpanded ? "tzt_gjsc_closestocklist" : "tzt_gjsc_openstocklist"));
		holder.titleView.setText(plateTitles[groupPosition][0]);
		return convertView;
	}

	@Override
	public void setTitle() {
	}

	@Override
	public void RefreshTradeStockInfo() {
	}
}
