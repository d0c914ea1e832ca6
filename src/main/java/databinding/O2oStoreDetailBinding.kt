/*
 * Binds the store detail page, whose root is a ScrollView. bind finds the address text directly
 * and wraps the included header and three included sections in Header and Section holders. Each
 * holder searches only under its own root. The three sections share one layout and so share ids,
 * and this scoping gives each section its own title, time texts, stub, image, web view and
 * divider.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.view.ViewStub
import androidx.viewbinding.ViewBinding
import com.torlanix.R
import storedetail.StoreWebView

/** View binding of layout/o2o_store_detail.xml and the header and sections it includes. */
class O2oStoreDetailBinding private constructor(
    private val rootView: ScrollView,
    @JvmField val o2oStoreDetailHeader: Header,
    @JvmField val o2oStoreDetailAddr: TextView,
    @JvmField val o2oStoreDetailBizhoursSection: Section,
    @JvmField val o2oStoreDetailIntroSection: Section,
    @JvmField val o2oStoreDetailNoteSection: Section,
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView

    /** layout/o2o_store_detail_header.xml */
    class Header(root: View) {
        /**
         * Each lookup runs once, when Header is built, and only under the header's root. A missing
         * id makes the non-null property assignment throw "findViewById(...) must not be null".
         */
        @JvmField val o2oStoreDetailHeaderPic: ImageView = root.findViewById(R.id.o2o_store_detail_header_pic)
        @JvmField val o2oStoreDetailHeaderTitle: TextView = root.findViewById(R.id.o2o_store_detail_header_title)
        @JvmField val o2oDetailTag: LinearLayout = root.findViewById(R.id.o2o_detail_tag)
        @JvmField val o2oStoreDetailHeaderTel: TextView = root.findViewById(R.id.o2o_store_detail_header_tel)
        @JvmField val o2oStoreDetailHeaderMobile: TextView = root.findViewById(R.id.o2o_store_detail_header_mobile)
    }

    /** layout/o2o_store_detail_section.xml */
    class Section(@JvmField val root: LinearLayout) {
        /**
         * Every Section looks up all eight ids under its own root. Business hours, intro and note
         * must therefore each contain every one, or construction throws on the first missing view.
         */
        @JvmField val title: TextView = root.findViewById(R.id.title)
        @JvmField val idTvO2oShopNormalTime: TextView = root.findViewById(R.id.id_tv_o2o_shop_normal_time)
        @JvmField val idTvO2oShopWeekendTime: TextView = root.findViewById(R.id.id_tv_o2o_shop_weekend_time)
        @JvmField val idTvO2oShopOperationTime: TextView = root.findViewById(R.id.id_tv_o2o_shop_operation_time)
        @JvmField val stub: ViewStub = root.findViewById(R.id.stub)
        @JvmField val o2oStoreDetailSectionBlurIv: ImageView = root.findViewById(R.id.o2o_store_detail_section_blur_iv)
        @JvmField val o2oStoreDetailSectionWv: StoreWebView = root.findViewById(R.id.o2o_store_detail_section_wv)
        @JvmField val divider: View = root.findViewById(R.id.divider)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): O2oStoreDetailBinding {
            // Inflates detached and attaches only on request, so a null parent with attachToParent
            // true gives a root with no parent.
            val root = inflater.inflate(R.layout.o2o_store_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * findViewById's type parameter is inferred from each constructor parameter, which is how
         * Section receives a LinearLayout. The three Section lines differ only by id, so
         * reordering them compiles but mixes up the sections.
         */
        @JvmStatic
        fun bind(rootView: View): O2oStoreDetailBinding = O2oStoreDetailBinding(
            rootView as ScrollView,
            Header(rootView.findViewById(R.id.o2o_store_detail_header)),
            rootView.findViewById(R.id.o2o_store_detail_addr),
            Section(rootView.findViewById(R.id.o2o_store_detail_bizhours_section)),
            Section(rootView.findViewById(R.id.o2o_store_detail_intro_section)),
            Section(rootView.findViewById(R.id.o2o_store_detail_note_section)),
        )
    }
}
