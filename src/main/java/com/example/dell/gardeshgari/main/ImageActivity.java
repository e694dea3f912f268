/*
 * Shows one place image in a zoomable TouchImageView, with the place name as the action-bar title
 * and a description text above or below it. The URL, name and description come from the launching
 * intent's extras, or from the saved state after recreation, which onSaveInstanceState writes
 * under the same keys. Picasso loads the URL asynchronously. Both the success and the error
 * callback hide the progress bar and show the image view.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.utils.TouchImageView;
import com.squareup.picasso.Picasso;

public class ImageActivity extends ActionBarActivity {

    private TouchImageView image;
    MyDatabase mDB;
    String imgURL;
    String placeDesc;
    String placeName;
    private ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Runs before Fonts.TrafficB is read for the Persian title typeface below.
        Fonts.Setup(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        pb = (ProgressBar)findViewById(R.id.nopic_crooki_progressbar);
        mDB = new MyDatabase(ImageActivity.this);

        image = (TouchImageView)findViewById(R.id.ac_img_main_img);

        // A null bundle means a fresh start, so the values come from the intent. After recreation
        // the saved copies are used instead of the intent.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras, imgURL is null and the name and description stay null as well, so no
            // image load starts below.
            if(extras == null) {
                imgURL= null;
            } else {
                imgURL= extras.getString("placeUrl");
                placeName = extras.getString("placeName");
                placeDesc = extras.getString("imgDesc");
            }
        } else {
            // The keys must match those in onSaveInstanceState.
            imgURL= savedInstanceState.getString("placeUrl");
            placeName = savedInstanceState.getString("placeName");
            placeDesc = savedInstanceState.getString("imgDesc");
        }

        TextView tvTitle = (TextView)findViewById(R.id.activity_image_title_tv);
        tvTitle.setText(placeDesc);
        if(getResources().getConfiguration().locale.getLanguage().equals("fa")){
            tvTitle.setTypeface(Fonts.TrafficB);
        }

        getSupportActionBar().setTitle(placeName);

        // Without a URL neither callback runs, so the progress bar keeps whatever visibility its
        // layout gives it.
        if(imgURL!=null) {
            Picasso.with(this).load(imgURL).into(image, new com.squareup.picasso.Callback()
            {

                @Override
                public void onSuccess() {
                    pb.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    // On failure the view is still made visible, so it can show the error drawable
                    // in place of the photo.
                    pb.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    image.setImageResource(R.drawable.ic_int_error);
                }
            });
        }


        image.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

            @Override
            public void onMove() {
                image.getScrollPosition();
                image.getZoomedRect();
                image.getCurrentZoom();
                image.isZoomed();
            }
        });
    }

    // keep the shown image and texts across recreation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null fields are written as null, so a restore that has no URL also skips the image load.
        outState.putString("placeUrl", imgURL);
        outState.putString("placeName", placeName);
        outState.putString("imgDesc", placeDesc);
    }


    // clicking home button of action bar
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
