/*
 * Robolectric tests of the contact screen's AMap view and its navigation. They check the venue
 * marker's place, title, open info window and zoom 17, and the satellite toggle's map type and
 * icon. They also check where navigation goes with and without the map app installed, and that
 * English hides navigation. The map() and clickMarker() helpers reach the map and its marker
 * through the MyMapView.
 */
package com.solsaza.minhang.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.main.ContactUsActivity;
import com.solsaza.minhang.widget.MyMapView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Contact: the venue on the map, satellite view, navigation. */
public class ContactUsTest extends MeetingTest {

    private static AMap map(ContactUsActivity a) {
        return ((MyMapView) a.findViewById(R.id.mapview)).getMap();
    }

    @Test
    public void showsTheVenueOnTheMap() {
        ContactUsActivity a = launch(ContactUsActivity.class);
        Marker venue = map(a).getMapScreenMarkers().get(0);
        // Each coordinate is compared within 1e-9 degrees.
        assertEquals(39.984241, venue.getPosition().latitude, 1e-9);
        assertEquals(116.477809, venue.getPosition().longitude, 1e-9);
        assertEquals("中国民航管理干部学院", venue.getTitle());
        assertTrue(venue.isInfoWindowShown());
        assertEquals(17f, map(a).getZoom(), 0);
    }

    @Test
    public void togglesSatelliteView() {
        ContactUsActivity a = launch(ContactUsActivity.class);
        ImageView toggle = a.findViewById(R.id.iv_quanjing);
        click(a, R.id.iv_quanjing);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map(a).getMapType());
        // The toggle shows pu while the map is in satellite view, and a second click restores the
        // normal type and the wei icon.
        assertEquals(R.mipmap.pu, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        click(a, R.id.iv_quanjing);
        assertEquals(AMap.MAP_TYPE_NORMAL, map(a).getMapType());
        assertEquals(R.mipmap.wei, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void navigatesOnTheWebWithoutTheMapApp() {
        ContactUsActivity a = launch(ContactUsActivity.class);
        click(a, R.id.tv_look_big);
        Intent web = nextStarted(a);
        // With no map app installed the intent names no package, and its web URL gives longitude
        // before latitude.
        assertNull(web.getPackage());
        assertTrue(web.getDataString(), web.getDataString().startsWith("https://uri.amap.com/marker?position=116.477809,39.984241"));
    }

    @Test
    public void markerTapHandsTheVenueToTheMapApp() {
        // A package named com.autonavi.minimap is registered with the shadow package manager, so
        // the screen finds the map app. The marker tap then targets that package with lat before
        // lon.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.autonavi.minimap";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        ContactUsActivity a = launch(ContactUsActivity.class);
        clickMarker(a);
        Intent nav = nextStarted(a);
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString().contains("lat=39.984241&lon=116.477809"));
    }

    @Test
    public void englishHasNoNavigation() {
        english();
        ContactUsActivity a = launch(ContactUsActivity.class);
        // In English the web navigation link is GONE, and a marker tap starts nothing.
        assertEquals(View.GONE, a.findViewById(R.id.tv_look_big).getVisibility());
        clickMarker(a);
        assertNull(nextStarted(a));
    }

    /** The marker is the map view's first child. */
    private static void clickMarker(ContactUsActivity a) {
        ((android.view.ViewGroup) a.findViewById(R.id.mapview)).getChildAt(0).performClick();
        // idle() lets work posted by the click run before callers look for a started activity.
        idle();
    }
}
