// Stand-in for the ads SDK's MobileAds: no ad network is reachable here, so it reports no adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once with no adapters, unlike the SDK, which calls back once
        // initialization finishes.
        listener.onInitializationComplete(Collections::emptyMap);
    }
}
