/*
 * Loads and caches native ads and renders them into views. initialize must run first: it sets the
 * shared initialized flag and starts the SDK, and loadAd does nothing until that flag is set.
 * loadAd requests five ads and counts each response, loaded or failed. It passes the growing batch
 * to cacheAds, which decides when that batch replaces the shared ads list. inflateAdView inflates
 * an ad layout, bindViews attaches its asset views, and populateAdView fills them from one
 * NativeAd before the view is added to the container.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import daltania.App
import daltania.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.concurrent.atomic.AtomicBoolean

object NativeAdHelper {
    /**
     * Set only by the first initialize call; loadAd checks it so that no request is made before
     * the SDK is started.
     */
    @JvmField
    val initialized = AtomicBoolean()
    /**
     * Time in milliseconds when the last load started, used by loadAd to space out reloads.
     */
    var lastLoadTime : Long = 0
    /**
     * The current cached ads. cacheAds replaces this reference instead of copying ads into the
     * existing list.
     */
    @JvmField
    var ads  : ArrayList<NativeAd> = ArrayList()
    @JvmField
    var nativeAd: NativeAd? = null

    @JvmStatic
    fun initialize(activity: Activity) {
        // getAndSet lets only the first caller through, so repeated calls neither restart the SDK
        // nor start extra loads.
        if (initialized.getAndSet(true)) {
            return
        }

        MobileAds.initialize(activity);
        loadAd(activity)
    }

    @JvmStatic
    fun loadAd(context: Context?) {
        context?:return
        if (!initialized.get()) {
            // SDK not initialized yet
            return
        }

        // check reload time limit
        val now = System.currentTimeMillis()
        // 45 * 60 * 1000 is 2,700,000 ms, so a call within 45 minutes of the last load is skipped,
        // but only while the cache holds at least one ad; an empty cache always reloads.
        if (now - lastLoadTime < 45 * 60 * 1000 && ads.size>0) {
            return
        }
        // The timestamp is taken before any response arrives, so a second call while a load is
        // still running is also held back if ads are already cached.
        lastLoadTime = now

        val tempAds=ArrayList<NativeAd>()
        // responses received so far, loaded or failed
        var loadedCount = 0

        val builder = AdLoader.Builder(context, context.getString(2131951736))

        builder.withNativeAdOptions(NativeAdOptions.Builder()
            .build())

        // Each delivered ad counts as one response and is added to the batch that belongs to this
        // call.
        builder.forNativeAd { ad ->
            loadedCount++
            tempAds.add(ad)
            cacheAds(tempAds, loadedCount)
        }
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // A failure also counts as a response, so the count can reach five even when fewer
                // than five ads load.
                loadedCount++
                cacheAds(tempAds, loadedCount)
            }
        })

        val adLoader = builder.build()

        // Set up ads request
        val adRequestBuilder = AdRequest.Builder()
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        // Asks for up to five ads; cacheAds compares the response count against this same number.
        adLoader.loadAds(adRequestBuilder.build(), 5)
    }

    // Until all 5 requested ads have answered, only an empty cache is filled.
    fun cacheAds(tempAds: ArrayList<NativeAd>, size: Int) {
        // Before five responses, the batch is adopted only if the cache is empty. At five, any
        // non-empty batch replaces the cache. For example, 3 loaded and 2 failed gives a count of
        // 5 and a 3-ad list, which replaces the cache; 5 failures leave the old cache in place.
        if(size!=5){
            if(ads.size==0 && tempAds.size>0){
                // ads now refers to the same list as tempAds, so ads added by later responses in
                // this batch also appear in the cache.
                ads=tempAds;
            }
            return;
        }
        if(tempAds.size>0){
            ads=tempAds;
        }
        tempAds.size
    }


    @JvmStatic
    fun populateAdView(adView: NativeAdView, nativeAd: NativeAd) {

        // These three casts need bindViews to have set the views first; a view that is missing
        // fails the cast.
        val headlineView=adView.headlineView as TextView
        headlineView.text = nativeAd.headline

        val bodyView=adView.bodyView as TextView
        bodyView.text = nativeAd.body
        val callToActionView=adView.callToActionView as Button
        callToActionView.text = nativeAd.callToAction

        // Optional assets are hidden when the ad has none.
        if (nativeAd.icon == null) {
            // The icon is made INVISIBLE, so it keeps its space, while the other optional assets
            // use GONE and take no space.
            adView.iconView?.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.price.isNullOrEmpty()) {
            adView.priceView?.visibility = View.GONE
        } else {
            (adView.priceView as TextView).text = nativeAd.price
            adView.priceView?.visibility = View.VISIBLE
        }
        if (nativeAd.store.isNullOrEmpty()) {
            adView.storeView?.visibility = View.GONE
        } else {
            (adView.storeView as TextView).text = nativeAd.store
            adView.storeView?.visibility = View.VISIBLE
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating?.toFloat() ?: 0f
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser.isNullOrEmpty()) {
            adView.advertiserView?.visibility = View.GONE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // Called last, once every asset view already holds the ad's content.
        adView.setNativeAd(nativeAd)
    }

    @JvmStatic
    fun bindViews(adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        // Without the media view the method stops here, and every other asset view stays
        // unassigned.
        if(adView.mediaView==null){
            return
        }
        adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
    }

    fun inflateAdView(activity: Activity?, container: LinearLayout, nativeAd: NativeAd) {
        // With a null activity, nothing is inflated or added.
        activity?:return
        val inflater = activity.layoutInflater

        // The NativeAdView is the container for all the ad assets.
        val adView = inflater.inflate(2131492922, container, false) as NativeAdView
        adView.setBackgroundResource(2131230965)

        //bind views
        bindViews(adView);

        //populate data
        populateAdView(adView, nativeAd);

        val bodyView=adView.bodyView as TextView
        val preferences=App.preferences
        // This runs after populateAdView, so it resizes body text that already holds the ad's
        // content: a sourceWeight of 12 gives 16 sp.
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, App.settings.sourceWeight+4f)

        // add to view
        container.addView(adView);
    }

}
