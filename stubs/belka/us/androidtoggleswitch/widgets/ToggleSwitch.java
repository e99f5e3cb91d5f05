// Stand-in for the ToggleSwitch widget of belka.us.androidtoggleswitch, which no registry here
// serves: a row of toggles, one per label, of which one is checked at a time.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

public class ToggleSwitch extends RadioGroup {

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one toggle per label and checks the first. */
    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        for (String label : labels) {
            RadioButton toggle = new RadioButton(getContext());
            toggle.setId(generateViewId());
            toggle.setText(label);
            addView(toggle);
        }
        if (getChildCount() > 0) {
            check(getChildAt(0).getId());
        }
    }
}
