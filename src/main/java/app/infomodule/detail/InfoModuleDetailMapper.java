/*
 * Turns a detail-page response into display items and passes them to a MapperCallback, or passes
 * the response's message as an error. handleDetailResponse uses the page type's ordinal to choose
 * which detail class the response is cast to. It stores a PageInfo for the page in a field and
 * builds a header item, then a placeholder, then one product item per entry. Finally it resolves
 * the return code to decide between showItems and showError. createItemList and
 * createPlaceholderList build these list pieces; createItemList also builds the separate
 * product-only list given to showItems.
 */
package app.infomodule.detail;

import androidx.annotation.VisibleForTesting;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail;
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail;
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail;

import app.api.ApiReturnCode;
import app.model.pagetype.CmsType;
import app.rx.DisposableHolder;
import app.shop.module.infomodule.ui.detail.item.AlbumItem;
import app.shop.module.infomodule.ui.detail.item.ArticleItem;
import app.shop.module.infomodule.ui.detail.item.InfoModuleItem;
import app.shop.module.infomodule.ui.detail.item.PlaceholderItem;
import app.shop.module.infomodule.ui.detail.item.ProductItem;
import app.shop.module.infomodule.ui.detail.item.VideoItem;
import app.ui.radio.Navigator;
import app.shop.share.url.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class InfoModuleDetailMapper {

    /**
     * Receives the result of handleDetailResponse; one of its two methods is called for each
     * response whose code and message are both non-null.
     */
    public interface MapperCallback {

        void showError(String error);

        /**
         * itemList holds the header, placeholder and product items; productItemList holds product
         * items only; hasData is the flag the mapper computed.
         */
        void showItems(ArrayList<InfoModuleItem> itemList, ArrayList<InfoModuleItem> productItemList, boolean hasData);
    }

    public DisposableHolder host;

    /**
     * Replaced on each response that carries data, so it describes the most recently mapped page;
     * a response without data leaves the previous value.
     */
    public PageInfo pageInfo;

    public InfoModuleDetailMapper(DisposableHolder host) {
        this.host = host;
    }

    /**
     * data must be an instance of the detail class matching the ordinal, or the cast throws
     * ClassCastException. For example, an article with two entries in its item list gives items
     * [ArticleItem, PlaceholderItem, ProductItem 0, ProductItem 1] and a product list of two
     * ProductItems.
     */
    @VisibleForTesting
    public void handleDetailResponse(MapperCallback callback, Object data, CmsType pageType) {
        String code = null;
        String message = null;

        ArrayList<InfoModuleItem> items = new ArrayList<>();
        List<InfoModuleCommonDetailDataItemList> productList = new ArrayList<>();

        boolean hasData = false;
        // Ordinal 7 maps to an article, 8 to a video and 9 to an album; any other ordinal reads
        // nothing, leaves code null and so fires no callback.
        switch (pageType.ordinal()) {
            case 7:
                InfoModuleArticleDetail detailArticle = (InfoModuleArticleDetail) data;
                code = detailArticle.getReturnCode();
                message = detailArticle.getMessage();
                if (detailArticle.getData() != null) {
                    pageInfo = new PageInfo(detailArticle.getData(), pageType);
                    items.add(new ArticleItem(detailArticle.getData()));
                    hasData = detailArticle.getData() != null;
                    // hasData was set true just above, so this test reduces to "the item list is
                    // non-empty"; with an empty list only the header item is kept.
                    if (!hasData || !detailArticle.getData().getItemList()
                            .isEmpty()) {
                        productList = detailArticle.getData()
                                .getItemList();
                        items.addAll(createPlaceholderList());
                        items.addAll(createItemList(productList));
                    }
                }
                // The article case reports hasData as true even when the response had no data; the
                // album case never sets it and reports false.
                hasData = true;
                break;
            case 8:
                InfoModuleVideoDetail detailVideo = (InfoModuleVideoDetail) data;
                code = detailVideo.getReturnCode();
                message = detailVideo.getMessage();
                if (detailVideo.getData() != null) {
                    pageInfo = new PageInfo(detailVideo.getData(), pageType);
                    items.add(new VideoItem(detailVideo.getData()));
                    hasData =
                            detailVideo.getData() != null;
                    if (!hasData || !detailVideo.getData().getItemList()
                            .isEmpty()) {
                        productList = detailVideo.getData()
                                .getItemList();
                        items.addAll(createPlaceholderList());
                        items.addAll(createItemList(productList));
                    }
                }
                hasData = true;
                break;
            case 9:
                InfoModuleAlbumDetail detailAlbum = (InfoModuleAlbumDetail) data;
                code = detailAlbum.getReturnCode();
                message = detailAlbum.getMessage();
                if (detailAlbum.getData() != null) {
                    pageInfo = new PageInfo(detailAlbum.getData(), pageType);
                    items.add(new AlbumItem(detailAlbum.getData()));
                    // As in the other cases, the placeholder and product items are added only when
                    // the gallery page's item list is non-empty.
                    if (detailAlbum.getData() == null || !detailAlbum.getData().getItemList()
                            .isEmpty()) {
                        productList = detailAlbum.getData()
                                .getItemList();
                        items.addAll(createPlaceholderList());
                        items.addAll(createItemList(productList));
                    }
                }
                break;
        }

        // A callback fires only when both code and message are present; otherwise the response is
        // dropped without notice.
        if (code != null && message != null) {
            ApiReturnCode apiCode =
                    Navigator.findEnumByName(code, ApiReturnCode.values());

            // The constant at ordinal 1 shows the items; every other constant shows the response
            // message as an error.
            switch (apiCode.ordinal()) {
                case 1:
                    // Product items are built a second time from productList, so the two lists
                    // hold distinct ProductItem objects with matching positions; if productList
                    // was never replaced, the product list is empty.
                    callback.showItems(items, createItemList(productList), hasData);
                    break;
                default:
                    callback.showError(message);
            }
        }
    }

    /**
     * Wraps each entry in a ProductItem carrying its zero-based index, so three entries get
     * positions 0, 1 and 2. An empty list gives an empty result, and a null list throws
     * NullPointerException in the for-each.
     */
    public final ArrayList<InfoModuleItem> createItemList(
            List<InfoModuleCommonDetailDataItemList> productList) {
        ArrayList<InfoModuleItem> productItems = new ArrayList<>();
        int position = 0;
        for (InfoModuleCommonDetailDataItemList product : productList) {
            productItems.add(new ProductItem(product, position));
            position++;
        }
        return productItems;
    }

    /**
     * Returns a new one-element list on each call, so callers can addAll it into their own lists.
     */
    public final ArrayList<InfoModuleItem> createPlaceholderList() {
        ArrayList<InfoModuleItem> placeholderItem = new ArrayList<>();
        placeholderItem.add(new PlaceholderItem());
        return placeholderItem;
    }
}
