// Stand-in for YImagePicker's ICameraExecutor: lets a presenter that intercepts the camera click take
// the photo itself later.
package com.ypx.imagepicker.data;

public interface ICameraExecutor {
    void takePhoto();
}
