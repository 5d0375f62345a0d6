/*
 * Works out an installed app's on-disk size and writes it into the bean. A single shared instance
 * is created lazily, under the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorvaria.base.bean.appinfo.AppInfoBean;

import java.io.File;

public class AppSizeManager {

    private static AppSizeManager instance;

    public static synchronized AppSizeManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppSizeManager();
        }
        return instance;
    }

    // the size of the app's APK files (base and splits)
    public void loadAppSize(Context context, AppInfoBean bean) {
        // Stays 0 when the package is not installed, and that 0 is still written to the bean.
        long size = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(bean.getPackageName(), 0);
            size = new File(info.sourceDir).length();
            // Split APKs are added to the base: a 10 MB base plus one 2 MB split gives 12 MB. Data
            // and cache directories are not counted.
            if (info.splitSourceDirs != null) {
                for (String dir : info.splitSourceDirs) {
                    size += new File(dir).length();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        bean.setAppSize(size);
    }
}
