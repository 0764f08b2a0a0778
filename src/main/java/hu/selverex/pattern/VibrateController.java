package hu.selverex.pattern;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrateController
{
    public static Activity unityActivity;
    private static Vibrator vibrator;

    public static void initVibrateX(Activity activity)
    {
        // Every other method uses this field, so call this method first.
        VibrateController.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    // call once to vibrate for the given number of seconds
    public static void vibrateX(float duration){
        vibrator.vibrate((long) (duration * 1000));
    }

    // call with repeat and the length of each step in seconds
    public static void vibrateX(boolean repeat, float... pPattern){

        long[] timings = new long[pPattern.length];
        for(int i = 0; i < pPattern.length; i++) {
            // Seconds become milliseconds, truncated: 0.25 becomes 250.
            timings[i] = (long) (pPattern[i] * 1000);
        }
        // Index 0 repeats from the start until stopVibrate; -1 plays once. Entries alternate
        // between delay and vibration.
        vibrator.vibrate(timings, repeat ? 0 : -1);
    }

    // call to stop a running vibration
    public static void stopVibrate(){
        vibrator.cancel();
    }
}
