/*
 * Runs a language-choice screen with four lines in the TrafficB font and two buttons. The buttons
 * set the locale to fa or en and open MainActivity. On creation it checks connectivity: it shows a
 * long toast when offline and sends an analytics event through MyApp when online.
 */
package com.example.dell.gardeshgari.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;

import java.util.Locale;

public class FisrtActivity extends Activity {

	Button faBtn, enBtn;
	TextView firstLineTv, secondLineTv, thirdLineTv, fourthLineTv;

	Locale myLocale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);

		Fonts.Setup(this);

		faBtn = (Button) findViewById(R.id.first_page_btn_lan_fa);
		enBtn = (Button) findViewById(R.id.first_page_btn_lan_en);

		firstLineTv = (TextView) findViewById(R.id.ac_first_first_line);
		secondLineTv = (TextView) findViewById(R.id.ac_first_second_line);
		thirdLineTv = (TextView) findViewById(R.id.ac_first_third_line);
		fourthLineTv = (TextView) findViewById(R.id.ac_first_fourth_line);

		// Exactly one of the toast or the analytics call runs on each creation, never both.
		if (!isNetworkAvailable()) {
			Toast.makeText(FisrtActivity.this, getResources().getString(R.string.no_internet_access), Toast.LENGTH_LONG).show();
		} else {
			MyApp.setAnalytics("numbers", "numbers", "numbers", "numbers");
		}

		firstLineTv.setTypeface(Fonts.TrafficB);
		secondLineTv.setTypeface(Fonts.TrafficB);
		thirdLineTv.setTypeface(Fonts.TrafficB);
		fourthLineTv.setTypeface(Fonts.TrafficB);

		faBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SetLocale("fa");
			}
		});

		enBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SetLocale("en");
			}
		});

	}

	/**
	 * Replaces the locale in this activity's Resources configuration with the given language and
	 * applies it with the current display metrics before it starts MainActivity, so the new screen
	 * is created after the change. This activity is not finished and stays behind it.
	 */
	public void SetLocale(String lang) {
		myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
		Intent refresh = new Intent(this, MainActivity.class);
		startActivity(refresh);
	}

	/**
	 * True only with an active network that reports connected; when there is no active network the
	 * call returns null, which gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
