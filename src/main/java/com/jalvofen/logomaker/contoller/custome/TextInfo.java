/*
 * Plain mutable holder with one getter and setter per field and no validation, so range checks and
 * null handling fall to callers. A field that is never set keeps the initial value shown below.
 */
package com.jalvofen.logomaker.contoller.custome;

/**
 * One text layer of a design: its text, font (its asset file name), colours and box in canvas pixels.
 */
public class TextInfo {
    /**
     * Both ids are 0 until set.
     */
    private int TEMPLATE_ID;
    private int TEXT_ID;
    /**
     * Starts as an empty string rather than null, as do FONT_NAME and FIELD_FOUR; the setters
     * still accept null.
     */
    private String TEXT = "";
    private String FONT_NAME = "";
    /**
     * A colour int in Android's ARGB packing; the default is opaque black.
     */
    private int TEXT_COLOR = 0xFF000000;
    /**
     * Defaults to 100, whereas BG_ALPHA below defaults to 255; neither setter bounds its value.
     */
    private int TEXT_ALPHA = 100;
    /**
     * SHADOW_COLOR, SHADOW_PROG and BG_COLOR start at 0, like the other ints left unset.
     */
    private int SHADOW_COLOR;
    private int SHADOW_PROG;
    private int BG_COLOR;
    private int BG_ALPHA = 255;
    /**
     * A string that defaults to "0" rather than to an empty string.
     */
    private String BG_DRAWABLE = "0";
    /**
     * The position is a float, but WIDTH and HEIGHT are ints, so callers must round any computed
     * size before setting it.
     */
    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    /**
     * A float like the position, with no range enforced.
     */
    private float ROTATION;
    private int FIELD_ONE;
    private String FIELD_FOUR = "";

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public int getTEXT_ID() {
        return TEXT_ID;
    }

    public void setTEXT_ID(int TEXT_ID) {
        this.TEXT_ID = TEXT_ID;
    }

    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String TEXT) {
        this.TEXT = TEXT;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    public void setFONT_NAME(String FONT_NAME) {
        this.FONT_NAME = FONT_NAME;
    }

    public int getTEXT_COLOR() {
        return TEXT_COLOR;
    }

    public void setTEXT_COLOR(int TEXT_COLOR) {
        this.TEXT_COLOR = TEXT_COLOR;
    }

    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public void setTEXT_ALPHA(int TEXT_ALPHA) {
        this.TEXT_ALPHA = TEXT_ALPHA;
    }

    public int getSHADOW_COLOR() {
        return SHADOW_COLOR;
    }

    public void setSHADOW_COLOR(int SHADOW_COLOR) {
        this.SHADOW_COLOR = SHADOW_COLOR;
    }

    public int getSHADOW_PROG() {
        return SHADOW_PROG;
    }

    public void setSHADOW_PROG(int SHADOW_PROG) {
        this.SHADOW_PROG = SHADOW_PROG;
    }

    public int getBG_COLOR() {
        return BG_COLOR;
    }

    public void setBG_COLOR(int BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public void setBG_ALPHA(int BG_ALPHA) {
        this.BG_ALPHA = BG_ALPHA;
    }

    public String getBG_DRAWABLE() {
        return BG_DRAWABLE;
    }

    public void setBG_DRAWABLE(String BG_DRAWABLE) {
        this.BG_DRAWABLE = BG_DRAWABLE;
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

    public int getFIELD_ONE() {
        return FIELD_ONE;
    }

    public void setFIELD_ONE(int FIELD_ONE) {
        this.FIELD_ONE = FIELD_ONE;
    }

    public String getFIELD_FOUR() {
        return FIELD_FOUR;
    }

    public void setFIELD_FOUR(String FIELD_FOUR) {
        this.FIELD_FOUR = FIELD_FOUR;
    }
}
