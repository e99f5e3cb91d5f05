/*
 * Opens Home's glass picker and checks that choosing a glass changes its highlight, the add-water
 * image and the amount each add-water tap records, for both millilitre and ounce users.
 */
package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.waterdrinkreminder.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Job 6: the glass picker sets the amount of each tap and the add-water image. */
public class GlassPickerTest extends AppTest {

    private static DialogFragment open(HomeActivity home, String tag) {
        // The picker is a dialog fragment committed asynchronously, so the main looper is idled
        // before it is looked up by tag; the ml and oz pickers use different tags.
        home.findViewById(R.id.imageView_chose_custom_glass).performClick();
        ShadowLooper.idleMainLooper();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static ImageView glass(DialogFragment picker, int position) {
        RecyclerView list = picker.getView().findViewById(R.id.rv_glass_list);
        // Both pickers list six glasses; the view holder lookup only finds items the list has
        // already laid out.
        assertEquals(6, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView_glass);
    }

    private static int image(View view, boolean background) {
        // Returns the resource id the drawable was created from, which tells a selected image from
        // an unselected one.
        return shadowOf(background ? view.getBackground() : ((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mlGlassSetsTheAmountAndOkCloses() {
        onboarded("true", "75", "true");
        HomeActivity home = home();
        DialogFragment picker = open(home, "select glass ml");
        ImageView glass = glass(picker, 2);
        ((View) glass.getParent()).performClick();
        assertEquals(R.drawable.two_hundred_fifty_ml_glass_selected, image(glass, true));
        assertEquals(R.drawable.add_250ml, image(home.findViewById(R.id.imageView_add_water), false));

        picker.getView().findViewById(R.id.button_ok).performClick();
        assertFalse(picker.getDialog().isShowing());
        home.findViewById(R.id.imageView_add_water).performClick();
        // freshProcess set the intake to zero, so one tap with the 250 ml glass shows exactly 250
        // ml.
        assertEquals("250 ml", text(home, R.id.textView_water_taken_result));
    }

    @Test
    public void ozGlassesListTheFifteenOunceGlassInPlace() {
        onboarded("true", "75", "false");
        HomeActivity home = home();
        ImageView glass = glass(open(home, "select glass oz"), 4);
        // Position 4 of the oz list is the 15 oz glass, shown unselected until it is clicked.
        assertEquals(R.drawable.fifteen_oz_glass, image(glass, true));
        ((View) glass.getParent()).performClick();
        // Selecting writes straight to HomeActivity's static glass amount, replacing the default
        // of 100.
        assertEquals(15, HomeActivity.addWaterAmont);
        assertEquals(R.drawable.add_15_2_oz, image(home.findViewById(R.id.imageView_add_water), false));
    }
}
