/*
 * Reads place data from a SQLite database that SQLiteAssetHelper opens from the app's assets, and
 * writes only the favourite flag. Many queries choose columns by the device locale's language
 * code: "fa" selects the *_fa columns and any other language selects the *_en columns, so a place
 * name passed in must be in the language the locale currently selects. A tableName argument is
 * pasted into the SQL, while values are bound as ? parameters. Every single-value getter returns
 * the first row found and throws IndexOutOfBoundsException when nothing matches; the list getters
 * return an empty list instead.
 */
package com.example.dell.gardeshgari.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteAssetHelper {

    /**
     * SQLiteAssetHelper copies the database of this name from the app's assets on first open and
     * reuses the device copy after that.
     */
    private static final String DATABASE_NAME = "mydb40.db";
    private static final String DATABASE_TABLE = "places";
    private static final int DATABASE_VERSION = 1;
    /**
     * Kept so that each query reads the current locale when it runs; a language change therefore
     * takes effect on the next query without creating a new helper.
     */
    Context context;


    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns the names of the places in catName, in the locale's language, in the order SQLite
     * yields them. The category filter always uses cat_name_en, so catName must be the English key
     * even under a Persian locale.
     */
    public List<String> getQazvinPlacesNames(String catName, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT place_name_fa FROM " + tableName + " WHERE cat_name_en=?;";
        } else {
            selecQuery = "SELECT place_name_en FROM " + tableName + " WHERE cat_name_en=?;";
        }
        String[] whereArgs = new String[]{catName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and the list stays empty.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        // Only the cursor is closed. getReadableDatabase hands back the helper's cached
        // connection, which stays open for later calls.
        c.close();
        Log.d("data list : ", String.valueOf(mArrayList));
        return mArrayList;
    }

    /**
     * Works like getQazvinPlacesNames with an extra filter on the city column; both catName and
     * city must match exactly.
     */
    public List<String> GetOtherPlaceNames(String catName, String tableName, String city) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT place_name_fa FROM " + tableName + " WHERE cat_name_en=? AND city=?;";
        } else {
            selecQuery = "SELECT place_name_en FROM " + tableName + " WHERE cat_name_en=? AND city=?;";
        }
        String[] whereArgs = new String[]{catName, city};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        Log.d("data list : ", String.valueOf(mArrayList));
        return mArrayList;
    }

    /**
     * The name is matched against the name column of the same language the description is read
     * from. Under an English locale a Persian name therefore finds nothing, and get(0) below
     * throws.
     */
    public String GetPlaceDesc(String placeName, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT place_desc_fa FROM " + tableName + " WHERE place_name_fa=?;";
        } else {
            selecQuery = "SELECT place_desc_en FROM " + tableName + " WHERE place_name_en=?;";
        }
        String[] whereArgs = new String[]{placeName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        // Rows after the first are read and logged but never returned.
        return mArrayList.get(0);
    }

    /**
     * Looks up the Persian category label for an English category key, with no locale check. When
     * several places share the key, the first row's label is returned.
     */
    public String GetQazvinCatNameFa(String placeCatName, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT cat_name_fa FROM " + tableName + " WHERE cat_name_en=?;";
        String[] whereArgs = new String[]{placeCatName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Same lookup as GetQazvinCatNameFa, narrowed to one city.
     */
    public String GetOtherCatNameFa(String placeCatName, String tableName, String cityName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT cat_name_fa FROM " + tableName + " WHERE cat_name_en=? AND city=?;";
        String[] whereArgs = new String[]{placeCatName, cityName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Runs the same query as GetOtherCatNameFa, so for the same arguments it returns the same
     * cat_name_fa value.
     */
    public String GetOtherCityNameFa(String placeCatName, String tableName, String cityName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT cat_name_fa FROM " + tableName + " WHERE cat_name_en=? AND city=?;";
        String[] whereArgs = new String[]{placeCatName,cityName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Returns the place_num of the first row whose name in the locale's language equals placeName.
     * GetFavIcon, InsertFav, GetFaSub and GetEnSub take this number as their key.
     */
    public int GetPlaceNum(String placeName, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT place_num FROM " + tableName + " WHERE place_name_fa=?;";
        } else {
            selecQuery = "SELECT place_num FROM " + tableName + " WHERE place_name_en=?;";
        }

        String[] whereArgs = new String[]{placeName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<Integer> mArrayList = new ArrayList<Integer>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            // getString is used only for the log line; the value kept is read again with getInt.
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getInt(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Maps a Persian place name to its English name with no locale check. The Persian name must
     * exist in tableName.
     */
    public String GetEnPlaceName(String placeNameFa, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT place_name_en FROM " + tableName + " WHERE place_name_fa=?;";

        String[] whereArgs = new String[]{placeNameFa};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Uses the same locale-dependent name match as GetPlaceNum but reads place_photo_num instead.
     */
    public int GetPlacePhotoNum(String placeName, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT place_photo_num FROM " + tableName + " WHERE place_name_fa=?;";
        } else {
            selecQuery = "SELECT place_photo_num FROM " + tableName + " WHERE place_name_en=?;";
        }

        String[] whereArgs = new String[]{placeName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<Integer> mArrayList = new ArrayList<Integer>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getInt(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * placeNum is bound as its decimal text, so 12 becomes "12". The method returns
     * place_fav_state of the first row with that place_num.
     */
    public int GetFavIcon(int placeNum, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT place_fav_state FROM " + tableName + " WHERE place_num=?;";

        String[] whereArgs = new String[]{String.valueOf(placeNum)};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<Integer> mArrayList = new ArrayList<Integer>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getInt(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Sets place_fav_state to state on every row with this place_num; when no row matches, nothing
     * changes and no error is raised. GetFavPlaces lists only rows whose state is 1, so passing 1
     * adds a place to that list and any other value removes it.
     */
    public void InsertFav(int state, int placeNum, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        ContentValues insertFav = new ContentValues();
        insertFav.put("place_fav_state", state);
        db.update(tableName, insertFav, "place_num=?", new String[]{String.valueOf(placeNum)});

    }

    /**
     * Always reads the places table, whatever table other methods were given, so rows flagged in
     * other tables do not appear here. Names come back in the locale's language.
     */
    public List<String> GetFavPlaces() {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT place_name_fa FROM places WHERE place_fav_state=?;";
        } else {
            selecQuery = "SELECT place_name_en FROM places WHERE place_fav_state=?;";
        }
        String[] whereArgs = new String[]{String.valueOf(1)};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        Log.d("data list : ", String.valueOf(mArrayList));
        return mArrayList;
    }

    /**
     * Returns the address in the locale's language for the place whose name in that same language
     * equals placeName.
     */
    public String GetPlaceAddr(String placeName, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT place_addr_fa FROM " + tableName + " WHERE place_name_fa=?;";
        } else {
            selecQuery = "SELECT place_addr_en FROM " + tableName + " WHERE place_name_en=?;";
        }
        String[] whereArgs = new String[]{placeName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Reads the takhfif column as text. The column does not depend on language; the locale only
     * decides which name column is used to find the row.
     */
    public String GetPlaceTakhfif(String placeName, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT takhfif FROM " + tableName + " WHERE place_name_fa=?;";
        } else {
            selecQuery = "SELECT takhfif FROM " + tableName + " WHERE place_name_en=?;";
        }
        String[] whereArgs = new String[]{placeName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Like GetPlaceTakhfif, but reads place_url; only the name used to find the row depends on the
     * locale.
     */
    public String GetPlaceAddrUrl(String placeName, String tableName) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT place_url FROM " + tableName + " WHERE place_name_fa=?;";
        } else {
            selecQuery = "SELECT place_url FROM " + tableName + " WHERE place_name_en=?;";
        }
        String[] whereArgs = new String[]{placeName};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Always reads the others row keyed "sponsor1", so it returns the same text as
     * GetTamasBaMaDesc("sponsor1").
     */
    public String GetSponsorDesc() {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT sponsor_desc FROM others WHERE sponsor_name=?;";
        String[] whereArgs = new String[]{"sponsor1"};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Reads sponsor_desc from the others row whose sponsor_name equals key, with no locale check.
     * An unknown key throws at get(0).
     */
    public String GetTamasBaMaDesc(String key) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT sponsor_desc FROM others WHERE sponsor_name=?;";
        String[] whereArgs = new String[]{key};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * The row is chosen by lan alone, so the caller picks the language through the key.
     */
    public String GetDarbareMaDesc(String lan) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT sponsor_desc FROM others WHERE sponsor_name=?;";

        String[] whereArgs = new String[]{lan};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * rowNum picks the About_Qazvin row and the locale picks the column. For example, rowNum 2
     * under "fa" returns fa_desc of row_num 2.
     */
    public String GetAboutQazDesc(int rowNum) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT fa_desc FROM About_Qazvin WHERE row_num=?;";
        } else {
            selecQuery = "SELECT en_desc FROM About_Qazvin WHERE row_num=?;";
        }

        String[] whereArgs = new String[]{String.valueOf(rowNum)};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            Log.d("My database cursor :", c.getString(0));
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * Matches the keyword anywhere inside the place or category name in either language, so
     * English input still finds places while the UI is Persian. Results come back in the locale's
     * language. Because the four conditions are ORed within one row, a place that matches several
     * columns appears once. For example, "mus" becomes "%mus%".
     */
    public List<String> SearchKeyword(String keyword) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery;
        String currentLocale = context.getResources().getConfiguration().locale.getLanguage();

        if (currentLocale.equals("fa")) {
            selecQuery = "SELECT place_name_fa FROM places WHERE place_name_fa LIKE ?"
                    + " OR cat_name_fa LIKE ?"
                    + " OR place_name_en LIKE ?"
                    + " OR cat_name_en LIKE ?;";
        } else {
            selecQuery = "SELECT place_name_en FROM places WHERE place_name_fa LIKE ?"
                    + " OR cat_name_fa LIKE ?"
                    + " OR place_name_en LIKE ?"
                    + " OR cat_name_en LIKE ?;";
        }
        // The keyword is bound as a parameter rather than concatenated into the SQL
        String pattern = "%" + keyword + "%";
        // Each of the four ? placeholders gets the same pattern. A % or _ inside the keyword still
        // acts as a LIKE wildcard, and SQLite's LIKE ignores case only for ASCII letters.
        String[] whereArgs = new String[]{pattern, pattern, pattern, pattern};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        Log.d("data list : ", String.valueOf(mArrayList));
        return mArrayList;
    }

    /**
     * The column name is built from pos, so pos 3 reads Field3 of subs. pos must name an existing
     * FieldN column or rawQuery throws SQLiteException. The row is chosen by place_num.
     */
    public String GetFaSub(int placeNum, int pos) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT Field" + pos + " FROM subs WHERE place_num=?;";

        String[] whereArgs = new String[]{String.valueOf(placeNum)};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }

    /**
     * English counterpart of GetFaSub; it reads the same FieldN column from subs_en.
     */
    public String GetEnSub(int placeNum, int pos) {

        SQLiteDatabase db = getReadableDatabase();
        String selecQuery = "SELECT Field" + pos + " FROM subs_en WHERE place_num=?;";

        String[] whereArgs = new String[]{String.valueOf(placeNum)};
        Cursor c = db.rawQuery(selecQuery, whereArgs);

        ArrayList<String> mArrayList = new ArrayList<String>();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return mArrayList.get(0);
    }
}
