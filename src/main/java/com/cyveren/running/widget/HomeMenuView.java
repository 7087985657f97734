/*
 * A menu entry with icon, label and a numeric badge, configured from XML attributes and updated
 * through setters. Clicks on the root layout go to a single OnMenuClickLisenter, which receives
 * the whole HomeMenuView. Selection state is kept in its own flag and pushed to the label and
 * icon, with a larger label when selected.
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
public class HomeMenuView extends RelativeLayout implements View.OnClickListener {

    private TextView txtName;
    private ImageView imgValue;
    private TextView txtNum;
    private RelativeLayout rootLayout;
    OnMenuClickLisenter menuClickListener;
    private boolean isSelected;
    /**
     * Looked up with the same id as txtNum, so showTip, hideTip and the badge methods all toggle
     * one TextView.
     */
    TextView tipView;

    public HomeMenuView(Context context) {
        this(context, null);
    }


    public HomeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HomeMenuView(Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_home_menu,this);
        rootLayout = (RelativeLayout)findViewById(R.id.lin_menu);
        txtName = (TextView) findViewById(R.id.txt_name);
        imgValue = (ImageView) findViewById(R.id.img_icon);
        txtNum = (TextView) findViewById(R.id.txt_num);
        tipView = (TextView) findViewById(R.id.txt_num);

        // Styleable indexes are used directly: index 1 gives the label text and index 0 the icon
        // resource; an absent attribute leaves the layout's default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MenuHome);
        rootLayout.setOnClickListener(this);

        //解析视图
        //1.文本属性
        String textContent = typedArray.getString(1);
        if (textContent != null){
            txtName.setText(textContent);
        }

        //2.按钮图标
        int imgId = typedArray.getResourceId(0,-1);
        if (imgId != -1) {
            imgValue.setImageResource(imgId);
        }

        // Returns the TypedArray for reuse; it must not be read after this.
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        // In this class only rootLayout registers this listener, so the id check passes for each
        // click it delivers.
        if (v.getId() == R.id.lin_menu){
            if (menuClickListener != null){
                menuClickListener.onMenuClick(this);
            }
        }
    }

    public interface OnMenuClickLisenter{
        void onMenuClick(HomeMenuView view);
    }

    public void setName(String name){
        txtName.setText(name);
    }

    //图标
    public void setImgIcon(int resId){
        imgValue.setImageResource(resId);
    }

    //数值
    public void setMsgNum(int msgNum){
        // 0 hides the badge, 1 to 99 shows the number at size 10, and 100 or more shows "99+" at
        // size 6; negative counts leave the badge as it is.
        if(msgNum == 0){
            hideBadge();
        }else if(msgNum > 0 && msgNum < 100) {
            txtNum.setVisibility(VISIBLE);
            txtNum.setTextSize(10);
            txtNum.setText("" + msgNum);
        }else if(msgNum >= 100) {
            txtNum.setVisibility(VISIBLE);
            txtNum.setTextSize(6);
            txtNum.setText("99+");
        }
    }

    //隐藏小红点
    public void hideBadge(){
        txtNum.setVisibility(View.GONE);
    }

    public void setOnMenuClickLisenter(OnMenuClickLisenter menuClickLisenter){
        this.menuClickListener = menuClickLisenter;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overrides View's selection so the flag is stored here; the label goes to 18sp when selected
     * and 16sp otherwise, and both label and icon receive the same selected state.
     */
    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        if(isSelected){
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }else{
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        txtName.setSelected(this.isSelected);
        imgValue.setSelected(this.isSelected);
    }

    public void showTip(){
        tipView.setVisibility(VISIBLE);
    }

    public void hideTip(){
        tipView.setVisibility(GONE);
    }
}
