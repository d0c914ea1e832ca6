/*
 * Shows one location-wizard reward: onActivityCreated reads the gift, activity and barcode values
 * from the fragment arguments, fills in the name and image, and may start a BarcodeTask. The
 * barcode image comes back as a GenBarCodeEvent through EventBus, so it only reaches
 * onEventMainThread while the fragment is registered between onStart and onStop.
 * RewardPointLoadBlock runs in lifecycleScope once the view is created and again after any
 * activity result. The view binding lives only from onCreateView to onDestroyView.
 */
package com.torlanix.reward.locationwizard

import com.torlanix.R
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.string.FormatUtils
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.event.GenBarCodeEvent
import app.analytics.AnalyticsFacade
import app.theme.ThemeColorManager
import app.theme.getScreenWidth
import app.util.ImageLoader
import de.greenrobot.event.EventBus
import java.util.Locale
import kotlinx.coroutines.launch
import databinding.LocationWizardRewardPointBinding

/**
 * Location Wizard Version Reward
 */
class LocationWizardRewardPointFragment : ActionBarFragment() {

    private var _binding: LocationWizardRewardPointBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every binding access must stay
     * inside the view lifecycle.
     */
    private val binding get() = _binding!!

    private var activityName: String? = null
    private var imageUrl: String? = null
    private var barcode: String? = null
    private var barcodeType: String? = null

    private var giftId: Int = 0
    private var activityId: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        showMessageRes(R.string.reward_exchange_title_text)

        // Missing keys leave the Int fields at 0 (the Bundle.getInt default) and the String fields
        // null.
        val extras = arguments
        if (extras != null) {
            giftId = extras.getInt("reward.location.activity.gift.id")

            activityName = extras.getString("reward.location.activity.name")
            imageUrl = extras.getString("reward.location.activity.imgurl")
            barcode = extras.getString("reward.location.barcode")
            barcodeType = extras.getString("reward.location.barcode.type")
            activityId = extras.getInt("reward.location.activity.id")
        }

        binding.rewardLocationNotice.text =
            getString(R.string.reward_bluetooth_notice_text)

        // A barcode is generated only when both the value and its type were passed; otherwise no
        // task runs and no GenBarCodeEvent arrives.
        if (barcode != null && barcodeType != null) {
            BarcodeTask().apply {
                width = getScreenWidth(requireContext())
                height = FormatUtils.dpToPxWithContext(requireContext(), BARCODE_HEIGHT)
                // Enum valueOf needs an exact constant name, so a type such as "qr_code" maps to
                // QR_CODE, and an unknown name throws IllegalArgumentException.
                barcodeFormat = BarcodeFormat.valueOf(barcodeType!!.uppercase(Locale.ROOT))
            }.execute(barcode)
        }

        binding.rewardLocationGiftName.text = activityName

        // Only "https:" is prefixed, so imageUrl is expected to be scheme-relative and start with
        // "//".
        ImageLoader.getInstance(activity).displayImage("https:$imageUrl", binding.rewardLocationWizardImg)

        binding.rewardExchangeForCheck.setOnClickListener(WizardClickListener(this, 3))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reloads the reward data after every result, whatever the request or result code.
        lifecycleScope.launch(block = RewardPointLoadBlock(true, null, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LocationWizardRewardPointBinding.inflate(inflater, container, false).also {
            it.rewardExchangeForCheck.setBackgroundColor(ThemeColorManager.getInstance().getMainThemeColor())

            // One drawable instance is shared by both member views below.
            val roundDrawable = RoundedBackground(
                brRight = 15F,
                brTop = 10F,
                brBottom = 5F,
                color = BACKGROUND_COLOR,
            )

            it.rewardMemberCode.background = roundDrawable
            it.rewardMemberCellPhone.background = roundDrawable
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Events with
     * a null bitmap are ignored.
     */
    fun onEventMainThread(event: GenBarCodeEvent) {
        if (event.bitmap != null) {
            binding.rewardeBarcodetxt.text = event.input
            binding.rewardBarcodeLayout.visibility = View.VISIBLE

            // Clear the previous background before showing the new barcode image
            binding.rewardBarcodeimg.background = null
            binding.rewardBarcodeimg.background = BitmapDrawable(event.bitmap)
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsFacade.getInstance().trackScreen(getString(R.string.fa_location_point_gift_barcode))
    }

    override fun onStart() {
        super.onStart()

        // Must stay paired with the unregister in onStop, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial load of the reward data once the view hierarchy exists.
        lifecycleScope.launch(block = RewardPointLoadBlock(true, null, this))
    }

    companion object {
        private const val BARCODE_HEIGHT: Float = 200F

        private val BACKGROUND_COLOR = Color.parseColor("#D8D8D8")
    }
}
