package com.torlanix.data.model.category;

import java.util.ArrayList;

/**
 * The answer of the shop category list call: its code ("API0001" is success) and the category
 * tree's top categories.
 */
public class CategoryListReturnCode {

    public String ReturnCode;

    public String Message;

    public ArrayList<Category> Data;
}
