/*
 * Taps through the three onboarding screens one at a time and checks what each shows and saves. It
 * covers the gender images and the stored flag, weight conversion between kg and lbs with its
 * warnings, and the wake and sleep times picked on a dial before Start opens Home. Results are
 * read from the default preferences, from the latest toast, and from the next activity each screen
 * asked to start.
 */
package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.ellalio.waterdrinkreminder.ui.HomeActivity;
import com.ellalio.waterdrinkreminder.ui.UserRecordActiveHourActivity;
import com.ellalio.waterdrinkreminder.ui.UserRecordGenderActivity;
import com.ellalio.waterdrinkreminder.ui.UserRecordWeightActivity;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 4: gender, weight and active hours, each screen as a user taps it. */
public class OnboardingTest extends AppTest {

    private static int background(View view) {
        // Gives the resource id the background drawable was created from, which tells the selected
        // image from the plain one.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void genderSwapsImagesAndStoresFemale() {
        UserRecordGenderActivity gender = Robolectric.buildActivity(UserRecordGenderActivity.class).setup().get();
        View male = gender.findViewById(R.id.imageView_male);
        // Male is picked first so the test can see its image revert once female is chosen.
        male.performClick();
        gender.findViewById(R.id.imageView_female).performClick();
        assertEquals(R.drawable.female1, background(gender.findViewById(R.id.imageView_female)));
        assertEquals(R.drawable.male, background(male));

        gender.findViewById(R.id.imageView_next).performClick();
        // Female is stored as the string false; onboarded stores true for a male.
        assertEquals("false", prefs.getString("gender", null));
        next(gender, UserRecordWeightActivity.class);
    }

    @Test
    public void genderNextWithNothingChosenWarnsAndStays() {
        UserRecordGenderActivity gender = Robolectric.buildActivity(UserRecordGenderActivity.class).setup().get();
        // With neither image tapped, Next shows a toast, starts nothing and writes no gender key.
        gender.findViewById(R.id.imageView_next).performClick();
        assertEquals("Please select gender first ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gender).getNextStartedActivity());
        assertFalse(prefs.contains("gender"));
    }

    @Test
    public void weightConvertsBetweenUnitsAndStoresKg() {
        UserRecordWeightActivity weight = Robolectric.buildActivity(UserRecordWeightActivity.class).setup().get();
        EditText field = weight.findViewById(R.id.editText_user_weight);
        field.setText("70");
        weight.findViewById(R.id.imageView_lbs).performClick();
        // Switching to lbs converts the field in place, 70 kg times 2.2 giving 154.0, and saves it
        // at once with unit false.
        assertEquals("154.0", field.getText().toString());
        assertEquals("154.0", prefs.getString("weight", null));
        assertEquals("false", prefs.getString("unit", null));
        assertEquals(R.drawable.lbs1, background(weight.findViewById(R.id.imageView_lbs)));

        weight.findViewById(R.id.imageView_kg).performClick();
        // Switching back to kg divides by the same factor, turning 154.0 into 70.0, and sets unit
        // to true.
        assertEquals("70.0", field.getText().toString());
        assertEquals("true", prefs.getString("unit", null));

        field.setText("72.5");
        weight.findViewById(R.id.imageView_next_weight).performClick();
        // Next saves the field as typed, here 72.5, over the converted value.
        assertEquals("72.5", prefs.getString("weight", null));
        next(weight, UserRecordActiveHourActivity.class);
    }

    @Test
    public void weightEditedInLbsIsStoredOnNext() {
        UserRecordWeightActivity weight = Robolectric.buildActivity(UserRecordWeightActivity.class).setup().get();
        EditText field = weight.findViewById(R.id.editText_user_weight);
        field.setText("70");
        weight.findViewById(R.id.imageView_lbs).performClick();
        field.setText("160");
        weight.findViewById(R.id.imageView_next_weight).performClick();
        // Next saves the lbs figure itself as a decimal string, with no conversion to kg.
        assertEquals("160.0", prefs.getString("weight", null));
        assertEquals("false", prefs.getString("unit", null));
        next(weight, UserRecordActiveHourActivity.class);
    }

    @Test
    public void weightEmptyOrNonNumericFieldWarns() {
        UserRecordWeightActivity weight = Robolectric.buildActivity(UserRecordWeightActivity.class).setup().get();
        EditText field = weight.findViewById(R.id.editText_user_weight);
        // An empty field blocks a unit switch with one warning and blocks Next with another.
        weight.findViewById(R.id.imageView_lbs).performClick();
        assertEquals("Enter weight please", ShadowToast.getTextOfLatestToast());
        weight.findViewById(R.id.imageView_next_weight).performClick();
        assertEquals("Enter weight first", ShadowToast.getTextOfLatestToast());

        // A lone dot is not a number, so it fails the same checks as an empty field.
        field.setText(".");
        weight.findViewById(R.id.imageView_next_weight).performClick();
        assertEquals("Enter weight first", ShadowToast.getTextOfLatestToast());
        weight.findViewById(R.id.imageView_lbs).performClick();
        assertEquals("Enter weight please", ShadowToast.getTextOfLatestToast());
        field.setText("70");
        weight.findViewById(R.id.imageView_lbs).performClick();
        // After a valid 70 kg to lbs switch, a dot blocks the switch back, so the stored weight
        // stays 154.0 and no screen opens.
        field.setText(".");
        weight.findViewById(R.id.imageView_kg).performClick();
        assertEquals("Enter weight please", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(weight).getNextStartedActivity());
        assertEquals("154.0", prefs.getString("weight", null));
    }

    @Test
    public void activeHoursPickTimesThenStartOpensHome() {
        UserRecordActiveHourActivity hours = Robolectric.buildActivity(UserRecordActiveHourActivity.class).setup().get();
        pick(hours, R.id.textView_wake_time, 7, 5);
        assertEquals("07:05", text(hours, R.id.textView_wake_time));
        // The label pads hours and minutes to two digits but the stored value does not, so 7 and 5
        // are saved as 7:5.
        assertEquals("7:5", prefs.getString("waketime", null));
        pick(hours, R.id.textView_sleep_time, 22, 30);
        assertEquals("22:30", text(hours, R.id.textView_sleep_time));
        assertEquals("22:30", prefs.getString("sleeptime", null));

        hours.findViewById(R.id.imageView_start).performClick();
        SharedPreferences started = context.getSharedPreferences("Pref_Started_Date", Context.MODE_PRIVATE);
        // Start saves the first-run flag, the full start timestamp and the start day in ddMMMyyyy
        // form.
        assertTrue(started.getBoolean("firstrun", false));
        String date = started.getString("Completestartingdate", "");
        assertTrue(date, date.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The pattern expects a two-digit day, a capitalised three-letter month and a four-digit
        // year.
        assertTrue(started.getString("StartedDate", "").matches("\\d\\d[A-Z][a-z]{2}\\d{4}"));
        next(hours, HomeActivity.class);
    }

    /** Taps the label, sets the time on the picker's dial and confirms with OK. */
    private static void pick(UserRecordActiveHourActivity hours, int label, int hour, int minute) {
        hours.findViewById(label).performClick();
        // The time picker is a dialog fragment shown asynchronously, so the looper is idled before
        // it can be found by its tag.
        ShadowLooper.idleMainLooper();
        TimePickerDialog dialog = (TimePickerDialog) hours.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        // The dial is set directly without touch input, and OK then hands the chosen time back to
        // the screen.
        View picker = dialog.getView();
        ((RadialPickerLayout) picker.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(hour, minute));
        picker.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Idling again lets the OK handler's work run before the caller reads the label and the
        // preferences.
        ShadowLooper.idleMainLooper();
    }
}
