/*
 * Service contract that fetches the user's info, including the coin count, and reports it through
 * a listener.
 */
package com.xm.ark.base.services;

import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;

public interface IUserService {

    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);
}
