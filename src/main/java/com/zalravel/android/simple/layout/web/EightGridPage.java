/*
 * Lays out icon-and-label cells in two horizontal rows, and each cell opens the page named by its
 * tag when tapped. createReq picks a config key from the page id, parses the config into name and
 * tag pairs, and passes them to setValue. setValue rebuilds the views and stores the grid in
 * pageParams.gridData. Every cell size comes from getTheBodyHeight, which is the body height less
 * extraHeight, so a host can keep room below the grid for an indicator.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;

public class EightGridPage extends BasePageLayout
{
    /**
     * One grid cell: an icon above a one-line label, sized so that together they fill half of the
     * padded body height.
     */
    class GridCell extends LinearLayout
    {

        TextView label;
        private ImageView icon;
        /**
         * Parsed as a page id by GridCellClickListener, and also used as the icon name suffix in
         * setValue.
         */
        String tag = "";
        final EightGridPage outer;

        public void setContent(int res, String name, String tag)
        {
            icon.setImageResource(res);
            label.setText(name);
            this.tag = tag;
        }

        public GridCell(Context context, BasePageLayout page, View view)
        {
            super(context);
            outer = EightGridPage.this;
            // This line and the next write to the enclosing page, not to the cell: each new cell
            // sets the page's view and resets its page id to defaultPageId, and createReq's key
            // switch sees that id afterwards.
            m_pView = view;
            outer.pageParams.pageId = AppUtil2.defaultPageId;
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            android.widget.LinearLayout.LayoutParams lv = null;
            // The label height is an eighth of the padded body plus 4, and at least fontSizeA;
            // e.g. a body of 400 with padding 6 gives 388 / 8 + 4 = 52.
            int height = (outer.getTheBodyHeight() - m_nBorderPadding * 2) / 8 + 4;
            if (height < AppManager.getInstance().fontSizeA)
                height = AppManager.getInstance().fontSizeA;
            // The icon takes the rest of half the padded body: 388 / 2 - 52 = 142. Icon and label
            // then total 194, close to the half-body height that setValue gives each cell.
            int iconHeight = (outer.getTheBodyHeight() - m_nBorderPadding * 2) / 2 - height;
            lv = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, iconHeight);
            icon = new ImageView(getContext());
            icon.setLayoutParams(lv);
            addView(icon);
            label = new TextView(getContext());
            // Labels are white only for broker types 1500 through 1599; every other broker gets
            // the default text color.
            label.setTextColor(AppManager.brokerConfig.brokerType < 1500 || AppManager.brokerConfig.brokerType >= 1600 ? AppUtil2.defaultTextColor : 0xffffffff);
            label.setTextSize(AppManager.getInstance().fontSizeA);
            lv = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            label.setLayoutParams(lv);
            addView(label);
            // GridCellClickListener reads this cell's tag and label when the cell is tapped.
            setOnClickListener(new GridCellClickListener(this));
        }
    }


    /**
     * Pixels taken off the body height in every size this page computes; GridInfoPage passes its
     * indicator height here.
     */
    public int extraHeight = 0;
    public GridCell cells[];

    public EightGridPage(Activity context, View view, int pageId, PageContext pageContext)
    {
        super(context, view, pageContext, pageId, false);
        m_nBorderPadding = record.dpToPx(6);
        setPadding(0, m_nBorderPadding / 2, 0, 0);
        // on the grid's own ground, as GridInfoPage lays it, under the light labels
        setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_eightrootbg"));
    }

    public EightGridPage(Activity context, View view, int pageId, PageContext pageContext, int extra)
    {
        this(context, view, pageId, pageContext);
        extraHeight = extra;
    }

    /**
     * Cell and row heights use this value instead of GetBodyHeight, so extraHeight shrinks the
     * grid itself.
     */
    public int getTheBodyHeight()
    {
        return GetBodyHeight() - extraHeight;
    }

    /**
     * Only page ids 1288 and 1289 name a config key, and any other id leaves the key empty. The
     * number of '|' characters in the config becomes the row count given to parseGrid, after
     * commas are also turned into '|'.
     */
    public void createReq(boolean isLink)
    {
        String key = "";
        switch (pageParams.pageId)
        {
        case 1288: 
            key = "eightgridindex";
            break;

        case 1289: 
            key = "eightgridindex2";
            break;
        }
        String config = AppManager.baseContext().getValue(key, 2);
        cellCount = RequestPacket.countChar(config, '|');
        // With no '|' in the config the existing cells are kept. createReqWithoutLink still runs,
        // and it runs a second time from setValue when the cells are rebuilt.
        if (cellCount > 0)
            setValue(RequestPacket.parseGrid(AppUtil2.normalize(config).replace(",", "|"), cellCount));
        createReqWithoutLink();
    }

    /**
     * Each row of grid holds a name and then a tag. Every call drops all child views and creates
     * new cells, so GridCell objects from an earlier call are no longer on screen.
     */
    public void setValue(String grid[][])
    {
        removeAllViews();
        // This replaces whatever count createReq found, so a caller can pass a parsed grid
        // directly.
        cellCount = grid.length;
        cells = new GridCell[cellCount];
        pageParams.gridData = null;
        pageParams.gridData = grid;
        LinearLayout ll[] = new LinearLayout[2];
        for (int i = 0; i < 2; i++)
        {
            ll[i] = new LinearLayout(getContext());
            ll[i].setOrientation(LinearLayout.HORIZONTAL);
        }

        // cells are split evenly over two rows
        int width = GetBodyWidth() / Math.max(1, cellCount / 2);
        for (int i = 0; i < cellCount; i++)
        {
            cells[i] = new GridCell(getContext(), this, m_pView);
            cells[i].setContent(AppUtil2.getDrawableId(getContext(), (new StringBuilder()).append("tzt_").append(pageParams.gridData[i][1]).toString()), pageParams.gridData[i][0], pageParams.gridData[i][1]);
            LinearLayout.LayoutParams lv = new LinearLayout.LayoutParams(width, getTheBodyHeight() / 2);
            cells[i].setLayoutParams(lv);
            // The first cellCount / 2 cells fill the top row and the rest fill the bottom, so 9
            // cells split as 4 over 5.
            if (i < cellCount / 2)
                ll[0].addView(cells[i]);
            else
                ll[1].addView(cells[i]);
        }

        addView(ll[0]);
        addView(ll[1]);
        createReqWithoutLink();
    }

    /**
     * The title is set only when the broker config is enabled, and then always from
     * record.sysName.
     */
    public void setTitle()
    {
        if (AppManager.brokerConfig.enabled)
        {
            pageParams.title = record.sysName;
            setTitle(pageParams.title, "", "");
        }
    }

    /**
     * Zero until createReq or setValue has run.
     */
    public int cellCount = 0;
}
