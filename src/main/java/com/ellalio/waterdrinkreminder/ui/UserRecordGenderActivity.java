/*
 * Gender step of onboarding. Two images act as a pair of exclusive toggles, and Next writes the
 * choice as the string "gender" ("true" for male, "false" for female) to the default preferences.
 * It then opens the weight screen. If nothing was chosen, Next only shows a toast.
 */
package com.ellalio.waterdrinkreminder.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ellalio.waterdrinkreminder.R;

public class UserRecordGenderActivity extends AppCompatActivity {
    private ImageView mMale, mFemale;
    private ImageView mNext;
    /**
     * Both flags start false, and each tap sets one and clears the other, so at most one is true.
     */
    private boolean isMale = false;
    private boolean isFemale = false;
    private boolean isGenderSpecified = false;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_record_gender);

        getSupportActionBar().setTitle("Gender Selection");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mMale = findViewById(R.id.imageView_male);
        mFemale = findViewById(R.id.imageView_female);
        mNext = findViewById(R.id.imageView_next);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        mMale.setOnClickListener(view -> {
            // The selected image gets its highlighted drawable and the other is reset, which keeps
            // the visuals in step with the flags.
            mMale.setBackgroundResource(R.drawable.male1);
            mFemale.setBackgroundResource(R.drawable.female);
            isMale = true;
            isFemale = false;

        });

        mFemale.setOnClickListener(view -> {
            mFemale.setBackgroundResource(R.drawable.female1);
            mMale.setBackgroundResource(R.drawable.male);
            isFemale = true;
            isMale = false;
        });

        mNext.setOnClickListener(view -> {
            // Non-short-circuit OR of two booleans; gives the same result as || here.
            isGenderSpecified = isMale | isFemale;

            if(isMale)
            {
                // The editor is created only when there is a choice to save, so nothing is written
                // when no gender was picked.
                mEditor = mSharedPreferences.edit();
                mEditor.putString("gender", "true");
                mEditor.apply();
            }

            else if (isFemale){
                mEditor = mSharedPreferences.edit();
                mEditor.putString("gender", "false");
                mEditor.apply();
            }

            // The warning branch leaves preferences untouched and stays on this screen.
            if (isGenderSpecified) {
                //start Weight Record Activity
                Intent next = new Intent(UserRecordGenderActivity.this, UserRecordWeightActivity.class);
                // The weight screen starts only if the intent resolves.
                if (next.resolveActivity(getPackageManager()) != null)
                    startActivity(next);
            }
            else {
                //Show warning Toast
                Toast.makeText(UserRecordGenderActivity.this, "Please select gender first ", Toast.LENGTH_SHORT).show();
            }
        });

    }


    //    Menu back appbar

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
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
