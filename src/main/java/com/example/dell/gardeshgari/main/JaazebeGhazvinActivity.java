/*
 * Builds the attractions menu screen: a left slide-out drawer with seven navigation entries and
 * twelve tappable category tiles. onCreate fills the drawer from the NavMenuTitles and
 * NavMenuIcons resource arrays and widens it to two thirds of the screen. It routes drawer taps to
 * other screens by position and sets the title from the activity's manifest label. Each tile opens
 * GhazvinPlacesListActivity with a fixed English category key in the catNameEn extra. These keys
 * must equal the strings that screen compares against and passes to its database queries. The
 * action-bar home item finishes the screen.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.NavAdapter;
import com.example.dell.gardeshgari.constants.Fonts;
import com.example.dell.gardeshgari.items.NavDrawerItem;

import java.util.ArrayList;

public class JaazebeGhazvinActivity extends ActionBarActivity {

    // slide menu items
    private String[] navMenuTitles;
    /**
     * Icon ids read by index, paired with the title at the same index. The array is only readable
     * until recycle() is called, so every getResourceId call must come before that.
     */
    private TypedArray navMenuIcons;
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    NavAdapter navAdapter;

    private ArrayList<NavDrawerItem> navDrawerItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jaazebe_ghazvin);
        // Called before the twelve TextViews below take Fonts.TrafficB as their typeface.
        Fonts.Setup(this);

        navMenuTitles = getResources().getStringArray(R.array.NavMenuTitles);
        navMenuIcons = getResources()
                .obtainTypedArray(R.array.NavMenuIcons);

        mDrawerList = (ListView)findViewById(R.id.left_drawer_list);

        // Both resource arrays must hold at least seven entries, or the indexing below throws. An
        // icon entry that isn't a resource gives -1 as its id.
        navDrawerItems = new ArrayList<NavDrawerItem>();
        //add nav drawer items
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));

         // Recycle the typed array
        navMenuIcons.recycle();

        // setting the nav drawer list adapter
        navAdapter = new NavAdapter(this, navDrawerItems);
        mDrawerList.setAdapter(navAdapter);


        //Drawer layout
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        //set custom drawer width programatically
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision: 1080px gives 720px, and 1000px
        // gives 2000 / 3 = 666px.
        int menuWidth = displayWidth * 2 / 3;

        // The cast only holds while the list is a direct child of the DrawerLayout, which is what
        // gives it DrawerLayout.LayoutParams.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) mDrawerList
                .getLayoutParams();
        params.width = menuWidth;
        mDrawerList.setLayoutParams(params);
        // The toggle is registered as the drawer's listener below; both overrides only forward to
        // the superclass.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // enable ActionBarDrawerToggle to go back when clicking on the icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The home item is handled in onOptionsItemSelected, which finishes the activity rather
        // than asking the toggle.
        getSupportActionBar().setHomeButtonEnabled(true);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order the items were added above, so reordering the
                // resource arrays changes which screen each entry opens. Position 0 finishes this
                // screen. Positions 1 to 6 start another activity and also close the left drawer,
                // so it is already shut when the user comes back.
                if(position == 0) {
                    finish();
                } else if(position == 1) {
                    Intent i = new Intent(JaazebeGhazvinActivity.this, FisrtActivity.class);
                    startActivity(i);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else if(position == 2) {
                    Intent i = new Intent(JaazebeGhazvinActivity.this, SearchActivity.class);
                    startActivity(i);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else if(position == 3) {
                    Intent i = new Intent(JaazebeGhazvinActivity.this, TamasBaMaActivity.class);
                    startActivity(i);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else if(position == 4) {
                    Intent i = new Intent(JaazebeGhazvinActivity.this, FavouritePlacesActivity.class);
                    startActivity(i);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else if(position == 5) {
                    Intent i = new Intent(JaazebeGhazvinActivity.this, SponsorsActivity.class);
                    startActivity(i);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else if(position == 6) {
                    Intent i = new Intent(JaazebeGhazvinActivity.this, DarbareMaActivity.class);
                    startActivity(i);
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });


        //get meta data for title
        PackageManager pm = getPackageManager();
        // The label is read from this component's manifest entry; only labelRes is used from the
        // result.
        ActivityInfo ai = null;
        try {
            ai = pm.getActivityInfo(
                    getComponentName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            // labelRes is 0 when the activity entry has no label of its own, and the title is then
            // left unchanged.
            if(ai.labelRes!=0) {
                getSupportActionBar().setTitle(ai.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If this component isn't found, the stack trace is printed and the title keeps its
            // default.
            e.printStackTrace();
        }


        // Twelve labels share the typeface, matching the twelve tiles below.
        TextView tv1 = (TextView)findViewById(R.id.jaazebe_tv_1);
        tv1.setTypeface(Fonts.TrafficB);
        TextView tv2 = (TextView)findViewById(R.id.jaazebe_tv_2);
        tv2.setTypeface(Fonts.TrafficB);
        TextView tv3 = (TextView)findViewById(R.id.jaazebe_tv_3);
        tv3.setTypeface(Fonts.TrafficB);
        TextView tv4 = (TextView)findViewById(R.id.jaazebe_tv_4);
        tv4.setTypeface(Fonts.TrafficB);
        TextView tv5 = (TextView)findViewById(R.id.jaazebe_tv_5);
        tv5.setTypeface(Fonts.TrafficB);
        TextView tv6 = (TextView)findViewById(R.id.jaazebe_tv_6);
        tv6.setTypeface(Fonts.TrafficB);
        TextView tv7 = (TextView)findViewById(R.id.jaazebe_tv_7);
        tv7.setTypeface(Fonts.TrafficB);
        TextView tv8 = (TextView)findViewById(R.id.jaazebe_tv_8);
        tv8.setTypeface(Fonts.TrafficB);
        TextView tv9 = (TextView)findViewById(R.id.jaazebe_tv_9);
        tv9.setTypeface(Fonts.TrafficB);
        TextView tv10 = (TextView)findViewById(R.id.jaazebe_tv_10);
        tv10.setTypeface(Fonts.TrafficB);
        TextView tv11 = (TextView)findViewById(R.id.jaazebe_tv_11);
        tv11.setTypeface(Fonts.TrafficB);
        TextView tv12 = (TextView)findViewById(R.id.jaazebe_tv_12);
        tv12.setTypeface(Fonts.TrafficB);


        // Each tile sends one category key. The twelve keys are the first twelve names in the
        // header-image chain of GhazvinPlacesListActivity, so a changed spelling loses that tile's
        // header image there and changes its database query.
        LinearLayout llJaazebe1 = (LinearLayout)findViewById(R.id.jaazebe1_linear);
        llJaazebe1.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A new intent is built on each tap, so a repeated tap starts another instance of
                // the list screen.
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Imamzadehs");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe2 = (LinearLayout)findViewById(R.id.jaazebe2_linear);
        llJaazebe2.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Cemeteries");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe3 = (LinearLayout)findViewById(R.id.jaazebe3_linear);
        llJaazebe3.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Mosques");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe4 = (LinearLayout)findViewById(R.id.jaazebe4_linear);
        llJaazebe4.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Seminaries");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe5 = (LinearLayout)findViewById(R.id.jaazebe5_linear);
        llJaazebe5.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Cisterns");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe6 = (LinearLayout)findViewById(R.id.jaazebe6_linear);
        llJaazebe6.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Edifices");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe7 = (LinearLayout)findViewById(R.id.jaazebe7_linear);
        llJaazebe7.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Churches");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe8 = (LinearLayout)findViewById(R.id.jaazebe8_linear);
        llJaazebe8.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                // Spaces and capitals must match the receiving screen's comparison exactly, e.g.
                // "Historical Houses" and not "historical houses".
                intent.putExtra("catNameEn", "Historical Houses");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe9 = (LinearLayout)findViewById(R.id.jaazebe9_linear);
        llJaazebe9.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Gateways");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe10 = (LinearLayout)findViewById(R.id.jaazebe10_linear);
        llJaazebe10.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Bathhouses");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe11 = (LinearLayout)findViewById(R.id.jaazebe11_linear);
        llJaazebe11.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                // Multi-word keys such as this one are compared and queried as a whole, including
                // the "and".
                intent.putExtra("catNameEn", "Bazaars and Caravanserais");
                startActivity(intent);
            }
        });

        LinearLayout llJaazebe12 = (LinearLayout)findViewById(R.id.jaazebe12_linear);
        llJaazebe12.setOnClickListener(new LinearLayout.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JaazebeGhazvinActivity.this, GhazvinPlacesListActivity.class);
                intent.putExtra("catNameEn", "Castles");
                startActivity(intent);
            }
        });
    }

    // clicking home button of action bar
    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        // Only home is handled here, and it always finishes the activity. The drawer toggle isn't
        // consulted for this item, and every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
