/*
 * Shows one remote image for the place named by the launching intent's "placeName" extra. The
 * place's number is looked up in the database table "neededPlacesNoPic" and joined into an image
 * URL, which Picasso loads into the image view while the progress bar stays up. The callback hides
 * the progress bar and shows the image view in both outcomes.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.utils.TouchImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class NopicCrookiActivity extends ActionBarActivity{
	

    private TouchImageView image;
    String placeName;
    MyDatabase mDB;
    private ProgressBar pb;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
        
        mDB = new MyDatabase(this);
        
        //init
        image = (TouchImageView) findViewById(R.id.ac_img_main_img);
        pb = (ProgressBar) findViewById(R.id.nopic_crooki_progressbar);
       
        //get placeName
        placeName = getIntent().getStringExtra("placeName");
        
        getSupportActionBar().setTitle(placeName);
  
        //get num
        int placeNum = mDB.GetPlaceNum(placeName, "neededPlacesNoPic");
        
        //create crooki url:
        String imgURL = "http://tourapp.example/app_images/nopic" + placeNum + ".png";
        
        Log.d("crooki url : " , imgURL);
        
		if (imgURL != null) {
			// Picasso loads in the background, so onCreate returns before either callback runs,
			// and pb and image must already be bound above by then.
			Picasso.with(this)
			.load(imgURL)
			.into(image, new Callback() {

				public void onError() {
					pb.setVisibility(View.GONE);
					image.setVisibility(View.VISIBLE);
					// On failure the view is still made visible, so the error drawable takes the
					// progress bar's place instead of leaving the screen blank.
					image.setImageResource(R.drawable.ic_int_error);
				}

				public void onSuccess() {
					pb.setVisibility(View.GONE);
					image.setVisibility(View.VISIBLE);
				}
			});
		}


    }
    

	/**
	 * The home button enabled in onCreate closes this screen with finish(), and any other item
	 * gets the default handling and its result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			flag = true;
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}


}
