/*
 * Builds a default Google Mobile Ads request and loads it into a given banner; create the request
 * first, then pass it with the AdView.
 */
package com.zenvafen.stock_management_app.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsUtils {
    public static AdRequest initBannerAds(){
       return new AdRequest.Builder().build();
    }

    public static void showBannerAds(AdRequest request,AdView ad){
        ad.loadAd(request);
    }
}
