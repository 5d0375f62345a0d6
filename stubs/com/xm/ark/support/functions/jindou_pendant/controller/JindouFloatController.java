// Stand-in for the SDK's gold-bean reward server: each claim pays 50 / (claims so far) coins,
// added to the one shared balance (UserService).
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.UserService;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

public class JindouFloatController {
    private static final JindouFloatController INSTANCE = new JindouFloatController();
    private int claims;

    public static JindouFloatController getInstance() {
        return INSTANCE;
    }

    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        int coin = 50 / ++claims;
        UserService.addCoin(coin);
        listener.onSuccess(new JindouFloatConfig(coin));
    }
}
