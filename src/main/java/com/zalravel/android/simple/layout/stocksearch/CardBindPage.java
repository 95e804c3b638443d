/*
 * Builds a card-binding form from a server-supplied parameter string and submits it as a request.
 * The constructor reads a multi-line parameter string, and createReq takes the line at
 * AppManager.selectedIndex, splits it into fields and builds form rows from field 3 onward through
 * buildForm. submit validates the edit boxes and copies their text into the cardNo, password,
 * mobile and mobileConfirm fields before sending a packet. setData reads those fields to fill the
 * request, with different parameter names for page 1212. getData keeps the returned Grid text,
 * which doDealAfterGetData shows in a dialog.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.tztSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CardBindPage extends BasePageLayout
{
	/**
	 * Guards createReq; while false, each call rebuilds the fields and the form and sends a
	 * request.
	 */
	private boolean requested;
	/**
	 * The selected parameter line split into fields: index 0 becomes the HsString parameter, and
	 * row definitions start at index 3.
	 */
	private String[] fields;
	private String paramContent;
	private Vector<LinearLayout> rowLayouts;
	private tztSpinner selectSpinner;
	private tztEditText cardNoEdit;
	private tztEditText passwordEdit;
	private tztEditText mobileEdit;
	private tztEditText mobileConfirmEdit;
	/**
	 * Grid text from the last response.
	 */
	private String gridData;
	
	private String cardNo;
	private String password;
	private String mobile;
	private String mobileConfirm;
	
	public CardBindPage(Activity context, View child, int id, PageContext pageinfo) {
		super(context, child, pageinfo, id, false);
		pageParams.pageId = id;
		this.paramContent = AppUtil2.getParam("PARAM_STOCKDETAIL_CONTENT", false);
		setTitle();
		setToolBar();
	}

	public void createReq(boolean isFromSubMenu) {
		if (!requested)
		{
			m_bSelected = false;
			m_bSelected2 = false;

			mobileConfirm = "";
			password = "";
			cardNo = "";
			// The mobile box is prefilled from this value when buildForm creates it.
			mobile = AppManager.clientIp;
			
			String[] fields = null;
			
			int nLength = RequestPacket.countChar(paramContent,13);
			int nIndex = 0;
			
			// walk the CRLF-separated lines and split the selected one into fields
			for(int index = 0 ; index < nLength ; index ++)
			{
				int lineEnd = paramContent.indexOf("\r\n",nIndex);
				String content = paramContent.substring(nIndex,lineEnd);
				// Skips the two-character line separator, so a line ending at offset 10 puts the
				// next line's start at 12.
				nIndex = lineEnd + 2;
							
				// Only the line whose position matches the selection is kept; for example, with
				// three lines and selectedIndex 1, the second line is split.
				if(index == AppManager.selectedIndex)
				{
					fields = RequestPacket.splitByChar(content,10);
				}
			}
			
			if(null != fields)
			{
				// Counts the non-null entries, then copies that many from the front; buildForm
				// also stops at the first null, so only a leading run of non-null fields is used.
				int nFieldLength = 0;
				for(int index = 0 ; index < fields.length ; index ++)
				{
					if(fields[index] != null)
					{
						nFieldLength ++;
					}
				}
				
				this.fields = new String[nFieldLength];
				for(int index = 0 ; index < nFieldLength ; index ++)
				{
					this.fields[index] = fields[index];
				}				
				
				// Needs at least one field; an empty result would fail here.
				pageParams.hsString = this.fields[0];
			}

			// Builds the form before the request is sent.
			onInit();

			createReqWithoutLink();
		}
	}

	@Override
	public void doDealAfterGetData(RequestPacket stockData) {
		// Shows the stored Grid text set in getData.
		startDialog(941, this.record.dialogTitle, gridData, 3);
	}

	public void onbtnClicked(ButtonEvent be) {
		switch (be.buttonId) {
		case 1105:
			BackPage();
			break;
		case 1104:
			submit();
			break;
		default:
			super.onbtnClicked(be);
			break;
		}
	}

	/**
	 * Every request repeats the same fixed paging parameters; only the form values and their key
	 * names depend on the page id.
	 */
	public byte[] setData(RequestPacket packet) throws Exception {
		byte[] data = null;
		int id = packet.requestId;
		try {
			packet.clearParams();
			packet.setParam("StartPos", "1");
			packet.setParam("MaxCount", "1");
			packet.setParam("Volume", "9");
			packet.setParam("StockCode", "");
			packet.setParam("DeviceType", "0");
			
			if(1212 == pageParams.pageId)
			{
				packet.setParam("HsString", pageParams.hsString);
				// Sends the spinner index as text; fillSpinner resets it to 0 each time the form
				// is built.
				packet.setParam("product", m_nSelectIndex1 + "");
				// Reads the values that submit copied from the edit boxes; before any submit they
				// hold the defaults set in createReq.
				packet.setParam("cardNumber", cardNo.trim());
				packet.setParam("cardPwd", password.trim());
				packet.setParam("mobile_tel", mobile.trim());
				packet.setParam("mobile_tel1", mobileConfirm.trim());
			}
			else
			{
				packet.setParam("HsString", pageParams.hsString);
				packet.setParam("card_no", cardNo.trim());
				packet.setParam("pin", password.trim());
				packet.setParam("mobile_tel", mobile.trim());
				packet.setParam("mobile_tel1", mobileConfirm.trim());
			}
		} catch (Exception e) {
			TztLog.error("error",TztLog.stackTraceOf(e));
		}
		return data;
	}

	public synchronized void getData(RequestPacket response) throws Exception {
		
		// Stored before dealAfterGetData runs, so doDealAfterGetData has the text to display.
		this.gridData = response.result.getString("Grid");
		
		dealAfterGetData(response);
		
		// A failing initData is logged, and the page still repaints.
		try
		{
			initData();		
		}
		catch(Exception e)
		{
			TztLog.info("", "initData Error");
			TztLog.error("error",TztLog.stackTraceOf(e));
		}		

		repaint();
	}
	
	/**
	 * Checks run in order: card number, password, mobile, confirmation, then equality. The first
	 * failure focuses its box and shows a message, and nothing is sent.
	 */
	public void submit()
	{
		if(null != cardNoEdit && AppUtil2.isEmpty(cardNoEdit.getText().toString()) == false)
		{
			if(null != passwordEdit && AppUtil2.isEmpty(passwordEdit.getText().toString()) == false)
			{
				// The mobile number must be exactly 11 characters, and so must the confirmation
				// below.
				if(null != mobileEdit && AppUtil2.isEmpty(mobileEdit.getText().toString()) == false && mobileEdit.getText().toString().length() == 11)
				{
					if(null != mobileConfirmEdit && AppUtil2.isEmpty(mobileConfirmEdit.getText().toString()) == false && mobileConfirmEdit.getText().toString().length() == 11)
					{
						if(!mobileEdit.getText().toString().equals(mobileConfirmEdit.getText().toString()))
						{
							mobileConfirmEdit.setFocusable(true);
							startDialog(941, this.record.dialogTitle, "两次输入的手机号码不一致，请重新输入。",3);
						}
						else
						{
							// These fields are assigned before send because setData reads them,
							// not the edit boxes.
							cardNo = cardNoEdit.getText().toString();
							password = passwordEdit.getText().toString();
							mobile = mobileEdit.getText().toString();
							mobileConfirm = mobileConfirmEdit.getText().toString();
							
							RequestPacket packet = new RequestPacket(80, 0, this);
							packet.showProgress = false;
							if (packet != null) {
								packet.cancelable = false;
								packet.send();
							}
						}
					}
					else
					{
						if(null != mobileConfirmEdit) mobileConfirmEdit.setFocusable(true);
						startDialog(941, this.record.dialogTitle, "确认手机号码不能为空或输入有误。",3);
					}
				}
				else
				{
					if(null != mobileEdit) mobileEdit.setFocusable(true);
					startDialog(941, this.record.dialogTitle, "手机号码不能为空或输入有误。",3);					
				}
			}
			else
			{
				if(null != passwordEdit) passwordEdit.setFocusable(true);
				startDialog(941, this.record.dialogTitle, "密码不能为空。",3);
			}
		}
		else
		{
			if(null != cardNoEdit) cardNoEdit.setFocusable(true);
			startDialog(941, this.record.dialogTitle, "卡号不能为空。",3);
		}
	}	

	public void onInit() {
		removeAllViews();
		// Only pages 1212 and 1213 get a form; any other id leaves the page empty after
		// removeAllViews.
		switch (this.pageParams.pageId) {

			case 1212:
			case 1213:
			{
				buildForm();
			}
				break;
			default:
				break;
		}
	}
	
	public void buildForm()
	{
		rowLayouts = new Vector<LinearLayout>();
		
		// Row definitions begin at field 3; nIndex - 3 is the zero-based row number.
		int nIndex = 3;
		
		int nSpinnerCount = 0;
		int nEditCount = 0;
		
		// Stops at the array end or at the first null field.
		while (nIndex < this.fields.length && this.fields[nIndex] != null) {
			String type = getAttr(this.fields[nIndex], "type");
			String content = getAttr(this.fields[nIndex], "title");
			String name = getAttr(this.fields[nIndex], "name");
			
			// name is normalised but not used later in this loop.
			name = AppUtil2.isEmpty(name)  ? "" : name;
			
			LinearLayout rowLayout = newLinearLayout(getRowLayoutId(nIndex - 3),
					getRowOrientation(nIndex - 3));
			rowLayouts.addElement(rowLayout);
			
			// A type outside string, text, password and select still adds an empty row to
			// rowLayouts but not to the view.
			if (type.compareTo("string") == 0) {
				TextView tv = newTextView(content, -1, record.textColor, -1, 0);
				tv.setSingleLine(false);
				rowLayout.addView(tv);
				addView(rowLayout);
			} else if (type.compareTo("text") == 0) {
				rowLayout.setOrientation(LinearLayout.VERTICAL);
				
				TextView tv = newTextView(content, -1, record.textColor, -1, 0);
				rowLayout.addView(tv);
				
				// The combined count of earlier text and password rows decides which box this text
				// row becomes: 0 card number, 1 password, 2 mobile, 3 confirmation. A fifth input
				// row gets no box.
				if(nEditCount + nSpinnerCount == 0)
				{
					cardNoEdit = newEditText(content, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
					cardNoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					rowLayout.addView(cardNoEdit);
				}
				else if(nEditCount + nSpinnerCount == 1)
				{
					passwordEdit = newEditText(content, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
					passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					rowLayout.addView(passwordEdit);
				}				
				else if(nEditCount + nSpinnerCount == 2)
				{
					mobileEdit = newEditText(content, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
					mobileEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					mobileEdit.setText(this.mobile);
					rowLayout.addView(mobileEdit);
				}	
				else if(nEditCount + nSpinnerCount == 3)
				{
					mobileConfirmEdit = newEditText(content, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
					mobileConfirmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					rowLayout.addView(mobileConfirmEdit);
				}			
				
				addView(rowLayout);
				
				nEditCount ++;
			}
			else if (type.compareTo("password") == 0) {
				rowLayout.setOrientation(LinearLayout.VERTICAL);
				
				TextView tv = newTextView(content, -1, record.textColor, -1, 0);
				rowLayout.addView(tv);
				
				// A password row always replaces passwordEdit. Because it adds to nSpinnerCount, a
				// later text row moves to the next slot; for example, text, password, text makes
				// the second text row the mobile box.
				passwordEdit = newEditText(content, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
				passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				rowLayout.addView(passwordEdit);
				
				addView(rowLayout);
				
				nSpinnerCount ++;
			}
			else if (type.compareTo("select") == 0) {
				rowLayout.setOrientation(LinearLayout.VERTICAL);
				
				TextView tv = newTextView(content, -1, record.textColor, -1, 0);
				rowLayout.addView(tv);
				
				selectSpinner = newSpinner(content);
				// Passes the row number; fillSpinner adds 3 back to reach the same field.
				fillSpinner(nIndex - 3);
				selectSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));				
				rowLayout.addView(selectSpinner);
				
				addView(rowLayout);
			}
			nIndex ++;
		}
		
		setToolBar();
	}
		
	private void fillSpinner(int index)
	{
		m_nSelectIndex1 = 0;

		List<String> spinner = new ArrayList<String>();

		// Options come from the comma-separated option attribute; a trailing comma is ensured, so
		// "A,B" becomes "A,B,".
		String content = getAttr(fields[index + 3], "option");
		
		if(!content.endsWith(","))
		{
			content = content + ",";
		}
		
		String[] items = AppUtil2.split(content, ',');
		
		for(int i = 0 ; i < items.length ; i ++)
		{
			spinner.add(items[i]);
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"),
				spinner);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectSpinner.setAdapter(adapter);
		selectSpinner.setSelection(0);		
	}
	
	private int getRowLayoutId(int row) {
		int id;

		// The first row uses the header background, and every later row the center background.
		if (row == 0)
			id = AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellheader");
		else
			id = AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter");
		
		return id;
	}

	private int getRowOrientation(int row) {
		int orientation;
		// Only row 0 is horizontal; text, password and select rows set vertical again themselves.
		if (row == 0)
			orientation = LinearLayout.HORIZONTAL;
		else if (row == this.fields.length - 3 - 1)
			orientation = LinearLayout.VERTICAL;
		else
			orientation = LinearLayout.VERTICAL;
		return orientation;
	}
	
	/**
	 * Returns the text between key=" and the next quote. For example, title="Card" with key title
	 * gives Card. A missing key or closing quote gives "".
	 */
	private String getAttr(String content, String key) {
		String value = "";
		String keyf = key + "=\"";
		int ki = content.indexOf(keyf);
		if (ki >= 0) {
			int v = ki + keyf.length();
			int end = content.indexOf("\"", v);
			if (end >= 0)
				value = content.substring(v, end);
		}
		return value;
	}
	
	public void setTitle() {
		// The title is processed only when the broker config shows titles. Example: "1.Bind■Card"
		// becomes "Bind■Card" here, then "Card" in stripTitlePrefix.
		if (AppManager.brokerConfig.showTitle) {
			if(AppUtil2.isEmpty(pageParams.title))
			{
				pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
			}
			
			// Keeps only the text after the first dot.
			if (pageParams.title.indexOf(".") >= 0) {
				pageParams.title = pageParams.title.substring(pageParams.title.indexOf(".") + 1, pageParams.title
						.length());
			}
			stripTitlePrefix();
		}
	}
	
	public void stripTitlePrefix()
	{
		// Keeps only the text after the first ■, then applies the title.
		int index = pageParams.title.indexOf("■");
		if (index >= 0)
		{
			pageParams.title =  pageParams.title.substring(index + 1, pageParams.title.length());
		}
		setTitle(pageParams.title, "","");
	}	
	
	public void setToolBar() {
		// The button table comes from the "commonyes" value; onbtnClicked maps 1104 to submit and
		// 1105 to going back.
		m_arrButton = AppUtil2.parseTable(AppManager.baseContext()
				.getValue("commonyes", 3));
		setToolBar(null, m_arrButton);
	}
}
