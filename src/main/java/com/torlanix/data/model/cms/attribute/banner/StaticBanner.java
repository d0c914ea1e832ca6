/*
 * Gson-mapped banner content: a list of MaterialList entries plus a material key and id, stored as
 * received with no checks.
 */
package com.torlanix.data.model.cms.attribute.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.common.MaterialList;

import java.util.List;

@Deprecated
public class StaticBanner {

    /**
     * The explicit null matches the default. Gson replaces it only when materialList is present,
     * so callers must guard against null before iterating.
     */
    @SerializedName("materialList")
    @Expose
    public List<MaterialList> materialList = null;
    @SerializedName("materialKey")
    @Expose
    public String materialKey;
    @SerializedName("materialId")
    @Expose
    public String materialId;

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public List<MaterialList> getMaterialList() {
        return materialList;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialKey(String materialKey) {
        this.materialKey = materialKey;
    }

    public void setMaterialList(List<MaterialList> materialList) {
        this.materialList = materialList;
    }
}
