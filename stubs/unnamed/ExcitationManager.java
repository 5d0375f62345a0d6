// Stand-in for the SDK server's excitation (day reward) service, one per app: TARGET right answers
// win the day reward of REWARD_COIN coins, paid into the one shared balance (UserService).
package unnamed;

import android.content.Context;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.UserService;

public class ExcitationManager {

    private static final int TARGET = 10;
    private static final int REWARD_COIN = 100;

    private static ExcitationManager sInstance;

    private final Context mContext;
    private int mProgress;

    private ExcitationManager(Context context) {
        mContext = context;
    }

    public static synchronized ExcitationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new ExcitationManager(app);
        }
        return sInstance;
    }

    public void requestExcitation(ICommonRequestListener<AdModuleExcitationBean> listener) {
        if (listener != null) {
            listener.onSuccess(getExcitation());
        }
    }

    public AdModuleExcitationBean getExcitation() {
        return new AdModuleExcitationBean(REWARD_COIN, Math.max(0, TARGET - mProgress));
    }

    /** Counts a right answer; the one that reaches TARGET pays the reward. */
    public void addProgress() {
        if (++mProgress == TARGET) {
            UserService.addCoin(REWARD_COIN);
        }
    }
}
