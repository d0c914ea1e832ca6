package app.shop.module.infomodule.ui.detail.item

import app.shop.base.product.image.SalePageData2
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData

/** The header row of an article's detail page. */
class ArticleItem(@JvmField val data: InfoModuleArticleDetailData) : InfoModuleItem

/** The header row of a video's detail page. */
class VideoItem(@JvmField val data: InfoModuleVideoDetailData) : InfoModuleItem

/** The header row of an album's detail page. */
class AlbumItem(@JvmField val data: InfoModuleAlbumDetailData) : InfoModuleItem

/** The gap between a detail page's content and its products. */
class PlaceholderItem : InfoModuleItem

/** One product of a detail page; [position] counts the products only. */
class ProductItem(@JvmField val data: InfoModuleCommonDetailDataItemList, @JvmField val position: Int) :
    InfoModuleItem, SalePageData2 by data {
    fun getSalePageId(): Int = data.salePageId
}
