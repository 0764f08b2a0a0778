/*
 * Drives the plug-in the way the game's C# scripts would, under Robolectric. It reads the call
 * arguments from system properties, initialises the controller on a new activity, then fires a
 * one-shot, a pattern and a stop in that order, printing what the shadow vibrator recorded after
 * each.
 */
package hu.selverex.pattern;

import android.app.Activity;
import android.os.Vibrator;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Plays Unity's part: builds the game's activity and calls the plug-in as Unity's C# scripts do.
 * Robolectric stands in for the phone. Values come from -Dduration, -Dpattern and -Drepeat.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playAsUnity() {
        float duration = Float.parseFloat(System.getProperty("duration", "0.5"));
        // The pattern property is a comma-separated list of seconds; each piece is trimmed so
        // "0.1, 0.2" parses, and a non-numeric piece throws NumberFormatException.
        String[] steps = System.getProperty("pattern", "0.1,0.2,0.3").split(",");
        boolean repeat = Boolean.parseBoolean(System.getProperty("repeat", "true"));
        float[] pattern = new float[steps.length];
        for (int i = 0; i < steps.length; i++) {
            pattern[i] = Float.parseFloat(steps[i].trim());
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised before any vibration call, as the test setup also does; the shadow comes
        // from the same activity's service so it records the controller's requests.
        VibrateController.initVibrateX(activity);
        ShadowVibrator vibrator = Shadows.shadowOf(activity.getSystemService(Vibrator.class));

        VibrateController.vibrateX(duration);
        System.out.println("vibrateX(" + duration + "): one shot of " + vibrator.getMilliseconds()
                + " ms, vibrating " + vibrator.isVibrating());

        VibrateController.vibrateX(repeat, pattern);
        System.out.println("vibrateX(" + repeat + ", " + Arrays.toString(pattern) + "): pattern "
                + Arrays.toString(vibrator.getPattern()) + " ms, repeat index " + vibrator.getRepeat()
                + ", vibrating " + vibrator.isVibrating());

        VibrateController.stopVibrate();
        System.out.println("stopVibrate(): vibrating " + vibrator.isVibrating());
    }
}
