/*
 * Passes a consent change on to the shared analytics client. It reads the enabled flag from the
 * entry and, while holding the AnalyticsHolder class lock, hands a j0_2 task carrying that flag to
 * the client's o0_2 delegate.
 */
package analytics2;

import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.o0_2;

import kotlin.jvm.internal.Intrinsics;

import events.EntryKeyHolder;
import events.EntryValue;

public final class AnalyticsConsentListener implements EntryKeyHolder {

    public static final AnalyticsConsentListener instance = new AnalyticsConsentListener();

    @Override
    public final void onConsentChanged(EntryValue entryValue) {
        boolean consentEnabled = entryValue.value.enabled;
        synchronized (AnalyticsHolder.class) {
            AnalyticsHolder analyticsHolder = AnalyticsHolder.sharedInstance;
            // This fails with a Kotlin NullPointerException if no shared instance has been set
            // yet.
            Intrinsics.checkNotNull(analyticsHolder);
            o0_2 measurement = (o0_2) analyticsHolder.client.delegate;
            measurement.a(new j0_2(measurement, consentEnabled));
        }
    }
}
