package com.torlanix.data.model.reward;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * A reward point activity: its name, when points can be collected, when they can be exchanged,
 * and the gifts they can be exchanged for.
 */
public class RewardPointDetailDatum {

    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;

    @SerializedName("Description")
    public String description;

    @SerializedName("Note")
    public String note;

    /** The names of the stores where gifts are exchanged. */
    @SerializedName("RewardPointStoreList")
    public List<String> rewardPointStoreLists;

    @SerializedName("StartDate")
    public TorlanixDate startDate;

    @SerializedName("EndDate")
    public TorlanixDate endDate;

    @SerializedName("ExchangeStartDate")
    public TorlanixDate exchangeStartDate;

    @SerializedName("ExchangeEndDate")
    public TorlanixDate exchangeEndDate;

    @SerializedName("RewardPointGiftList")
    public List<RewardPointGiftList> rewardPointGiftLists;
}
