/*
 * Robolectric tests that drive AnalyticsBridge against a client whose answer fields the test sets
 * and whose given list it reads back. The first test expects each bridge call to append exactly
 * one request to that list, in call order, so its list indexes depend on the exact sequence of
 * calls. Other tests cover the answers given when the client holds nothing, the filter on
 * user-property types, and the consent listener that reaches the client only through
 * AnalyticsHolder's static shared instance.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import analytics2.AnalyticsConsentListener;
import analytics2.AnalyticsHolder;
import android.os.Bundle;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c0;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.o0_2;
import events.EntryValue;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {

    private final o0_2 client = new o0_2();
    private final AnalyticsBridge bridge = new AnalyticsBridge(client);

    @Test
    public void everyCallReachesTheClientWithItsArguments() {
        // These fields are the answers the getters below must return, so each getter assertion
        // ties one client field to one bridge method.
        client.appId = "app";
        client.currentScreenId = "screen";
        client.nonce = 42L;
        client.appInstanceId = "instance";
        client.gmpAppId = "gmp";
        client.conditionalUserProperties = Arrays.asList("p");
        client.maxUserProperties = 10;
        Bundle params = new Bundle();
        bridge.logEvent("app", "start", params);
        bridge.logEventDeferred("app", "later", params);
        bridge.setDefaultEventParameters(params);
        bridge.setSessionId("s1");
        bridge.deleteConditionalUserProperty("old");
        assertEquals("app", bridge.getAppId());
        assertEquals("screen", bridge.getCurrentScreenId());
        assertEquals(42L, bridge.generateNonce());
        assertEquals("instance", bridge.getAppInstanceId());
        assertEquals("gmp", bridge.getGmpAppId());
        assertEquals(Arrays.asList("p"), bridge.getConditionalUserProperties("app", "p"));
        assertEquals(10, bridge.getMaxUserProperties("app"));
        bridge.getUserProperties("app", "u", true);

        // Indexes follow call order: the five writes take 0 to 4, the seven getters 5 to 11 in the
        // order called, and getUserProperties takes 12. Adding or moving a call above shifts every
        // index after it.
        b0_2 event = (b0_2) client.given.get(0);
        // logEvent is expected to send mode 1 and logEventDeferred mode 0, and both pass origin,
        // name and params through unchanged.
        assertEquals(Arrays.asList("app", "start", params, 1), Arrays.asList(event.origin, event.name, event.params, event.mode));
        b0_2 deferred = (b0_2) client.given.get(1);
        assertEquals(Arrays.asList("later", 0), Arrays.asList(deferred.name, deferred.mode));
        assertEquals(params, ((a0_2) client.given.get(2)).params);
        Z_2 session = (Z_2) client.given.get(3);
        Z_2 cleared = (Z_2) client.given.get(4);
        // setSessionId and deleteConditionalUserProperty share one request type, told apart by
        // mode 2 and mode 1.
        assertEquals(Arrays.asList("s1", 2, "old", 1), Arrays.asList(session.value, session.mode, cleared.value, cleared.mode));
        assertEquals(0, ((f0_2) client.given.get(5)).mode);
        assertEquals("p", ((c0) client.given.get(10)).name);
        assertEquals("app", ((d0_2) client.given.get(11)).origin);
        h0_2 properties = (h0_2) client.given.get(12);
        assertEquals(Arrays.asList("u", true), Arrays.asList(properties.name, properties.includeInternal));
    }

    @Test
    public void fallbacksWhenTheServiceHoldsNothing() {
        long first = bridge.generateNonce();
        long second = bridge.generateNonce();
        // Two generateNonce calls must leave client.d at 2 and still return two different values,
        // even though no nonce was set.
        assertEquals(2, client.d);
        assertNotEquals(first, second);
        assertEquals(Collections.emptyList(), bridge.getConditionalUserProperties("app", "p"));
        // A null bundle and an empty bundle must both give an empty map, not null.
        assertEquals(Collections.emptyMap(), bridge.getUserProperties("app", "u", false));
        client.userProperties = new Bundle();
        assertEquals(Collections.emptyMap(), bridge.getUserProperties("app", "u", false));
        // With maxUserProperties unset, the bridge is expected to answer 25.
        assertEquals(25, bridge.getMaxUserProperties("app"));
    }

    @Test
    public void userPropertiesKeepOnlyDoubleLongAndString() {
        Bundle bundle = new Bundle();
        bundle.putDouble("d", 1.5);
        bundle.putLong("l", 2L);
        bundle.putString("s", "x");
        bundle.putBoolean("b", true);
        bundle.putInt("i", 3);
        client.userProperties = bundle;
        Map properties = bridge.getUserProperties("app", "u", false);
        // Only the double, long and string entries remain; the boolean and the int are dropped, so
        // an int is not widened to long.
        assertEquals(Map.of("d", 1.5, "l", 2L, "s", "x"), properties);
    }

    @Test
    public void consentListenerPassesTheFlagToTheHeldClient() {
        // The listener reads the static holder when a change arrives, so the holder must be set
        // first; this assignment also stays in place for later tests.
        AnalyticsHolder.sharedInstance = new AnalyticsHolder(client);
        AnalyticsConsentListener.instance.onConsentChanged(new EntryValue(false));
        // The false consent flag must reach the client as its enabled value.
        assertEquals(false, ((j0_2) client.given.get(0)).enabled);
    }

    @Test(expected = NullPointerException.class)
    public void consentListenerNeedsTheHolder() {
        // Without a holder, a consent change throws NullPointerException instead of being ignored.
        AnalyticsHolder.sharedInstance = null;
        AnalyticsConsentListener.instance.onConsentChanged(new EntryValue(true));
    }
}
