/*
 * Checks app rules that need no server: typed preference storage with defaults, formatting of
 * server timestamps, line endings in asset text, and location reporting through Robolectric's
 * location manager shadow.
 */
package com.selrarex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.selrarex.helper.location.LocationBean;
import com.selrarex.helper.location.LocationClass;
import com.selrarex.helper.location.LocationStateListener;
import com.selrarex.util.SharedPreferencesHelper;
import com.selrarex.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void preferencesKeepEachValueUnderItsTypeAndDefaultWhenMissing() {
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
        // Each row is a key, a value to save and a default. The same getData call must return the
        // default before saving and the saved value after. assertEquals on boxed values also needs
        // the same boxed type, so 8L must come back as a Long.
        Object[][] values = {{"b", true, false}, {"i", 7, 0}, {"l", 8L, 0L}, {"f", 1.5f, 0f}, {"s", "农", ""}};
        for (Object[] v : values) {
            assertEquals(v[2], sp.getData((String) v[0], v[2]));
            sp.saveData((String) v[0], v[1]);
            assertEquals(v[1], sp.getData((String) v[0], v[2]));
        }
    }

    @Test
    public void serverTimeInSecondsShowsAsLocalMinuteAndOtherTextAsItCame() {
        TimeZone zone = TimeZone.getDefault();
        // Fixes the default zone so the expected local minute is stable. The finally block
        // restores it for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2024-06-01 08:00", TimeUtil.serverToClientTimeM("1717200000"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Text that is not a number is expected back unchanged, and null stays null.
        assertEquals("刚刚", TimeUtil.serverToClientTimeM("刚刚"));
        assertEquals(null, TimeUtil.serverToClientTimeM(null));
    }

    @Test
    public void assetTextEndsEveryLineWithNewline() {
        // CR LF input becomes LF endings, and a last line without a break still gets one. Empty
        // input gives an empty string.
        assertEquals("a\nb\n", IndexActivity.getString(new ByteArrayInputStream("a\r\nb".getBytes(StandardCharsets.UTF_8))));
        assertEquals("", IndexActivity.getString(new ByteArrayInputStream(new byte[0])));
    }

    @Test
    public void locationReportsTheDevicesFixOrAnError() {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder events = new StringBuilder();
        LocationStateListener listener = new LocationStateListener() {
            @Override
            public void scuess(LocationBean bean) {
                events.append("fix ").append(bean.latitude).append(',').append(bean.longitude).append(';');
            }

            @Override
            public void error() {
                events.append("error;");
            }

            @Override
            public void doing() {
                events.append("doing;");
            }
        };
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers disabled, runLocationNew is expected to report doing and then error
        // before it returns.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LocationClass.getInstance().runLocationNew(listener);
        assertEquals("doing;error;", events.toString());

        // Granting fine location, enabling GPS and simulating a GPS location should let the next
        // run report that fix. The events buffer is cleared first, so only the second run's
        // callbacks are compared.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.75);
        fix.setLongitude(113.62);
        shadowOf(manager).simulateLocation(fix);
        events.setLength(0);
        LocationClass.getInstance().runLocationNew(listener);
        assertEquals("doing;fix 34.75,113.62;", events.toString());
    }
}
