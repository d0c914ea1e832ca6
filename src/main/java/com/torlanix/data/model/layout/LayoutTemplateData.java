package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a layout template (a banner of the home page, a category header, a login ad): its
 * title and picture, and where a tap goes, either a link or a target page.
 */
public class LayoutTemplateData implements Parcelable {

    @SerializedName("Title")
    private String title;

    @SerializedName("PicturePath")
    private String picturePath;

    @SerializedName("Link")
    private String link;

    @SerializedName("TargetInfo")
    private LayoutTargetInfo targetInfo;

    @SerializedName("Order")
    private int order;

    public LayoutTemplateData() {
    }

    LayoutTemplateData(Parcel in) {
        title = in.readString();
        picturePath = in.readString();
        link = in.readString();
        targetInfo = in.readParcelable(LayoutTargetInfo.class.getClassLoader());
        order = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(picturePath);
        dest.writeString(link);
        dest.writeParcelable(targetInfo, flags);
        dest.writeInt(order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LayoutTemplateData> CREATOR = new Creator<LayoutTemplateData>() {
        @Override
        public LayoutTemplateData createFromParcel(Parcel in) {
            return new LayoutTemplateData(in);
        }

        @Override
        public LayoutTemplateData[] newArray(int size) {
            return new LayoutTemplateData[size];
        }
    };

    /** The same entry as the LayoutTemplateData fragment of the GraphQL queries gives it. */
    public LayoutTemplateData(com.torlanix.graphql.api.fragment.LayoutTemplateData fragment) {
        title = fragment.getTitle();
        picturePath = fragment.getPicturePath() != null ? fragment.getPicturePath().getFullUrl() : null;
        link = fragment.getLink();
        targetInfo = fragment.getTargetInfo() != null ? new LayoutTargetInfo(fragment.getTargetInfo()) : null;
    }

    public String getTitle() {
        return title;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getOrder() {
        return order;
    }

    public LayoutTargetInfo getTargetInfo() {
        return targetInfo;
    }
}
