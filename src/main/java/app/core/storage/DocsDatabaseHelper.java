/*
 * Stores scanned documents and ID card entries as JSON text in an SQLite file named docs.db at
 * schema version 1. All three tables share one layout: an autoincrement id, a data_type tag and a
 * data_uri column that holds JSON. Each method opens the database itself, wraps its writes in a
 * transaction and closes the connection before returning, so callers hold no open handle between
 * calls. loadDocs parses every docs row as a JSON list of Document and joins the lists in row
 * order.
 */
package app.core.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.core.model.Document;
import app.core.util.UriDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DocsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * data_uri holds JSON text. It is column index 2, which is the column loadDocs reads.
     */
    public String docsTableSql = "CREATE TABLE IF NOT EXISTS docs(id INTEGER PRIMARY KEY AUTOINCREMENT,data_type TEXT,data_uri TEXT)";
    public String idCardsTableSql = "CREATE TABLE IF NOT EXISTS idcards(id INTEGER PRIMARY KEY AUTOINCREMENT,data_type TEXT,data_uri TEXT)";
    public String idsTableSql = "CREATE TABLE IF NOT EXISTS idslist(id INTEGER PRIMARY KEY AUTOINCREMENT,data_type TEXT,data_uri TEXT)";

    public DocsDatabaseHelper(Context c) {
        super(c, "docs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(docsTableSql);
        db.execSQL(idCardsTableSql);
        db.execSQL(idsTableSql);
    }

    /**
     * Any version change drops all three tables and recreates them, so stored rows are lost rather
     * than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS docs");
        db.execSQL("DROP TABLE IF EXISTS idcards");
        db.execSQL("DROP TABLE IF EXISTS idslist");
        db.execSQL(docsTableSql);
        db.execSQL(idCardsTableSql);
        db.execSQL(idsTableSql);
    }

    /**
     * Inserts only data_uri, leaving data_type NULL on ID card rows; the new row id is not
     * returned.
     */
    public void insertIdCard(String json) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        db.beginTransaction();
        try {
            cv.put("data_uri", json);
            db.insert("idcards", null, cv);
            // Without this call, endTransaction in the finally block rolls the insert back, for
            // example when insert throws.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Sets data_uri on every docs row whose data_type equals dataType. Returns how many rows
     * changed, which is 0 when none match.
     */
    public int updateDocUri(String dataType, String json) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        int rowCount = 0;
        db.beginTransaction();
        try {
            cv.put("data_uri", json);
            dataType.trim();
            // dataType is bound as a selection argument, so quotes inside it need no escaping.
            rowCount = db.update("docs", cv, "data_type=?", new String[]{dataType});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
        return rowCount;
    }
    public ArrayList<Document> loadDocs() {
        ArrayList<Document> docs = new ArrayList<>();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registers UriDeserializer so that Uri fields inside Document can be built from JSON.
        gsonBuilder.registerTypeAdapter(Uri.class, new UriDeserializer());
        Gson gson = gsonBuilder.create();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM docs",null);
        if (cursor.moveToFirst()) {
            do {
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Document>,
                // which Gson needs at runtime.
                Type type = new TypeToken<ArrayList<Document>>(){}.getType();
                ArrayList<Document> loadedDocs = gson.fromJson(cursor.getString(2),type);
                loadedDocs.size();
                // Results follow row order: rows holding the lists [a,b] and [c] give [a,b,c].
                docs.addAll(loadedDocs);
            } while(cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return docs;
    }
}
