/*
 * Logs analytics for the two CMS product item types as items are reported through onItem. The
 * first item seen for each module key sends one list-view event, remembered in the owner's
 * pageTitles collection. Every item is then handed to objectSubject.trackOnceByKey with the
 * ProductClickCallback for its type, which logs the item's content event.
 */
package app.cms

import app.analytics2.GaEventTracker
import app.analytics2.ItemCallback
import app.analytics2.DedupTracker.ItemListener
import app.cms.item.data.CmsItemProductA
import app.cms.item.data.CmsItemProductB
import app.core.StringResources
import com.torlanix.data.model.cms.model.data.CmsProduct

class CmsProductBinder<T>(private val owner: CmsViewImpl) : ItemCallback<Any?> {

    /**
     * kind selects the type to cast to: 0 for CmsItemProductA, 1 for CmsItemProductB, and any
     * other value throws.
     */
    class ProductClickCallback(private val kind: Int) : ItemListener<Any?> {

        override fun onItem(o: Any?, i: Int) {
            val product: CmsProduct? = when (kind) {
                0 -> (o as CmsItemProductA).product
                1 -> (o as CmsItemProductB).product
                else -> throw NullPointerException()
            }
            // The index is logged 1-based, so position 0 becomes 1; with a null product the id is
            // the string "null".
            GaEventTracker.logViewItemListContent(i + 1, product?.salePageId.toString(), product?.title)
        }

        companion object {
            val productA = ProductClickCallback(0)
            val productB = ProductClickCallback(1)
        }
    }

    /**
     * Items of any other type, and product items whose product is null, are ignored.
     */
    override fun onItem(o: Any?, i: Int) {
        when (o) {
            is CmsItemProductA -> {
                o.product?.let { product ->
                    // The list view is logged only once per module
                    if (!owner.pageTitles.contains(product.moduleKey)) {
                        owner.pageTitles.add(product.moduleKey)
                        // An empty or null categoryId falls back to the module key, so categoryId
                        // "" with moduleKey "m1" logs the list name "m1".
                        val listName: String? = if (product.categoryId.isNullOrEmpty()) {
                            product.moduleKey
                        } else {
                            product.categoryId
                        }

                        GaEventTracker.logViewItemList(
                            owner.context.getString(StringResources.fa_cms_product_a_home),
                            listName,
                            o.title.title
                        )
                    }
                    // Runs on every call, whether or not the list event fired, keyed by module key
                    // with the type-A content callback.
                    owner.objectSubject.trackOnceByKey(o, i, product.moduleKey, ProductClickCallback.productA)
                }
            }

            is CmsItemProductB -> {
                o.product?.let { product ->
                    if (!owner.pageTitles.contains(product.moduleKey)) {
                        owner.pageTitles.add(product.moduleKey)
                        val listName: String? = if (product.categoryId.isNullOrEmpty()) {
                            product.moduleKey
                        } else {
                            product.categoryId
                        }

                        GaEventTracker.logViewItemList(
                            owner.context.getString(StringResources.fa_cms_product_b_home),
                            listName,
                            o.title.title
                        )
                    }
                    owner.objectSubject.trackOnceByKey(o, i, product.moduleKey, ProductClickCallback.productB)
                }
            }
        }
    }
}
