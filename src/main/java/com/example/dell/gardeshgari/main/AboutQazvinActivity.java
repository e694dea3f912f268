/*
 * Shows four database texts and three zoomable images. onCreate fetches rows 1 to 4, then for each
 * text picks one of two views by the device language. For language fa the JustifiedTextView is
 * shown right-aligned in the Roya font and the TextView is hidden. For any other language the
 * TextView is shown with plain styling and the JustifiedTextView is hidden. The action bar up
 * button closes the screen.
 */
package com.example.dell.gardeshgari.main;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.utils.JustifiedTextView;
import com.example.dell.gardeshgari.utils.TouchImageView;
import com.example.dell.gardeshgari.utils.TouchImageView.OnTouchImageViewListener;

public class AboutQazvinActivity extends ActionBarActivity {

	MyDatabase db;

	private TextView enTv1, enTv2, enTv3, enTv4;
	/**
	 * Each justified view pairs with the TextView of the same number, and after onCreate exactly
	 * one of each pair is visible.
	 */
	private JustifiedTextView mJTv1, mJTv2, mJTv3, mJTv4;
	private TouchImageView image1, image2, image3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_qazvin);

		// Runs before Fonts.Roya is read further down.
		Fonts.Setup(this);

		db = new MyDatabase(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Only the language part of the locale is compared, so fa with any region, such as fa_IR,
		// takes the fa branches, and every other language takes the TextView branches.
		String currentLocale = getResources().getConfiguration().locale
				.getLanguage();

		mJTv1 = (JustifiedTextView) findViewById(R.id.activity_about_qaz_jtv1);
		enTv1 = (TextView) findViewById(R.id.activity_about_qaz_tv_en1);

		mJTv2 = (JustifiedTextView) findViewById(R.id.activity_about_qaz_jtv2);
		enTv2 = (TextView) findViewById(R.id.activity_about_qaz_tv_en2);

		mJTv3 = (JustifiedTextView) findViewById(R.id.activity_about_qaz_jtv3);
		enTv3 = (TextView) findViewById(R.id.activity_about_qaz_tv_en3);

		mJTv4 = (JustifiedTextView) findViewById(R.id.activity_about_qaz_jtv4);
		enTv4 = (TextView) findViewById(R.id.activity_about_qaz_tv_en4);

		// Rows are fetched by the fixed ids 1 to 4 before the branches, so the same text goes to
		// whichever view of the pair ends up visible.
		String txt1 = db.GetAboutQazDesc(1);
		String txt2 = db.GetAboutQazDesc(2);
		String txt3 = db.GetAboutQazDesc(3);
		String txt4 = db.GetAboutQazDesc(4);

		if (currentLocale.equals("fa")) {
			enTv1.setVisibility(View.GONE);

			mJTv1.setVisibility(View.VISIBLE);
			// These four style calls repeat in blocks 2 to 4, so a style change made here must be
			// copied there to keep the blocks alike.
			mJTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			mJTv1.setAlignment(Paint.Align.RIGHT);
			mJTv1.setLineSpacing(15);
			mJTv1.setTypeFace(Fonts.Roya);
			mJTv1.setText(txt1);
		} else {

			// GONE rather than INVISIBLE, so the hidden view takes no layout space.
			mJTv1.setVisibility(View.GONE);

			enTv1.setVisibility(View.VISIBLE);
			enTv1.setText(txt1);
		}

		if (currentLocale.equals("fa")) {
			enTv2.setVisibility(View.GONE);

			mJTv2.setVisibility(View.VISIBLE);
			mJTv2.setText(txt2);
			mJTv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			mJTv2.setAlignment(Paint.Align.RIGHT);
			mJTv2.setLineSpacing(15);
			mJTv2.setTypeFace(Fonts.Roya);
		} else {

			mJTv2.setVisibility(View.GONE);

			enTv2.setVisibility(View.VISIBLE);
			enTv2.setText(txt2);
		}

		if (currentLocale.equals("fa")) {
			enTv3.setVisibility(View.GONE);

			mJTv3.setVisibility(View.VISIBLE);
			mJTv3.setText(txt3);
			mJTv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			mJTv3.setAlignment(Paint.Align.RIGHT);
			mJTv3.setLineSpacing(15);
			mJTv3.setTypeFace(Fonts.Roya);
		} else {

			mJTv3.setVisibility(View.GONE);

			enTv3.setVisibility(View.VISIBLE);
			enTv3.setText(txt3);
		}

		if (currentLocale.equals("fa")) {
			enTv4.setVisibility(View.GONE);

			mJTv4.setVisibility(View.VISIBLE);
			mJTv4.setText(txt4);
			mJTv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			mJTv4.setAlignment(Paint.Align.RIGHT);
			mJTv4.setLineSpacing(15);
			mJTv4.setTypeFace(Fonts.Roya);
		} else {

			mJTv4.setVisibility(View.GONE);

			enTv4.setVisibility(View.VISIBLE);
			enTv4.setText(txt4);
		}

		image1 = (TouchImageView) findViewById(R.id.ac_about_qaz_img1);
		image2 = (TouchImageView) findViewById(R.id.ac_about_qaz_img2);
		image3 = (TouchImageView) findViewById(R.id.ac_about_qaz_img3);

		// Each image gets its own listener, which on every move reads that image's scroll
		// position, zoomed rect, zoom level and zoomed flag.
		image1.setOnTouchImageViewListener(new OnTouchImageViewListener() {

			@Override
			public void onMove() {
				PointF point = image1.getScrollPosition();
				RectF rect = image1.getZoomedRect();
				float currentZoom = image1.getCurrentZoom();
				boolean isZoomed = image1.isZoomed();
			}
		});

		image2.setOnTouchImageViewListener(new OnTouchImageViewListener() {

			@Override
			public void onMove() {
				PointF point = image2.getScrollPosition();
				RectF rect = image2.getZoomedRect();
				float currentZoom = image2.getCurrentZoom();
				boolean isZoomed = image2.isZoomed();
			}
		});

		image3.setOnTouchImageViewListener(new OnTouchImageViewListener() {

			@Override
			public void onMove() {
				PointF point = image3.getScrollPosition();
				RectF rect = image3.getZoomedRect();
				float currentZoom = image3.getCurrentZoom();
				boolean isZoomed = image3.isZoomed();
			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// ret stays true only for the home item, which finishes the activity; any other item goes
		// to the superclass and its result is returned.
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

}
