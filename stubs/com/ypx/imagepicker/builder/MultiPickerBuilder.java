// Stand-in for YImagePicker's MultiPickerBuilder: collects a multi-pick's settings and makes the picker.
package com.ypx.imagepicker.builder;

import com.ypx.imagepicker.activity.multi.MultiImagePickerFragment;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class MultiPickerBuilder {
    private final IPickerPresenter mPresenter;
    private MultiSelectConfig mConfig = new MultiSelectConfig();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        mPresenter = presenter;
    }

    public MultiPickerBuilder withMultiSelectConfig(MultiSelectConfig config) {
        if (config != null) {
            mConfig = config;
        }
        return this;
    }

    /** The picker as a fragment for the caller to show; the listener gets the picked images. */
    public MultiImagePickerFragment pickWithFragment(OnImagePickCompleteListener listener) {
        return MultiImagePickerFragment.newInstance(mPresenter, mConfig, listener);
    }
}
