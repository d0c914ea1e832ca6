/*
 * Gson-mapped size and format data for a mobile image, read and written through plain getters and
 * setters; MaterialList and ToolboxItem embed it.
 */
package com.torlanix.data.model.cms.attribute.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
@Deprecated
public class MobileImageInfo {
    @SerializedName("fileExtension")
    @Expose
    public String fileExtension;

    /**
     * All three numbers are boxed Integer, so a missing key gives null, and any unboxing in
     * arithmetic or layout code needs a null check first.
     */
    @SerializedName("fileSize")
    @Expose
    public Integer fileSize;

    @SerializedName("height")
    @Expose
    public Integer height;

    @SerializedName("width")
    @Expose
    public Integer width;

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

}
