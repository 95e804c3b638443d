/*
 * Builds and runs a margin-trading entry form for the page types 1989, 4025, 4026, 4027 and 4060,
 * whose own comments name collateral transfer, repaying with held securities, leftover-security
 * transfer and client voting. onInit creates the rows and adds the ones the page type, compactMode
 * and businessCode call for. createReq sends a lookup packet while requestInProgress is false and
 * the submit packet once it is true. setData fills each packet's parameters by request type, and
 * getData parses the replies, chains follow-up lookups and refreshes the views. Dialog results
 * come back through DealDialogAction, where confirmation (id 23) sets requestInProgress and calls
 * createReq again. All of these share the fields stockCode, quantity, price, availableAmount,
 * pageParams.gridData and the m_nSelectIndex* selections.
 */
package com.zalravel.android.simple.layout.trade;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.ConfigViewBuilder;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;

public class EntrustFormView extends MarginOrderPage {
	public EntrustFormView(Activity activity, View view, int i, PageContext context) {
		super(activity, view, i, context);
		setGravity(Gravity.LEFT);
		pageParams.pageType = i;
		// Only 1989, 4026 and 4060 set tradeType here; every other page keeps the value the
		// superclass gave it.
		switch (pageParams.pageType)
		{
		case 1989: //担保品转信用
		case 4026: //担保品划转
			tradeType = 7;
			break;
		case 4060: //客户投票
			tradeType = 9;
			break;
		}
	}

	@Override
	public void onInit() {
		// createReq calls onInit again when stockAccountRow is still null. Clearing first means a
		// rebuild replaces the rows instead of stacking a second copy under the first.
		removeAllViews();

		stockAccountRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), LinearLayout.HORIZONTAL);
		stockAccountRow.setId(stockAccountRow.hashCode());

		stockCodeLabel = newTextView("股东代码", -1,
				record.textSize, record.dpToPx(80), 0);
		// On the transfer page 4026 the account spinner holds the credit account, so its label
		// changes. The spinner and the rest of the row stay the same.
		if (pageParams.pageType == 4026) {
			stockCodeLabel.setText("信用账户");
		}
		stockCodeLabel.setId(stockCodeLabel.hashCode());

		stockAccountSpinner = newSpinner("选择股东账号");
		LayoutParams spnStockAccLp = (LayoutParams) stockAccountSpinner.getLayoutParams();
		spnStockAccLp.width = -1;
		stockAccountSpinner.setLayoutParams(spnStockAccLp);
		stockAccountSpinner.setId(stockAccountSpinner.hashCode());
		stockAccountSpinner.setBackgroundDrawable(AppUtil2.accountSpinnerBg);
		stockAccountSpinner.setMinimumHeight(record.dpToPx(45));

		stockAccountRow.addView(stockCodeLabel);
		stockAccountRow.addView(stockAccountSpinner);

		// The normal-account and transfer-direction rows exist only on pages 1989 and 4026, and
		// the normal-account row only in compactMode 0 or 2. On every other page these fields stay
		// null, so later code must check them or use the same conditions before touching them.
		if(pageParams.pageType == 4026 
				|| pageParams.pageType == 1989){
			if(AppManager.config.compactMode == 0 
					|| AppManager.config.compactMode == 2){
				normalAccountRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), LinearLayout.VERTICAL);
				normalAccountRow.setId(normalAccountRow.hashCode());

				String holdingStockCodeLabelText = "";

				switch (pageParams.pageType) {
				case 1989:
				case 4026:
					holdingStockCodeLabelText = "普通账户";
					break;
				}

				normalAccountLabel = newTextView(holdingStockCodeLabelText, -1, record.textSize,  record.dpToPx(80), 0);
				normalAccountLabel.setId(normalAccountLabel.hashCode());

				normalAccountSpinner = newSpinner("选择" + holdingStockCodeLabelText);
				LayoutParams pnLp = (LayoutParams) normalAccountSpinner.getLayoutParams();
				pnLp.width = LayoutParams.FILL_PARENT;
				normalAccountSpinner.setLayoutParams(pnLp);

				normalAccountSpinner.setId(normalAccountSpinner.hashCode());
				normalAccountSpinner.setBackgroundDrawable(AppUtil2.normalAccountSpinnerBg);
				normalAccountSpinner.setMinimumHeight(record.dpToPx(45));

				normalAccountRow.addView(normalAccountLabel);
				normalAccountRow.addView(normalAccountSpinner);
			}

			transferDirectionRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), LinearLayout.HORIZONTAL);
			transferDirectionRow.setId(transferDirectionRow.hashCode());

			transferDirectionLabel = newTextView("划转方向", -1, record.textSize, record.dpToPx(80), 0);
			transferDirectionLabel.setId(transferDirectionLabel.hashCode());
			transferDirectionLabel.setMinimumHeight(record.dpToPx(45));

			transferDirectionSpinner = newSpinner("选择划转方向");
			transferDirectionSpinner.setBackgroundDrawable(AppUtil2.directionSpinnerBg);
			transferDirectionSpinner.setMinimumHeight(record.dpToPx(45));

			// The two entries are, in order, normal-to-credit and credit-to-normal. Position 0 is
			// selected by default, and transferSpinnerListener receives later changes.
			ArrayList<String> _transferDirectionArray = new ArrayList<String>();
			_transferDirectionArray.add("普通 => 信用");
			_transferDirectionArray.add("信用 => 普通");

			ArrayAdapter<String> _transferDirectionAdapter = new ArrayAdapter<String>(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), _transferDirectionArray);
			_transferDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			transferDirectionSpinner.setAdapter(_transferDirectionAdapter);
			transferDirectionSpinner.setSelection(0);
			transferDirectionSpinner.setOnItemSelectedListener(transferSpinnerListener);

			LayoutParams rpLp = (LayoutParams) transferDirectionSpinner.getLayoutParams();
			rpLp.width = LayoutParams.FILL_PARENT;
			transferDirectionSpinner.setLayoutParams(rpLp);
			transferDirectionSpinner.setId(transferDirectionSpinner.hashCode());

			transferDirectionRow.addView(transferDirectionLabel);
			transferDirectionRow.addView(transferDirectionSpinner);
		}

		stockCodeLayout = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellheader"), LinearLayout.VERTICAL);
		stockCodeLayout.setId(stockCodeLayout.hashCode());

		securityCodeLabel = newTextView("证券代码", -1,
				record.textSize, record.dpToPx(80), 0);
		securityCodeLabel.setId(securityCodeLabel.hashCode());

		// The code field takes half of the width left after the 80dp label. For example, if
		// GetBodyWidth() is 1080 and dpToPx(80) is 240, the field is (1080 - 240) / 2 = 420 px
		// wide.
		stockCodeEdit = newEditText("输入证券代码", (GetBodyWidth() - record.dpToPx(80)) / 2, LayoutParams.WRAP_CONTENT);
		stockCodeEdit.setId(stockCodeEdit.hashCode());
		// The code is limited to six numeric characters. SetTextChanged attaches the watcher that
		// reacts as the user types a code.
		stockCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		stockCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		SetTextChanged(stockCodeEdit);

		stockCodeLayout.addView(securityCodeLabel);
		stockCodeLayout.addView(stockCodeEdit);

		stockNameView = new TextView(getContext());
		stockNameView.setId(stockNameView.hashCode());
		stockNameView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		stockNameView.setTextSize(record.textSize);
		stockNameView.setTextColor(AppUtil2.nameTextColor);
		stockCodeLayout.addView(stockNameView);

		// This applies only in compactMode 0, 1 or 2. The noun used in the picker hint is "证券" for
		// businessCode 1500 and 1501 and "股票" for every other code.
		switch (AppManager.config.compactMode) {
		case 0:
		case 1:
		case 2:
		{
			String type;
			if ((AppManager.config.businessCode != 1500) 
					&& (AppManager.config.businessCode != 1501)) {
				type = "股票";
			} else {
				type = "证券";
			}
			switch (pageParams.pageType) {
			// When config.enabled is set, page 4025 hides the typed-code field and shows a
			// tappable text view. stockClickListener opens a holdings picker from that view.
			case 4025:
				if(AppManager.config.enabled) {
					stockCodeEdit.setVisibility(View.GONE);
					stockCodeView = newTextView("点击选择持仓" + type,LayoutParams.FILL_PARENT, record.textSize, LayoutParams.FILL_PARENT, Gravity.NO_GRAVITY); 
					stockCodeView.setBackgroundDrawable(AppUtil2.pickerBg);
					stockCodeView.setText("点击选择持仓" + type);
					stockCodeView.setTextColor(hintColor);
					stockCodeView.setGravity(Gravity.CENTER_VERTICAL);
					stockCodeView.setOnClickListener(stockClickListener);
					stockCodeLayout.addView(stockCodeView);
				}
				break;
			// Page 4026 has three variants. compactMode 1 adds a compound image to the edit field
			// that calls TradeModeCallback. businessCode 3300 does the same with OrderModeCallback
			// and titleWidth. Any other configuration replaces the edit field with the holdings
			// picker view.
			case 4026:
				if (AppManager.config.compactMode == 1) {
					stockCodeEdit.setCompoundImage(getResources().getDrawable(AppUtil2.getDrawableId(AppManager.activity, "tzt_edittext_dlgbg")),true);
					LayoutParams elp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					stockCodeEdit.setLayoutParams(elp);
					stockCodeEdit.setOnCompoundImageClickListener(new TradeModeCallback(this));
				} else if (AppManager.config.businessCode == 3300) {
					stockCodeEdit.setCompoundImage(getResources().getDrawable(AppUtil2.getDrawableId(AppManager.activity, "tzt_edittext_dlgbg")), true);
					LayoutParams elp = new LayoutParams(titleWidth, LayoutParams.WRAP_CONTENT);
					stockCodeEdit.setLayoutParams(elp);
					stockCodeEdit.setOnCompoundImageClickListener(new OrderModeCallback(this));
				}else {
					stockCodeEdit.setVisibility(View.GONE);
					stockCodeView = newTextView("点击选择持仓" + type,LayoutParams.FILL_PARENT, record.textSize, LayoutParams.FILL_PARENT, 8); 
					stockCodeView.setBackgroundDrawable(AppUtil2.pickerBg);
					stockCodeView.setTextColor(hintColor);
					stockCodeView.setGravity(Gravity.CENTER_VERTICAL);
					stockCodeView.setHint("点击选择持仓" + type);
					stockCodeView.setOnClickListener(stockClickListener);
					stockCodeLayout.addView(stockCodeView);
				}
				break;
			}
			// In compact modes 0 to 2 the separate name line under the code is hidden on every
			// page. stockCodeView is created only by the branches above, so the catch keeps a null
			// view from stopping onInit.
			stockNameView.setVisibility(View.GONE);
			try {
				stockCodeView.setMinimumHeight(record.dpToPx(45));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		break;
		}

		LinearLayout numberLayout = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(),"tzt_tablegroupcellcenter"), LinearLayout.HORIZONTAL);
		// The contract-count row is filled only for businessCode 1600 and 1602. numberLayout is
		// added to the form only on page 4025 for those codes, in the rebuild further down.
		if((AppManager.config.businessCode == 1600) 
				|| (AppManager.config.businessCode == 1602)){
			TextView subcountLabel = newTextView("合约数量", LayoutParams.FILL_PARENT, record.textSize, 
					record.dpToPx(80), Gravity.NO_GRAVITY);
			contractCountValue = new TextView(getContext());
			contractCountValue.setId(contractCountValue.hashCode());
			contractCountValue.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			contractCountValue.setTextSize(record.textSize);
			numberLayout.addView(subcountLabel);
			numberLayout.addView(contractCountValue);
		}

		switch (pageParams.pageType) {
		case 4025:
			switch (AppManager.config.businessCode) {
			case 1200:
			case 2103:
			case 2500:
			case 3300:
			case 3800:
				stockNameView.setVisibility(View.GONE);
				break;
			}
			break;
		}


		pendingAmountRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(),"tzt_tablegroupcellcenter"), LinearLayout.HORIZONTAL);
		pendingAmountRow.setId(pendingAmountRow.hashCode());

		pendingAmountLabel = newTextView("应还数量", -1,record.textSize, record.dpToPx(80), 0);
		pendingAmountLabel.setId(pendingAmountLabel.hashCode());

		pendingAmountValue = newTextView("", LayoutParams.FILL_PARENT,record.textSize, record.dpToPx(170), 0);
		pendingAmountValue.setId(pendingAmountValue.hashCode());

		pendingAmountRow.addView(pendingAmountLabel);
		pendingAmountRow.addView(pendingAmountValue);

		maxAmountRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(),"tzt_tablegroupcellcenter"), LinearLayout.HORIZONTAL);
		maxAmountRow.setId(maxAmountRow.hashCode());

		String text = "最大可还";

		// The max-amount label depends on the page. On 4027 and 4026 it depends on direct mode:
		// available balance or maximum transferable. On 1989 it is maximum convertible. Every
		// other page keeps the default maximum-repayable text.
		if(pageParams.pageType == 4027 || pageParams.pageType == 4026){
			if(AppManager.config.accountInfo.isDirectMode()){
				text = "可用余额";
			}
			else{
				text = "最大可划";
			}
		}
		else if(pageParams.pageType == 4025){
			text = "最大可还";
		}
		else if(pageParams.pageType == 1989){
			text = "最大可转";
		}

		maxAmountLabel = newTextView(text, -1,record.textSize, record.dpToPx(80), 0);
		maxAmountLabel.setId(maxAmountLabel.hashCode());

		maxAmountValue = newTextView("", LayoutParams.FILL_PARENT,record.textSize, record.dpToPx(170), 0);
		maxAmountValue.setId(maxAmountValue.hashCode());

		maxAmountUnitLabel = newTextView("股", LayoutParams.FILL_PARENT,record.textSize, m_nBorderPadding * 3, 0);
		maxAmountUnitLabel.setId(maxAmountUnitLabel.hashCode());

		maxAmountRow.addView(maxAmountLabel);
		maxAmountRow.addView(maxAmountValue);
		maxAmountRow.addView(maxAmountUnitLabel);

		maxAmountUnitLabel.setVisibility(View.GONE);
		if(AppManager.config.enabled)
		{
			quantityRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(),"tzt_tablegroupcellcenter"), 2);
		}
		else
		{
			quantityRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(),"tzt_tablegroupcellcenter"), LinearLayout.HORIZONTAL);
		}
		quantityRow.setId(quantityRow.hashCode());

		// pages not listed below keep the label text chosen above
		if(pageParams.pageType == 4027 || pageParams.pageType == 4026){
			if(AppManager.config.accountInfo.isDirectMode()){
				text = "过户数量";
			}
			else{
				text = "划转数量";
			}
		}
		else if(pageParams.pageType == 4025){
			text = "还券数量";
		}
		else if(pageParams.pageType == 1989){
			text = "转入数量";
		}
		else if(pageParams.pageType == 4060){
			text = "委托数量";
		}

		quantityLabel = newTextView(text, -1,record.textSize, record.dpToPx(80), 0);
		quantityLabel.setId(quantityLabel.hashCode());

		quantityInput = newEditText("输入" + text, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		quantityInput.setId(quantityInput.hashCode());
		quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);

		quantityUnitLabel = newTextView("股", LayoutParams.FILL_PARENT,record.textSize, m_nBorderPadding * 3, 0);
		quantityUnitLabel.setId(quantityUnitLabel.hashCode());

		quantityRow.addView(quantityLabel);
		quantityRow.addView(quantityInput);
		quantityRow.addView(quantityUnitLabel);

		quantityUnitLabel.setVisibility(View.GONE);
		stockNameRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(),"tzt_tablegroupcellcenter"), LinearLayout.VERTICAL);
		stockNameRow.setId(stockNameRow.hashCode());

		stockNameLabel = newTextView("股票名称", -1,record.textSize, record.dpToPx(80), 0);
		stockNameLabel.setId(stockNameLabel.hashCode());

		stockNameValue = newTextView("", LayoutParams.FILL_PARENT,record.textSize, LayoutParams.FILL_PARENT, 0);
		stockNameValue.setId(stockNameValue.hashCode());

		stockNameRow.addView(stockNameLabel);
		stockNameRow.addView(stockNameValue);

		voteAmountRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(),"tzt_tablegroupcellcenter"), LinearLayout.VERTICAL);
		voteAmountRow.setId(voteAmountRow.hashCode());

		voteAmountLabel = newTextView("投票金额", LayoutParams.FILL_PARENT,record.textSize, record.dpToPx(80), 0);
		voteAmountLabel.setId(voteAmountLabel.hashCode());

		voteAmountInput = newEditText("输入投票金额", LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		voteAmountInput.setId(voteAmountInput.hashCode());
		voteAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

		voteAmountRow.addView(voteAmountLabel);
		voteAmountRow.addView(voteAmountInput);

		// The order of the rows depends on the page. Rows built above but not added here stay
		// detached, for example the vote row outside 4060 and the pending-amount row outside 4025
		// in compactMode 2.
		switch (pageParams.pageType) {
		case 1989:
			addView(stockCodeLayout);
			addView(stockAccountRow);
			if ((AppManager.config.compactMode == 0) || (AppManager.config.compactMode == 2))
				addView(normalAccountRow);
			addView(stockNameRow);
			// Page 1989 adds the account row but hides it, so the spinner can still be filled and
			// read without being shown.
			stockAccountRow.setVisibility(View.GONE);
			addView(maxAmountRow);
			addView(quantityRow);
			break;
		case 4025:
			// In compactMode 2, page 4025 adds a repayment-mode selector and a contract-number
			// row. Calling onRepayModeSelected with position 0 sets the starting visibility
			// (picker shown, contract row hidden) before the pending-amount row is added.
			if (AppManager.config.compactMode == 2) {
				initRepayModeView();
				addView(repayModeLayout);
				initLiuShuiView();
				liuShuiLabelView.setText("合约编号");
				addView(liuShuiLayout);
				onRepayModeSelected(null, null, 0, 0L);
				addView(pendingAmountRow);
			}
			addView(stockCodeLayout);
			addView(stockAccountRow);
			addView(maxAmountRow);
			addView(quantityRow);
			break;
		case 4026:
			// On 4026 the direction row comes first for businessCode 3300 and 3800, or in direct
			// mode. Otherwise it comes after the account rows.
			switch (AppManager.config.businessCode) {
			case 3300:
			case 3800:
				addView(transferDirectionRow);
				addView(stockCodeLayout);
				addView(stockAccountRow);
				if((AppManager.config.compactMode == 0) || (AppManager.config.compactMode == 2)){
					addView(normalAccountRow);
				}
				addView(maxAmountRow);
				addView(quantityRow);
				break;
			default:
				if (AppManager.config.accountInfo.isDirectMode()){
					addView(transferDirectionRow);
					addView(stockCodeLayout);
					addView(stockAccountRow);
					if ((AppManager.config.compactMode == 0) || (AppManager.config.compactMode == 2))
						addView(normalAccountRow);
					addView(maxAmountRow);
					addView(quantityRow);
				} else {
					addView(stockCodeLayout);
					addView(stockAccountRow);
					if((AppManager.config.compactMode == 0) || (AppManager.config.compactMode == 2))
						addView(normalAccountRow);
					addView(transferDirectionRow);
					addView(maxAmountRow);
					addView(quantityRow);
				}
				break;
			}
			stockNameView.setVisibility(View.GONE);
			break;
		case 4060:
			addView(stockCodeLayout);
			addView(stockAccountRow);
			addView(stockNameRow);
			addView(voteAmountRow);
			addView(quantityRow);
			quantityUnitLabel.setVisibility(View.GONE);
			break;
		default:
			{
				addView(stockCodeLayout);
				addView(stockAccountRow);
				addView(maxAmountRow);
				addView(quantityRow);
				break;
			}
		}
		// For these business codes on page 4025, typed code entry is forced back on and the picker
		// view is hidden. For 1600 and 1602 the whole form is rebuilt with the contract-count row.
		// That rebuild also leaves out any repayment-mode rows added above.
		switch (AppManager.config.businessCode) {
		case 1600:
		case 1602:
		case 2800:
		case 2801:	
			if (pageParams.pageType == 4025)
			{
				if (stockCodeEdit!=null)
					stockCodeEdit.setVisibility(View.VISIBLE);
				if (stockCodeView!=null)
					stockCodeView.setVisibility(View.GONE);
				if ((AppManager.config.businessCode == 1600)
						||(AppManager.config.businessCode == 1602)) 
				{
					removeAllViews();
					addView(stockCodeLayout);
					addView(stockAccountRow);
					addView(numberLayout);
					addView(maxAmountRow);
					addView(quantityRow);
				}
			}
			break;
		}
		setToolBar();
	}

	@Override
	public void createReq(boolean enabled) {
		// Every path that reaches here, lookup or submit, marks a request as outstanding.
		// SetReqErrorMsg reads this flag.
		m_bHaveSending = true;
		RequestPacket request = null;
		switch (pageParams.pageType) {
		// With requestInProgress set, page 1989 submits 430. Otherwise it starts the 151 code
		// lookup, whose reply later sets lastQueriedStockCode. An empty code goes to
		// createReqWithoutLink instead.
		case 1989:
			if((stockAccountRow == null)){
				onInit();
			}
			if (requestInProgress) {
				if (!AppUtil2.isEmpty(stockCode)) {
					request = new RequestPacket(430, 1, this, 0);
				} else {
					createReqWithoutLink();
					return;
				}
			} else {
				if (!AppUtil2.isEmpty(stockCode)) {
					requestByMode(0);
				} else {
					createReqWithoutLink();
					return;
				}
			}
			break;
		case 4025:
			// The lookup on 4025 sends 429 with the caller's progress flag. In compactMode 2 with
			// repayment mode 0 it also sends 418 keyed by the code, without progress. Both are
			// sent here, so the method returns before the common send at the end.
			if(!requestInProgress){
				if((stockAccountRow == null)){
					onInit();
				}
				if (!AppUtil2.isEmpty(stockCode)) {
					request = new RequestPacket(429, 1, this, 1);
					if(request != null){
						request.showProgress = enabled;
						request.send();
						request = null;
					}

					if(AppManager.config.compactMode == 2 && m_nSelectIndex6 == 0){
						request = new RequestPacket(418, 1, this, 1);
						request.key = stockCode;
					}
					if(request != null){
						request.showProgress = false;
						request.send();
						request = null;
					}
					return;
				} else {
					createReqWithoutLink();
					return;
				}
			}
			// This is reached only when requestInProgress is true, which is the confirmed
			// repayment submit. autoRetry is turned off for this packet.
			request = new RequestPacket(422, 1, this, 1);
			request.autoRetry = false;
			break;
		case 4026:
			if((stockAccountRow == null)){
				onInit();
			}
			if (requestInProgress) {
				if (!AppUtil2.isEmpty(stockCode))
					request = new RequestPacket(430, 1, this, 1);
				else
				{
					createReqWithoutLink();
					return;
				}
			} else {
				// The lookup on 4026 goes through requestByMode(1), which clears the available
				// amount and quantity and sends 429. In compactMode 2 with businessCode 3500 it
				// also sends 7105 to load the account list that refreshHoldingSpinner shows.
				if (!AppUtil2.isEmpty(stockCode)) {
					requestByMode(1);
					if ((AppManager.config.compactMode == 2)
							&& (AppManager.config.businessCode == 3500)) {
						RequestPacket	 requestPacket = new RequestPacket(7105,
								1, this,
								1);
						if (requestPacket != null) {
							requestPacket.showProgress = false;
							requestPacket.send();
							requestPacket = null;
							return;
						}
					}
				} else {
					createReqWithoutLink();
					return;
				}
			}
			break;
		case 4027:
			// Page 4027 looks up with 461, whose reply parseSurplusQuantity handles. After
			// confirmation it submits 460 without auto-retry.
			if(!requestInProgress){
				if((stockAccountRow == null)){
					onInit();
				}
				if (!AppUtil2.isEmpty(stockCode)) {
					request = new RequestPacket(461, 1, this, 1);
				} else {
					createReqWithoutLink();
					return;
				}
			} else {
				request = new RequestPacket(460, 1, this, 1);
				request.autoRetry = false;
			}
			break;
		case 4060:
			if ((stockAccountRow == null)) {
				onInit();
			}
			// On 4060, confirmation submits 440, which setData builds from the code, account,
			// price and quantity. Before that, the lookup uses requestByMode(1), the same as 4026.
			if (requestInProgress) {
				if (!AppUtil2.isEmpty(stockCode)) {
					request = new RequestPacket(440, 1, this, 1);
				} else {
					createReqWithoutLink();
					return;
				}
			} else {
				if (!AppUtil2.isEmpty(stockCode)) {
					requestByMode(1);
				} else {
					createReqWithoutLink();
					return;
				}
			}
			break;
		}
		// This sends the submit packets built in the switch. Lookup paths either sent their own
		// packets already or returned early.
		if(request != null){
			request.showProgress = enabled;
			request.send();
		}
	}

	/**
	 * 发送请求，获取持仓数据
	 */
	public void queryHoldingsRequest() {
		m_bHaveSending = true;
		RequestPacket request = new RequestPacket(403, 1, this, 1);
		if (request != null) {
			request.showProgress = true;
			request.send();
			request = null;
		}
	}

	/**
	 * Sends 408 with progress. Its reply goes to parseStockCodeGrid, which sets spareValue for the
	 * current code.
	 */
	public void queryTransferableRequest() {
		m_bHaveSending = true;
		RequestPacket request = new RequestPacket(408, 1, this, 1);
		if (request != null) {
			request.showProgress = true;
			request.send();
			request = null;
		}
	}

	@Override
	public void setTitle() {
		// PARAM_TITLE takes priority. The built-in titles below are used only when it is empty,
		// and on page 4025 the title also depends on direct mode.
		pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
		if (AppUtil2.isEmpty(pageParams.title)) {
			switch (pageParams.pageType) {
			case 1989: //融资融券，担保品转信用
				pageParams.title = "担保品转信用";
				break;
			case 4025: //融资融券，现券还券
				if (AppManager.config.accountInfo.isDirectMode()) {
					pageParams.title = "直接还券";
				} else {
					pageParams.title = "现券还券";
				}
				break;
			case 4026: //融资融券，担保品划转（普通<->信用）
				pageParams.title = "担保品划转";
				break;
			case 4027: //融资融券，余券划转
				pageParams.title = "余券划转";
				break;
			case 4060: //融资融券，客户投票
				pageParams.title = "客户投票";
				break;
			}
		}
		applyTitle();
	}

	@Override
	public void applyTitle() {
		setTitle(pageParams.title, "", "");
	}

	@Override
	public void setToolBar() {
		String barName = "";
		// Each page reads its own button table from the base context. Pages without a case look up
		// an empty name.
		switch (pageParams.pageType) {
		case 1989:
		case 4026:
			barName = "traderzrqdanbaotranfserbar";
			break;
		case 4025:
			barName = "traderzrqxianquantoquanbar";
			break;
		case 4027:
			barName = "traderzrqyuquantoquanbar";
			break;
		case 4060:
			barName = "traderzrqtouqiaobar";
			break;
		}
		m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(barName, 6));
		ConfigViewBuilder.scrollRows(this);
		setToolBar(null, m_arrButton);
	}

	/**
	 * Requests up to 1000 rows starting at position 1. The fields travel as parameters on rq, and
	 * the method itself returns no bytes. An exception is logged and does not reach the caller.
	 */
	private byte[] buildContractQueryParams(RequestPacket rq) throws Exception {
		try {
			rq.clearParams();
			rq.setParam("StartPos", "1");
			rq.setParam("MaxCount", "1000");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}

		return null;
	}

	//提交的数据包
	@Override
	public byte[] setData(RequestPacket request) throws Exception {
		// Each request type maps to the builder that sets its fields. 117 and 7112 share one
		// builder, as do 403 and 408, and 428, 429 and 461. Any other type is built by the
		// superclass.
		switch (request.requestType) {
		case 117:
			return buildHoldingQueryParams(request);
		case 151:
			return buildSecurityQueryParams(request);
		case 403:
		case 408:
			return buildAccountQueryParams(request);
		case 422:
			return buildVolumeParams(request);
		case 428:
		case 429:
		case 461:
			return buildQuantityQueryParams(request);
		case 430:
			return buildTransferParams(request);
		case 440:
			return buildOrderParams(request);
		case 460:
			return buildRepayRequest(request);
		case 7105:
			return buildContractQueryParams(request);
		case 7112:
			return buildHoldingQueryParams(request);
		default:
			return super.setData(request);
		}
	}

	/**
	 * Builds the vote order (440). The account and its type are columns 0 and 1 of the selected
	 * accountRows row. Price holds the vote amount that submitOrder read. An exception, for
	 * example with accountRows still null, is logged and the method still returns null.
	 */
	private byte[] buildOrderParams(RequestPacket rq) {
		try {
			rq.clearParams();
			rq.setParam("StockCode", stockCode);
			rq.setParam("WTACCOUNT", accountRows[m_nSelectIndex1][0]);
			// 账户类型
			rq.setParam("WTACCOUNTTYPE", accountRows[m_nSelectIndex1][1]);

			// 委托价
			rq.setParam("Price", price);

			//委托数量
			rq.setParam("Volume", quantity);
		} catch (Exception e) {
			Log.e("error", Log.getStackTraceString(e));
		}

		return null;
	}

	/**
	 * Used for both 403 and 408. Unlike the contract query, it starts at position 0 and sends the
	 * current account number.
	 */
	private byte[] buildAccountQueryParams(RequestPacket rq) {
		try {
			rq.clearParams();
			rq.setParam("account", AppManager.appManager.accountNo);
			rq.setParam("StartPos", "0");
			rq.setParam("MaxCount", "1000");
		} catch (Exception e) {
			Log.e("error", Log.getStackTraceString(e));
		}

		return null;
	}

	/**
	 * Labelled breaks out of parsed skip the quote parsing and available-amount step, which only
	 * 428 and 429 reach. Every case except default then falls through to the shared refresh below.
	 * A 429 reply also chains the next lookup: 151 on pages 4026 and 1989, 403 otherwise, except
	 * on 4025 outside compactMode 2. This happens only in compactMode 0 or 2.
	 */
	@Override
	public synchronized void getData(RequestPacket request) throws Exception {
		// "break parsed" skips the quantity handling that only 428 and 429 need
		parsed: {
			switch (request.requestType) {
			case 117:
			case 7112:
				parseStockGridResponse(request);
				break parsed;
			case 151:
				parseTitleAndStock(request);
				// The reply to 151 goes on to the holdings query (403) only when the second
				// selection index is 1.
				if (m_nSelectIndex2 == 1)
					requestByMode(2);
				break parsed;
			case 400:
			case 422:
			case 430:
			case 460:
				handleErrorResult(request);
				break parsed;
			case 403:
				parseCreditHoldings(request);
				break parsed;
			case 408:
				parseStockCodeGrid(request);
				break parsed;
			case 428:
				break;
			case 429:
				if (AppManager.config.compactMode != 0 && AppManager.config.compactMode != 2)
					break;
				if (pageParams.pageType != 4026 && pageParams.pageType != 1989) {
					if (pageParams.pageType == 4025 && AppManager.config.compactMode != 2)
						break;
					requestByMode(2);
					break;
				}
				requestByMode(0);
				break;
			case 440:
				handleErrorResult(request);
				break parsed;
			case 461:
				parseSurplusQuantity(request);
				break parsed;
			case 7105:
				parseHoldingsGrid(request);
				break parsed;
			default:
				super.getData(request);
				return;
			}
			parseQuoteData(request);
			// On 4025, for business codes not in this list, the available amount is the spareIndex
			// column of the chosen holding row. This applies only when gridData has a row and
			// spareIndex is inside its columns. For example, with spareIndex 3 and selected row 2,
			// the value is gridData[2][3].
			if ((pageParams.pageType == 4025)
					&& (AppManager.config.businessCode != 1600)
					&& (AppManager.config.businessCode != 1602)
					&& (AppManager.config.businessCode != 2200)
					&& (AppManager.config.businessCode != 2201)
					&& (AppManager.config.businessCode != 2100)
					&& (AppManager.config.businessCode != 2101)
					&& (AppManager.config.businessCode != 1301)
					&& (AppManager.config.businessCode != 1300)
					&& (AppManager.config.businessCode != 1100)
					&& (AppManager.config.businessCode != 2303)
					&& (!AppManager.isSimpleMarket())
					&& (pageParams.gridData != null)
					&& (pageParams.gridData.length > 0) && (pageParams.gridData[0].length > spareIndex) && (spareIndex >= 0))
			{
				availableAmount = pageParams.gridData[m_nSelectIndex4][spareIndex];
			}
		}
		// For the 1600-family codes the repay limit is recalculated after every handled reply. The
		// views are then refreshed and initData runs; an exception from initData is logged and
		// does not stop repaint.
		if ((AppManager.config.businessCode == 1600)
				|| (AppManager.config.businessCode == 1601)
				|| (AppManager.config.businessCode == 1602))
			updateAmountLimit();
		dealAfterGetData(request);
		try {
			initData();
		} catch (Exception e) {
			Log.e("error", Log.getStackTraceString(e));
		}
		repaint();
	}
	
	/**
	 * The code column comes from StockIndex, or from StockCodeIndex when that key is missing. Rows
	 * are counted by char 13 in the text. Row 0 is dropped, so 3 parsed rows leave 2 in gridData.
	 * If the copy throws, for example on an empty parse, gridData keeps every parsed row.
	 */
	private boolean parseStockGridResponse(RequestPacket request)
			throws Exception {
		stockCodeIndex = request.params.getInt("StockIndex", -1);
		if (stockCodeIndex < 0)
			stockCodeIndex = request.params.getInt("StockCodeIndex", -1);
		if (request.params.getInt("MaxCount") <= 0)
			availableAmount = "";
		else {
			String string1 = request.params.getString("Grid");
			if (string1 != null) {
				stockNameIndex = request.params.getInt("stocknameindex", -1);
				if(stockNameIndex == -1)
					stockNameIndex =  request.params.getInt("StockName", -1);
				kyIndex = request.params.getInt("kyindex", kyIndex);
				String[][] tmpString = RequestPacket.parseGrid(string1, RequestPacket.countChar(string1, 13));
				try {
					pageParams.gridData = new String[tmpString.length - 1][tmpString[0].length];
					System.arraycopy(tmpString, 1, pageParams.gridData, 0,tmpString.length - 1);
				} catch (Exception e) {
					pageParams.gridData = tmpString;
				}
			}
		}
		return true;

	}

	/**
	 * Only on page 4025 and only while dataLoaded is false. With kyValue empty it queries
	 * holdings. With spareValue empty it queries transferable amounts. Otherwise it takes the
	 * smaller of the two, so kyValue "500" and spareValue "300" give "300". businessCode 2500
	 * always uses kyValue, and a number that fails to parse gives "0".
	 */
	public void updateAmountLimit() {
		switch (pageParams.pageType) {
		case 4025:
			if (!dataLoaded) {
				if (AppUtil2.isEmpty(kyValue)) {
					queryHoldingsRequest();
				} else {
					if(AppManager.config.businessCode == 2500){
						spareValue = kyValue;
					}				
					if (AppUtil2.isEmpty(spareValue)) {
						queryTransferableRequest();
					} else {
						try {
							int kyCount = Integer.parseInt(kyValue);
							int maxCount = Integer.parseInt(spareValue);
							if(AppManager.config.businessCode == 2500){
								availableAmount = kyCount + "";
							}else{
								availableAmount = kyCount > maxCount ? (maxCount + "")
										: (kyCount + "");
							}
						} catch (Exception e) {
							availableAmount = "0";
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void doDealAfterGetData(RequestPacket rp) {
		// For 418 with isRzrqRepay set, only the pending amount or contract picker is updated.
		// With isRzrqRepay clear, 418 falls through into the general refresh below.
		switch (rp.requestType) {
		case 418:
			if (isRzrqRepay) {
				// In repay mode 1, a 418 reply without a key is the contract list, so it opens the
				// picker. A keyed reply, sent after a contract was chosen, shows that contract's
				// total.
				if(m_nSelectIndex6 == 0)
					pendingAmountValue.setText(totalSqAmount);
				else{
					if (AppUtil2.isEmpty(rp.key)) {
						if (liuShuiRows != null)
							showLiuShuiPicker("选择流水号", rp.requestType);
					} else {
						if (pendingAmountValue != null)
							pendingAmountValue.setText(totalSqAmount);		
					}
				}
				break;
			}
		default:
			if (accountRows != null) {
				refreshAccountSpinner();
			}

			if ((creditAccountRows != null)
					&& (normalAccountSpinner != null)
					&& (AppManager.config.compactMode == 0 || AppManager.config.compactMode == 2)) {
				refreshHoldingSpinner();
			}

			// Labelled breaks out of pageSwitch leave maxAmountValue unchanged when a picker opens
			// instead.
			pageSwitch:
			switch (pageParams.pageType) {
			case 1989: //担保品转信用
			case 4060: //客户投票
				maxAmountValue.setText(availableAmount);
				stockNameValue.setText(stockName);
				if (voteAmountInput != null)
					voteAmountInput.setText(price);
				break;
			case 4025: //现券还券
				// On 4025, dataLoaded means the reply brought a holdings list the user must choose
				// from. Otherwise the contract count and available amount are written out.
				if(dataLoaded)
				{
					if (pageParams.gridData != null){
						showStockPicker(pageParams.gridData, "请选择负债证券",rp.requestType);
					}
				}
				else
				{
					if (contractCountValue != null)
					{
						contractCountValue.setText(spareValue);
					}

					if (maxAmountValue != null)
						maxAmountValue.setText(availableAmount);
				}
				break;
			case 4026: //担保品划转（普通<->信用）
				// On 4026, 117 and 7112 always open the transfer-in picker. 403 opens the
				// transfer-out picker only while dataLoaded is set. Both clear dataLoaded first,
				// so the next reply does not reopen the picker.
				switch (rp.requestType) {
				case 117:
				case 7112:
					dataLoaded = false;
					if (pageParams.gridData != null){
						showStockPicker(pageParams.gridData, "请选择划入担保品", rp.requestType);
					}
					break pageSwitch;
				case 403:
					if (dataLoaded) {
						dataLoaded = false;
						if (pageParams.gridData != null){
							showStockPicker(pageParams.gridData, "请选择划出担保品", rp.requestType);
						}
						break pageSwitch;
					}
					break;
				}
				maxAmountValue.setText(availableAmount);
				break;
			case 4027: //余券划转
				maxAmountValue.setText(surplusAmount);
				break;
			}
			if (stockCodeEdit != null && AppUtil2.isEmpty(stockCode)) {
				stockCodeEdit.setText(stockCode);
			}

			if (quantityInput != null) {
				quantityInput.setText(quantity);
			}

			if (stockNameView != null)
				stockNameView.setText(stockName);
			
			if (liuShuiView != null && liuShuiRows == null) {
				liuShuiView.setText("");
			}
			break;
		}
	}

	@Override
	protected void showLiuShuiPicker(String title, int requestType) {
		// Rows are checked before use. If there are none, or lshIndex is outside the columns of
		// row 0, the user sees dialog 941, which DealDialogAction ignores. Otherwise column
		// lshIndex of every row becomes the picker list, and the picker returns through code
		// requestType.
		if ((liuShuiRows == null) || (liuShuiRows.length <= 0)
				|| (lshIndex < 0) || (lshIndex >= liuShuiRows[0].length)) {
			startDialog(941, "提示", "查无可用流水号",
					1);
		} else {
			String[] list = new String[liuShuiRows.length];
			for (int i = 0; i < liuShuiRows.length; i++) {
				list[i] = liuShuiRows[i][lshIndex];
			}
			new InfoDialog(AppManager.activity, m_pLayoutBase, requestType,title, list);
			resetDialog();
		}
	}

	/**
	 * The selection goes back to the first account every time, even when accountRows is null. The
	 * spinner shows column 0 of each row, and ContractSpinnerListener handles later picks.
	 */
	public void refreshAccountSpinner() {
		m_nSelectIndex1 = 0;
		if (accountRows != null) {
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < accountRows.length; i++) {
				list.add(accountRows[i][0]);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					AppManager.activity, AppUtil2
					.getLayoutId(getContext(), "tzt_simple_spinner_item"), list);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stockAccountSpinner.setVisibility(View.GONE);
			stockAccountSpinner.setAdapter(adapter);
			stockAccountSpinner.setSelection(0);
			stockAccountSpinner.setVisibility(View.VISIBLE);
			stockAccountSpinner.setOnItemSelectedListener(new ContractSpinnerListener(this));
		}
	}

	/**
	 * The index is reset to 0 before the empty check. With no rows, the spinner keeps its old
	 * adapter. Otherwise it lists column 0 of creditAccountRows with BoardSpinnerListener
	 * attached.
	 */
	public void refreshHoldingSpinner() {
		m_nSelectIndex3 = 0;
		if (creditAccountRows == null || creditAccountRows.length < 1)
			return;
		ArrayList<String> holding = new ArrayList<String>();
		for (int i = 0; i < creditAccountRows.length; i++) {
			holding.add(creditAccountRows[i][0]);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				AppManager.activity,
				AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"),
				holding);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		normalAccountSpinner.setAdapter(adapter);
		normalAccountSpinner.setSelection(0);
		normalAccountSpinner
		.setOnItemSelectedListener(new BoardSpinnerListener(this));

	}

	@Override
	protected byte[] buildRepayRequest(RequestPacket rq) throws Exception {
		try {
			rq.clearParams();
			rq.setParam("account", AppManager.appManager.accountNo);
			rq.setParam("StockCode", stockCode);
			rq.setParam("WTACCOUNT", accountRows[m_nSelectIndex1][0]);
			// 账户类型
			rq.setParam("WTACCOUNTTYPE", accountRows[m_nSelectIndex1][1]);
			rq.setParam("Direction", "");

			// 委托价
			rq.setParam("Price", "");

			//委托数量
			rq.setParam("Volume", quantity);
		} catch (Exception e) {
			Log.e("error", Log.getStackTraceString(e));
		}

		return null;
	}

	/**
	 * The code lookup (151) asks for up to 100 rows from position 1. It passes needCheck as it
	 * stands.
	 */
	protected byte[] buildSecurityQueryParams(RequestPacket rq) throws Exception {
		try {
			rq.clearParams();
			rq.setParam("StartPos", "1");
			rq.setParam("MaxCount", "100");
			rq.setParam("StockCode", stockCode);
			rq.setParam("NeedCheck", needCheck);
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}

		return null;
	}

	/**
	 * Stores the 7105 rows as creditAccountRows. No header row is dropped. A missing grid keeps
	 * the earlier rows.
	 */
	protected boolean parseHoldingsGrid(RequestPacket rp)
			throws Exception {
		String grid = rp.params.getString("Grid");
		if (grid != null) {
			creditAccountRows = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 13));
		}
		return true;
	}

	/**
	 * lastQueriedStockCode is set from this reply even when it has no StockCode, in which case it
	 * copies the current code. submitOrder on 1989 and 4026 compares against it. With
	 * m_nSelectIndex2 at 0, the available amount is column 2 of the first returned row.
	 */
	protected boolean parseTitleAndStock(RequestPacket rp) throws Exception {
		String stockNameTxt = rp.params.getString("Title");
		if (stockNameTxt != null) {
			stockName = stockNameTxt;
		} else {
			stockName = "";
			tempValue = "";
		}

		String txt = rp.params.getString("StockCode");
		if (txt != null) {
			stockCode = txt;
		}
		lastQueriedStockCode = stockCode;

		if (rp.params.getInt("MaxCount") <= 0)
			availableAmount = "";
		else {
			String string = rp.params.getString("Grid");
			if (string != null) {
				String[][] tmpString = RequestPacket.parseGrid(string, RequestPacket.countChar(string, 13));
				creditAccountRows = tmpString;
				if (m_nSelectIndex2 == 0)
					availableAmount = creditAccountRows[0][2];
			}
		}
		return true;
	}

	/**
	 * Builds the repayment volume (422). In compactMode 2 with repay mode 1, the contract number
	 * shown in liuShuiView is added as contactId.
	 */
	protected byte[] buildVolumeParams(RequestPacket rq) throws Exception {
		try {
			rq.clearParams();
			rq.setParam("account", AppManager.appManager.accountNo);
			rq.setParam("StockCode", stockCode);
			rq.setParam("WTACCOUNT", accountRows[m_nSelectIndex1][0]);
			rq.setParam("WTACCOUNTTYPE", accountRows[m_nSelectIndex1][1]);
			rq.setParam("Volume", quantity);
			if(AppManager.config.compactMode == 2 && m_nSelectIndex6 == 1)
			{
				if (liuShuiView != null) {
					if (liuShuiView.getText() != null) {
						rq.setParam("contactId", liuShuiView.getText().toString());
					}
				}
			}

		} catch (Exception e) {
			Log.e("error", Log.getStackTraceString(e));
		}
		return null;
	}

	@Override
	public void onbtnClicked(ButtonEvent event) {
		// Button 1104 validates and asks for confirmation. Button 1108 reruns the lookup with a
		// progress indicator. Everything else goes to the superclass.
		switch (event.code) {
		case 1104:
			submitOrder();
			break;
		case 1108:
			createReq(true);
			break;
		default:
			super.onbtnClicked(event);
		}
	}

	@Override
	public void submitOrder() {
		// On pages 1989 and 4026 the code must equal the one the last 151 reply confirmed. Typing
		// a new code there without a fresh lookup is rejected before any other check.
		stockCode = stockCodeEdit.getText().toString();
		quantity = quantityInput.getText().toString();
		// The check order matters: the stale-lookup test comes first, then empty code, code format
		// and quantity. A bad quantity is also cleared. Each failure shows dialog 941 and sends
		// nothing.
		if((pageParams.pageType == 1989 || pageParams.pageType == 4026)
				&& (AppUtil2.isEmpty(lastQueriedStockCode) || !lastQueriedStockCode.equals(stockCode))){
			startDialog(941, this.record.dialogTitle, "证券代码信息查询错误!", 3);
			return;
		}
		if (AppUtil2.isEmpty(stockCode)) {
			startDialog(941, this.record.dialogTitle, "请输入证券代码!", 3);
		} else if (!AppUtil2.isValidCode(stockCode)) {
			startDialog(941, this.record.dialogTitle, "证券代码有误!", 3);
		} else if (!AppUtil2.isValidCount(quantity, true)) {
			quantity = "";
			startDialog(941, this.record.dialogTitle, "数量错误，请重新输入!", 3);
		} else {
			this.record.hideKeyboard();
			String str =  "";
			// The confirmation shows the selected trading account. On 1989 and 4060 it shows the
			// second-index credit row instead, when there is one.
			if (accountRows != null &&accountRows.length > 0) {
				str = accountRows[m_nSelectIndex1][0];
			}
			if((pageParams.pageType == 1989
					||pageParams.pageType == 4060)
					&& creditAccountRows != null && creditAccountRows.length >0){
				str = creditAccountRows[m_nSelectIndex2][0];
			}
			if (pageParams.pageType == 4060 && voteAmountInput != null){
				price = voteAmountInput.getText().toString();
				if(!AppUtil2.isValidNumber(price, true))
				{
					startDialog(941, this.record.dialogTitle, "价格错误，请重新输入!", 3);
					return;
				}
			}
			String tipMsg = pageParams.title + "\r\n股东账号：" + str + "\r\n"
					+ "证券代码：" + stockCode + "\r\n" + "证券名称：" + stockName
					+ "\r\n" + "委托数量：" + quantity + "\r\n是否同意发出该笔委托?";
			// Confirmation uses the page type as the dialog code. DealDialogAction turns a confirm
			// (id 23) into the submit request. Vote pages add the price to the message.
			switch (pageParams.pageType) {
			case 1989:
			case 4025:
			case 4026:
			case 4027:
				startDialog(pageParams.pageType, "", tipMsg,
						0);
				break;
			case 4060:
				tipMsg = pageParams.title + "\r\n委托账号：" + str + "\r\n"
						+ "证券代码：" + stockCode + "\r\n" + "证券名称：" + stockName
						+ "\r\n" +"投票价格：" + price + "\r\n"
						+ "委托数量：" + quantity + "\r\n是否同意发出该笔委托?";
				startDialog(pageParams.pageType, "", tipMsg,0);
				break;

			}

		}
	}

	@Override
	protected void setStockValue(int selectIndex) {
		// Clears the values tied to the previous holding, then fills the code, and the "(code)
		// name" picker text when that view exists, from the chosen row. For example, "(123456)
		// name".
		tempValue = "";
		availableAmount = "";
		extraText = "";
		if(pageParams.gridData != null && pageParams.gridData.length > selectIndex &&  pageParams.gridData[0].length > stockCodeIndex){
			if(stockCodeEdit != null)
				stockCodeEdit.setText(pageParams.gridData[selectIndex][stockCodeIndex]);
			if(stockCodeView !=  null){
				stockCodeView.setText("("+pageParams.gridData[selectIndex][stockCodeIndex]+") "+ pageParams.gridData[selectIndex][stockNameIndex]);
				stockCodeView.setTextColor(selectHintColor);
			}
		}
		if(pageParams.gridData != null && pageParams.gridData.length > selectIndex &&  pageParams.gridData[0].length > stockNameIndex){
			stockName = pageParams.gridData[selectIndex][stockNameIndex];
		}


		this.repaint();
	}

	@Override
	public void DealDialogAction(int code, int id, String txt) {
		// Any dialog result clears dataLoaded. Results with code 941 are plain notices and are
		// otherwise ignored.
		dataLoaded = false;
		if (code == 941)
			return;
		switch (code) {
		case 117:
		case 403:
		case 7112:
			m_nSelectIndex4 = id;
			setStockValue(m_nSelectIndex4);
			// In compactMode 2 the available amount comes from the kyIndex column of the chosen
			// row. doDealAfterGetData then runs with a new empty packet to push it into the views,
			// with no server round trip.
			if (AppManager.config.compactMode == 2) {
				availableAmount = pageParams.gridData[m_nSelectIndex4][kyIndex];
				RequestPacket request = new RequestPacket();
				doDealAfterGetData(request);
			}
			return;
		case 408:
			m_nSelectIndex4 = id;
			setStockValue(m_nSelectIndex4);
			return;
		case 418:
			if(isRzrqRepay)
			{
				if(m_nSelectIndex6 == 0)
				{
					m_nSelectIndex4 = id;
					if (liuShuiRows != null
							&& liuShuiRows.length > m_nSelectIndex4
							&& liuShuiRows[0].length > liuShuiCodeIndex)
						stockCodeEdit.setText(liuShuiRows[m_nSelectIndex4][liuShuiCodeIndex]);
				}
				else
				{
					// In contract mode the chosen row fills the code, the contract number and the
					// pending amount from column hkKyIndex. A keyed 418 is then sent, without
					// progress, whose reply shows that contract's total.
					m_nSelectIndex4 = id;
					if (liuShuiRows != null
							&& liuShuiRows.length > m_nSelectIndex4
							&& liuShuiRows[0].length > liuShuiCodeIndex)
						stockCodeEdit.setText(liuShuiRows[m_nSelectIndex4][liuShuiCodeIndex]);


					liuShuiView.setText(liuShuiRows[m_nSelectIndex4][lshIndex]);
					if (liuShuiRows != null
							&& liuShuiRows.length > 0
							&& liuShuiRows[m_nSelectIndex4].length > hkKyIndex)
						pendingAmountValue.setText(liuShuiRows[m_nSelectIndex4][hkKyIndex]);

					RequestPacket request = new  RequestPacket(418, 1, this, 1);
					request.key = liuShuiRows[m_nSelectIndex4][lshIndex];
					if(request != null){
						request.showProgress = false;
						request.send();
						request = null;
					}
				}
			}
			break;
		case 936:
			m_nSelectIndex1 = id;
			setCurAccount(m_nSelectIndex1);
			return;
		}
		// id 23 is the confirm from the dialog submitOrder opened. Setting requestInProgress
		// before createReq(false) makes it build the submit packet instead of a lookup.
		if(id ==  23)
		{
			switch (code) {
			case 1989:
			case 4025:
			case 4026:
			case 4027:
			case 4060:
				requestInProgress = true;
				createReq(false);
				break;

			}
		}
		else if(id == 4){
			switch (code) {
			}	
		}
	}

	/**
	 * Does nothing while the code is empty. Mode 0 sends the 151 lookup. Mode 1 clears the amount
	 * and quantity field, then sends 429. Mode 2 clears the amount, then sends 403. All three run
	 * without progress, and any other mode only marks a request as outstanding.
	 */
	public void requestByMode(int queryMode) {
		if(AppUtil2.isEmpty(stockCode)){
			return;
		}
		m_bHaveSending = true;
		RequestPacket request = null;
		switch (queryMode) {
		case 0:
			request = new RequestPacket(151,
					1, this, 0);
			break;
		case 1:
			availableAmount = "";
			if (quantityInput != null)
				quantityInput.setText("");
			request = new RequestPacket(429,
					1, this, 1);
			break;
		case 2:
			availableAmount = "";
			request = new RequestPacket(403,
					1, this, 1);
			break;
		}
		if (request != null) {
			request.showProgress = false;
			request.send();
			request = null;
		}
	}

	//清除数据事件
	@Override
	public void ClearCodeInfo() {
		// Clears the lookup results but keeps stockCode and gridData. creditAccountRows becomes an
		// empty array rather than null, so refreshHoldingSpinner runs and returns early. The
		// spinner index is still reset to 0.
		tempValue = "";
		quantity = "";
		price = "";
		availableAmount = "";
		resetState();

		creditAccountRows = new String[0][0];
		if ((AppManager.config.businessCode == 1600)
				|| (AppManager.config.businessCode == 1602))
			spareValue = "";

		if (accountRows != null)
			refreshAccountSpinner();

		if (creditAccountRows != null)
			refreshHoldingSpinner();

		if (contractCountValue != null) {
			contractCountValue.setText(spareValue);
		}

		maxAmountValue.setText(availableAmount);
		if(quantityInput != null)
			quantityInput.setText(quantity);
	}

	@Override
	public boolean ClearTradeData(int notificationType, int springType, int requestType) {
		// Runs only when the superclass reports that data was cleared. It also drops stockCode and
		// gridData, posts RefreshRunnable to the UI thread, and replays the refresh with a blank
		// packet, ignoring any exception from it.
		boolean isClear = super.ClearTradeData(notificationType, springType, requestType);
		if (isClear) {
			stockCode = ""; 
			tempValue = "";
			quantity = "";
			price = "";
			pageParams.gridData = null;
			resetState();

			creditAccountRows = new String[0][0];
			if ((AppManager.config.businessCode == 1600)
					|| (AppManager.config.businessCode == 1602))
				spareValue = "";
			AppManager.activity.runOnUiThread(new RefreshRunnable(this));
			try {
				dealAfterGetData(new RequestPacket(0, 0, null));
			} catch (Exception ex) {
			}
		}
		return isClear;
	}

	@Override
	public void SetReqErrorMsg(String errorMessage, int currNum, RequestPacket req) {
		// A negative error code clears the trade data and shows dialog 938. Any other non-empty
		// message goes through showErrorMessage, and an empty message shows nothing.
		if (m_bHaveSending) {
			sendData(false, true, 100);
		}
		if (!AppUtil2.isEmpty(errorMessage)) {
			if (req.errorCode < 0)
			{
				ClearTradeData(2, req.errorCode, req.requestType);
				startDialog(938, "", errorMessage,3);
			}
			else
				showErrorMessage(errorMessage, currNum);
		}
	}


	@Override
	public void onStart() {
		// On 4026 in compactMode 0 or 2, popup 4058 opens with this page set as the return page.
		// This happens when no default account is busy, or when the cached account differs from
		// the current futures account. Otherwise the code field is prefilled from PARAM_STOCKCODE.
		if ((pageParams.pageType == 4026)
				&& ((AppManager.config.compactMode == 0) || (AppManager.config.compactMode == 2))
				&& ((!AppManager.defaultBusy)
						|| ((AppManager.defaultBusy) && (AppManager.cacheManager != null) && 
										(!AppManager.cacheManager.accountNo.equals(AppManager.currentFuturesAccount.accountNo))))) {
			TradeViewHost tvh = (TradeViewHost) record.getHost(m_pView);
			tvh.setReturnPage(pageParams.pageType);
			record.showPopup(4058, null, null, record.getHost(m_pView));
		} else {
			String str = AppUtil2.getParam("PARAM_STOCKCODE", true);
			stockCodeEdit.setText(str);
		}
	}

	@Override
	public boolean parseStockCodeGrid(RequestPacket rp) throws Exception {
		// Each index is read from its first key and falls back to a second key when the first
		// gives -1. lshIndex and sqAmountIndex default to the values under FZLSHIndex and
		// TotalSQJE. An exception leaves the indexes read up to that point.
		try {
			stockNameIndex = rp.params.getInt("stockname", -1);
			stockCodeIndex = rp.params.getInt("stockcodeindex", -1);
			spareIndex = rp.params.getInt("debitamountindex", -1);
			if (stockNameIndex  == -1)
				stockNameIndex = rp.params.getInt("stocknameindex", -1);
			if(spareIndex == -1)
				spareIndex = rp.params.getInt("stocknumindex", -1);
			if (stockCodeIndex == -1)
				stockCodeIndex = rp.params.getInt("stockindex", -1);
			lshIndex = rp.params.getInt("lshindex", rp.params.getInt("FZLSHIndex"));
			sqAmountIndex = rp.params.getInt("SQAmountIndex", rp.params.getInt("TotalSQJE"));
		} catch (Exception e) {

		}
		boolean isData = parseGridResult(rp);
		int i = 0;
		// Rows are scanned only when there are at least two rows and spareIndex is inside row 0.
		// The last row whose code matches stockCode wins. With no match, spareValue keeps its
		// earlier value and becomes "0" only if that is empty.
		if (pageParams.gridData != null && pageParams.gridData.length > 1 && spareIndex > -1 && spareIndex < pageParams.gridData[0].length)
		{
			for(i = 0; i < pageParams.gridData.length; i++)
			{
				if(pageParams.gridData[i][stockCodeIndex].equals(stockCode))
				{
					spareValue = pageParams.gridData[i][spareIndex];
				}
			}
		}
		if(AppUtil2.isEmpty(spareValue))
			spareValue = "0";
		return isData;
	}

	/**
	 * gridData is cleared first, so a negative MaxCount leaves it null. Rows here are counted by
	 * char 10, and row 0 is dropped as in parseStockGridResponse. The result is kept only when
	 * isDwRectError returns true.
	 */
	public boolean parseGridResult(RequestPacket rp) throws Exception {
		pageParams.gridData = null;

		int MaxCount = rp.params.getInt("MaxCount");
		if (MaxCount < 0) {
			return true;
		}

		pageParams.totalCount = MaxCount;
		String grid = rp.params.getString("Grid");
		if (grid != null) {
			String[][] tmpString = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 10));

			if ((tmpString != null)
					&& (isDwRectError(tmpString, false))) {
				try {
					pageParams.gridData = new String[tmpString.length - 1][tmpString[0].length];
					System.arraycopy(tmpString, 1, pageParams.gridData, 0,
							tmpString.length - 1);
				} catch (Exception e) {
					pageParams.gridData = tmpString;
				}
			}
		}
		return true;
	}

	@Override
	public void onData(String[][] data, int selectedIndex, int type) {
		// clone copies only the outer array, so the row arrays stay shared with the caller. The
		// type argument is stored as spareIndex.
		pageParams.gridData = null;
		pageParams.gridData = data.clone();
		m_nSelectIndex4 = selectedIndex;
		spareIndex = type;
	}

	//自定义输入监控
	@Override
	public void SetTextChanged(tztEditText inputView) {
		// Called from onInit for the code field, so each rebuild attaches a new CodeInputWatcher
		// to the new field.
		inputView.addTextChangedListener(new CodeInputWatcher(this, inputView));
	}

	@Override
	public void onRepayModeSelected(AdapterView<?> parent, View view, int position,long id) {
		
		// Position 1 is contract mode, where the contract row and the typed code with its name are
		// shown. Any other position shows the holdings picker. Entering mode 1 drops contract rows
		// from an earlier lookup. An exception in the pending-amount update is ignored.
		m_nSelectIndex6 = position;
		liuShuiLayout.setVisibility(m_nSelectIndex6 == 1? View.VISIBLE : View.GONE);
		if (m_nSelectIndex6 == 1) {
			liuShuiRows = null;
			stockCodeEdit.setVisibility(View.VISIBLE);
			stockNameView.setVisibility(View.VISIBLE);
			stockCodeView.setVisibility(View.GONE);
		}else{
			stockCodeEdit.setVisibility(View.GONE);
			stockNameView.setVisibility(View.GONE);
			stockCodeView.setVisibility(View.VISIBLE);
		}
		try {
			if(m_nSelectIndex6 == 1 && liuShuiRows != null)
				DealDialogAction(418, 0, "");
			else
				pendingAmountValue.setText(totalSqAmount);
		} catch (Exception e) {
		}
	}
	
	/**
	 * These views are created in onInit and stay null until it runs. That is why createReq checks
	 * stockAccountRow before sending.
	 */
	protected LinearLayout stockAccountRow;
	protected TextView stockCodeLabel;
	protected Spinner stockAccountSpinner;

	/**
	 * These are built only on pages 1989 and 4026 in compactMode 0 or 2. Otherwise they stay null,
	 * and doDealAfterGetData tests normalAccountSpinner before using them.
	 */
	protected LinearLayout normalAccountRow;
	protected TextView normalAccountLabel;
	protected Spinner normalAccountSpinner;

	/**
	 * These are built only on pages 1989 and 4026, and added to the layout only on 4026.
	 */
	protected LinearLayout transferDirectionRow;
	protected TextView transferDirectionLabel;
	protected Spinner transferDirectionSpinner;

	protected TextView securityCodeLabel;

	protected LinearLayout maxAmountRow;
	protected TextView maxAmountLabel;
	protected TextView maxAmountValue;
	protected TextView maxAmountUnitLabel;

	/**
	 * This row is added only on page 4025 in compactMode 2. It shows the pending repayment amount
	 * for the chosen contract.
	 */
	protected LinearLayout pendingAmountRow;
	protected TextView pendingAmountLabel;
	protected TextView pendingAmountValue;

	protected LinearLayout quantityRow;
	protected TextView quantityLabel;
	protected EditText quantityInput;
	protected TextView quantityUnitLabel;

	/**
	 * The name and vote-amount rows are added only on 1989 and 4060, and the vote row only on
	 * 4060.
	 */
	protected LinearLayout stockNameRow;
	public TextView stockNameLabel;
	public TextView stockNameValue;

	public LinearLayout voteAmountRow;
	public TextView voteAmountLabel;
	public EditText voteAmountInput;

	/**
	 * This exists only for businessCode 1600 and 1602. It shows spareValue.
	 */
	protected TextView contractCountValue;
	
	/**
	 * This is created while the instance fields initialize, after the superclass constructor
	 * returns and before the constructor body. onInit attaches it to the transfer-direction
	 * spinner.
	 */
	protected AdapterView.OnItemSelectedListener transferSpinnerListener = new TradeModeSelectListener(this);
}
