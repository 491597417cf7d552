package com.video.lateststatus.navigationdrawer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.video.lateststatus.navigationdrawer.model.DBStatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for the "statuses" database holding one table, status(id INTEGER PRIMARY KEY,
 * status TEXT).
 */
public class DatabaseHandler extends SQLiteOpenHelper {

  public DatabaseHandler(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }
  // All Static variables
  // Database Version
  private static final int DATABASE_VERSION = 1;
  // Database Name
  private static final String DATABASE_NAME = "statuses";
  // Status table name
  private static final String TABLE_STATUS = "status";
  // Status table column names
  private static final String KEY_ID = "id";
  private static final String KEY_STATUS = "status";

  @Override
  public void onCreate(SQLiteDatabase db) {
    // As an INTEGER PRIMARY KEY, id aliases the SQLite rowid, so addStatus gets a new id without
    // setting one.
    String CREATE_STATUS_TABLE = "CREATE TABLE " + TABLE_STATUS + "(" + KEY_ID +
        " INTEGER PRIMARY KEY," + KEY_STATUS + " TEXT" + ")";
    db.execSQL(CREATE_STATUS_TABLE);
  }

  /**
   * Any version change drops the table, and every saved status with it, before recreating it
   * empty.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Drop older table if existed
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATUS);
    // Create tables again
    onCreate(db);
  }

  /**
   * Only the text is written; SQLite assigns the id. The connection is opened and closed on each
   * call.
   */
  public void addStatus(DBStatusModel statusModel) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_STATUS, statusModel.getStatus()); // Status text
    // Inserting Row
    db.insert(TABLE_STATUS, null, values);
    db.close(); // Closing database connection
  }

  /**
   * Writes the new text to the row with this id; an id with no row changes nothing.
   */
  public void Update(DBStatusModel statusModel, int id) {

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(KEY_STATUS, statusModel.getStatus()); // Status text
    // Updating Row
    db.update(TABLE_STATUS,values,"id="+id,null);
    String ql = "UPDATE status SET status=? WHERE id=?";
    db.execSQL(ql, new Object[]{statusModel.getStatus(), id});
    db.close(); // Closing database connection
  }

  /**
   * An id with no row is not an error. The id is quoted as text, e.g. '5', which SQLite converts
   * to match the integer key.
   */
  public void Delete(int id) {

    SQLiteDatabase db = this.getWritableDatabase();
    String ql = "DELETE FROM status WHERE id='"+id+"'";
    db.execSQL(ql);
    db.close();
  }

  /**
   * Returns only the texts, newest first; an empty table gives an empty list.
   */
  public List<String> getAllStatuses() {
    List<String> list = new ArrayList<String>();
    // Select All Query
    String selectQuery = "SELECT  * FROM " + TABLE_STATUS+" order by "+KEY_ID +" desc";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, null);
    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        DBStatusModel statusModel =new DBStatusModel();
        // Column 0 is id and column 1 is status, following the CREATE TABLE order that SELECT *
        // keeps.
        statusModel.setId(Integer.parseInt(cursor.getString(0)));
        statusModel.setStatus(cursor.getString(1));
        // Adding status to list
        list.add(statusModel.getStatus());
      } while (cursor.moveToNext());
    }
    cursor.close();
    // return Status list
    return list;
  }



  /**
   * Same query as getAllStatuses but keeps each id with its text, which the dialog needs to delete
   * a row.
   */
  public List<DBStatusModel> getAllDBStatuses() {
    List<DBStatusModel> list = new ArrayList<DBStatusModel>();
    // Select All Query
    String selectQuery = "SELECT  * FROM " + TABLE_STATUS+" order by "+KEY_ID +" desc";
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, null);
    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        DBStatusModel statusModel =new DBStatusModel();
        statusModel.setId(Integer.parseInt(cursor.getString(0)));
        statusModel.setStatus(cursor.getString(1));
        // Adding status to list
        list.add(statusModel);
      } while (cursor.moveToNext());
    }
    cursor.close();
    // return Status list
    return list;
  }

  public void editText(){

  }

}
