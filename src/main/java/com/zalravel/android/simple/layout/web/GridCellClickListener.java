/*
 * Opens what a grid cell's tag names when the cell is tapped. It first passes the tag as a code to
 * record.resetOnCode, clears the shared info-string parameter and sets the title parameter from
 * the cell's label. Then it routes the tag: one code goes to a fixed page, one dials a phone
 * number read from a string resource, and any other goes straight to ChangePage. Any exception is
 * printed and dropped, so a tag that fails here ends the click without propagating.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class GridCellClickListener
    implements android.view.View.OnClickListener
{

    final EightGridPage.GridCell cell;

    GridCellClickListener(EightGridPage.GridCell gridcell)
    {
        cell = gridcell;
    }

    public void onClick(View v)
    {
        try
        {
            cell.outer.record.resetOnCode(AppUtil2.toInt(cell.tag));
            AppUtil2.setParam("PARAM_INFOSTRING", "");
            AppUtil2.setParam("PARAM_TITLE", cell.label.getText().toString());
            switch (AppUtil2.toInt(cell.tag))
            {
            case 1527:
                cell.outer.ChangePage(1012, true);
                break;

            case 1549:
            {
                // dial the company's phone number
                String tele = AppManager.activity.getResources().getString(AppUtil2.getStringResId(AppManager.activity, "tzt_CompanyInfo_Phone"));
                if (!tele.equals(""))
                {
                    cell.outer.record.getPageFromView(cell.outer.m_pView).handleTelNumber(tele);
                }
                break;
            }

            default:
                cell.outer.ChangePage(AppUtil2.toInt(cell.tag), true);
                break;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
