/*
 * Holds one C_MASTER category in memory: the name, sequence and item count set by the constructor,
 * plus an id that defaults to 0.
 */
package com.jalvofen.logomaker.contoller.module;

public class RowInfo {

    /**
     * The constructor never sets this, and getCategoriesList does not read C_ID, so it stays 0
     * unless setCATEGORY_ID is called.
     */
    private int CATEGORY_ID = 0;
    private String CATEGORY_NAME = "";
    private int SEQUENCE = 0;
    private int TOTAL_ITEMS = 0;

    public RowInfo(String CATEGORY_NAME,int SEQUENCE, int TOTAL_ITEMS) {
        this.CATEGORY_NAME = CATEGORY_NAME;
        this.SEQUENCE = SEQUENCE;
        this.TOTAL_ITEMS = TOTAL_ITEMS;
    }

    public int getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public void setCATEGORY_ID(int CATEGORY_ID) {
        this.CATEGORY_ID = CATEGORY_ID;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }

    public int getSEQUENCE() {
        return SEQUENCE;
    }

    public void setSEQUENCE(int SEQUENCE) {
        this.SEQUENCE = SEQUENCE;
    }

    public int getTOTAL_ITEMS() {
        return TOTAL_ITEMS;
    }

    public void setTOTAL_ITEMS(int TOTAL_ITEMS) {
        this.TOTAL_ITEMS = TOTAL_ITEMS;
    }
}
