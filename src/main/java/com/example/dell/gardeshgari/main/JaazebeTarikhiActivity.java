/*
 * Lists historical-monument destinations and carries a side navigation drawer. onCreate builds the
 * drawer from two parallel resource arrays, sizes it to two thirds of the screen width, attaches
 * an ActionBarDrawerToggle, and maps each drawer position to an action. It then sets the title
 * from the manifest, gives seven labels the TrafficB typeface and wires up seven rows. The first
 * row opens JaazebeGhazvinActivity with no extras; the other six open OtherPlacesListActivity with
 * catNameEn set to "Ancient & Historical Monuments" and a different cityName for each row.
 */
package com.example.dell.gardeshgari.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.NavAdapter;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.items.NavDrawerItem;

import java.util.ArrayList;

public class JaazebeTarikhiActivity extends ActionBarActivity {

    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem> navDrawerItems;
    NavAdapter navAdapter;
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jaazebe_tarikhi);

        //drawer menu items
        navMenuTitles = getResources().getStringArray(
                R.array.NavMenuTitles);
        // NavMenuTitles and NavMenuIcons are read as parallel arrays, so title i pairs with icon
        // i. Indices 0 to 6 are read, so the titles array needs at least seven entries, or an
        // ArrayIndexOutOfBoundsException is thrown.
        navMenuIcons = getResources().obtainTypedArray(R.array.NavMenuIcons);
        mDrawerList = (ListView) findViewById(R.id.left_drawer_list);
        // Items are added in drawer order, so the item added at index i is the row the click
        // listener below receives as position i.
        navDrawerItems = new ArrayList<NavDrawerItem>();
        // adding nav drawer items to array
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
                .getResourceId(0, -1)));

        // getResourceId returns the fallback -1 when the icon array has no resource at that index.
        // A missing icon therefore reaches NavDrawerItem as -1 instead of failing here.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
                .getResourceId(1, -1)));

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
                .getResourceId(2, -1)));

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
                .getResourceId(3, -1)));

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
                .getResourceId(4, -1)));

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
                .getResourceId(5, -1)));

        // The TypedArray is recycled right after this last read, and calling getResourceId on it
        // after recycle is invalid. Any new icon must be read above that call.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons
                .getResourceId(6, -1)));

        // Recycle the typed array
        navMenuIcons.recycle();
        // setting the nav drawer list adapter
        navAdapter = new NavAdapter(JaazebeTarikhiActivity.this, navDrawerItems);
        // The adapter gets the finished item list, whose icon ids are plain ints copied out before
        // the TypedArray was recycled.
        mDrawerList.setAdapter(navAdapter);

        // enabling action bar app icon and behaving it as toggle button
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Integer arithmetic multiplies before it divides, so a screen 1080 pixels wide gives 2160
        // / 3 = 720 pixels. Computing 2/3 first would give 0.
        int DrawerSize = getResources().getDisplayMetrics().widthPixels * 2/3;
        // The cast requires left_drawer_list to be a direct child of drawer_layout, which gives it
        // DrawerLayout.LayoutParams. The params are changed and then set back so the new width
        // takes effect.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) mDrawerList.getLayoutParams();
        params.width = DrawerSize;
        mDrawerList.setLayoutParams(params);

        // The toggle ties the action bar's home icon to the drawer. Both overridden callbacks only
        // call the superclass, so the toggle's own open and close handling stays as it is.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // Registering the toggle as the drawer listener lets it follow the drawer's open and close
        // state. The two calls after it make the home icon visible and tappable.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Open the chosen drawer entry
        mDrawerList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in which items were added above. Position 0 finishes
                // this screen and so has no closeDrawer call. Positions 1 to 6 start their screen
                // first and then close the left drawer, so the drawer is shut when the user comes
                // back. Any other position does nothing.
                if (position == 0) {

                    JaazebeTarikhiActivity.this.finish();

                } else if (position == 1) {

                    Intent intent = new Intent(JaazebeTarikhiActivity.this, FisrtActivity.class);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);

                } else if (position == 2) {

                    Intent intent = new Intent(JaazebeTarikhiActivity.this, SearchActivity.class);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);


                } else if (position == 3) {

                    Intent intent = new Intent(JaazebeTarikhiActivity.this, TamasBaMaActivity.class);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);


                } else if (position == 4) {

                    Intent intent = new Intent(JaazebeTarikhiActivity.this, FavouritePlacesActivity.class);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);


                } else if (position == 5) {

                    Intent intent = new Intent(JaazebeTarikhiActivity.this, SponsorsActivity.class);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);


                } else if (position == 6) {

                    Intent intent = new Intent(JaazebeTarikhiActivity.this, DarbareMaActivity.class);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);


                }

            }

        });

        // This is the same manifest-label lookup: a labelRes of 0 means there is no label
        // resource, and the title is left unchanged. A failed lookup is only printed.
        PackageManager pm = getPackageManager();
        try {
            ActivityInfo ai = pm.getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            if (ai.labelRes != 0) {
                getSupportActionBar().setTitle(ai.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Seven labels, tv_1 to tv_7, share one typeface. A missing id makes findViewById return
        // null, and setTypeface then throws.
        TextView tv = (TextView) findViewById(R.id.jaazebe_tarikhi_tv_1);
        tv.setTypeface(Fonts.TrafficB);

        TextView tv1 = (TextView) findViewById(R.id.jaazebe_tarikhi_tv_2);
        tv1.setTypeface(Fonts.TrafficB);

        TextView tv2 = (TextView) findViewById(R.id.jaazebe_tarikhi_tv_3);
        tv2.setTypeface(Fonts.TrafficB);

        TextView tv3 = (TextView) findViewById(R.id.jaazebe_tarikhi_tv_4);
        tv3.setTypeface(Fonts.TrafficB);

        TextView tv4 = (TextView) findViewById(R.id.jaazebe_tarikhi_tv_5);
        tv4.setTypeface(Fonts.TrafficB);

        TextView tv5 = (TextView) findViewById(R.id.jaazebe_tarikhi_tv_6);
        tv5.setTypeface(Fonts.TrafficB);

        TextView tv6 = (TextView) findViewById(R.id.jaazebe_tarikhi_tv_7);
        tv6.setTypeface(Fonts.TrafficB);



        //jaazebe tarikhi listener
        LinearLayout row1 = (LinearLayout) findViewById(R.id.jaazebe1_tarikhi_linear);
        row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rows, this one opens a separate screen and sends no extras.
                Intent intent = new Intent(JaazebeTarikhiActivity.this, JaazebeGhazvinActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout row2 = (LinearLayout) findViewById(R.id.jaazebe2_tarikhi_linear);
        row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 2 to 7 share the same catNameEn value and differ only in cityName. Each
                // value is sent exactly as written, including its case and spacing.
                Intent intent = new Intent(JaazebeTarikhiActivity.this, OtherPlacesListActivity.class);
                intent.putExtra("catNameEn", "Ancient & Historical Monuments");
                intent.putExtra("cityName", "Buin Zahra");
                startActivity(intent);
            }
        });

        LinearLayout row3 = (LinearLayout) findViewById(R.id.jaazebe3_tarikhi_linear);
        row3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JaazebeTarikhiActivity.this, OtherPlacesListActivity.class);
                intent.putExtra("catNameEn", "Ancient & Historical Monuments");
                intent.putExtra("cityName", "Alamout");
                startActivity(intent);
            }
        });

        LinearLayout row4 = (LinearLayout) findViewById(R.id.jaazebe4_tarikhi_linear);
        row4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JaazebeTarikhiActivity.this, OtherPlacesListActivity.class);
                intent.putExtra("catNameEn", "Ancient & Historical Monuments");
                intent.putExtra("cityName", "Avaj");
                startActivity(intent);
            }
        });

        LinearLayout row5 = (LinearLayout) findViewById(R.id.jaazebe5_tarikhi_linear);
        row5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JaazebeTarikhiActivity.this, OtherPlacesListActivity.class);
                intent.putExtra("catNameEn", "Ancient & Historical Monuments");
                intent.putExtra("cityName", "Abyek");
                startActivity(intent);
            }
        });

        LinearLayout row6 = (LinearLayout) findViewById(R.id.jaazebe6_tarikhi_linear);
        row6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JaazebeTarikhiActivity.this, OtherPlacesListActivity.class);
                intent.putExtra("catNameEn", "Ancient & Historical Monuments");
                intent.putExtra("cityName", "tarom");
                startActivity(intent);
            }
        });

        LinearLayout row7 = (LinearLayout) findViewById(R.id.jaazebe7_tarikhi_linear);
        row7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JaazebeTarikhiActivity.this, OtherPlacesListActivity.class);
                intent.putExtra("catNameEn", "Ancient & Historical Monuments");
                intent.putExtra("cityName", "Takestan ");
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        boolean result;

        // The home item closes this screen and reports the tap as handled. Every other id goes to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
