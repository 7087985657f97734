/*
 * Row view for a marathon entry. It inflates item_dynamic_marathon into itself, and initData fills
 * in the image, the name, a fixed description and a status label from a MarathonDetail. On every
 * call the status label is first reset to its default background and white text, and only then
 * does the status code choose the text. That way, a reused view never keeps an earlier highlight.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.utils.GlideUtils;

public class MarathonItemView extends LinearLayout {

    @BindView(R.id.image)
    RatioImageView image;
    @BindView(R.id.status)
    TextView tv_status;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;

    View view;
    Context mContext;

    public MarathonItemView(Context context) {
        super(context);
        init(context);
    }


    public MarathonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * Shared by both constructors so inflation and binding happen exactly once per instance.
     */
    private void init(Context context) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_marathon, this);
        ButterKnife.bind(this, view);
    }

    public void initData(MarathonDetail marathonDetail) {

        GlideUtils.loadRoundCircleImage(mContext, marathonDetail.getImage(),
                image, R.mipmap.no_banner_bg);

        //马拉松名称
        if (marathonDetail.getName() != null) {
            title.setText(marathonDetail.getName());
        } else {
            title.setText("");
        }

        //描述
        desc.setText("还有精美奖牌和纪念品等着你");


        //赛事的报名状态 int
        String statusStr = "";

        // Resets the label to its default look first; only status 1 changes it below.
        tv_status.setBackgroundResource(R.drawable.status_nomal);
        tv_status.setTextColor(Color.parseColor( "#FFFFFFFF"));

        // Codes -1, 0 and 3 show "registration not started"; 1 shows "registration in progress"
        // with status_select and black text; 2 shows "registration ended"; 4 shows "event in
        // progress"; and 5 shows "event ended". Any other code leaves the label empty.
        switch (marathonDetail.getStatus()) {
            case -1:
                statusStr = "报名未开始";
                break;
            case 0: //未开始
                statusStr = "报名未开始";
                break;
            case 1: //进行中
                statusStr = "报名进行中";
                tv_status.setBackgroundResource(R.drawable.status_select);
                tv_status.setTextColor(Color.parseColor( "#FF000000"));
                break;
            case 2: //已经结束
                statusStr = "报名已结束";
                break;
            case 3: //未开始
                statusStr = "报名未开始";
                break;
            case 4: //进行中
                statusStr = "赛事进行中";
                break;
            case 5: //已经结束
                statusStr = "赛事已结束";
                break;
        }
        tv_status.setText(statusStr);
    }
}
