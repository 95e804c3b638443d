/*
 * Handles a tap on one menu button of a table bar page. It stores the tapped button on the page
 * and finds its row in m_arrButton. It may clear the previous selection. Then it either saves the
 * trade parameters and hands the action to the grid as its request string, or passes the action to
 * the inner page as a button event.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;

class MenuButtonListener implements View.OnClickListener {
    final TableBarPage page;
    private final Button button;

    MenuButtonListener(TableBarPage page, Button button) {
        this.page = page;
        this.button = button;
    }

    @Override
	public void onClick(View v) {
        page.tempButton = button;

        // 判断是第几个按钮
        int btn_index = page.findButtonIndex(button);

        // The first button (index 0) never clears the previous selection here.
        if (!page.record.keepsSelection(page.pageParams.pageId) && btn_index != 0) {
            page.selectedButton.setSelected(false);
        }

        String action = page.m_arrButton[btn_index][1]; // 菜单点击事件
        // An empty action string makes the tap do nothing beyond the selection change above.
        if (action.length() > 0) {
            if(AppManager.brokerConfig.brokerId == 2800 && page.pageParams.pageId == 1516){
                page.page.onbtnClicked(new ButtonEvent("", action, new PageContext(0,0,0,0),0));
                return;
            }
            // 判断是否是交易
            if (page.record.isTradeCode(page.pageParams.pageId)) {
                
                AppUtil2.setParam("PARAM_TITLE", page.m_arrButton[btn_index][0]);
                AppUtil2.setParam("PARAM_HQMENUACTION", action);
                // Rows with fewer than four entries carry no sort value, so PARAM_SORT is left as
                // it was.
                if (page.m_arrButton[btn_index].length >= 4) {
                    AppUtil2.setParam("PARAM_SORT", page.m_arrButton[btn_index][3]);
                }
                
                // The action string also goes through AppUtil2.toInt and is saved with the button
                // index and the page's tab type.
                page.record.saveMenuSelection(
                    AppUtil2.toInt(page.m_arrButton[btn_index][1]),
                        btn_index, page.pageParams.tabType);
                
                ((TableGridView) page.page).setStrReq(action);
            }

            // 非交易
            else {
                page.page.onbtnClicked(new ButtonEvent("", action, new PageContext(0,0,0,0),0));
            }
        }
    }
}
