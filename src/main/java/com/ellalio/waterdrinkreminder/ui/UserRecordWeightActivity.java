/*
 * Weight step of onboarding. The user types a weight and can toggle between kg and lbs. Each
 * toggle converts the number in the field by a factor of 2.2 and saves the weight and unit ("true"
 * for kg, "false" for lbs) to the default preferences. Next parses the field again, stores it, and
 * opens the active-hours screen. The screen starts in kg mode.
 */
package com.ellalio.waterdrinkreminder.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ellalio.waterdrinkreminder.R;

public class UserRecordWeightActivity extends AppCompatActivity {

    private ImageView kg, lbs, nextbtn;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;
    private EditText weight;
    /**
     * Scratch values for the last parsed input and its converted forms.
     */
    private float weightkg, weightlbs,userWeight;
    /**
     * The two flags are always opposite; kg is assumed until lbs is chosen.
     */
    private boolean isKg = true;
    private boolean isLbs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_record_weight);
        getSupportActionBar().setTitle("Weight Record");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        kg = findViewById(R.id.imageView_kg);
        lbs = findViewById(R.id.imageView_lbs);
        nextbtn = findViewById(R.id.imageView_next_weight);
        weight = findViewById(R.id.editText_user_weight);

        kg.setOnClickListener(view -> {

            // Tapping the unit that is already active does nothing, so the value is never
            // converted twice.
            if (!isKg) {
                //converting weight to Kg
                //convertion : 1 kg = 2.2 lbs
                if (TextUtils.isEmpty(weight.getText().toString())) {
                    Toast.makeText(UserRecordWeightActivity.this, "Enter weight please", Toast.LENGTH_SHORT).show();
                }
                else {

                    try {
                        // On bad input the toast shows and the lambda returns early, leaving the
                        // unit flags, images and stored values unchanged.
                        userWeight = Float.parseFloat(weight.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(UserRecordWeightActivity.this, "Enter weight please", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Pounds to kilograms, e.g. 154 lbs / 2.2 = 70.0 kg.
                    weightkg = userWeight/2.2f;
                    // The field now holds the converted float's text, e.g. "70.0", so Next reads
                    // the value in the current unit.
                    weight.setText(String.valueOf(weightkg));

                    isKg = true;
                    isLbs = false;

                    kg.setBackgroundResource(R.drawable.kg);
                    lbs.setBackgroundResource(R.drawable.lbs);

                    mEditor = mSharedPreferences.edit();
                    mEditor.putString("weight", String.valueOf(weightkg));
                    mEditor.putString("unit", "true");
                    mEditor.apply();

                }
            }
        });


        lbs.setOnClickListener(view -> {

            if (!isLbs) {

                if (TextUtils.isEmpty(weight.getText().toString())) {
                    Toast.makeText(UserRecordWeightActivity.this, "Enter weight please", Toast.LENGTH_SHORT).show();
                }
                else {

                    try {
                        userWeight = Float.parseFloat(weight.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(UserRecordWeightActivity.this, "Enter weight please", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Kilograms to pounds, e.g. 70 kg * 2.2 = 154.0 lbs.
                    weightlbs = userWeight * 2.2f;
                    weight.setText(String.valueOf(weightlbs));

                    isLbs = true;
                    isKg = false;

                    // The kg1/lbs1 pair marks lbs as active, while the kg/lbs pair restores kg.
                    kg.setBackgroundResource(R.drawable.kg1);
                    lbs.setBackgroundResource(R.drawable.lbs1);

                    mEditor = mSharedPreferences.edit();
                    mEditor.putString("weight", String.valueOf(weightlbs));
                    mEditor.putString("unit", "false");
                    mEditor.apply();

                }
            }

        });

        nextbtn.setOnClickListener(view -> {


            // An empty field is rejected before parsing; non-numeric text is caught below with the
            // same message.
            if (TextUtils.isEmpty(weight.getText().toString())) {
                Toast.makeText(UserRecordWeightActivity.this, "Enter weight first", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    userWeight = Float.parseFloat(weight.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(UserRecordWeightActivity.this, "Enter weight first", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Next stores the field as it stands, so a weight edited after a conversion is
                // kept. The unit was stored when lbs was chosen.
                if(isKg){

                    mEditor = mSharedPreferences.edit();

                    weightkg = userWeight;

                    // Any value saved by an earlier toggle is overwritten with the field's current
                    // contents.
                    mEditor.putString("weight", String.valueOf(weightkg));
                    mEditor.putString("unit", "true");
                    mEditor.apply();

                } else {
                    mEditor = mSharedPreferences.edit();
                    mEditor.putString("weight", String.valueOf(userWeight));
                    mEditor.apply();
                }

                // The active-hours screen opens only after a successful parse and save, and only
                // if the intent resolves.
                Intent next = new Intent(UserRecordWeightActivity.this, UserRecordActiveHourActivity.class);
                if (next.resolveActivity(getPackageManager()) != null)
                    startActivity(next);

            }

        });
}

    //    Menu back appbar

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow runs the same back path, which also finishes the activity.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
