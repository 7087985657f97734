// Stand-in for Android-PickerView's OnTimeSelectListener: told the chosen date when submit is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
