/*
 * Checks MyDatabase against its bundled data under Robolectric. It covers keyword search over the
 * Persian and English place and category names, with results always given as English place names,
 * and the reading of English columns when the device locale is German. Each test builds its own
 * MyDatabase on the Robolectric application.
 */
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

    @Test
    public void searchMatchesAnyOfTheFourNameColumns() {
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
        // place_name_en
        assertEquals(new HashSet<>(Arrays.asList("Alamut Castle", "Lambsar Castle", "Qazvin Citadel")),
                new HashSet<>(db.SearchKeyword("Castle")));
        // place_name_fa and cat_name_fa, answered in English
        assertEquals(Arrays.asList("Jameh Mosque"), db.SearchKeyword("جامع"));
        // A category-name match returns every place in that category. Unlike the set comparison
        // above, this list comparison also pins the order the query yields.
        assertEquals(Arrays.asList("Jameh Mosque", "Heydarieh Mosque"), db.SearchKeyword("مساجد"));
        // cat_name_en
        assertEquals(Arrays.asList("Saray Cafe"), db.SearchKeyword("Cafes"));
        // A keyword that matches nothing gives an empty list, not null.
        assertTrue(db.SearchKeyword("no such place").isEmpty());
    }

    @Test
    @Config(qualifiers = "de")
    public void anyOtherDeviceLanguageReadsTheEnglishColumns() {
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
        // Under the "de" qualifier each getter takes a place name and a table name and returns
        // English text. Both "places" and "neededPlacesNoPic" are accepted as table names.
        assertTrue(db.GetPlaceDesc("Marmar Hotel", "places").startsWith("A modern hotel"));
        assertEquals("Shahid Babaei Street, Qazvin", db.GetPlaceAddr("Razi Hospital", "neededPlacesNoPic"));
        // The discount comes back as text, "15" here, which the discount screen places between two
        // string resources.
        assertEquals("15", db.GetPlaceTakhfif("Marmar Hotel", "places"));
        assertEquals("https://www.google.com/maps?q=36.2758,50.0203", db.GetPlaceAddrUrl("Marmar Hotel", "places"));
        assertTrue(db.GetAboutQazDesc(1).startsWith("Qazvin is one"));
        assertTrue(db.GetDarbareMaDesc("darbare ma en").startsWith("We are a small team"));
        assertEquals(Arrays.asList("Saray Cafe"), db.SearchKeyword("Cafes"));
    }
}
