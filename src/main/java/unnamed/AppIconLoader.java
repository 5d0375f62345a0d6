/*
 * Loads an app icon from either an installed package or an APK file on disk. When neither works,
 * it falls back to the system's default activity icon.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppIconLoader {

    // packageOrPath: a package name, or the path of an .apk file
    public static Drawable loadIcon(Context context, String packageOrPath) {
        PackageManager pm = context.getPackageManager();
        try {
            // A leading slash selects the archive branch; any other string is treated as a package
            // name.
            if (!packageOrPath.startsWith("/")) {
                return pm.getApplicationIcon(packageOrPath);
            }
            PackageInfo info = pm.getPackageArchiveInfo(packageOrPath, 0);
            if (info != null && info.applicationInfo != null) {
                // Pointing both source dirs at the archive lets loadIcon read the icon from the
                // uninstalled file.
                info.applicationInfo.sourceDir = packageOrPath;
                info.applicationInfo.publicSourceDir = packageOrPath;
                return info.applicationInfo.loadIcon(pm);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached for an unknown package or for an archive the package manager cannot parse.
        return pm.getDefaultActivityIcon();
    }
}
