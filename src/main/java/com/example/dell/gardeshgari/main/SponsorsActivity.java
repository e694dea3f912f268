/*
 * Shows the sponsor screen: a title and a justified description whose text, alignment, size and
 * font depend on the locale language. For "fa" the description comes from
 * MyDatabase.GetSponsorDesc and is right-aligned at 15 dip in TrafficB. Any other language uses
 * the ac_sponsor_1 string resource, left-aligned at 20 dip. The up button finishes the activity.
 */
package com.example.dell.gardeshgari.main;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.utils.JustifiedTextView;

public class SponsorsActivity extends ActionBarActivity {
    MyDatabase mDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        TextView titleTv = (TextView) findViewById(R.id.sponsor_ac_title_tv);
        String language = getResources().getConfiguration().locale.getLanguage();

        Fonts.Setup(this);
        mDB = new MyDatabase(this);
        JustifiedTextView descTv = (JustifiedTextView) findViewById(R.id.ac_sponsor1_tv);
        // The database is read in every language, but only the "fa" branch shows the result.
        String desc = mDB.GetSponsorDesc();

        if (language.equals("fa")) {
            titleTv.setGravity(Gravity.RIGHT);
            titleTv.setTypeface(Fonts.TrafficB);
            descTv.setText(desc);
            // Line spacing is set only for "fa"; other languages keep the view's default.
            descTv.setLineSpacing(15);
            descTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            descTv.setAlignment(Paint.Align.RIGHT);
            descTv.setTypeFace(Fonts.TrafficB);
        } else {
            titleTv.setGravity(Gravity.LEFT);
            // The English text comes from resources rather than the database.
            descTv.setText(getResources().getString(R.string.ac_sponsor_1));
            descTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            descTv.setAlignment(Paint.Align.LEFT);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up closes the screen and consumes the event; other items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
