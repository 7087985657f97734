/*
 * A horizontally scrolling row of tabs built from a KVEntry list. setData creates one
 * TabItemWithIndicator per entry inside a RadioGroup. A group listener turns a checked tab's id
 * into an index, moves the mark from the old tab to the new one, scrolls and notifies the
 * delegate. currentSelected and mDatas are shared by these paths, and setData resets both.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleTabLayout extends HorizontalScrollView implements CompoundButton.OnCheckedChangeListener {

    private RadioGroup contentRadioGroup;
    private int currentSelected;
    private List<KVEntry> mDatas;
    private OnTabOnClickDelegate delegate;

    public interface OnTabOnClickDelegate {
        void onCickItem(int position, KVEntry data);
    }

    public TitleTabLayout(Context context) {
        this(context, null);
    }

    public TitleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.title_tab_layout, this);

        contentRadioGroup = (RadioGroup) findViewById(R.id.content_layout);

        contentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //当选择item变化的时候

                if (checkedId == View.NO_ID) return;

                // Tab ids are i + 1, so for ids 1..size the modulo by size + 1 leaves the id
                // unchanged and the index is position - 1. With 3 tabs, checking id 2 gives 2 % 4
                // = 2 and index 1. The NO_ID guard above covers clearCheck, which reports that no
                // button is checked.
                int position = checkedId % (mDatas.size() + 1);

                Log.e("TAB", "His " + position + "被选中了");

                //下面的函数执行这前面一个然后对现在的点击的position后面的position滚动出来

                ((TabItemWithIndicator)group.getChildAt(currentSelected)).setIsSelected(false);

                // Scrolls to the start of the new tab's left margin, placing that tab near the
                // left edge.
                smoothScrollTo(getLeftMargin(position - 1), 0);

                currentSelected = position - 1;

                ((TabItemWithIndicator) group.getChildAt(currentSelected)).setIsSelected(true);

                if (delegate != null) {
                    delegate.onCickItem(currentSelected, mDatas.get(currentSelected));
                }

            }
        });
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    /**
     * Marks the given index, unmarks the others, scrolls to it and notifies the delegate. The
     * RadioGroup's check is cleared. The index must be below the child count, and
     * mDatas must be set.
     */
    public void setCurrentSelected(int currentSelected) {
        // clearCheck fires the group listener with NO_ID, which it ignores. It also leaves no
        // button checked, so tapping any tab afterwards, even the last one tapped, reports a
        // change.
        contentRadioGroup.clearCheck();

        this.currentSelected = currentSelected;

        ((TabItemWithIndicator) contentRadioGroup.getChildAt(currentSelected)).setIsSelected(true);

        smoothScrollTo(getLeftMargin(currentSelected), 0);

        for (int i = 0; i < contentRadioGroup.getChildCount(); i++) {
            if (currentSelected != i)
                ((TabItemWithIndicator) contentRadioGroup.getChildAt(i)).setIsSelected(false);
        }

        if (delegate != null) {
            delegate.onCickItem(currentSelected, mDatas.get(currentSelected));
        }
    }

    public void setDelegate(OnTabOnClickDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 设置数据
     */
    public Map<String, Integer> setData(List<KVEntry> datas) {
        Map<String, Integer> colors = new HashMap<>();
        //清空内容

        contentRadioGroup.removeAllViews();

        // Existing tabs are removed before this check, so a null or empty list leaves the row
        // empty and returns null while mDatas and currentSelected keep their old values.
        if (datas == null || datas.size() == 0) return null;

        mDatas = datas;

        currentSelected = 0;

        int height = DensityUtils.dip2px(getContext(), 40);

        int padding = DensityUtils.dip2px(getContext(), 10);

        // One LayoutParams object is shared by every tab: 40 dp tall, wrap-content wide, with 10
        // dp on each side. getLeftMargin adds these margins back as 20 dp per tab.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);

        params.gravity = Gravity.CENTER;

        params.setMargins(padding, 0, padding, 0);

        for (int i = 0; i < mDatas.size(); i++) {
            TabItemWithIndicator view = new TabItemWithIndicator(getContext());
            view.setGravity(Gravity.CENTER);

            view.setText(mDatas.get(i).getValue());

            // Marks the tab at currentSelected, which is reset to 0 for a new list.
            view.setIsSelected(i == currentSelected);

            // Ids start at 1; the group listener relies on this when it turns an id back into an
            // index.
            view.setId(i + 1);

            // Every key maps to 0, and duplicate keys keep a single entry.
            colors.put(mDatas.get(i).getKey(), 0);
            contentRadioGroup.addView(view, params);

            view.setOnCheckedChangeListener(this);

            view.setClickable(true);
        }
        // The delegate is told about tab 0 at once, as if it had been chosen.
        if (delegate != null) {
            delegate.onCickItem(0, mDatas.get(0));
        }

        return colors;
    }


    /**
     * Empty: each tab registers this listener, but tab changes are handled by the group listener
     * set in the constructor.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * 科学计算前面view的宽度，用来滚动距离
     * <p>
     * 计算的宽度，为了让滚到的item不会卡在边上，尽量能往中间滚动
     *
     * @param position
     * @return
     */
    private int getLeftMargin(int position) {
        // Tabs not yet laid out count as width 0, and indices past the child count are skipped.
        // For example, two 100 px tabs before index 2, where 20 dp is 40 px, give 200 + 80 = 280.
        if (position == 0) return 0;

        int margin = DensityUtils.dip2px(getContext(), 20) * position;
        int width = 0;
        for (int i = 0; i < position; i++) {
            if (contentRadioGroup.getChildAt(i) != null) {
                width += contentRadioGroup.getChildAt(i).getWidth();
            }
        }
        return width + margin;
    }

}
