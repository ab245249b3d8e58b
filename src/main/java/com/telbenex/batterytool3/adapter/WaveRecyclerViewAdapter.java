/*
 * Binds a list of battery test records to swipeable RecyclerView rows, each drawing an
 * MPAndroidChart line chart of voltage samples taken from a pipe-separated string. Position 0 is
 * the current test, with its own layout, blue styling and a start/stop button. Every other
 * position is history, with a second layout and grey styling. onBindViewHolder parses the samples,
 * writes positive extremes back into the bean and fills the labels, then sets up the axes with
 * initChart or initHistoryChart before styling the data set. Test, share and delete actions go to
 * the OnButtonClickListener given at construction.
 */
package com.telbenex.batterytool3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.SDcardUtils;
import com.telbenex.batterytool3.bean.StartTestBean;
import com.telbenex.batterytool3.callback.OnButtonClickListener;
import com.telbenex.batterytool3.callback.OnRecyclerItemClickListener;
import com.telbenex.batterytool3.model.WaveRecycleViewHolder;
import com.telbenex.batterytool3.view.MyMarkerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.devio.as.proj.biz_home.home.WaveformTestDeleteFragment;

/**
 * Removal notifications go through the proxy methods of WeSwipeProxyAdapter, so the swipe helper
 * stays in step with the rows.
 */
public class WaveRecyclerViewAdapter extends WeSwipeProxyAdapter<WaveRecycleViewHolder> {
    /**
     * Replaced by reference in notifyDataSetChanged(ArrayList) and read by getItemCount, so it
     * must never be set to null.
     */
    public ArrayList<StartTestBean> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Static, so every adapter instance shares it; it is true from ACTION_DOWN to ACTION_UP on a
     * row's test button and is read through isIsClick.
     */
    public static boolean isClick;
    /**
     * These press and move fields are instance fields written by every row's chart listener, so
     * all rows share one set. If a gesture has no ACTION_MOVE, moveX still holds the previous
     * gesture's value when dx is computed on ACTION_UP.
     */
    float pressX;//第一次点击的坐标
    float pressY;
    float moveX;//移动中的坐标
    float moveY;
    private OnRecyclerItemClickListener listener;
    /**
     * Called with no null check in the test, share and delete handlers, so the constructor needs a
     * non-null listener.
     */
    private OnButtonClickListener<StartTestBean> btnListener;

    public static boolean isIsClick() {
        return isClick;
    }

    public WaveRecyclerViewAdapter(Context mContext, OnButtonClickListener<StartTestBean> listener) {

        this.mContext = mContext;

        this.btnListener = listener;
    }


    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list appear on the next bind.
     */
    public void notifyDataSetChanged(ArrayList<StartTestBean> data) {

        this.mDatas = data;
        super.notifyDataSetChanged();
    }

    /**
     * The viewType comes from getItemViewType, which returns 0 only for position 0, so only the
     * first row inflates wave_item_view and all others inflate wave_item_view_2.
     */
    @Override
    public WaveRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new WaveRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.wave_item_view, parent, false));
        } else {
            return new WaveRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.wave_item_view_2, parent, false));
        }
    }


    /**
     * Views are recycled, so each label, chart and listener set here overwrites what an earlier
     * row left; any field a branch does not set keeps the earlier row's content.
     */
    @Override
    public void onBindViewHolder(final WaveRecycleViewHolder holder, final int position) {
        final StartTestBean bean = this.mDatas.get(position);
        // A test time of exactly "" shows "--" and hides the detection time label; any other value
        // is shown as is.
        if ("".equals(mDatas.get(position).getTesttime())) {
            holder.getTvStandTime().setText("--");
            holder.getTvDetectionTime().setVisibility(View.GONE);
        } else {
            holder.getTvStandTime().setText(mDatas.get(position).getTesttime());
            holder.getTvDetectionTime().setVisibility(View.VISIBLE);
        }

        // Only the status values "0" and "1" set text and an icon; any other value leaves the
        // status text and icon from the recycled view.
        if ("0".equals(bean.getStartstatus())) {
            holder.getTvStandStatus().setText(mContext.getString(R.string.start_test_battery_status_2));
            holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(R.color.color_battery_ok));
            holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_warn);
        } else if ("1".equals(bean.getStartstatus())) {
            holder.getTvStandStatus().setText(mContext.getString(R.string.start_test_battery_status_1));
            holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(R.color.color_battery_ok));
            holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_ok);
        }

        final LineChart chart = holder.getLineChart();
        // Clearing old values and calling fitScreen resets the data and zoom that a recycled chart
        // carried from its earlier row.
        if (chart != null && chart.getLineData() != null && chart.getLineData().getDataSets() != null) {
            chart.clearValues();
        }
        chart.fitScreen();
        String temp = bean.getBatteryvalue();
        // The pipe is escaped because split takes a regex. Each piece must parse as a float,
        // otherwise Float.valueOf throws NumberFormatException; an empty string gives one empty
        // piece and throws the same way. For example "3.7|3.8|3.6" gives entries (0,3.7), (1,3.8),
        // (2,3.6), with min 3.6 and max 3.8.
        String[] values = temp.split("\\|");
        ArrayList<Entry> yVals = new ArrayList<>();
        // These seeds mean that samples all at or below 0 leave the max at 0, and samples all at
        // or above 1000 leave the min at 1000.
        Float maxBettaryvalue = 0.0f;
        Float minBettaryvalue = 1000.0f;
        //波形数据转换
        for (int i = 0; i < values.length; i++) {
            String sample = values[i];
            yVals.add(new Entry(Float.valueOf(i), Float.valueOf(sample)));
            if (Float.valueOf(sample) > maxBettaryvalue) {
                maxBettaryvalue = Float.valueOf(sample);
            }
            if (Float.valueOf(sample) < minBettaryvalue) {
                minBettaryvalue = Float.valueOf(sample);
            }
        }
        // Only positive extremes are stored on the bean, otherwise it keeps its old min or max;
        // the placeholder check at the end of this method reads these fields.
        if(minBettaryvalue>0) {
            bean.setBatterymin(minBettaryvalue + "");
        }
        if(maxBettaryvalue>0) {
            bean.setBatterymax(maxBettaryvalue + "");
        }
        // For the first row with at least two samples, the last sample value goes into the
        // start-time label. With one sample, the min and start-time labels show "--". History rows
        // put the min into the start-time label and leave the min label as it was.
        if (position == 0) {
            if (values.length > 1) {

                String minVoltage = SDcardUtils.getNewString(minBettaryvalue + "");
                String maxVoltage = SDcardUtils.getNewString(maxBettaryvalue + "");


                String time = SDcardUtils.getNewString(values[values.length - 1] + "");

                holder.getTvMaxVolotageValue().setText(maxVoltage);

                holder.getTvStartTime().setText(time);
                holder.getTvMinVolotageValue().setText(minVoltage);
            } else {
                holder.getTvMaxVolotageValue().setText(SDcardUtils.getNewString(maxBettaryvalue + ""));
                holder.getTvMinVolotageValue().setText("--");
                holder.getTvStartTime().setText("--");
            }
        } else {
            holder.getTvMaxVolotageValue().setText(SDcardUtils.getNewString(maxBettaryvalue + ""));
            holder.getTvStartTime().setText(SDcardUtils.getNewString(minBettaryvalue + ""));
        }

        DecimalFormat format = new DecimalFormat("###0");
            String min = minBettaryvalue.toString();
            // Building BigDecimal from Float.toString gives the decimal digits as printed rather
            // than the binary value. ROUND_HALF_DOWN to one place then turns, for example, min
            // 3.65 into 3.6 and max 3.86 into 3.9, which gives axis bounds 2.6 and 4.9.
            BigDecimal db = new BigDecimal(min);
            String max = maxBettaryvalue.toString();
            BigDecimal db1 = new BigDecimal(max);
            float yValueMin = db.setScale(1, BigDecimal.ROUND_HALF_DOWN).floatValue();
            float yValueMax = db1.setScale(1, BigDecimal.ROUND_HALF_DOWN).floatValue();

            try {
                String minValue = format.format(minBettaryvalue);
            } catch (Exception e) {
                String minText = (minBettaryvalue + "").replace("۷", "").replace("۱", "");
            }
            // This value is the lower bound of the y axis, and yRightValue is the upper bound.
            // initChart and initHistoryChart take the upper bound as yLeft and the lower bound as
            // yRight, so the argument order below is what puts each value on the correct end.
            Float yleftvalue = Float.valueOf(yValueMin) - 1f;
            String maxValue = format.format(maxBettaryvalue);
            // The upper bound is one volt above the rounded max, so a rounded max of 0 gives
            // exactly 1.0, which initChart treats as a special case.
            Float yRightValue = Float.valueOf(yValueMax) + 1;

            String valueDescribe = mContext.getResources().getString(R.string.start_voltage);
            LineDataSet set1 = new LineDataSet(yVals, valueDescribe);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);
            data.setValueTextColor(Color.BLACK);
        data.setHighlightEnabled(true);
            chart.setData(data);

            // Clamped so the axis never starts below zero; for example a min of 0.4 gives 0.4 - 1
            // = -0.6, which becomes 0.
            if (yleftvalue < 0f) {
                yleftvalue = 0f;
            }

            // The upper bound goes first because both init methods take the axis maximum as yLeft
            // and the minimum as yRight. The 20 is the sample interval that MyXValueFormatter uses
            // to turn an index into seconds.
            if (position == 0) {
                initChart(chart, yRightValue, yleftvalue,values.length,20);
                set1.setColor(mContext.getResources().getColor(R.color.holo_blue));
                set1.setLineWidth(1.2f);//线宽
                set1.setDrawCircles(false);//绘制点的时候是否绘制圈
                set1.setCircleRadius(1.7f);//点半径
                set1.setCircleColor(mContext.getResources().getColor(R.color.line_color));//点的颜色
                set1.setDrawCircleHole(false);//绘制点的时候是否绘制圈的颜色

                set1.setFillDrawable(mContext.getResources().getDrawable(R.drawable.line_gradient_bg_shape));//在线下面添加填充物
                set1.setDrawFilled(true);//启动线下面的区域填充，使设置了填充背景才能生效

                set1.setValueTextColor(Color.BLACK);
                set1.setDrawValues(false);//绘制值是否关闭，也即是否在点上显示

                chart.setScaleEnabled(true);//可以缩放
                chart.setDoubleTapToZoomEnabled(false);
                set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//曲线
                chart.getLegend().setEnabled(false);
            } else {
                initHistoryChart(chart, yRightValue, yleftvalue,values.length,20);
                set1.setColor(mContext.getResources().getColor(R.color.color_dcdcdc));
                set1.setLineWidth(1.2f);//线宽
                set1.setDrawCircles(false);//绘制点的时候是否绘制圈
                set1.setCircleRadius(1.7f);//点半径
                set1.setCircleColor(mContext.getResources().getColor(R.color.color_version_text));//点的颜色
                set1.setDrawCircleHole(false);//绘制点的时候是否绘制圈的颜色

                set1.setFillDrawable(mContext.getResources().getDrawable(R.drawable.line_gradient_bg_shape2));//在线下面添加填充物
                set1.setDrawFilled(true);//启动线下面的区域填充，使设置了填充背景才能生效

                set1.setValueTextColor(Color.BLACK);
                set1.setDrawValues(false);//绘制值是否关闭，也即是否在点上显示

                chart.setScaleEnabled(true);//可以缩放
                chart.setDoubleTapToZoomEnabled(false);
                set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//曲线
                // History rows override the status colour set by the status branch above with a
                // light grey.
                holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(R.color.color_d3d3d3));
                chart.getLegend().setEnabled(false);
            }

            //波形图事件监听
            holder.getLineChart().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A View holds one OnTouchListener, so this one replaces the listener that
                    // initChart installs on the first row's chart.
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            //第一次触摸屏幕时
                            pressX = event.getX();
                            pressY = event.getY();
                            //防止上下滑动时与swipe切换冲突
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Logs the values from the previous move event, because it runs before
                            // moveX and moveY are updated.
                            Log.i("data", "movex=" + moveX + "pressY=" + moveY);

                            moveX = event.getX();
                            moveY = event.getY();

                            //防止上下滑动时与swipe切换冲突
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            LineChart chart = (LineChart) v;

                            if(chart!=null){
                                if(chart.getMarker()!=null){
                                    chart.getMarker().getOffsetForDrawingAtPoint(100f,100f);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // dx is only logged; nothing else reads it.
                            float dx = moveX - pressX;
                            Log.i("data", "movex=" + dx);
                            //防止上下滑动时与swipe切换冲突
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    // Returning false lets the chart handle the event itself, so zoom and
                    // highlight still work.
                    return false;
                }
            });

            // Returns false so the button's click listener still fires after the static flag is
            // toggled.
            holder.getBtnStandTest().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isClick = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            isClick = false;
                            break;
                    }
                    return false;
                }
            });

            // The button label follows the fragment's companion isClick flag. When no test is
            // running, the start-time label is reset to "--", overriding the value written above.
            if (position == 0) {
                if (WaveformTestDeleteFragment.Companion.isClick()) {
                    holder.getBtnStandTest().setText(mContext.getResources().getString(R.string.str_wave_stop));
                } else {
                    holder.getBtnStandTest().setText(mContext.getResources().getString(R.string.str_wave_start));
                    holder.getTvStartTime().setText("--");

                }
                // Only view type 0 is bound at position 0, so history holders never receive this
                // listener.
                holder.getBtnStandTest().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("data", "enter2222======");
                        // Resets any zoom before the listener starts or stops the test.
                        chart.fitScreen();
                        btnListener.onTestClickWave(holder.getBtnStandTest());
                    }
                });

            }
            holder.getIvShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The grey button and hidden view1 are in place only while the synchronous
                    // onShareClick call runs; the original look comes back right after it returns.
                    holder.getBtnStandTest().setBackgroundResource(R.drawable.shape_corner_all_gray);
                    holder.getView1().setVisibility(View.INVISIBLE);
                    btnListener.onShareClick(holder.itemView, bean);
                    holder.getBtnStandTest().setBackgroundResource(R.drawable.charge_test_btn);
                    holder.getView1().setVisibility(View.VISIBLE);
                }
            });

            holder.getTvDelete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The adapter does not remove the bean from mDatas; it only sends the proxy
                    // notifications, so OnDelete must update the list itself.
                    proxyNotifyItemRemoved(position);
                    proxyNotifyDataSetChanged();
                    btnListener.OnDelete(bean);
                }
            });

            holder.getMenuItem().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            // Shows "--" in all four labels when the first record has zero start time, max, min
            // and interval and a status of -1 or -2. Because a positive sample overwrote max and
            // min above, any positive sample keeps this branch from running.
            if (position == 0 && mDatas.size() > 0 && Double.valueOf(mDatas.get(0).getStarttime()) == 0
                    && Double.valueOf(mDatas.get(0).getBatterymax()) == 0 && Double.valueOf(mDatas.get(0).getBatterymin()) == 0 && Double.valueOf(mDatas.get(0).getBatteryinterval()) == 0
                    && (Double.valueOf(mDatas.get(0).getStartstatus()) == -1 || Double.valueOf(mDatas.get(0).getStartstatus()) == -2)) {

                holder.getTvMaxVolotageValue().setText("--");
                holder.getTvStartTime().setText("--");
                holder.getTvStandStatus().setText("--");
                holder.getTvMinVolotageValue().setText("--");

            }

        }

    /**
     * yLeft is the axis maximum and yRight the minimum. A yLeft of exactly 1.0 (rounded max of 0)
     * fixes the maximum at 18 instead. Y granularity 0.1 and x granularity 1 keep labels on tenths
     * of a volt and whole sample indices.
     */
    private void initChart(LineChart mLineChart, Float yLeft, Float yRight, final int length, final int intInterval) {

        mLineChart.getDescription().setEnabled(false);
        // Consumes every touch, but onBindViewHolder replaces this listener right after this
        // method returns.
        mLineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }

        });
        // Passing a new identity Matrix clears any zoom or pan left on the recycled chart's
        // viewport.
        mLineChart.getViewPortHandler().resetZoom(new Matrix());
        int color = Color.rgb(192, 255, 140);
        ArrayList<Entry> sValue = new ArrayList<>();
        //x轴
        XAxis axis = mLineChart.getXAxis();
        axis.setTextColor(Color.BLACK);
        axis.setAxisMinimum(0f);
        axis.setGranularity(1f);
        // With an interval of 20, sample index 150 becomes 150 * 20 / 1000 = 3.0 before the
        // seconds suffix is added.
        axis.setValueFormatter(new MyXValueFormatter(intInterval));
        axis.setAxisLineColor(mContext.getResources().getColor(R.color.line_color));
        axis.setAxisLineWidth(1.1f);
        axis.setDrawGridLines(false);//放大后及，x轴原本绘制grid直接与y轴重叠
        axis.setGridColor(mContext.getResources().getColor(R.color.grid_line_color));
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //y轴
        YAxis axisL = mLineChart.getAxisLeft();
        axisL.setTextColor(Color.BLACK);
        axisL.setDrawGridLines(true);//放大后及，y轴原本绘制grid直接与轴重叠
        axisL.setGranularity(0.1f);
        axis.setGranularity(1.0f);
        axisL.setGridColor(mContext.getResources().getColor(R.color.grid_line_color));
        axisL.setAxisLineColor(mContext.getResources().getColor(R.color.line_color));
        axisL.setAxisLineWidth(1.1f);

        if (yLeft == 1.0f) {
            axisL.setAxisMaximum(18.0f);
        } else {
            axisL.setAxisMaximum(yLeft);
        }
        axisL.setAxisMinimum(yRight);
        axisL.setValueFormatter(new MyYValueFormatter());
        //右侧不显示
        YAxis axisR = mLineChart.getAxisRight();
        axisR.setEnabled(false);

        XAxis mAxis = mLineChart.getXAxis();
        mAxis.setEnabled(true);

        MyMarkerView mv = new MyMarkerView(mContext);

        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        mLineChart.isDrawMarkersEnabled();
        mLineChart.setPinchZoom(true);

    }

    /**
     * Works like initChart but adds no touch listener, no viewport reset and no 18 V fallback, and
     * draws the x-axis line in grey; here a yLeft of 1.0 stays the maximum.
     */
    private void initHistoryChart(LineChart mLineChart, Float yLeft, Float yRight,final int length,final int intinterval) {

        mLineChart.getDescription().setEnabled(false);
        int color = Color.rgb(192, 255, 140);
        //x轴
        XAxis axis = mLineChart.getXAxis();
        axis.setTextColor(Color.BLACK);
        axis.setAxisMinimum(0f);
        axis.setValueFormatter(new MyXValueFormatter(intinterval));
        axis.setAxisLineColor(mContext.getResources().getColor(R.color.color_dcdcdc));
        axis.setAxisLineWidth(1.1f);
        axis.setDrawGridLines(false);
        axis.setGridColor(mContext.getResources().getColor(R.color.grid_line_color));
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //y轴
        YAxis axisL = mLineChart.getAxisLeft();
        axisL.setTextColor(Color.BLACK);
        axisL.setDrawGridLines(true);
        axisL.setGridColor(mContext.getResources().getColor(R.color.grid_line_color));
        axisL.setAxisLineColor(mContext.getResources().getColor(R.color.line_color));
        axisL.setAxisLineWidth(1.1f);
        axisL.setAxisMaximum(yLeft);
        axisL.setAxisMinimum(yRight);
        axisL.setValueFormatter(new MyYValueFormatter());
        //右侧不显示
        YAxis axisR = mLineChart.getAxisRight();
        axisR.setEnabled(false);

        XAxis mAxis = mLineChart.getXAxis();
        mAxis.setEnabled(true);

        MyMarkerView mv = new MyMarkerView(mContext);

        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        mLineChart.isDrawMarkersEnabled();
        axisL.setGranularity(0.1f);
        axis.setGranularity(1.0f);
        mLineChart.setPinchZoom(true);

    }

    /**
     * Converts a sample index into elapsed seconds. The int interval is widened to float, and
     * Math.abs turns negative values from panning past the origin into positive labels.
     */
    class MyXValueFormatter extends ValueFormatter {

        int interval = 0;

        public MyXValueFormatter(int interval) {
            this.interval = interval;
        }

        private DecimalFormat mFormat;

        @Override
        public String getFormattedValue(float value) {
            mFormat = new DecimalFormat("###,###,###,##0.0");
            return SDcardUtils.getNewStringFormatXY(Math.abs(value * interval / 1000) + "") + "s";
        }
    }

    /**
     * Labels the y axis with the absolute voltage followed by "V".
     */
    class MyYValueFormatter extends ValueFormatter {
        private DecimalFormat mFormat;

        @Override
        public String getFormattedValue(float value) {
            mFormat = new DecimalFormat("###,###,###,##0.0");

            return SDcardUtils.getNewStringFormatXY(Math.abs(value) + "") + "V";
        }
    }
    /**
     * 设置显示不同颜色
     *
     * @param context 上下文
     * @param text    显示的文本
     * @param index   末尾使用style3的字符个数
     * @return 返回
     */
    public SpannableString getSpanString(Context context, String text, int index) {
        // For example, text "3.70V" with index 1 gets style2 on [0,4) and style3 on [4,5). An
        // index greater than the text length makes the start negative, and setSpan then throws
        // IndexOutOfBoundsException.
        SpannableString spanStr = new SpannableString(text);
        if (index != 0) {
            spanStr.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, spanStr.length() - index,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new TextAppearanceSpan(context, R.style.style3), spanStr.length() - index, spanStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanStr.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, spanStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;

    }

    @Override
    public int getItemCount() {
        return mDatas.size();

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return 0;
        }else {
            return 1;
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    private void stopHighLight(LineChart mChartCustom) {
        // Passing null clears every highlighted entry on the chart.
        mChartCustom.highlightValues(null);
    }

}
