/*
 * Holds one sticker layer's state as plain fields with getters and setters. ResizableStickerView
 * fills it from the live view and DatabaseHandler from a STICKERS row, each field matching the
 * column of the same name, with values passed through unchanged.
 */
package com.jalvofen.logomaker.contoller.module.view;

/**
 * One sticker layer of a design: its box in canvas pixels, rotation and image (a file path, or a drawable name when the
 * path is empty).
 */
public class ElementInfo {
    /**
     * Must hold the owning template's id before insertComponentInfoRow, so getComponentMap finds
     * the row again and deleteTemplateInfo removes it.
     */
    private int TEMPLATE_ID;
    /**
     * The row's own id, filled only when read from the database; inserting does not use it.
     */
    private int COMP_ID;
    private float POS_X;
    private float POS_Y;
    /**
     * Layout width and height in pixels; LayerTouch's resize keeps each at least MIN_SIZE.
     */
    private int WIDTH;
    private int HEIGHT;
    /**
     * Degrees, as the view's rotation; any float is kept as is, not wrapped to a range.
     */
    private float ROTATION;
    private float Y_ROTATION;
    /**
     * A drawable resource name, resolved by name when the layer is shown.
     */
    private String RES_ID = "";
    /**
     * A non-empty path takes precedence over RES_ID when the layer is shown.
     */
    private String STKR_PATH = "";
    private String COLORTYPE = "white";
    private int STC_COLOR;
    /**
     * Defaults of 255 opacity, hue 1 and colour type white apply until a row or the editor sets
     * them.
     */
    private int STC_OPACITY = 255;
    private int STC_HUE = 1;

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public int getCOMP_ID() {
        return COMP_ID;
    }

    public void setCOMP_ID(int COMP_ID) {
        this.COMP_ID = COMP_ID;
    }

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public float getY_ROTATION() {
        return Y_ROTATION;
    }

    public void setY_ROTATION(float Y_ROTATION) {
        this.Y_ROTATION = Y_ROTATION;
    }

    public String getRES_ID() {
        return RES_ID;
    }

    public void setRES_ID(String RES_ID) {
        this.RES_ID = RES_ID;
    }

    public String getSTKR_PATH() {
        return STKR_PATH;
    }

    public void setSTKR_PATH(String STKR_PATH) {
        this.STKR_PATH = STKR_PATH;
    }

    public String getCOLORTYPE() {
        return COLORTYPE;
    }

    public void setCOLORTYPE(String COLORTYPE) {
        this.COLORTYPE = COLORTYPE;
    }

    public int getSTC_COLOR() {
        return STC_COLOR;
    }

    public void setSTC_COLOR(int STC_COLOR) {
        this.STC_COLOR = STC_COLOR;
    }

    public int getSTC_OPACITY() {
        return STC_OPACITY;
    }

    public void setSTC_OPACITY(int STC_OPACITY) {
        this.STC_OPACITY = STC_OPACITY;
    }

    public int getSTC_HUE() {
        return STC_HUE;
    }

    public void setSTC_HUE(int STC_HUE) {
        this.STC_HUE = STC_HUE;
    }
}
