/*
 * Runs the app's main activity the way a real start would. When the `config` system property names
 * a file, the activity is opened with that file as its content URI. It then plays a Dart call on
 * the config channel and prints whatever comes back.
 */
package de.bradetor.mobil.mitarbeiter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: MainActivity opened with the file named by -Dconfig as its intent's content URI (none without it);
 * plays Dart and prints what the config channel answers.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Without the property, the intent carries no data, and the config channel is expected to
        // answer null.
        String path = System.getProperty("config");
        if (path != null) {
            File file = new File(path);
            intent.setData(Uri.parse("content://files" + file.getAbsolutePath()));
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(intent.getData(), new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        new MethodChannel(activity.getFlutterEngine().getDartExecutor().getDartEnd(),
                "de.bradetor.mobil.mitarbeiter/openConfigPluginChannel").invokeMethod("get", null, new MethodChannel.Result() {
                    public void success(Object result) { System.out.println("config: " + result); }
                    public void error(String code, String message, Object details) { System.out.println("error " + code); }
                    public void notImplemented() { System.out.println("no config channel"); }
                });
    }
}
