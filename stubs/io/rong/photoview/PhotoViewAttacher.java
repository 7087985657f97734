// Stand-in for RongCloud IMKit's io.rong.photoview.PhotoViewAttacher (plain stand-in, no RongCloud server):
// only its tap listener type is used.
package io.rong.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
