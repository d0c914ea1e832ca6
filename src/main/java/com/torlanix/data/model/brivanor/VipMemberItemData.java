package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the member profile call: the member's profile columns.
 */
public class VipMemberItemData {
    @SerializedName("Data")
    public VipKeyInData datum;

    public VipKeyInData getDatum() {
        return datum;
    }

    public void setDatum(VipKeyInData datum) {
        this.datum = datum;
    }
}
