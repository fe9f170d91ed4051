/*
 * Keeps a category list and per-item records in a local SQLite database, "RECORD_DB", in two
 * tables, C_MASTER and ELEMENT_INFO. Each public method opens the database, runs one insert,
 * query, update or delete, and closes it again, so callers need no setup beyond building the
 * helper. Item rows come in through insertStickerInfoRow, get local paths and a download flag from
 * the update methods, and go out as StickerInfo lists read by column position. Flags are stored as
 * the text "true" or "false". The IS_UPDATED flag is cleared by disableAllRow and set again row by
 * row by updateStickerInfoRow.
 */
package com.jalvofen.logomaker.contoller.module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The file name passed to SQLiteOpenHelper. Raising DATABASE_VERSION makes onUpgrade drop both
     * tables and recreate them empty.
     */
    private static final String DATABASE_NAME = "RECORD_DB";
    private static final int DATABASE_VERSION = 1;

    /* Query table creations*/
    private static final String CREATE_TABLE_C_MASTER = "CREATE TABLE "+DatabaseHelper.C_MASTER+"(C_ID INTEGER PRIMARY KEY,C_NAME TEXT,SEQUENCE INTEGER,TOTAL_ITEMS TEXT)";

    /**
     * The column order here sets the cursor indexes the read methods use: S_ID is 0, S_NAME is 1,
     * and so on up to IS_DOWNLOADED 10, SEQUENCE 11 and IS_UPDATED 12. Adding or moving a column
     * shifts every getX(n) call. S_ID is an INTEGER PRIMARY KEY, so SQLite assigns it when an
     * insert leaves it out. The table name is written as DatabaseHelper.ELEMENT_INFO because it is
     * declared further down; as a compile-time constant its value is already known here.
     */
    private static final String CREATE_TABLE_ELEMENT_INFO = "CREATE TABLE "+DatabaseHelper.ELEMENT_INFO+"(" +
            "S_ID INTEGER PRIMARY KEY," +
            "S_NAME TEXT," +
            "MAIN_CAT TEXT," +
            "SUB_CAT TEXT," +
            "IS_HOT TEXT," +
            "COST TEXT," +
            "THUMB_PATH TEXT," +
            "IMAGE_PATH TEXT," +
            "THUMB_SERVER_PATH TEXT," +
            "IMAGE_SERVER_PATH TEXT," +
            "IS_DOWNLOADED TEXT,"+
            "SEQUENCE INTEGER," +
            "IS_UPDATED TEXT)";


    /**
     * C_ID is an INTEGER PRIMARY KEY, so SQLite assigns it because insertCategoryMasterRow leaves
     * it out. Nothing makes C_NAME unique.
     */
    private static final String C_MASTER = "C_MASTER";
    private static final String C_ID = "C_ID";
    private static final String C_NAME = "C_NAME";
    private static final String SEQUENCE = "SEQUENCE";
    private static final String TOTAL_ITEMS = "TOTAL_ITEMS";

    private static final String ELEMENT_INFO = "ELEMENT_INFO";
    private static final String S_ID = "S_ID";
    private static final String STICKER_NAME = "S_NAME";
    private static final String MAIN_CATEGORY = "MAIN_CAT";
    private static final String SUB_CATEGORY = "SUB_CAT";
    private static final String IS_HOT = "IS_HOT";
    private static final String COST_COLUMN = "COST";
    private static final String THUMB_PATH = "THUMB_PATH";
    private static final String IMAGE_PATH = "IMAGE_PATH";
    private static final String IS_DOWNLOADED = "IS_DOWNLOADED";
    private static final String THUMB_SERVER_PATH = "THUMB_SERVER_PATH";
    private static final String IMAGE_SERVER_PATH = "IMAGE_SERVER_PATH";
    private static final String IS_UPDATED = "IS_UPDATED";


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns a new helper on every call rather than a shared one; each instance still opens the
     * same database file.
     */
    public static DatabaseHelper getDbHandler(Context context) {
        return new DatabaseHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_C_MASTER);
        sqLiteDatabase.execSQL(CREATE_TABLE_ELEMENT_INFO);
        Log.i("testing","Database Created");
    }

    /**
     * No rows are carried over on a version change; both tables come back empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // on upgrade drop older table
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS C_MASTER");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ELEMENT_INFO");

        //database creation
        onCreate(sqLiteDatabase);
    }

    /**
     * Adds one category row with an auto-assigned C_ID. The row id that insert returns is not
     * passed back, and inserting an existing name adds a second row.
     */
    public void insertCategoryMasterRow(RowInfo CI) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(C_NAME, CI.getCATEGORY_NAME());
        values.put(SEQUENCE, CI.getSEQUENCE());
        values.put(TOTAL_ITEMS, CI.getTOTAL_ITEMS());
        db.insert(C_MASTER, null, values);
        db.close();
    }

    /**
     * Writes every column except S_ID, which SQLite assigns, and returns that new row id, or -1
     * when SQLiteDatabase.insert fails. SI's STICKER_ID and IS_DOWNLOADING are not stored. iCOST
     * goes into the TEXT column COST as text, for example 5 becomes "5".
     */
    public long insertStickerInfoRow(StickerInfo SI) {
        long id;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(STICKER_NAME, SI.getNAME());
        values.put(MAIN_CATEGORY, SI.getMAIN_C());
        values.put(SUB_CATEGORY, SI.getSUB_C());
        values.put(IS_HOT, SI.IS_HOT());
        values.put(COST_COLUMN, SI.getiCOST());
        values.put(THUMB_PATH, SI.getT_PATH());
        values.put(IMAGE_PATH, SI.getI_PATH());
        values.put(THUMB_SERVER_PATH, SI.getTHUMBSERVERPATH());
        values.put(IMAGE_SERVER_PATH, SI.getIMAGESERVERPATH());
        values.put(IS_DOWNLOADED, SI.IS_DOWNLOADED());
        values.put(SEQUENCE, SI.getSEQUENCE());
        values.put(IS_UPDATED, SI.getIS_UPDATED());
        id = db.insert(ELEMENT_INFO, null, values);
        db.close();
        return id;
    }

    /**
     * Returns the categories ordered by SEQUENCE, or an empty list when the table is empty. C_ID
     * (column 0) is not read, so every RowInfo keeps CATEGORY_ID 0.
     */
    public ArrayList<RowInfo> getCategoriesList() {
        ArrayList<RowInfo> listCategories = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM C_MASTER ORDER BY SEQUENCE ASC;", null);
        // Move to first row
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Columns 1, 2 and 3 are C_NAME, SEQUENCE and TOTAL_ITEMS. TOTAL_ITEMS is a
                    // TEXT column read with getInt, which SQLite converts, so "12" comes back as
                    // 12.
                    RowInfo CI = new RowInfo(cursor.getString(1), cursor.getInt(2), cursor.getInt(3));
                    listCategories.add(CI);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
                return listCategories;
            }
        }
        cursor.close();
        db.close();
        return listCategories;
    }

    /**
     * Returns only the downloaded items of one main category, that is rows whose IS_DOWNLOADED is
     * exactly "true", sorted by SEQUENCE. A category with no such rows gives an empty list.
     */
    public ArrayList<StickerInfo> getStickerInfoList(String MAIN_CATEGORY) {
        ArrayList<StickerInfo> listObjects = new ArrayList<>();
        // String.valueOf(true) is "true", the same text updateStickerImagePath writes. The
        // category is bound as a ? parameter.
        String QUERY = "SELECT * FROM ELEMENT_INFO WHERE MAIN_CAT=? AND IS_DOWNLOADED = '" + String.valueOf(true) + "' ORDER BY SEQUENCE ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(MAIN_CATEGORY)});
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    StickerInfo SI = new StickerInfo();
                    // Indexes 0 to 12 follow the column order of CREATE_TABLE_ELEMENT_INFO. All
                    // three read methods share this mapping.
                    SI.setSTICKER_ID(cursor.getLong(0));
                    SI.setSNAME(cursor.getString(1));
                    SI.setMAIN_C(cursor.getString(2));
                    SI.setSUB_C(cursor.getString(3));
                    SI.setIS_H(cursor.getString(4));
                    SI.setiCOST(cursor.getInt(5));
                    SI.setT_PATH(cursor.getString(6));
                    SI.setI_PATH(cursor.getString(7));
                    SI.setTHUMBSERVERPATH(cursor.getString(8));
                    SI.setIMAGESERVERPATH(cursor.getString(9));
                    SI.setIS_DOWNLOADED(cursor.getString(10));
                    SI.setSEQUENCE(cursor.getInt(11));
                    SI.setIS_UPDATED(cursor.getString(12));
                    listObjects.add(SI);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
                return listObjects;
            }
        }

        cursor.close();
        db.close();
        return listObjects;
    }

    /**
     * Returns rows of this main category flagged IS_UPDATED "true" whose SEQUENCE is greater than
     * sequence, in ascending order. For example, sequence 5 returns SEQUENCE 6, 7 and so on.
     * The quoted number still compares numerically because SQLite applies the column's INTEGER
     * affinity to the literal.
     */
    public ArrayList<StickerInfo> getUpdatedStickerInfoList(String MAIN_CATEGORY, int sequence) {
        ArrayList<StickerInfo> listObjects = new ArrayList<>();
        // Unlike getStickerInfoList, this does not check IS_DOWNLOADED, so rows that are not
        // downloaded yet are included.
        String QUERY = "SELECT * FROM ELEMENT_INFO WHERE IS_UPDATED='" + String.valueOf(true) + "' AND MAIN_CAT=? AND SEQUENCE > '" + String.valueOf(sequence) + "' ORDER BY SEQUENCE ASC;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(MAIN_CATEGORY)});
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    StickerInfo SI = new StickerInfo();
                    SI.setSTICKER_ID(cursor.getLong(0));
                    SI.setSNAME(cursor.getString(1));
                    SI.setMAIN_C(cursor.getString(2));
                    SI.setSUB_C(cursor.getString(3));
                    SI.setIS_H(cursor.getString(4));
                    SI.setiCOST(cursor.getInt(5));
                    SI.setT_PATH(cursor.getString(6));
                    SI.setI_PATH(cursor.getString(7));
                    SI.setTHUMBSERVERPATH(cursor.getString(8));
                    SI.setIMAGESERVERPATH(cursor.getString(9));
                    SI.setIS_DOWNLOADED(cursor.getString(10));
                    SI.setSEQUENCE(cursor.getInt(11));
                    SI.setIS_UPDATED(cursor.getString(12));
                    listObjects.add(SI);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
                return listObjects;
            }
        }

        cursor.close();
        db.close();
        return listObjects;
    }

    /**
     * Returns every row with this exact S_NAME, whatever its download state and in no set order.
     * S_NAME is not unique, so the list can hold several entries or none.
     */
    public ArrayList<StickerInfo> getStickerInfoByName(String Sname) {
        ArrayList<StickerInfo> listObjects = new ArrayList<>();
        String QUERY = "SELECT * FROM ELEMENT_INFO WHERE S_NAME=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(Sname)});
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    StickerInfo SI = new StickerInfo();
                    SI.setSTICKER_ID(cursor.getLong(0));
                    SI.setSNAME(cursor.getString(1));
                    SI.setMAIN_C(cursor.getString(2));
                    SI.setSUB_C(cursor.getString(3));
                    SI.setIS_H(cursor.getString(4));
                    SI.setiCOST(cursor.getInt(5));
                    SI.setT_PATH(cursor.getString(6));
                    SI.setI_PATH(cursor.getString(7));
                    SI.setTHUMBSERVERPATH(cursor.getString(8));
                    SI.setIMAGESERVERPATH(cursor.getString(9));
                    SI.setIS_DOWNLOADED(cursor.getString(10));
                    SI.setSEQUENCE(cursor.getInt(11));
                    SI.setIS_UPDATED(cursor.getString(12));
                    listObjects.add(SI);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
                return listObjects;
            }
        }

        cursor.close();
        db.close();
        return listObjects;
    }

    /**
     * Sets SEQUENCE and TOTAL_ITEMS on every category row whose C_NAME matches. If no row matches,
     * nothing changes and no row is added.
     */
    public void updateCategoryRow(String CATEGORY_NAME, int sequence, int totalItems) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(SEQUENCE, sequence);
        cv.put(TOTAL_ITEMS, totalItems);
        db.update(C_MASTER, cv, "C_NAME= ?", new String[]{CATEGORY_NAME});
        db.close();
    }

    /**
     * Setting a sequence also marks the row IS_UPDATED "true", which is the flag
     * getUpdatedStickerInfoList filters on.
     */
    public void updateStickerInfoRow(long STICKER_ID, int sequence) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(SEQUENCE, sequence);
        cv.put(IS_UPDATED, String.valueOf(true));
        db.update(ELEMENT_INFO, cv, "S_ID= ?", new String[]{String.valueOf(STICKER_ID)});
        db.close();
    }

    /**
     * Sets IS_UPDATED to "false" on rows whose SEQUENCE is above zero; rows with SEQUENCE 0, a
     * negative value or NULL keep their flag. The bound "0" compares as a number because SEQUENCE
     * has INTEGER affinity. Calling this before a round of updateStickerInfoRow calls leaves only
     * the re-sequenced rows flagged for getUpdatedStickerInfoList.
     */
    public void disableAllRow() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(IS_UPDATED, String.valueOf(false));
        db.update(ELEMENT_INFO, cv, "SEQUENCE > ?",new String[]{""+0});
        db.close();
    }

    /**
     * Stores where the full image was saved and sets IS_DOWNLOADED to "true" or "false". A row set
     * to "true" starts to appear in getStickerInfoList. An unknown S_ID changes nothing.
     */
    public void updateStickerImagePath(long STICKER_ID, String imagePath, boolean downloadStatus) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(IMAGE_PATH, imagePath);
        cv.put(IS_DOWNLOADED, String.valueOf(downloadStatus));
        db.update(ELEMENT_INFO, cv, "S_ID= ?", new String[]{String.valueOf(STICKER_ID)});
        db.close();
    }

    /**
     * Only THUMB_PATH changes and IS_DOWNLOADED is left as it was, so saving a thumbnail alone
     * does not make the row appear in getStickerInfoList.
     */
    public void updateStickerThumbPath(long STICKER_ID, String thumbPath) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(THUMB_PATH, thumbPath);
        db.update(ELEMENT_INFO, cv, "S_ID= ?", new String[]{String.valueOf(STICKER_ID)});
        db.close();
    }

    /**
     * Deletes every category with this name. It returns true whenever the statement runs without
     * throwing, even if no row matched. It returns false only when opening or running the
     * statement throws; the exception is printed.
     */
    public boolean deleteCategoryMasterRow(String CATEGORY_NAME) {
        boolean deleteStatus;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM C_MASTER WHERE C_NAME=?", new Object[]{String.valueOf(CATEGORY_NAME)});
            deleteStatus = true;
            db.close();
        } catch (Exception e) {
            deleteStatus = false;
            e.printStackTrace();
        }
        return deleteStatus;
    }

    /**
     * Works like deleteCategoryMasterRow, for one item. The id is quoted as text, but S_ID has
     * INTEGER affinity, so SQLite compares '7' as the number 7.
     */
    public boolean deleteStickerInfoRow(int STICKER_ID) {
        boolean deleteStatus;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM ELEMENT_INFO WHERE S_ID='" + STICKER_ID + "'");
            deleteStatus = true;
            db.close();
        } catch (Exception e) {
            deleteStatus = false;
            e.printStackTrace();
        }
        return deleteStatus;
    }
}
