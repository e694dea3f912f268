/*
 * Robolectric tests that drive the sights, town and category screens by clicking their views and
 * following the intents those clicks start; each target screen is then built from the intent it
 * was sent, so the test checks what it receives as well as what was sent. The helpers do the
 * shared work: clickOpens clicks a view and checks the target class, rowNames reads the names
 * shown in a list, and shownResId and drawable compare the image shown with a named drawable. The
 * favourite tests write flags through MyDatabase and read them back, so they depend on the stored
 * state the screens use.
 */
package com.example.dell.gardeshgari.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.PlacesAdapter;
import com.example.dell.gardeshgari.database.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sights and town lists, place rows, the drawer, search and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class SightsTest {

    /**
     * Takes the next intent from the activity's started queue, so call it once right after each
     * click; if the click started nothing, opened is null and the check throws instead of failing
     * cleanly.
     */
    private static Intent clickOpens(Activity from, View view, Class<?> screen) {
        view.performClick();
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /**
     * Builds a new row for every position, with no recycled view, and reads its place_row_name
     * text; an empty adapter gives an empty list, and an adapter whose rows lack that id fails.
     */
    private static List<String> rowNames(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.place_row_name)).getText().toString());
        }
        return names;
    }

    /**
     * Uses the Robolectric shadow to recover the resource id the shown drawable was loaded from,
     * so it can be compared with an id from drawable().
     */
    private static int shownResId(ImageView image) {
        Drawable drawable = image.getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Only works for screens that are ActionBarActivity with a support action bar; other screens
     * fail on the cast.
     */
    private static String title(Activity activity) {
        return ((ActionBarActivity) activity).getSupportActionBar().getTitle().toString();
    }

    /**
     * Resolves a drawable by name in the app package; an unknown name yields 0, which will not
     * match any real image.
     */
    private static int drawable(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    /**
     * Goes from the historical list's first tile to the Qazvin sights screen, then checks that
     * each of its twelve tiles opens a category list with the right title, header image and at
     * least one row.
     */
    @Test
    public void qazvinSightsOpenTheirCategoryLists() {
        Activity tarikhi = Robolectric.buildActivity(JaazebeTarikhiActivity.class).setup().get();
        Intent opened = clickOpens(tarikhi, tarikhi.findViewById(R.id.jaazebe1_tarikhi_linear), JaazebeGhazvinActivity.class);
        Activity ghazvin = Robolectric.buildActivity(JaazebeGhazvinActivity.class, opened).setup().get();
        assertEquals(ghazvin.getString(R.string.title_jaazebe_ghazvin), title(ghazvin));

        // tiles and headers are parallel: tile i must show the drawable named headers[i], so both
        // arrays need the same length and order.
        int[] tiles = {R.id.jaazebe1_linear, R.id.jaazebe2_linear, R.id.jaazebe3_linear, R.id.jaazebe4_linear,
                R.id.jaazebe5_linear, R.id.jaazebe6_linear, R.id.jaazebe7_linear, R.id.jaazebe8_linear,
                R.id.jaazebe9_linear, R.id.jaazebe10_linear, R.id.jaazebe11_linear, R.id.jaazebe12_linear};
        String[] headers = {"x2", "x6", "x8", "x14", "x24", "x28", "x30", "x35", "x39", "x40", "x48", "x50"};
        for (int i = 0; i < tiles.length; i++) {
            Intent list = clickOpens(ghazvin, ghazvin.findViewById(tiles[i]), GhazvinPlacesListActivity.class);
            Activity places = Robolectric.buildActivity(GhazvinPlacesListActivity.class, list).setup().get();
            // In the default locale the category screen's title is exactly the catNameEn extra the
            // tile sent.
            assertEquals(list.getStringExtra("catNameEn"), title(places));
            assertEquals(drawable(places, headers[i]), shownResId((ImageView) places.findViewById(R.id.ac_places_list_top_img)));
            // The category name is the failure message, so an empty list names the category at
            // fault.
            assertTrue(list.getStringExtra("catNameEn"), rowNames((ListView) places.findViewById(R.id.act_places_list)).size() > 0);
        }
    }

    /**
     * With the "fa" qualifier the same English category key must produce a Persian title and
     * Persian row names, so the key is not what is shown.
     */
    @Test
    @Config(qualifiers = "fa")
    public void categoryListInPersianShowsPersianTitleAndNames() {
        Intent intent = new Intent().putExtra("catNameEn", "Mosques");
        Activity places = Robolectric.buildActivity(GhazvinPlacesListActivity.class, intent).setup().get();
        assertEquals("مساجد", title(places));
        assertEquals(Arrays.asList("مسجد جامع", "مسجد حیدریه"), rowNames((ListView) places.findViewById(R.id.act_places_list)));
    }

    @Test
    public void townListsShowTheirPlacesAndSurviveRecreation() {
        Activity tarikhi = Robolectric.buildActivity(JaazebeTarikhiActivity.class).setup().get();
        Activity tabii = Robolectric.buildActivity(JaazebeTabiiActivity.class).setup().get();
        // Each row gives the screen holding the tile, the tile id, the expected cityName extra
        // (also the title) and the first place listed; the cast types in the loop depend on this
        // order.
        Object[][] rows = {
                {tarikhi, R.id.jaazebe2_tarikhi_linear, "Buin Zahra", "Buin Zahra Mosque"},
                {tarikhi, R.id.jaazebe3_tarikhi_linear, "Alamout", "Alamut Castle"},
                {tarikhi, R.id.jaazebe4_tarikhi_linear, "Avaj", "Avaj Tower"},
                {tarikhi, R.id.jaazebe5_tarikhi_linear, "Abyek", "Abyek Caravanserai"},
                {tarikhi, R.id.jaazebe6_tarikhi_linear, "tarom", "Tarom Bridge"},
                {tarikhi, R.id.jaazebe7_tarikhi_linear, "Takestan ", "Pir Tomb"},
                {tabii, R.id.jaazebe1_tabii_linear, "Qazvin", "Barajin Forest Park"},
                {tabii, R.id.jaazebe2_tabii_linear, "Alamout", "Ovan Lake"},
                {tabii, R.id.jaazebe3_tabii_linear, "Avaj", "Avaj Waterfall"},
        };
        for (Object[] row : rows) {
            Activity from = (Activity) row[0];
            Intent opened = clickOpens(from, from.findViewById((Integer) row[1]), OtherPlacesListActivity.class);
            // Compared with equals, so the extra must match letter for letter, spaces and case
            // included.
            assertEquals(row[2], opened.getStringExtra("cityName"));
            Activity town = Robolectric.buildActivity(OtherPlacesListActivity.class, opened).setup().get();
            assertEquals(row[2], title(town));
            assertEquals(row[3], rowNames((ListView) town.findViewById(R.id.act_places_list)).get(0));
        }

        // Builds the town list directly with both extras, then recreate() tears the activity down
        // and rebuilds it, so title, rows and header image must all come back from the intent.
        Intent alamout = new Intent().putExtra("catNameEn", "Ancient & Historical Monuments").putExtra("cityName", "Alamout");
        ActivityController<OtherPlacesListActivity> controller = Robolectric.buildActivity(OtherPlacesListActivity.class, alamout).setup();
        controller.recreate();
        Activity recreated = controller.get();
        assertEquals("Alamout", title(recreated));
        assertEquals(Arrays.asList("Alamut Castle", "Lambsar Castle"), rowNames((ListView) recreated.findViewById(R.id.act_places_list)));
        assertEquals(drawable(recreated, "x70"), shownResId((ImageView) recreated.findViewById(R.id.ac_places_list_top_img)));
    }

    /**
     * Uses PlacesAdapter on its own with a SearchActivity as context; rows start their screens
     * through that host, so its started queue receives the intents.
     */
    @Test
    public void placeRowsOpenPlaceOrServicesScreenByNumber() {
        Activity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // place numbers 50, 51, 66, 67, 83 and 87
        List<String> names = Arrays.asList("Qazvin Citadel", "Marmar Hotel", "Carpet Workshop", "Barajin Forest Park", "Evan Spring", "Ajil Sara");
        // screens runs parallel to names: each place row opens either the place screen or the
        // services screen depending on the place.
        Class<?>[] screens = {PlaceSelectActivity.class, NeedPlacesSelectActivity.class, NeedPlacesSelectActivity.class,
                PlaceSelectActivity.class, PlaceSelectActivity.class, NeedPlacesSelectActivity.class};
        PlacesAdapter adapter = new PlacesAdapter(host, names);
        ListView parent = new ListView(host);
        for (int i = 0; i < names.size(); i++) {
            View row = adapter.getView(i, null, parent);
            // The row image is the drawable named "x" plus the place's number from the places
            // table; for Qazvin Citadel, number 50, the row must show x50.
            assertEquals(drawable(host, "x" + new MyDatabase(host).GetPlaceNum(names.get(i), "places")),
                    shownResId((ImageView) row.findViewById(R.id.place_row_img)));
            Intent opened = clickOpens(host, row.findViewById(R.id.places_row_linear), screens[i]);
            // Both target screens receive the clicked name in the placeName extra.
            assertEquals(names.get(i), opened.getStringExtra("placeName"));
        }
    }

    /**
     * Ticking the row's favourite box must set the stored flag and show a toast; ticking it again
     * must clear the flag without any toast.
     */
    @Test
    public void favouriteBoxTogglesTheStoredFlagAndToastsOnAdd() {
        Activity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        MyDatabase db = new MyDatabase(host);
        PlacesAdapter adapter = new PlacesAdapter(host, Arrays.asList("Kantur Church"));
        ListView parent = new ListView(host);

        View box = adapter.getView(0, null, parent).findViewById(R.id.place_row_favorite_cb);
        box.performClick();
        // Place number 30 is the number this test expects Kantur Church to have in the places
        // table.
        assertEquals(1, db.GetFavIcon(30, "places"));
        assertEquals(host.getString(R.string.favourite_place_toast), ShadowToast.getTextOfLatestToast());

        // Clears the toast record so that the later null check proves the removal click showed no
        // toast of its own.
        ShadowToast.reset();
        // A fresh row is built so that its checked state comes from the stored flag, not from the
        // view that was just clicked.
        box = adapter.getView(0, null, parent).findViewById(R.id.place_row_favorite_cb);
        assertTrue(((android.widget.CheckBox) box).isChecked());
        box.performClick();
        assertEquals(0, db.GetFavIcon(30, "places"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each of the two drawer screens must list seven entries; positions 1 to 6 open the screen at
     * the same index of screens, and position 0 has no screen and finishes the activity instead.
     */
    @Test
    public void drawersOpenTheirSevenEntries() {
        Class<?>[] screens = {null, FisrtActivity.class, SearchActivity.class, TamasBaMaActivity.class,
                FavouritePlacesActivity.class, SponsorsActivity.class, DarbareMaActivity.class};
        for (Class<? extends Activity> drawerScreen : Arrays.asList(JaazebeGhazvinActivity.class, JaazebeTarikhiActivity.class)) {
            Activity activity = Robolectric.buildActivity(drawerScreen).setup().get();
            ListView drawer = (ListView) activity.findViewById(R.id.left_drawer_list);
            String[] titles = activity.getResources().getStringArray(R.array.NavMenuTitles);
            assertEquals(7, drawer.getAdapter().getCount());
            for (int i = 1; i < 7; i++) {
                View row = drawer.getAdapter().getView(i, null, drawer);
                assertEquals(titles[i], ((TextView) row.findViewById(R.id.nav_row_title)).getText().toString());
                drawer.performItemClick(row, i, i);
                Intent opened = shadowOf(activity).getNextStartedActivity();
                assertEquals(screens[i].getName(), opened.getComponent().getClassName());
                // Builds each target with the intent it was given, so a screen that fails on that
                // intent fails the test.
                Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup();
            }
            // Position 0 is clicked last because it finishes the activity, after which no further
            // drawer clicks would be meaningful.
            drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Search results start empty, fill on the search button, and are replaced by the next search.
     */
    @Test
    public void searchListsMatchesThatOpenLikeAnyPlaceRow() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView results = (ListView) search.findViewById(R.id.search_list);
        assertEquals(0, results.getAdapter().getCount());

        ((EditText) search.findViewById(R.id.search_keyword_et)).setText("castle");
        search.findViewById(R.id.search_btn).performClick();
        List<String> names = rowNames(results);
        // The lowercase keyword has to match names spelled with "Castle", and exactly three places
        // match it.
        assertEquals(3, names.size());
        // Looked up by name, so the test does not depend on the order of the results.
        View row = results.getAdapter().getView(names.indexOf("Alamut Castle"), null, results);
        assertEquals("Alamut Castle", clickOpens(search, row.findViewById(R.id.places_row_linear), PlaceSelectActivity.class)
                .getStringExtra("placeName"));

        ((EditText) search.findViewById(R.id.search_keyword_et)).setText("nowhere at all");
        search.findViewById(R.id.search_btn).performClick();
        // A keyword that matches nothing leaves the adapter empty instead of keeping the previous
        // results.
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void favouritesListTheMarkedPlaces() {
        // The activity is only created, not set up, because it serves just as the database
        // context.
        MyDatabase db = new MyDatabase(Robolectric.buildActivity(SearchActivity.class).get());
        // Marks places 8 and 68 as favourites; the list must then show them in that order, as
        // Jameh Mosque and Ovan Lake.
        db.InsertFav(1, 8, "places");
        db.InsertFav(1, 68, "places");
        Activity favourites = Robolectric.buildActivity(FavouritePlacesActivity.class).setup().get();
        ListView list = (ListView) favourites.findViewById(R.id.act_favourite_places_list);
        assertEquals(Arrays.asList("Jameh Mosque", "Ovan Lake"), rowNames(list));

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Ovan Lake", clickOpens(favourites, row.findViewById(R.id.places_row_linear), PlaceSelectActivity.class)
                .getStringExtra("placeName"));
        // Unticking the box on the favourites screen clears the flag, so only Jameh Mosque is left
        // among the stored favourites.
        row.findViewById(R.id.place_row_favorite_cb).performClick();
        assertEquals(Arrays.asList("Jameh Mosque"), db.GetFavPlaces());
    }
}
