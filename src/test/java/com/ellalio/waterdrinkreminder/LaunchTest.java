/*
 * Drives the app from its launcher entry. It checks that the splash is the launcher activity, taps
 * through gender, weight and active hours to Home on a first run, and goes straight to Home once
 * onboarding answers exist. Native graphics mode lets each screen be drawn into a real bitmap and
 * written out as a PNG.
 */
package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ellalio.waterdrinkreminder.ui.HomeActivity;
import com.ellalio.waterdrinkreminder.ui.SplashActivity;
import com.ellalio.waterdrinkreminder.ui.UserRecordActiveHourActivity;
import com.ellalio.waterdrinkreminder.ui.UserRecordGenderActivity;
import com.ellalio.waterdrinkreminder.ui.UserRecordWeightActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 1, and the app's start: the launcher's splash, then onboarding as a user taps through it.
 * Each screen is saved as a picture under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    private Activity launch() {
        // Resolves the launch intent through the package manager, so the test fails if the
        // launcher entry points anywhere other than the splash.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash runs with its action bar hidden.
        assertFalse(splash.getSupportActionBar().isShowing());
        return splash;
    }

    @Test
    public void firstRunWalksOnboardingToHome() throws Exception {
        Activity splash = launch();
        screen(splash, "1-splash");
        splash.findViewById(R.id.imageView_lets_go).performClick();
        // The splash finishes itself as it starts onboarding, so going back from the next screen
        // does not return to it.
        assertTrue(splash.isFinishing());

        Activity gender = next(splash, UserRecordGenderActivity.class);
        gender.findViewById(R.id.imageView_male).performClick();
        screen(gender, "2-gender");
        gender.findViewById(R.id.imageView_next).performClick();

        Activity weight = next(gender, UserRecordWeightActivity.class);
        ((EditText) weight.findViewById(R.id.editText_user_weight)).setText("70");
        screen(weight, "3-weight");
        weight.findViewById(R.id.imageView_next_weight).performClick();

        Activity hours = next(weight, UserRecordActiveHourActivity.class);
        screen(hours, "4-active-hours");
        hours.findViewById(R.id.imageView_start).performClick();

        Activity home = next(hours, HomeActivity.class);
        home.findViewById(R.id.imageView_add_water).performClick();
        screen(home, "5-home");
        // A male at 70 kg needs 2800 ml, again 40 ml per kg, and the single tap adds the default
        // 100 ml.
        assertEquals("2800 ml", text(home, R.id.textView_water_need_result));
        assertEquals("100 ml", text(home, R.id.textView_water_taken_result));
    }

    @Test
    public void afterOnboardingLetsGoOpensHome() {
        // With onboarding answers already stored, Let's go skips the onboarding screens.
        onboarded("true", "70", "true");
        Activity splash = launch();
        splash.findViewById(R.id.imageView_lets_go).performClick();
        next(splash, HomeActivity.class);
    }

    private void screen(Activity activity, String name) throws Exception {
        // Idling the main looper first runs pending layout and posted work, so the decor view has
        // its size and final content before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the activity must already be set up
        // and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the files land under the directory the tests run in; mkdirs does
        // nothing when the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect; try-with-resources
            // closes the file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
