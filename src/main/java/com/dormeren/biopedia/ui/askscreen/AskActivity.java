/*
 * Start-up choice screen with three cards. A tap stores a type string through PreferenceHelper,
 * then opens HomeActivity and closes this screen. The boy card stores "boy", the girl card stores
 * "girl", and the both card stores "all".
 */
package com.dormeren.biopedia.ui.askscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.dormeren.biopedia.R;
import com.dormeren.biopedia.ui.home.HomeActivity;
import com.dormeren.biopedia.utils.preference.PreferenceHelper;

public class AskActivity extends AppCompatActivity {
    CardView boy,girl,both;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Light mode is set before super.onCreate, so this screen is created in the day theme
        // whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        boy=findViewById(R.id.boy);
        girl=findViewById(R.id.girl);
        both=findViewById(R.id.both);
        PreferenceHelper preferenceHelper=new PreferenceHelper(this);

        boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferenceHelper.putType("boy");
                Intent intent=new Intent(AskActivity.this, HomeActivity.class);
                startActivity(intent);
                // Finishing takes the chooser off the back stack, so Back from HomeActivity does
                // not come back here.
                finish();
            }
        });
        girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferenceHelper.putType("girl");
                Intent intent=new Intent(AskActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        both.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The both card stores "all", not "both", so code that reads the type sees "all".
                preferenceHelper.putType("all");
                Intent intent=new Intent(AskActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }
}
