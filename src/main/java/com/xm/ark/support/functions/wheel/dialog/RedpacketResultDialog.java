package com.xm.ark.support.functions.wheel.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.reward_download.view.CustomDialog;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;

import unnamed.StringCipher;

public class RedpacketResultDialog extends CustomDialog implements View.OnClickListener {
    public String awardCoinText;
    public TextView rewardView;
    public TextView remainMoneyView;
    public TextView exchangeView;

    public RedpacketResultDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, R.layout.scenesdk_wheel_redpacket_result_dialog_layout);
        setCancelable(false);
    }

    public final void setFullScreenWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.continue_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardView = findViewById(R.id.reward_tv);
        exchangeView = findViewById(R.id.tv_exchange);

        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                    StringCipher.decrypt(""));
            rewardView.setTypeface(typeface);
        } catch (Exception e) {

        }
        setFullScreenWindow();
        StatusBarUtil.translateDialog(getWindow());
        remainMoneyView = findViewById(R.id.remain_money_tv);
        findViewById(R.id.continue_btn).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        rewardView.setText(awardCoinText);
        Integer value = Integer.valueOf(awardCoinText);
        if (value >= 100) {
            exchangeView.setText(String.format(StringCipher.decrypt(""), 1.0f * value / 10000));
        } else {
            exchangeView.setText(StringCipher.decrypt(""));
        }

        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                remainMoneyView.setText(String.format(StringCipher.decrypt(""), data.getUserCoin().getCoin()));
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public void show(String awardCoinText) {
        this.awardCoinText = awardCoinText;
        super.show();
    }


}
