package garratro.turboeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import garratro.turboeditor.activity.AboutActivity;
import garratro.turboeditor.activity.IAPActivity;
import garratro.turboeditor.activity.MainActivity;
import garratro.turboeditor.activity.SplashActivity;
import garratro.turboeditor.preferences.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences removeAds = context.getSharedPreferences("RemoveAds", Context.MODE_PRIVATE);

    private Activity start(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private boolean askedForInterstitial() {
        return ShadowLog.getLogsForTag("MADS").stream().anyMatch(log -> log.type == Log.INFO);
    }

    @Test
    public void splashOpensHomeAndKeepsRemoveAdsWithoutTheVideoAdsFlag() {
        removeAds.edit().putBoolean("RemoveAds", true).commit();
        Activity splash = start(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(removeAds.getBoolean("RemoveAds", false));
    }

    @Test
    public void videoAdsFlagLocksRemoveAdsOnceAndIsCleared() {
        removeAds.edit().putBoolean("RemoveAds", true).commit();
        PreferenceHelper.setVideoAds(context, true);
        start(SplashActivity.class);
        assertFalse(removeAds.getBoolean("RemoveAds", true));
        assertFalse(PreferenceHelper.getVideoAds(context));
    }

    @Test
    public void homeMenuOpensAboutAndRemoveAdsAndNeverAsksForAnInterstitial() {
        Activity home = start(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_remove_ads);
        assertEquals(IAPActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(askedForInterstitial());
    }

    @Test
    public void mainAsksForAnInterstitialOnlyWhileAdsAreNotRemoved() {
        start(MainActivity.class);
        assertTrue(askedForInterstitial());
        ShadowLog.clear();
        removeAds.edit().putBoolean("RemoveAds", true).commit();
        start(MainActivity.class);
        assertFalse(askedForInterstitial());
    }

    @Test
    public void aboutShowsItsHtmlRenderedWithAClickableLink() {
        TextView details = start(AboutActivity.class).findViewById(R.id.about_text_details);
        Spanned text = (Spanned) details.getText();
        assertFalse(text.toString().contains("<"));
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        assertTrue(details.getMovementMethod() instanceof LinkMovementMethod);
    }
}
