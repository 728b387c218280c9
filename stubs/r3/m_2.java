// Stand-in for Play services' circular geofence (a generated name): what the location service is given.
package r3;

public final class m_2 {
    public final String requestId;
    public final int transitionTypes;
    public final double latitude;
    public final double longitude;
    public final float radius;

    public m_2(String requestId, int transitionTypes, short type, double latitude, double longitude, float radius,
            long expirationTime, int notificationResponsiveness, int loiteringDelay) {
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
