// Stand-in for AMap's com.amap.api.maps.AMap (AMap 3D map SDK): the map controller behind MapView/TextureMapView.
// A plain map with no tiles: it keeps its markers, lines, shapes, camera and own-position fix, projects them with
// Web Mercator onto its host view and draws them simply; listeners hear about loads, taps and camera moves.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int MAP_TYPE_BUS = 5;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Object> overlays = new ArrayList<>();

    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean loaded;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;
    private boolean movedToFirstFix;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    private final LocationSource.OnLocationChangedListener locationChangedListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location == null) return;
                    myLocation = location;
                    if (!movedToFirstFix) {
                        movedToFirstFix = true;
                        moveCamera(CameraUpdateFactory.changeLatLng(
                                new LatLng(location.getLatitude(), location.getLongitude())));
                    } else {
                        invalidateMap();
                    }
                }
            };

    AMap(View host) {
        this.host = host;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        overlays.add(marker);
        invalidateMap();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        overlays.add(polyline);
        invalidateMap();
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        overlays.add(polygon);
        invalidateMap();
        return polygon;
    }

    /** Removes every marker, line and shape. */
    public void clear() {
        overlays.clear();
        invalidateMap();
    }

    /** Called by an overlay's remove(). */
    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
        invalidateMap();
    }

    /** What the map holds now, in the order added (markers, lines and shapes). */
    public List<Object> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof Marker) markers.add((Marker) o);
        }
        return markers;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) return;
        camera = update.apply(this, camera);
        invalidateMap();
        final CameraPosition now = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(now);
                    cameraChangeListener.onCameraChangeFinish(now);
                }
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /** There is no animation on the stand-in: the camera lands at once, and the callback hears of it next. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public Projection getProjection() {
        return projection;
    }

    int getViewWidth() {
        return host == null ? 0 : host.getWidth();
    }

    int getViewHeight() {
        return host == null ? 0 : host.getHeight();
    }

    // ---- look ----

    public void setMapType(int mapType) {
        this.mapType = mapType;
        invalidateMap();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapCustomEnable(boolean enable) {
        // No custom style on the stand-in.
    }

    public void showMapText(boolean show) {
        // The stand-in draws no map text.
    }

    public void showBuildings(boolean show) {
        // The stand-in draws no buildings.
    }

    // ---- own position ----

    public void setLocationSource(LocationSource source) {
        if (locationActive && locationSource != null) {
            locationSource.deactivate();
            locationActive = false;
        }
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
        invalidateMap();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        invalidateMap();
    }

    private void updateLocationSource() {
        if (locationSource == null) return;
        if (myLocationEnabled && !locationActive) {
            locationActive = true;
            locationSource.activate(locationChangedListener);
        } else if (!myLocationEnabled && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    // ---- listeners ----

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        if (listener == null) return;
        int w = Math.max(1, getViewWidth());
        int h = Math.max(1, getViewHeight());
        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), w, h);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    // ---- called by the host view ----

    /** The host has been laid out: the map counts as loaded once, and the listener hears of it next. */
    void onHostLaidOut() {
        if (loaded) return;
        loaded = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    void onHostDestroyed() {
        if (locationActive && locationSource != null) {
            locationActive = false;
            locationSource.deactivate();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /** Touches on the host: the touch listener hears every one; a drag pans, a tap clicks a marker or the map. */
    void onHostTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        int slop = host == null ? 8 : ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                    dragging = true;
                }
                if (dragging) {
                    Point centre = new Point(getViewWidth() / 2, getViewHeight() / 2);
                    centre.offset((int) (lastX - event.getX()), (int) (lastY - event.getY()));
                    camera = new CameraPosition(projection.fromScreenLocation(centre), camera.zoom,
                            camera.tilt, camera.bearing);
                    invalidateMap();
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(camera);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(camera);
                    }
                } else {
                    onTap(event.getX(), event.getY());
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    private void onTap(float x, float y) {
        List<Marker> markers = getMapScreenMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible() || !marker.isClickable() || marker.getPosition() == null) continue;
            BitmapDescriptor icon = marker.getIcon();
            int w = icon == null ? 20 : icon.getWidth();
            int h = icon == null ? 20 : icon.getHeight();
            Point p = projection.toScreenLocation(marker.getPosition());
            float left = p.x - w * marker.getOptions().getAnchorU();
            float top = p.y - h * marker.getOptions().getAnchorV();
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                if (markerClickListener != null) {
                    // The boolean the listener returns is ignored here; in the SDK, returning
                    // false lets the default behaviour run, which shows the marker's info window.
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    public void invalidateMap() {
        if (host != null) {
            host.postInvalidate();
        }
    }

    // ---- drawing ----

    void draw(Canvas canvas, int width, int height) {
        // A flat colour stands in for the map tiles the SDK draws; the navi and bus types fall
        // through to the normal colour.
        switch (mapType) {
            case MAP_TYPE_SATELLITE:
                canvas.drawColor(0xff3b4a35);
                break;
            case MAP_TYPE_NIGHT:
                canvas.drawColor(0xff1c2433);
                break;
            default:
                canvas.drawColor(0xfff2efe9);
                break;
        }
        List<Object> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Float.compare(zIndexOf(a), zIndexOf(b));
            }
        });
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object o : sorted) {
            if (o instanceof Polygon) {
                drawPolygon(canvas, (Polygon) o, paint);
            } else if (o instanceof Polyline) {
                drawPolyline(canvas, (Polyline) o, paint);
            } else if (o instanceof Marker) {
                drawMarker(canvas, (Marker) o, paint);
            }
        }
        drawMyLocation(canvas, paint);
    }

    private static float zIndexOf(Object o) {
        if (o instanceof Marker) return ((Marker) o).getZIndex();
        if (o instanceof Polyline) return ((Polyline) o).getZIndex();
        if (o instanceof Polygon) return ((Polygon) o).getZIndex();
        return 0;
    }

    private void drawPolygon(Canvas canvas, Polygon polygon, Paint paint) {
        if (!polygon.isVisible() || polygon.getPoints().size() < 3) return;
        Path path = new Path();
        boolean first = true;
        for (LatLng ll : polygon.getPoints()) {
            Point p = projection.toScreenLocation(ll);
            if (first) {
                path.moveTo(p.x, p.y);
                first = false;
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        PolygonOptions o = polygon.getOptions();
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(o.getFillColor());
        canvas.drawPath(path, paint);
        if (o.getStrokeWidth() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(o.getStrokeWidth());
            paint.setColor(o.getStrokeColor());
            canvas.drawPath(path, paint);
        }
    }

    private void drawPolyline(Canvas canvas, Polyline polyline, Paint paint) {
        List<LatLng> points = polyline.getPoints();
        if (!polyline.isVisible() || points.size() < 2) return;
        PolylineOptions o = polyline.getOptions();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(o.getWidth());
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(o.isDottedLine()
                ? new DashPathEffect(new float[]{o.getWidth() * 2, o.getWidth() * 2}, 0) : null);
        List<Integer> colors = o.getColorValues();
        Point prev = projection.toScreenLocation(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            Point next = projection.toScreenLocation(points.get(i));
            int color = o.getColor();
            if (colors != null && !colors.isEmpty()) {
                // One colour a segment; a short list repeats its last colour.
                Integer c = colors.get(Math.min(i - 1, colors.size() - 1));
                if (c != null) color = c;
            }
            paint.setColor(color);
            canvas.drawLine(prev.x, prev.y, next.x, next.y, paint);
            prev = next;
        }
        paint.setPathEffect(null);
    }

    private void drawMarker(Canvas canvas, Marker marker, Paint paint) {
        if (!marker.isVisible() || marker.getPosition() == null) return;
        Point p = projection.toScreenLocation(marker.getPosition());
        BitmapDescriptor icon = marker.getIcon();
        if (icon == null || icon.getBitmap() == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffe53935);
            canvas.drawCircle(p.x, p.y, 10, paint);
            return;
        }
        Bitmap bitmap = icon.getBitmap();
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() * marker.getOptions().getAnchorU(),
                -bitmap.getHeight() * marker.getOptions().getAnchorV());
        matrix.postRotate(-marker.getRotateAngle());
        matrix.postTranslate(p.x, p.y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    private void drawMyLocation(Canvas canvas, Paint paint) {
        if (!myLocationEnabled || myLocation == null) return;
        LatLng ll = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        Point p = projection.toScreenLocation(ll);
        MyLocationStyle style = myLocationStyle != null ? myLocationStyle : new MyLocationStyle();
        float radius = (float) (myLocation.getAccuracy() / projection.metersPerPixel(ll.latitude));
        if (radius > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, radius, paint);
            if (style.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(style.getStrokeWidth());
                paint.setColor(style.getStrokeColor());
                canvas.drawCircle(p.x, p.y, radius, paint);
            }
        }
        BitmapDescriptor icon = style.getMyLocationIcon();
        if (icon != null && icon.getBitmap() != null) {
            Bitmap b = icon.getBitmap();
            canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight() / 2f, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xff2196f3);
            canvas.drawCircle(p.x, p.y, 8, paint);
        }
    }
}
