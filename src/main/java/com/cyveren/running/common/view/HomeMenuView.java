/*
 * A home-screen menu item inflated from view_home_menu, made of a name, an icon and a small count
 * label; the name and icon can be taken from MenuHome XML attributes. Clicks on the inner menu
 * layout are passed to a single OnMenuClickListener, with this view as the argument. The selected
 * flag is kept here and copied to the name and icon, so their state-based resources follow it.
 */
package com.cyveren.running.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveren.running.R;

/**
 * Lint flags the two lookups of txt_num. Both fields name the same TextView, so the badge methods
 * and setMsgNum show and hide one label.
 */
@SuppressLint("CutPasteId")
public class HomeMenuView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout menuLayout;
    private TextView nameText;
    private ImageView iconView;
    private TextView msgNumView;
    private boolean selected;
    OnMenuClickListener menuClickListener;

    public HomeMenuView(Context context) {
        this(context, null, 0);
    }

    public HomeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    TextView badgeView;

    public void hideMsgNum() {
        msgNumView.setVisibility(View.GONE);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_home_menu, this);
        menuLayout = (RelativeLayout) findViewById(R.id.lin_menu);
        nameText = (TextView) findViewById(R.id.txt_name);
        iconView = (ImageView) findViewById(R.id.img_icon);
        msgNumView = (TextView) findViewById(R.id.txt_num);
        badgeView = (TextView) findViewById(R.id.txt_num);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MenuHome);
        // 动态设置 onClickListener
        menuLayout.setOnClickListener(this);
        // Index 0 of MenuHome is read as the name and index 1 as the icon resource. -1 marks an
        // icon left unset, which keeps the layout's own image.
        String name = a.getString(0);
        if (name != null) {
            nameText.setText(name);
        }
        int  iconAttr = a.getResourceId(1, -1);
        if (iconAttr != -1) {
            iconView.setImageResource(iconAttr);
        }
        // Returns the TypedArray to the pool, so no reads from it may follow.
        a.recycle();
    }


    public void showBadge() {
        badgeView.setVisibility(View.VISIBLE);
    }

    public void hideBadge() {
        badgeView.setVisibility(View.GONE);
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_menu)
            if (this.menuClickListener != null) {
                this.menuClickListener.onMenuClick(this);
            }
    }


    public void setImgIcon(int iconId) {
        this.iconView.setImageResource(iconId);
    }

    /**
     * 0 hides the label, 1 to 99 show the number, and 100 or more show "99+" (150 gives "99+"). A
     * negative count leaves the label as it was.
     */
    public void setMsgNum(int msg) {
        if (msg == 0) {
            hideMsgNum();
        } else if (msg > 0 && msg < 100) {
            msgNumView.setVisibility(View.VISIBLE);
            msgNumView.setText("" + msg);
        } else if (msg >= 100) {
            msgNumView.setVisibility(View.VISIBLE);
            msgNumView.setText(99 + "+");
        }
    }

    public void setName(String nameStr) {
        nameText.setText(nameStr);
    }

    public void setOnMenuClickLisenter(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public void setSelected(boolean isSelected) {
        // The framework's own selected state is not changed; isSelected reports this field
        // instead.
        this.selected = isSelected;
        nameText.setSelected(selected);
        iconView.setSelected(selected);
    }

    public interface OnMenuClickListener {
        void onMenuClick(HomeMenuView homeMenuItemView);
    }
}
