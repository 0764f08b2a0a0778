/*
 * Checks the controller against Robolectric's shadow vibrator and the plug-in's manifest. Each
 * test gets a new activity passed to initVibrateX. The shadow of that activity's vibrator is kept
 * so assertions can read back the requested duration, pattern, repeat index and on/off state.
 */
package hu.selverex.pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Vibrator;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVibrator;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class VibrateControllerTest {
    private ShadowVibrator vibrator;

    @Before
    public void initOnAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VibrateController.initVibrateX(activity);
        vibrator = Shadows.shadowOf(activity.getSystemService(Vibrator.class));
    }

    @Test
    public void vibrateOnceAsksForTheDurationInMilliseconds() {
        VibrateController.vibrateX(0.25f);

        // Arguments are seconds, so 0.25 s is expected to arrive as 250 ms.
        assertEquals(250, vibrator.getMilliseconds());
        assertTrue(vibrator.isVibrating());
    }

    @Test
    public void patternIsInMillisecondsAndRepeatsFromTheStartOnlyWhenAsked() {
        VibrateController.vibrateX(false, 0.1f, 0.2f, 0.3f);
        assertArrayEquals(new long[] {100, 200, 300}, vibrator.getPattern());
        // A repeat index of -1 tells the Android vibrator to play the pattern once.
        assertEquals(-1, vibrator.getRepeat());

        VibrateController.vibrateX(true, 0.5f, 0.25f);
        assertArrayEquals(new long[] {500, 250}, vibrator.getPattern());
        // With repeat the index is 0, so the whole pattern loops from its first entry; the shadow
        // now reports only the second call's pattern.
        assertEquals(0, vibrator.getRepeat());
    }

    @Test
    public void stopEndsARepeatingPattern() {
        VibrateController.vibrateX(true, 0.1f, 0.2f);

        VibrateController.stopVibrate();

        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void manifestAsksForVibrateAndTheC2dPermissionThatManifestNames() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root; the default parser is not namespace-aware, hence the literal android: attribute
        // names.
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        NodeList uses = manifest.getElementsByTagName("uses-permission");
        List<String> used = new ArrayList<>();
        for (int i = 0; i < uses.getLength(); i++) {
            used.add(((Element) uses.item(i)).getAttribute("android:name"));
        }
        // Only the first permission element is checked; if none is declared, item(0) is null and
        // the test fails with an exception.
        Element declared = (Element) manifest.getElementsByTagName("permission").item(0);

        assertTrue(used.contains("android.permission.VIBRATE"));
        assertTrue(used.contains(Manifest.permission.C2D_MESSAGE));
        assertEquals(Manifest.permission.C2D_MESSAGE, declared.getAttribute("android:name"));
        assertEquals("signature", declared.getAttribute("android:protectionLevel"));
    }
}
