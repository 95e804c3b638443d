/*
 * Binds DataModel items to rows built from the first SerialListModel entry of each item. A row
 * shows the nickname, price, position, stock name and code, a buy or sell icon with a coloured
 * yield, the time and an avatar. The stock-name text carries its code as a tag and a
 * DynamicBuyClickListener. That listener hands the code to NotifyDispatcher, with this adapter
 * acting as its own MessageSink. setList must be called before the list asks for a count, since
 * dataList starts null.
 */
package com.priridex.genius.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.DataModel;
import com.priridex.genius.entity.SerialListModel;
import com.priridex.genius.ui.widget.RoundImageView;
import com.priridex.genius.util.PrefsHelper;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.BitmapUtils;
import com.zalravel.android.simple.account.store.MessageSink;

import java.util.List;

/**
 * 首页-动态页面动态列表适配器
 * 
 * 
 */
public class DynamicIndexAdapter extends BaseAdapter implements MessageSink {
    Context context;
    /**
     * This points at the adapter itself, whose showMessage is empty, so dispatcher messages sent
     * to it are dropped.
     */
    MessageSink listener;
    private List<DataModel> dataList;
    private BitmapUtils bitmapUtils;

    public DynamicIndexAdapter(Context context) {
        this.context = context;
        listener = this;
        bitmapUtils = new BitmapUtils(context);
        // RGB_565 stores avatar bitmaps at two bytes per pixel instead of four. The default head
        // drawable is shown while an image loads and after a load fails.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null for every position, so callers cannot reach a row's model through
        // it.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (dataList.size() == 0) {
            // 生成空view
            convertView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        } else {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.view_dynamic_index_item, null);
            }
            // The dashed separator is hidden on the last row only; with five rows, position 4 has
            // no line.
            View lineDash = ViewUtils.findCachedView(convertView, R.id.line_dash);
            if (position == dataList.size() - 1) {
                lineDash.setVisibility(View.GONE);
            } else {
                lineDash.setVisibility(View.VISIBLE);
            }
            // Only the first serial entry of each item is shown, so every item needs at least one
            // entry.
            SerialListModel model = dataList.get(position).getSerialList().get(0);
            // 赋值昵称
            TextView dynamicInfoStock = ViewUtils.findCachedView(convertView, R.id.tv_dynamic_info_name);
            dynamicInfoStock.setText(model.getNickname());
            // 赋值股票价格
            TextView dynamicInfoPrice = ViewUtils.findCachedView(convertView, R.id.tv_dynamic_info_price);
            dynamicInfoPrice.setText("\u4ef7\u683c:" + model.getTradePrice());
            // 赋值成交仓位
            TextView dynamicInfoShipping = ViewUtils.findCachedView(convertView, R.id.tv_dynamic_info_shipping);
            dynamicInfoShipping.setText("\u4ed3\u4f4d:" + model.getTradePosition());
            // 赋值股票名称及代码
            TextView dynamicInfoBuy = ViewUtils.findCachedView(convertView, R.id.tv_dynamic_info_buy);
            dynamicInfoBuy.setText(model.getStockName() + "(" + model.getStockCode() + ")");
            dynamicInfoBuy.setTag(model.getStockCode());
            // A new listener is set on every bind, and the stock code is read from the tag at
            // click time, so a recycled row always acts on its current stock.
            dynamicInfoBuy.setOnClickListener(new DynamicBuyClickListener(this));
            ImageView dynamicInfoBuyImage = ViewUtils.findCachedView(convertView, R.id.iv_dynamic_info_buy);
            TextView dynamicInfoYield = ViewUtils.findCachedView(convertView, R.id.tv_dynamic_info_yield);
            TextView dynamicInfoYieldLabel = ViewUtils.findCachedView(convertView, R.id.tv_dynamic_info_yield_label);
            // A trade type equal to the fixed literal gets the buy icon and no yield. Every other
            // type is drawn as a sell and shows the yield fields.
            if (model.getTradeType().equals("\u4e70\u5165")) {
                dynamicInfoBuyImage.setImageResource(R.drawable.buy);
                dynamicInfoYield.setVisibility(View.GONE);
                dynamicInfoYieldLabel.setVisibility(View.GONE);
            } else {
                dynamicInfoBuyImage.setImageResource(R.drawable.sell);
                dynamicInfoYield.setVisibility(View.VISIBLE);
                dynamicInfoYieldLabel.setVisibility(View.VISIBLE);
                dynamicInfoYield.setText(model.getSingleYield());
                // The colour follows the sign in the yield text: a leading minus gives green and
                // anything else gives red. For example, "-2.5" is green, while "3.1" and "0" are
                // red.
                if (!model.getSingleYield().startsWith("-")) {
                    dynamicInfoYield.setTextColor(context.getResources().getColor(R.color.yield_red));
                } else {
                    dynamicInfoYield.setTextColor(context.getResources().getColor(R.color.yield_green));
                }
            }
            // 赋值时间
            TextView dynamicInfoTime = ViewUtils.findCachedView(convertView, R.id.tv_dynamic_info_time);
            dynamicInfoTime.setText(model.getCreateTime());
            RoundImageView IvDynamicHead = ViewUtils.findCachedView(convertView, R.id.iv_dynamic_info_head);
            String userId = model.getUserId();
            // Icon paths that start with http in any letter case are used as they are. All others
            // are prefixed with the fixed API base.
            if (model.getUserIcon().toLowerCase().startsWith("http")) {
                bitmapUtils.display(IvDynamicHead, model.getUserIcon());
            } else {
                bitmapUtils.display(IvDynamicHead, "https://app.example:18080/genius_api/" + model.getUserIcon());
            }
            // Only other users' avatars receive their user id; the logged-in user's own avatar
            // gets null.
            if (!PrefsHelper.getStoredUserId(context).equals(userId)) {
                IvDynamicHead.setUserId(userId);
            } else {
                IvDynamicHead.setUserId(null);
            }
        }
        return convertView;
    }

    /**
     * The list reference is stored as given, so later changes need notifyDataSetChanged to show.
     */
    public void setList(List<DataModel> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void showMessage(String message, int windowStyle) {

    }
}
