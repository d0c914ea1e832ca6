/*
 * Shows the detail page of one physical store: a header with name, clickable phone numbers,
 * picture and tags, then the address, business hours, a gallery with an introduction, and an HTML
 * remark. On each resume the store is read from the "o2oStore" argument; if that is absent and the
 * id argument is positive, it is fetched with getLocationDetail, kept in location, and then
 * bindStoreDetail fills the views. onCreateView creates the binding and puts GalleryStubBinder on
 * the gallery stub, and onViewCreated inflates that stub and sets the fixed section titles. Failed
 * loads show a dialog offering reload or back.
 */
package com.torlanix.o2oshop.dotNet

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import app.torlanix.api.TorlaNixApiClientKt as WebApiServiceHolder
import com.torlanix.R
import screenguard.BlurStateHolder
import app.theme.createTintColorStateList
import app.theme.setTextColorTint
import app.theme.showMessageDialogWithButtons
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.newo2o.LocationListDataList
import databinding.O2oStoreDetailBinding
import databinding.StoreGalleryBinding
import x4.DimensionUtils
import storedetail.GalleryImageView
import storedetail.WebViewStyler
import kotlinx.coroutines.launch
import storedetail.StoreAddressClickListener
import util.StringUtils
import storedetail.BackClickListener
import storedetail.ReloadStoreClickListener
import storedetail.GalleryStubBinder
import storedetail.LocationItemBuilder
import storedetail.PhoneNumberSpan
import android.text.TextUtils
import app.util.ImageLoader

class O2OStoreDetailFragment : ActionBarFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the many binding!! uses throw if reached
     * outside that window.
     */
    var binding: O2oStoreDetailBinding? = null
    /**
     * Stays 0 until onResume reads the argument, whose default is -1; only values above 0 trigger
     * a fetch.
     */
    var shopDetailId: Int = 0
    /**
     * Overwritten from the arguments on every resume, and replaced by the fetched datum after a
     * successful remote load.
     */
    var location: LocationListDataList? = null
    lateinit var galleryBinding: StoreGalleryBinding

    /**
     * launchWhenStarted holds the request until the fragment is at least STARTED. Any Throwable,
     * including network errors and the missing-datum case, is logged and ends in the same error
     * dialog. Each resume without a location argument starts a new request.
     */
    fun loadDetailFromRemote(shopId: Int) {
        lifecycleScope.launchWhenStarted {
            launch {
                try {
                    val response = WebApiServiceHolder.webApiService.getLocationDetail(shopId)
                    if (response.isSuccessful) {
                        // A successful response without a datum is turned into an exception so it
                        // reaches the catch below and shows the error dialog. A non-successful
                        // response shows the same dialog.
                        if (response.body()?.datum == null) {
                            throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                        }
                        location = response.body()?.datum
                        bindStoreDetail()
                    } else {
                        showLoadError()
                    }
                } catch (e: Throwable) {
                    StringUtils.logException(e)
                    showLoadError()
                }
            }
        }
    }

    /**
     * The refresh and back buttons are handled by ReloadStoreClickListener and BackClickListener,
     * each given this fragment.
     */
    fun showLoadError() {
        showMessageDialogWithButtons(
            requireContext(),
            getString(R.string.o2olocation_detail_api_error),
            false,
            getString(R.string.o2olocation_detail_dialog_refresh),
            ReloadStoreClickListener(this, 1),
            getString(R.string.o2olocation_detail_dialog_back),
            BackClickListener(this, 1)
        )
    }

    fun setOptionalText(textView: TextView, text: String?, @StringRes labelResId: Int) {
        // isNullOrBlank already covers null and empty, so text of only spaces also hides the view.
        if (text.isNullOrEmpty() || text.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            // The label is joined to the text with no separator: label "A" with text "9-18" shows
            // "A9-18".
            val locationTime = resources.getString(labelResId) + text
            textView.text = locationTime
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs from onResume when the arguments carry a store, or after a remote load. Every section
     * is rewritten, so the method must stay safe to call many times on the same views.
     */
    fun bindStoreDetail() {
        with(binding!!) {

            // header
            o2oStoreDetailHeader.apply {
                o2oStoreDetailHeaderTitle.text = location?.name

                // "(prefix)number", or empty when neither part is set
                val tel = StringBuffer()
                // With telPrepend "02" and tel "1234" this builds "(02)1234"; with only tel set it
                // builds "1234".
                location?.let {
                    if (!TextUtils.isEmpty(it.telPrepend)) {
                        tel.append("(" + it.telPrepend + ")")
                    }
                    if (!TextUtils.isEmpty(it.tel)) {
                        tel.append(it.tel)
                    }
                }
                // An empty string makes setClickableText hide the view.
                o2oStoreDetailHeaderTel.setClickableText(if (tel.length > 0) tel.toString() else "")

                o2oStoreDetailHeaderMobile.setClickableText(location?.mobile)

                // With a null imageUrl no load is made, so whatever the view already shows stays.
                location?.imageUrl?.let {
                    ImageLoader.getInstance(requireContext()).displayImage(it, o2oStoreDetailHeaderPic)
                }

                // Cleared first because bindStoreDetail reruns on each resume; without this the
                // tags would be added again every time.
                o2oDetailTag.removeAllViews()
                LocationItemBuilder(requireContext()).buildTagViews(location).forEach {
                    binding!!.o2oStoreDetailHeader.o2oDetailTag.addView(it)
                }
            }

            // address
            val address = location?.address.orEmpty()
            o2oStoreDetailAddr.apply {
                text = address

                // createTintColorStateList receives the pressed color first, then the normal one.
                val iconColor = Color.parseColor("#428bca")
                val iconColorPressed = Color.parseColor("#428bca")
                // Index 0 is the left drawable from the layout; mutate gives this view its own
                // drawable state, so the tint does not spread to other users of the same drawable.
                val linkIcon = DrawableCompat.wrap(this.compoundDrawables[0]).apply {
                    mutate()
                    DrawableCompat.setTintList(this, createTintColorStateList(iconColorPressed, iconColor))
                }
                // Index 2 is the right drawable, wrapped but left untinted.
                val arrowIcon = DrawableCompat.wrap(this.compoundDrawables[2])

                // The drawables are set again because the tinted wrapper is a new object that the
                // view does not yet hold.
                setCompoundDrawablesWithIntrinsicBounds(linkIcon, null, arrowIcon, null)
            }

            // business hours
            val normalTime = location?.normalTime
            val weekendTime = location?.weekendTime
            val otherTime = location?.operationTime

            o2oStoreDetailBizhoursSection.apply {
                setOptionalText(idTvO2oShopNormalTime, normalTime, R.string.o2o_shop_normal_time)
                setOptionalText(idTvO2oShopWeekendTime, weekendTime, R.string.o2o_shop_weekend_time)
                setOptionalText(idTvO2oShopOperationTime, otherTime, R.string.o2o_shop_others_time)
            }

            // store introduction
            o2oStoreDetailIntroSection.apply {
                val galleryLists = location?.galleryLists
                if (galleryLists != null && galleryLists.isNotEmpty()) {
                    // Cleared first, as the tags are: this method runs again on each resume.
                    galleryBinding.container.removeAllViews()
                    galleryLists.forEach {
                        // image
                        val image = GalleryImageView(requireContext()).apply {
                            background = ResourcesCompat.getDrawable(
                                this@O2OStoreDetailFragment.resources,
                                R.drawable.bg_default,
                                requireActivity().theme
                            )
                        }

                        // LayoutParams
                        if (galleryBinding.container.childCount != 0) {
                            // The first image keeps its default layout params; each later one gets
                            // full width and an 8dp top margin, so spacing appears only between
                            // images.
                            val p = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            p.topMargin = DimensionUtils.dpToPx(8.0f, resources.displayMetrics)
                            image.layoutParams = p
                        }

                        ImageLoader.getInstance(requireContext()).displayImage(it, image)
                        galleryBinding.container.addView(image)
                    }
                } else {
                    // 若是空則需要把gallery關閉
                    stub.visibility = View.GONE
                }

                // While the blur state is on, the blur image replaces the introduction webview and
                // no page is loaded into it.
                if (BlurStateHolder.instance.isBlurred()) {
                    o2oStoreDetailSectionBlurIv.visibility = View.VISIBLE
                    o2oStoreDetailSectionWv.visibility = View.GONE
                } else {
                    o2oStoreDetailSectionBlurIv.visibility = View.GONE
                    o2oStoreDetailSectionWv.visibility = View.VISIBLE
                    // 開啟並存取webview
                    lifecycleScope.launchWhenStarted {
                        // The load is deferred with launchWhenStarted, like the remote fetch, so
                        // it waits until the fragment is started.
                        o2oStoreDetailSectionWv.loadUrlInLifecycle(
                            this@O2OStoreDetailFragment, true
                        )
                    }
                }
            }

            // remark
            if (!TextUtils.isEmpty(location?.remark)) {
                o2oStoreDetailNoteSection.apply {
                    // Same blur toggle as the introduction, but here the remark HTML is still
                    // loaded into the hidden webview.
                    if (BlurStateHolder.instance.isBlurred()) {
                        o2oStoreDetailSectionBlurIv.visibility = View.VISIBLE
                        o2oStoreDetailSectionWv.visibility = View.GONE
                    } else {
                        o2oStoreDetailSectionBlurIv.visibility = View.GONE
                        o2oStoreDetailSectionWv.visibility = View.VISIBLE
                    }
                    // JavaScript stays off for the remark HTML, and zoom support is turned off
                    // even though built-in zoom controls are enabled.
                    o2oStoreDetailSectionWv.settings.apply {
                        setBuiltInZoomControls(true)
                        setSupportZoom(false)
                        javaScriptEnabled = false
                    }
                    // The remark is loaded as UTF-8 HTML with no base URL; location!! holds
                    // because a non-empty remark implies a non-null location.
                    o2oStoreDetailSectionWv.loadDataWithBaseURL(
                        null,
                        location!!.remark,
                        "text/html",
                        "UTF-8",
                        null
                    )
                    WebViewStyler.style(o2oStoreDetailSectionWv)
                }
            } else {
                // The whole note section is hidden when the remark is null or empty.
                o2oStoreDetailNoteSection.root.visibility = View.GONE
            }
        }
    }

    /**
     * Declared inside the fragment so PhoneNumberSpan can be given the fragment. Both spans cover
     * the whole text, and LinkMovementMethod is needed for taps to reach the clickable span.
     */
    fun TextView.setClickableText(text: String?) {
        if (TextUtils.isEmpty(text)) {
            visibility = View.GONE
        } else {
            val span = SpannableString(text)
            span.setSpan(UnderlineSpan(), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(PhoneNumberSpan(this@O2OStoreDetailFragment), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = span
            movementMethod = LinkMovementMethod.getInstance()
            visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = O2oStoreDetailBinding.inflate(inflater, container, false)
        // The listener must be attached before the stub is inflated in onViewCreated, or the
        // inflate callback would be missed.
        val onStubViewInflatedListener = GalleryStubBinder(this)
        binding!!.o2oStoreDetailIntroSection.stub.setOnInflateListener(onStubViewInflatedListener)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Read on each resume rather than once, so the id and store always follow the current
        // arguments.
        shopDetailId =
            requireArguments().getInt("com.torlanix.o2oshop.shopDetail", -1)

        location = requireArguments().getParcelable("o2oStore")
        showMessageRes(R.string.actionbar_title_physicalstore_info)

        // When neither a store nor a positive id is given, nothing is loaded and the sections keep
        // their layout defaults.
        if (location != null) {
            bindStoreDetail()
        } else {
            if (shopDetailId > 0) {
                loadDetailFromRemote(shopDetailId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Logs the screen name each time the fragment starts.
        logDebug(getString(R.string.ga_screen_name_o2o_location_detail))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A ViewStub can be inflated only once, and onViewCreated runs once per view, so this
        // happens once per created view.
        binding!!.o2oStoreDetailIntroSection.stub.inflate()

        // The three sections share one layout, so each gets its own title and the same header
        // color for both tint states.
        binding!!.o2oStoreDetailBizhoursSection.apply {
            val titleText = resources.getString(R.string.business_hours)
            title.text = titleText
            setTextColorTint(
                title,
                requireContext().getColor(R.color.bg_common_header),
                requireContext().getColor(R.color.bg_common_header)
            )
        }

        binding!!.o2oStoreDetailIntroSection.apply {
            val titleText = resources.getString(R.string.store_intro)
            title.text = titleText
            setTextColorTint(
                title,
                requireContext().getColor(R.color.bg_common_header),
                requireContext().getColor(R.color.bg_common_header)
            )
        }

        binding!!.o2oStoreDetailNoteSection.apply {
            val titleText = resources.getString(R.string.note)
            title.text = titleText
            setTextColorTint(
                title,
                requireContext().getColor(R.color.bg_common_header),
                requireContext().getColor(R.color.bg_common_header)
            )
        }

        // Taps on the address are handled by StoreAddressClickListener, given this fragment and 2.
        binding!!.o2oStoreDetailAddr.setOnClickListener(StoreAddressClickListener(this, 2))

        // Dividers are hidden on the introduction and note sections only; the hours section keeps
        // its divider.
        binding!!.o2oStoreDetailIntroSection.divider.visibility = View.GONE
        binding!!.o2oStoreDetailNoteSection.divider.visibility = View.GONE

        // The hours section shows its data only in text views, so its webview stays hidden.
        binding!!.o2oStoreDetailBizhoursSection.o2oStoreDetailSectionWv.visibility = View.GONE
    }
}
