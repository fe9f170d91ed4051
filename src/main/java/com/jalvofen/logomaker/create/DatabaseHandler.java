/*
 * Saves and restores designs in a SQLite file through SQLiteOpenHelper. A design is written by
 * insertTemplateRow, whose returned id goes into each layer's info before insertComponentInfoRow
 * or insertTextRow. getTemplateListDes and getTemplateByID read designs back, getComponentMap
 * rebuilds their layers as ElementInfo and TextInfo objects, and deleteTemplateInfo removes a
 * design from all three tables. Rows link only by the TEMPLATE_ID value; the schema declares no
 * foreign keys.
 */
package com.jalvofen.logomaker.create;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvofen.logomaker.contoller.custome.TextInfo;
import com.jalvofen.logomaker.contoller.module.view.ElementInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's saved designs: one TEMPLATES row per design, with its sticker rows (STICKERS) and text
 * rows (TEXTS) keyed by TEMPLATE_ID; LAYER_ORDER keeps the layers' stacking order. Each public method opens the database itself and closes it
 * before returning.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "DESIGNS_DB";
    /**
     * Raising this version runs onUpgrade on existing installs, which drops every table and so
     * every saved design.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TEMPLATES = "TEMPLATES";
    private static final String STICKERS = "STICKERS";
    private static final String TEXTS = "TEXTS";

    /**
     * AUTOINCREMENT keeps ids rising and never reuses the id of a deleted design, which is why
     * sorting by TEMPLATE_ID DESC lists the newest first.
     */
    private static final String CREATE_TABLE_TEMPLATES = "CREATE TABLE " + TEMPLATES + "(" +
            "TEMPLATE_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "THUMB_URI TEXT," +
            "FRAME_NAME TEXT," +
            "RATIO TEXT," +
            "PROFILE_TYPE TEXT," +
            "SEEK_VALUE TEXT," +
            "TYPE TEXT," +
            "TEMP_PATH TEXT," +
            "TEMPCOLOR TEXT," +
            "OVERLAY_NAME TEXT," +
            "OVERLAY_OPACITY INTEGER," +
            "OVERLAY_BLUR INTEGER)";

    /**
     * COMP_ID is assigned by SQLite on insert; TEMPLATE_ID and LAYER_ORDER tie the row to its
     * design and its stacking position.
     */
    private static final String CREATE_TABLE_STICKERS = "CREATE TABLE " + STICKERS + "(" +
            "COMP_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "TEMPLATE_ID INTEGER," +
            "LAYER_ORDER INTEGER," +
            "POS_X REAL," +
            "POS_Y REAL," +
            "WIDTH INTEGER," +
            "HEIGHT INTEGER," +
            "ROTATION REAL," +
            "Y_ROTATION REAL," +
            "RES_ID TEXT," +
            "STKR_PATH TEXT," +
            "COLORTYPE TEXT," +
            "STC_COLOR INTEGER," +
            "STC_OPACITY INTEGER," +
            "STC_HUE INTEGER)";

    /**
     * getComponentMap keys texts and stickers in one map by LAYER_ORDER, so a text and a sticker
     * of one design need different orders for both to be returned.
     */
    private static final String CREATE_TABLE_TEXTS = "CREATE TABLE " + TEXTS + "(" +
            "TEXT_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "TEMPLATE_ID INTEGER," +
            "LAYER_ORDER INTEGER," +
            "TEXT TEXT," +
            "FONT_NAME TEXT," +
            "TEXT_COLOR INTEGER," +
            "TEXT_ALPHA INTEGER," +
            "SHADOW_COLOR INTEGER," +
            "SHADOW_PROG INTEGER," +
            "BG_COLOR INTEGER," +
            "BG_ALPHA INTEGER," +
            "BG_DRAWABLE TEXT," +
            "POS_X REAL," +
            "POS_Y REAL," +
            "WIDTH INTEGER," +
            "HEIGHT INTEGER," +
            "ROTATION REAL," +
            "FIELD_ONE INTEGER," +
            "FIELD_FOUR TEXT)";

    public DatabaseHandler(Context context) {
        // Opening is lazy: the file is created or opened on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds a new handler on every call.
     */
    public static DatabaseHandler getDbHandler(Context context) {
        return new DatabaseHandler(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the three tables are made in one
        // pass, with no rows.
        db.execSQL(CREATE_TABLE_TEMPLATES);
        db.execSQL(CREATE_TABLE_STICKERS);
        db.execSQL(CREATE_TABLE_TEXTS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TEMPLATES);
        db.execSQL("DROP TABLE IF EXISTS " + STICKERS);
        db.execSQL("DROP TABLE IF EXISTS " + TEXTS);
        onCreate(db);
    }

    /**
     * Stores the template row and returns its new TEMPLATE_ID.
     */
    public int insertTemplateRow(TemplateInfo info) {
        SQLiteDatabase db = getWritableDatabase();
        // A null string from a getter is stored as SQL NULL and read back as null by getTemplates.
        ContentValues values = new ContentValues();
        values.put("THUMB_URI", info.getTHUMB_URI());
        values.put("FRAME_NAME", info.getFRAME_NAME());
        values.put("RATIO", info.getRATIO());
        values.put("PROFILE_TYPE", info.getPROFILE_TYPE());
        values.put("SEEK_VALUE", info.getSEEK_VALUE());
        values.put("TYPE", info.getTYPE());
        values.put("TEMP_PATH", info.getTEMP_PATH());
        values.put("TEMPCOLOR", info.getTEMPCOLOR());
        values.put("OVERLAY_NAME", info.getOVERLAY_NAME());
        values.put("OVERLAY_OPACITY", info.getOVERLAY_OPACITY());
        values.put("OVERLAY_BLUR", info.getOVERLAY_BLUR());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so callers
        // get -1 in that case; the cast assumes ids fit in an int.
        int id = (int) db.insert(TEMPLATES, null, values);
        // Closing after each call means every public method reopens the database, and nothing from
        // one call can be used after it returns.
        db.close();
        return id;
    }

    /**
     * Stores a sticker layer of its TEMPLATE_ID at the given stacking position.
     */
    public void insertComponentInfoRow(ElementInfo info, int order) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // The info's TEMPLATE_ID must already hold the id from insertTemplateRow, or
        // getComponentMap will not find the row.
        values.put("TEMPLATE_ID", info.getTEMPLATE_ID());
        values.put("LAYER_ORDER", order);
        values.put("POS_X", info.getPOS_X());
        values.put("POS_Y", info.getPOS_Y());
        values.put("WIDTH", info.getWIDTH());
        values.put("HEIGHT", info.getHEIGHT());
        values.put("ROTATION", info.getROTATION());
        values.put("Y_ROTATION", info.getY_ROTATION());
        values.put("RES_ID", info.getRES_ID());
        values.put("STKR_PATH", info.getSTKR_PATH());
        values.put("COLORTYPE", info.getCOLORTYPE());
        values.put("STC_COLOR", info.getSTC_COLOR());
        values.put("STC_OPACITY", info.getSTC_OPACITY());
        values.put("STC_HUE", info.getSTC_HUE());
        // COMP_ID is not written; SQLite assigns it, and the info passed in keeps its old value.
        db.insert(STICKERS, null, values);
        db.close();
    }

    /**
     * Stores a text layer of its TEMPLATE_ID at the given stacking position.
     */
    public void insertTextRow(TextInfo info, int order) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // Same linking rule as for stickers: TEMPLATE_ID must be set first, and TEXT_ID is left to
        // SQLite.
        values.put("TEMPLATE_ID", info.getTEMPLATE_ID());
        values.put("LAYER_ORDER", order);
        values.put("TEXT", info.getTEXT());
        values.put("FONT_NAME", info.getFONT_NAME());
        values.put("TEXT_COLOR", info.getTEXT_COLOR());
        values.put("TEXT_ALPHA", info.getTEXT_ALPHA());
        values.put("SHADOW_COLOR", info.getSHADOW_COLOR());
        values.put("SHADOW_PROG", info.getSHADOW_PROG());
        values.put("BG_COLOR", info.getBG_COLOR());
        values.put("BG_ALPHA", info.getBG_ALPHA());
        values.put("BG_DRAWABLE", info.getBG_DRAWABLE());
        values.put("POS_X", info.getPOS_X());
        values.put("POS_Y", info.getPOS_Y());
        values.put("WIDTH", info.getWIDTH());
        values.put("HEIGHT", info.getHEIGHT());
        values.put("ROTATION", info.getROTATION());
        values.put("FIELD_ONE", info.getFIELD_ONE());
        values.put("FIELD_FOUR", info.getFIELD_FOUR());
        db.insert(TEXTS, null, values);
        db.close();
    }

    /**
     * The sticker (ElementInfo) and text (TextInfo) layers of a template, keyed by stacking
     * position, bottom first.
     */
    public HashMap<Integer, Object> getComponentMap(int templateId) {
        HashMap<Integer, Object> map = new HashMap<>();
        String[] args = {String.valueOf(templateId)};
        SQLiteDatabase db = getReadableDatabase();
        // Null columns selects every column, and no order is asked for, since the map key carries
        // the stacking position.
        Cursor cursor = db.query(STICKERS, null, "TEMPLATE_ID = ?", args, null, null, null);
        while (cursor.moveToNext()) {
            ElementInfo info = new ElementInfo();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so
            // these names must match the schema.
            info.setCOMP_ID(cursor.getInt(cursor.getColumnIndexOrThrow("COMP_ID")));
            info.setTEMPLATE_ID(templateId);
            info.setPOS_X(cursor.getFloat(cursor.getColumnIndexOrThrow("POS_X")));
            info.setPOS_Y(cursor.getFloat(cursor.getColumnIndexOrThrow("POS_Y")));
            info.setWIDTH(cursor.getInt(cursor.getColumnIndexOrThrow("WIDTH")));
            info.setHEIGHT(cursor.getInt(cursor.getColumnIndexOrThrow("HEIGHT")));
            info.setROTATION(cursor.getFloat(cursor.getColumnIndexOrThrow("ROTATION")));
            info.setY_ROTATION(cursor.getFloat(cursor.getColumnIndexOrThrow("Y_ROTATION")));
            info.setRES_ID(cursor.getString(cursor.getColumnIndexOrThrow("RES_ID")));
            info.setSTKR_PATH(cursor.getString(cursor.getColumnIndexOrThrow("STKR_PATH")));
            info.setCOLORTYPE(cursor.getString(cursor.getColumnIndexOrThrow("COLORTYPE")));
            info.setSTC_COLOR(cursor.getInt(cursor.getColumnIndexOrThrow("STC_COLOR")));
            info.setSTC_OPACITY(cursor.getInt(cursor.getColumnIndexOrThrow("STC_OPACITY")));
            info.setSTC_HUE(cursor.getInt(cursor.getColumnIndexOrThrow("STC_HUE")));
            // A later row with the same LAYER_ORDER replaces an earlier one in the map.
            map.put(cursor.getInt(cursor.getColumnIndexOrThrow("LAYER_ORDER")), info);
        }
        cursor.close();
        // Texts are read after stickers, so on a shared LAYER_ORDER the text is the one kept.
        cursor = db.query(TEXTS, null, "TEMPLATE_ID = ?", args, null, null, null);
        while (cursor.moveToNext()) {
            TextInfo info = new TextInfo();
            info.setTEXT_ID(cursor.getInt(cursor.getColumnIndexOrThrow("TEXT_ID")));
            info.setTEMPLATE_ID(templateId);
            info.setTEXT(cursor.getString(cursor.getColumnIndexOrThrow("TEXT")));
            info.setFONT_NAME(cursor.getString(cursor.getColumnIndexOrThrow("FONT_NAME")));
            info.setTEXT_COLOR(cursor.getInt(cursor.getColumnIndexOrThrow("TEXT_COLOR")));
            info.setTEXT_ALPHA(cursor.getInt(cursor.getColumnIndexOrThrow("TEXT_ALPHA")));
            info.setSHADOW_COLOR(cursor.getInt(cursor.getColumnIndexOrThrow("SHADOW_COLOR")));
            info.setSHADOW_PROG(cursor.getInt(cursor.getColumnIndexOrThrow("SHADOW_PROG")));
            info.setBG_COLOR(cursor.getInt(cursor.getColumnIndexOrThrow("BG_COLOR")));
            info.setBG_ALPHA(cursor.getInt(cursor.getColumnIndexOrThrow("BG_ALPHA")));
            info.setBG_DRAWABLE(cursor.getString(cursor.getColumnIndexOrThrow("BG_DRAWABLE")));
            info.setPOS_X(cursor.getFloat(cursor.getColumnIndexOrThrow("POS_X")));
            info.setPOS_Y(cursor.getFloat(cursor.getColumnIndexOrThrow("POS_Y")));
            info.setWIDTH(cursor.getInt(cursor.getColumnIndexOrThrow("WIDTH")));
            info.setHEIGHT(cursor.getInt(cursor.getColumnIndexOrThrow("HEIGHT")));
            info.setROTATION(cursor.getFloat(cursor.getColumnIndexOrThrow("ROTATION")));
            info.setFIELD_ONE(cursor.getInt(cursor.getColumnIndexOrThrow("FIELD_ONE")));
            info.setFIELD_FOUR(cursor.getString(cursor.getColumnIndexOrThrow("FIELD_FOUR")));
            map.put(cursor.getInt(cursor.getColumnIndexOrThrow("LAYER_ORDER")), info);
        }
        cursor.close();
        db.close();
        return map;
    }

    /**
     * The templates of the given TYPE, newest first.
     */
    public ArrayList<TemplateInfo> getTemplateListDes(String type) {
        // Matches TYPE exactly; a type with no rows gives an empty list, never null.
        return getTemplates("TYPE = ?", new String[]{type});
    }

    /**
     * The template with this id, or null when there is none.
     */
    public TemplateInfo getTemplateByID(int templateId) {
        ArrayList<TemplateInfo> list = getTemplates("TEMPLATE_ID = ?", new String[]{String.valueOf(templateId)});
        // The query is by primary key, so the list has at most one entry.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Shared reader: runs the given WHERE clause with its bound arguments on TEMPLATES, sorted by
     * TEMPLATE_ID DESC, and copies every column into a new TemplateInfo. Values are bound through
     * ? placeholders, never spliced into the SQL.
     */
    private ArrayList<TemplateInfo> getTemplates(String selection, String[] args) {
        ArrayList<TemplateInfo> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TEMPLATES, null, selection, args, null, null, "TEMPLATE_ID DESC");
        while (cursor.moveToNext()) {
            TemplateInfo info = new TemplateInfo();
            info.setTEMPLATE_ID(cursor.getInt(cursor.getColumnIndexOrThrow("TEMPLATE_ID")));
            info.setTHUMB_URI(cursor.getString(cursor.getColumnIndexOrThrow("THUMB_URI")));
            info.setFRAME_NAME(cursor.getString(cursor.getColumnIndexOrThrow("FRAME_NAME")));
            info.setRATIO(cursor.getString(cursor.getColumnIndexOrThrow("RATIO")));
            info.setPROFILE_TYPE(cursor.getString(cursor.getColumnIndexOrThrow("PROFILE_TYPE")));
            info.setSEEK_VALUE(cursor.getString(cursor.getColumnIndexOrThrow("SEEK_VALUE")));
            info.setTYPE(cursor.getString(cursor.getColumnIndexOrThrow("TYPE")));
            info.setTEMP_PATH(cursor.getString(cursor.getColumnIndexOrThrow("TEMP_PATH")));
            info.setTEMPCOLOR(cursor.getString(cursor.getColumnIndexOrThrow("TEMPCOLOR")));
            info.setOVERLAY_NAME(cursor.getString(cursor.getColumnIndexOrThrow("OVERLAY_NAME")));
            info.setOVERLAY_OPACITY(cursor.getInt(cursor.getColumnIndexOrThrow("OVERLAY_OPACITY")));
            info.setOVERLAY_BLUR(cursor.getInt(cursor.getColumnIndexOrThrow("OVERLAY_BLUR")));
            list.add(info);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Removes the template row with its sticker and text rows.
     */
    public void deleteTemplateInfo(int templateId) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(templateId)};
        // Each table is cleared by the same TEMPLATE_ID, in any order since no foreign keys link
        // them; an unknown id deletes nothing and raises no error.
        db.delete(TEMPLATES, "TEMPLATE_ID = ?", args);
        db.delete(STICKERS, "TEMPLATE_ID = ?", args);
        db.delete(TEXTS, "TEMPLATE_ID = ?", args);
        db.close();
    }
}
