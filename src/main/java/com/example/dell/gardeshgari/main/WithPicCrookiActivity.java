/*
 * Shows a bundled drawable, in a TouchImageView, for the place named in the launching Intent. The
 * "placeName" extra becomes the action bar title and is passed with "places" to
 * MyDatabase.GetPlaceNum. The number that call returns selects the drawable by name. The up button
 * finishes the activity.
 */
package com.example.dell.gardeshgari.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.utils.TouchImageView;

public class WithPicCrookiActivity extends ActionBarActivity {
    MyDatabase mDB;
    private TouchImageView image;
    private ProgressBar pb;
    String placeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mDB=new MyDatabase(this);
        image = (TouchImageView)findViewById(R.id.ac_img_main_img);
        pb = (ProgressBar) findViewById(R.id.nopic_crooki_progressbar);
        // The image is a local resource and needs no loading state, so the progress bar is hidden
        // and the image is shown at once.
        pb.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // placeName is null if the launching Intent carries no "placeName" extra.
        placeName = intent.getStringExtra("placeName");

        getSupportActionBar().setTitle(placeName);

        int number=mDB.GetPlaceNum(placeName, "places");
        // The drawable is looked up by name at run time; for example, number 7 gives drawable
        // withpic7. getIdentifier returns 0 when no drawable has that name.
        int id = getResources().getIdentifier("withpic" + number, "drawable", getPackageName());
        image.setImageResource(id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up finishes the activity and consumes the event; other items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
