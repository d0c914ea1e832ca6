/*
 * Gson-mapped title settings shared by the banner, activity and blog attribute classes: display
 * text and an on/off switch.
 */
package com.torlanix.data.model.cms.attribute.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class Title {

    /**
     * Primitive boolean, so an absent isTurnOn key reads as false.
     */
    @SerializedName("isTurnOn")
    @Expose
    public boolean isTurnOn;
    @SerializedName("text")
    @Expose
    public String text;

    public boolean getIsTurnOn() {
        return isTurnOn;
    }

    public String getText() {
        return text;
    }

    public void setIsTurnOn(boolean isTurnOn) {
        this.isTurnOn = isTurnOn;
    }

    public void setText(String text) {
        this.text = text;
    }
}
