/*
 * MainActivity hosts the Compose navigation graph and acts as the app's hub for platform services.
 * onCreate sets up analytics, ads, billing observation, a cached location and the review helper,
 * picks the start route from stored login state, and binds the location tracking service.
 * Permission and picker launchers are registered as fields, and each has a callback field that its
 * result lambda calls, so only the latest request of each kind gets an answer. EventBus handlers
 * turn posted status objects into a network toast flag, location-settings prompts, review prompts,
 * interstitial load and show, and a store redirect. An interstitial is loaded into mInterstitialAd
 * by a LoadAdsStatus event and used by a later ShowAdsStatus event.
 */
package com.elsarex.fitizen.ui.screens.root

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.android.billingclient.api.ProductDetails
import com.appsflyer.AppsFlyerLib
import com.elsarex.fitizen.data.model.responseModel.UpgradeAppStatus
import com.elsarex.fitizen.navigation.AppNavigationGraph
import com.elsarex.fitizen.navigation.AppScreen
import com.elsarex.fitizen.navigation.appShouldShowNetworkToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.LocationHelper
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.LocationStatus
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.LocationTrackingService
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.currentLocation
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.setFontScale
import com.elsarex.fitizen.utils.ads.AdsType
import com.elsarex.fitizen.utils.ads.LoadAdsStatus
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import com.elsarex.fitizen.utils.billing.BillingClientLifeCycle
import com.elsarex.fitizen.utils.inAppReview.InAppReviewHelper
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import com.elsarex.fitizen.utils.network.NetWorkStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Single activity whose fields below are shared between onCreate, the result launchers and the
 * EventBus handlers.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Filled by the billing observer with the "essential_subscription" entry; stays null until the
     * LiveData emits or if that key is absent.
     */
    var productDetails: ProductDetails? = null

    @Inject
    lateinit var billingClientLifeCycle: BillingClientLifeCycle

    /**
     * Holds at most one loaded interstitial; requestAds sets it, and a failed load, a dismissal or
     * a failed show clears it, so each ad is shown at most once.
     */
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Assigned in onCreate after EventBus registration; the InAppReviewStatus handler dereferences
     * it.
     */
    private lateinit var inAppReviewHelper: InAppReviewHelper

    //--------------------------------- lifecycle screen ---------------------------------------

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Font scale comes from the incoming context's configuration; the safe-call chain skips
        // the call when newBase is null.
        newBase?.resources?.configuration?.let { setFontScale(it.fontScale) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //=====================> set up splash screen
        installSplashScreen()
        // installSplashScreen is called before super.onCreate, as the splash screen library
        // requires.
        super.onCreate(savedInstanceState)
        // Self-reference kept in the public activity field declared at the bottom of the class.
        activity = this
        // Billing client follows this activity's lifecycle through the observer.
        lifecycle.addObserver(billingClientLifeCycle)
        FirebaseApp.initializeApp(this)

        //=====================> Register firebase analytics
        FirebaseAnalytics.getInstance(this).setUserId(SharedPreference.getUserId(this))
        // AppsFlyer must be initialized before start is called.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this)
        AppsFlyerLib.getInstance().start(this)

        //=====================> Load ads
        CoroutineScope(Dispatchers.IO).launch { MobileAds.initialize(this@MainActivity) }
        // getAdvertisingIdInfo must not run on the main thread, so it runs on IO; any exception,
        // for example Play services being unavailable, is swallowed and the previously stored
        // values stay.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@MainActivity)
                SharedPreference.setLimitAdTracking(this@MainActivity, adInfo.isLimitAdTrackingEnabled)
                // Ad id is stored only when non-null; the limit-tracking flag is stored
                // regardless.
                adInfo.id?.also { id -> SharedPreference.setAdId(this@MainActivity, id) }
            } catch (ignored: java.lang.Exception) { }

        }

        //=====================> get product data

        billingClientLifeCycle.productsWithProductDetails.observe(this, Observer<Map<String, ProductDetails?>> { productsWithProductDetails ->
            productDetails = productsWithProductDetails["essential_subscription"]
            // Stores the formatted price of the first pricing phase of the first offer; when
            // product details are missing the chain yields null and null is stored.
            SharedPreference.setSubsPrice(this,productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice)
        })

        // Registered for the whole created lifetime, until onDestroy, so handlers also fire while
        // the activity is stopped, which is why the location handler checks the lifecycle state.
        EventBus.getDefault().register(this)

        //=====================> cache current location
        LocationHelper().getCurrentLocation(this) {
            // Caches the fix in the shared currentLocation; it stays unchanged if the callback
            // never runs.
            currentLocation = LatLng(it.latitude, it.longitude)
        }

        //=====================> init inAppReviewHelper
        inAppReviewHelper = InAppReviewHelper()
        // Review manager is set up once here and reused by each InAppReviewStatus event.
        inAppReviewHelper.initReviewManager(this)

        // Example: a stored token with registration complete opens the main route; a token without
        // completed registration opens "Register Pager Screen"; a null or blank token opens "Home
        // Screen".
        val startDestination = when {
            !SharedPreference.getToken(this).isNullOrBlank() -> {
                if (SharedPreference.getCompleteRegister(this)) {
                    AppScreen.MainScreen.route
                } else {
                    "Register Pager Screen"
                }
            }
            else -> {
                "Home Screen"
            }
        }

        // True only when the launching intent carries a non-blank "KEY_NOTIFICATION" extra; it is
        // read once at creation.
        haveNoti = !intent?.getStringExtra("KEY_NOTIFICATION").isNullOrBlank()

        setContent {
            AppNavigationGraph(startDestination = startDestination)
        }

        // Runs after setContent; the result launcher ignores the outcome.
        askNotificationPermission()
        // intentService must be assigned here before startTrackingLocationService or
        // stopTrackingService use it, since it is lateinit.
        intentService = Intent(this, LocationTrackingService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; locationTrackingService is set later,
        // when onServiceConnected arrives.
        bindService(intentService, connection, BIND_AUTO_CREATE)

        SharedPreference.getLanguage(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register call in onCreate.
        EventBus.getDefault().unregister(this)
        try {
            // unbindService throws if the connection is no longer bound, for example after
            // stopTrackingService; the catch absorbs that.
            unbindService(connection)
            // On a configuration change the service is only unbound, not stopped, so tracking
            // survives a rotation.
            if (!isChangingConfigurations) stopService(intentService)
        } catch (ignored: java.lang.Exception) {
        }
    }

    //=============================================================================================
    //============================== request permission ===========================================
    //=============================================================================================

    private var onLocationPermissionRequestCallback: (Boolean) -> Unit = {}

    /**
     * Launchers are created as property initializers, before the activity reaches STARTED, as the
     * Activity Result API requires.
     */
    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
            // Only fine location decides the result; a missing entry counts as denied.
            onLocationPermissionRequestCallback(true)
        } else {
            onLocationPermissionRequestCallback(false)
        }
    }

    /**
     * Overwrites any pending callback, so a second request before the first returns makes the
     * first caller's callback go unused.
     */
    fun requestLocationPermission(onResult: (Boolean) -> Unit) {
        onLocationPermissionRequestCallback = onResult
        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        )
    }

    private var onReadExternalPermissionRequestCallback: (Boolean) -> Unit = {}

    private val readExternalPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.getOrDefault(Manifest.permission.READ_MEDIA_IMAGES, false) ||
            permissions.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false) ||
            permissions.getOrDefault(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, false)
        ) {
            onReadExternalPermissionRequestCallback(true)
        } else {
            onReadExternalPermissionRequestCallback(false)
        }
    }

    private fun requestReadExternalPermission(onResult: (Boolean) -> Unit) {
        onReadExternalPermissionRequestCallback = onResult
        // Android 14 and up asks for full and partial image access, Android 13 for
        // READ_MEDIA_IMAGES only, and older versions for READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            readExternalPermissionRequest.launch(arrayOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            ))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readExternalPermissionRequest.launch(arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES))
        } else {
            readExternalPermissionRequest.launch(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }

    //=============================================================================================
    //============================== request enable location ========================================
    //=============================================================================================


    private var requestEnableLocationLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {}

    //=============================================================================================
    //============================== request image ==================================================
    //=============================================================================================

    private var onPickMediaCallback: (Uri?) -> Unit = {}

    /**
     * Its result is ignored; askNotificationPermission launches it.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {}

    /**
     * The picker contract delivers null when the user cancels, and that null is passed on to the
     * callback.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onPickMediaCallback(uri)
    }

    private fun requestPickImage(onResult: (Uri?) -> Unit) {
        onPickMediaCallback = onResult
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun pickImage(callback: (Uri?) -> Unit) {
        // Only READ_MEDIA_IMAGES is checked on 33+, so a user who granted only partial access goes
        // through the request flow again before the picker opens.
        if (ActivityCompat.checkSelfPermission(
                this,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES
                else android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // If the user denies, the callback is never called.
            requestReadExternalPermission { isGranted: Boolean ->
                if (isGranted) {
                    requestPickImage { uri ->
                        callback(uri)
                    }
                }
            }
        } else {
            requestPickImage { uri ->
                callback(uri)
            }
        }
    }

    //=============================================================================================
    //============================== location service =============================================
    //=============================================================================================

    private var isBound = false
    var locationTrackingService: LocationTrackingService? = null
    private lateinit var intentService: Intent

    /**
     * locationTrackingService stays null until binding completes asynchronously; a disconnect
     * resets only isBound, not the service reference.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast requires the bound service to return its MyBinder.
            val binder = service as LocationTrackingService.MyBinder
            locationTrackingService = binder.getService()
            isBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isBound = false
        }
    }

    /**
     * After this, onDestroy's unbind throws and is caught there.
     */
    fun stopTrackingService() {
        try {
            unbindService(connection)
            stopService(intentService)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The service is started only with fine location granted; a denial leaves it unstarted without
     * notice.
     */
    fun startTrackingLocationService() {
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermission { isGranted: Boolean ->
                if (isGranted) {
                    startService(intentService)
                }
            }
        } else {
            startService(intentService)
        }
    }

    //=============================================================================================
    //=============================== google play services =========================================
    //=============================================================================================

    private var userCurrentSub: String? = null

    private fun requestAds(adsType: Int) {
        val adRequest = AdRequest.Builder().build()

        // Any unknown type falls back to the same unit id as COMPLETE_WORKOUT.
        val adsId = when (adsType) {
            AdsType.COMPLETE_WORKOUT.value -> "YOUR_INTERSTITIAL_AD_UNIT_ID"
            AdsType.WORKOUT_RESULT.value -> "YOUR_WORKOUT_RESULT_INTERSTITIAL_AD_UNIT_ID"
            else -> "YOUR_INTERSTITIAL_AD_UNIT_ID"
        }

        // Loading is asynchronous; a successful load replaces any ad already held.
        InterstitialAd.load(this, adsId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }
        })
    }

    private fun showAds() {
        // Callbacks are attached before show so the reference is released after one display; with
        // nothing loaded both calls do nothing.
        mInterstitialAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                }
            }
        }
        mInterstitialAd?.show(this)
    }

    private fun askNotificationPermission() {
        // Before Android 13 there is no runtime notification permission, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    //=============================================================================================
    //=============================== event bus ===================================================
    //=============================================================================================

    @Subscribe
    fun onEvent(status: NetWorkStatus) {
        if (!status.available) {
            // Subscribers run on the posting thread by default, so the flag is written from the
            // main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                appShouldShowNetworkToast.value = true
            }
        }
    }

    @Subscribe
    fun onEvent(status: LocationStatus) {
        if (!status.available) {
            // The launcher runs only when the activity is at least STARTED, because events can
            // arrive while it is in the background.
            checkLocationSetting(this) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    requestEnableLocationLauncher.launch(it)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(status: InAppReviewStatus) {
        if (status.enable) {
            // isShowWithAds is passed through as is to the helper.
            inAppReviewHelper.initRequestFollow(this, status.isShowWithAds)
        }
    }

    @Subscribe
    fun onEvent(status: LoadAdsStatus) {
        // The subscription is re-read on each event; an ad is requested only when no current
        // subscription is stored, whether null or empty.
        userCurrentSub = SharedPreference.getUserCurrentSub(this)
        if (status.isLoadAds) {
            if (userCurrentSub.isNullOrEmpty()) {
                requestAds(adsType = status.adType)
            }
        }
    }

    @Subscribe
    fun onEvent(status: ShowAdsStatus) {
        // Same check as loading, so subscribers never see an interstitial even if one was loaded
        // earlier.
        userCurrentSub = SharedPreference.getUserCurrentSub(this)
        if (status.isShowAds) {
            if (userCurrentSub.isNullOrEmpty()) {
                showAds()
            }
        }
    }

    @Subscribe
    fun onEvent(status: UpgradeAppStatus) {
        if (status.isUpgrade) {
            // Any status with isUpgrade set sends the user to the store.
            AppUtil.openGoogleStore(this)
        }
    }

    //--------------------------------- parameter --------------------------------

    lateinit var activity: MainActivity
    /**
     * Set once in onCreate from the launch intent extra.
     */
    var haveNoti = false
}
