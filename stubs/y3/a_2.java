// Stand-in for Play services' GeofencingRequest (a generated name): the geofences of one request.
package y3;

import java.util.List;

import r3.m_2;

public final class a_2 {
    public final List<m_2> geofences;

    public a_2(int initialTrigger, String tag, List<m_2> geofences) {
        this.geofences = geofences;
    }
}
