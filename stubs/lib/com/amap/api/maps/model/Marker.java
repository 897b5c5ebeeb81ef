// Stand-in for the map SDK's com.amap.api.maps.model.Marker: a point on the map with a title window.
package com.amap.api.maps.model;

public final class Marker {

    /** Told when the info window opens, so the map view can show the title. */
    public interface Observer {
        void onMarkerChanged(Marker marker);
    }

    private final MarkerOptions mOptions;
    private final Observer mObserver;
    private boolean mInfoWindowEnable = true;
    private boolean mInfoWindowShown;

    public Marker(MarkerOptions options, Observer observer) {
        mOptions = options;
        mObserver = observer;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public String getTitle() {
        return mOptions.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return mOptions.getIcon();
    }

    public void setInfoWindowEnable(boolean enable) {
        mInfoWindowEnable = enable;
        if (!enable) {
            mInfoWindowShown = false;
        }
        mObserver.onMarkerChanged(this);
    }

    public void showInfoWindow() {
        if (mInfoWindowEnable) {
            mInfoWindowShown = true;
            mObserver.onMarkerChanged(this);
        }
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }
}
