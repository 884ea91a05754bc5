/*
 * Home screen of the game. It opens full screen and wires its two buttons to start the level grid
 * activity, passing the chosen mode string ("Begin" or "Advance") in the "MODE" extra for the grid
 * to read.
 */
package com.welveno.technology.mathgamer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: each button opens the level grid of its mode.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because requesting them after
        // content is set throws, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        findViewById(R.id.begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLevels("Begin");
            }
        });
        findViewById(R.id.advance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLevels("Advance");
            }
        });
    }

    /**
     * Both buttons share this helper, so the target activity and the extra key stay the same for
     * every mode.
     */
    private void startLevels(String mode) {
        Intent levelsIntent = new Intent(this, GameLevelsActivity.class);
        levelsIntent.putExtra("MODE", mode);
        startActivity(levelsIntent);
    }
}
