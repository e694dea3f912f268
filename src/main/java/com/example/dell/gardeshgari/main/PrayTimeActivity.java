/*
 * Shows the day's prayer and sun times, which it fetches as JSON through Volley and caches in the
 * default SharedPreferences. onCreate binds six TextViews, sets the TrafficB font when the locale
 * language is "fa", starts PrayerSendReq and then fills the times from the cache if an earlier
 * response stored them. Cached values therefore appear at once, and the asynchronous response
 * replaces them later. The response listener puts each time into the shared editor, marks the
 * cache with the "exists" key and refreshes the views. The refresh item repeats the request only
 * when a network is connected, and onDestroy stops the shared queue.
 */
package com.example.dell.gardeshgari.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.utils.ShamsiCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PrayTimeActivity extends ActionBarActivity {

    /**
     * Values from the latest response. They serve only as fallbacks for prefs.getString and stay
     * null until a response arrives.
     */
    String fajr;
    String sunrise;
    String zuhr;
    String azanMaghrib;
    String sunset;

    private TextView taghvimTv;
    private TextView azanSobTv;
    private TextView sunriseTv;
    private TextView azanZohrTv;
    private TextView txtPrayerTimes;
    private TextView azanMaghribTv;
    private TextView sunsetTv;

    private SharedPreferences prefs;
    /**
     * One editor is shared by every response. Each parsed time is put into it, and it is applied
     * only after all five are read.
     */
    private SharedPreferences.Editor editor;
    /**
     * The queue is created by the first PrayerSendReq call in onCreate, and refreshes reuse it.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pray_time);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Fonts.Setup(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();

        taghvimTv = (TextView) findViewById(R.id.pray_ac_taghvim);
        azanSobTv = (TextView) findViewById(R.id.pray_ac_sob);
        sunriseTv = (TextView) findViewById(R.id.pray_ac_toloo);
        azanZohrTv = (TextView) findViewById(R.id.pray_ac_zohr);
        azanMaghribTv = (TextView) findViewById(R.id.pray_ac_maghrib);
        sunsetTv = (TextView) findViewById(R.id.pray_ac_sunset);

        // Only "fa" gets the TrafficB face; other languages keep the font from the layout.
        String language = getResources().getConfiguration().locale.getLanguage();
        if (language.equals("fa")) {
            taghvimTv.setTypeface(Fonts.TrafficB);
            azanSobTv.setTypeface(Fonts.TrafficB);
            sunriseTv.setTypeface(Fonts.TrafficB);
            azanZohrTv.setTypeface(Fonts.TrafficB);
            azanMaghribTv.setTypeface(Fonts.TrafficB);
            sunsetTv.setTypeface(Fonts.TrafficB);
        }


        // The request is asynchronous, so the cached block below runs first and the listener
        // overwrites these views later.
        PrayerSendReq();
        // "exists" is written in the same apply as all five times, so when it is present each
        // lookup below finds a stored value.
        if (prefs.getString("exists", null) != null) {
            azanMaghribTv.setText(prefs.getString("azanMaghrib", azanMaghrib));
            azanSobTv.setText(prefs.getString("fajr", fajr));
            sunriseTv.setText(prefs.getString("sunrise", sunrise));
            azanZohrTv.setText(prefs.getString("zuhr", zuhr));
            sunsetTv.setText(prefs.getString("sunset", sunset));
        }
        // The Shamsi date comes from the device clock and is shown whether or not the request
        // succeeds.
        taghvimTv.setText(ShamsiCalendar.getCurrentShamsidate());

    }


    /**
     * Send API Request For Prayer
     */
    public void PrayerSendReq(){


        // The endpoint takes seconds since the epoch, so milliseconds are divided by 1000; for
        // example, 1,700,000,000,123 ms becomes 1,700,000,000.
        long unixTime = System.currentTimeMillis() / 1000L;
        // Location, time zone and calculation method are fixed in the query, and only the
        // timestamp changes between calls.
        String url = "http://api.aladhan.com/timings/"+ unixTime+"?latitude=36.2687700&longitude=50.0041000&timezonestring=Asia/Tehran&method=7"  ;
        Log.d("Prayer url : " , url);

        // One RequestQueue serves every request of this screen. onDestroy stops it.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }

        JsonObjectRequest JOReq = new JsonObjectRequest(
                Request.Method.GET,
                url,
                (String) null,
                new Response.Listener< JSONObject >() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("prayer resJson", response.toString());

                        // Getting main JSONObject node
                        JSONObject resultJO = new JSONObject();
                        try {
                            // The times sit under data.timings. If either key is missing, resultJO
                            // stays an empty object, the first getString below throws, and no view
                            // changes.
                            resultJO = response.getJSONObject("data")
                                    .getJSONObject("timings");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d("Last JO : ", resultJO.toString());

                        if (resultJO != null) {
                            try {
                                // Each time is kept as the string the service sends. A missing key
                                // stops the sequence there, so neither "exists" nor apply is
                                // reached.
                                fajr = resultJO.getString("Fajr");
                                editor.putString("fajr", fajr);
                                sunrise = resultJO.getString("Sunrise");
                                editor.putString("sunrise", sunrise);
                                zuhr = resultJO.getString("Dhuhr");
                                editor.putString("zuhr", zuhr);
                                azanMaghrib = resultJO.getString("Maghrib");
                                editor.putString("azanMaghrib", azanMaghrib);
                                sunset = resultJO.getString("Sunset");
                                editor.putString("sunset", sunset);

                                // onCreate checks only whether this marker is present, so its
                                // content does not matter.
                                editor.putString("exists", "sth");
                                editor.apply();

                                // Values are read back through prefs, and the just-parsed fields
                                // are the defaults.
                                azanMaghribTv.setText(prefs.getString("azanMaghrib", azanMaghrib));
                                azanSobTv.setText(prefs.getString("fajr", fajr));
                                sunriseTv.setText(prefs.getString("sunrise", sunrise));
                                azanZohrTv.setText(prefs.getString("zuhr", zuhr));
                                sunsetTv.setText(prefs.getString("sunset", sunset));


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        // Volley delivers onResponse on the main thread, which lets the listener set the TextViews
        // directly.
        queue.add(JOReq);
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null
     * NetworkInfo means there is no network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue is set here because onCreate always calls PrayerSendReq, which creates it.
        queue.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_weather_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // Without a connection the user gets a toast and no request is sent; otherwise the
            // request reuses the same queue.
            case R.id.weather_Refresh_btn:
                if(!isNetworkAvailable()){
                    Toast.makeText(PrayTimeActivity.this
                            , getResources().getString(R.string.no_internet_access)
                            , Toast.LENGTH_LONG).show();
                } else {
                    PrayerSendReq();
                }
                break;
        }
        // Both handled cases fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

}
