/*
 * One choose-from-list row of a dynamic enrollment form, built from a DynamicFormItem. Tapping the
 * value text parses the item's params as a JSON array of strings, shows them in a ListPickerDialog
 * and stores the pick in selectedValue, which is then shown in the value text. validate shows the
 * status icon and reports whether a value was picked, and getValue writes the pick back into the
 * item.
 */
package com.cyveren.running.find.compaigns.enrolls.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.R;
import com.cyveren.running.common.widget.dialog.ListPickerDialog;
import com.cyveren.running.find.compaigns.enrolls.entity.DynamicFormItem;

import java.util.List;

public class EnrollSelectedGroupView extends RelativeLayout {
    private DynamicFormItem item;
    @Bind(R.id.item_name_tx)
    TextView mItemNameView;
    @Bind(R.id.icon_item_status)
    ImageView mIconItemStatus;
    /**
     * Starts empty, so validate fails until the user picks an entry.
     */
    private String selectedValue = "";
    @Bind(R.id.item_value_tx)
    TextView mItemValueView;

    /**
     * initView fills the texts from item when present, and only this constructor sets it before
     * initView runs.
     */
    public EnrollSelectedGroupView(Context context, DynamicFormItem item) {
        super(context);
        this.item = item;
        initView(context);
    }

    public EnrollSelectedGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnrollSelectedGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the row into this layout and binds the annotated fields; with an item present, the
     * name becomes the label and the value text shows a prompt built from that name.
     */
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_enroll_selected_group_item, this);
        ButterKnife.bind(this, view);

        if (item != null) {
            mItemNameView.setText(item.getName());
            mItemValueView.setText("请选择" + item.getName());
        }
    }

    /**
     * Always shows the icon and uses its activated state as the error flag, activated when nothing
     * was picked. Returns true only when selectedValue is non-empty, that is after an entry was
     * picked.
     */
    public boolean validate() {
        mIconItemStatus.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(selectedValue)) {
            mIconItemStatus.setActivated(true);
        } else {
            mIconItemStatus.setActivated(false);
        }
        return !mIconItemStatus.isActivated();
    }

    public void refreshValueView() {
        mItemValueView.setText(selectedValue);
    }

    /**
     * Writes the current pick into the item and returns that same instance; rows built without an
     * item return null.
     */
    public DynamicFormItem getValue() {
        if (item != null) {
            item.setValue(selectedValue);
            return item;
        }
        return null;
    }

    @OnClick(R.id.item_value_tx)
    public void onClickSelected() {
        // Needs a non-null item, which only the constructor taking an item sets, and params
        // holding a JSON array of strings.
        List<String> data = new Gson().fromJson(item.getParams(), new TypeToken<List<String>>() {
        }.getType());
        new ListPickerDialog(getContext(), data, "请选择" + item.getName(), new ListPickerDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String selected) {
                selectedValue = selected;
                refreshValueView();
            }
        }).show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the bound fields, so methods that use the views must not run after the row leaves
        // the window.
        ButterKnife.unbind(this);
    }
}
