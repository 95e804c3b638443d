/*
 * Opens a screen for a tapped promotion row, choosing the target activity by the promotion's
 * status string. Status "1", "2" and "3" each lead to a different activity. The chosen promotion
 * is passed along as the "data" extra.
 */
package com.priridex.genius.ui.activity.promotion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 活动项点击监听器
 * 
 */
class PromotionItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityPromotionFragment fragment;

    PromotionItemClickListener(CommunityPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // One is subtracted from the list position to index promotions, so list position 1 reads
        // element 0 and list position 0 has no matching element.
        String proStatus = fragment.promotions.get(position - 1).getStatus();
        if (proStatus.equals("1")) {
            intent = new Intent(fragment.getActivity(), CommunityProDetailActivity.class);
        } else if (proStatus.equals("2")) {
            intent = new Intent(fragment.getActivity(), CommunityProIngActivity.class);
        } else if (proStatus.equals("3")) {
            intent = new Intent(fragment.getActivity(), CommunityProEndActivity.class);
        }
        intent.putExtra("data", fragment.promotions.get(position - 1));
        fragment.getActivity().startActivity(intent);
    }
}
