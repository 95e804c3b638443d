/*
 * Shows up to three sections of server addresses (quote, trade, info), and builds each one only
 * when its broker-config flag is on. A section lists its record's "&"-separated serverAddrs and
 * customAddrs as rows, each tagged with a prefix letter (H, J or Z) plus the address, and ends
 * with an input row. Add buttons reach addAddress through AddressAddClickListener, and delete
 * buttons reach canDelete and removeAddress through AddressRowClickListener. Both paths write
 * changes through record.saveAddressConfig and then reload it. The constructor runs onInit, which
 * creates the fields and layouts those handlers use.
 */
package com.zalravel.android.simple.layout.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.tztEditText;

import java.util.ArrayList;

public class ServerAddressPage extends BasePageLayout {
	/**
	 * Section ids used as tags on the add buttons and inputs; AddressAddClickListener matches
	 * button tags against them by reference.
	 */
	static final Integer QUOTE_TYPE = 1;
	static final Integer TRADE_TYPE = 2;
	static final Integer INFO_TYPE = 3;

	/**
	 * Set by createInputRow, and null for a section whose flag is off; addAddress identifies the
	 * section by comparing its argument to these references.
	 */
	tztEditText quoteInput, tradeInput, infoInput;
	private TextView hintView;
	private LinearLayout quoteListLayout, tradeListLayout, infoListLayout;
	private Button confirmButton;
	/**
	 * Per-section addresses as loaded by initData. They are read only when onInit builds the rows,
	 * so adding or deleting an address does not change them.
	 */
	private ArrayList<String> quoteAddrs = new ArrayList<String>(), tradeAddrs = new ArrayList<String>(),
			infoAddrs = new ArrayList<String>();

	/**
	 * One instance serves every add button; the button's tag gives the section.
	 */
	private View.OnClickListener addListener = new AddressAddClickListener(this);

	/**
	 * One instance serves every delete button; each button's tag is its own row.
	 */
	private View.OnClickListener deleteListener = new AddressRowClickListener(this);

	/**
	 * Builds the page at once through onInit, so the fields and layouts exist as soon as
	 * construction returns.
	 */
	public ServerAddressPage(Activity context, View pview, int pageType, PageContext pageContext) {
		super(context, pview, pageContext, pageType, false);
		this.setBackgroundColor(Color.parseColor("#F0F0F0"));
		this.pageParams.pageType = pageType;
		this.pageParams.title = "增删服务器地址";
		setTitle(this.pageParams.title, "", "");
		onInit();
	}

	@Override
	public void onInit() {
		initData();

		// Each enabled section adds its header, then its list, then its input row, in that order;
		// a disabled section leaves its list layout and input field null.
		if (AppManager.brokerConfig.isSupported()) {
			this.addView(this.createHeaderView(QUOTE_TYPE.intValue()));

			this.quoteListLayout = new LinearLayout(this.getContext());
			this.quoteListLayout.setOrientation(LinearLayout.VERTICAL);
			this.quoteListLayout.setBackgroundColor(Color.WHITE);
			for (int i = 0; i < this.quoteAddrs.size(); i++) {
				this.addAddressRow("H", this.quoteAddrs.get(i).toString(), -1);
			}
			this.addView(this.quoteListLayout);

			this.addView(this.createInputRow(QUOTE_TYPE.intValue()));
		}

		if (AppManager.brokerConfig.hasCompactFlag()) {
			this.addView(this.createHeaderView(TRADE_TYPE.intValue()));

			this.tradeListLayout = new LinearLayout(this.getContext());
			this.tradeListLayout.setOrientation(LinearLayout.VERTICAL);
			this.tradeListLayout.setBackgroundColor(Color.WHITE);
			for (int i = 0; i < this.tradeAddrs.size(); i++) {
				this.addAddressRow("J", this.tradeAddrs.get(i).toString(), -1);
			}
			this.addView(this.tradeListLayout);

			this.addView(this.createInputRow(TRADE_TYPE.intValue()));
		}

		if (AppManager.brokerConfig.hasPanelFlag()) {
			this.addView(this.createHeaderView(INFO_TYPE.intValue()));

			this.infoListLayout = new LinearLayout(this.getContext());
			this.infoListLayout.setOrientation(LinearLayout.VERTICAL);
			this.infoListLayout.setBackgroundColor(Color.WHITE);
			for (int i = 0; i < this.infoAddrs.size(); i++) {
				this.addAddressRow("Z", this.infoAddrs.get(i).toString(), -1);
			}
			this.addView(this.infoListLayout);

			this.addView(this.createInputRow(INFO_TYPE.intValue()));
		}
	}

	@Override
	public void initData() {
		this.loadQuoteAddrs();
		this.loadTradeAddrs();
		this.loadInfoAddrs();
	}

	/**
	 * Refills quoteAddrs from serverAddrs followed by customAddrs, keeps the first copy of each
	 * address and skips pieces that AppUtil2.isEmpty accepts. Example: server "a:1&b:2" and custom
	 * "b:2&c:3&" join as "a:1&b:2&b:2&c:3&", which lists as a:1, b:2, c:3.
	 */
	public void loadQuoteAddrs() {
		if (AppManager.brokerConfig.isSupported()) {
			String result = "";
			if (this.quoteAddrs.size() > 0) {
				this.quoteAddrs.clear();
			}

			if (AppManager.brokerConfig.isSupported()) {
				result += record.hqAddresses.serverAddrs;
				// Without this separator, the last server address and the first custom address
				// would merge into a single piece.
				if (!result.endsWith("&")) {
					result += "&";
				}
				result += record.hqAddresses.customAddrs;
			}

			String[] atts = AppUtil2.split(result, "&");
			if (atts != null && atts.length > 0) {
				for (int i = 0; i < atts.length; i++) {
					String addr = atts[i];

					if (!AppUtil2.isEmpty(addr) && !this.quoteAddrs.contains(addr)) {
						this.quoteAddrs.add(addr);
					}
				}
			}
		}
	}

	/**
	 * Same as loadQuoteAddrs, using jyAddresses and tradeAddrs.
	 */
	public void loadTradeAddrs() {
		if (AppManager.brokerConfig.hasCompactFlag()) {
			String result = "";
			if (this.tradeAddrs.size() > 0) {
				this.tradeAddrs.clear();
			}

			if (AppManager.brokerConfig.hasCompactFlag()) {
				result += record.jyAddresses.serverAddrs;
				if (!result.endsWith("&")) {
					result += "&";
				}
				result += record.jyAddresses.customAddrs;
			}

			String[] atts = AppUtil2.split(result, "&");
			if (atts != null && atts.length > 0) {
				for (int i = 0; i < atts.length; i++) {
					String addr = atts[i];

					if (!AppUtil2.isEmpty(addr) && !this.tradeAddrs.contains(addr)) {
						this.tradeAddrs.add(addr);
					}
				}
			}
		}
	}

	/**
	 * Same as loadQuoteAddrs, using zxAddresses and infoAddrs.
	 */
	public void loadInfoAddrs() {
		if (AppManager.brokerConfig.hasPanelFlag()) {
			String result = "";
			if (this.infoAddrs.size() > 0) {
				this.infoAddrs.clear();
			}

			if (AppManager.brokerConfig.hasPanelFlag()) {
				result += record.zxAddresses.serverAddrs;
				if (!result.endsWith("&")) {
					result += "&";
				}
				result += record.zxAddresses.customAddrs;
			}

			String[] atts = AppUtil2.split(result, "&");
			if (atts != null && atts.length > 0) {
				for (int i = 0; i < atts.length; i++) {
					String addr = atts[i];

					if (!AppUtil2.isEmpty(addr) && !this.infoAddrs.contains(addr)) {
						this.infoAddrs.add(addr);
					}
				}
			}
		}
	}

	/**
	 * Builds a row holding a delete button and a label, and puts it in the section layout named by
	 * pre (H, J or Z). An index of 0 or more inserts the row at that position, a negative index
	 * appends it, and any other pre leaves the row unattached.
	 */
	private void addAddressRow(String pre, String addr, int index) {
		LinearLayout row = new LinearLayout(this.getContext());

		row.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
		row.setOrientation(LinearLayout.HORIZONTAL);
		// the tag is the section prefix followed by the address
		row.setTag(pre + addr);

		ImageButton del = new ImageButton(this.getContext());
		int size = 30;
		LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(this.record.dpToPx(size),
				this.record.dpToPx(size));
		hp.setMargins(this.record.dpToPx(15), this.record.dpToPx(5), 0, 0);
		del.setLayoutParams(hp);
		// AddressRowClickListener follows this tag to the row, and removeAddress removes that same
		// row from its section layout.
		del.setTag(row);
		del.setOnClickListener(this.deleteListener);
		del.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), "tzt_padquerydelstock"));

		TextView text = new TextView(this.getContext());
		// Zero width with weight 1 lets the label take all the width the button leaves.
		hp = new LinearLayout.LayoutParams(0, this.record.dpToPx(40));
		hp.weight = 1;
		text.setLayoutParams(hp);
		text.setPadding(this.record.dpToPx(15), 0, 0, 0);
		text.setText("服务器:  " + addr);
		text.setTextSize(15);
		text.getPaint().setFakeBoldText(true);
		text.setTextColor(0xFF000000);
		text.setGravity(Gravity.CENTER_VERTICAL);

		row.addView(del);
		row.addView(text);

		if (pre.equals("H")) {
			if (index >= 0)
				this.quoteListLayout.addView(row, index);
			else
				this.quoteListLayout.addView(row);
		} else if (pre.equals("J")) {
			if (index >= 0)
				this.tradeListLayout.addView(row, index);
			else
				this.tradeListLayout.addView(row);
		} else if (pre.equals("Z")) {
			if (index >= 0)
				this.infoListLayout.addView(row, index);
			else
				this.infoListLayout.addView(row);
		}
	}

	/**
	 * Returns a header holding one label that names the section; a type other than the three ids
	 * leaves the label without text.
	 */
	private LinearLayout createHeaderView(int type) {
		LinearLayout sectionLayout = new LinearLayout(this.getContext());
		sectionLayout
				.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
		sectionLayout.setOrientation(LinearLayout.HORIZONTAL);

		TextView hintView = new TextView(this.getContext());
		LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				this.record.dpToPx(30));
		hp.setMargins(this.record.dpToPx(15), this.record.dpToPx(8), 0, 0);
		hintView.setLayoutParams(hp);
		if (type == QUOTE_TYPE.intValue())
			hintView.setText("行情地址");
		else if (type == TRADE_TYPE.intValue())
			hintView.setText("交易地址");
		else if (type == INFO_TYPE.intValue())
			hintView.setText("资讯地址");
		sectionLayout.addView(hintView);

		return sectionLayout;
	}

	@SuppressLint("NewApi")
	private LinearLayout createInputRow(int type) {
		LinearLayout row = new LinearLayout(this.getContext());
		row.setLayoutParams(new LinearLayout.LayoutParams(this.GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(Color.WHITE); // 背景颜色

		ImageButton add = new ImageButton(this.getContext());
		int size = 30;
		LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(this.record.dpToPx(size),
				this.record.dpToPx(size));
		hp.setMargins(this.record.dpToPx(15), this.record.dpToPx(5), 0, 0);
		add.setLayoutParams(hp);
		add.setTag(type);
		add.setOnClickListener(this.addListener);
		add.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), "tzt_padqueryaddstock"));

		tztEditText text = this.newEditText("添加地址(格式: ip:端口)", LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		hp = new LinearLayout.LayoutParams(0, this.record.dpToPx(40));
		hp.weight = 1;
		text.setLayoutParams(hp);
		text.setPadding(this.record.dpToPx(15), 0, 0, 0);
		text.setInputType(EditorInfo.TYPE_CLASS_TEXT);
		text.setTag(type);
		text.setBackgroundDrawable(null);
		text.setTextColor(0xFF000000);
		text.setGravity(Gravity.CENTER_VERTICAL);

		if (type == QUOTE_TYPE.intValue()) {
			this.quoteInput = text;
		} else if (type == TRADE_TYPE.intValue()) {
			this.tradeInput = text;
		} else if (type == INFO_TYPE.intValue()) {
			this.infoInput = text;
		}

		row.addView(add);
		row.addView(text);

		return row;
	}

	// each entry equal to the address is removed together with the separator that follows it
	void removeAddress(String delAddr, int delType, View del, String type) {
		// A type of one character or less does nothing, not even a save. Mode 0 strips the address
		// from the backup, server and custom lists of every enabled section, whichever section the
		// row is in, then takes the row out of its own layout. Mode 1 changes no list but still
		// saves and reloads.
		if (type.length() > 1) {
			if (delType == 0) {
				if (AppManager.brokerConfig.isSupported()) {
					int backupIndex = record.hqAddresses.backupAddrs.indexOf(delAddr);
					int serverIndex = record.hqAddresses.serverAddrs.indexOf(delAddr);
					int customIndex = record.hqAddresses.customAddrs.indexOf(delAddr);
					if (backupIndex >= 0) {
						record.hqAddresses.backupAddrs = dropAddress(record.hqAddresses.backupAddrs, delAddr);
					}
					if (serverIndex >= 0) {
						record.hqAddresses.serverAddrs = dropAddress(record.hqAddresses.serverAddrs, delAddr);
					}
					if (customIndex >= 0) {
						record.hqAddresses.customAddrs = dropAddress(record.hqAddresses.customAddrs, delAddr);
					}
				}
				if (AppManager.brokerConfig.hasPanelFlag()) {
					int backupIndex = record.zxAddresses.backupAddrs.indexOf(delAddr);
					int serverIndex = record.zxAddresses.serverAddrs.indexOf(delAddr);
					int customIndex = record.zxAddresses.customAddrs.indexOf(delAddr);
					if (backupIndex >= 0) {
						record.zxAddresses.backupAddrs = dropAddress(record.zxAddresses.backupAddrs, delAddr);
					}
					if (serverIndex >= 0) {
						record.zxAddresses.serverAddrs = dropAddress(record.zxAddresses.serverAddrs, delAddr);
					}
					if (customIndex >= 0) {
						record.zxAddresses.customAddrs = dropAddress(record.zxAddresses.customAddrs, delAddr);
					}
				}
				if (AppManager.brokerConfig.hasCompactFlag()) {
					int backupIndex = record.jyAddresses.backupAddrs.indexOf(delAddr);
					int serverIndex = record.jyAddresses.serverAddrs.indexOf(delAddr);
					int customIndex = record.jyAddresses.customAddrs.indexOf(delAddr);
					if (backupIndex >= 0) {
						record.jyAddresses.backupAddrs = dropAddress(record.jyAddresses.backupAddrs, delAddr);
					}
					if (serverIndex >= 0) {
						record.jyAddresses.serverAddrs = dropAddress(record.jyAddresses.serverAddrs, delAddr);
					}
					if (customIndex >= 0) {
						record.jyAddresses.customAddrs = dropAddress(record.jyAddresses.customAddrs, delAddr);
					}
				}

				if (type.startsWith("H")) {
					// Here del is the row itself, as AddressRowClickListener passes it.
					this.quoteListLayout.removeView(del);
				} else if (type.startsWith("J")) {
					this.tradeListLayout.removeView(del);
				} else if (type.startsWith("Z")) {
					this.infoListLayout.removeView(del);
				}
			}

			record.saveAddressConfig();
			// The links take the new lists (custom addresses included) at once.
			record.loadAddressConfig();
		}
	}

	/** The "&"-separated list without the entries equal to addr; the others stay whole. */
	private static String dropAddress(String list, String addr) {
		// Framing the list with "&" at both ends lets the first and last entries match as
		// "&addr&". The loop is needed because adjacent copies share one separator, and a single
		// replace skips the second. For example, "a:1&a:1" becomes "&a:1&a:1&", then "&a:1&", then
		// "&", so the result is empty.
		String all = "&" + list + (list.endsWith("&") ? "" : "&");
		while (all.contains("&" + addr + "&")) {
			all = all.replace("&" + addr + "&", "&");
		}
		return all.substring(1);
	}

	/**
	 * Returns false for an empty address. In mode 0 it also shows a notice and returns false when
	 * the address equals the current endpoint of the quote, trade or info link of any enabled
	 * section, whichever section the row is in. Mode 1 allows any non-empty address.
	 */
	boolean canDelete(String addr, int type) {
		if (addr.length() > 0) {
			if (type == 0) {
				if (AppManager.brokerConfig.isSupported()) {
					if (record.hqAddresses != null) {
						String rj = AppUtil2.hqLink.getEndpoint();
						if (rj.compareTo(addr) == 0) {
							startDialog(941, "提示信息", "服务器" + addr + "正在使用,不允许删除!", 3);
							return false;
						}
					}
				}
				if (AppManager.brokerConfig.hasCompactFlag()) {
					if (record.jyAddresses != null) {
						String rj = AppUtil2.jyLink.getEndpoint();
						if (rj.compareTo(addr) == 0) {
							startDialog(941, "提示信息", "服务器" + addr + "正在使用,不允许删除!", 3);
							return false;
						}
					}
				}
				if (AppManager.brokerConfig.hasPanelFlag()) {
					if (record.zxAddresses != null) {
						String rj = AppUtil2.zxLink.getEndpoint();
						if (rj.compareTo(addr) == 0) {
							startDialog(941, "提示信息", "服务器" + addr + "正在使用,不允许删除!", 3);
							return false;
						}
					}
				}
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Checks the host:port form and duplicates, then adds a row, appends the address with a
	 * trailing "&" to the matching customAddrs, clears the field and saves. When checkAddressValid
	 * refuses, nothing is stored, but the config is still reloaded and the page repainted; only a
	 * format error returns early.
	 */
	public void addAddress(tztEditText text, String addr) {
		if (addr != null) {
			addr = addr.trim();
		}
		if (addr.indexOf(":") <= 0 || addr.indexOf(":") == addr.length() - 1) {
			startDialog(941, "提示信息", "格式为“地址:端口”", 3);
			return;
		}

		// The section is chosen by reference to the stored fields, not by the field's tag.
		if (text == this.quoteInput) {
			if (this.checkAddressValid(addr, 0)) {
				this.quoteInput.setText("");
				this.addAddressRow("H", addr, -1);

				if (AppManager.brokerConfig.isSupported()) {
					if (record.hqAddresses != null) {
						record.hqAddresses.customAddrs += addr + "&";
					}
				}

				record.saveAddressConfig();
			}
		} else {
			if (text == this.tradeInput) {
				if (this.checkAddressValid(addr, 0)) {
					this.tradeInput.setText("");
					this.addAddressRow("J", addr, -1);

					if (AppManager.brokerConfig.hasCompactFlag()) {
						if (record.jyAddresses != null) {
							record.jyAddresses.customAddrs += addr + "&";
						}
					}

					record.saveAddressConfig();
				}
			} else {
				if (text == this.infoInput) {
					if (this.checkAddressValid(addr, 0)) {
						this.infoInput.setText("");
						this.addAddressRow("Z", addr, -1);

						if (AppManager.brokerConfig.hasPanelFlag()) {
							if (record.zxAddresses != null) {
								record.zxAddresses.customAddrs += addr + "&";
							}
						}

						record.saveAddressConfig();
					}
				}
			}
		}
		record.loadAddressConfig();

		this.repaint();
	}

	/**
	 * In mode 0, refuses with a notice any address already present as a whole entry in the
	 * serverAddrs of an enabled section; customAddrs are not searched. Other modes skip this
	 * check, and an empty address is always refused.
	 */
	private boolean checkAddressValid(String addr, int type) {
		if (addr.length() > 0) {
			if (type == 0) {
				if (AppManager.brokerConfig.isSupported()) {
					if (this.containsAddress(record.hqAddresses.serverAddrs, addr)) {
						startDialog(941, "提示信息", "服务器" + addr + "已经存在!", 3);
						return false;
					}
				}
				if (AppManager.brokerConfig.hasCompactFlag()) {
					if (this.containsAddress(record.jyAddresses.serverAddrs, addr)) {
						startDialog(941, "提示信息", "服务器" + addr + "已经存在!", 3);
						return false;
					}
				}
				if (AppManager.brokerConfig.hasPanelFlag()) {
					if (this.containsAddress(record.zxAddresses.serverAddrs, addr)) {
						startDialog(941, "提示信息", "服务器" + addr + "已经存在!", 3);
						return false;
					}
				}
			}
		} else {
			startDialog(941, "提示信息", "不能为空!", 3);
			return false;
		}
		return true;
	}

	public boolean containsAddress(String atts, String addr) {
		if (!AppUtil2.isEmpty(atts)) {
			if (atts.length() >= addr.length()) {
				if (!atts.endsWith("&")) {
					atts += "&";
				}

				String[] tmps = AppUtil2.split(atts, "&");
				for (String string : tmps) {
					if (string.equals(addr)) {
						return true;
					}
				}
			}
		}

		return false;
	}
}
