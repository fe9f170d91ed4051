/*
 * Carries one TEMPLATES row between the editor and DatabaseHandler as plain fields with getters
 * and setters, each matching the column of the same name.
 */
package com.jalvofen.logomaker.create;

/**
 * One saved design: its background (PROFILE_TYPE with FRAME_NAME, TEMPCOLOR or TEMP_PATH), its
 * ratio, overlay and the thumbnail shown in My designs. TYPE "USER" marks the user's own designs.
 */
public class TemplateInfo {
    /**
     * Assigned by SQLite; insertTemplateRow does not read it, so a new instance holds 0 until it
     * is filled from a row.
     */
    private int TEMPLATE_ID;
    /**
     * Any of these strings may be null, since a null value is stored as SQL NULL and read back as
     * null.
     */
    private String THUMB_URI;
    private String FRAME_NAME;
    private String RATIO;
    private String PROFILE_TYPE;
    /**
     * Kept as text in the TEMPLATES table, so a number is saved in string form.
     */
    private String SEEK_VALUE;
    /**
     * The value getTemplateListDes filters on, compared exactly.
     */
    private String TYPE;
    private String TEMP_PATH;
    private String TEMPCOLOR;
    private String OVERLAY_NAME;
    /**
     * Stored in INTEGER columns; unset fields save and read back as 0.
     */
    private int OVERLAY_OPACITY;
    private int OVERLAY_BLUR;

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public String getTHUMB_URI() {
        return THUMB_URI;
    }

    public void setTHUMB_URI(String THUMB_URI) {
        this.THUMB_URI = THUMB_URI;
    }

    public String getFRAME_NAME() {
        return FRAME_NAME;
    }

    public void setFRAME_NAME(String FRAME_NAME) {
        this.FRAME_NAME = FRAME_NAME;
    }

    public String getRATIO() {
        return RATIO;
    }

    public void setRATIO(String RATIO) {
        this.RATIO = RATIO;
    }

    public String getPROFILE_TYPE() {
        return PROFILE_TYPE;
    }

    public void setPROFILE_TYPE(String PROFILE_TYPE) {
        this.PROFILE_TYPE = PROFILE_TYPE;
    }

    public String getSEEK_VALUE() {
        return SEEK_VALUE;
    }

    public void setSEEK_VALUE(String SEEK_VALUE) {
        this.SEEK_VALUE = SEEK_VALUE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getTEMP_PATH() {
        return TEMP_PATH;
    }

    public void setTEMP_PATH(String TEMP_PATH) {
        this.TEMP_PATH = TEMP_PATH;
    }

    public String getTEMPCOLOR() {
        return TEMPCOLOR;
    }

    public void setTEMPCOLOR(String TEMPCOLOR) {
        this.TEMPCOLOR = TEMPCOLOR;
    }

    public String getOVERLAY_NAME() {
        return OVERLAY_NAME;
    }

    public void setOVERLAY_NAME(String OVERLAY_NAME) {
        this.OVERLAY_NAME = OVERLAY_NAME;
    }

    public int getOVERLAY_OPACITY() {
        return OVERLAY_OPACITY;
    }

    public void setOVERLAY_OPACITY(int OVERLAY_OPACITY) {
        this.OVERLAY_OPACITY = OVERLAY_OPACITY;
    }

    public int getOVERLAY_BLUR() {
        return OVERLAY_BLUR;
    }

    public void setOVERLAY_BLUR(int OVERLAY_BLUR) {
        this.OVERLAY_BLUR = OVERLAY_BLUR;
    }
}
