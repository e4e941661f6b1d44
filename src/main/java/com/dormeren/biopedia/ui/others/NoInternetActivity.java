/*
 * Fallback screen with a single retry link. Tapping it starts MainActivity and finishes this
 * activity, so going back from MainActivity does not return here.
 */
package com.dormeren.biopedia.ui.others;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dormeren.biopedia.MainActivity;
import com.dormeren.biopedia.R;

public class NoInternetActivity extends AppCompatActivity {
    TextView tryagin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        tryagin = findViewById(R.id.tryagin);

        tryagin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(NoInternetActivity.this, MainActivity.class);
                startActivity(mainIntent);
                // Finishing removes this screen from the back stack after MainActivity starts.
                finish();
            }
        });
    }
}
