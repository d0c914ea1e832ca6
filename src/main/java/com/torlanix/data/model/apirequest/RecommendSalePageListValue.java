package com.torlanix.data.model.apirequest;

import java.util.ArrayList;
import java.util.List;

/**
 * What to ask the recommended sale page list for: the shop, the categories, the order and the
 * page (start index and count).
 */
public class RecommendSalePageListValue {

    public int shopId;

    public List<Integer> cidList = new ArrayList<>();

    public String orderby;

    public int startIndex;

    public int maxCount;
}
