/*
 * Fetches current conditions through Volley, caches the readings in the default SharedPreferences
 * and shows temperature, humidity, pressure, wind speed and an icon. onCreate binds the views,
 * starts WeatherSendReq and, if "weatherExists" is already stored, shows the cached numbers while
 * the asynchronous request is pending. The response listener parses the JSON, puts every reading
 * into the shared editor, applies it, redraws the views and then loads the condition icon with
 * Picasso. The refresh menu item repeats the request only when a network is connected, and
 * onDestroy stops the queue.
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
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.dell.gardeshgari.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity showing the current weather condition.
 */
public class WeatherActivity extends ActionBarActivity {

    TextView tempTv;
    TextView humidityTV;
    TextView windSpeedTV;
    TextView pressureTV;
    ImageView iconImg;
    TextView descTv;
    ImageView refresBtn;

    /**
     * The last parsed reading. These fields act as defaults in the prefs lookups and stay zero or
     * null until a response arrives.
     */
    String weatherIcon;
    float temp;
    int pressure;
    float humidity;
    int windSpeed;
    int cloudsNum;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * The queue is created by the first WeatherSendReq call and reused by every refresh.
     */
    RequestQueue queue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();

        descTv = (TextView) findViewById(R.id.w_ac_condDescr);
        tempTv = (TextView) findViewById(R.id.w_ac_temp);
        iconImg = (ImageView) findViewById(R.id.w_ac_condIcon);
        humidityTV = (TextView) findViewById(R.id.w_ac_humidity);
        pressureTV = (TextView) findViewById(R.id.w_ac_pressure);
        windSpeedTV = (TextView) findViewById(R.id.w_ac_wind_speed);
        refresBtn = (ImageView) findViewById(R.id.w_ac_refresh_btn);

        // The request is asynchronous, so the cached block below is shown first and the response
        // replaces it.
        WeatherSendReq();

        // "weatherExists" is set only once a weather reading has been stored.
        if (prefs.getString("weatherExists", null) != null) {
            DecimalFormat df = new DecimalFormat();
            // The query sends no units parameter, so the service's default Kelvin value is stored,
            // and subtracting 273.15 gives Celsius; for example, 300.0 K becomes 26.85 ℃.
            double tempC = prefs.getFloat("temp", temp) - 273.15;
            // At most two fraction digits are shown, so 293.4 K prints as about 20.25.
            df.setMaximumFractionDigits(2);
            tempTv.setText(df.format(tempC) + " \u2103");
            // Humidity uses the float's own text form, for example "82.0 %", unlike the formatted
            // temperature.
            humidityTV.setText(prefs.getFloat("humidity", humidity) + " %");
            // Pressure and wind speed are stored as ints, so they print with no fraction.
            pressureTV.setText(prefs.getInt("pressure", pressure) + " hPa");
            windSpeedTV.setText(prefs.getInt("windSpeed", windSpeed) + " m/s");
        }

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


    /**
     * Send API Request For Weather
     *
     */
    public void WeatherSendReq(){

        // The city is fixed in the query, and no units parameter is sent.
        String url = "http://api.openweathermap.org/data/2.5/weather?q=qazvin,iran"  ;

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

                        Log.d("resJson", response.toString());

                        try {
                            // Only the first element of the weather array is read, for its icon
                            // code. A missing key at any step throws and skips every later put,
                            // the apply and the view updates.
                            JSONArray weatherArr = response.getJSONArray("weather");
                            JSONObject wetherJO = weatherArr.getJSONObject(0);
                            weatherIcon = wetherJO.getString("icon");
                            editor.putString("weatherIcon", weatherIcon);

                            JSONObject mainJO = response.getJSONObject("main");
                            temp = (float) mainJO.getDouble("temp");
                            editor.putFloat("temp", temp);
                            pressure = mainJO.getInt("pressure");
                            editor.putInt("pressure", pressure);
                            humidity = (float) mainJO.getDouble("humidity");
                            editor.putFloat("humidity", humidity);

                            JSONObject windJO = response.getJSONObject("wind");
                            // getInt truncates a fractional speed, so 3.6 m/s is stored and shown
                            // as 3.
                            windSpeed = windJO.getInt("speed");
                            editor.putInt("windSpeed", windSpeed);

                            // This marker is put after every reading, so when onCreate finds it,
                            // all four numbers are stored too.
                            editor.putString("weatherExists", "sth");
                            editor.apply();


                            DecimalFormat df = new DecimalFormat();
                            // The same Kelvin-to-Celsius conversion and two-digit format as in
                            // onCreate.
                            double tempC = prefs.getFloat("temp", temp) - 273.15;
                            df.setMaximumFractionDigits(2);
                            tempTv.setText(df.format(tempC)+ " \u2103");
                            humidityTV.setText(prefs.getFloat("humidity", humidity) + " %");
                            pressureTV.setText(prefs.getInt("pressure", pressure) + " hPa");
                            windSpeedTV.setText(prefs.getInt("windSpeed", windSpeed) + " m/s");

                            // 60dp is converted to pixels, e.g. 120 px at density 2.0.
                            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                                    getResources().getDisplayMetrics());
                            int iconSize = (int) px;

                            // The icon is drawn only after a fresh response; the cached path in
                            // onCreate draws none.
                            if (weatherIcon != null) {
                                String url = "http://openweathermap.org/img/w/" + weatherIcon + ".png" ;
                                // Picasso downloads the PNG, scales it to the square iconSize and
                                // sets it on iconImg.
                                Picasso.with(WeatherActivity.this)
                                        .load(url)
                                        .resize(iconSize, iconSize)
                                        .into(iconImg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        queue.add(JOReq);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue is set here because onCreate always calls WeatherSendReq, which creates it.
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

            case R.id.weather_Refresh_btn:

                // Without a connection the user gets a toast and no request is sent.
                if (!isNetworkAvailable()) {
                    Toast.makeText(WeatherActivity.this
                            , getResources().getString(R.string.no_internet_access)
                            , Toast.LENGTH_LONG).show();
                } else {

                    WeatherSendReq();
                }
                break;
        }

        // Both handled cases fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

}
