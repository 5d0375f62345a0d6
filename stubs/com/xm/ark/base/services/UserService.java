// Stand-in for the SDK's user server: it holds the one coin balance that every reward stand-in
// adds to, and answers the user info from it.
package com.xm.ark.base.services;

import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.concurrent.atomic.AtomicInteger;

public class UserService implements IUserService {

    private static final AtomicInteger COIN = new AtomicInteger();

    public static int addCoin(int delta) {
        return COIN.addAndGet(delta);
    }

    public static int getCoin() {
        return COIN.get();
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        listener.onSuccess(new UserInfoBean(getCoin()));
    }
}
