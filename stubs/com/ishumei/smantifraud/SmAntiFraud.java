// Stand-in for the device-fingerprint service (not served): the id is made from this device's
// properties and the app id, and answered to the registered callback.
package com.ishumei.smantifraud;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

public class SmAntiFraud {

    private static String deviceId = "";

    public static synchronized void create(Context context, SmOption option) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String fingerprint = Build.FINGERPRINT + '|' + Build.MODEL + '|' + androidId + '|' + option.appId;
        deviceId = UUID.nameUUIDFromBytes(fingerprint.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        String id = getDeviceId();
        if (id.isEmpty()) {
            callback.onError(-1);
        } else {
            callback.onSuccess(id);
        }
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }

    public interface IServerSmidCallback {

        void onSuccess(String smId);

        void onError(int error);
    }

    public static class SmOption {

        String organization;
        String appId;
        String publicKey;
        Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }
}
