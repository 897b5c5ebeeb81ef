// Stand-in for the map SDK's com.amap.api.maps.MapView: a plain frame that shows each marker as a tappable
// icon with its title, and the map type as its background colour.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout implements Marker.Observer {

    private AMap mMap;
    private final Map<Marker, LinearLayout> mMarkerViews = new HashMap<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showMapType(AMap.MAP_TYPE_NORMAL);
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    /**
     * This and the other lifecycle calls below do nothing in this stub, unlike the SDK's MapView,
     * which needs them to create, resume, pause, save and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    void showMapType(int type) {
        setBackgroundColor(type == AMap.MAP_TYPE_SATELLITE ? Color.rgb(0x3b, 0x5d, 0x3a) : Color.rgb(0xee, 0xea, 0xdf));
    }

    void showMarker(final Marker marker) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(getContext());
        title.setBackgroundColor(Color.WHITE);
        title.setTextColor(Color.BLACK);
        title.setPadding(12, 6, 12, 6);
        box.addView(title);
        ImageView icon = new ImageView(getContext());
        if (marker.getIcon() != null) {
            icon.setImageBitmap(marker.getIcon().getBitmap());
        }
        box.addView(icon);
        box.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMap().clickMarker(marker);
            }
        });
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMarkerViews.put(marker, box);
        onMarkerChanged(marker);
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        LinearLayout box = mMarkerViews.get(marker);
        if (box != null) {
            TextView title = (TextView) box.getChildAt(0);
            title.setText(marker.getTitle());
            title.setVisibility(marker.isInfoWindowShown() ? VISIBLE : GONE);
        }
    }
}
