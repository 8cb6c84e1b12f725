/*
 * Drives the app's activities under Robolectric against the stub billing, ads and analytics
 * classes. Results are checked through the RemoveAds preference, the next started activity and log
 * lines. Each test opens screens with start, which also runs queued main-looper work. The stubs'
 * static store state is wiped after every test.
 */
package garratro.turboeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import garratro.turboeditor.activity.AboutActivity;
import garratro.turboeditor.activity.IAPActivity;
import garratro.turboeditor.activity.MainActivity;
import garratro.turboeditor.activity.SplashActivity;
import garratro.turboeditor.preferences.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetStore() {
        // BillingClient's payment switch and purchase history are static, so without this reset a
        // purchase made in one test would still be found by restore in the next.
        BillingClient.paymentsSucceed = false;
        BillingClient.HISTORY.clear();
    }

    private Activity start(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Idling runs work posted to the main looper during startup, so it has finished before the
        // test asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String next(Activity activity) {
        // Each call takes one started intent off the queue; when nothing was started, the null
        // intent makes this throw.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private boolean removeAds() {
        return context.getSharedPreferences("RemoveAds", Context.MODE_PRIVATE).getBoolean("RemoveAds", false);
    }

    private void setRemoveAds(boolean value) {
        // commit writes synchronously, so the activity started next reads the new value.
        context.getSharedPreferences("RemoveAds", Context.MODE_PRIVATE).edit().putBoolean("RemoveAds", value).commit();
    }

    private static boolean logged(String tag, String start) {
        // An empty start matches any message, so logged(tag, "") tells whether anything at all was
        // logged under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
    }

    @Test
    public void splashOpensHomeAndKeepsRemoveAdsWithoutTheVideoAdsFlag() {
        setRemoveAds(true);
        Activity splash = start(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        assertTrue(removeAds());
    }

    @Test
    public void videoAdsFlagLocksRemoveAdsOnceAndIsCleared() {
        setRemoveAds(true);
        PreferenceHelper.setVideoAds(context, true);
        start(SplashActivity.class);
        assertFalse(removeAds());
        assertFalse(PreferenceHelper.getVideoAds(context));
    }

    @Test
    public void homeMenuOpensAboutAndRemoveAdsAndNeverAsksForAnInterstitial() {
        Activity home = start(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), next(home));
        shadowOf(home).clickMenuItem(R.id.action_remove_ads);
        assertEquals(IAPActivity.class.getName(), next(home));
        // The stub load always fails and logs under MADS, so an empty MADS log shows that no
        // interstitial was requested.
        assertFalse(logged("MADS", ""));
    }

    @Test
    public void mainAsksForAnInterstitialOnlyWhileAdsAreNotRemoved() {
        start(MainActivity.class);
        assertTrue(logged("MADS", ""));
        // Clearing the log keeps the first start's message from counting against the second start.
        ShadowLog.clear();
        setRemoveAds(true);
        start(MainActivity.class);
        assertFalse(logged("MADS", ""));
    }

    @Test
    public void aboutShowsItsHtmlRenderedWithAClickableLink() {
        TextView details = start(AboutActivity.class).findViewById(R.id.about_text_details);
        Spanned text = (Spanned) details.getText();
        assertFalse(text.toString().contains("<"));
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        assertTrue(details.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void removeAdsShowsThePlanAndTheLifetimePriceWithTheStruckOriginal() {
        Activity iap = start(IAPActivity.class);
        assertEquals(context.getString(R.string.free_with_ads), text(iap, R.id.current_pkg));
        // The stub lists lifetime_notepad at 4990000 micros in USD, which formats as $4.99 under
        // the US default locale Robolectric runs with.
        assertEquals("$4.99", text(iap, R.id.main_price));
        assertEquals("$12.00", text(iap, R.id.org_price));
        // The original price must be drawn struck through; the bitwise and picks that one flag out
        // of the paint's other flags.
        assertTrue((((TextView) iap.findViewById(R.id.org_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        setRemoveAds(true);
        assertEquals(context.getString(R.string.premium_no_ads), text(start(IAPActivity.class), R.id.current_pkg));
    }

    @Test
    public void buyingLifetimeFromTheUnpaidStoreLocksAndLogsABillingError() {
        setRemoveAds(true);
        // With paymentsSucceed false, the stub reports USER_CANCELED with no purchases. That must
        // clear RemoveAds even though it started true, and log a Billing_Error event, which the
        // analytics stub writes under its own tag.
        start(IAPActivity.class).findViewById(R.id.main_btn).performClick();
        assertFalse(removeAds());
        assertTrue(logged("FirebaseAnalytics", "Billing_Error"));
    }

    @Test
    public void restoreUnlocksOnlyAfterAPaidPurchaseAndRestarts() {
        Activity iap = start(IAPActivity.class);
        // Restore before any purchase finds an empty history, so no flag is set and no dialog
        // appears.
        iap.findViewById(R.id.restore_btn).performClick();
        assertFalse(removeAds());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        BillingClient.paymentsSucceed = true;
        // With payments on, the purchase is added to the stub history, so the restore that follows
        // finds it.
        iap.findViewById(R.id.main_btn).performClick();
        iap.findViewById(R.id.restore_btn).performClick();
        assertTrue(logged("FirebaseAnalytics", "PURCHASE_RESTORED"));
        assertTrue(removeAds());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SUCCESS", shadowOf(dialog).getTitle());
        assertEquals(R.mipmap.ic_launcher, shadowOf(dialog).getIconId());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling first lets any work queued by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(iap));
    }
}
