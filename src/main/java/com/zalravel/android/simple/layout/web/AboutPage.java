/*
 * Builds an information page entirely in code, as a series of rows added to this layout. Most rows
 * have a label on the left and a right-aligned value; other parts are optional banner images and
 * two action rows, each with a button. The constructor sets the title and picks colours from
 * AppManager.brokerConfig.brokerType. createReq then calls onInit, which clears the layout,
 * recreates every row and attaches only the subset that the same broker type selects. Row text
 * comes from literals, string resources looked up by name, the record object and, for some broker
 * types, a bundled ini asset. Releasing the back key removes the views before the base page's
 * BackPage runs.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

/**
 * Every widget is held in a field so the row-building code and the final broker switch in onInit
 * can share it; each onInit call replaces all of them with new instances.
 */
public class AboutPage extends BasePageLayout {
	private TextView phoneLabel;
	private TextView emailLabel;
	private TextView emailValue;
	private TextView msnLabel;
	private TextView msnValue;
	private TextView qqLabel;
	private TextView qqValue;
	private TextView addressLabel;
	private TextView addressValue;
	private TextView copyrightLabel;
	private TextView copyrightValue;
	private TextView supportLabel;
	private TextView supportValue;
	/**
	 * One LinearLayout per row; each holds the label/value TextView pair declared with the
	 * matching name.
	 */
	private LinearLayout versionRow;
	private LinearLayout nameRow;
	private LinearLayout numberRow;
	private LinearLayout inNumberRow;
	private LinearLayout thanksRow;
	private LinearLayout contactPhoneRow;
	private LinearLayout emailRow;
	private LinearLayout msnRow;
	private LinearLayout qqRow;
	private LinearLayout addressRow;
	private LinearLayout copyrightRow;
	private LinearLayout supportRow;
	
	/**
	 * These two rows hold an icon, a fixed-width label and a button rather than the two-column
	 * label/value layout.
	 */
	private LinearLayout phoneRow;
	private LinearLayout netRow;
	private TextView netLabel;
	private TextView phoneValue;
	private Button phoneButton;// 按钮
	private Button netButton;// 按钮
	private ImageView phoneIcon;
	private ImageView netIcon;
	
	private ImageView aboutUpImage;
	private ImageView aboutDownImage;
	private TextView versionTitle;
	private TextView versionValue;
	private TextView thanksText;
	// 名称
	private TextView nameTitle;
	private TextView nameValue;
	private TextView numberTitle;
	private TextView numberValue;
	private TextView inNumberTitle;
	private TextView inNumberValue;
	// 客服电话
	private TextView serviceLabel;
	/**
	 * Used as a flag, not applied directly: titles are tinted with AppUtil2.highlightColor only
	 * when this differs from Color.WHITE, and the constructor sets it to the highlight colour just
	 * for broker types 2500 and 3300.
	 */
	private int titleColorFlag;
	/**
	 * Colour of every value TextView; both constructor branches set it to AppUtil2.highlightColor.
	 */
	private int valueColor;

	/**
	 * Set in onInit only by the layouts that add phoneRow (1002, 1600, 1602 and default); other
	 * types leave it as it was, which is the empty string on a fresh page.
	 */
	String callNumber = "";

	public AboutPage(Activity activity, View view, int param,
			PageContext pageContext) {
		// setTitle runs before the colour fields are assigned, which does not matter because it
		// only touches the title.
		super(activity, view, pageContext, param, true);
		setTitle();
		// 2500 and 3300 make titleColorFlag non-white so onInit tints the titles; every type gets
		// the same value colour.
		switch (AppManager.brokerConfig.brokerType) {
		case 2500:
		case 3300:
			titleColorFlag = AppUtil2.highlightColor;
			valueColor = AppUtil2.highlightColor;
			break;
		default:
			titleColorFlag = Color.WHITE;
			valueColor = AppUtil2.highlightColor;
			break;
		}
	}

	@Override
	public void createReq(boolean param) {
		// Each request rebuilds the whole page, so rows pick up the current record values, such as
		// fontSizeA and sysVersion, at the time of the call.
		onInit();
		createReqWithoutLink();
	}

	@Override
	public void onInit() {


		// Clearing first keeps repeated onInit calls from stacking a second copy of every row,
		// since all rows below are recreated and added again.
		this.removeAllViews();

		// Every info row follows one pattern: a body-wide LinearLayout with centred gravity, a
		// grouped-table background (header, center or footer by position) and padding of 3, 2, 3
		// and 1 times m_nBorderPadding for left, top, right and bottom. For example, a border
		// padding of 4 px gives 12, 8, 12 and 4.
		thanksRow = new LinearLayout(getContext());
		thanksRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		thanksRow.setGravity(Gravity.CENTER);
		thanksRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellheader"));
		thanksRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		// The label weight of 2 against the value weight of 3 splits any spare row width 2:3 once
		// both have wrapped their text; thanksRow holds only this one view.
		thanksText = new TextView(getContext());
		thanksText
				.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						2));
		thanksText.setTextSize(record.fontSizeA);
		thanksText.setText("感谢您使用示例企业android软件！");

		thanksRow.addView(thanksText);

		// The rows from contactPhoneRow through supportRow are attached only for broker type 1002;
		// for every other type they are built and never added.
		contactPhoneRow = new LinearLayout(getContext());
		contactPhoneRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		contactPhoneRow.setGravity(Gravity.CENTER);
		contactPhoneRow.setBackgroundResource(AppUtil2.getResourceId(
				getContext(), "tzt_tablegroupcellcenter"));

		contactPhoneRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		phoneLabel = new TextView(getContext());
		phoneLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 2));
		phoneLabel.setTextSize(record.fontSizeA);
		phoneLabel.setText("手机号码");

		// Values are right-aligned and coloured with valueColor, while labels keep the default
		// text colour.
		phoneValue = new TextView(getContext());
		phoneValue
				.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, 3));
		phoneValue.setTextSize(record.fontSizeA);
		phoneValue.setTextColor(valueColor);
		phoneValue.setGravity(Gravity.RIGHT);
		phoneValue.setText("13800000000");

		contactPhoneRow.addView(phoneLabel);
		contactPhoneRow.addView(phoneValue);

		emailRow = new LinearLayout(getContext());
		emailRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		emailRow.setGravity(Gravity.CENTER);
		emailRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellcenter"));

		emailRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		emailLabel = new TextView(getContext());
		emailLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 2));
		emailLabel.setTextSize(record.fontSizeA);
		emailLabel.setText("E-mail");

		emailValue = new TextView(getContext());
		emailValue
				.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, 3));
		emailValue.setTextSize(record.fontSizeA);
		emailValue.setTextColor(valueColor);
		emailValue.setGravity(Gravity.RIGHT);
		emailValue.setText("service@company.example");

		emailRow.addView(emailLabel);
		emailRow.addView(emailValue);

		msnRow = new LinearLayout(getContext());
		msnRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		msnRow.setGravity(Gravity.CENTER);
		msnRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellcenter"));

		msnRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		msnLabel = new TextView(getContext());
		msnLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 2));
		msnLabel.setTextSize(record.fontSizeA);
		msnLabel.setText("MSN");

		msnValue = new TextView(getContext());
		msnValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 3));
		msnValue.setTextSize(record.fontSizeA);
		msnValue.setTextColor(valueColor);
		msnValue.setGravity(Gravity.RIGHT);
		msnValue.setText("user@mail.example");

		msnRow.addView(msnLabel);
		msnRow.addView(msnValue);

		qqRow = new LinearLayout(getContext());
		qqRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		qqRow.setGravity(Gravity.CENTER);
		qqRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellcenter"));

		qqRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		qqLabel = new TextView(getContext());
		qqLabel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 2));
		qqLabel.setTextSize(record.fontSizeA);
		qqLabel.setText("QQ");

		qqValue = new TextView(getContext());
		qqValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 3));
		qqValue.setTextSize(record.fontSizeA);
		qqValue.setTextColor(valueColor);
		qqValue.setGravity(Gravity.RIGHT);
		qqValue.setText("10000001");

		qqRow.addView(qqLabel);
		qqRow.addView(qqValue);

		addressRow = new LinearLayout(getContext());
		addressRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		addressRow.setGravity(Gravity.CENTER);
		addressRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellcenter"));

		addressRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		addressLabel = new TextView(getContext());
		addressLabel.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2));
		addressLabel.setTextSize(record.fontSizeA);
		addressLabel.setText("地址");

		addressValue = new TextView(getContext());
		addressValue.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		addressValue.setTextSize(record.fontSizeA);
		addressValue.setTextColor(valueColor);
		addressValue.setGravity(Gravity.RIGHT);
		addressValue.setText("示例市示例区示例路1号 邮编：000000");

		addressRow.addView(addressLabel);
		addressRow.addView(addressValue);

		copyrightRow = new LinearLayout(getContext());
		copyrightRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		copyrightRow.setGravity(Gravity.CENTER);
		copyrightRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellcenter"));

		copyrightRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		copyrightLabel = new TextView(getContext());
		copyrightLabel.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2));
		copyrightLabel.setTextSize(record.fontSizeA);
		copyrightLabel.setText("版权所有");

		copyrightValue = new TextView(getContext());
		copyrightValue.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		copyrightValue.setTextSize(record.fontSizeA);
		copyrightValue.setTextColor(valueColor);
		copyrightValue.setGravity(Gravity.RIGHT);
		copyrightValue.setText("示例企业");

		copyrightRow.addView(copyrightLabel);
		copyrightRow.addView(copyrightValue);

		// supportRow takes the footer background because it is the last row of the 1002 contact
		// group.
		supportRow = new LinearLayout(getContext());
		supportRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		supportRow.setGravity(Gravity.CENTER);
		supportRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellfooter"));

		supportRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		supportLabel = new TextView(getContext());
		supportLabel.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2));
		supportLabel.setTextSize(record.fontSizeA);
		supportLabel.setText("技术支持");

		supportValue = new TextView(getContext());
		supportValue.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		supportValue.setTextSize(record.fontSizeA);
		supportValue.setTextColor(valueColor);
		supportValue.setGravity(Gravity.RIGHT);
		supportValue.setText("示例技术公司 000-00000001");

		supportRow.addView(supportLabel);
		supportRow.addView(supportValue);

		// Both banner images fill the parent width and are attached only for types 1600 and 1602,
		// one above the rows and one below them.
		aboutUpImage = new ImageView(getContext());
		aboutUpImage.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		aboutUpImage.setImageResource(AppUtil2.getResourceId(getContext(),
				"tztinfoaboutup"));

		aboutDownImage = new ImageView(getContext());
		aboutDownImage.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		aboutDownImage.setImageResource(AppUtil2.getResourceId(getContext(),
				"tztinfoaboutdown"));

		// versionRow opens the information group with the header background. Every type except
		// 1002 shows versionRow, nameRow, numberRow and inNumberRow in that order, while 1002
		// shows only numberRow and inNumberRow.
		versionRow = new LinearLayout(getContext());
		versionRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		versionRow.setGravity(Gravity.CENTER);
		versionRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellheader"));
		versionRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		versionTitle = new TextView(getContext());
		versionTitle.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2));
		versionTitle.setTextSize(record.fontSizeA);
		// Titles get the highlight colour only when the constructor chose it for titleColorFlag;
		// otherwise they keep the TextView default colour.
		if (titleColorFlag != Color.WHITE) {
			versionTitle.setTextColor(AppUtil2.highlightColor);
		}
		// The resource id is found by name at runtime through AppUtil2.getStringResId on
		// AppManager.activity and then resolved through this view's getResources().
		versionTitle.setText(getResources().getString(
				AppUtil2.getStringResId(AppManager.activity,
						"tzt_CompanyInfo_UserTitle")));
		versionValue = new TextView(getContext());
		versionValue.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		versionValue.setTextSize(record.fontSizeA);
		versionValue.setTextColor(valueColor);
		versionValue.setGravity(Gravity.RIGHT);
		versionValue.setText(getResources().getString(
				AppUtil2.getStringResId(AppManager.activity,
						"tzt_CompanyInfo_User")));
		versionRow.addView(versionTitle);
		versionRow.addView(versionValue);

		nameRow = new LinearLayout(getContext());
		nameRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		nameRow.setGravity(Gravity.CENTER);
		nameRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellcenter"));
		nameRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);

		nameTitle = new TextView(getContext());
		nameTitle.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 2));
		nameTitle.setTextSize(record.fontSizeA);
		if (titleColorFlag != Color.WHITE) {
			nameTitle.setTextColor(AppUtil2.highlightColor);
		}
		nameTitle.setText(getResources().getString(
				AppUtil2.getStringResId(AppManager.activity,
						"tzt_CompanyInfo_NameTitle")));
		nameValue = new TextView(getContext());
		nameValue.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 3));
		nameValue.setTextSize(record.fontSizeA);
		nameValue.setTextColor(valueColor);
		nameValue.setGravity(Gravity.RIGHT);
		nameValue.setText(getResources().getString(
				AppUtil2.getStringResId(AppManager.activity,
						"tzt_CompanyInfo_Name")));
		nameRow.addView(nameTitle);
		nameRow.addView(nameValue);

		numberRow = new LinearLayout(getContext());
		numberRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		numberRow.setGravity(Gravity.CENTER);
		numberRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellcenter"));
		numberRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);
		numberTitle = new TextView(getContext());
		numberTitle.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2));
		numberTitle.setTextSize(record.fontSizeA);
		if (titleColorFlag != Color.WHITE) {
			numberTitle.setTextColor(AppUtil2.highlightColor);
		}
		numberTitle.setText(getResources().getString(
				AppUtil2.getStringResId(AppManager.activity,
						"tzt_CompanyInfo_NameNumTitle")));
		numberValue = new TextView(getContext());
		numberValue.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		numberValue.setTextSize(record.fontSizeA);
		numberValue.setTextColor(valueColor);
		numberValue.setGravity(Gravity.RIGHT);
		// For these broker types the number comes from the "sysver" entry of the bundled ini
		// asset, with an empty string when the entry is absent. Every other type shows
		// record.sysVersion.
		if (AppManager.brokerConfig.brokerType == 2000
				|| AppManager.brokerConfig.brokerType == 1400
				|| AppManager.brokerConfig.brokerType == 2001
				|| AppManager.brokerConfig.brokerType == 1500
				|| AppManager.brokerConfig.brokerType == 1502
				|| AppManager.brokerConfig.brokerType == 3100) {
			// The asset is read again on every onInit call for these broker types.
			String str = AppManager.readAssetText("tzt_Tztfrom.ini");
			numberValue.setText(record.getStringValue(str, "sysver", ""));
		} else {
			numberValue.setText(record.sysVersion);
		}
		numberRow.addView(numberTitle);
		numberRow.addView(numberValue);

		// inNumberRow closes the information group with the footer background; case 1002 swaps it
		// to the center background because more rows follow it.
		inNumberRow = new LinearLayout(getContext());
		inNumberRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		inNumberRow.setGravity(Gravity.CENTER);
		inNumberRow.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_tablegroupcellfooter"));
		inNumberRow.setPadding(m_nBorderPadding * 3, m_nBorderPadding * 2,
				m_nBorderPadding * 3, m_nBorderPadding);
		inNumberTitle = new TextView(getContext());
		inNumberTitle.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2));
		inNumberTitle.setTextSize(record.fontSizeA);
		inNumberTitle.setGravity(Gravity.TOP);
		if (titleColorFlag != Color.WHITE) {
			inNumberTitle.setTextColor(AppUtil2.highlightColor);
		}
		inNumberTitle.setText(getResources().getString(
				AppUtil2.getStringResId(AppManager.activity,
						"tzt_CompanyInfo_InNameNumTitle")));
		inNumberValue = new TextView(getContext());
		inNumberValue.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		inNumberValue.setTextSize(record.fontSizeA);
		inNumberValue.setTextColor(valueColor);
		inNumberValue.setGravity(Gravity.RIGHT | Gravity.TOP);
		// keep only the bracketed build date
		String Verstr = "[20150806]002";
		// indexOf finds the first ']' and the +1 keeps that bracket in the result, so a string
		// shaped "[X]002" yields "[X]" and the suffix is dropped. With no ']', indexOf returns -1,
		// the end index becomes 0 and the result is empty.
		String strDate = Verstr.substring(0, Verstr.indexOf("]") + 1);
		// The bracketed part is appended directly after record.fromVersion with no separator.
		inNumberValue.setText(record.fromVersion + strDate);
		inNumberRow.addView(inNumberTitle);
		inNumberRow.addView(inNumberValue);

		// The action rows have no grouped background and use a fixed 20 dp top padding, converted
		// by record.dpToPx, to separate them from the table above; their side padding is 2 rather
		// than 3 times m_nBorderPadding.
		phoneRow = new LinearLayout(getContext());
		phoneRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		phoneRow.setGravity(Gravity.CENTER);
		phoneRow.setPadding(m_nBorderPadding * 2, record.dpToPx(20),
				m_nBorderPadding * 2, m_nBorderPadding);

		phoneIcon = new ImageView(getContext());
		phoneIcon.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		phoneIcon.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_infoaboutphone"));

		serviceLabel = new TextView(getContext());
		// The 90 dp label and 150 dp button widths match those in netRow, so the columns of the
		// two action rows line up.
		serviceLabel.setLayoutParams(new LayoutParams(record.dpToPx(90),
				LayoutParams.WRAP_CONTENT));
		serviceLabel.setTextSize(record.fontSizeB);
		serviceLabel.setGravity(Gravity.CENTER);
		if (titleColorFlag != Color.WHITE) {
			serviceLabel.setTextColor(AppUtil2.highlightColor);
		}
		serviceLabel.setText(getResources().getString(
				AppUtil2.getStringResId(AppManager.activity,
						"tzt_CompanyInfo_KeFu")));

		phoneButton = new Button(getContext());
		phoneButton.setLayoutParams(new LayoutParams(record.dpToPx(150),
				LayoutParams.WRAP_CONTENT));
		phoneButton.setTextSize(record.fontSizeB);
		phoneButton.setGravity(Gravity.CENTER);
		// The button text comes from the same tzt_CompanyInfo_Phone resource that later fills
		// callNumber for 1600, 1602 and default, so the shown text and the stored number match;
		// case 1002 overrides both with one literal.
		phoneButton
				.setText(getResources().getString(
						AppUtil2.getStringResId(AppManager.activity,
								"tzt_CompanyInfo_Phone")));
		// Only types 1600 and 1602 give the buttons a custom background; all other types keep the
		// platform Button style.
		if (AppManager.brokerConfig.brokerType == 1600
				|| AppManager.brokerConfig.brokerType == 1602) {
			phoneButton.setBackgroundResource(AppUtil2.getResourceId(
					getContext(), "tztloginbg"));
		}
		phoneButton
				.setOnClickListener(new PageClickListener(this));

		phoneRow.addView(phoneIcon);
		phoneRow.addView(serviceLabel);
		phoneRow.addView(phoneButton);

		netRow = new LinearLayout(getContext());
		netRow.setLayoutParams(new LayoutParams(GetBodyWidth(),
				LayoutParams.WRAP_CONTENT));
		netRow.setGravity(Gravity.CENTER);
		netRow.setPadding(m_nBorderPadding * 2, record.dpToPx(20),
				m_nBorderPadding * 2, m_nBorderPadding);

		netIcon = new ImageView(getContext());
		netIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		netIcon.setBackgroundResource(AppUtil2.getResourceId(getContext(),
				"tzt_infoaboutnet"));

		netLabel = new TextView(getContext());
		netLabel.setLayoutParams(new LayoutParams(record.dpToPx(90),
				LayoutParams.WRAP_CONTENT));
		netLabel.setTextSize(record.fontSizeB);
		netLabel.setGravity(Gravity.CENTER);
		if (titleColorFlag != Color.WHITE) {
			netLabel.setTextColor(AppUtil2.highlightColor);
		}
		netLabel.setText(getResources().getString(
				AppUtil2.getStringResId(AppManager.activity,
						"tzt_CompanyInfo_PhoneNet")));

		netButton = new Button(getContext());
		netButton.setLayoutParams(new LayoutParams(record.dpToPx(150),
				LayoutParams.WRAP_CONTENT));
		netButton.setTextSize(record.fontSizeB);
		netButton.setGravity(Gravity.CENTER);
		if (AppManager.brokerConfig.brokerType == 1600
				|| AppManager.brokerConfig.brokerType == 1602) {
			netButton.setBackgroundResource(AppUtil2.getResourceId(getContext(),
					"tztloginbg"));
		}
		netButton.setText(getResources().getString(
				AppUtil2.getStringResId(AppManager.activity,
						"tzt_CompanyInfo_Href")));
		// netButton uses a different listener class from phoneButton, also constructed with this
		// page instance.
		netButton.setOnClickListener(new CompanyInfoClickListener(this));

		netRow.addView(netIcon);
		netRow.addView(netLabel);
		netRow.addView(netButton);


		// Only this switch decides which of the rows built above are attached and in what order;
		// rows it skips stay referenced by their fields until the next onInit.
		switch (AppManager.brokerConfig.brokerType) {// 根据券商配置，显示单元格
		case 1002:
			this.addView(thanksRow);
			this.addView(numberRow);
			// Setting a background can replace a view's padding with the drawable's own padding,
			// so the same 3, 2, 3, 1 padding is applied again right after the swap.
			inNumberRow.setBackgroundResource(AppUtil2.getResourceId(
					getContext(), "tzt_tablegroupcellcenter"));
			inNumberRow.setPadding(m_nBorderPadding * 3,
					m_nBorderPadding * 2, m_nBorderPadding * 3,
					m_nBorderPadding);
			this.addView(inNumberRow);
			this.addView(contactPhoneRow);
			this.addView(emailRow);
			this.addView(msnRow);
			this.addView(qqRow);
			this.addView(addressRow);
			this.addView(copyrightRow);
			this.addView(supportRow);
			// 1002 replaces the resource-based button text and label with fixed strings and keeps
			// callNumber equal to the button text.
			phoneButton.setText("000-00000000");
			serviceLabel.setText("电话号码");
			callNumber = "000-00000000";
			this.addView(phoneRow);
			break;
		case 1600:
			// 1600 and 1602 build the same sequence: top banner, info group, both action rows,
			// bottom banner.
			this.addView(aboutUpImage);
			this.addView(versionRow);
			this.addView(nameRow);
			this.addView(numberRow);
			this.addView(inNumberRow);
			callNumber = getResources().getString(
					AppUtil2.getStringResId(AppManager.activity,
							"tzt_CompanyInfo_Phone"));
			this.addView(phoneRow);
			this.addView(netRow);
			this.addView(aboutDownImage);
			break;
		case 1602: {
			this.addView(aboutUpImage);
			this.addView(versionRow);
			this.addView(nameRow);
			this.addView(numberRow);
			this.addView(inNumberRow);
			callNumber = getResources().getString(
					AppUtil2.getStringResId(AppManager.activity,
							"tzt_CompanyInfo_Phone"));
			this.addView(phoneRow);
			this.addView(netRow);
			this.addView(aboutDownImage);
			break;
		}
		// 1502, 3800 and 3200 show only the four info rows, so no buttons appear and callNumber is
		// not assigned.
		case 1502:
		case 3800:
			this.addView(versionRow);
			this.addView(nameRow);
			this.addView(numberRow);
			this.addView(inNumberRow);
			break;
		case 3200:
			this.addView(versionRow);
			this.addView(nameRow);
			this.addView(numberRow);
			this.addView(inNumberRow);
			break;
		// Any unlisted broker type gets the info rows plus both action rows.
		default:
			this.addView(versionRow);
			this.addView(nameRow);
			this.addView(numberRow);
			this.addView(inNumberRow);
			callNumber = getResources().getString(
					AppUtil2.getStringResId(AppManager.activity,
							"tzt_CompanyInfo_Phone"));
			this.addView(phoneRow);
			this.addView(netRow);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		// Every key press is consumed with no action; the work is done on key release.
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		// Only the back key triggers navigation, but true is returned for every key, so every
		// release is reported as handled.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			BackPage();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void BackPage() {
		// The children are removed before the base class's BackPage runs, leaving this layout
		// empty; a later createReq or onInit rebuilds them.
		removeAllViews();
		super.BackPage();
	}

	@Override
	public void setTitle() {
		// The title is stored in pageParams first because applyTitle reads it from there and
		// passes empty strings for the other two arguments of the three-argument setTitle
		// overload.
		pageParams.title = "版本信息";
		applyTitle();
	}

	public void applyTitle() {
		setTitle(pageParams.title, "", "");
	}
}
