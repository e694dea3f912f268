package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.database.MyDatabase;

/**
 * Shows the map page of a place, its place_url, in a WebView. The "tableName" extra names the
 * table that holds the "placeName" extra.
 */
public class GoogleMapActivity extends ActionBarActivity {

    MyDatabase mDB;
    WebView mapWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mDB = new MyDatabase(this);

        String placeName = getIntent().getStringExtra("placeName");
        String tableName = getIntent().getStringExtra("tableName");
        getSupportActionBar().setTitle(placeName);

        mapWebView = (WebView) findViewById(R.id.google_map_webview);
        // the map page needs JavaScript, and its links stay in this WebView
        mapWebView.getSettings().setJavaScriptEnabled(true);
        mapWebView.setWebViewClient(new WebViewClient());
        mapWebView.loadUrl(mDB.GetPlaceAddrUrl(placeName, tableName));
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
