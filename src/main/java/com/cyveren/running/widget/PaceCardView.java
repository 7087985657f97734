/*
 * Shows a running record's per-kilometre pace card: fastest, slowest and average pace in three
 * text views, plus a list of rows built from the record's per-km data. init stores the record and
 * rebuilds everything. addPaceData turns each kilometre into a row with cumulative time, change
 * from the previous kilometre and a bar value relative to the slowest pace. insertFiveData then
 * splices in five-km average rows and a closing row for a leftover partial kilometre. Records over
 * ten kilometres show only the first twelve rows until the look-more strip is clicked.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.PaceItemAdapter;
import com.cyveren.running.entities.PaceItemBean;
import com.cyveren.running.run.RunDataPerKm;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaceCardView extends LinearLayout {
    Context context;
    @BindView(R.id.tv_slow_peisu)
    TextView tvSlowPeisu;
    @BindView(R.id.tv_avg_peisu)
    TextView tvAvgPeisu;
    @BindView(R.id.tv_fast_peisu)
    TextView tvFastPeisu;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.list_view)
    ListViewInScroll listView;
    @BindView(R.id.ll_look_more_list)
    LinearLayout llLookMoreList;
    PaceItemAdapter adapter;

    View view;

    /**
     * Previous kilometre while rows are built; null marks the first row, whose diff stays empty.
     */
    RunDataPerKm perKmLast;
    /**
     * Replaced in initviews before any use.
     */
    int pace_fast = 10000;
    int pace_slow;
    int pace_avg;
    int pace_avg_five;
    int time_all = 0;

    /**
     * After init this is the record's own list, not a copy; perKmList_sort is the copy that gets
     * reordered.
     */
    List<RunDataPerKm> perKmList = new ArrayList<>();
    List<RunDataPerKm> perKmList_sort = new ArrayList<>();
    /**
     * paceItemBeans holds every row; paceItemBeans_show is the list the adapter actually displays.
     */
    List<PaceItemBean> paceItemBeans = new ArrayList<>();
    List<PaceItemBean> paceItemBeans_show = new ArrayList<>();
    /**
     * Integer average pace of each complete five-kilometre block, in order.
     */
    List<Integer> fiveDatas = new ArrayList<>();
    RunRecordData data;


    public PaceCardView(Context context) {
        this(context, null);
    }

    public PaceCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaceCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as root attaches the layout as children; ButterKnife.bind then fills the
        // @BindView fields and wires onViewClicked.
        view = LayoutInflater.from(context).inflate(R.layout.card_view_pace, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Each call rebuilds the card from the given record; openMore does nothing before the first
     * call.
     */
    public void init(RunRecordData data) {
        this.data = data;
        initviews();

    }

    private void initviews() {
        //设置数据字体
        TypefaceUtil.setDataTypeface(getContext(), tvSlowPeisu);
        TypefaceUtil.setDataTypeface(getContext(), tvFastPeisu);
        TypefaceUtil.setDataTypeface(getContext(), tvAvgPeisu);

        perKmList.clear();
        perKmList_sort.clear();
        paceItemBeans_show.clear();
        perKmList = data.getPerKmList();
        perKmList_sort.addAll(perKmList);

        // Only the copy is sorted, so perKmList keeps kilometre order for the rows.
        Collections.sort(perKmList_sort);
        // After sorting by the element type's natural order, the last entry's pace_avg is taken as
        // slowest and the first's as fastest. An empty list makes this get throw
        // IndexOutOfBoundsException, so the record needs at least one kilometre.
        pace_slow = perKmList_sort.get(perKmList_sort.size() - 1).getPace_avg();

        pace_fast = perKmList_sort.get(0).getPace_avg();
        pace_avg = data.getPace_avg();

        tvSlowPeisu.setText(StringUtils.transMinSecUnbounded(pace_slow));
        tvFastPeisu.setText(StringUtils.transMinSecUnbounded(pace_fast));
        tvAvgPeisu.setText(StringUtils.transMinSecUnbounded(pace_avg));

        addPaceData();

        // Example with 11 km: 11 kilometre rows plus five-km rows at indexes 5 and 11 give 13
        // rows, and the first 12 are shown.
        if (perKmList.size() > 10) {
            llLookMoreList.setVisibility(VISIBLE);
            paceItemBeans_show.addAll(paceItemBeans.subList(0, 12));
        } else {
            paceItemBeans_show.addAll(paceItemBeans);
            llLookMoreList.setVisibility(GONE);
        }
        adapter = new PaceItemAdapter(paceItemBeans_show, context);
        listView.setAdapter(adapter);
    }

    /**
     * Swaps the full row list into the shown list; the null checks skip the work before init or
     * after unbind.
     */
    public void openMore() {
        if (adapter != null &&
                llLookMoreList != null) {
            paceItemBeans_show.clear();
            paceItemBeans_show.addAll(paceItemBeans);
            adapter.notifyDataSetChanged();
            llLookMoreList.setVisibility(GONE);
        }
    }

    @OnClick(R.id.ll_look_more_list)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_look_more_list:
                openMore();
                break;
        }
    }

    int pace_sum_five;


    //根据数据算法添加格式化后的数据
    private void addPaceData() {
        // Reset so a repeated init does not add onto earlier rows, sums or cumulative time.
        paceItemBeans.clear();
        fiveDatas.clear();
        time_all = 0;
        perKmLast = null;
        pace_sum_five = 0;
        for (int i = 0; i < perKmList.size(); i++) {
            RunDataPerKm km = perKmList.get(i);
            PaceItemBean bean = new PaceItemBean();
            bean.setType(0);

            // The fastest pace is checked first, so when every kilometre has the same pace_avg,
            // all rows get color 0.
            if (pace_fast == km.getPace_avg()) {
                bean.setColor(0);
            } else if (pace_slow == km.getPace_avg()) {
                bean.setColor(1);
            } else {
                bean.setColor(2);
            }

            bean.setKm(km.getKmNum());
            bean.setPace(StringUtils.transMinSecUnbounded(km.getPace()));
            // The time column is cumulative: durations 300 and 310 make the second row show 610
            // formatted.
            time_all += km.getDuration();
            bean.setTime(StringUtils.getTimeFormater(time_all, true));
            if (perKmLast == null) {
                bean.setDiff("");
            } else {
                // Example: previous pace 320 and current 300 give "-" plus 20 formatted; equal
                // paces give the fixed zero text.
                if (km.getPace() > perKmLast.getPace()) {
                    bean.setDiff("+" + StringUtils.transMinSecUnbounded(km.getPace() - perKmLast.getPace()));
                } else if (km.getPace() < perKmLast.getPace()) {
                    bean.setDiff("-" + StringUtils.transMinSecUnbounded(perKmLast.getPace()-km.getPace()));
                } else {
                    bean.setDiff("0'00''");
                }
            }
            // Bar length as a percentage of the slowest pace: pace 300 against slowest 400 gives
            // 75.
            bean.setProgress((int) (km.getPace() * 1.0 / (pace_slow * 1.0)*100));
            paceItemBeans.add(bean);
            perKmLast = km;
            // Five-km sums are kept only for records of five or more kilometres. With 12 km, sums
            // close at i=4 and i=9, and the last two kilometres get no average. The division
            // truncates.
            if (perKmList.size() > 4) {
                pace_sum_five += km.getPace();
                if ((i + 1) % 5 == 0) {
                    fiveDatas.add(pace_sum_five / 5);
                    pace_sum_five = 0;
                }
            }
        }
        insertFiveData();
    }

    private void insertFiveData() {
        String add_words;
        for (int i = 0; i < fiveDatas.size(); i++) {
            PaceItemBean bean = new PaceItemBean();
            bean.setType(1);
            bean.setWords("5公里平均配速" + StringUtils.transMinSecUnbounded(fiveDatas.get(i)));
            // Each earlier insertion shifts later rows by one, hence 5+6i. The first summary goes
            // at 5, after kilometre rows 0–4. The second goes at 11, after kilometres 6–10, which
            // now sit at indexes 6–10.
            paceItemBeans.add(5 + 6 * i, bean);
        }
        // 最后一行text
        int base = 0;
        // A closing row is added only when the distance in km is fractional, for example 5300 m
        // gives 5.3.
        if (!isNum(data.getDistance() / 1000.0)) {
            for (RunDataPerKm item : perKmList) {
                base += item.getDuration();
            }
            // (int)5.3 = 5 is compared with the number of per-km entries, which picks one of the
            // two texts. Both show the total duration minus the summed per-km durations.
            if ((int) (data.getDistance() / 1000.0) > data.getPerKmList().size()) {
                add_words = "后续里程用时 " + StringUtils.getTimeFormater(data.getDuration() - base, true);
            } else {
                add_words = "最后不足1公里用时" + StringUtils.getTimeFormater(data.getDuration() - base, true);
            }
            PaceItemBean bean = new PaceItemBean();
            bean.setType(1);
            bean.setWords(add_words);
            paceItemBeans.add(bean);
        }
    }

    /**
     * Example: 5.0 gives intValue 5, which is not below 5.0, so true; 5.3 gives 5 < 5.3, so false.
     */
    public boolean isNum(Double num) {
        return num.intValue() < num ? false : true;
    }
}
