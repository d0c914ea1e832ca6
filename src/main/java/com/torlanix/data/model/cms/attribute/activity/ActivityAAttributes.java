/*
 * Gson-mapped attributes of an activity block: a Title, a first-view flag, schedule info and a
 * font style, each filled from the JSON key in its SerializedName. @Expose only matters when the
 * Gson instance excludes fields without it; otherwise Gson maps every one of these public fields.
 */
package com.torlanix.data.model.cms.attribute.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.Title;

@Deprecated
public class ActivityAAttributes {

    @SerializedName("title")
    @Expose
    public Title title;
    /**
     * Boxed Boolean, so an absent isFirstView key leaves null rather than false, and unboxing it
     * then throws.
     */
    @SerializedName("isFirstView")
    @Expose
    public Boolean isFirstView;
    @SerializedName("scheduleInfo")
    @Expose
    public ScheduleInfo scheduleInfo;
    @SerializedName("fontStyle")
    @Expose
    public FontStyle fontStyle;

    /**
     * The accessors drop the "is" prefix (getFirstView, setFirstView), while the field and the
     * JSON key keep it.
     */
    public Boolean getFirstView() {
        return isFirstView;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public ScheduleInfo getScheduleInfo() {
        return scheduleInfo;
    }

    public Title getTitle() {
        return title;
    }

    public void setFirstView(Boolean isFirstView) {
        this.isFirstView = isFirstView;
    }

    public void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setScheduleInfo(ScheduleInfo scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

}
