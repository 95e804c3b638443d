/*
 * Shows another user's event record: avatar, rank and yield come from intent extras, and three
 * tabs (positions, trade record, yield count) are backed by fragments that share the content
 * container. onCreate reads the extras first, because setupFragments builds each fragment for
 * userId and uses isComplete to choose the first tab. Fragments are looked up by tag before any
 * are created, so ones restored by the FragmentManager are reused. Each tab click recolors the
 * buttons and underlines, hides the other two fragments, and adds or shows the chosen one.
 */
package com.priridex.genius.ui.activity.genius;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.base.BaseFragmentActivityProcessing;
import com.priridex.genius.ui.fragment.MonthYieldCountFragment;
import com.priridex.genius.ui.fragment.PositionsFragment;
import com.priridex.genius.ui.fragment.TradingFragment;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * TA的活动详情页
 */
public class HisRegistEventActivity extends BaseFragmentActivityProcessing
        implements View.OnClickListener {

    @ViewInject(R.id.back_left)
    View backView;
    @ViewInject(R.id.bt_current_position)
    Button currentPositionButton;
    @ViewInject(R.id.bt_trade_record)
    Button tradeRecordButton;
    @ViewInject(R.id.bt_yield_count)
    Button yieldCountButton;
    @ViewInject(R.id.riv_icon)
    private ImageView avatarView;
    @ViewInject(R.id.tv_title_topbar)
    TextView titleText;
    @ViewInject(R.id.tv_yield_count)
    private TextView yieldText;
    @ViewInject(R.id.tv_rank)
    private TextView rankText;
    @ViewInject(R.id.line_yield)
    View yieldLine;
    @ViewInject(R.id.line_record)
    View recordLine;
    @ViewInject(R.id.line_position)
    View positionLine;

    /**
     * Image loader set up in readIntentExtras to use RGB_565 bitmaps and the default head image
     * while loading and on failure.
     */
    private BitmapUtils imageLoader;

    /**
     * Taken from the isComplete extra. When true, the yield tab is hidden and the screen opens on
     * trade records.
     */
    private boolean isComplete;
    /**
     * User whose data every fragment loads; null when the intent lacks the extra.
     */
    private String userId;

    private MonthYieldCountFragment yieldCountFragment;
    private TradingFragment tradingFragment;
    private PositionsFragment positionsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_regist_event);
        ViewUtils.inject(this);
        readIntentExtras();
        setupFragments();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent every field here stays unset: isComplete stays false and userId null.
        if (intent != null) {
            // Rank defaults to 0 when the extra is missing.
            rankText.setText(String.valueOf(intent.getLongExtra("rank", 0)));

            imageLoader = new BitmapUtils(getApplicationContext());
            imageLoader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            imageLoader.configDefaultLoadFailedImage(R.drawable.defaulthead);
            imageLoader.configDefaultLoadingImage(R.drawable.defaulthead);
            imageLoader.display(avatarView, intent.getStringExtra("icon"));
            // Appends a percent sign to the string as given, e.g. "12.5" shows "12.5%"; a missing
            // extra shows "null%".
            yieldText.setText(intent.getStringExtra("yield") + "%");
            isComplete = intent.getBooleanExtra("isComplete", false);
            userId = intent.getStringExtra("userId");
        }
    }

    private void setupFragments() {
        titleText.setText("TA的活动详情");
        backView.setVisibility(View.VISIBLE);
        // These tags must match the ones used in the add calls below and in onClick, or restored
        // fragments are not found and new copies are created.
        yieldCountFragment = (MonthYieldCountFragment) getSupportFragmentManager().findFragmentByTag("yieldCount");
        tradingFragment = (TradingFragment) getSupportFragmentManager().findFragmentByTag("trading");
        positionsFragment = (PositionsFragment) getSupportFragmentManager().findFragmentByTag("positions");
        if (yieldCountFragment == null) yieldCountFragment = MonthYieldCountFragment.newWeekInstance(userId, false);
        if (tradingFragment == null) tradingFragment = TradingFragment.newInstance(userId);
        if (positionsFragment == null) positionsFragment = PositionsFragment.newInstance(userId);
        // Completed events open on trade records: the yield tab and its underline are removed and
        // the record underline is marked selected.
        if (isComplete) {
            yieldCountButton.setVisibility(View.GONE);
            yieldLine.setVisibility(View.GONE);
            // isAdded guards against adding a restored fragment a second time.
            if (!tradingFragment.isAdded()) getSupportFragmentManager().beginTransaction().add(R.id.content, tradingFragment, "trading").commit();
            recordLine.setBackgroundColor(Color.parseColor("#E83845"));
        } else {
            // Otherwise the yield count fragment is the first page, and no underline color is set
            // here.
            if (!yieldCountFragment.isAdded()) getSupportFragmentManager().beginTransaction().add(R.id.content, yieldCountFragment, "yieldCount").commit();
        }

    }

    @Override
    @OnClick({R.id.bt_current_position, R.id.bt_trade_record, R.id.bt_yield_count, R.id.back_left})
    public void onClick(View v) {
        // Each tab case follows one pattern. The chosen button and underline get red, the other
        // two grey, then one transaction hides the other two fragments and shows the chosen one,
        // adding it under its tag on first use.
        switch (v.getId()) {
            case R.id.bt_current_position: {
                currentPositionButton.setTextColor(Color.parseColor("#E83845"));
                tradeRecordButton.setTextColor(Color.parseColor("#7A7A7A"));
                yieldCountButton.setTextColor(Color.parseColor("#7A7A7A"));

                positionLine.setBackgroundColor(Color.parseColor("#E83845"));
                recordLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
                yieldLine.setBackgroundColor(Color.parseColor("#EFEFEF"));

                // The first visit adds positions under its tag; later visits only show it.
                if (!positionsFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(tradingFragment).hide(yieldCountFragment).add(R.id.content, positionsFragment, "positions").show(positionsFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(tradingFragment).hide(yieldCountFragment).show(positionsFragment).commit();
                }
                break;
            }
            case R.id.bt_trade_record: {
                currentPositionButton.setTextColor(Color.parseColor("#7A7A7A"));
                tradeRecordButton.setTextColor(Color.parseColor("#E83845"));
                yieldCountButton.setTextColor(Color.parseColor("#7A7A7A"));

                positionLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
                recordLine.setBackgroundColor(Color.parseColor("#E83845"));
                yieldLine.setBackgroundColor(Color.parseColor("#EFEFEF"));

                // Trade records may already be added by setupFragments when the event is complete,
                // so this usually takes the show-only branch.
                if (tradingFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(yieldCountFragment).hide(positionsFragment).show(tradingFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(yieldCountFragment).hide(positionsFragment).add(R.id.content, tradingFragment, "trading").show(tradingFragment).commit();
                }
                break;
            }
            case R.id.bt_yield_count: {
                currentPositionButton.setTextColor(Color.parseColor("#7A7A7A"));
                tradeRecordButton.setTextColor(Color.parseColor("#7A7A7A"));
                yieldCountButton.setTextColor(Color.parseColor("#E83845"));

                positionLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
                recordLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
                yieldLine.setBackgroundColor(Color.parseColor("#E83845"));

                // The yield fragment is normally added at start unless the event is complete, in
                // which case its button is hidden.
                if (yieldCountFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(tradingFragment).hide(positionsFragment).show(yieldCountFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(tradingFragment).hide(positionsFragment).add(R.id.content, yieldCountFragment, "yieldCount").show(yieldCountFragment).commit();
                }
                break;
            }
            case R.id.back_left: {
                // Back closes this screen.
                this.finish();
                break;
            }
            default: {
            }
        }
    }
}
