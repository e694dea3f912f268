/*
 * Application subclass that stores itself in a static context at startup and creates a
 * "gardeshgari" folder on external storage when that storage is mounted. It also wraps Google
 * Analytics event sending. setAnalytics gets a tracker through getTracker, sets the screen name
 * and sends one event hit built from category, action and label. getTracker depends on the static
 * context assigned in onCreate.
 */
package com.example.dell.gardeshgari.main;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.HashMap;

public class MyApp extends Application {

    // Variables for google Analytics
    public static Context context = null;
    public enum TrackerName {TRACKER, GLOBAL_TRACKER}
    public final static String PROPERTY_ID = "UA-XXXXXXXX-X";
    public static HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    // Variables for Application
    public static HashMap<String, Long> dlFilmMap = new HashMap<String, Long>();

    @Override
    public void onCreate() {
        super.onCreate();
        MyApp.context = this;

        // Make a folder in SDCARD if phone have SDCARD
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("MyApp", "No SDCARD");
        } else {
            File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "gardeshgari");
            // mkdirs also creates any missing parent folders, and when the folder already exists
            // it returns false and leaves the folder as it is.
            directory.mkdirs();
        }

    }

    // Google Analytics
    public static Tracker getTracker(TrackerName trackerId) {

        // Each call builds a new tracker and replaces any earlier one under the same key, so the
        // map holds only the latest tracker per name.
        Tracker t = GoogleAnalytics.getInstance(context).newTracker(PROPERTY_ID);
        mTrackers.put(trackerId, t);

        return mTrackers.get(trackerId);
    }

    public static void setAnalytics(String ScreenName, String category, String Action, String lable) {
        Tracker t = getTracker(TrackerName.TRACKER);
        t.setScreenName(ScreenName);
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(Action).setLabel(lable).build());
    }

}
