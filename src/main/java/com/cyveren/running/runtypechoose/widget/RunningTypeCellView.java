/*
 * A RelativeLayout cell for one running type choice, such as free run or quantity run. It inflates
 * its layout, binds the child views, and forwards taps on the title area to a TitleClickListener
 * set through setDelegate. setData fills the cell from a RunTypeDataEntity: it hides the subtitle
 * or icon when they are absent, picks title styles by the type name, and shows titles given in
 * minutes as a clock string.
 */
package com.cyveren.running.runtypechoose.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.NumberUtils;
import com.cyveren.running.runtypechoose.entity.RunTypeDataEntity;

/**
 * 跑步类型-自由跑/定量跑的cell 显示view
 *
 */
public class RunningTypeCellView extends RelativeLayout implements View.OnClickListener {
    /**
     * Optional; while it is null, taps on the title do nothing.
     */
    private TitleClickListener delegate;

    private TextView titleView;
    private TextView subTitleView;

    /**
     * 标题布局，点击时回调delegate
     */
    private LinearLayout titleLayout;
    /**
     * 跑步类型图标
     */
    private ImageView typeImageView;
    /**
     * typeName，自由跑 定量跑。。。
     */
    private TextView typeNameView;

    public RunningTypeCellView(Context context) {
        this(context, null);
    }

    public RunningTypeCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunningTypeCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.running_type_cell_layout, this);

        initView();
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.title);
        subTitleView = (TextView) findViewById(R.id.sub_title);
        typeImageView = (ImageView) findViewById(R.id.type_image);
        typeNameView = (TextView) findViewById(R.id.type_name);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);

        // Only the title layout is wired to onClick, so taps elsewhere in the cell never reach the
        // delegate.
        titleLayout.setOnClickListener(this);
    }

    /**
     * 格式化时间
     *
     * @param time
     * @return 00:00:00
     */
    private String formatDuration(String time) {
        // Null or empty input, and any text that does not end in min, is returned unchanged.
        if (!TextUtils.isEmpty(time)) {
            if (time.endsWith("min")) {
                // The parsed value is cast to int, which drops any fraction.
                int t = (int) NumberUtils.parseNumber(time, "min");//split掉min
                // Example: 95min gives t = 95 and hour = 1, leaving 95 - 60 = 35 minutes, so the
                // result is 01:35:00; the seconds are always 00.
                int hour = t / 60;
                return String.format("%02d", hour) + ":"
                        + String.format("%02d", t - hour * 60) + ":00";
            }
        }
        return time;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_layout) {
            if (delegate != null) {
                delegate.onClickView();
            }
        }
    }

    public void setData(RunTypeDataEntity dataEntity) {
        if (TextUtils.isEmpty(dataEntity.getSubTitle())){
            subTitleView.setVisibility(GONE);
        }else {
            subTitleView.setText(dataEntity.getSubTitle());
            subTitleView.setVisibility(VISIBLE);
        }

        // A negative drawable id means no icon, so the image is hidden; zero or above goes to
        // setImageResource.
        if (dataEntity.getDrawableId() < 0){
            typeImageView.setVisibility(GONE);
        }else {
            typeImageView.setImageResource(dataEntity.getDrawableId());
            typeImageView.setVisibility(VISIBLE);
        }

        // Styles are chosen by comparing the type name text, and only the quantity run case also
        // restyles the subtitle. Any other name keeps the appearance the views already had.
        if (TextUtils.equals(dataEntity.getTypeName(),"自由跑")){
            titleView.setTextAppearance(getContext(),R.style.running_set_free_run_title);
        }else if (TextUtils.equals(dataEntity.getTypeName(),"定量跑")){
            titleView.setTextAppearance(getContext(),R.style.running_set_constant_run_title);
            subTitleView.setTextAppearance(getContext(),R.style.running_set_constant_run_subtitle);
        }

        // The title passes through formatDuration, so a value like 30min shows as 00:30:00.
        titleView.setText(formatDuration(dataEntity.getTitle()));
        typeNameView.setText(dataEntity.getTypeName());
    }

    public void setDelegate(TitleClickListener delegate) {
        this.delegate = delegate;
    }

    public interface TitleClickListener{
        void onClickView();
    }

}
