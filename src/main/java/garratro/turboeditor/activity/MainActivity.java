/*
 * Opens the main screen in the dark theme and, while the RemoveAds preference is false, asks the
 * ads SDK for an interstitial. The interstitial is shown on this activity once it loads, and a
 * failed load is logged under the tag MADS. The options menu hands off to AboutActivity or
 * IAPActivity. The only state shared with them is the RemoveAds preference that showInterstitial
 * reads.
 */
package garratro.turboeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import garratro.turboeditor.R;

/**
 * The main screen: shows an interstitial ad unless ads are removed
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that the window and views built from
        // here on use it.
        setTheme(R.style.AppThemeBaseDark);
        super.onCreate(savedInstanceState);

        if (showInterstitial()) {
            // The check runs on every onCreate, so a recreated activity asks for another ad while
            // the flag stays false.
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            interstitialAd.show(MainActivity.this);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("MADS", loadAdError.getMessage());
                        }
                    });
        }
    }

    /**
     * @return true unless ads are removed
     */
    public boolean showInterstitial() {
        // A missing file or key reads as false, so ads show until something writes true under this
        // key.
        return !getSharedPreferences("RemoveAds", Context.MODE_PRIVATE).getBoolean("RemoveAds", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_remove_ads) {
            startActivity(new Intent(this, IAPActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
