package com.torlanix.data.model.salepage;

import com.torlanix.data.model.displaytag.DisplayTagGroup;

import java.math.BigDecimal;
import java.util.List;

/**
 * A sale page as lists show it: id, title, pictures, prices, whether it is a favourite or sold
 * out, how its price is shown, its points-and-money pair and its display tags.
 */
public class SalePageShort {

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
}
