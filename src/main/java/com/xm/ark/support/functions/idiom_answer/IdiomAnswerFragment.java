package com.xm.ark.support.functions.idiom_answer;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.extra_reward.controller.ExitTipHandle;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.core.AnswerMediatorImpl;
import com.xm.ark.support.functions.idiom_answer.core.IAnswerMediator;
import com.xm.ark.support.functions.idiom_answer.core.IPage;
import com.xm.ark.support.functions.idiom_answer.core.ITopicContainer;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;
import com.xm.ark.support.functions.idiom_answer.data.HomeDataBean;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;
import com.xm.ark.support.functions.idiom_answer.data.UserAnswerInfo;
import com.xm.ark.support.functions.idiom_answer.event.GetExtraRewardResultEvent;
import com.xm.ark.support.functions.idiom_answer.view.GridViewAdapter;
import com.xm.ark.support.functions.idiom_answer.view.IdiomAnswerExtraRewardDialog;
import com.xm.ark.support.functions.idiom_answer.view.IdiomAnswerRuleDialog;
import com.xm.ark.support.functions.idiom_answer.view.result_dialog.IdiomResultDialog;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdEventListener;
import unnamed.AdPreloader;
import unnamed.EventDispatcher;
import unnamed.ExcitationManager;
import unnamed.ActivityEntranceTracker;
import unnamed.StringCipher;

public class IdiomAnswerFragment extends BaseFragment implements View.OnClickListener, IPage {

    private static final String KEY_SHOW_BACK_BTN =            StringCipher.decrypt("");
    private SceneAdPath mAdPath;
    private boolean mShowBackBtn;
    private IAnswerMediator mAnswerMediator;
    private TextView mRemainTimeTV;
    private TextView mAnswerRighTV;
    private IdiomResultDialog mIdiomResultDialog;
    private AdModuleExcitationBean mExcitationData;
    private View mOpenExtraRewardBtn;
    private TextView mAnswerNumReward;
    private DayRewardFloatView mDayRewardFloatView;

    //距离下一个额外奖励剩余的答题次数
    private int mNextExtRewardSurplusAnswerTimes;
    private IdiomAnswerExtraRewardDialog mExtraRewardDialog;
    private ViewGroup mBottomAdContainer;
    private AdWorker mBottomAdWorker;

    private void cacheAd() {
        SceneAdRequest cplRequest  = new SceneAdRequest(StringCipher.decrypt(""), mAdPath);
        AdPreloader.getInstance().preload(getActivity(), cplRequest);
    }

    private void loadBottomAdContainer() {
        if (mBottomAdWorker == null) {
            mBottomAdContainer = (ViewGroup) findViewById(R.id.idiom_answer_bottom_ad_container);
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(mBottomAdContainer);
            SceneAdRequest adRequest = new SceneAdRequest(StringCipher.decrypt(""), mAdPath);
            mBottomAdWorker = new AdWorker(getActivity(), adRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    if (!isDestroy()) {
                        if (mBottomAdWorker != null) {
                            mBottomAdContainer.removeAllViews();
                            mBottomAdWorker.show(getActivity());
                            ViewUtils.show(mBottomAdContainer);
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    if (!isDestroy() && mBottomAdWorker != null) {
                        mBottomAdWorker.load();
                    }
                }

                @Override
                public void onAdClosed() {
                    ViewUtils.hide(mBottomAdContainer);
                }

            });
        }
        mBottomAdWorker.load();
    }

    private void loadExtraRewardList() {
        showLoadingDialog();
        IdiomAnswerController.getIns(getContext()).getExtraRewardList(new ICommonRequestListener<ExtraRewardData>() {
            @Override
            public void onSuccess(ExtraRewardData response) {
                if (!isDestroy()) {
                    hideLoadingDialog();
                    openExtraRewardDialog(response);
                }
            }
            @Override
            public void onFail(String message) {
                hideLoadingDialog();
                if (!isDestroy()) {
                    ToastUtils.showSingleToast(getContext(), message);
                }
            }
        });
    }

    public static IdiomAnswerFragment newInstance() {
        IdiomAnswerFragment fragment = new IdiomAnswerFragment();
        return fragment;
    }

    private void openExtraRewardDialog(ExtraRewardData data) {
        if (mExtraRewardDialog == null) {
            mExtraRewardDialog = new IdiomAnswerExtraRewardDialog(getActivity());
        }
        if (!mExtraRewardDialog.isShowing()) {
            mExtraRewardDialog.show(data, mAdPath);
        }
    }

    private void openResultDialog(AnswerResultData data) {
        if (mIdiomResultDialog == null) {
            mIdiomResultDialog = new IdiomResultDialog(getActivity());
        }
        mIdiomResultDialog.show(data, mAdPath);
    }

    private void requestHomeData() {
        IdiomAnswerController.getIns(getContext()).getHomeData(new ICommonRequestListener<HomeDataBean>() {
            @Override
            public void onSuccess(HomeDataBean response) {
                if (!isDestroy()) {
                    IdiomSubject idiomSubject = response.getIdiomSubject();
                    int nextExtRewardSurplusAnswerTimes = response.getNextExtRewardSurplusAnswerTimes();
                    setAnswerNumRewardCount(nextExtRewardSurplusAnswerTimes, response.isHaveUnreceivedExtReward());
                    setUserBaseInfo(response.getUserAnswerInfo());
                    mExcitationData = response.getExcitation();
                    if (mDayRewardFloatView != null) {
                        mDayRewardFloatView.setData(mExcitationData);
                    }
                    if (mAnswerMediator != null) {
                        mAnswerMediator.setTopic(idiomSubject);
                    }
                }
            }

            @Override
            public void onFail(String message) {
                if (!isDestroy()) {
                    ToastUtils.showSingleToast(getContext(), message);
                }
            }
        });
    }

    private void setAnswerNumRewardCount(int nextExtRewardSurplusAnswerTimes, boolean haveUnreceivedExtReward) {
        mNextExtRewardSurplusAnswerTimes = nextExtRewardSurplusAnswerTimes;
        if (mAnswerNumReward != null) {
            if (nextExtRewardSurplusAnswerTimes <= 0 && !haveUnreceivedExtReward) {
                ViewUtils.hide(mOpenExtraRewardBtn);
            } else {
                CharSequence text;
                if (haveUnreceivedExtReward) {
                    text = StringCipher.decrypt("");
                } else {
                    text = Html.fromHtml(String.format(Locale.SIMPLIFIED_CHINESE, StringCipher.decrypt(""), nextExtRewardSurplusAnswerTimes));
                }
                mAnswerNumReward.setText(text);
                ViewUtils.show(mOpenExtraRewardBtn);
            }
        }
    }

    private void setAnswerRightCount(int answerRightTimes) {
        if (mAnswerRighTV != null) {
            mAnswerRighTV.setText(String.format(Locale.SIMPLIFIED_CHINESE, StringCipher.decrypt(""), answerRightTimes));
        }
    }

    private void setRemainTime(int daySurplusAnswerTimes) {
        if (mRemainTimeTV == null) {
            return;
        }
        String remainTimeStr = String.format(Locale.SIMPLIFIED_CHINESE, StringCipher.decrypt(""), daySurplusAnswerTimes);
        mRemainTimeTV.setText(remainTimeStr);
    }

    private void setUserBaseInfo(UserAnswerInfo info) {
        if (info != null) {
            setRemainTime(info.getDaySurplusAnswerTimes());
            setAnswerRightCount(info.getAnswerRightTimes());
        }
    }

    @Override
    public int getLayoutId() {
        int scenesdk_idiom_answer_fragment =         R.layout.scenesdk_idiom_answer_fragment;
        return scenesdk_idiom_answer_fragment;
    }

    @Override
    public String getStatisticsPageName() {
        String pageName;
        pageName =         StringCipher.decrypt("");
        return pageName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGetExtraResultEvent(GetExtraRewardResultEvent event) {
        if (!isDestroy() && event != null) {
            if (event.getWhat() == 1) {
                if (event.getData() != null && !event.getData().isHaveUnreceivedExtReward()) {
                    setAnswerNumRewardCount(mNextExtRewardSurplusAnswerTimes, false);
                }
            }
        }
    }

    @Override
    public void initData() {
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
        if (mAdPath != null) {
            ActivityEntranceTracker.getInstance(getContext()).track(mAdPath.getActivityEntrance(), mAdPath.getActivitySource());
        }
        requestHomeData();
        loadBottomAdContainer();

        ExcitationManager.getInstance(getContext()).requestExcitation(null);
        ThreadUtils.runInGlobalWorkThreadDelay(IdiomAnswerFragment.this::cacheAd, 3000);
    }

    @Override
    public void initView() {
        View openRuleView = findViewById(R.id.rule_btn);
        openRuleView.setOnClickListener(this);
        mRemainTimeTV = (TextView) findViewById(R.id.remain_time_tv);
        if (mShowBackBtn) {
            View finishBtn = findViewById(R.id.finish_btn);
            finishBtn.setOnClickListener(this);
            finishBtn.setVisibility(View.VISIBLE);
        }
        mAnswerRighTV = (TextView) findViewById(R.id.idiom_answer_right_tv);
        mAnswerNumReward = (TextView) findViewById(R.id.answer_num_reward);
        ITopicContainer topicView = (ITopicContainer) findViewById(R.id.topics_view);
        GridViewAdapter adapter = new GridViewAdapter();
        GridView choseTextGridView = (GridView) findViewById(R.id.chose_text_container);
        choseTextGridView.setAdapter(adapter);
        mAnswerMediator = new AnswerMediatorImpl(topicView, adapter, this);
        mOpenExtraRewardBtn = findViewById(R.id.open_extra_reward);
        mOpenExtraRewardBtn.setOnClickListener(this);
        mDayRewardFloatView = (DayRewardFloatView) findViewById(R.id.day_reward_container);
    }

    @Override
    public void onAnswerFail() {
    }

    @Override
    public void onAnswerSuccess(@NonNull AnswerResultData response) {
        int awardCoin = response.getAwardCoin();
        openResultDialog(response);
        if (awardCoin > 0) {
            setAnswerNumRewardCount(response.getNextExtRewardSurplusAnswerTimes(), response.isHaveUnreceivedExtReward());
        }
        setUserBaseInfo(response.getUserAnswerInfo());
        mExcitationData = response.getExcitation();
        if (mDayRewardFloatView != null) {
            mDayRewardFloatView.setData(mExcitationData);
        }
        loadBottomAdContainer();
    }

    @Override
    public boolean onBackPressed() {
        if (ExitTipHandle.Intercept(getActivity(), mExcitationData)) {
            return true;
        }
        boolean result = super.onBackPressed();
        return result;
    }

    @SensorsDataInstrumented

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.finish_btn) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (viewId == R.id.rule_btn) {
            new IdiomAnswerRuleDialog(getActivity()).show();
        } else if (viewId == R.id.open_extra_reward) {
            loadExtraRewardList();
        }
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mShowBackBtn = savedInstanceState.getBoolean(KEY_SHOW_BACK_BTN);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregister(this);
        if (mBottomAdWorker != null) {
            mBottomAdWorker.destroy();
            mBottomAdWorker = null;
        }
        if (mAnswerMediator != null) {
            mAnswerMediator.destroy();
            mAnswerMediator = null;
        }
        if (mIdiomResultDialog != null) {
            mIdiomResultDialog.destroy();
            mIdiomResultDialog = null;
        }
        if (mExtraRewardDialog != null) {
            mExtraRewardDialog.dismiss();
            mExtraRewardDialog = null;
        }
        if (mDayRewardFloatView != null) {
            mDayRewardFloatView.release();
            mDayRewardFloatView = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOW_BACK_BTN, mShowBackBtn);
    }

    public void setAdPath(SceneAdPath mAdPath) {
        this.mAdPath = mAdPath;
    }

    public IdiomAnswerFragment showBackBtn(boolean show) {
        this.mShowBackBtn = show;
        return this;
    }
}
