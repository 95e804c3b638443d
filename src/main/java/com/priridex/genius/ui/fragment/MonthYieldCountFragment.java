/*
 * Draws a single-line yield chart for one user, either by calendar month or for this or last week,
 * and lets a horizontal swipe page between periods. onCreateView reads the arguments set by
 * newInstance or newWeekInstance. initMonth then sets the current month, its upper bound and the
 * week flag before the first request. requestYieldData builds the request from those fields and
 * sends it with YieldChartCallback, and renderChart turns the x and y label lists into the chart
 * and its title. onTouch changes currentMonth or isLastWeek and requests again, so those fields
 * hold the chart's position between requests.
 */
package com.priridex.genius.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.base.BaseFragmentProcessing;
import com.priridex.genius.ui.widget.hellocharts.model.Axis;
import com.priridex.genius.ui.widget.hellocharts.model.AxisValue;
import com.priridex.genius.ui.widget.hellocharts.model.Line;
import com.priridex.genius.ui.widget.hellocharts.model.LineChartData;
import com.priridex.genius.ui.widget.hellocharts.model.PointValue;
import com.priridex.genius.ui.widget.hellocharts.model.Viewport;
import com.priridex.genius.ui.widget.hellocharts.view.LineChartView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益图
 * 
 */
public class MonthYieldCountFragment extends BaseFragmentProcessing implements View.OnTouchListener {
	LineChartView chartView;
	View emptyView;
	TextView yieldText;
	private String userId;
	/**
	 * Only newWeekInstance sets this; newInstance leaves it false.
	 */
	private boolean isWeek;
	/**
	 * The month at creation time; forward swipes never go past it.
	 */
	private int maxMonth;
	private int currentMonth;
	/**
	 * Recomputed on every request; month paging works only when the chart belongs to the stored
	 * user.
	 */
	private boolean isSelf = false;

	public static MonthYieldCountFragment newInstance(String userId) {
		MonthYieldCountFragment fragment = new MonthYieldCountFragment();
		Bundle args = new Bundle();
		args.putString("userId", userId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 展示周收益
	 */
	public static MonthYieldCountFragment newWeekInstance(String userId, boolean isWeek) {
		MonthYieldCountFragment fragment = new MonthYieldCountFragment();
		Bundle args = new Bundle();
		args.putString("userId", userId);
		args.putBoolean("isWeek", isWeek);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_month_yield_count, container, false);
		this.chartView = (LineChartView) view.findViewById(R.id.chart);
		this.yieldText = (TextView) view.findViewById(R.id.tv_yield);
		this.emptyView = view.findViewById(R.id.empty);

		// Arguments are read before initMonth because the first request depends on userId and
		// isWeek.
		Bundle bundle = getArguments();
		if (bundle != null) {
			userId = bundle.getString("userId");
			isWeek = bundle.getBoolean("isWeek", false);
		}
		initMonth();
		view.setOnTouchListener(this);
		return view;
	}

	/**
	 * 加载收益信息
	 */
	private void requestYieldData() {
		HttpUtils http = new HttpUtils();
		// Zero cache expiry makes every swipe fetch fresh data instead of a cached reply.
		http.configCurrentHttpCacheExpiry(0l);
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(getActivity()));
		isSelf = false;
		// An empty userId is replaced by the stored one, so later requests and the isSelf check
		// use that id.
		if (TextUtils.isEmpty(userId)) {
			userId = PrefsHelper.getString(getActivity(), "userId");
			isSelf = true;
		} else {
			if (userId.equals(PrefsHelper.getString(getActivity(), "userId"))) {
				isSelf = true;
			}
		}
		String url = null;
		if (isWeek) {
			url = "https://api.example:18080/genius_api/m/ta/yield_line.m?yieldType=YIELD_WEEK&timePoint=" + (isLastWeek ? "LAST_WEEK" : "THIS_WEEK") + "&userId="
					+ userId;
		} else {
			url = "https://api.example:18080/genius_api/m/ta/yield_line.m?yieldType=YIELD_MONTH&timePoint=" + currentMonth + "&userId=" + userId;
		}

		http.send(HttpMethod.GET, url, params, new YieldChartCallback(this));
	}

	private boolean isLastWeek;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initMonth() {
		Time time = new Time("GMT+8");
		time.setToNow();
		// Time.month is zero-based, so adding one gives the calendar month: in March month is 2,
		// and currentMonth and maxMonth become 3.
		int month = time.month;
		this.currentMonth = month + 1;
		maxMonth = currentMonth;
		this.isLastWeek = false;
		requestYieldData();
	}

	void renderChart(List<String> xList, List<String> yList) {
		List<Line> lines = new ArrayList<Line>();
		List<PointValue> pointValues = new ArrayList<PointValue>();
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		float current = 0;
		// xList must hold at least as many entries as yList, since each label is read at the same
		// index.
		for (int i = 0; i < yList.size(); ++i) {

			String yStr = yList.get(i);
			// An empty value is drawn as 0 and labelled "0".
			if (TextUtils.isEmpty(yStr)) {
				yStr = "0";
			}
			current = Float.parseFloat(yStr);
			PointValue pointValue = new PointValue(i, current);
			pointValue.setLabel(yStr);
			pointValues.add(pointValue);
			AxisValue axisValue = new AxisValue(i).setLabel(xList.get(i));
			axisValues.add(axisValue);
		}
		Line line = new Line(pointValues);
		line.setHasPoints(false);
		line.setColor(Color.parseColor("#e83846"));
		line.setHasLabels(false);
		lines.add(line);

		LineChartData lineChartData = new LineChartData(lines);
		Axis xAxis = new Axis();
		xAxis.setHasLines(false);
		Axis yAxis = new Axis().setHasSeparationLine(true);

		xAxis.setValues(axisValues);
		xAxis.d(false);
		if (emptyView.getVisibility() == View.VISIBLE) {
			xAxis.d(true);
		}
		xAxis.setTextColor(Color.parseColor("#ff0000"));
		xAxis.setHasTiltedLabels(false);
		xAxis.setMaxLabelChars(5);
		yAxis.d(false);
		if (emptyView.getVisibility() == View.VISIBLE) {
			yAxis.d(true);
		}
		yAxis.setMaxLabelChars(5);
		yAxis.setHasLines(true);
		lineChartData.setAxisXBottom(xAxis);
		lineChartData.setAxisYLeft(yAxis);

		// Interaction is turned off, so touches are left to onTouch.
		this.chartView.setInteractive(false);
		this.chartView.setLineChartData(lineChartData);

		// For weeks the viewport is fixed at x 0 to 5 and y -10 to 10, with automatic calculation
		// off so the data does not rescale it; months keep the computed viewport.
		if (isWeek) {
			this.chartView.setViewportCalculationEnabled(false);
			Viewport v = new Viewport();

			if (isLastWeek) {
				yieldText.setText("上周收益");
			} else {
				yieldText.setText("本周收益");
			}
			v.set(0, 10, 5, -10);
			chartView.setMaximumViewport(v);
			chartView.setCurrentViewport(v);
		} else {
			yieldText.setText(currentMonth + "月份收益");
		}
	}

	private float downX;
	private float downY;
	private float upX;
	private float upY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getX();
			upY = event.getY();

			// Only a mostly horizontal swipe counts. A right swipe goes back: in March with
			// isSelf, 3 becomes 2 and a new request is sent, stopping at 1, and in week mode it
			// switches to last week once. A left swipe goes forward up to maxMonth, or back to
			// this week.
			if (Math.abs(upX - downX) > Math.abs(upY - downY)) {
				if (upX > downX) {
					if (!isWeek) {
						if (isSelf) {
							if (currentMonth > 1) {
								currentMonth--;
								requestYieldData();
							}
						}
					} else {
						if (!isLastWeek) {
							isLastWeek = true;
							requestYieldData();
						}
					}
				} else {
					if (!isWeek) {
						if (isSelf) {
							if (maxMonth > currentMonth) {
								currentMonth++;
								requestYieldData();
							}
						}
					} else {
						if (isLastWeek) {
							isLastWeek = false;
							requestYieldData();
						}
					}
				}
			}
			break;
		default:
			break;
		}
		// Returning true consumes the down event, which the view needs in order to receive the
		// matching up event.
		return true;
	}
}
