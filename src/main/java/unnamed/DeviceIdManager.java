package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.HashSet;
import java.util.Set;

public class DeviceIdManager {
    public static final String DEVICE_ID_KEY = StringCipher.decrypt("");
    public static final String ORGANIZATION = StringCipher.decrypt("");
    public static final String PUBLIC_KEY = StringCipher.decrypt("");

    //每次请求两秒内不会重复请求
    private static final long REQUEST_MIN_INTERVAL = 2000;

    public static volatile DeviceIdManager instance;
    public volatile String deviceId = "";
    public boolean initialized = false;

    public volatile boolean requesting = false;
    public volatile boolean deviceIdValid = false;
    public long lastRequestTime;

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }

        return instance;
    }

    public DeviceIdManager() {
        deviceId = PreferenceStore.of(StringCipher.decrypt("")).getString(DEVICE_ID_KEY, "");
    }

    public void init(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(ORGANIZATION);
        option.setAppId(appId);
        option.setPublicKey(PUBLIC_KEY);
        Set<String> notCollect = new HashSet<>();
        notCollect.add(StringCipher.decrypt(""));
        notCollect.add(StringCipher.decrypt(""));
        option.setNotCollect(notCollect);

        SmAntiFraud.create(context, option);
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {

            /**
             * 向服务器申请设备 id成功时回调
             * @param smId 返回的设备ID串
             */
            @Override
            public void onSuccess(String smId) {
                if (isUsableId(smId) && !smId.equals(deviceId)) {

                    deviceId = smId;

                    //存储设备Id
                    PreferenceStore.of(StringCipher.decrypt("")).putString(DEVICE_ID_KEY, smId);
                }
            }

            /**
             * 向服务器申请设备 id失败时回调
             * @param error 错误码
             */
            @Override
            public void onError(int error) {
            }
        });

        lastRequestTime = SystemClock.elapsedRealtime();

        initialized = true;
    }

    public String getDeviceIdAndRefresh() {
        if (!initialized) {
            return deviceId;
        }

        refreshDeviceId();

        return deviceId;
    }

    public final void refreshDeviceId() {
        if (SystemClock.elapsedRealtime() - lastRequestTime < REQUEST_MIN_INTERVAL) {
            return;
        }

        if (requesting) {
            return;
        }

        if (deviceIdValid) {
            return;
        }

        requesting = true;
        lastRequestTime = SystemClock.elapsedRealtime();
        //后台刷新设备id
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                fetchDeviceId();
            }
        });
    }

    private void fetchDeviceId() {
        String smId = SmAntiFraud.getDeviceId();

        if (isUsableId(smId)) {
            deviceIdValid = true;
        }

        if (isUsableId(smId) && !smId.equals(deviceId)) {

            deviceId = smId;

            //存储设备Id
            PreferenceStore.of(StringCipher.decrypt("")).putString(DEVICE_ID_KEY, smId);
        }

        requesting = false;
    }

    /**
     * 判断deviceId是否可用
     */
    public final boolean isUsableId(String smId) {
        if (TextUtils.isEmpty(smId)) {
            return false;
        }

        if (smId.startsWith(StringCipher.decrypt(""))) {
            return false;
        }

        return true;
    }
}
