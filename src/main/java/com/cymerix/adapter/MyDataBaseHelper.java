/*
 * Reads the bundled read-only database that SQLiteAssetHelper copies from the app assets. It
 * returns sorted category rows as ListConstant, and name and number rows as ListTele, either for
 * one category or for all. Each query method opens a readable database, walks the cursor into a
 * new list, then closes the cursor and the database before returning.
 */
package com.cymerix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Opens the database asset named by DATABASE_NAME through SQLiteAssetHelper.
 */
public class MyDataBaseHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "TollFreeNo.csv";
    private static final int DATABASE_VERSION = 3;

    public MyDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public ArrayList<ListConstant> getCategory() {
        ArrayList<ListConstant> categoryList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select _id, category_name from categories order by category_name", null);
        // moveToFirst is false for an empty result, so a query with no rows gives an empty list
        // rather than null.
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is _id and column 1 is category_name, matching the order in the select.
                categoryList.add(new ListConstant(cursor.getString(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return categoryList;
    }

    public ArrayList<ListTele> getCatResult(String _id){
        ArrayList<ListTele> tollfreenoList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // The id is bound through the ? placeholder, not pasted into the SQL; a null _id becomes
        // the text "null" through String.valueOf.
        Cursor cursor = db.rawQuery("select name, tollfree_no from tollfree_nos where category_id = ? order by name", new String[]{String.valueOf(_id)});
        if (cursor.moveToFirst()) {
            do {
                tollfreenoList.add(new ListTele(cursor.getString(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return tollfreenoList;
    }
    public ArrayList<ListTele> getAllCatResult(){
        ArrayList<ListTele> tollfreenoList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select name, tollfree_no from tollfree_nos order by name", null);
        if (cursor.moveToFirst()) {
            do {
                tollfreenoList.add(new ListTele(cursor.getString(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return tollfreenoList;
    }
}
