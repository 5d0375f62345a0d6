/*
 * Robolectric tests for ad-driven flows reached from MainActivity. They cover the main banner and
 * its close button, BannerAdController retries and its no-show cases, and the video-reward row
 * with its tips dialog, winning dialog, tap guard and failure path. The red-packet dialog and its
 * result dialog are covered too. setUp resets VideoAdTransitionController's lastShowTime and
 * launches a fresh, idled MainActivity. Coin rewards are measured as the change in
 * UserService.getCoin() over a flow.
 */
package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.MainActivity;
import com.xm.ark.base.services.UserService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.wheel.dialog.RedPacketDialog;
import com.xm.ark.support.functions.wheel.dialog.RedpacketResultDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.BannerAdController;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // lastShowTime lives in a singleton, so it is reset to let each test start as if no
        // video-ad transition had been shown.
        VideoAdTransitionController.getIns().lastShowTime = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work MainActivity posted during start-up before any test inspects its views.
        idle();
    }

    @Test
    public void mainScreenShowsBannerAndItsCloseReachesListener() {
        View root = main.getWindow().getDecorView();
        assertNotNull(findText(root, "AD main_banner"));
        // Clicking "×" removes the banner view and reaches the close listener, seen as its toast.
        findText(root, "×").performClick();
        assertNull(findText(root, "AD main_banner"));
        assertEquals("Banner closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerRetryStopsWhileNoAdView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerAdController banner = new BannerAdController(new FrameLayout(activity), () -> "main_banner");
        // Finishing the activity before showAd keeps any ad view from being made; ten showAd calls
        // leave retryCount at 6, so retries stop short of the number of calls.
        activity.finish();
        for (int i = 0; i < 10; i++) {
            banner.showAd();
            idle();
        }
        assertNull(banner.getAdView());
        assertEquals(6, banner.retryCount);
    }

    @Test
    public void bannerWithoutActivityOrAfterDestroyShowsNothing() {
        // An application context rather than an activity, and a controller already destroyed, each
        // yield no ad view.
        BannerAdController noActivity = new BannerAdController(new FrameLayout(main.getApplicationContext()), () -> "main_banner");
        noActivity.showAd();
        BannerAdController destroyed = new BannerAdController(new FrameLayout(main), () -> "main_banner");
        destroyed.destroy();
        destroyed.showAd();
        idle();
        assertNull(noActivity.getAdView());
        assertNull(destroyed.getAdView());
    }

    @Test
    public void videoRewardShowsTipsThenWinningDialogAndDismisses() {
        int coins = UserService.getCoin();
        tapRow("Video reward");
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof WatchAdDelegateDialog);
        assertNotNull(findText(tips.getWindow().getDecorView(), "Watch a short video to win coins"));

        // Advancing the main looper's clock two seconds runs the delayed step that credits coins
        // and shows the winning dialog.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        idle();
        // The reward is whatever was credited during the flow; the winning message must quote that
        // same number.
        int reward = UserService.getCoin() - coins;
        assertTrue(reward > 0);
        AlertDialog winning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You won " + reward + " coins!", shadowOf(winning).getMessage().toString());
        assertFalse(tips.isShowing());
        assertEquals("Video reward closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoRewardSecondTapWithinTwoSecondsDoesNothing() {
        tapRow("Video reward");
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The second tap comes 1.5 s after the first and adds no dialogs.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        tapRow("Video reward");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void videoRewardFailedAdToastsAndDismisses() {
        int coins = UserService.getCoin();
        // With the activity finishing, the ad fails: two toasts appear, the later one the close
        // message, the tips dialog is dismissed and coins stay the same.
        main.finish();
        tapRow("Video reward");
        Dialog tips = ShadowDialog.getLatestDialog();
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Video reward closed", ShadowToast.getTextOfLatestToast());
        assertFalse(tips.isShowing());
        assertEquals(coins, UserService.getCoin());
    }

    @Test
    public void redPacketRewardReachesResultDialog() throws InterruptedException {
        int coins = UserService.getCoin();
        tapRow("Red packet");
        RedPacketDialog dialog = (RedPacketDialog) ShadowDialog.getLatestDialog();
        // The red-packet dialog shows "88" as its reward money.
        assertEquals("88", ((TextView) dialog.findViewById(R.id.reward_money)).getText().toString());
        // The animation's asset name is a hidden string: Lottie's load fails and its default
        // failure listener throws on the main thread (in the app, a crash).
        assertEquals("Unable to parse composition", lottieFailure().getMessage());

        // Clicking the animation view credits coins and opens RedpacketResultDialog, whose reward
        // text must equal the credited amount.
        dialog.findViewById(R.id.lottie_view).performClick();
        idle();
        int award = UserService.getCoin() - coins;
        assertTrue(award > 0);
        RedpacketResultDialog result = (RedpacketResultDialog) ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(award), result.rewardView.getText().toString());
        // Continue on the result dialog also dismisses the red-packet dialog beneath it.
        result.findViewById(R.id.continue_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private void tapRow(String title) {
        findText(main.getWindow().getDecorView(), title).performClick();
    }

    /**
     * Same depth-first exact-text search as in the other tests, typed to return the matching
     * TextView or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Idles the main looper up to 100 times, 20 ms apart, and returns the first
     * IllegalStateException a main-thread task throws, or null if none does.
     */
    private static Throwable lottieFailure() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try {
                idle();
            } catch (IllegalStateException e) {
                return e;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
