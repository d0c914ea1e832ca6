package com.torlanix.data.model.category;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One shop category of the category tree: its id and name, its place in the tree and its
 * subcategories.
 */
public class Category {

    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;

    @SerializedName("ParentId")
    public int parentId;

    @SerializedName("Level")
    public int level;

    @SerializedName("IsParent")
    public boolean isParent;

    @SerializedName("IsCuratorable")
    public boolean isCuratorable;

    /** How many products the category holds, where a list gives it (the e-coupon's categories). */
    @SerializedName("Count")
    public int count;

    @SerializedName("ChildList")
    public ArrayList<Category> childList = new ArrayList<>();

    public int getCategoryId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
