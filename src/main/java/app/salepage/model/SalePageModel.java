/*
 * Holds the product data that one sale page row binds to, copied field by field from a
 * SalePageWrapper. fromWrapper is the builder: it derives the trades-order-list URL from
 * AppConfig, takes extras from its caller rather than from the wrapper, and passes every other
 * value straight through the constructor. getImages then narrows the stored image list to images
 * typed as sale page pictures. It builds a fresh list on each call and never changes the stored
 * one.
 */
package app.salepage.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepagev2info.PointsPayPairs;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.cms.config.AppConfig;
import app.salepage.SalePageItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SalePageModel implements SalePageItem{
    public int salePageId;
    /**
     * Null unless the wrapper asks to show the trades order list; fromWrapper shows how the URL is
     * put together.
     */
    @Nullable
    public String tradesOrderListUrl;
    /**
     * Raw list as received, which may mix image types; callers that want only sale page pictures
     * should go through getImages.
     */
    @Nullable
    public ArrayList<SalePageImage> images;
    @Nullable
    public String title;
    /**
     * The price fields are not null-checked anywhere here and hold exactly what the wrapper
     * returned.
     */
    public BigDecimal price;
    public BigDecimal minPrice;
    public BigDecimal maxPrice;
    public BigDecimal suggestPrice;
    public BigDecimal minSuggestPrice;
    public BigDecimal maxSuggestPrice;
    @Nullable
    public String statusDef;
    public boolean displayExcludeCyteRoDiscount;
    public boolean showSoldQty;
    public int soldQty;
    public ArrayList<SalePageMajor> majorList;
    public ArrayList<String> payProfileTypeDefList;
    public TorlanixDate sellingStartDateTime;
    /**
     * Supplied by the caller of fromWrapper, not read from the wrapper.
     */
    @Nullable
    public List<String> extras;
    @Nullable
    public String firstScreenLeadingYoutubeUrl;
    @Nullable
    public String firstScreenTailingYoutubeUrl;
    public boolean purchaseExtra;
    public BigDecimal purchaseExtraAmountThreshold;
    public boolean hiddenSalePage;
    public boolean hasSku;
    @Nullable
    public boolean showStockQty;
    @NonNull
    public int stockQty;
    @NonNull
    public boolean pointsPayProduct;
    @NonNull
    public List<PointsPayPairs> pointsPayPairs;
    @NonNull
    public boolean enableBookingPickupDate;
    public int prepareDays;
    @Nullable
    public TorlanixDate availablePickupStartDateTime;
    @Nullable
    public TorlanixDate availablePickupEndDateTime;
    public int locationId;
    @NonNull
    public List<SKUPropertySet> skuPropertySetList;

    /**
     * Stores each argument as given, without copying or validating it, so the lists stay shared
     * with whoever passed them in.
     */
    public SalePageModel(int salePageId, @Nullable String tradesOrderListUrl, @Nullable ArrayList<SalePageImage> images, @Nullable String title, BigDecimal price, BigDecimal minPrice, BigDecimal maxPrice, BigDecimal suggestPrice, BigDecimal minSuggestPrice, BigDecimal maxSuggestPrice, @Nullable String statusDef, boolean displayExcludeCyteRoDiscount, boolean showSoldQty, int soldQty, ArrayList<SalePageMajor> majorList, ArrayList<String> payProfileTypeDefList, TorlanixDate sellingStartDateTime, @Nullable List<String> extras, @Nullable String firstScreenLeadingYoutubeUrl, @Nullable String firstScreenTailingYoutubeUrl, boolean purchaseExtra, BigDecimal purchaseExtraAmountThreshold, boolean hiddenSalePage, boolean hasSku, @Nullable boolean showStockQty, @NonNull int stockQty, @NonNull boolean pointsPayProduct, @NonNull List<PointsPayPairs> pointsPayPairs, @NonNull boolean enableBookingPickupDate, int prepareDays, @Nullable TorlanixDate availablePickupStartDateTime, @Nullable TorlanixDate availablePickupEndDateTime, int locationId, @NonNull List<SKUPropertySet> skuPropertySetList) {
        this.salePageId = salePageId;
        this.tradesOrderListUrl = tradesOrderListUrl;
        this.images = images;
        this.title = title;
        this.price = price;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.suggestPrice = suggestPrice;
        this.minSuggestPrice = minSuggestPrice;
        this.maxSuggestPrice = maxSuggestPrice;
        this.statusDef = statusDef;
        this.displayExcludeCyteRoDiscount = displayExcludeCyteRoDiscount;
        this.showSoldQty = showSoldQty;
        this.soldQty = soldQty;
        this.majorList  = majorList;
        this.payProfileTypeDefList = payProfileTypeDefList;
        this.sellingStartDateTime = sellingStartDateTime;
        this.extras = extras;
        this.firstScreenLeadingYoutubeUrl = firstScreenLeadingYoutubeUrl;
        this.firstScreenTailingYoutubeUrl = firstScreenTailingYoutubeUrl;
        this.purchaseExtra = purchaseExtra;
        this.purchaseExtraAmountThreshold = purchaseExtraAmountThreshold;
        this.hiddenSalePage = hiddenSalePage;
        this.hasSku = hasSku;
        this.showStockQty = showStockQty;
        this.stockQty = stockQty;
        this.pointsPayProduct = pointsPayProduct;
        this.pointsPayPairs = pointsPayPairs;
        this.enableBookingPickupDate = enableBookingPickupDate;
        this.prepareDays = prepareDays;
        this.availablePickupStartDateTime = availablePickupStartDateTime;
        this.availablePickupEndDateTime = availablePickupEndDateTime;
        this.locationId = locationId;
        this.skuPropertySetList = skuPropertySetList;
    }

    /**
     * The id argument becomes salePageId, and extras is stored as passed, which may be null.
     */
    public static final SalePageModel fromWrapper(int id, SalePageWrapper wrapper, @Nullable ArrayList<String> extras) {
        String tradesOrderListUrl = null;
        if (wrapper.isShowTradesOrderList()){
            // Example: base URL B, URI U and shop id 7 give "BU?shopId=7". Nothing is inserted
            // between the base and the URI, so any separator must already be in one of them.
            tradesOrderListUrl = AppConfig.instance.getBaseUrl() + wrapper.getTradesOrderListUri() +
                    "?shopId=" + AppConfig.instance.getShopId();
        }
        // Arguments are positional, and neighbours often share a type (six BigDecimal prices, runs
        // of booleans). A reordering here or in the constructor still compiles but silently swaps
        // values.
        return new SalePageModel(
                id,
                tradesOrderListUrl,
                wrapper.getImageList(),
                wrapper.getTitle(),
                wrapper.getPrice(),
                wrapper.getMinPrice(),
                wrapper.getMaxPrice(),
                wrapper.getSuggestPrice(),
                wrapper.getMinSuggestPrice(),
                wrapper.getMaxSuggestPrice(),
                wrapper.getStatusDef(),
                wrapper.isDisplayExcludeCyteRoDiscount(),
                wrapper.isShowSoldQty(),
                wrapper.getSoldQty(),
                wrapper.getMajorList(),
                wrapper.getPayProfileTypeDefList(),
                wrapper.getSellingStartDateTime(),
                extras,
                wrapper.getFirstScreenLeadingYoutubeURL(),
                wrapper.getFirstScreenTailingYoutubeURL(),
                wrapper.getIsPurchaseExtra(),
                wrapper.getPurchaseExtraAmountThreshold(),
                wrapper.isHiddenSalePage(),
                wrapper.hasSKU(),
                wrapper.isShowStockQty(),
                wrapper.getStockQty(),
                wrapper.isPointsPayProduct(),
                wrapper.getPointsPayPairs(),
                wrapper.isEnableBookingPickupDate(),
                wrapper.getPrepareDays(),
                wrapper.getAvailablePickupStartDateTime(),
                wrapper.getAvailablePickupEndDateTime(),
                wrapper.getLocationId(),
                wrapper.getSKUPropertySetList()
        );
    }

    /**
     * Never returns null. A null image list gives an empty list; otherwise the result holds only
     * the images whose Type equals "SalePage" ignoring case, in their original order.
     */
    @NonNull
    public ArrayList<SalePageImage> getImages() {
        if (this.images == null) {
            return new ArrayList<>();
        }
        ArrayList<SalePageImage> resultList = new ArrayList<>();
        for (SalePageImage image : this.images) {
            // The literal comes first, so an image with a null Type is dropped instead of
            // throwing. For example, Types "SalePage", "salepage" and "Other" keep the first two.
            if ("SalePage".equalsIgnoreCase(image.Type)) {
                resultList.add(image);
            }
        }
        return resultList;
    }
}
