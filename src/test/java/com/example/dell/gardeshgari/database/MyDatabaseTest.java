package com.example.dell.gardeshgari.database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    private MyDatabase db() {
        return new MyDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void englishLocaleReadsEnglishColumns() {
        MyDatabase db = db();
        assertEquals(Arrays.asList("Jameh Mosque", "Heydarieh Mosque"), db.getQazvinPlacesNames("Mosques", "places"));
        assertEquals(Arrays.asList("Pir Tomb"), db.GetOtherPlaceNames("Ancient & Historical Monuments", "places", "Takestan "));
        assertEquals(8, db.GetPlaceNum("Jameh Mosque", "places"));
        assertEquals("مساجد", db.GetQazvinCatNameFa("Mosques", "places"));
    }

    @Test
    @Config(qualifiers = "fa")
    public void persianLocaleReadsPersianColumns() {
        MyDatabase db = db();
        assertEquals(Arrays.asList("مسجد جامع", "مسجد حیدریه"), db.getQazvinPlacesNames("Mosques", "places"));
        assertEquals(8, db.GetPlaceNum("مسجد جامع", "places"));
        assertEquals("Jameh Mosque", db.GetEnPlaceName("مسجد جامع", "places"));
    }

    @Test
    public void searchMatchesAnyOfTheFourNameColumns() {
        MyDatabase db = db();
        // place_name_en
        assertEquals(new HashSet<>(Arrays.asList("Alamut Castle", "Lambsar Castle", "Qazvin Citadel")),
                new HashSet<>(db.SearchKeyword("Castle")));
        // place_name_fa and cat_name_fa, answered in English
        assertEquals(Arrays.asList("Jameh Mosque"), db.SearchKeyword("جامع"));
        assertEquals(Arrays.asList("Jameh Mosque", "Heydarieh Mosque"), db.SearchKeyword("مساجد"));
        // cat_name_en
        assertEquals(Arrays.asList("Saray Cafe"), db.SearchKeyword("Cafes"));
        assertTrue(db.SearchKeyword("no such place").isEmpty());
    }

    @Test
    public void insertFavThenGetFavPlaces() {
        MyDatabase db = db();
        assertTrue(db.GetFavPlaces().isEmpty());
        db.InsertFav(1, 30, "places");
        db.InsertFav(1, 70, "places");
        assertEquals(Arrays.asList("Kantur Church", "Alamut Castle"), db.GetFavPlaces());
        assertEquals(1, db.GetFavIcon(30, "places"));
        db.InsertFav(0, 30, "places");
        assertEquals(Arrays.asList("Alamut Castle"), db.GetFavPlaces());
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void unknownNameThrows() {
        db().GetPlaceDesc("Nowhere", "places");
    }
}
