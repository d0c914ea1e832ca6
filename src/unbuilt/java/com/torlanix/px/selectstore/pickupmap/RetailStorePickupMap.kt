/*
 * Shows a list of retail stores as markers on a Google map and lets the user pick one for pickup.
 * Fragment arguments feed the store list into the view model in onCreate. onCreateView binds the
 * views and requests the map. onMapReady then installs the map listeners and observes the view
 * model, which redraws markers and fills the detail cards. A marker click selects a store through
 * the view model and swaps marker icons, while a user drag clears the selection and hides the
 * cards. Marker tags carry store ids, and `map` is only usable after onMapReady.
 */
package com.torlanix.px.selectstore.pickupmap

import res.DrawableRes2
import res.IdRes2
import res.LayoutRes
import res.StringRes2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import retailstoremap.FadeInListener
import retailstoremap.FadeOutListener
import retailstoremap.RetailStorePickupViewModel

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.model.RetailStoreWrapper

import actions.ActivityAction

import confirm.ConfirmClickListener

import search.SearchClickListener

import theme.ThemeManager

class RetailStorePickupMap : ActionBarFragment(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener {

    /**
     * Read from the fragment arguments in onCreate; in this class it only chooses the action bar
     * title.
     */
    private var retailStoreEnableMode = false

    private lateinit var rootView: View
    /**
     * Assigned only in onMapReady, so any path that reads it earlier, such as moveCameraTo, throws
     * an uninitialized-property error.
     */
    private lateinit var map: GoogleMap
    private lateinit var mapView: MapView
    private lateinit var storeName: TextView
    private lateinit var storeAddress: TextView
    private lateinit var pickupTime: TextView
    private lateinit var weekdayOpenTime: TextView
    private lateinit var weekendOpenTime: TextView
    private lateinit var retailStoreDetail: CardView
    private lateinit var retailStoreConfirmView: ConstraintLayout
    private lateinit var searchLayout: ConstraintLayout
    private lateinit var progressBar: ProgressBar

    /**
     * Set when a user gesture starts a camera move, and cleared on the next idle or on any
     * non-gesture move, so the search bar returns only after a drag.
     */
    private var cameraMoving: Boolean = false
    private lateinit var viewModel: RetailStorePickupViewModel

    companion object {
        /**
         * For VISIBLE, animates alpha from 0 to 1 with FadeInListener attached. For any other
         * value, animates from the current alpha to 0 with FadeOutListener attached.
         */
        private fun fadeLayout(layout: ConstraintLayout, visibility: Int, duration: Long) {
            when (visibility) {
                View.VISIBLE -> {
                    // Skipping here avoids restarting a 0-to-1 animation on a layout that is
                    // already shown, which would drop it to alpha 0 and flash.
                    if (layout.visibility == View.VISIBLE) {
                        return
                    }

                    ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f)
                        .setDuration(duration).apply {
                            interpolator = AccelerateInterpolator()
                            addListener(FadeInListener(layout = layout))
                            start()
                        }
                }
                else -> {
                    // With one value, ObjectAnimator takes the current alpha as the start, so a
                    // half-faded layout continues from where it is.
                    ObjectAnimator.ofFloat(layout, "alpha", 0f)
                        .setDuration(duration).apply {
                            interpolator = AccelerateInterpolator()
                            addListener(FadeOutListener(layout = layout))
                            start()
                        }
                }
            }
        }

        /**
         * Shifts the view by its measured height: up for VISIBLE, down otherwise. Because
         * translationYBy is relative, shows and hides must alternate. A 300 px card moves +300 on
         * hide and -300 on the next show, which returns it to its start. Callers check visibility
         * first to keep these pairs matched.
         */
        private fun slideViewVertically(view: ViewGroup, visibility: Int, duration: Long) {
            val y = view.measuredHeight.toFloat()
            val translationY = if (visibility == View.VISIBLE) -y else y

            val showListener = object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Made visible at the start so the view can be seen while it slides in.
                    view.visibility = View.VISIBLE
                }
            }

            val hideListener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Set to GONE only after the slide ends, so the view stays on screen while it
                    // moves away.
                    view.visibility = View.GONE
                }
            }

            view.animate()
                .translationYBy(translationY)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(duration)
                .setListener(
                    when (visibility) {
                        View.VISIBLE -> showListener
                        else -> hideListener
                    }
                )
                .start()
        }
    }

    /**
     * Picks one of four drawables from the two flags (for example, selected and not full order
     * gives px_marker_large). It then rasterizes the drawable at its intrinsic size into an
     * ARGB_8888 bitmap. Returns null when the drawable cannot be loaded.
     */
    private fun createMarkerIcon(isSelected: Boolean, isFullOrder: Boolean): BitmapDescriptor? {
        val markerDrawableId = when {
            isSelected && isFullOrder -> DrawableRes2.px_marker_full_order_large
            isSelected && !isFullOrder -> DrawableRes2.px_marker_large
            !isSelected && isFullOrder -> DrawableRes2.px_marker_full_order_normal
            else -> DrawableRes2.px_marker_normal
        }

        val markerDrawable = ResourcesCompat.getDrawable(resources, markerDrawableId, null)

        return markerDrawable?.let { drawable ->
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888,
            )

            val canvas = Canvas(bitmap).also {
                // The bounds span the whole bitmap so the drawable fills it exactly.
                drawable.setBounds(0, 0, it.width, it.height)
                drawable.draw(it)
            }

            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    private fun moveCameraTo(latLng: LatLng) {
        // Copies the current camera position and replaces only the target, so zoom, tilt and
        // bearing stay as they are during the 300 ms pan.
        val position = CameraPosition.builder(map.cameraPosition).target(latLng).build()
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(position),
            300, // duration
            null,
        )
    }

    /**
     * Resets the marker of the currently selected store to its normal-size icon. It must run
     * before the selection changes, because it finds that store through getSelectedStore. Both
     * callers call it before selectStore.
     */
    private fun updateSelectedMarkerIcon() {
        val selectedStore = viewModel.getSelectedStore()
        if (selectedStore == null) {
            return
        }

        (viewModel.markers.firstOrNull { marker ->
            val markerId = marker.tag.toString().toIntOrNull()
            markerId == selectedStore.id
        })?.let { marker ->
            marker.setIcon(
                createMarkerIcon(
                    isSelected = false,
                    isFullOrder = selectedStore.isFullOrder,
                )
            )
        }
    }

    override fun onCameraIdle() {
        // Animated moves started by moveCameraTo leave the flag false, so only the idle that
        // follows a drag fades the search bar back in.
        if (cameraMoving) {
            cameraMoving = false
            fadeLayout(searchLayout, View.VISIBLE, 300)
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        // A user drag clears the selection in this order: reset the selected marker's icon, hide
        // the cards, then clear the selection in the view model.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            cameraMoving = true
            updateSelectedMarkerIcon()
            // Sliding out only when both cards are shown keeps each hide paired with an earlier
            // show.
            if (retailStoreDetail.visibility != View.GONE && retailStoreConfirmView.visibility != View.GONE) {
                slideViewVertically(retailStoreDetail, View.GONE, 200)
                slideViewVertically(retailStoreConfirmView, View.GONE, 150)
            }

            // The selectedStoreData observer then empties every text field and does not slide the
            // cards in.
            viewModel.selectStore(null)
        } else {
            // Any other reason resets the flag, so the idle after an API animation leaves the
            // search bar hidden.
            cameraMoving = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the store list and selection survive configuration changes.
        viewModel = ViewModelProvider(this).get(RetailStorePickupViewModel::class.java)

        // Without arguments the store list is never set and the mode stays false. A missing list
        // becomes an empty one.
        arguments?.apply {
            retailStoreEnableMode = getBoolean("arg_is_retail_store_enable_mode", false)

            val stores = getParcelableArrayList<RetailStoreWrapper>("arg_retail_store_list")

            viewModel.setStores(stores ?: arrayListOf())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        showMessage(
            if (retailStoreEnableMode) {
                getString(StringRes2.actionbar_title_select_retail_store_map)
            } else {
                getString(StringRes2.actionbar_title_select_history_retail_store)
            }
        )

        (context as? SelectRetailStoreActivity)?.apply {
            setHomeButtonEnabled(false)
            setActionCallback(ActivityAction(this, 1))
        }
    }

    override fun onCreateView(
        inflate: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The container only supplies layout parameters; the inflated view is not attached here.
        rootView = inflate.inflate(LayoutRes.retail_store_map, container, false)
        rootView.run {
            storeName = findViewById(IdRes2.retail_store_map_store_name)
            storeAddress = findViewById(IdRes2.retail_store_map_store_address)
            pickupTime = findViewById(IdRes2.retail_store_map_pick_up_time)
            weekdayOpenTime = findViewById(IdRes2.retail_store_map_store_weekday_open_time)
            weekendOpenTime = findViewById(IdRes2.retail_store_map_store_weekend_open_time)
            retailStoreDetail = findViewById(IdRes2.retail_store_map_store_detail_view)
            retailStoreConfirmView = findViewById(IdRes2.retail_store_map_confirm_btn_view)
            mapView = findViewById(IdRes2.retail_store_map_view)
            searchLayout = findViewById(IdRes2.retail_store_map_search)
            progressBar = findViewById(IdRes2.retail_store_map_progressbar)

            // Tints the search icon and the search text with the theme's primary color.
            ThemeManager.getInstance().apply {
                val color = primaryColor

                findViewById<IconTextView>(IdRes2.retail_store_map_search_icon).setTextColor(color)
                findViewById<TextView>(IdRes2.retail_store_map_search_text).setTextColor(color)
            }
        }

        // The MapView has to receive the fragment's lifecycle calls by hand. This covers onCreate
        // here, and onResume, onPause, onLowMemory and onDestroyView below.
        mapView.run {
            onCreate(savedInstanceState)
            getMapAsync(this@RetailStorePickupMap)
        }

        // Without this call, onCreateOptionsMenu is not invoked, and the title is not set.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The camera and marker listeners are always installed. The zoom limits are set, and the
        // camera moved to a store, only when one is already selected.
        map.run {
            setOnMarkerClickListener(this@RetailStorePickupMap)
            setOnCameraMoveStartedListener(this@RetailStorePickupMap)
            setOnCameraIdleListener(this@RetailStorePickupMap)
        }
        viewModel.getSelectedStore()?.let { store ->
            map.run {
                // Limits zoom to the range 11 to 15. The camera jumps to the selected store first,
                // then animates zoom to the maximum of 15.
                setMinZoomPreference(11f)
                setMaxZoomPreference(15f)

                moveCamera(CameraUpdateFactory.newLatLng(LatLng(store.latitude, store.longitude)))
                animateCamera(CameraUpdateFactory.zoomTo(15f))
            }
        }

        map.uiSettings.run {
            // Hides the map toolbar that Google Maps otherwise shows when a marker is tapped.
            isMapToolbarEnabled = false
        }

        // Each emission clears the map and redraws every store's marker. Icon size comes from
        // store.isSelected, and the tag holds store.id for later lookups.
        viewModel.stores.observe(viewLifecycleOwner, {
            map.clear()
            if (it.isNotEmpty()) {
                it.forEach { store ->
                    map.addMarker(
                        MarkerOptions()
                            .position(LatLng(store.latitude, store.longitude))
                            .icon(createMarkerIcon(store.isSelected, store.isFullOrder))
                    ).apply {
                        tag = store.id
                        viewModel.addMarker(this)
                    }
                }
            }
        })

        viewModel.selectedStoreData.observe(viewLifecycleOwner, { store ->
            storeName.text = store?.name ?: ""
            storeAddress.text = store?.address ?: ""
            pickupTime.text = store?.pickupTime ?: ""
            weekdayOpenTime.text = store?.weekdayOpenTime ?: ""
            weekendOpenTime.text = store?.weekendOpenTime ?: ""

            // Cards slide in only for a real selection while both are hidden. The detail card
            // takes 200 ms and the confirm bar takes 250 ms.
            if (store != null && retailStoreDetail.visibility != View.VISIBLE && retailStoreConfirmView.visibility != View.VISIBLE) {
                slideViewVertically(retailStoreDetail, View.VISIBLE, 200)
                slideViewVertically(retailStoreConfirmView, View.VISIBLE, 250)
            }
        })
    }

    /**
     * Every path returns true, which consumes the click, so the map skips its default centering
     * and info window. A non-numeric tag returns at once.
     */
    override fun onMarkerClick(clickedMarker: Marker): Boolean {
        val markerId = clickedMarker.tag.toString().toIntOrNull() ?: return true
        // The search bar fades out even when the tapped marker is already the selected one.
        fadeLayout(searchLayout, View.GONE, 200)

        // if clicked the selected store
        if (viewModel.getSelectedStore()?.let { markerId == it.id } == true) {
            return true
        }

        // Looks the store up by id only to learn its full-order flag for the enlarged icon.
        viewModel.stores.value!!.find { it.id == markerId }?.let {
            clickedMarker.setIcon(
                createMarkerIcon(isSelected = true, isFullOrder = it.isFullOrder)
            )
        }

        // Example: store 7 is selected and marker 12 is tapped. Marker 12 has just been enlarged,
        // this call shrinks marker 7 while 7 is still selected, and the next line selects 12.
        updateSelectedMarkerIcon()
        viewModel.selectStore(markerId)

        // Pans to the tapped marker at the current zoom; this move does not count as a gesture.
        moveCameraTo(clickedMarker.position)
        return true
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the confirm bar or the search bar is handled by the listeners built here.
        retailStoreConfirmView.setOnClickListener(ConfirmClickListener(this, 5))

        searchLayout.setOnClickListener(SearchClickListener(this, 1))

        // A confirm event asks a SelectRetailStoreActivity host to refresh its store list; other
        // hosts ignore it.
        viewModel.confirmEvent.observe(viewLifecycleOwner, {
            (context as? SelectRetailStoreActivity)?.refreshStoreList()
        })

        // The progress bar shows only while the loading state reports isLoading.
        viewModel.loadingState.observe(viewLifecycleOwner, {
            progressBar.visibility = when {
                it.isLoading -> View.VISIBLE
                else -> View.GONE
            }
        })

        // Camera targets from the view model pan the map through moveCameraTo, which reads `map`.
        viewModel.cameraTarget.observe(viewLifecycleOwner, {
            moveCameraTo(it.latLng)
        })
    }
}
