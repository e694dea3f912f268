/*
 * Opens the app's offline screens under Robolectric and checks what each one shows and which
 * screen each tap starts. Texts are compared with values read straight from the bundled SQLite
 * file, and images with the drawable resources they were created from. Each tap is checked through
 * the intent it queues, and that intent is then used to build the next screen, so extras travel as
 * the app sends them. Tests with the "fa" qualifier check the Persian layouts, where justified
 * views replace plain text views.
 */
package com.example.dell.gardeshgari.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.database.MyDatabase;
import com.example.dell.gardeshgari.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens behind the place, service, museum, shopping, route, about, emergency and drawer
 * entries, reached the way the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** A value straight from the shipped database, as the expected text. */
    private static String db(String sql, String... args) {
        // Opens the file read-only by a path relative to the test's working directory, fresh on
        // each call.
        SQLiteDatabase d = SQLiteDatabase.openDatabase("src/main/assets/databases/mydb40.db", null,
                SQLiteDatabase.OPEN_READONLY);
        // The cursor closes through try-with-resources and the database in finally, even when the
        // assertion below fails.
        try (Cursor c = d.rawQuery(sql, args)) {
            // Fails with the SQL as the message when no row matches.
            assertTrue(sql, c.moveToFirst());
            // Only the first column of the first row is used.
            return c.getString(0);
        } finally {
            d.close();
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static <T extends Activity> T place(Class<T> cls, String name) {
        // Every screen opened this way reads its place from the placeName extra.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("placeName", name));
    }

    /** Clicks the view and returns the intent it started, checking the screen it names. */
    private static Intent tap(Activity from, View v, Class<?> expected) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here rather than on a null intent.
        assertTrue(v.performClick());
        // Taking the intent removes it from the queue, so the next tap's check sees its own
        // intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The screen is not started here; callers pass the intent to open when they need it.
        return next;
    }

    private static Intent tap(Activity from, int id, Class<?> expected) {
        return tap(from, from.findViewById(id), expected);
    }

    private static View row(Activity a, int listId, int pos) {
        ListView list = a.findViewById(listId);
        // The row is built straight from the adapter without layout, so any position can be
        // checked even if it is off screen. Its listeners are the ones getView attaches.
        return list.getAdapter().getView(pos, null, list);
    }

    private static String title(Activity a) {
        // String.valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(((ActionBarActivity) a).getSupportActionBar().getTitle());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertShows(Activity a, int imageId, String drawable) {
        Drawable d = ((ImageView) a.findViewById(imageId)).getDrawable();
        // Resolves the drawable name to its resource id; 0 means no drawable has that name.
        int res = a.getResources().getIdentifier(drawable, "drawable", a.getPackageName());
        assertTrue(drawable, res != 0);
        // Compares with the id Robolectric recorded when the drawable was created.
        assertEquals(drawable, res, shadowOf(d).getCreatedFromResId());
    }

    private static String justified(Activity a, int id) {
        View v = a.findViewById(id);
        // The layout holds both a plain and a justified view, and only one may be visible.
        assertEquals(View.VISIBLE, v.getVisibility());
        // The justified view's text is read from its private field named text.
        return ReflectionHelpers.getField(v, "text");
    }

    @Test
    public void placeMenuOpensDescriptionVoiceAndDirectionsForThatPlace() {
        PlaceSelectActivity menu = place(PlaceSelectActivity.class, "Jameh Mosque");
        assertEquals("Jameh Mosque", title(menu));
        // x8 is this place's top image. Jameh Mosque is place 8, as voice8 and withpic8 below also
        // show.
        assertShows(menu, R.id.ac_place_select_top_img, "x8");
        assertEquals("Jameh Mosque", tap(menu, R.id.ac_select_desc_txt, PlaceDescActivity.class).getStringExtra("placeName"));
        assertEquals("Jameh Mosque", tap(menu, R.id.ac_select_desc_voice, PlaceVoiceActivity.class).getStringExtra("placeName"));
        assertEquals("Jameh Mosque", tap(menu, R.id.ac_select_gps, MasiryabiSelectActivity.class).getStringExtra("placeName"));
    }

    @Test
    public void englishDescriptionShowsPlainText() {
        PlaceSelectActivity menu = place(PlaceSelectActivity.class, "Heydarieh Mosque");
        PlaceDescActivity desc = open(PlaceDescActivity.class, tap(menu, R.id.ac_select_desc_txt, PlaceDescActivity.class));
        TextView en = (TextView) desc.findViewById(R.id.activity_desc_tv_en);
        assertEquals(View.VISIBLE, en.getVisibility());
        // Heydarieh Mosque is place_num 9, and its English description must appear verbatim.
        assertEquals(db("SELECT place_desc_en FROM places WHERE place_num=?", "9"), en.getText().toString());
        assertEquals(View.GONE, desc.findViewById(R.id.activity_desc_jtv).getVisibility());
        assertEquals("Heydarieh Mosque", title(desc));
    }

    @Test
    @Config(qualifiers = "fa")
    public void persianDescriptionShowsJustifiedText() {
        // In Persian the menu is opened by place 8's Persian name.
        PlaceSelectActivity menu = place(PlaceSelectActivity.class, "مسجد جامع");
        PlaceDescActivity desc = open(PlaceDescActivity.class, tap(menu, R.id.ac_select_desc_txt, PlaceDescActivity.class));
        assertEquals(db("SELECT place_desc_fa FROM places WHERE place_num=?", "8"), justified(desc, R.id.activity_desc_jtv));
        assertEquals(View.GONE, desc.findViewById(R.id.activity_desc_tv_en).getVisibility());
    }

    @Test
    public void voicePlaysOnOpenPausesResumesAndIsReleasedOnLeaving() {
        // Every source gets a 1000 ms duration and no preparation delay, which the shadow player
        // needs before the screen can prepare and start it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        PlaceSelectActivity menu = place(PlaceSelectActivity.class, "Jameh Mosque");
        ActivityController<PlaceVoiceActivity> c = Robolectric.buildActivity(PlaceVoiceActivity.class,
                tap(menu, R.id.ac_select_desc_voice, PlaceVoiceActivity.class)).setup();
        PlaceVoiceActivity voice = c.get();
        // The player is read from the screen's private field.
        MediaPlayer player = ReflectionHelpers.getField(voice, "mediaPlayer");
        ShadowMediaPlayer shadow = shadowOf(player);
        // The narration is the raw resource named voice plus the place number.
        assertEquals(voice.getResources().getIdentifier("voice8", "raw", voice.getPackageName()), shadow.getSourceResId());
        assertEquals(State.STARTED, shadow.getState());

        TextView btn = (TextView) voice.findViewById(R.id.voice_play_pause_btn);
        // The button names the next action: pause while playing, play while paused.
        assertEquals(voice.getString(R.string.voice_pause), btn.getText().toString());
        btn.performClick();
        assertEquals(State.PAUSED, shadow.getState());
        assertEquals(voice.getString(R.string.voice_play), btn.getText().toString());
        btn.performClick();
        assertEquals(State.STARTED, shadow.getState());
        assertEquals(voice.getString(R.string.voice_pause), btn.getText().toString());

        // Leaving the screen must release the player, which the shadow reports as END.
        c.pause().stop().destroy();
        assertEquals(State.END, shadow.getState());

        // a favourite service opens the place menu too, and has its own narration
        new MyDatabase(voice).InsertFav(1, 51, "places");
        FavouritePlacesActivity favourites = Robolectric.buildActivity(FavouritePlacesActivity.class).setup().get();
        View hotel = row(favourites, R.id.act_favourite_places_list, 0).findViewById(R.id.places_row_linear);
        PlaceSelectActivity hotelMenu = open(PlaceSelectActivity.class, tap(favourites, hotel, PlaceSelectActivity.class));
        PlaceVoiceActivity hotelVoice = open(PlaceVoiceActivity.class,
                tap(hotelMenu, R.id.ac_select_desc_voice, PlaceVoiceActivity.class));
        int voice51 = hotelVoice.getResources().getIdentifier("voice51", "raw", hotelVoice.getPackageName());
        // The resource must exist; otherwise both ids would be 0 and the check below would pass
        // without meaning.
        assertTrue(voice51 != 0);
        MediaPlayer hotelPlayer = ReflectionHelpers.getField(hotelVoice, "mediaPlayer");
        assertEquals(voice51, shadowOf(hotelPlayer).getSourceResId());
    }

    @Test
    public void directionsSketchShowsThePlacesPicture() {
        PlaceSelectActivity menu = place(PlaceSelectActivity.class, "Jameh Mosque");
        MasiryabiSelectActivity route = open(MasiryabiSelectActivity.class, tap(menu, R.id.ac_select_gps, MasiryabiSelectActivity.class));
        assertEquals("Jameh Mosque", title(route));
        WithPicCrookiActivity sketch = open(WithPicCrookiActivity.class,
                tap(route, R.id.ac_sel_crooki_btn_lan_off, WithPicCrookiActivity.class));
        assertEquals("Jameh Mosque", title(sketch));
        // Place 8's route sketch is withpic8.
        assertShows(sketch, R.id.ac_img_main_img, "withpic8");
    }

    @Test
    public void serviceMenuShowsDiscountAndOpensDescriptionAndDirections() {
        NeedPlacesSelectActivity menu = place(NeedPlacesSelectActivity.class, "Marmar Hotel");
        assertEquals("Marmar Hotel", title(menu));
        assertEquals("Marmar Hotel", tap(menu, R.id.ac_need_select_desc_txt, PlaceDescActivity.class).getStringExtra("placeName"));
        assertEquals("Marmar Hotel", tap(menu, R.id.ac_need_select_gps, MasiryabiSelectActivity.class).getStringExtra("placeName"));
        NeedPlaceTakhfifActivity off = open(NeedPlaceTakhfifActivity.class,
                tap(menu, R.id.ac_need_select_takhfif, NeedPlaceTakhfifActivity.class));
        // The 15 from the database sits between the two string resources, with a single space on
        // each side.
        assertEquals(off.getString(R.string.place_takhfif_first) + " 15 " + off.getString(R.string.place_takhfif_second),
                text(off, R.id.ac_takhfif_desc_main_tv));
    }

    @Test
    public void museumRouteIconLeadsToTheMuseumSketch() {
        MuseumsActivity museums = Robolectric.buildActivity(MuseumsActivity.class).setup().get();
        ListAdapter list = ((ListView) museums.findViewById(R.id.act_places_need_list)).getAdapter();
        // Two museums. Their row order decides which numbered sketch the route leads to.
        assertEquals(2, list.getCount());
        assertEquals("Qazvin Museum", text(row(museums, R.id.act_places_need_list, 0), R.id.museum_name));
        View calligraphy = row(museums, R.id.act_places_need_list, 1);
        assertEquals("Calligraphy Museum", text(calligraphy, R.id.museum_name));

        MuseumMasirSelectActivity route = open(MuseumMasirSelectActivity.class,
                tap(museums, calligraphy.findViewById(R.id.museum_pic_route), MuseumMasirSelectActivity.class));
        assertEquals("Calligraphy Museum", title(route));
        MuseumCrookiActivity sketch = open(MuseumCrookiActivity.class,
                tap(route, R.id.ac_sel_crooki_btn_lan_off, MuseumCrookiActivity.class));
        // The second museum's sketch is museum2.
        assertShows(sketch, R.id.ac_img_main_img, "museum2");
    }

    @Test
    public void offlineMuseumRouteIconOnlyToasts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the screen opens. The route icon checks the network when tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        MuseumsActivity museums = Robolectric.buildActivity(MuseumsActivity.class).setup().get();
        row(museums, R.id.act_places_need_list, 0).findViewById(R.id.museum_pic_route).performClick();
        assertEquals(museums.getString(R.string.no_internet_access), ShadowToast.getTextOfLatestToast());
        // Only a toast appears; no screen starts.
        assertNull(shadowOf(museums).getNextStartedActivity());
    }

    @Test
    public void shoppingRowsOpenSouvenirCategoriesAndMalls() {
        MarkazKharidActivity shops = Robolectric.buildActivity(MarkazKharidActivity.class).setup().get();
        // Ten shopping rows; rows 2 and 9 are followed below.
        assertEquals(10, ((ListView) shops.findViewById(R.id.act_markaz_kharid_list)).getAdapter().getCount());

        View souvenirs = row(shops, R.id.act_markaz_kharid_list, 2).findViewById(R.id.markaz_kharid_row_linear);
        KharidSoghatActivity soghat = open(KharidSoghatActivity.class, tap(shops, souvenirs, KharidSoghatActivity.class));
        // Each souvenir button paired with the category name it sends. All three lead to the same
        // places list.
        Object[][] buttons = {
                {R.id.ac_soghat_shirini, "Traditional Confectionary"},
                {R.id.ac_soghat_sanaaye, "Handicrafts"},
                {R.id.ac_soghat_ajil, "Nuts and Dried Fruits"}};
        for (Object[] b : buttons) {
            assertEquals(b[1], tap(soghat, (Integer) b[0], GhazvinPlacesListActivity.class).getStringExtra("catNameEn"));
        }

        View malls = row(shops, R.id.act_markaz_kharid_list, 9).findViewById(R.id.markaz_kharid_row_linear);
        Intent next = tap(shops, malls, GhazvinPlacesListActivity.class);
        assertEquals("Shopping Centers", next.getStringExtra("catNameEn"));
        GhazvinPlacesListActivity list = open(GhazvinPlacesListActivity.class, next);
        assertEquals("Shopping Centers", title(list));
        // The Shopping Centers category holds one place.
        assertEquals(1, ((ListView) list.findViewById(R.id.act_places_list)).getAdapter().getCount());
        assertEquals("City Center Mall", text(row(list, R.id.act_places_list, 0), R.id.place_row_name));
    }

    @Test
    public void suggestedRouteImageOpensFullScreenWithItsTitle() {
        MasirPishnahadiActivity routes = Robolectric.buildActivity(MasirPishnahadiActivity.class).setup().get();
        // The titles array follows grid order.
        String[] titles = routes.getResources().getStringArray(R.array.masir_pishnahadi_titles);
        GridView g = (GridView) routes.findViewById(R.id.gallery_grid);
        assertEquals(8, g.getAdapter().getCount());
        View[] cells = new View[8];
        for (int i = 0; i < 8; i++) {
            // Cells come straight from the adapter, as in row, so all eight are checked without
            // layout.
            cells[i] = g.getAdapter().getView(i, null, g);
            assertEquals(titles[i], text(cells[i], R.id.masir_desc));
        }
        FullImageActivity full = open(FullImageActivity.class,
                tap(routes, cells[3].findViewById(R.id.masir_img), FullImageActivity.class));
        assertEquals(titles[3], title(full));
        assertShows(full, R.id.ac_img_main_img, "masir4");
    }

    /**
     * Plain views, one per paragraph, parallel to ABOUT_JTV: index i holds row_num i+1.
     */
    private static final int[] ABOUT_TV = {R.id.activity_about_qaz_tv_en1, R.id.activity_about_qaz_tv_en2,
            R.id.activity_about_qaz_tv_en3, R.id.activity_about_qaz_tv_en4};
    private static final int[] ABOUT_JTV = {R.id.activity_about_qaz_jtv1, R.id.activity_about_qaz_jtv2,
            R.id.activity_about_qaz_jtv3, R.id.activity_about_qaz_jtv4};

    @Test
    public void aboutQazvinInEnglishShowsFourPlainTexts() {
        AboutQazvinActivity about = Robolectric.buildActivity(AboutQazvinActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            TextView t = (TextView) about.findViewById(ABOUT_TV[i]);
            assertEquals(View.VISIBLE, t.getVisibility());
            // Row numbers start at 1, so index 0 reads row_num 1.
            assertEquals(db("SELECT en_desc FROM About_Qazvin WHERE row_num=?", "" + (i + 1)), t.getText().toString());
            assertEquals(View.GONE, about.findViewById(ABOUT_JTV[i]).getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "fa")
    public void aboutQazvinInPersianShowsFourJustifiedTexts() {
        AboutQazvinActivity about = Robolectric.buildActivity(AboutQazvinActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            // The Persian text comes from fa_desc and appears in the justified view.
            assertEquals(db("SELECT fa_desc FROM About_Qazvin WHERE row_num=?", "" + (i + 1)), justified(about, ABOUT_JTV[i]));
            assertEquals(View.GONE, about.findViewById(ABOUT_TV[i]).getVisibility());
        }
    }

    @Test
    public void emergencyRowsShowTitleAndNumberAndOpenTheDialer() {
        EmCallActivity calls = Robolectric.buildActivity(EmCallActivity.class).setup().get();
        String[] titles = calls.getResources().getStringArray(R.array.EmListTitles);
        String[] tells = calls.getResources().getStringArray(R.array.EmListTells);
        // All 19 rows are checked below against both arrays.
        assertEquals(19, ((ListView) calls.findViewById(R.id.em_call_list_view)).getAdapter().getCount());
        for (int i = 0; i < 19; i++) {
            View r = row(calls, R.id.em_call_list_view, i);
            assertEquals(titles[i], text(r, R.id.em_call_row_title));
            assertEquals(tells[i], text(r, R.id.em_call_row_tell));
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            r.performClick();
            Intent dial = shadowOf(calls).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The URI is tel: followed by the number exactly as it appears in the array.
            assertEquals("tel:" + tells[i], dial.getDataString());
        }
    }

    /** Contact, sponsors and about us: the drawer's entries 3, 5 and 6 (their routing is in SightsTest). */
    private static Activity[] drawerPages() {
        // Built anew on each call, so each test's locale applies. The order fixes p[0] as contact,
        // p[1] as sponsors and p[2] as about us.
        return new Activity[] {Robolectric.buildActivity(TamasBaMaActivity.class).setup().get(),
                Robolectric.buildActivity(SponsorsActivity.class).setup().get(),
                Robolectric.buildActivity(DarbareMaActivity.class).setup().get()};
    }

    @Test
    public void contactSponsorsAndAboutUsInEnglish() {
        Activity[] p = drawerPages();
        assertEquals(db("SELECT sponsor_desc FROM others WHERE sponsor_name=?", "tamas ba ma en"),
                text(p[0], R.id.ac_pishnahad_title_tv));
        // In English the sponsor text comes from a string resource, not the database.
        assertEquals(p[1].getString(R.string.ac_sponsor_1), justified(p[1], R.id.ac_sponsor1_tv));
        assertEquals(db("SELECT sponsor_desc FROM others WHERE sponsor_name=?", "darbare ma en"),
                text(p[2], R.id.darbare_ma_desc));
    }

    @Test
    @Config(qualifiers = "fa")
    public void contactSponsorsAndAboutUsInPersian() {
        Activity[] p = drawerPages();
        assertEquals(db("SELECT sponsor_desc FROM others WHERE sponsor_name=?", "ertebat ba ma"),
                text(p[0], R.id.ac_pishnahad_title_tv));
        // In Persian the sponsor text is the database row named sponsor1.
        assertEquals(db("SELECT sponsor_desc FROM others WHERE sponsor_name=?", "sponsor1"), justified(p[1], R.id.ac_sponsor1_tv));
        assertEquals(db("SELECT sponsor_desc FROM others WHERE sponsor_name=?", "darbaare ma"),
                text(p[2], R.id.darbare_ma_desc));
    }

    @Test
    public void loadingDialogShowsBecomesCancelableAndDismisses() {
        // MainActivity only supplies a window to host the dialog.
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingDialog loading = new LoadingDialog(host);
        loading.ShowDialog();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue("a touch outside leaves it open", d.isShowing());
        // By the assertion below, CancelDialog makes the dialog cancelable rather than closing it.
        loading.CancelDialog();
        assertTrue(shadowOf(d).isCancelable());
        // DismissDialog is the call that closes it.
        loading.DismissDialog();
        assertFalse(d.isShowing());
    }
}
