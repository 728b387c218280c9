// Stand-in for Play services' GeofencingClient (a generated name; the location service is a host we don't have).
// It keeps the geofence requests it is given by the intent they fire, as Play services would, and
// refuses to add any while the device's location is off (Play services' GEOFENCE_NOT_AVAILABLE, 1000).
package r3;

import android.app.PendingIntent;
import android.content.Context;
import android.location.LocationManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import a3.b_2;
import a3.e_2;
import a3.f_2;

import O3.d_2;

public final class a_2 extends f_2 {
    /** LocationServices.API. */
    public static final Object i = new Object();

    public static final Map<PendingIntent, y3.a_2> requests = new ConcurrentHashMap<>();

    public a_2(Context context, Object activity, Object api, b_2 options, e_2 settings) {
        super(context, activity, api, options, settings);
    }

    @Override
    public Task c(int kind, d_2 call) {
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (call.b == 2424 && !location.isLocationEnabled()) {
            return new Task(new IllegalStateException("1000: GEOFENCE_NOT_AVAILABLE"));
        }
        return super.c(kind, call);
    }
}
