/*
 * Feeds an Android list with rows built from ListItem objects. getView switches on a viewType
 * fixed at construction, and flags in AppManager.brokerConfig pick among variants, to choose one
 * of many row builders. Each builder inflates a layout looked up by name through AppUtil2. On the
 * first call it caches the child views in a holder stored as the row's tag; on reuse it reads the
 * holder back. It then binds text, sizes, colours and click listeners from the item at that
 * position. addSelfStock and removeSelfStock keep the adapter's items and the shared
 * AppManager.hqSellList in step, and persist the list after each change.
 */
package com.zalravel.android.simple.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.ImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * The row builders share three things: the items list, the fixed viewType and the drawables array.
 * getViewTypeCount is not overridden, so the list treats every row as one type. This works because
 * each builder is chosen from viewType and configuration and never from the position, so a
 * recycled row always comes back to the builder that made it, and the cast of its tag to that
 * builder's holder class matches.
 */
public class StockListAdapter extends BaseAdapter {
	/**
	 * Made from the constructor's context. Layouts are resolved against this context, while most
	 * child view ids are resolved against AppManager.activity.
	 */
	private LayoutInflater inflater;
	/**
	 * Package-visible and may be null. getCount then reports 0, so the list never asks for a row.
	 * The row builders index it directly and assume it is non-null.
	 */
	List<ListItem> items = null;
	/**
	 * Assigned only in the constructor and never changed, so one adapter instance always renders
	 * one family of row layouts.
	 */
	private int viewType = 0;
	/**
	 * Singleton captured once at construction. It supplies dpToPx, line height and font sizes to
	 * the builders.
	 */
	private AppManager appState = AppManager.getInstance();
	/**
	 * A new ImageLoader replaces this each time getInfoCenterMenuView finds no cached drawable for
	 * a row.
	 */
	private ImageLoader imageLoader;
	/**
	 * One slot per item, indexed by position, read only in getInfoCenterMenuView. The constructor
	 * and setItems reallocate it to the list's size, which leaves every slot null.
	 */
	Drawable drawables[];

	StockListView listener;

	/**
	 * items must be non-null here, because its size is read at once to size the drawables array. A
	 * null list throws NullPointerException.
	 */
	public StockListAdapter(Context context, StockListView listener,
			List<ListItem> items, int viewType) {
		super();
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.viewType = viewType;
		// The array length is fixed to the item count at this moment. Adding rows later through
		// addSelfStock does not grow it.
		drawables = new Drawable[items.size()];
	}

	/**
	 * Swaps in a new list and drops every cached drawable. Nothing here calls
	 * notifyDataSetChanged, so the caller must do that for the list to redraw. A null argument
	 * throws on items.size().
	 */
	public void setItems(List<ListItem> items) {

		this.items = items;
		drawables = new Drawable[items.size()];
	}

	/**
	 * Returns the field itself, so changes made through the returned list alter what the adapter
	 * shows.
	 */
	public List<ListItem> getItems() {
		return items;
	}

	/**
	 * A null list counts as empty, so no row builder runs until items is set.
	 */
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * With a null list this returns the boxed Integer 0 rather than a ListItem. Callers that cast
	 * the result should only call it when getCount is positive.
	 */
	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : 0;
	}

	/**
	 * The id is just the position, so ids shift whenever a row is inserted or removed above.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Synchronized on the adapter, as addSelfStock is, so the two never interleave on one adapter.
	 * The position argument is not used; the row is found by equality instead.
	 */
	public synchronized void removeSelfStock(ListItem item, int position) {
		if (items != null) {
			// The key is rebuilt from the row's text1, text2 and type. It must match how the entry
			// was stored for containsItem and removeFrom to find it.
			StockEntry entry = new StockEntry(item.text1, item.text2, item.type);
			if (appState.containsItem(entry)) {
				entry.removeFrom(AppManager.hqSellList);
			}
			// List.remove(Object) drops only the first element equal to item. Once the list no
			// longer holds the item, nothing changes.
			items.remove(item);
			notifyDataSetChanged();
			// Saves the shared list after every change, with the same arguments that addSelfStock
			// uses.
			AppManager.getInstance().saveStockList(AppManager.hqSellList, 25,
					false);
		}
	}

	/**
	 * Keeps the shared hqSellList and this adapter's items in step, then refreshes and saves. Any
	 * exception is swallowed. If items.add fails, for example because position is beyond
	 * items.size(), hqSellList already holds the new entry while items and the saved copy do not.
	 */
	public synchronized void addSelfStock(ListItem item, int position) {
		if (items != null) {
			try {
				String name = item.text1;
				// Keeps only the text before the first CRLF, so "ABC\r\n600000" is stored as
				// "ABC". If the CRLF sits at index 0, indexOf returns 0, the test fails and the
				// whole text is kept.
				if (item.text1.indexOf("\r\n") > 0) {
					name = item.text1.substring(0, item.text1.indexOf("\r\n"));
				}

				StockEntry entry = new StockEntry(name, item.text2, item.type);
				// An out-of-range position appends. With 3 entries and position 5 the entry goes
				// to the end; with position 1 it is inserted before the current second entry.
				if (position >= AppManager.hqSellList.size()) {
					AppManager.hqSellList.add(entry);
				} else {
					AppManager.hqSellList.insertElementAt(entry, position);
				}
				// The full item is inserted, with its CRLF and the text after it. Only the stored
				// entry uses the shortened name.
				items.add(position, item);
				notifyDataSetChanged();
				AppManager.getInstance().saveStockList(AppManager.hqSellList,
						25, false);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 去掉前面的符号，或将其替换为图标
	 */
	public SpannableString decorateTitle(String aString) {
		// The spannable starts as the unchanged text. Input without "■" is returned as is.
		SpannableString sString = new SpannableString(aString);

		// For this broker the first character is removed whenever "■" appears anywhere, not only
		// at the start. "■News" becomes "News", and "A■B" becomes "■B".
		if (AppManager.brokerConfig.brokerId == 1602) {
			if (aString.indexOf("■") >= 0) {
				sString = new SpannableString(aString.substring(1,
						aString.length()));
			}
		} else {

			if (aString.indexOf("■") >= 0) {
				// The drawable is looked up by name at each call. An id of 0 means it was not
				// found, and then the text stays plain.
				int id = AppUtil2.getDrawableId(AppManager.activity,
						"tzt_infolist_point");
				if (id > 0) {
					ImageSpan imgSpan = new ImageSpan(AppManager.activity, id);
					sString = new SpannableString(aString);
					// The image replaces character 0, whatever that character is, not necessarily
					// the "■". The INCLUSIVE_EXCLUSIVE flag covers the range [0,1).
					sString.setSpan(imgSpan, 0, 1,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return sString;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		switch (viewType) {
		case 1000:
		case 1006:
		case 1061:
		case 1062:
		case 1115:
		case 1287:
		case 1288:
		case 1289:
		case 1290:
		case 1291:
		case 1292:
		case 1293:
		case 1900:
		case 1905:
		case 1906:
		case 1907:
		case 2101:
		case 2102:
		case 2129:
		case 2134:
		case 2500:
		case 2536:
		case 2600:
		case 2601:
		case 2620:
		case 2650:
		case 2672:
		case 3011:
		case 3515:
		case 4000:
		case 4019:
		case 4045:
		case 4046:
		case 4047:
		case 4048:
		case 4072:
		case 4073:
		case 4089:
		case 4101:
		case 4120:
		case 4133:
		case 4140:
		case 4151:
		case 4251:
		case 4263:
		case 4354:
		case 4379:
		case 4451:
		case 4611:
		case 4631:
		case 4651:
		case 4671:
		case 4692:
		case 4700:
		case 4791:
		case 4811:
		case 4812:
		case 20001:
			// This group of codes all share the expandable grid row. getGridItemView then checks
			// viewType again through AppManager.isGridOrKefuCode when it picks the icon.
			view = getGridItemView(position, convertView, parent);
			break;
		case 1002:
		case 1251:
			// The phone and pad quote builders inflate different layouts and bind different holder
			// fields. The flag must therefore not change while a list is on screen, or a recycled
			// row would be handed to the other builder.
			if (AppManager.brokerConfig.phoneLayout) {
				view = getPhoneQuoteView(position, convertView, parent);
			} else {
				view = getPadQuoteView(position, convertView, parent);
			}
			break;
		case 1012:
		case 1218:
			// With layoutMode 0 these codes look like the info list, with a title, an optional
			// time and a download icon. Any other mode gives them the plain settings-style text
			// row.
			if (AppManager.brokerConfig.layoutMode == 0) {
				view = getInfoCenterInfoView(position, convertView, parent);
			} else {
				view = getTechSettingView(position, convertView, parent);
			}
			break;
		case 1013:
		case 1021:
		case 1210:
		case 1214:
		case 1215:
		case 1216:
		case 1217:
		case 1219:
		case 1528:
		case 1903:
			view = getTechSettingView(position, convertView, parent);
			break;
		case 1014:
			view = getKeyIndexView(position, convertView, parent);
			break;
		case 1016:
			view = getDetailView(position, convertView, parent);
			break;
		case 1020:
		case 1249:
			view = getDetailCompactView(position, convertView, parent);
			break;
		case 1022:
		case 1511:
		case 1529:
		case 1530:
		case 1537:
		case 1542:
		case 1550:
		case 1551:
		case 1552:
		case 1553:
		case 1554:
		case 1555:
		case 1556:
		case 1557:
		case 1558:
		case 1559:
		case 1560:
		case 1561:
		case 1562:
		case 1563:
		case 1944:
			// infoListLayout decides between the info list row and the settings row for this whole
			// group of codes.
			if (AppManager.brokerConfig.infoListLayout) {
				view = getInfoCenterInfoView(position, convertView, parent);
			} else {
				view = getTechSettingView(position, convertView, parent);
			}
			break;
		case 1024:
			view = getDetailWideView(position, convertView, parent);
			break;
		case 1025:
			view = getFinanceView(position, convertView, parent);
			break;
		case 1068:
			view = getDgscyybView(position, convertView, parent);
			break;
		case 1107:
		case 10063:
			// Three row styles share one layout file but bind different fields and attach
			// different listener classes. Broker 3800 is sent away from the simple-market style
			// even when the market check is true.
			if (AppManager.isSimpleMarket()
					&& AppManager.brokerConfig.brokerId != 3800) {
				view = getQueryStockView(position, convertView, parent);
			} else if (AppManager.brokerConfig.style.isCustom()) {
				view = getPhoneQuoteDetailAltView(position, convertView, parent);
			} else {
				view = getQueryStockAltView(position, convertView, parent);
			}
			break;
		case 1150:
			view = getInfoCenterMenuView(position, convertView, parent);
			break;
		case 1151:
		case 1154:
		case 1155:
			view = getInfoCenterInfoView(position, convertView, parent);
			break;
		case 1284:
			view = getPeriodValidityView(position, convertView, parent);
			break;
		case 1516:
			view = getSelfStockView(position, convertView, parent);
			break;
		case 1518:
		case 2118:
			// The brokers are checked in order. A custom style, or one of the first three ids,
			// wins before the later lists are tried, and any broker not listed gets
			// getUserStockView.
			if (AppManager.brokerConfig.style.isCustom()
					|| AppManager.brokerConfig.brokerId == 3600
					|| AppManager.brokerConfig.brokerId == 3800
					|| AppManager.brokerConfig.brokerId == 3700) {
				view = getZhidingMultiView(position, convertView, parent);
			} else if (AppManager.brokerConfig.brokerId == 1300
					|| AppManager.brokerConfig.brokerId == 3300
					|| AppManager.brokerConfig.brokerId == 2500
					|| AppManager.brokerConfig.brokerId == 1202
					|| AppManager.brokerConfig.brokerId == 2103) {
				view = getZhidingView(position, convertView, parent);
			} else if (AppManager.brokerConfig.brokerId == 2000
					|| AppManager.brokerConfig.brokerId == 2400
					|| AppManager.brokerConfig.brokerId == 3400
					|| AppManager.brokerConfig.brokerId == 3500
					|| AppManager.brokerConfig.brokerId == 4000) {
				view = getHtsccftView(position, convertView, parent);
			} else if (AppManager.brokerConfig.brokerId == 1400) {
				view = getGzscItemView(position, convertView, parent);
			} else {
				view = getUserStockView(position, convertView, parent);
			}
			break;
		case 1538:
		case 1539:
			view = getZhidingTextView(position, convertView, parent);
			break;
		case 1965:
			view = getChaogendetailView(position, convertView, parent);
			break;
		case 2008:
			view = getPhoneQuoteDetailView(position, convertView, parent);
			break;
		case 2115:
		case 4024:
		case 4042:
		case 17996:
			view = getFinanceCompactView(position, convertView, parent);
			break;
		case 17649:
			view = getMoneyInfoView(position, convertView, parent);
			break;
		case 50524:
			view = getHtsccftCompactView(position, convertView, parent);
			break;
		default:
			// Any viewType without a case, including 0, gets the plain menu row.
			view = getCommonMenuView(position, convertView, parent);
			break;
		}
		return view;
	}

	/**
	 * Every icon listener gets only the adapter, not a position, and each is attached once when
	 * the row is first made. The move icon gets no listener here.
	 */
	private View getGzscItemView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		MultiFieldHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_userstock_listview_items_gzsc"), null);
			// The largest text size from AppManager is passed as the row's pixel height.
			// AbsListView.LayoutParams is used because this row is placed straight into a list.
			v.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, appState.getLargeTextSize()));
			holder = new MultiFieldHolder();

			holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_del_userstock_icon"));
			holder.iconView.setOnClickListener(new PrimaryClickListener(this));

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text2"));

			holder.iconViewThree = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_move_userstock_icon"));

			holder.iconViewTwo = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_alarm_userstock_icon"));
			holder.iconViewTwo.setOnClickListener(new SecondaryClickListener(
					this));

			holder.iconViewFour = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_entop_userstock_icon"));
			holder.iconViewFour.setOnClickListener(new RefreshClickListener(
					this));

			v.setTag(holder);
		} else {

			holder = (MultiFieldHolder) v.getTag();
		}
		// Rows at or past the end of the list keep whatever a recycled view last showed.
		if (position < items.size()) {
			ListItem aItem = items.get(position);
			// Setting the same value as minimum and maximum pins each icon to width5 pixels. The
			// two text cells share width3.
			holder.iconView.setMinimumWidth(aItem.width5);
			holder.iconView.setMaxWidth(aItem.width5);

			holder.nameView.setText(aItem.text1.trim());
			holder.nameView.setWidth(aItem.width3);

			holder.valueView.setText(aItem.text2.trim());
			holder.valueView.setWidth(aItem.width3);

			holder.iconViewThree.setMinimumWidth(aItem.width5);
			holder.iconViewThree.setMaxWidth(aItem.width5);

			holder.iconViewTwo.setMinimumWidth(aItem.width5);
			holder.iconViewTwo.setMaxWidth(aItem.width5);

			holder.iconViewFour.setMinimumWidth(aItem.width5);
			holder.iconViewFour.setMaxWidth(aItem.width5);

		}
		return v;
	}

	/**
	 * This builder skips the position check that the others make, so position must be below
	 * items.size().
	 */
	private View getSelfStockView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		SelfStockHolder holder;

		if (null == v) {
			holder = new SelfStockHolder();
			v = LayoutInflater.from(inflater.getContext()).inflate(
					AppUtil2.getLayoutId(inflater.getContext(),
							"tzt_htscstyle_listitem_selfstock"), null);
			// The row's height is set to AppManager.getContentWidth().
			v.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, AppManager.getContentWidth()));

			holder.markView = (ImageView) v.findViewById(AppUtil2.getViewId(
					inflater.getContext(), "tztStockCodeNameImage"));
			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					inflater.getContext(), "tztStockCodeName"));
			holder.codeView = (TextView) v.findViewById(AppUtil2.getViewId(
					inflater.getContext(), "tztSotckCode"));
			holder.priceView = (TextView) v.findViewById(AppUtil2.getViewId(
					inflater.getContext(), "tztCodePrice"));
			holder.upPriceView = (TextView) v.findViewById(AppUtil2.getViewId(
					inflater.getContext(), "tztCodeUpPrice"));
			holder.changeView = (TextView) v.findViewById(AppUtil2.getViewId(
					inflater.getContext(), "tztTextWillchange"));

			v.setTag(holder);
		} else {
			holder = (SelfStockHolder) v.getTag();
		}
		// An icon resource only switches the mark on or off. The image itself comes from the
		// layout and is never set from iconResource.
		int id = items.get(position).iconResource;
		holder.markView.setVisibility(id > 0 ? View.VISIBLE : View.GONE);

		holder.nameView.setText(items.get(position).text1);
		holder.codeView.setText(items.get(position).text2);
		holder.priceView.setText(items.get(position).text3);
		holder.upPriceView.setText(items.get(position).text4);
		holder.changeView.setText(items.get(position).text5);

		// Only price, change and rate get per-item colours. Name and code keep the layout's
		// colours.
		holder.priceView.setTextColor(items.get(position).color3);
		holder.upPriceView.setTextColor(items.get(position).color4);
		holder.changeView.setTextColor(items.get(position).color5);

		return v;
	}

	/**
	 * Three equal-style columns from text1 to text3, each with its own colour and width and
	 * centred gravity.
	 */
	private View getChaogendetailView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		TextTripleHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_querychaogendetail_items"), null);
			holder = new TextTripleHolder();

			holder.text1 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querytext"));
			holder.text2 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querytext2"));
			holder.text3 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querytext3"));

			v.setTag(holder);
		} else {
			holder = (TextTripleHolder) v.getTag();
		}
		if (position < items.size()) {
			ListItem aItem = items.get(position);
			holder.text1.setText(aItem.text1);
			holder.text1.setTextSize(aItem.textSize);
			holder.text1.setTextColor(aItem.color1);
			holder.text1.setWidth(aItem.width1);
			holder.text1.setGravity(Gravity.CENTER);

			holder.text2.setText(aItem.text2);
			holder.text2.setTextSize(aItem.textSize);
			holder.text2.setTextColor(aItem.color2);
			holder.text2.setWidth(aItem.width2);
			holder.text2.setGravity(Gravity.CENTER);

			holder.text3.setText(aItem.text3);
			holder.text3.setTextSize(aItem.textSize);
			holder.text3.setTextColor(aItem.color3);
			holder.text3.setWidth(aItem.width3);
			holder.text3.setGravity(Gravity.CENTER);

		}
		return v;
	}

	/**
	 * The columns come from text3, text4 and text5, trimmed. text1 and text2 are not shown in this
	 * row.
	 */
	public View getDgscyybView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		TextTripleHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_dgscyyb_listview_items"), null);

			holder = new TextTripleHolder();

			holder.text1 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querytext"));
			holder.text2 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querytext2"));
			holder.text3 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querytext3"));

			v.setTag(holder);

		} else {
			holder = (TextTripleHolder) v.getTag();
		}
		if (position < items.size()) {

			ListItem aItem = items.get(position);

			holder.text1.setText(aItem.text3.trim());
			holder.text1.setTextSize(aItem.textSize);

			holder.text2.setText(aItem.text4.trim());
			holder.text2.setTextSize(aItem.textSize);

			holder.text3.setText(aItem.text5.trim());
			holder.text3.setTextSize(aItem.textSize);

			// A new listener is created at every bind, so a recycled row opens the item it shows
			// now, not the one it was first made for.
			v.setOnClickListener(new ItemDetailClickListener(this, aItem));
		}
		return v;
	}

	public View getZhidingMultiView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		MultiFieldHolder holder;

		if (null == v) {
			v = inflater
					.inflate(
							AppUtil2
									.getLayoutId(inflater.getContext(),
											"tzt_userstock_listview_items_containszhiding"),
							null);
			// The row height is the configured line height, converted from dp to pixels.
			v.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, appState
							.dpToPx(appState.lineHeight)));
			holder = new MultiFieldHolder();
			holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_multi_userstock_icon"));
			// The layout decides which action the left icon gets. If it has the multi-select icon,
			// a tap toggles selection. If not, the delete icon is looked up instead and given
			// QuaternaryClickListener. If neither exists, no listener is set. Each bind gives the
			// toggle listener the position of the item the row shows now.
			if (holder.iconView != null) {
				holder.iconView.setOnClickListener(new MultiStockToggleListener(
						this, position));
			} else {
				holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
						AppManager.activity, "tzt_del_userstock_icon"));

				if (holder.iconView != null) {
					holder.iconView
							.setOnClickListener(new QuaternaryClickListener(
									this));
				}
			}

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text2"));

			holder.iconViewTwo = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_zhiding_userstock_icon"));
			// The pin icon shares PrimaryClickListener, created with only the adapter.
			holder.iconViewTwo.setOnClickListener(new PrimaryClickListener(this));

			v.setTag(holder);
		} else {
			holder = (MultiFieldHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			// A minHeight of 0 or less leaves the recycled row's minimum height as it was.
			if (aItem.minHeight > 0) {
				v.setMinimumHeight(aItem.minHeight);
			}

			// The selected flag picks the checked or unchecked drawable name. For example,
			// selected true gives "tzt_gjsc_querymultistock_on".
			boolean checked = items.get(position).selected;

			String name = checked ? "tzt_gjsc_querymultistock_on"
					: "tzt_gjsc_querymultistock";
			int id = AppUtil2.getDrawableId(AppManager.activity,
					name);
			// The checkbox drawable is set on whichever icon was found, so a row that fell back to
			// the delete icon also shows this image.
			holder.iconView.setImageResource(id);
			// Comparing the view id tells the multi-select icon from the delete-icon fallback.
			// Only the multi-select icon has its listener replaced, so the fallback keeps its
			// QuaternaryClickListener.
			if (holder.iconView.getId() == AppUtil2.getViewId(AppManager.activity, "tzt_multi_userstock_icon")) {
				holder.iconView.setOnClickListener(new MultiStockToggleListener(this, position));
			}

			holder.nameView.setText(aItem.text1.trim());

			holder.valueView.setText(aItem.text2.trim());

		}

		return v;
	}

	/**
	 * Uses the same layout as getZhidingMultiView, but the left icon is always the delete icon.
	 * Both icons get PrimaryClickListener, and no icon state is bound per item.
	 */
	public View getZhidingView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		MultiFieldHolder holder;

		if (null == v) {
			v = inflater
					.inflate(
							AppUtil2
									.getLayoutId(inflater.getContext(),
											"tzt_userstock_listview_items_containszhiding"),
							null);
			v.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, appState
							.dpToPx(appState.lineHeight)));
			holder = new MultiFieldHolder();
			holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_del_userstock_icon"));
			holder.iconView.setOnClickListener(new PrimaryClickListener(this));

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text2"));

			holder.iconViewTwo = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_zhiding_userstock_icon"));
			holder.iconViewTwo.setOnClickListener(new PrimaryClickListener(this));

			v.setTag(holder);
		} else {
			holder = (MultiFieldHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			// Only a positive minHeight is applied, so rows without one keep the layout's height.
			if (aItem.minHeight > 0) {
				v.setMinimumHeight(aItem.minHeight);
			}

			holder.nameView.setText(aItem.text1.trim());

			holder.valueView.setText(aItem.text2.trim());

		}

		return v;
	}

	/**
	 * Same binding as getGzscItemView without the alarm and pin icons. The icons are pinned to
	 * width5 and both texts to width3.
	 */
	public View getHtsccftView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		MultiFieldHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_userstock_listview_items_htsccft"), null);
			// As in getGzscItemView, the largest text size is used as the fixed row height in
			// pixels.
			v.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, appState.getLargeTextSize()));
			holder = new MultiFieldHolder();

			holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_del_userstock_icon"));
			holder.iconView.setOnClickListener(new PrimaryClickListener(this));

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text2"));

			holder.iconViewThree = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_move_userstock_icon"));

			v.setTag(holder);
		} else {
			holder = (MultiFieldHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);
			holder.iconView.setMinimumWidth(aItem.width5);
			holder.iconView.setMaxWidth(aItem.width5);

			holder.nameView.setText(aItem.text1.trim());
			holder.nameView.setWidth(aItem.width3);

			holder.valueView.setText(aItem.text2.trim());
			holder.valueView.setWidth(aItem.width3);

			holder.iconViewThree.setMinimumWidth(aItem.width5);
			holder.iconViewThree.setMaxWidth(aItem.width5);
		}

		return v;
	}

	/**
	 * Unlike the other user-stock rows, here the delete icon gets TertiaryClickListener, and the
	 * text size and colour come from the item.
	 */
	public View getUserStockView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		MultiFieldHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_userstock_listview_items"), null);
			holder = new MultiFieldHolder();
			holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_del_userstock_icon"));
			holder.iconView
					.setOnClickListener(new TertiaryClickListener(this));

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text"));

			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text2"));

			holder.iconViewThree = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_move_userstock_icon"));

			v.setTag(holder);
		} else {
			holder = (MultiFieldHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			if (aItem.minHeight > 0) {
				v.setMinimumHeight(aItem.minHeight);
			}

			holder.iconView.setMinimumWidth(aItem.width5);
			holder.iconView.setMaxWidth(aItem.width5);
			holder.nameView.setText(aItem.text1.trim());

			holder.nameView.setTextSize(aItem.textSize);
			holder.nameView.setWidth(aItem.width3);
			holder.nameView.setTextColor(aItem.color1);

			holder.valueView.setText(aItem.text2.trim());

			holder.valueView.setTextSize(aItem.textSize);
			holder.valueView.setWidth(aItem.width3);
			// Name and value both use color1. The item's other colour fields are not read here.
			holder.valueView.setTextColor(aItem.color1);

			holder.iconViewThree.setMinimumWidth(aItem.width5);
			holder.iconViewThree.setMaxWidth(aItem.width5);

			// Colour ints with the alpha high bit set are negative, so opaque colours fail this
			// test. Color.WHITE is -1 and is skipped, and the recycled row keeps its previous
			// background.
			if (aItem.backgroundColor >= 0) {
				v.setBackgroundColor(aItem.backgroundColor);
			}

		}

		return v;
	}

	/**
	 * Uses the htsccft layout with no click listeners and the delete icon hidden. The name is
	 * drawn 2 larger than fontSizeA and the value 2 smaller, so with fontSizeA 16 they get 18 and
	 * 14.
	 */
	public View getHtsccftCompactView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		MultiFieldHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_userstock_listview_items_htsccft"), null);
			holder = new MultiFieldHolder();

			holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_del_userstock_icon"));

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_userstock_text2"));

			holder.iconViewThree = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_move_userstock_icon"));

			v.setTag(holder);
		} else {
			holder = (MultiFieldHolder) v.getTag();
		}

		if (position < items.size()) {

			ListItem aItem = items.get(position);
			if (aItem.minHeight > 0) {
				v.setMinimumHeight(aItem.minHeight);
			}

			holder.iconView.setVisibility(View.GONE);
			String value = aItem.text1;
			holder.nameView.setText(value);
			holder.nameView.setTextSize(appState.fontSizeA + 2);

			holder.valueView.setText(aItem.text2);
			holder.valueView.setTextSize(appState.fontSizeA - 2);

			// The cast requires the icon's parent in this layout to be a LinearLayout, or it
			// throws ClassCastException. The same params object is changed in place, so binding
			// again sets the same values.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.iconViewThree
					.getLayoutParams();
			params.rightMargin = appState.dpToPx(10);
			params.gravity = Gravity.CENTER;
			holder.iconViewThree.setLayoutParams(params);

		}

		return v;
	}

	/**
	 * Three columns with per-column colour and width. Only the middle column is forced to centre;
	 * the outer two keep the layout's gravity.
	 */
	public View getPeriodValidityView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		TextTripleHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_queryperiodvalidity_items"), null);
			holder = new TextTripleHolder();

			holder.text1 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querytext"));
			holder.text2 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querytext2"));
			holder.text3 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querytext3"));

			v.setTag(holder);
		} else {
			holder = (TextTripleHolder) v.getTag();
		}
		if (position < items.size()) {
			ListItem aItem = items.get(position);
			holder.text1.setText(aItem.text1);
			holder.text1.setTextSize(aItem.textSize);
			holder.text1.setTextColor(aItem.color1);
			holder.text1.setWidth(aItem.width1);

			holder.text2.setText(aItem.text2);
			holder.text2.setTextSize(aItem.textSize);
			holder.text2.setTextColor(aItem.color2);
			holder.text2.setWidth(aItem.width2);
			holder.text2.setGravity(Gravity.CENTER);

			holder.text3.setText(aItem.text3);
			holder.text3.setTextSize(aItem.textSize);
			holder.text3.setTextColor(aItem.color3);
			holder.text3.setWidth(aItem.width3);
		}
		return v;
	}

	/**
	 * Only text1 and text2 of the three-text holder are looked up, because this layout has two
	 * cells.
	 */
	public View getMoneyInfoView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		TextTripleHolder holder;
		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_ggqq_moneyinfo_listview_items"), null);

			holder = new TextTripleHolder();

			holder.text1 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_name"));
			holder.text2 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_value"));

			v.setTag(holder);
		} else {
			holder = (TextTripleHolder) v.getTag();
		}
		if (position < items.size()) {
			ListItem aItem = items.get(position);
			holder.text1.setText(aItem.text1);
			holder.text2.setText(aItem.text2);
			// Applied even when minHeight is 0, which removes any minimum height.
			v.setMinimumHeight(aItem.minHeight);
		}
		return v;
	}

	/**
	 * 明细
	 */
	public View getDetailView(int position, View convertView, ViewGroup parent) {
		// The first column always shows text3. When text4 and text5 are both empty, the other two
		// cells are hidden.
		View v = convertView;
		RowViewHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_detail_listview_items"), null);
			holder = new RowViewHolder();

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_time_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_price_text2"));
			holder.changeView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text3"));

			holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_updowmarrow_image"));

			v.setTag(holder);
		} else {
			holder = (RowViewHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			holder.nameView.setText(aItem.text3);
			holder.nameView.setTextSize(aItem.textSize);
			holder.nameView.setTextColor(aItem.color3);
			holder.nameView.setWidth(aItem.width3);
			// This check runs first, so an empty row is hidden even at the middle position. The
			// arrow icon is then left as it was, because hiding it happens only in the else
			// branch.
			if (AppUtil2.isEmpty(aItem.text4) && AppUtil2.isEmpty(aItem.text5)) {
				holder.valueView.setVisibility(View.GONE);
				holder.changeView.setVisibility(View.GONE);
			} else {
				// The middle row uses integer division: with 11 items it is position 5, and with
				// 10 items also 5. Its cells are cleared and painted with color3, color4 and
				// color5, so the row shows a coloured band instead of values.
				if (position == items.size() / 2) {
					holder.nameView
							.setBackgroundColor(aItem.color3);
					holder.valueView.setText("");
					holder.valueView.setTextSize(aItem.textSize);
					holder.valueView
							.setBackgroundColor(aItem.color4);
					holder.valueView.setGravity(Gravity.LEFT);
					holder.valueView.setVisibility(View.VISIBLE);
					holder.valueView.setWidth(aItem.width4);

					holder.changeView.setVisibility(View.VISIBLE);
					holder.changeView.setText("");
					holder.changeView.setTextSize(aItem.textSize);
					holder.changeView.setBackgroundColor(aItem.color5);
					holder.changeView.setGravity(Gravity.RIGHT);
					holder.changeView.setWidth(aItem.width5);
				} else {

					holder.nameView.setBackgroundColor(aItem.color1);
					holder.valueView.setText(aItem.text4);
					holder.valueView.setTextSize(aItem.textSize);
					holder.valueView.setTextColor(aItem.color4);
					holder.changeView
							.setBackgroundColor(aItem.color1);
					holder.valueView.setGravity(Gravity.LEFT);

					holder.valueView.setVisibility(View.VISIBLE);
					holder.valueView.setWidth(aItem.width4);
					// Only ordinary rows get a listener on the middle cell, bound to this row's
					// position.
					holder.valueView.setOnClickListener(new PositionClickListener(
							this, position));
					holder.changeView.setVisibility(View.VISIBLE);
					holder.changeView.setText(aItem.text5);
					holder.changeView.setTextSize(aItem.textSize);
					holder.changeView.setTextColor(aItem.color5);
					holder.changeView
							.setBackgroundColor(aItem.color1);
					holder.changeView.setGravity(Gravity.RIGHT);
					holder.changeView.setWidth(aItem.width5);
				}

				holder.iconView.setVisibility(View.GONE);
			}
			if (aItem.minHeight > 0) {

				// A positive minHeight becomes the row's fixed height. It is applied by replacing
				// the row's layout params, not by setting a minimum.
				v.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, aItem.minHeight));
			}

			v.setBackgroundColor(aItem.color1);
		}

		return v;
	}

	/**
	 * 明细
	 */
	public View getDetailCompactView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		RowViewHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_detail_listview_items"), null);
			holder = new RowViewHolder();

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_time_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_price_text2"));
			holder.changeView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text3"));
			holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_updowmarrow_image"));

			v.setTag(holder);
		} else {
			holder = (RowViewHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			holder.nameView.setText(aItem.text3);
			holder.nameView.setTextSize(aItem.textSize);
			holder.nameView.setTextColor(aItem.color3);
			holder.nameView.setWidth(aItem.width3);
			if (AppUtil2.isEmpty(aItem.text4) && AppUtil2.isEmpty(aItem.text5)) {
				holder.valueView.setVisibility(View.GONE);
				holder.changeView.setVisibility(View.GONE);
			} else {
				holder.valueView.setText(aItem.text4);
				holder.valueView.setTextSize(aItem.textSize);
				holder.valueView.setTextColor(aItem.color4);
				holder.valueView.setGravity(Gravity.CENTER);
				holder.valueView.setVisibility(View.VISIBLE);
				holder.valueView.setWidth(aItem.width4);

				holder.changeView.setVisibility(View.VISIBLE);
				holder.changeView.setText(aItem.text5);
				holder.changeView.setTextSize(aItem.textSize);
				holder.changeView.setTextColor(aItem.color5);
				holder.changeView.setWidth(aItem.width5);

				// A resource of 0 leaves the arrow's current image, so a recycled row can still
				// show the image of the row it showed before.
				if (aItem.iconResource > 0) {
					holder.iconView.setImageResource(aItem.iconResource);
				}
			}

			if (aItem.minHeight > 0) {
				holder.nameView.setHeight(aItem.minHeight);
			}
		}

		return v;
	}

	/**
	 * One params object, weight 1 and match-parent width, is made per call and shared by the first
	 * column. In this wide form the third column is right-aligned.
	 */
	public View getDetailWideView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		RowViewHolder holder;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 1;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_detail_listview_items"), null);
			holder = new RowViewHolder();

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_time_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_price_text2"));
			holder.changeView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text3"));
			holder.iconView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_updowmarrow_image"));

			v.setTag(holder);
		} else {
			holder = (RowViewHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			holder.nameView.setText(aItem.text3);
			holder.nameView.setTextSize(aItem.textSize);
			holder.nameView.setTextColor(aItem.color3);
			holder.nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			holder.nameView.setLayoutParams(params);
			holder.nameView.setPadding(appState.dpToPx(10), 0, 0, 0);
			// This row looks only at text5. text4 is never written here.
			if (AppUtil2.isEmpty(aItem.text5)) {
				holder.valueView.setVisibility(View.GONE);
				holder.changeView.setVisibility(View.GONE);
			} else {

				holder.valueView.setVisibility(View.VISIBLE);
				holder.changeView.setText(aItem.text5);
				holder.changeView.setTextSize(aItem.textSize);
				holder.changeView.setTextColor(aItem.color5);
				holder.changeView.setGravity(Gravity.RIGHT
						| Gravity.CENTER_VERTICAL);
				holder.nameView.setLayoutParams(params);
				holder.changeView
						.setPadding(0, 0, appState.dpToPx(10), 0);

				holder.changeView.setVisibility(View.VISIBLE);

			}

			if (aItem.minHeight > 0) {
				holder.nameView.setHeight(aItem.minHeight);
			}
			holder.iconView.setVisibility(View.GONE);
		}

		return v;
	}

	/**
	 * Five columns, each with its own text, colour and width.
	 */
	public View getPhoneQuoteView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		FiveTextHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_phonequote_listview_items"), null);
			holder = new FiveTextHolder();

			holder.text1 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_time_text"));
			holder.text2 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_price_text2"));
			holder.text3 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text3"));
			holder.text4 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text4"));
			holder.text5 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text5"));

			v.setTag(holder);
		} else {
			holder = (FiveTextHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			holder.text1.setText(aItem.text1);
			holder.text1.setTextSize(aItem.textSize);
			holder.text1.setTextColor(aItem.color1);
			holder.text1.setWidth(aItem.width1);

			holder.text2.setText(aItem.text2);
			holder.text2.setTextSize(aItem.textSize);
			holder.text2.setTextColor(aItem.color2);
			holder.text2.setWidth(aItem.width2);

			holder.text3.setText(aItem.text3);
			holder.text3.setTextSize(aItem.textSize);
			holder.text3.setTextColor(aItem.color3);
			holder.text3.setWidth(aItem.width3);

			holder.text4.setText(aItem.text4);
			holder.text4.setTextSize(aItem.textSize);
			holder.text4.setTextColor(aItem.color4);
			holder.text4.setWidth(aItem.width4);

			holder.text5.setText(aItem.text5);
			holder.text5.setTextSize(aItem.textSize);
			holder.text5.setTextColor(aItem.color5);
			holder.text5.setWidth(aItem.width5);

			// quoteFields[0].length serves as the item count that marks a full quote list. In such
			// a list only row 0 gets left and right alignment in columns 2 and 4.
			if (position == 0 && items.size() >= AppUtil2.quoteFields[0].length) {
				holder.text2.setGravity(Gravity.LEFT);
				holder.text4.setGravity(Gravity.RIGHT);
			}

		}

		return v;
	}

	/**
	 * This layout has only three cells, so the holder fills text1, text3 and text5. The text2 and
	 * text4 fields stay null and are not touched.
	 */
	public View getPadQuoteView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		FiveTextHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_padquote_listview_items"), null);
			holder = new FiveTextHolder();

			holder.text1 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_time_text"));
			holder.text3 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text3"));
			holder.text5 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text5"));
			v.setTag(holder);
		} else {
			holder = (FiveTextHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			// A list holding at least quoteFields[0].length rows loses its padding at every bind.
			if (items.size() >= AppUtil2.quoteFields[0].length) {
				v.setPadding(0, 0, 0, 0);
			}

			// With flag "0" all three cells are bound. Flag "1" keeps the middle cell empty. Any
			// other flag, including null, leaves the recycled row as it was.
			if ("0".equals(aItem.flag)) {
				holder.text1.setText(aItem.text1);
				holder.text1.setTextSize(aItem.textSize);
				holder.text1.setTextColor(aItem.color1);
				holder.text1.setWidth(aItem.width1);

				holder.text3.setText(aItem.text3);
				holder.text3.setTextSize(aItem.textSize);
				holder.text3.setTextColor(aItem.color3);
				holder.text3.setWidth(aItem.width3);
				holder.text3.setGravity(Gravity.LEFT);

				holder.text5.setText(aItem.text5);
				holder.text5.setTextSize(aItem.textSize);
				holder.text5.setTextColor(aItem.color5);
				holder.text5.setWidth(aItem.width5);

				// A list whose size equals one of two quoteFields lengths gets a split-line
				// background on two rows. For quoteFields[0] these are the rows labelled "卖一" or
				// "买五"; for quoteFields[4] they are "卖一" or "买十".
				if (items.size() == AppUtil2.quoteFields[0].length && aItem.text1 != null) {
					if (aItem.text1.equals("卖一") || aItem.text1.equals("买五")) {
						v.setBackgroundResource(AppUtil2.getDrawableId(v
								.getContext(), "tzt_quotesplit"));
					}

				} else if (items.size() == AppUtil2.quoteFields[4].length
						&& aItem.text1 != null) {
					if (aItem.text1.equals("卖一") || aItem.text1.equals("买十")) {
						// 画线
						v.setBackgroundResource(AppUtil2.getDrawableId(v
								.getContext(), "tzt_quotesplit"));
					}

				}

			} else if ("1".equals(aItem.flag)) {
				holder.text1.setText(aItem.text1);
				holder.text1.setTextSize(aItem.textSize);
				holder.text1.setTextColor(aItem.color1);
				holder.text1.setWidth(aItem.width1);

				holder.text3.setText("");
				holder.text3.setTextSize(aItem.textSize);
				holder.text3.setWidth(aItem.width3);

				holder.text5.setText(aItem.text5);
				holder.text5.setTextSize(aItem.textSize);
				holder.text5.setTextColor(aItem.color5);
				holder.text5.setWidth(aItem.width5);

			}

		}

		return v;
	}

	/**
	 * 财务
	 */
	public View getFinanceView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		TwoTextHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_finance_listview_items"), null);
			holder = new TwoTextHolder();

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_text2"));

			v.setTag(holder);
		} else {
			holder = (TwoTextHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			// The height goes on the name cell only. The value cell follows whatever the layout
			// gives it.
			if (aItem.minHeight > 0) {
				holder.nameView.setHeight(aItem.minHeight);
			}

			holder.nameView.setText(aItem.text1);
			holder.nameView.setTextSize(aItem.textSize);
			holder.nameView.setTextColor(aItem.color1);
			holder.nameView.setWidth(aItem.width1);

			holder.valueView.setText(aItem.text2);
			holder.valueView.setTextSize(aItem.textSize);
			holder.valueView.setTextColor(aItem.color2);
			holder.valueView.setWidth(aItem.width2);

		}

		return v;
	}

	/**
	 * 主要指标
	 */
	public View getKeyIndexView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		FiveTextHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_keyindex_listview_items"), null);
			holder = new FiveTextHolder();

			holder.text1 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_stockname_text"));
			holder.text2 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_stockcode_text"));
			holder.text3 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_nowprice_text"));
			holder.text4 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_upprice_text"));
			holder.text5 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_upranger_text"));
			v.setTag(holder);
		} else {
			holder = (FiveTextHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			if (aItem.minHeight > 0) {
				holder.text1.setHeight(aItem.minHeight);
			}

			holder.text1.setText(aItem.text1);

			holder.text2.setText(aItem.text2);

			holder.text3.setText(aItem.text3);
			holder.text3.setTextColor(aItem.color1);

			holder.text4.setText(aItem.text4);
			holder.text4.setTextColor(aItem.color1);

			holder.text5.setText(aItem.text5);
			holder.text5.setTextColor(aItem.color1);
		}

		return v;
	}

	/**
	 * Same layout as getPhoneQuoteView. Here all four columns are centred and the fifth is hidden.
	 */
	public View getPhoneQuoteDetailView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		FiveTextHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_phonequote_listview_items"), null);
			holder = new FiveTextHolder();

			holder.text1 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_time_text"));
			holder.text2 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_price_text2"));
			holder.text3 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text3"));
			holder.text4 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text4"));
			holder.text5 = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_volume_text5"));
			v.setTag(holder);
		} else {
			holder = (FiveTextHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			if (aItem.minHeight > 0) {
				holder.text1.setHeight(aItem.minHeight);
			}

			holder.text1.setText(aItem.text1);
			holder.text1.setTextSize(aItem.textSize);
			holder.text1.setTextColor(aItem.color1);
			holder.text1.setWidth(aItem.width1);
			holder.text1.setGravity(Gravity.CENTER);

			holder.text2.setText(aItem.text2);
			holder.text2.setTextSize(aItem.textSize);
			holder.text2.setTextColor(aItem.color2);
			holder.text2.setWidth(aItem.width2);
			holder.text2.setGravity(Gravity.CENTER);

			holder.text3.setText(aItem.text3);
			holder.text3.setTextSize(aItem.textSize);
			holder.text3.setTextColor(aItem.color3);
			holder.text3.setWidth(aItem.width3);
			holder.text3.setGravity(Gravity.CENTER);

			holder.text4.setText(aItem.text4);
			holder.text4.setTextSize(aItem.textSize);
			holder.text4.setTextColor(aItem.color4);
			holder.text4.setWidth(aItem.width4);
			holder.text4.setGravity(Gravity.CENTER);

			holder.text5.setVisibility(View.GONE);

			// Same test as in getUserStockView: only non-negative colour ints are applied, so
			// opaque colours are skipped.
			if (aItem.backgroundColor >= 0) {
				v.setBackgroundColor(aItem.backgroundColor);
			}
		}

		return v;
	}

	/**
	 * 财务（紧凑样式）
	 */
	public View getFinanceCompactView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		TwoTextHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_finance_listview_items"), null);
			holder = new TwoTextHolder();

			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_text"));
			holder.valueView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_text2"));

			v.setTag(holder);
		} else {
			holder = (TwoTextHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			if (aItem.minHeight > 0) {
				holder.nameView.setHeight(aItem.minHeight);
			}

			holder.nameView.setText(aItem.title);
			holder.nameView.setTextSize(aItem.fontSize);
			holder.nameView.setTextColor(aItem.titleColor);
			holder.nameView.setWidth(aItem.titleWidth);

			holder.valueView.setText(aItem.value);
			holder.valueView.setTextSize(aItem.fontSize);
			holder.valueView.setTextColor(aItem.valueColor);
			holder.valueView.setWidth(aItem.valueWidth);
			holder.valueView.setGravity(Gravity.LEFT);

			int color1 = aItem.titleColor;
			int color2 = aItem.valueColor;

			// One weighted params object is shared by both cells. It replaces the widths set just
			// above, so layout weight decides the column sizes instead of titleWidth and
			// valueWidth.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			params.gravity = Gravity.CENTER;

			holder.nameView.setLayoutParams(params);
			holder.valueView.setLayoutParams(params);

			// A 40 dp minimum keeps short values from making a thin row.
			holder.valueView.setMinHeight(appState.dpToPx(40));

			// This replaces the LEFT gravity set on the value a few lines earlier, so only
			// vertical centring is kept.
			holder.nameView.setGravity(Gravity.CENTER_VERTICAL);
			holder.valueView.setGravity(Gravity.CENTER_VERTICAL);

			v.setPadding(0, 0, 0, 0);

			holder.nameView.setTextColor(color1);
			holder.valueView.setTextColor(color2);

			holder.nameView.setPadding(appState.dpToPx(10), 0, 0, 0);
			holder.valueView.setPadding(appState.dpToPx(10), 0, 0, 0);

			// Applied whatever the value is, so an item colour of 0 makes the row transparent.
			v.setBackgroundColor(aItem.backgroundColor);
		}

		return v;
	}

	/**
	 * A menu row with an optional icon and the text1 label. The item's minHeight and left padding
	 * are applied to the row itself.
	 */
	public View getQuickMenuView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		MenuHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_qlcommonhqmenu_listview_items"), null);
			holder = new MenuHolder();
			holder.icon = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_icon"));
			holder.text = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_text"));
		} else {
			holder = (MenuHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			v.setMinimumHeight(aItem.minHeight);
			v.setPadding(aItem.paddingLeft, 0, 0, 0);

			// The icon shows only for a positive resource. Otherwise it is hidden, so the text
			// moves to the left.
			if (aItem.iconResource > 0) {
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(aItem.iconResource);
			} else {
				holder.icon.setVisibility(View.GONE);
			}

			holder.text.setText(aItem.text1);
			holder.text.setTextSize(aItem.textSize);
		}

		((LinearLayout) v)
				.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		((LinearLayout) v).setFocusable(false);
		((LinearLayout) v).setFocusableInTouchMode(false);

		return v;
	}

	/**
	 * 普通菜单列表
	 */
	public View getCommonMenuView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		MenuHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_commonhqmenu_listview_items"), null);
			holder = new MenuHolder();
			holder.icon = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_icon"));

			holder.text = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_text"));

			ImageView moreView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_arrow"));
			// Some menu layouts have no arrow. holder.arrow then stays null, and the bind below
			// checks that before using it.
			if (moreView != null) {
				holder.arrow = moreView;
			}

			v.setTag(holder);
		} else {
			holder = (MenuHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			v.setPadding(aItem.paddingLeft, 0, 0, 0);

			if (aItem.iconResource > 0) {
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(aItem.iconResource);
			} else {
				holder.icon.setVisibility(View.GONE);
			}

			holder.text.setText(aItem.text1);
			holder.text.setTextSize(aItem.textSize);
			holder.text.setTextColor(aItem.color1);
			holder.text.setWidth(aItem.width1);

			if (holder.arrow != null && aItem.arrowResource > 0) {
				holder.arrow.setImageResource(aItem.arrowResource);
			}

			// The item's minHeight becomes the fixed row height, so a minHeight of 0 gives a row
			// with no height.
			v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					aItem.minHeight));
		}

		((LinearLayout) v)
				.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		((LinearLayout) v).setFocusable(false);
		((LinearLayout) v).setFocusableInTouchMode(false);

		return v;
	}

	/**
	 * 设置列表
	 */
	public View getTechSettingView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		TextImageHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_techsetting_listview_items"), null);
			holder = new TextImageHolder();
			holder.text = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_text"));

			v.setTag(holder);
		} else {
			holder = (TextImageHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			ViewGroup.LayoutParams textParam = holder.text.getLayoutParams();
			// A positive minHeight fixes the text's height. Otherwise the large text size is only
			// a minimum, so wrapped text can grow the row.
			if (textParam != null) {
				if (aItem.minHeight > 0) {
					textParam.height = aItem.minHeight;
					holder.text.setLayoutParams(textParam);
				} else {
					holder.text.setMinHeight(AppManager.getInstance()
							.getLargeTextSize());
				}
			}

			holder.text.setText(decorateTitle(aItem.text1));
			holder.text.setTextSize(aItem.textSize);
			holder.text.setTextColor(aItem.color1);
			holder.text.setSingleLine(false);
			v.setBackgroundColor(aItem.backgroundColor);
			holder.text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}

		return v;
	}

	/**
	 * 资讯菜单列表
	 */
	public View getInfoCenterMenuView(int position, View convertView,
			ViewGroup parent) {
		View v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
				"tzt_infocentermenu_listitem_items"), null);
		InfoCenterHolder holder = new InfoCenterHolder();
		holder.icon = (ImageView) v.findViewById(AppUtil2.getViewId(
				AppManager.activity, "tzt_infocentermenu_icon"));
		holder.name = (TextView) v.findViewById(AppUtil2.getViewId(
				AppManager.activity, "tzt_infocentermenu_name"));
		holder.intro = (TextView) v.findViewById(AppUtil2.getViewId(
				AppManager.activity, "tzt_infocentermenu_intro"));
		holder.select = (ImageView) v.findViewById(AppUtil2.getViewId(
				AppManager.activity, "tzt_infocentermenu_select"));
		v.setTag(holder);

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			Drawable drawable = null;

			// An icon is loaded only when no drawable is cached for this position. The loader gets
			// a callback that carries the position and the adapter.
			if (drawables[position] == null) {
				imageLoader = new ImageLoader();
				drawable = imageLoader.loadDrawable(aItem.text1, holder.icon,
						new ImageLoadCallback(this, position));
			}

			if (drawables[position] != null) {
				holder.icon.setImageDrawable(drawables[position]);
			} else {
				// If the loader returns a drawable at once, it is shown now. If it returns null,
				// the icon keeps the layout's default image.
				if (drawable != null)
					holder.icon.setImageDrawable(drawable);
			}

			holder.icon.setVisibility(View.VISIBLE);
			holder.name.setText(aItem.text2);
			holder.name.setTextSize(aItem.textSize);
			holder.name.setWidth(aItem.width2);
			holder.intro.setText(aItem.text3);
			holder.intro.setTextSize(aItem.smallTextSize);
			holder.intro.setWidth(aItem.width2);

			// A positive resource makes the select icon clickable for this item and position.
			// Otherwise it gets a blank image and no new listener.
			if (aItem.iconResource > 0) {
				holder.select.setBackgroundResource(aItem.iconResource);
				holder.select.setOnClickListener(new MoreItemClickListener(
						this, aItem, position));
			} else {
				holder.select.setBackgroundResource(AppUtil2.getDrawableId(
						v.getContext(), "tzt_blank"));
			}

			v.setBackgroundColor(aItem.backgroundColor);
		}

		return v;
	}

	/**
	 * 资讯列表
	 */
	public View getInfoCenterInfoView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		InfoRowHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_infocenterinfo_listview_items"), null);
			holder = new InfoRowHolder();

			holder.titleView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_infocenterinfo_title"));
			holder.timeView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_infocenterinfo_time"));
			holder.downloadView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_infocentermenu_download"));

			v.setTag(holder);
		} else {
			holder = (InfoRowHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			// Only the "tzt_delbox_up" image makes the icon clickable. Any other image clears the
			// listener, so a recycled row does not keep a stale action.
			if (aItem.iconResource > 0) {
				holder.downloadView.setVisibility(View.VISIBLE);
				holder.downloadView.setImageResource(aItem.iconResource);

				if (aItem.iconResource == AppUtil2.getDrawableId(v
						.getContext(), "tzt_delbox_up")) {
					holder.downloadView.setOnClickListener(new StatusClickListener(
							this, aItem, position));
				} else {
					holder.downloadView.setOnClickListener(null);
				}
			} else {
				holder.downloadView.setVisibility(View.GONE);
			}

			String value = aItem.text1;
			CanvasDrawer canvasDrawer = new CanvasDrawer();
			canvasDrawer.setTextSize(AppManager.getInstance().dpToPx(
					aItem.textSize));

			// The width budget is twice width1, minus 170 dp. For example, width1 400 with
			// dpToPx(170) returning 340 gives 460 pixels.
			int targetSize = aItem.width1 * 2
					- AppManager.getInstance().dpToPx(170);

			// 标题过长时逐字截断并加省略号
			boolean append = false;
			// This trims one character per pass and re-measures after each cut. A title 30
			// characters too long is therefore measured 31 times. A target of zero or less (a
			// small or unset width1) trims the title down to nothing, and there it stops.
			while (value.length() > 0 && canvasDrawer.measureTextWidth(value) > targetSize) {
				value = value.substring(0, value.length() - 1);
				append = true;
			}

			if (append) {
				value += "...";
			}

			// Truncation is measured before decorateTitle runs, so a removed or image-replaced
			// first character is counted in the measured width.
			holder.titleView.setText(decorateTitle(value));
			holder.titleView.setTextSize(aItem.textSize);
			holder.titleView.setWidth(aItem.width1);
			holder.titleView.setTextColor(aItem.color1);

			// An empty text2 hides the time, and the title can then take the full row.
			if (AppUtil2.isEmpty(aItem.text2)) {
				holder.timeView.setVisibility(View.GONE);
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(aItem.text2);
			}
			v.setBackgroundColor(aItem.backgroundColor);
		}

		return v;
	}

	/**
	 * Reuses the settings layout as a centred, fixed-height label. An optional background image
	 * comes from iconResource.
	 */
	public View getZhidingTextView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		TextImageHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_techsetting_listview_items"), null);
			holder = new TextImageHolder();
			holder.text = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_text"));

			v.setTag(holder);
		} else {
			holder = (TextImageHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);
			// Only a positive colour int is applied, so opaque colours (negative ints) and 0 leave
			// the background unchanged.
			if (aItem.backgroundColor > 0) {
				v.setBackgroundColor(aItem.backgroundColor);
			}

			// The height is set both on the text and on its layout params, so the row takes
			// exactly minHeight.
			holder.text.setHeight(aItem.minHeight);

			ViewGroup.LayoutParams textParam = holder.text.getLayoutParams();
			if (textParam != null) {
				textParam.height = aItem.minHeight;
				holder.text.setLayoutParams(textParam);
			}

			if (aItem.iconResource > 0) {
				holder.text.setBackgroundResource(aItem.iconResource);
			}

			holder.text.setText(aItem.text1);
			holder.text.setTextSize(aItem.textSize);
			holder.text.setTextColor(aItem.color1);
			holder.text.setGravity(Gravity.CENTER);
		}

		return v;
	}

	/**
	 * An expandable row. The header shows an icon and a title, and a child area holds nested rows
	 * built by fillChildRows.
	 */
	public View getGridItemView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		LayoutHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_gridlistitem"), null);
			holder = new LayoutHolder();

			holder.imageView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_gridlistitem_img"));
			holder.nameView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_gridlistitem_name"));
			holder.arrowView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_gridlistitem_jiantou"));
			holder.childLayout = (LinearLayout) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_gridlistitem_childlayout"));

			v.setTag(holder);
		} else {
			holder = (LayoutHolder) v.getTag();
		}

		if (position < items.size()) {
			ListItem aItem = items.get(position);

			// Priority order: the item's own icon, then no icon when isGridOrKefuCode(viewType)
			// holds, then for other codes either no icon for the listed brokers or a default icon.
			if (aItem.iconResource > 0) {
				holder.imageView.setImageResource(aItem.iconResource);
				holder.imageView.setVisibility(View.VISIBLE);
			} else if (!AppManager.isGridOrKefuCode(viewType)) {
				if (AppManager.brokerConfig.brokerId == 1500
						|| AppManager.brokerConfig.brokerId == 1501
						|| AppManager.brokerConfig.brokerId == 1502
						|| AppManager.brokerConfig.brokerId == 3100
						|| AppManager.brokerConfig.brokerId == 3800
						|| AppManager.brokerConfig.brokerId == 2303
						|| AppManager.brokerConfig.style.isCustom()) {
					holder.imageView.setVisibility(View.GONE);
				} else {
					holder.imageView.setImageResource(AppUtil2.getDrawableId(
							AppManager.activity, "tzt_icon"));
					holder.imageView.setVisibility(View.VISIBLE);
				}
			} else {
				holder.imageView.setVisibility(View.GONE);
			}

			String value = aItem.title;

			holder.nameView.setText(value);
			holder.nameView.setTextSize(appState.fontSizeA);

			// The children are rebuilt at every bind. Their expanded flag decides both the arrow
			// image and whether the child area is shown.
			if (aItem.children != null) {
				fillChildRows(holder.childLayout, aItem.children);
				if (aItem.expanded) {
					holder.arrowView
							.setImageResource(AppUtil2.getDrawableId(AppManager.activity,
									"tzt_gridlistitem_arrow_down"));
					holder.childLayout.setVisibility(View.VISIBLE);
				} else {
					holder.arrowView
							.setImageResource(AppUtil2.getDrawableId(AppManager.activity,
									"tzt_gridlistitem_arrow"));
					holder.childLayout.setVisibility(View.GONE);
				}
			} else {
				// An item without children is forced collapsed, and its leftover child rows from a
				// recycled view are removed.
				aItem.expanded = false;
				holder.arrowView.setImageResource(AppUtil2.getDrawableId(
						AppManager.activity, "tzt_gridlistitem_arrow"));
				holder.childLayout.removeAllViews();
				holder.childLayout.setVisibility(View.GONE);
			}

			// As with the menu rows, minHeight becomes the fixed height, and it covers only the
			// header row. The child area still takes space inside that height.
			v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					aItem.minHeight));
		}

		return v;
	}

	/**
	 * Builds one nested block per child item and recurses into grandchildren. The depth is
	 * unbounded, so a child list that contains an ancestor would recurse without end.
	 */
	private void fillChildRows(LinearLayout parentLayout,
			LinkedList<ListItem> data) {
		// A null or empty list returns before removeAllViews, so rows already in the parent stay.
		if (parentLayout == null || data == null || data.size() <= 0) {
			return;
		}

		// Clearing first means rebuilding the same list does not duplicate rows.
		parentLayout.removeAllViews();

		for (int i = 0; i < data.size(); i++) {
			ListItem listItem = data.get(i);

			LinearLayout itemLayout = new LinearLayout(parentLayout.getContext());
			itemLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// Each nesting level is indented another 32 dp, because every block is padded inside
			// its parent's block.
			itemLayout.setPadding(appState.dpToPx(32), 0, 0, 0);
			itemLayout.setOrientation(LinearLayout.VERTICAL);

			// Broker 2800 gets no background colours at any level, so the parent's background
			// shows through.
			if (AppManager.brokerConfig.brokerId != 2800) {
				itemLayout.setBackgroundColor(AppUtil2.childBackgroundColor);
			}

			LinearLayout layout = new LinearLayout(itemLayout.getContext());
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					appState.getLargeTextSize()));
			layout.setOrientation(LinearLayout.HORIZONTAL);

			if (AppManager.brokerConfig.brokerId != 2800) {
				layout.setBackgroundColor(AppUtil2.childBackgroundColor);
			}

			// The item is stored as the row's tag, and the shared listener gets only the adapter,
			// so the listener can read which child was tapped from the tag.
			layout.setTag(listItem);
			layout.setOnClickListener(new ListItemClickListener(this));

			ImageView image = new ImageView(itemLayout.getContext());

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					appState.dpToPx(32), appState.dpToPx(32));
			lp.leftMargin = appState.dpToPx(10);
			lp.topMargin = appState.dpToPx(10);
			lp.bottomMargin = appState.dpToPx(10);
			lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			image.setLayoutParams(lp);

			// The same icon fallback as the header row, but with a different default image and
			// without the custom-style and 2303 checks.
			if (listItem.iconResource > 0) {
				image.setImageResource(listItem.iconResource);
				image.setVisibility(View.VISIBLE);
			} else if (AppManager.brokerConfig.brokerId == 1500
					|| AppManager.brokerConfig.brokerId == 1501
					|| AppManager.brokerConfig.brokerId == 1502
					|| AppManager.brokerConfig.brokerId == 3100
					|| AppManager.brokerConfig.brokerId == 3800) {
				image.setVisibility(View.GONE);
			} else {
				image.setImageResource(AppUtil2.getDrawableId(
						AppManager.activity, "tzt_logo"));
				image.setVisibility(View.VISIBLE);
			}

			TextView nameView = new TextView(parentLayout.getContext());
			LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			param2.leftMargin = appState.dpToPx(15);
			param2.weight = 1;
			nameView.setLayoutParams(param2);
			nameView.setTextColor(AppUtil2.textColor);
			nameView.setTextSize(appState.fontSizeA);
			nameView.setGravity(Gravity.CENTER_VERTICAL);
			nameView.setText(listItem.title);

			ImageView arr = new ImageView(itemLayout.getContext());
			LinearLayout.LayoutParams paramArr = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			paramArr.rightMargin = appState.dpToPx(20);
			paramArr.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			arr.setLayoutParams(paramArr);
			arr.setImageResource(AppUtil2.getDrawableId(
					AppManager.activity, "tzt_gridlistitem_arrow"));

			LinearLayout childLayout = new LinearLayout(parentLayout.getContext());
			childLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			childLayout.setOrientation(LinearLayout.VERTICAL);

			if (AppManager.brokerConfig.brokerId != 2800) {
				childLayout.setBackgroundColor(AppUtil2.childBackgroundColor);
			}

			// The child container carries the item's childTag and is made hidden. It is shown only
			// when the item has children and is expanded.
			childLayout.setTag(listItem.childTag);
			childLayout.removeAllViews();
			childLayout.setVisibility(View.GONE);

			if (listItem.hasChildren && listItem.children != null) {
				fillChildRows(childLayout, listItem.children);
				if (listItem.expanded) {
					childLayout.setVisibility(View.VISIBLE);
				} else {
					childLayout.setVisibility(View.GONE);
				}
			}

			layout.addView(image);
			layout.addView(nameView);
			layout.addView(arr);

			itemLayout.addView(layout);
			itemLayout.addView(childLayout);

			ImageView blankView = new ImageView(itemLayout.getContext());
			blankView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1));

			// A one-pixel divider goes before each child block. Its colour follows isLightSkin(0),
			// and broker 2800 gets no colour.
			if (AppManager.brokerConfig.brokerId != 2800) {
				if (AppManager.brokerConfig.isLightSkin(0)) {
					blankView.setBackgroundColor(Color.parseColor("#cccccc"));
				} else {
					blankView.setBackgroundColor(Color.parseColor("#333333"));
				}
			}

			parentLayout.addView(blankView);
			parentLayout.addView(itemLayout);
		}
	}

	/**
	 * Shares its layout and most of its binding with getQueryStockView. It differs only in the
	 * listener classes attached to the icon and the row.
	 */
	public View getPhoneQuoteDetailAltView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		InfoRowHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_phone_querystock_list_items"), null);
			holder = new InfoRowHolder();
			holder.titleView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col1"));
			holder.timeView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col2"));
			holder.downloadView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col3"));
			v.setTag(holder);
		} else {
			holder = (InfoRowHolder) v.getTag();
		}

		// Also checks for negative positions, so an out-of-range position leaves the recycled row
		// unchanged instead of throwing.
		if (position >= 0 && position < items.size()) {
			ListItem aItem = items.get(position);

			if (aItem.minHeight > 0) {
				v.setMinimumHeight(aItem.minHeight);
			}

			// The first column is optional in this layout, so every access to it is checked for
			// null.
			if (holder.titleView != null) {
				holder.titleView.setText(aItem.text4);
				holder.titleView.setTextColor(Color.WHITE);
				holder.titleView.setTextSize(appState.fontSizeB - 2);
			}

			holder.timeView.setText(aItem.text1 + " " + aItem.text2);
			holder.timeView.setTextSize(appState.fontSizeA);
			holder.timeView.setTextColor(Color.BLACK);

			// The icon carries its position as an Integer tag. A listener can then read the row
			// from the view it was given.
			holder.downloadView.setTag(Integer.valueOf(position));

			if (aItem.iconResource > 0) {
				if (holder.titleView != null) {
					holder.titleView.setVisibility(View.VISIBLE);
				}
				holder.downloadView.setVisibility(View.VISIBLE);
				holder.downloadView.setImageResource(aItem.iconResource);
			} else {
				holder.downloadView.setVisibility(View.GONE);
				if (holder.titleView != null) {
					holder.titleView.setVisibility(View.GONE);
				}
			}

			// Without an icon the time cell shows only text2, centred and at the item's size,
			// replacing the "text1 text2" set just above.
			if (aItem.iconResource == 0) {
				holder.timeView.setTextSize(aItem.textSize);
				holder.timeView.setText(aItem.text2);
				holder.timeView.setGravity(Gravity.CENTER);
			} else {
				holder.timeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}

			// Both listeners are recreated at every bind with the current item and position, so
			// recycled rows act on what they now show.
			holder.downloadView.setOnClickListener(new ListViewItemClickListener(
					this, aItem, position));

			v.setOnClickListener(new ListViewItemTouchListener(this, aItem,
					position));

		}

		return v;
	}

	/**
	 * Binding matches getPhoneQuoteDetailAltView. Only the listener classes differ.
	 */
	public View getQueryStockView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		InfoRowHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_phone_querystock_list_items"), null);
			holder = new InfoRowHolder();
			holder.titleView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col1"));
			holder.timeView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col2"));
			holder.downloadView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col3"));
			v.setTag(holder);
		} else {
			holder = (InfoRowHolder) v.getTag();
		}

		if (position >= 0 && position < items.size()) {
			ListItem aItem = items.get(position);

			if (aItem.minHeight > 0) {
				v.setMinimumHeight(aItem.minHeight);
			}

			if (holder.titleView != null) {
				holder.titleView.setText(aItem.text4);
				holder.titleView.setTextColor(Color.WHITE);
				holder.titleView.setTextSize(appState.fontSizeB - 2);
			}

			// Name and code are joined with a space, for example "ABC" and "600000" give "ABC
			// 600000". Rows without an icon then replace this below.
			holder.timeView.setText(aItem.text1 + " " + aItem.text2);
			holder.timeView.setTextSize(appState.fontSizeA);
			holder.timeView.setTextColor(Color.BLACK);

			holder.downloadView.setTag(Integer.valueOf(position));

			if (aItem.iconResource > 0) {
				if (holder.titleView != null) {
					holder.titleView.setVisibility(View.VISIBLE);
				}
				holder.downloadView.setVisibility(View.VISIBLE);
				holder.downloadView.setImageResource(aItem.iconResource);
			} else {
				holder.downloadView.setVisibility(View.GONE);
				if (holder.titleView != null) {
					holder.titleView.setVisibility(View.GONE);
				}
			}

			// Same rule as in getPhoneQuoteDetailAltView: iconResource 0 shows only text2,
			// centred.
			if (aItem.iconResource == 0) {
				holder.timeView.setTextSize(aItem.textSize);
				holder.timeView.setText(aItem.text2);
				holder.timeView.setGravity(Gravity.CENTER);
			} else {
				holder.timeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}

			holder.downloadView.setOnClickListener(new ListViewItemSelectListener(
					this, aItem, position));

			v.setOnClickListener(new ListViewItemLongClickListener(this, aItem,
					position));
		}

		return v;
	}

	/**
	 * Shows an item's name and code, with an optional icon, as one row of a grouped table. The
	 * background shape depends on the row's place in the list.
	 */
	public View getQueryStockAltView(int position, View convertView,
			ViewGroup parent) {
		View v = convertView;
		InfoRowHolder holder;

		if (null == v) {
			v = inflater.inflate(AppUtil2.getLayoutId(inflater.getContext(),
					"tzt_phone_querystock_list_items"), null);
			holder = new InfoRowHolder();
			holder.titleView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col1"));
			holder.timeView = (TextView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col2"));
			holder.downloadView = (ImageView) v.findViewById(AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col3"));
			v.setTag(holder);
		} else {
			holder = (InfoRowHolder) v.getTag();
		}

		if (position >= 0 && position < items.size()) {
			ListItem aItem = items.get(position);

			if (aItem.minHeight > 0) {
				v.setMinimumHeight(aItem.minHeight);
			}

			// Unlike the other query rows, this one reads the item's name and code fields, not
			// text1 and text2.
			holder.titleView.setText(aItem.name);
			holder.titleView.setTextSize(appState.fontSizeA);
			holder.titleView.setTextColor(AppUtil2.textColor);

			holder.timeView.setText(aItem.code);
			holder.timeView.setTextSize(appState.fontSizeA);
			holder.timeView.setTextColor(AppUtil2.textColor);

			holder.downloadView.setTag(Integer.valueOf(position));

			if (aItem.iconResource > 0) {
				holder.downloadView.setVisibility(View.VISIBLE);
				holder.downloadView.setImageResource(aItem.iconResource);
			} else {
				holder.downloadView.setVisibility(View.GONE);
			}

			holder.downloadView.setOnClickListener(new ListViewItemDetailListener(
					this, aItem, position));

			// For these brokers, the name moves into the code cell. For example, code "600000"
			// and name "ABC" show as "600000(ABC)". getText is read after both cells have been
			// filled, so this must stay after the two setText calls. For viewType 10063 the icon
			// also keeps its space while being invisible.
			if (AppManager.brokerConfig.brokerId == 1602
					|| AppManager.brokerConfig.brokerId == 1502
					|| AppManager.brokerConfig.brokerId == 3100
					|| AppManager.brokerConfig.brokerId == 3400
					|| AppManager.brokerConfig.brokerId == 3500) {
				v.setBackgroundResource(AppUtil2.getDrawableId(
						AppManager.activity,
						"tzt_searchstocktablegroupcellheader"));
				holder.titleView.setVisibility(View.GONE);
				holder.timeView.setText(holder.timeView.getText() + "("
						+ holder.titleView.getText() + ")");
				holder.timeView.setTextColor(aItem.color1);

				if(viewType == 10063){
					holder.downloadView.setVisibility(View.INVISIBLE);
				}
			} else if (AppManager.isSimpleMarket()) {
				v.setBackgroundColor(aItem.backgroundColor);
			} else if (items.size() == 1) {
				v.setBackgroundResource(AppUtil2.getDrawableId(
						AppManager.activity,
						"tzt_tablegroupcelloneline"));

			} else if (position == 0) {
				v.setBackgroundResource(AppUtil2.getDrawableId(
						AppManager.activity,
						"tzt_tablegroupcellheader"));

			} else if (position == items.size() - 1) {
				v.setBackgroundResource(AppUtil2.getDrawableId(
						AppManager.activity,
						"tzt_tablegroupcellfooter"));
			} else {
				v.setBackgroundResource(AppUtil2.getDrawableId(
						AppManager.activity,
						"tzt_tablegroupcellcenter"));
			}

			// A new listener is created at each bind with the current item and position.
			v.setOnClickListener(new ListViewItemActionListener(this, aItem,
					position));
		}

		return v;
	}

	/**
	 * Child views of an info-center menu row. getInfoCenterMenuView stores it as the row's tag but
	 * inflates a new row each time, so it is never read back.
	 */
	public class InfoCenterHolder {
		public ImageView icon;
		public TextView name;
		public TextView intro;
		public ImageView select;
	}

	/**
	 * Child views of a menu row. The arrow stays null when the layout has no "tzt_arrow" view, so
	 * any code that uses it must check for null first.
	 */
	public class MenuHolder {
		public ImageView icon;
		public TextView text;
		public TextView text2;
		public LinearLayout layout;
		public ImageView arrow;
	}

}
