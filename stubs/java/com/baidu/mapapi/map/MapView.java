// Stand-in for the Baidu map SDK's MapView: no map renderer is rebuilt. This plain view draws a
// blank background with the markers and info window its BaiduMap holds (Web Mercator around the
// camera centre) and reports taps on markers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The options are ignored here, while the Baidu MapView applies its compass and zoom-control
     * settings.
     */
    public MapView(Context context, BaiduMapOptions options) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private double worldX(LatLng p) {
        return (p.longitude + 180) / 360 * worldSize();
    }

    private double worldY(LatLng p) {
        double lat = Math.toRadians(p.latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize();
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density;
    }

    private float screenX(LatLng p) {
        return (float) (worldX(p) - worldX(map.center) + getWidth() / 2.0);
    }

    private float screenY(LatLng p) {
        return (float) (worldY(p) - worldY(map.center) + getHeight() / 2.0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        float density = getResources().getDisplayMetrics().density;
        for (Marker marker : map.markers) {
            if (marker.options.position == null) {
                continue;
            }
            float x = screenX(marker.options.position);
            float y = screenY(marker.options.position);
            Drawable icon = null;
            if (marker.options.icon != null) {
                try {
                    icon = getContext().getDrawable(marker.options.icon.resId);
                } catch (Exception e) {
                }
            }
            int w = icon != null && icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
            int h = icon != null && icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
            int left = (int) (x - marker.options.anchorX * w);
            int top = (int) (y - marker.options.anchorY * h);
            marker.bounds.set(left, top, left + w, top + h);
            if (icon != null) {
                icon.setBounds(marker.bounds);
                icon.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(marker.bounds.exactCenterX(), marker.bounds.exactCenterY(), w / 2f, paint);
            }
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.view != null && window.position != null) {
            View v = window.view;
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            canvas.save();
            canvas.translate(screenX(window.position) - v.getMeasuredWidth() / 2f,
                    screenY(window.position) + window.yOffset - v.getMeasuredHeight());
            v.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Taps only pick a marker here; unlike the Baidu MapView, dragging or pinching never moves the
     * camera or changes the zoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
            for (int i = map.markers.size() - 1; i >= 0; i--) {
                Marker marker = map.markers.get(i);
                if (marker.bounds.contains((int) event.getX(), (int) event.getY())) {
                    map.markerClickListener.onMarkerClick(marker);
                    break;
                }
            }
        }
        return true;
    }
}
