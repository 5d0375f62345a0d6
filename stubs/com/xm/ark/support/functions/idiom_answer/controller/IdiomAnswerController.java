// Stand-in for the SDK's idiom quiz server: it deals idioms with two blanks, judges the answers and
// keeps the counts of one player (one per app): each right answer wins ANSWER_COIN coins for the
// first DAY_LIMIT right answers, every EXTRA_STEP of them unlocks an extra reward of EXTRA_COIN
// coins; coins go to the one shared balance (UserService), right answers also count for the day's
// excitation (ExcitationManager).
package com.xm.ark.support.functions.idiom_answer.controller;

import android.content.Context;

import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.UserService;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;
import com.xm.ark.support.functions.idiom_answer.data.HomeDataBean;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;
import com.xm.ark.support.functions.idiom_answer.data.UserAnswerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.ExcitationManager;

public class IdiomAnswerController {

    public static final String[] IDIOMS = {"画蛇添足", "守株待兔", "亡羊补牢", "对牛弹琴", "井底之蛙",
            "半途而废", "叶公好龙", "刻舟求剑", "掩耳盗铃", "杯弓蛇影"};
    private static final int CANDIDATES = 8;
    private static final int ANSWER_COIN = 10;
    private static final int DAY_LIMIT = 20;
    private static final int EXTRA_STEP = 5;
    private static final int EXTRA_COIN = 50;

    private static IdiomAnswerController sIns;

    private final Context mContext;
    private final Random mRandom = new Random();
    private int mSubjectId = -1;
    private int mRightTimes;
    private int mReceivedExtra;

    private IdiomAnswerController(Context context) {
        mContext = context;
    }

    public static synchronized IdiomAnswerController getIns(Context context) {
        Context app = context.getApplicationContext();
        if (sIns == null || sIns.mContext != app) {
            sIns = new IdiomAnswerController(app);
        }
        return sIns;
    }

    public void getHomeData(ICommonRequestListener<HomeDataBean> listener) {
        listener.onSuccess(new HomeDataBean(nextSubject(), userAnswerInfo(), nextExtraTimes(),
                unlockedExtra() > mReceivedExtra, ExcitationManager.getInstance(mContext).getExcitation()));
    }

    public void answer(int subjectId, String idiom, ICommonRequestListener<AnswerResultData> listener) {
        if (subjectId < 0 || subjectId >= IDIOMS.length || !IDIOMS[subjectId].equals(idiom)) {
            listener.onFail("Not right, try again");
            return;
        }
        int coin = mRightTimes < DAY_LIMIT ? ANSWER_COIN : 0;
        mRightTimes++;
        UserService.addCoin(coin);
        ExcitationManager excitation = ExcitationManager.getInstance(mContext);
        excitation.addProgress();
        listener.onSuccess(new AnswerResultData(coin, nextSubject(), userAnswerInfo(), nextExtraTimes(),
                unlockedExtra() > mReceivedExtra, excitation.getExcitation()));
    }

    public void getExtraRewardList(ICommonRequestListener<ExtraRewardData> listener) {
        listener.onSuccess(extraRewardData());
    }

    /** Receives the first extra reward that is unlocked and not yet received. */
    public void receiveExtraReward(ICommonRequestListener<ExtraRewardData> listener) {
        if (unlockedExtra() <= mReceivedExtra) {
            listener.onFail("No extra reward to receive yet");
            return;
        }
        mReceivedExtra++;
        UserService.addCoin(EXTRA_COIN);
        listener.onSuccess(extraRewardData());
    }

    private IdiomSubject nextSubject() {
        mSubjectId = mSubjectId < 0 ? mRandom.nextInt(IDIOMS.length)
                : (mSubjectId + 1 + mRandom.nextInt(IDIOMS.length - 1)) % IDIOMS.length;
        String idiom = IDIOMS[mSubjectId];
        char[] text = idiom.toCharArray();
        int first = mRandom.nextInt(text.length);
        int second = (first + 1 + mRandom.nextInt(text.length - 1)) % text.length;
        List<String> candidates = new ArrayList<>();
        for (int blank : new int[]{first, second}) {
            candidates.add(String.valueOf(text[blank]));
            text[blank] = IdiomSubject.BLANK;
        }
        while (candidates.size() < CANDIDATES) {
            String other = IDIOMS[mRandom.nextInt(IDIOMS.length)];
            String word = String.valueOf(other.charAt(mRandom.nextInt(other.length())));
            if (!idiom.contains(word) && !candidates.contains(word)) {
                candidates.add(word);
            }
        }
        Collections.shuffle(candidates, mRandom);
        return new IdiomSubject(mSubjectId, new String(text), candidates);
    }

    private UserAnswerInfo userAnswerInfo() {
        return new UserAnswerInfo(Math.max(0, DAY_LIMIT - mRightTimes), mRightTimes);
    }

    private int nextExtraTimes() {
        return mRightTimes >= DAY_LIMIT ? 0 : EXTRA_STEP - mRightTimes % EXTRA_STEP;
    }

    private int unlockedExtra() {
        return Math.min(mRightTimes, DAY_LIMIT) / EXTRA_STEP;
    }

    private ExtraRewardData extraRewardData() {
        return new ExtraRewardData(EXTRA_STEP, EXTRA_COIN, DAY_LIMIT / EXTRA_STEP, unlockedExtra(), mReceivedExtra);
    }
}
