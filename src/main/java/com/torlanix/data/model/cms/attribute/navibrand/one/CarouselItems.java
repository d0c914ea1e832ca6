/*
 * Gson-mapped carousel block: a material id, a material key and the list of MaterialList entries
 * it shows, exposed through getters and setters over the same public fields.
 */
package com.torlanix.data.model.cms.attribute.navibrand.one;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.common.MaterialList;

import java.util.List;

@SuppressWarnings("unused")
public class CarouselItems {

    @SerializedName("materialId")
    @Expose
    public String materialId;

    @SerializedName("materialKey")
    @Expose
    public String materialKey;

    /**
     * Starts null and stays null when the JSON has no materialList key. The getter hands back this
     * same list, so changes made through it show here.
     */
    @SerializedName("materialList")
    @Expose
    public List<MaterialList> materialList = null;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    public void setMaterialKey(String materialKey) {
        this.materialKey = materialKey;
    }

    public List<MaterialList> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialList> materialList) {
        this.materialList = materialList;
    }

}
