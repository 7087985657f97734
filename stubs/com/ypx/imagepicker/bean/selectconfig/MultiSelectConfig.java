// Stand-in for YImagePicker's MultiSelectConfig: the multi-pick settings, with the original-image box
// and the app's own camera page.
package com.ypx.imagepicker.bean.selectconfig;

public class MultiSelectConfig extends BaseSelectConfig {
    private boolean showOriginalCheckBox;
    private boolean defaultOriginal;
    private boolean showCustomCamera;

    public void setShowOriginalCheckBox(boolean showOriginalCheckBox) {
        this.showOriginalCheckBox = showOriginalCheckBox;
    }

    public void setDefaultOriginal(boolean defaultOriginal) {
        this.defaultOriginal = defaultOriginal;
    }

    public boolean isShowCustomCamera() {
        return showCustomCamera;
    }

    public void setShowCustomCamera(boolean showCustomCamera) {
        this.showCustomCamera = showCustomCamera;
    }
}
