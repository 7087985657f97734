// Stand-in for YImagePicker's ProgressSceneEnum: what the picker is busy with while a progress dialog shows.
package com.ypx.imagepicker.data;

public enum ProgressSceneEnum {
    loadMediaItem, crop
}
