/*
 * Shows contact text from MyDatabase in a single TextView and picks the database key by locale
 * language. "fa" reads the "ertebat ba ma" entry with TrafficB and gravity 66. Every other
 * language reads "tamas ba ma en", centred. The up button finishes the activity.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;

public class TamasBaMaActivity extends ActionBarActivity {

    MyDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nazaraat);
        Fonts.Setup(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        TextView titleTv = (TextView) findViewById(R.id.ac_pishnahad_title_tv);
        db = new MyDatabase(this);
        // Any language other than "fa" shows the English text.
        String text = null;

        String language = getResources().getConfiguration().locale.getLanguage();
        if (language.equals("fa")) {
            // The key passed to GetTamasBaMaDesc decides which stored text is returned.
            text = db.GetTamasBaMaDesc("ertebat ba ma");
            titleTv.setGravity(66);
            titleTv.setTypeface(Fonts.TrafficB);
        } else {
            text = db.GetTamasBaMaDesc("tamas ba ma en");
            titleTv.setGravity(Gravity.CENTER);
        }
        // Whatever GetTamasBaMaDesc returns is shown as it is in the title view; there is no
        // separate body view.
        titleTv.setText(text);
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
