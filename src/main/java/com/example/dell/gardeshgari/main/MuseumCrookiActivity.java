/*
 * Shows a museum's sketch image in a TouchImageView. The drawable is picked by the museum's number
 * in the "museums" table. The layout's progress bar is hidden and the image shown straight away,
 * since the drawable is set synchronously in onCreate.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.utils.TouchImageView;

public class MuseumCrookiActivity extends ActionBarActivity {

    MyDatabase mDB;
    String placeName;

    // Variables for ImageView
    private TouchImageView image;
    private ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_image);

	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	getSupportActionBar().setHomeButtonEnabled(true);

	mDB = new MyDatabase(this);

	image = (TouchImageView) findViewById(R.id.ac_img_main_img);
	pb = (ProgressBar) findViewById(R.id.nopic_crooki_progressbar);

	pb.setVisibility(View.GONE);
	image.setVisibility(View.VISIBLE);

	placeName = getIntent().getStringExtra("placeName");
	getSupportActionBar().setTitle(placeName);

	int placeNum = mDB.GetPlaceNum(placeName, "museums");

	// Builds a resource name such as "museum3" for place number 3 and looks it up by name;
	// getIdentifier returns 0 when no such drawable exists.
	int imageNum = getResources().getIdentifier("museum" + placeNum, "drawable", getPackageName());
	image.setImageResource(imageNum);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case android.R.id.home:
	    MuseumCrookiActivity.this.finish();
	    return true;
	default:
	    return super.onOptionsItemSelected(item);
	}
    }

}
