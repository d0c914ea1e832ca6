package com.torlanix.data.model.salepage;

import com.torlanix.data.model.displaytag.DisplayTagGroup;

import app.core.network.ApiGlobals;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * A sale page as lists show it: id, title, pictures, prices, whether it is a favourite or sold
 * out, how its price is shown, its points-and-money pair and its display tags.
 */
public class SalePageShort implements Parcelable {

    public int SalePageId;

    public String Title;

    public String PicUrl;

    public boolean IsDynamicPic;

    public String DynamicPicUrl;

    public String[] PicList;

    public BigDecimal Price = BigDecimal.ZERO;

    public BigDecimal SuggestPrice = BigDecimal.ZERO;

    public boolean IsFav;

    public boolean IsSoldOut;

    public PriceDisplayType priceDisplayType;

    public int pairsPoints;

    public BigDecimal pairsPrice;

    public List<DisplayTagGroup> displayTags;

    @Override
    public int describeContents() {
        return 0;
    }

    /** A sale page goes into a parcel as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ApiGlobals.gson.toJson(this));
    }

    public static final Creator<SalePageShort> CREATOR = new Creator<SalePageShort>() {
        @Override
        public SalePageShort createFromParcel(Parcel source) {
            return ApiGlobals.gson.fromJson(source.readString(), SalePageShort.class);
        }

        @Override
        public SalePageShort[] newArray(int size) {
            return new SalePageShort[size];
        }
    };
}
