// Stand-in for the ads SDK's InterstitialAd: no ad network is reachable here, so no ad ever loads.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always fails at once, unlike the real SDK, which fetches an ad and calls back later.
        callback.onAdFailedToLoad(new LoadAdError("No ad could be loaded for " + adUnitId + ": no ad network is reachable"));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
