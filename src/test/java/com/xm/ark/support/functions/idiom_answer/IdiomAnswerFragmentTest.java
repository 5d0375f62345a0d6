/*
 * Robolectric tests for the idiom quiz in IdiomAnswerActivity. The quiz shows a topic with blanks,
 * a grid of candidate characters, a daily target of ten right answers for 100 coins and an
 * extra-reward dialog. Helpers read the topic and day-reward text and recover the full idiom by
 * matching the topic as a pattern against IdiomAnswerController.IDIOMS. They answer by tapping the
 * right grid cell for each blank from left to right, idling the main looper after every tap so the
 * page updates before the next one.
 */
package com.xm.ark.support.functions.idiom_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvaria.cleaner.IdiomAnswerActivity;
import com.xm.ark.base.services.UserService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdiomAnswerFragmentTest {

    private IdiomAnswerActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(IdiomAnswerActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String topic() {
        return ((TextView) activity.findViewById(R.id.topics_view)).getText().toString();
    }

    private String dayReward() {
        return ((TextView) activity.findViewById(R.id.day_reward_container)).getText().toString();
    }

    /**
     * Each BLANK becomes '.', so a blank matches any one character; the first idiom in IDIOMS that
     * matches the whole topic is returned.
     */
    private String idiomOf(String shown) {
        for (String idiom : IdiomAnswerController.IDIOMS) {
            if (idiom.matches(shown.replace(IdiomSubject.BLANK, '.'))) {
                return idiom;
            }
        }
        throw new AssertionError("no idiom for " + shown);
    }

    /**
     * Builds the cell's view through the adapter and clicks it, so the listener attached in
     * getView receives the tap; only the first matching cell is used.
     */
    private void tap(String word) {
        GridView grid = activity.findViewById(R.id.chose_text_container);
        for (int i = 0; i < grid.getCount(); i++) {
            if (word.equals(grid.getItemAtPosition(i))) {
                grid.getAdapter().getView(i, null, grid).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no candidate " + word);
    }

    /**
     * Re-reads the topic each round because completing the last blank moves the page to a new
     * topic.
     */
    private void answerRight(int times) {
        for (int n = 0; n < times; n++) {
            String shown = topic();
            String idiom = idiomOf(shown);
            for (int i = 0; i < shown.length(); i++) {
                if (shown.charAt(i) == IdiomSubject.BLANK) {
                    tap(idiom.substring(i, i + 1));
                }
            }
        }
    }

    @Test
    public void rightAnswerOpensResultAndCountsIt() {
        String shown = topic();
        // A topic has two blanks and the grid offers eight candidates.
        assertEquals(2, shown.chars().filter(c -> c == IdiomSubject.BLANK).count());
        assertEquals(8, ((GridView) activity.findViewById(R.id.chose_text_container)).getCount());
        assertEquals("10 more right answers today win 100 coins", dayReward());
        int coin = UserService.getCoin();

        answerRight(1);

        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(result.isShowing());
        // One right answer pays 10 coins and lowers the day target from 10 to 9, and a different
        // idiom follows.
        assertEquals("+10 coins", shadowOf(result).getMessage().toString());
        assertEquals(coin + 10, UserService.getCoin());
        assertEquals("9 more right answers today win 100 coins", dayReward());
        assertNotEquals(idiomOf(shown), idiomOf(topic()));
    }

    @Test
    public void wrongAnswerClearsTheBlanks() {
        String shown = topic();
        String idiom = idiomOf(shown);
        GridView grid = activity.findViewById(R.id.chose_text_container);
        int coin = UserService.getCoin();
        int taps = 0;
        // Taps the first two candidates found nowhere in the idiom, filling both blanks wrongly.
        for (int i = 0; i < grid.getCount() && taps < 2; i++) {
            String word = (String) grid.getItemAtPosition(i);
            if (!idiom.contains(word)) {
                tap(word);
                taps++;
            }
        }

        // A wrong answer restores the same topic with empty blanks, shows a toast and pays
        // nothing.
        assertEquals(shown, topic());
        assertEquals("Not right, try again", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(coin, UserService.getCoin());
    }

    @Test
    public void receivedExtraRewardsReachThePage() {
        int coin = UserService.getCoin();
        // Twenty right answers pay 20 × 10 = 200, and reaching ten of them adds the 100-coin day
        // reward.
        answerRight(20);
        View open = activity.findViewById(R.id.open_extra_reward);
        assertEquals(View.VISIBLE, open.getVisibility());

        open.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Four positive clicks pay 4 × 50 = 200 and then disable the button, giving 500 coins in
        // total.
        for (int i = 0; i < 4; i++) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        idle();

        assertEquals(View.GONE, open.getVisibility());
        assertEquals(coin + 20 * 10 + 100 + 4 * 50, UserService.getCoin());
    }

    @Test
    public void backShowsExitTipWhileDayRewardIsOpen() {
        // While the day reward is open, back shows a leave prompt instead of finishing; its
        // negative button finishes the activity.
        activity.onBackPressed();

        assertFalse(activity.isFinishing());
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Only 10 more right answers win today's 100 coins. Leave anyway?", shadowOf(tip).getMessage().toString());
        tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesOnceDayRewardIsWon() {
        // Ten right answers win the day reward, after which back finishes at once.
        answerRight(10);
        assertEquals("Day reward won: 100 coins", dayReward());

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }
}
