/*
 * A menu entry with a name, an icon and a number badge, inflated from a layout into this
 * RelativeLayout. The name and icon come from the MenuHome styled attributes, and clicks on the
 * root layout are forwarded to an optional listener. The badge is driven both by
 * setMsgNum/hideBadge and by showTip/hideTip, which act on the same view. Selection is stored in
 * this view's own flag and passed down to the name and icon.
 */
package com.cyveren.running.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveren.running.R;

@SuppressLint("CutPasteId")
public class MessageMenuView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView txtName;
    private ImageView imgValue;
    private TextView txtNum;

    /**
     * Stays null until setOnMenuClickLisenter is called; clicks are dropped while it is null.
     */
    OnMenuClickLisenter l;
    private boolean isSelected;

    public MessageMenuView(Context context) {
        this(context, null);
    }

    public MessageMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_message_menu, this);
        rootLayout = (RelativeLayout) findViewById(R.id.lin_menu);
        txtName = (TextView) findViewById(R.id.txt_name);
        imgValue = (ImageView) findViewById(R.id.img_icon);
        txtNum = (TextView) findViewById(R.id.txt_num);
        // tipView and txtNum refer to the same txt_num view, so showing a tip and setting a
        // message count share one badge.
        tipView = (TextView)findViewById(R.id.txt_num);


        // When the view is built from code attrs is null, so no name is set and the icon id falls
        // back to -1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuHome);
        rootLayout.setOnClickListener(this);

        // MenuHome attribute index 1: menu name
        String strName = typedArray.getString(1);
        if (strName != null) {
            txtName.setText(strName);
        }

        // MenuHome attribute index 0: menu icon
        int icon = typedArray.getResourceId(0, -1);
        // When the icon attribute is absent, -1 is passed on as the resource id.
        imgValue.setImageResource(icon);

        //call recycle
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        // Only the root layout has this listener, so lin_menu is the only id that can arrive here.
        switch (v.getId()) {
            case R.id.lin_menu:
                if(l != null){
                    l.onMenuClick(this);
                }
                break;
        }
    }

    public void setName(String name){
        txtName.setText(name);
    }

    public void setImgIcon(int resId){
        imgValue.setImageResource(resId);
    }

    /**
     * 0 hides the badge, 1 to 99 show the number at text size 10, and 100 or more show "99+" at
     * size 6, e.g. 150 shows "99+"; negative counts leave the badge as it was.
     */
    public void setMsgNum(int num){
        if (num == 0) {
            hideBadge();
        } else if(num > 0 && num < 100){
            txtNum.setVisibility(VISIBLE);
            txtNum.setTextSize(10);
            txtNum.setText(num + "");
        }else if( num >= 100){
            txtNum.setVisibility(VISIBLE);
            txtNum.setTextSize(6);
            txtNum.setText("99+");
        }
    }

    public void hideBadge() {
        txtNum.setVisibility(GONE);
    }


    public interface OnMenuClickLisenter {
        void onMenuClick(MessageMenuView messageMenuView);
    }

    public void setOnMenuClickLisenter(OnMenuClickLisenter l) {
        this.l = l;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected names are drawn at 18sp and unselected ones at 16sp, and the flag is passed to
        // the name and icon so their state-based drawables follow it.
        isSelected = selected;
        if(selected){
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }else{
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        txtName.setSelected(isSelected);
        imgValue.setSelected(isSelected);
    }

    /**
     * Assigned in initView to the same view as txtNum.
     */
    TextView tipView;

    public void showTip() {
        tipView.setVisibility(VISIBLE);
    }

    public void hideTip() {
        tipView.setVisibility(GONE);
    }
}
