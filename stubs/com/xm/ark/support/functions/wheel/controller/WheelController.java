// Stand-in for the SDK's wheel server: the close-button countdown setting comes from the app's
// resources (res/values/ads.xml); each red packet opened pays 200 / (packets opened so far) coins,
// added to the one shared balance (UserService).
package com.xm.ark.support.functions.wheel.controller;

import android.content.Context;

import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.UserService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.wheel.data.WheelGetRedPacketReward;

import org.json.JSONException;
import org.json.JSONObject;

public class WheelController {
    private static WheelController ins;
    private final Context context;
    private int opened;

    private WheelController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WheelController getIns(Context context) {
        if (ins == null) {
            ins = new WheelController(context);
        }
        return ins;
    }

    public void requestCountdownTimeConfig(ICommonRequestListener<JSONObject> listener) {
        try {
            listener.onSuccess(new JSONObject().put("closeCountdown",
                    context.getResources().getInteger(R.integer.wheel_close_countdown)));
        } catch (JSONException e) {
            listener.onFail(e.getMessage());
        }
    }

    public void requestWheelRedPacketReward(ICommonRequestListener<WheelGetRedPacketReward> listener) {
        int coin = 200 / ++opened;
        UserService.addCoin(coin);
        listener.onSuccess(new WheelGetRedPacketReward(coin));
    }
}
