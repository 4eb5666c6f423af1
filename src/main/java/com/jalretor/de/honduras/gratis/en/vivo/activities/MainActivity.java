package com.jalretor.de.honduras.gratis.en.vivo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalretor.de.honduras.gratis.en.vivo.R;
import com.jalretor.de.honduras.gratis.en.vivo.services.RadioPlayerService;

/**
 * Launcher: starts the player service, so that the other screens find it running, and opens the
 * search screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * 2 makes the search screen pause the player after a player error.
     */
    public static int autoPlayAction = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        startService(new Intent(this, RadioPlayerService.class));
        findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ActivitySearch.class));
            }
        });
    }

    // Called by the player service when this screen configured the station and the stream failed
    public void updatePlayerBar() {
        Toast.makeText(this, "The station could not be played", Toast.LENGTH_SHORT).show();
    }

    // Called by the player service when the radio is stopped
    public void onRadioStopped() {
        Toast.makeText(this, "Radio stopped", Toast.LENGTH_SHORT).show();
    }
}
