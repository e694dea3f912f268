package com.example.dell.gardeshgari.database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(Arrays.asList("Jameh Mosque", "Heydarieh Mosque"), db.SearchKeyword("مساجد"));
        // cat_name_en
        assertEquals(Arrays.asList("Saray Cafe"), db.SearchKeyword("Cafes"));
        assertTrue(db.SearchKeyword("no such place").isEmpty());
    }
}
