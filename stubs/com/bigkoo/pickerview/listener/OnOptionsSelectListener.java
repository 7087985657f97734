// Stand-in for Android-PickerView's OnOptionsSelectListener: told the chosen index in each column when
// the submit button is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
