/*
 * Gson root of the server response, holding its "Sticker" object. The field starts as an empty
 * Sticker, so a response without that key still yields one.
 */
package com.jalvofen.logomaker.callApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerData {
    @SerializedName("Sticker")
    @Expose
    private Sticker Sticker = new Sticker();

    public Sticker getSticker() {
        return Sticker;
    }

    public void setSticker(Sticker Sticker) {
        this.Sticker = Sticker;
    }

}
