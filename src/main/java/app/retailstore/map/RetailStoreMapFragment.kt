/*
 * Shows the retail stores from the fragment arguments as map markers, lets the user pick one, then
 * saves the pick and runs StoreSelectCoroutine. onCreate copies the arguments into
 * StoreSelectViewModel. Once the MapView hands over the GoogleMap, observers on the view model's
 * storeList and selectedStore draw the markers and fill the detail card. Tapping a marker enlarges
 * its icon, shrinks the old one, records the selection and slides the detail card and confirm
 * button in. A user drag of the map undoes all of that, and marker tags holding store ids link
 * each marker back to its store.
 */
package app.retailstore.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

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
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.model.RetailStoreWrapper

import kotlinx.coroutines.launch

import com.torlanix.R
import app.ui.fragment.BaseFragment2 as BaseFragment
import app.prefs.store.RetailStorePrefs
import app.shipping.ShippingProfileType

class RetailStoreMapFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener {


    /**
     * viewModel is set in onCreate, the views in onCreateView and map in onMapReady, so reading
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel : StoreSelectViewModel
    lateinit var rootView: View
    lateinit var mapView: MapView
    lateinit var storeName: TextView
    lateinit var storeAddress: TextView
    lateinit var pickupTime: TextView
    lateinit var weekdayOpenTime: TextView
    lateinit var weekendOpenTime: TextView
    lateinit var retailStoreDetail: CardView
    lateinit var retailStoreConfirmView: ConstraintLayout

    /**
     * Assigned only in onMapReady; RetailStoreObserver reads it, which is why the observers are
     * registered there and not earlier.
     */
    lateinit var map: GoogleMap

    // type 0 places a marker for each store, type 1 shows the selected store's details
    class RetailStoreObserver<T>(private val type : Int, private val fragment: RetailStoreMapFragment) : Observer<T> {
        /**
         * t is cast unchecked to the type implied by type, and any type other than 0 or 1 throws
         * NullPointerException.
         */
        override fun onChanged(t: T) {
            when (type) {
                0 -> {
                val asStoreList = t as List<RetailStoreWrapper>
                    for (store in asStoreList) {
                        // Each marker is tagged with its store id so onMarkerClick and
                        // deselectMarker can map it back to a store; addMarker's result is
                        // asserted non-null.
                        val marker = fragment.map.addMarker(MarkerOptions()
                            .position(LatLng(store.latitude, store.longitude))
                            .icon(fragment.createMarkerIcon(store.isSelected, store.isFullOrder))
                        )!!.also { addedMarker ->
                            addedMarker.tag = store.storeId
                        }
                        // The view model's markers list must already be non-null; onCreate clears
                        // it whenever arguments are present.
                        fragment.viewModel.markers.value!!.add(marker)
                    }
                }
                1 -> {
                    // A null selection, as after selectStore(null), makes every safe cast yield
                    // null, so all five fields become empty strings.
                    fragment.storeName.text = (t as? RetailStoreWrapper)?.name.orEmpty()
                    fragment.storeAddress.text = (t as? RetailStoreWrapper)?.address.orEmpty()
                    fragment.pickupTime.text = (t as? RetailStoreWrapper)?.pickupTime.orEmpty()
                    fragment.weekdayOpenTime.text = (t as? RetailStoreWrapper)?.weekdayOpenTime.orEmpty()
                    fragment.weekendOpenTime.text = (t as? RetailStoreWrapper)?.weekendOpenTime.orEmpty()

                }
                else -> throw NullPointerException()
            }
        }
    }


    /**
     * Moves the group by its measured height relative to where it is now: with a height of 300 px,
     * showing shifts it by -300 (up) and hiding by +300 (down). Because the shift is relative,
     * callers show only a hidden panel and hide only a shown one, so offsets don't accumulate.
     */
    fun slideView(group: ViewGroup, visibility: Int, slideDuration: Long) {
        val height: Float = group.measuredHeight.toFloat()
        group.animate()
            .translationYBy(if (visibility == View.VISIBLE) -height else height)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(slideDuration).setListener(
                if (visibility == View.VISIBLE) ShowAnimatorListener(
                    group
                ) else HideAnimatorListener(group)
            )
            .start()
    }

    /**
     * Makes the group visible as the slide starts, so it is seen moving in.
     */
    class ShowAnimatorListener(private val group: ViewGroup) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            super.onAnimationStart(animation)
            group.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the group only after the slide ends, so the downward motion stays visible.
     */
    class HideAnimatorListener(private val group: ViewGroup) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationStart(animation)
            group.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so its lists survive configuration changes
        // but not the fragment itself.
        viewModel = ViewModelProvider(this)[StoreSelectViewModel::class.java]

        // With arguments, the store list is replaced by the bundled stores (a missing list counts
        // as empty) and stale markers are dropped before notifySelectedStore runs; without
        // arguments the view model is left unchanged.
        arguments?.let {
            val bundleStores =
                it.getParcelableArrayList<RetailStoreWrapper>("arg_retail_store_list")
                    .orEmpty()
            viewModel.storeList.value!!.clear()
            viewModel.storeList.value!!.addAll(bundleStores)
            viewModel.markers.value!!.clear()

            viewModel.notifySelectedStore()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(getString(R.string.actionbar_title_select_retail_store_map))
        (context as? SelectRetailStoreActivity)?.let { activity ->
            activity.updateMenu(false)
            activity.requestLocationPermission()
        }
    }

    override fun onCreateView(
        inflate: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflate.inflate(R.layout.retail_store_map, container, false)
        storeName = rootView.findViewById(R.id.retail_store_map_store_name)
        storeAddress = rootView.findViewById(R.id.retail_store_map_store_address)
        pickupTime = rootView.findViewById(R.id.retail_store_map_pick_up_time)
        weekdayOpenTime = rootView.findViewById(R.id.retail_store_map_store_weekday_open_time)
        weekendOpenTime = rootView.findViewById(R.id.retail_store_map_store_weekend_open_time)
        retailStoreDetail = rootView.findViewById(R.id.retail_store_map_store_detail_view)
        retailStoreConfirmView = rootView.findViewById(R.id.retail_store_map_confirm_btn_view)
        mapView = rootView.findViewById(R.id.retail_store_map_view)
        // MapView needs onCreate forwarded before use; getMapAsync then passes the map to
        // onMapReady once it is ready.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing until a store is selected. Prefs are written only when a context exists,
        // but the coroutine is launched either way, possibly with a null context.
        retailStoreConfirmView.setOnClickListener {
            val selectedRetailStoreInfo = viewModel.findSelectedStore()
            val context = getContext()
            if (selectedRetailStoreInfo != null) {
                if (context != null) {
                    RetailStorePrefs.getInstance(context).apply {
                        shouldShowCustomPageRetailStoreBubbleHint = true
                        selectedShippingType = ShippingProfileType.RetailStorePickup.name
                        setLocationId(selectedRetailStoreInfo.storeId)
                        locationStoreName = selectedRetailStoreInfo.name
                        isLocationStoreEnable = selectedRetailStoreInfo.isRetailStoreEnable
                    }
                }
                // viewModelScope lets the job keep running if the view is destroyed before it
                // finishes.
                viewModel.viewModelScope.launch {
                    StoreSelectCoroutine(selectedRetailStoreInfo, viewModel, context
                        )()
                }
            }
        }
        // Each emission calls handleFinishAction on the host if it is a SelectRetailStoreActivity;
        // with any other host nothing happens.
        viewModel.lazyStoreState.value.observe(viewLifecycleOwner) {
            val context = getContext()
            (context as? SelectRetailStoreActivity)?.handleFinishAction()
        }
    }



    /**
     * MapView lifecycle calls are forwarded from the fragment here and below, as MapView requires;
     * the map view is destroyed with the fragment's view, not with the fragment.
     */
    override fun onDestroyView() {
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * Chooses one of four drawables: selected picks the large size and full picks the full-order
     * variant, so selected=true, full=false gives px_marker_large. The drawable is drawn into an
     * ARGB_8888 bitmap of its intrinsic size, and null is returned if the drawable can't be
     * loaded.
     */
    fun createMarkerIcon(selected: Boolean, full: Boolean): BitmapDescriptor? {
        val markerResource = if (selected) {
            if (full) R.drawable.px_marker_full_order_large else R.drawable.px_marker_large
        } else {
            if (full) R.drawable.px_marker_full_order_normal else R.drawable.px_marker_normal
        }
        return ResourcesCompat.getDrawable(resources, markerResource, null)?.let { drawable ->
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Shrinks the icon of the store the view model still marks as selected and keeps its
     * full-order variant, so it must run before the selection changes. Tags are compared through
     * toString and toIntOrNull: a tag of 42 matches storeId 42, and a missing tag matches no
     * store.
     */
    fun deselectMarker() {
        val alreadySelected = viewModel.findSelectedStore()
        if (alreadySelected != null) {
            viewModel.markers.value!!.find {
                it.tag.toString().toIntOrNull() == alreadySelected.storeId
            }?.setIcon(createMarkerIcon(false, alreadySelected.isFullOrder))
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        var selectedLocation = viewModel.findSelectedStore()
        if (selectedLocation != null) {
            with(map) {
                // Zoom limits and the camera start are set only when a store is already selected.
                setMinZoomPreference(11f)
                setMaxZoomPreference(15f)
                moveCamera(CameraUpdateFactory.newLatLng(LatLng(selectedLocation!!.latitude , selectedLocation!!.longitude)))
                animateCamera(CameraUpdateFactory.zoomTo(15f))
            }
        }
        // Listeners are attached only after map is assigned, because marker drawing and camera
        // moves read it.
        map.setOnMarkerClickListener(this@RetailStoreMapFragment)
        map.setOnCameraMoveStartedListener(this@RetailStoreMapFragment)
        with(map.uiSettings) {
            isMapToolbarEnabled = false
        }
        // markers are created from the store list before the selected store is shown
        viewModel.storeList.observe(viewLifecycleOwner, RetailStoreObserver<List<RetailStoreWrapper>>(0, this@RetailStoreMapFragment))
        viewModel.selectedStore.observe(viewLifecycleOwner, RetailStoreObserver<RetailStoreWrapper?>(1, this@RetailStoreMapFragment))
    }

    /**
     * Every path returns true, which consumes the tap so the map's default marker handling doesn't
     * run; this method centres the camera itself.
     */
    override fun onMarkerClick(clickedMarker: Marker): Boolean {
        val clickedMarkerStoreId = clickedMarker.tag.toString().toIntOrNull()
        if (clickedMarkerStoreId == null) {
            return true
        }

        val alreadySelected = viewModel.findSelectedStore()
        // Tapping the marker that is already selected changes nothing.
        if (alreadySelected != null && clickedMarkerStoreId == alreadySelected.storeId) {
            return true
        }

        // The order matters: the new icon is enlarged first, then deselectMarker shrinks the old
        // one while the view model still holds the old selection, and only then is the new store
        // selected.
        val selectedStore = viewModel.storeList.value!!.firstOrNull{it.storeId == clickedMarkerStoreId}
        if (selectedStore != null) {
            clickedMarker.setIcon(createMarkerIcon(true, selectedStore.isFullOrder))
        }

        deselectMarker()
        viewModel.selectStore(clickedMarkerStoreId)

        // Keeps the current zoom, tilt and bearing and changes only the target, animated over 300
        // ms. Because this move is started by code, onCameraMoveStarted does not treat it as a
        // gesture.
        val toBeCenterCamera = CameraPosition.builder(map.cameraPosition).target(clickedMarker.position).build()

        with(map) {
            animateCamera(CameraUpdateFactory.newCameraPosition(toBeCenterCamera), 300, null)
        }
        // The panels slide in only when both are hidden, so tapping other markers while they show
        // doesn't push them further up.
        if (retailStoreDetail.visibility != View.VISIBLE && retailStoreConfirmView.visibility != View.VISIBLE) {
            slideView(retailStoreDetail, View.VISIBLE, 200)
            slideView(retailStoreConfirmView, View.VISIBLE, 250)
        }
        return true
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only user gestures clear the selection; camera moves started by this fragment's
        // animateCamera calls have other reasons and are ignored.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            // deselectMarker runs before selectStore(null) so it can still find the old selection.
            deselectMarker()
            if (retailStoreDetail.visibility != View.GONE && retailStoreConfirmView.visibility != View.GONE) {
                slideView(retailStoreDetail, View.GONE, 200)
                slideView(retailStoreConfirmView, View.GONE, 150)
            }
            viewModel.selectStore(null)
        }
    }
}
