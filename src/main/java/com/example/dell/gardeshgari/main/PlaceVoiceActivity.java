/*
 * Looks up the place number of the "placeName" extra in the places table, turns it into a raw
 * resource name and starts playing it at once from onCreate. The same MediaPlayer is shared by the
 * play/pause button, which decides by isPlaying, and by onDestroy, which releases it, so it must
 * exist before either runs.
 */
package com.example.dell.gardeshgari.main;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.database.MyDatabase;

/**
 * Plays the narration of a place, the raw resource "voice" plus its place number, as soon as the
 * screen opens. The button pauses and resumes it.
 */
public class PlaceVoiceActivity extends ActionBarActivity {

    private MediaPlayer mediaPlayer;
    private Button playPauseBtn;
    String placeName;
    MyDatabase mDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_voice);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mDB = new MyDatabase(this);

        placeName = getIntent().getStringExtra("placeName");
        getSupportActionBar().setTitle(placeName);

        // The table is always "places" here, whatever table the place came from on the previous
        // screen.
        int placeNum = mDB.GetPlaceNum(placeName, "places");
        // e.g. place 8 plays raw/voice8
        int voiceId = getResources().getIdentifier("voice" + placeNum, "raw", getPackageName());

        // A raw resource voice followed by the place number must exist; otherwise getIdentifier
        // gives 0, create returns null and start throws.
        mediaPlayer = MediaPlayer.create(this, voiceId);
        mediaPlayer.start();

        playPauseBtn = (Button) findViewById(R.id.voice_play_pause_btn);
        playPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying is also false once playback has ended, and start then plays the
                // narration again from the beginning.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPauseBtn.setText(R.string.voice_play);
                } else {
                    mediaPlayer.start();
                    playPauseBtn.setText(R.string.voice_pause);
                }
            }
        });
    }

    // the player is released when the screen goes
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again, which holds since nothing touches it once
        // the activity is destroyed.
        mediaPlayer.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
