/*
 * Robolectric tests for the app's start: the manifest launcher entry, the language picker and its
 * no-internet toast, the folder the application class creates on storage, and the main menu tiles.
 * launch() checks that the package's launch intent targets FisrtActivity and builds the picker
 * from that exact intent. Started activities are read from the shadow's queue in order, so each
 * click is followed by exactly one read. The offline and storage tests set Robolectric's
 * connectivity and storage state before the code under test runs.
 */
package com.example.dell.gardeshgari.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the language picker and the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Fails if the manifest names any other launcher activity, and builds the picker from the same
     * intent the launcher would use.
     */
    private Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FisrtActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(FisrtActivity.class, launch).setup().get();
    }

    @Test
    public void pickerPicksLanguageAndOpensMainMenu() {
        Activity picker = launch();
        // A fresh launch with the default online state shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) picker.findViewById(R.id.ac_first_first_line)).getText().length() > 0);

        picker.findViewById(R.id.first_page_btn_lan_fa).performClick();
        // The button changes the locale of the picker's own resources, so later screens are built
        // in that language.
        assertEquals("fa", picker.getResources().getConfiguration().locale.getLanguage());
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // MainActivity is built after the switch, so its weather string must no longer be the
        // English text.
        assertFalse("Weather".equals(menu.getString(R.string.main_weather)));

        picker.findViewById(R.id.first_page_btn_lan_en).performClick();
        assertEquals("en", picker.getResources().getConfiguration().locale.getLanguage());
        // Switching back to English also opens the main menu again; this reads the second intent
        // in the queue, since the first was taken above.
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlinePickerShowsNoInternetToast() {
        // A null active network is treated as being offline, and the toast must appear during
        // setup with no click.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity picker = launch();
        assertEquals(picker.getString(R.string.no_internet_access), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appMakesItsFolderOnMountedStorage() {
        // The storage state is set to mounted before onCreate is called again by hand, and the
        // application's own earlier start ran without it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "gardeshgari");
        // The folder must not exist beforehand, so only this onCreate call can have made it.
        assertFalse(folder.exists());
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(folder.isDirectory());
    }

    @Test
    public void everyMainMenuTileOpensItsScreen() {
        Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row gives the tile id, the screen it opens and the catNameEn extra it sends, with
        // null for tiles that send none.
        Object[][] tiles = {
                {R.id.main_btn_tarikhi, JaazebeTarikhiActivity.class, null},
                {R.id.main_btn_tabii, JaazebeTabiiActivity.class, null},
                {R.id.main_btn_museums, MuseumsActivity.class, null},
                {R.id.main_btn_markaz_kharid, MarkazKharidActivity.class, null},
                {R.id.main_btn_masir, MasirPishnahadiActivity.class, null},
                {R.id.main_btn_about, AboutQazvinActivity.class, null},
                {R.id.main_btn_weather, WeatherActivity.class, null},
                {R.id.main_btn_pray, PrayTimeActivity.class, null},
                {R.id.main_btn_em_call, EmCallActivity.class, null},
                {R.id.main_btn_hotels, GhazvinPlacesListActivity.class, "Hotels and Inns"},
                {R.id.main_btn_restaurants, GhazvinPlacesListActivity.class, "Restaurants"},
                {R.id.main_btn_fast_foods, GhazvinPlacesListActivity.class, "Fast Foods"},
                {R.id.main_btn_cafes, GhazvinPlacesListActivity.class, "Cafes"},
                {R.id.main_btn_traditional_meals, GhazvinPlacesListActivity.class, "Traditional Meals"},
                {R.id.main_btn_hospitals, NeedPlacesNoPicListActivity.class, "Hospitals"},
                {R.id.main_btn_pharmacies, NeedPlacesNoPicListActivity.class, "Pharmacies"},
                {R.id.main_btn_banks, NeedPlacesNoPicListActivity.class, "Banks"},
        };
        for (Object[] tile : tiles) {
            menu.findViewById((Integer) tile[0]).performClick();
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            // getStringExtra returns null for an absent extra, so the null rows check that those
            // tiles send no category.
            assertEquals(tile[2], opened.getStringExtra("catNameEn"));
            // the screen opens with what the tile sends
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) tile[1];
            Robolectric.buildActivity(screen, opened).setup();
        }
    }
}
