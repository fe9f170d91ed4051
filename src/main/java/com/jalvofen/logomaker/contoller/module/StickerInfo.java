/*
 * Carries one ELEMENT_INFO row between DatabaseHelper and its callers: the read methods fill it
 * through setters, and insertStickerInfoRow reads it through getters. Yes/no values stay as the
 * strings "true" or "false", as the database stores them. The exception is IS_DOWNLOADING, a
 * boolean that is never written to or read from the table. Some accessors do not match their
 * field's name: getNAME returns SNAME and IS_HOT returns IS_H.
 */
package com.jalvofen.logomaker.contoller.module;

public class StickerInfo {

    /**
     * Set only from column 0 on reads. insertStickerInfoRow ignores it and returns the new id
     * instead.
     */
    private long STICKER_ID;
    private String SNAME;
    private String MAIN_C;
    private String SUB_C;
    private String IS_H;
    /**
     * Held as an int although the COST column is TEXT; reads turn it back into a number with
     * getInt.
     */
    private int iCOST;
    private String T_PATH;
    private String I_PATH;
    private String IS_DOWNLOADED;
    private int SEQUENCE;
    private String THUMBSERVERPATH;
    private String IMAGESERVERPATH;
    private boolean IS_DOWNLOADING = false;
    /**
     * Starts as "false", so an object inserted without calling setIS_UPDATED is stored as not
     * updated.
     */
    private String IS_UPDATED = "false";

    public long getSTICKER_ID() {
        return STICKER_ID;
    }

    public void setSTICKER_ID(long STICKER_ID) {
        this.STICKER_ID = STICKER_ID;
    }

    public String getNAME() {
        return SNAME;
    }

    public void setSNAME(String SNAME) {
        this.SNAME = SNAME;
    }

    public String getMAIN_C() {
        return MAIN_C;
    }

    public void setMAIN_C(String MAIN_C) {
        this.MAIN_C = MAIN_C;
    }

    public String getSUB_C() {
        return SUB_C;
    }

    public void setSUB_C(String SUB_C) {
        this.SUB_C = SUB_C;
    }

    public String IS_HOT() {
        return IS_H;
    }

    public void setIS_H(String IS_H) {
        this.IS_H = IS_H;
    }

    public int getiCOST() {
        return iCOST;
    }

    public void setiCOST(int iCOST) {
        this.iCOST = iCOST;
    }

    public String getT_PATH() {
        return T_PATH;
    }

    public void setT_PATH(String t_PATH) {
        T_PATH = t_PATH;
    }

    public String getI_PATH() {
        return I_PATH;
    }

    public void setI_PATH(String i_PATH) {
        I_PATH = i_PATH;
    }

    public String IS_DOWNLOADED() {
        return IS_DOWNLOADED;
    }

    public void setIS_DOWNLOADED(String IS_DOWNLOADED) {
        this.IS_DOWNLOADED = IS_DOWNLOADED;
    }

    public int getSEQUENCE() {
        return SEQUENCE;
    }

    public void setSEQUENCE(int SEQUENCE) {
        this.SEQUENCE = SEQUENCE;
    }

    public String getTHUMBSERVERPATH() {
        return THUMBSERVERPATH;
    }

    public void setTHUMBSERVERPATH(String THUMBSERVERPATH) {
        this.THUMBSERVERPATH = THUMBSERVERPATH;
    }

    public String getIMAGESERVERPATH() {
        return IMAGESERVERPATH;
    }

    public void setIMAGESERVERPATH(String IMAGESERVERPATH) {
        this.IMAGESERVERPATH = IMAGESERVERPATH;
    }

    public boolean isIS_DOWNLOADING() {
        return IS_DOWNLOADING;
    }

    public void setIS_DOWNLOADING(boolean IS_DOWNLOADING) {
        this.IS_DOWNLOADING = IS_DOWNLOADING;
    }

    public String getIS_UPDATED() {
        return IS_UPDATED;
    }

    public void setIS_UPDATED(String IS_UPDATED) {
        this.IS_UPDATED = IS_UPDATED;
    }
}
