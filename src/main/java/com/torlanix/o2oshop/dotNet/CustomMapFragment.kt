/*
 * Hosts a Google map with a marker that follows the device's location. onCreate reads the shop
 * type and shop list from arguments. It builds a LocationManagerV2 whose listener stops updates
 * after each fix, redraws the location marker and, on the first fix in list mode only, focuses the
 * camera. Updates start in onResume and stop in onPause, and onResume also leaves the screen when
 * Play services are unavailable. Messages carrying a Marker go to MarkerHandler, which opens the
 * matching store's detail screen.
 */
package com.torlanix.o2oshop.dotNet

import com.torlanix.R
import app.display.LocationData
import a3.LocationListener
import a3.LocationManagerV2
import a3.PermissionHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.permissions.runtime.PermissionRequester
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.ActionBarMapFragment
import oi.MapReadyCallback
import oi.ShopMarkerData
import qm.SnackbarUtils
import r8.MapClickAction
import app.action.wrapper.ActivityNavigator as ActivityRouteBuilder

class CustomMapFragment : ActionBarMapFragment() {
    private var rootLayout: CoordinatorLayout? = null
    private var mapImageView: ImageView? = null
    /**
     * Parent passed to onCreateView, kept so onDestroyView can detach rootLayout from it.
     */
    private var container: ViewGroup? = null
    /**
     * Lateinit and read by the location listener, so it must be set from arguments before any
     * location update arrives.
     */
    private lateinit var shopTypeEnum: ShopType
    private val shopList = ArrayList<LocationListDataList>()
    /**
     * Keyed by Marker.id; MarkerHandler looks up a marker's shop here, and an unknown id does
     * nothing.
     */
    private val markerDataMap: HashMap<String, ShopMarkerData> = HashMap()
    private val markerHandler = MarkerHandler()
    private val mapClickAction = MapClickAction(this, 2)
    private var selectedShop: LocationListDataList? = null
    private var selectedMarkerData: ShopMarkerData? = null
    /**
     * Set when the camera is focused on a selected marker rather than on the current location.
     */
    private var focusPending: Boolean = false
    /**
     * Guards the one-time camera focus on the first location fix; reset to false in onCreate.
     */
    private var initialized = false
    private lateinit var locationManagerV2: LocationManagerV2
    private var googleMap: GoogleMap? = null
    /**
     * Only one location marker exists at a time; updateLocationMarker removes the old one before
     * adding a new one.
     */
    private var locationMarker: Marker? = null
    private var permissionSnackbar: Snackbar? = null
    private var locationSource: PermissionHelper? = null

    /**
     * The elvis branch runs only when selectedMarkerData is null, since run returns the Unit from
     * showInfoWindow. A selected marker is animated to and its info window opened; otherwise the
     * camera jumps without animation to the current location.
     */
    private fun focusCamera(map: GoogleMap?) {
        selectedMarkerData?.run {
            focusPending = true
            moveCameraTo(map, marker.position.latitude, marker.position.longitude, true)
            marker.showInfoWindow()
        } ?: moveCameraTo(map, getCurrentLocation().latitude.toDouble(), getCurrentLocation().longitude.toDouble(), false)
    }

    /**
     * Falls back from the last fix to the default provider's location, then to 0,0; with neither
     * available the camera centres on latitude 0, longitude 0.
     */
    private fun getCurrentLocation() = locationManagerV2.lastLocation
        ?: locationManagerV2.defaultLocationProvider.value.location ?: LocationData(0f, 0f)

    /**
     * With a null map no marker is added and locationMarker becomes null, but the old marker is
     * still removed.
     */
    private fun updateLocationMarker(location: LocationData, map: GoogleMap?) {
        locationMarker?.remove()
        val options = MarkerOptions().position(LatLng(location.latitude.toDouble(), location.longitude.toDouble()))
        locationMarker = map?.addMarker(options)
        locationMarker?.isVisible = true
        locationMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_cart_badge_small))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 999 re-requests the map; every other result goes to super
        // alone.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOCATION_SERVICE) {
            getMapAsync(MapReadyCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissionHelper = PermissionHelper(PermissionRequester(requireActivity()))
        locationSource = permissionHelper
        // Each fix stops updates, so the listener gets one location per startLocationUpdates call
        // in onResume.
        locationManagerV2 = LocationManagerV2(permissionHelper, object : LocationListener {
            override fun onLocationUpdate(location: LocationData) {
                locationManagerV2.stopLocationUpdates()
                updateLocationMarker(location, googleMap)
                // Camera focus happens only on the first fix and only for the list type; the
                // detail type just marks itself initialized.
                if (!initialized) {
                    val map = googleMap
                    if (shopTypeEnum == ShopType.SHOP_TYPE_LIST) {
                        focusCamera(map)
                    }
                    initialized = true
                }
            }
        }, null)
        // Throws if the shopType argument is missing or is not exactly SHOP_TYPE_LIST or
        // SHOP_TYPE_DETAIL.
        shopTypeEnum = ShopType.valueOf(arguments?.getString("shopType")!!)
        // A missing list leaves shopList empty.
        arguments?.getParcelableArrayList<LocationListDataList>("com.torlanix.o2oshop.shopList")?.forEach {
            shopList.add(it)
        }
        setHasOptionsMenu(true)
        showMessage(R.string.actionbar_title_physicalstore_info)
        initialized = false
        getMapAsync(MapReadyCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = container
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        container?.removeView(rootLayout)
        // Dismissing here keeps the indefinite permission snackbar from outliving the view.
        permissionSnackbar?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        locationManagerV2.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        locationManagerV2.startLocationUpdates()
        val googlePlayConnectionResult: Int =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        // Any result other than SUCCESS pops this fragment off the back stack, after location
        // updates have already been started.
        if (googlePlayConnectionResult != ConnectionResult.SUCCESS) {
            fragmentManager?.popBackStack()
        }
    }

    /**
     * description equals the constant name, so toString output round-trips through valueOf in
     * onCreate.
     */
    enum class ShopType(val description: String) {
        SHOP_TYPE_LIST("SHOP_TYPE_LIST"), SHOP_TYPE_DETAIL("SHOP_TYPE_DETAIL");

        override fun toString(): String {
            return description
        }
    }

    @SuppressLint("HandlerLeak")
    private inner class MarkerHandler : Handler() {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            val marker = message.obj as Marker
            (markerDataMap[marker.id])?.run {
                val bundle = Bundle().apply {
                    // The shop is passed under the key o2oStore to O2OStoreDetailFragment, which
                    // is launched with this fragment's context.
                    putParcelable("o2oStore", shop)
                }
                ActivityRouteBuilder.set(O2OStoreDetailFragment::class.java).apply {
                    extras = bundle
                }.run(this@CustomMapFragment.context)
            }
        }
    }

    companion object {
        private const val REQUEST_LOCATION_SERVICE = 999
        private const val MAP_FOCUS_LEVEL = 15f

        /**
         * Does nothing when rootLayout is null; the snackbar stays until dismissed or until its OK
         * action runs block, and it is stored so onDestroyView can dismiss it.
         */
        private fun showPermissionSnackbar(fragment: CustomMapFragment, block: () -> Unit) {
            fragment.rootLayout?.run rootLayout@{
                fragment.permissionSnackbar =
                    Snackbar.make(this, R.string.location_permission_snackbar_allow_position_info, Snackbar.LENGTH_INDEFINITE)
                        .setAction(fragment.getString(R.string.ok)) { block.invoke() }
                        .apply {
                            SnackbarUtils.style(this)
                            show()
                        }
            }
        }

        /**
         * For latitude 1.5, longitude 2.5 and address Main St this yields geo:1.5,2.5?q=Main%20St,
         * viewable by any app that handles geo URIs.
         */
        fun createNavigationIntent(shop: LocationListDataList): Intent {
            val pinLocation = "${shop.latitude},${shop.longitude}"
            val address = shop.address
            val uri = Uri.parse("geo:$pinLocation?q=${Uri.encode(address)}")
            return Intent(Intent.ACTION_VIEW, uri)
        }

        /**
         * Zoom is always 15 while the map's current tilt and bearing are kept; a null map makes
         * this a no-op.
         */
        fun moveCameraTo(map: GoogleMap?, latitude: Double, longitude: Double, animate: Boolean) {
            map?.run {
                CameraPosition(
                    LatLng(latitude, longitude),
                    MAP_FOCUS_LEVEL,
                    cameraPosition.tilt,
                    cameraPosition.bearing
                ).let {
                    if (animate) {
                        animateCamera(CameraUpdateFactory.newCameraPosition(it))
                    } else {
                        moveCamera(CameraUpdateFactory.newCameraPosition(it))
                    }
                }
            }
        }
    }
}
