/*
 * Drives the screens that fetch over HTTP (gallery, full image, sketch without picture, map,
 * weather and prayer times) against a StandInServer that is started before each test and stopped
 * after it. It then checks the rules those screens rest on. Images and the weather row come from
 * files the server reads, and each test can switch them through the standin.images and
 * standin.weather system properties. Offline cases clear the active network in Robolectric's
 * ConnectivityManager. Server-down cases stop the server but aim the HTTP proxy at its closed
 * port. Volley and Picasso answer from their own threads through the main looper, so every check
 * waits in pump or settle.
 */
package com.example.dell.gardeshgari.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.utils.ShamsiCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The screens that reach the servers, run against stubs/server, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {

    /**
     * Order of the weather views: temperature, humidity, pressure, wind speed. The expected lists
     * in the weather tests follow this order.
     */
    private static final int[] READING = {R.id.w_ac_temp, R.id.w_ac_humidity, R.id.w_ac_pressure, R.id.w_ac_wind_speed};
    /** Fajr, sunrise, Dhuhr, Maghrib, sunset. */
    private static final int[] TIMES = {R.id.pray_ac_sob, R.id.pray_ac_toloo, R.id.pray_ac_zohr, R.id.pray_ac_maghrib, R.id.pray_ac_sunset};

    /**
     * A fresh folder for each test, deleted by JUnit afterwards. It holds the image folder and
     * weather file the server is pointed at.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Null after serverDown, which tells stopServer that the proxy properties must be cleared by
     * hand.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        } else { // serverDown() left the proxy on the closed port; the stand-in had found none set
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // Cleared after every test whichever branch ran, so a later test's server reads no folder
        // or file set by this one.
        System.clearProperty("standin.images");
        System.clearProperty("standin.weather");
    }

    @Test
    public void galleryShowsPhotosWithCaptionsAndOpensOne() throws Exception {
        // Reaching the gallery through the place menu also checks that the menu passes the place
        // name on.
        Activity select = open(PlaceSelectActivity.class, "placeName", "Jameh Mosque");
        select.findViewById(R.id.ac_select_gallery).performClick();
        Activity gallery = next(select, PlacesGalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        // Waits for both cells to exist and both spinners to hide, which means Picasso finished
        // each load, success or not. The size checks below tell which.
        pump(() -> grid.getChildCount() == 2 && loaded(grid.getChildAt(0), R.id.place_gallery_progressBar)
                && loaded(grid.getChildAt(1), R.id.place_gallery_progressBar));
        assertEquals(asList("The south porch", "Tiles of the dome"), texts(grid, R.id.place_gallery_desc));
        // The expected bitmap is this square in pixels; for example, at density 2.0 it is 200 by
        // 200.
        int cell = (int) (100 * gallery.getResources().getDisplayMetrics().density); // 100dp square
        for (int i = 0; i < 2; i++) assertSize(cell, cell, grid.getChildAt(i).findViewById(R.id.place_gallery_img));

        // The second cell carries photo number 2 into the URL below, so the first cell is photo 1.
        grid.getChildAt(1).findViewById(R.id.place_gallery_img).performClick();
        Activity image = next(gallery, ImageActivity.class);
        Intent sent = image.getIntent();
        // The URL is built from the English place name and the photo number, with spaces and
        // parentheses percent-encoded.
        assertEquals("http://images-host.example/app_images/Jameh%20Mosque%20%282%29.jpg", sent.getStringExtra("placeUrl"));
        assertEquals("Jameh Mosque", sent.getStringExtra("placeName"));
        assertEquals("Tiles of the dome", sent.getStringExtra("imgDesc"));
        assertEquals("Tiles of the dome", text(image, R.id.activity_image_title_tv));
        // The full image layout reuses the spinner id of the sketch layout, so loaded works on it
        // too.
        pump(() -> loaded(image.getWindow().getDecorView(), R.id.nopic_crooki_progressbar));
        assertSize(200, 150, image.findViewById(R.id.ac_img_main_img)); // the stand-in's file, unscaled
    }

    @Test
    public void galleryOfflineShowsNoNetworkPageAndItsButtonOnlyToasts() {
        // Set before the gallery opens, so the screen's first connectivity check already sees no
        // network.
        offline();
        Activity gallery = open(PlacesGalleryActivity.class, "placeName", "Jameh Mosque");
        assertNotNull(gallery.findViewById(R.id.no_net_img));
        // The grid is absent, not merely empty: the screen lays out its no-network page instead.
        assertNull(gallery.findViewById(R.id.gallery_grid));

        Activity select = open(PlaceSelectActivity.class, "placeName", "Jameh Mosque");
        select.findViewById(R.id.ac_select_gallery).performClick();
        assertEquals(select.getString(R.string.no_internet_access), ShadowToast.getTextOfLatestToast());
        // The gallery button checks connectivity before starting anything, so no intent is queued.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void placeWithoutPicturesListsAddressesAndOpensSketchAndMap() throws Exception {
        Activity list = open(NeedPlacesNoPicListActivity.class, "catNameEn", "Hospitals");
        ListView rows = list.findViewById(R.id.act_places_need_list);
        // Rows fill from the network. The Hospitals category has two places.
        pump(() -> rows.getChildCount() == 2);
        assertEquals(asList("Razi Hospital", "Shahid Babaei Street, Qazvin", "Bu Ali Hospital", "Bu Ali Street, Qazvin"),
                texts(rows, R.id.place_need_place_name, R.id.place_need_place_addr));
        // Row 1 is Bu Ali Hospital, so the sketch and map below must belong to it and not to the
        // first row.
        rows.getChildAt(1).findViewById(R.id.no_pic_route).performClick();
        Activity select = next(list, MasiryaabiNopicSelectActivity.class);

        // serve nopic2.png alone (Bu Ali Hospital is place 2): any other name would end in the error icon
        File only = tmp.newFolder();
        Files.copy(Paths.get("stubs/images/nopic2.png"), new File(only, "nopic2.png").toPath());
        // The server now serves a folder that holds only place 2's sketch, so a wrong place number
        // would fail to load.
        System.setProperty("standin.images", only.getPath());
        select.findViewById(R.id.ac_sel_crooki_btn_lan_off).performClick();
        Activity sketch = next(select, NopicCrookiActivity.class);
        assertEquals("Bu Ali Hospital", title(sketch));
        pump(() -> loaded(sketch.getWindow().getDecorView(), R.id.nopic_crooki_progressbar));
        // 200x200 is that file's own size, so it shows the right image was decoded.
        assertSize(200, 200, sketch.findViewById(R.id.ac_img_main_img));

        // The same route menu opens the map, which gets the no-picture table name and the
        // hospital's coordinates.
        assertEquals("https://www.google.com/maps?q=36.2688,50.0163", mapUrl(openMap(select, "neededPlacesNoPic")));
    }

    @Test
    public void mapShowsPlaceOrMuseumPageAndOfflineOnlyToasts() {
        // The museum route menu sends table "museums" and the place menu below sends "places".
        // Each map URL carries that row's latitude and longitude.
        Activity map = openMap(open(MuseumMasirSelectActivity.class, "placeName", "Qazvin Museum"), "museums");
        assertEquals("https://www.google.com/maps?q=36.2697,50.0041", mapUrl(map));
        Activity select = open(MasiryabiSelectActivity.class, "placeName", "Qazvin Citadel");
        map = openMap(select, "places");
        assertEquals("https://www.google.com/maps?q=36.2705,50.0011", mapUrl(map));
        assertEquals("Qazvin Citadel", title(map));

        offline(); // checked at each tap
        // Online, this button leads to the map; offline, it only toasts.
        select.findViewById(R.id.ac_sel_crooki_btn_lan_on).performClick();
        assertEquals(select.getString(R.string.no_internet_access), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void weatherShowsReadingAndKeepsItWhenServerIsDown() throws Exception {
        // the file's qazvin row: 293.15 K, 40 %, 1012 hPa, 3.6 m/s (kept whole), icon 02d
        List<String> reading = asList("20 ℃", "40.0 %", "1012 hPa", "3 m/s");
        Activity weather = open(WeatherActivity.class, null, null);
        // Waits until all four readings and the condition icon have arrived. The temperature is
        // 293.15 K minus 273.15, which gives 20, shown with no decimal part.
        pump(() -> texts(weather, READING).equals(reading)
                && ((ImageView) weather.findViewById(R.id.w_ac_condIcon)).getDrawable() != null);

        // From here no request can reach the server, so whatever the reopened screen shows must
        // come from what the first opening stored.
        serverDown();
        Activity again = open(WeatherActivity.class, null, null);
        settle();
        assertEquals(reading, texts(again, READING));
    }

    @Test
    public void weatherRefreshAsksAgainOnlineAndOnlyToastsOffline() throws Exception {
        // An empty file that observe rewrites between requests, so each request can see a
        // different temperature.
        File csv = tmp.newFile();
        System.setProperty("standin.weather", csv.getPath());
        observe(csv, "288.4");
        WeatherActivity weather = open(WeatherActivity.class, null, null);
        // 288.4 minus 273.15 gives 15.25.
        pump(() -> text(weather, R.id.w_ac_temp).equals("15.25 ℃")); // at most two decimals

        observe(csv, "300.15");
        // refresh goes through the options menu handler, the same path a user's tap takes.
        refresh(weather);
        // 300.15 minus 273.15 gives 27, shown with no trailing decimals.
        pump(() -> text(weather, R.id.w_ac_temp).equals("27 ℃"));

        // A request that got through would now show 0 ℃. The 27 still shown below proves none was
        // sent.
        observe(csv, "273.15");
        offline();
        refresh(weather);
        assertEquals(weather.getString(R.string.no_internet_access), ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to land before the temperature is read again.
        settle();
        assertEquals("27 ℃", text(weather, R.id.w_ac_temp));
    }

    @Test
    public void prayerTimesShowTodayAndStayWhenServerIsDown() throws Exception {
        Activity pray = open(PrayTimeActivity.class, null, null);
        // Fajr showing a clock time is taken as the sign that the response arrived.
        pump(() -> text(pray, R.id.pray_ac_sob).matches("\\d\\d:\\d\\d"));
        List<String> times = texts(pray, TIMES);
        // Each time must be a valid 24-hour reading, not just two pairs of digits.
        for (String t : times) assertTrue(t, t.matches("([01]\\d|2[0-3]):[0-5]\\d"));
        // Fajr < sunrise < Dhuhr < Maghrib ("HH:mm" sorts as text)
        assertTrue(times.toString(), times.get(0).compareTo(times.get(1)) < 0
                && times.get(1).compareTo(times.get(2)) < 0 && times.get(2).compareTo(times.get(3)) < 0);
        String date = text(pray, R.id.pray_ac_taghvim);
        // The date line must equal ShamsiCalendar's current date. The regex below also pins its
        // 14xx year and slash format.
        assertEquals(ShamsiCalendar.getCurrentShamsidate(), date);
        assertTrue(date, date.matches("14\\d\\d/\\d\\d/\\d\\d"));

        // With the server unreachable, the reopened screen must show the same five times from what
        // the first opening stored.
        serverDown();
        Activity again = open(PrayTimeActivity.class, null, null);
        settle();
        assertEquals(times, texts(again, TIMES));
    }

    @Test
    public void prayerRefreshKeepsTheScreensNetworkThreadsAndLeavingStopsThem() throws Exception {
        // Counted before the screen exists, so dispatcher threads already running elsewhere are
        // not charged to this screen.
        long before = dispatchers();
        ActivityController<PrayTimeActivity> pray = Robolectric.buildActivity(PrayTimeActivity.class).setup();
        long opened = dispatchers();
        // Two refreshes must reuse the screen's request queue rather than start more dispatcher
        // threads.
        refresh(pray.get());
        refresh(pray.get());
        assertEquals(opened, dispatchers());
        // Destroying the screen must stop its queue. Threads end asynchronously, so pump waits
        // until the count falls back.
        pray.pause().stop().destroy();
        pump(() -> dispatchers() == before);
    }

    // ---- rules ----

    @Test
    public void inEnglishOnlyPlacesUpTo50HaveEnglishCaptions() throws Exception {
        // Place 50 has English captions in the English locale.
        assertEquals(asList("The citadel wall", "The citadel gate"), texts(gridOf("Qazvin Citadel"), R.id.place_gallery_desc)); // 50
        // Place 51 shows its Persian captions even in the English locale.
        assertEquals(asList("لابی هتل", "اتاق دو تخته"), texts(gridOf("Marmar Hotel"), R.id.place_gallery_desc)); // 51
    }

    @Test
    @Config(qualifiers = "fa")
    public void inPersianCaptionsArePersianAndPhotosStillGoByEnglishName() throws Exception {
        // In Persian the gallery is opened by the Persian place name.
        GridView grid = gridOf("ارگ قزوین");
        assertEquals(asList("دیوار ارگ", "دروازه ارگ"), texts(grid, R.id.place_gallery_desc));
        grid.getChildAt(0).findViewById(R.id.place_gallery_img).performClick();
        // The photo URL still uses the English name and the 1-based photo number.
        assertEquals("http://images-host.example/app_images/Qazvin%20Citadel%20%281%29.jpg",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("placeUrl"));
    }

    @Test
    public void storedPrayerTimesDoNotMakeWeatherShowAbsoluteZero() throws Exception {
        // Opening prayer times first stores its data. Those stored values must not be mistaken for
        // a weather reading.
        Activity pray = open(PrayTimeActivity.class, null, null);
        pump(() -> text(pray, R.id.pray_ac_sob).matches("\\d\\d:\\d\\d"));
        serverDown(); // so no weather reading gets stored
        Activity weather = open(WeatherActivity.class, null, null);
        settle();
        // With no weather reading stored, the temperature field stays empty.
        assertEquals("", text(weather, R.id.w_ac_temp)); // not "-273.15 ℃"
    }

    /** Lets the main looper deliver (Volley, Picasso) until the screen shows what is asked; fails after 10 s. */
    private static void pump(BooleanSupplier shown) throws InterruptedException {
        // The condition is checked before any idling, so a screen that already shows it returns at
        // once. Each round idles the main looper for 50 ms of simulated time and sleeps 10 ms of
        // real time so background threads can post results. The 10 s deadline is real time.
        for (long end = System.currentTimeMillis() + 10_000; !shown.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) fail("not shown within 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Gives a request that must not change the screen (server down, or none sent) time to land. */
    private static void settle() throws InterruptedException {
        // The only condition is the clock, so this always returns after about 300 ms of real time
        // and never fails.
        long end = System.currentTimeMillis() + 300;
        pump(() -> System.currentTimeMillis() > end);
    }

    /** Stops the stand-in but keeps the proxy on its closed port, so requests fail at once and never leave. */
    private void serverDown() {
        // The port is read before stop, since the server reference is dropped right after.
        String port = String.valueOf(server.port());
        server.stop();
        server = null;
        // Both properties are JVM-wide. With server now null, stopServer clears them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what the screens read as offline, and it stays that way for the
        // rest of the test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null key leaves the intent with no extra.
        if (key != null) i.putExtra(key, value);
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** Opens the screen that from has just started, checking that it is the given one. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the next started intent or null.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // The screen is built from the very intent the app sent, so its extras are exactly as
        // passed.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static Activity openMap(Activity select, String table) {
        // The online route button. The map screen must receive the table name the caller expects.
        select.findViewById(R.id.ac_sel_crooki_btn_lan_on).performClick();
        Activity map = next(select, GoogleMapActivity.class);
        assertEquals(table, map.getIntent().getStringExtra("tableName"));
        return map;
    }

    private static String mapUrl(Activity map) {
        // The URL the WebView last loaded, as recorded by Robolectric's shadow.
        return shadowOf((WebView) map.findViewById(R.id.google_map_webview)).getLastLoadedUrl();
    }

    private static GridView gridOf(String place) throws InterruptedException {
        GridView grid = (GridView) open(PlacesGalleryActivity.class, "placeName", place).findViewById(R.id.gallery_grid);
        // Every gallery checked through here has two photos. This waits for the cells only, not
        // their images.
        pump(() -> grid.getChildCount() == 2);
        return grid;
    }

    /** The texts of these views, row after row. */
    private static List<String> texts(ViewGroup rows, int... ids) {
        List<String> out = new ArrayList<>();
        // Reads only the children the list or grid has laid out, row by row, so with two ids the
        // result alternates: name1, addr1, name2, addr2.
        for (int i = 0; i < rows.getChildCount(); i++)
            for (int id : ids) out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    private static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        // Results follow the order of the ids given.
        for (int id : ids) out.add(text(a, id));
        return out;
    }

    /** Picasso's callback has run: the spinner is gone, whether the image came or not. */
    private static boolean loaded(View screen, int spinner) {
        // The spinner is looked up inside the given view, so a grid cell or a whole window both
        // work.
        return screen.findViewById(spinner).getVisibility() == View.GONE;
    }

    /** The view shows a decoded bitmap of this size, not the 48x48 error icon. */
    private static void assertSize(int w, int h, View image) {
        // The cast fails if the view holds any drawable other than a BitmapDrawable.
        Bitmap b = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        // Comparing one "WxH" string reports both sides on failure, for example "200x150" against
        // "48x48".
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    private static String title(Activity a) {
        return ((AppCompatActivity) a).getSupportActionBar().getTitle().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A weather file for the stand-in whose qazvin row reads the given temperature. */
    private static void observe(File csv, String kelvin) throws IOException {
        // A header and one qazvin row. Only the temperature varies; pressure, humidity and wind
        // stay 1012, 40 and 3.6.
        Files.write(csv.toPath(), asList("city,country,icon,temp_k,pressure_hpa,humidity_pct,wind_ms",
                "qazvin,iran,01d," + kelvin + ",1012,40,3.6"));
    }

    private static void refresh(Activity screen) {
        // A PopupMenu supplies a real Menu that the activity can inflate its options into without
        // an action bar being shown.
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        screen.onCreateOptionsMenu(menu);
        // Calls the handler directly with the refresh item. PrayTimeActivity answers to the same
        // item id.
        screen.onOptionsItemSelected(menu.findItem(R.id.weather_Refresh_btn));
    }

    /** Volley's network threads now running, across all screens. */
    private static long dispatchers() {
        // Counts, by class, every live thread in the JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
