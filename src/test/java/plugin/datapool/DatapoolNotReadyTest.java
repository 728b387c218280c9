package plugin.datapool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's Application has not started: a plain one stands in its place, and the provider's package
 * is named so that this test gets a sandbox of its own, whose ready latch no earlier start counted down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "de.bradetor.mobil.commons.datapool")
public class DatapoolNotReadyTest {

    @Test
    public void queryFailsAfterItsWaitBeforeTheAppIsReady() {
        long start = System.nanoTime();
        Uri uri = Uri.parse("content://de.bradetor.mobil.mitarbeiter.datapool/persons");
        assertEquals("Application is not ready yet", assertThrows(IllegalStateException.class,
                () -> RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)).getMessage());
        assertTrue(System.nanoTime() - start >= 1_000_000_000L);
    }
}
