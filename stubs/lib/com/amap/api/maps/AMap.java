// Stand-in for the map SDK's com.amap.api.maps.AMap: keeps the camera, map type and markers it is given;
// the MapView shows them as plain views (no tiles are drawn).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mMapView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private int mMapType = MAP_TYPE_NORMAL;
    private float mZoom = 10;
    private LatLng mTarget;
    private OnMarkerClickListener mOnMarkerClickListener;

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.zoom != null) {
            mZoom = update.zoom;
        }
        if (update.target != null) {
            mTarget = update.target;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMapView);
        mMarkers.add(marker);
        mMapView.showMarker(marker);
        return marker;
    }

    public void setMapType(int type) {
        mMapType = type;
        mMapView.showMapType(type);
    }

    public int getMapType() {
        return mMapType;
    }

    public float getZoom() {
        return mZoom;
    }

    public LatLng getTarget() {
        return mTarget;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /** A tap on a marker's view: the listener decides; with none, the title window opens. */
    void clickMarker(Marker marker) {
        if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }
}
