// Stand-in for AMap's com.amap.api.maps.TextureMapView: the same plain map view as the stand-in MapView.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
