/*
 * Rebuilds the home list on each resume. The list has three fixed actions, one row per installed
 * package, one row per .apk file found under the storage paths, and a bulk clean action. Each row
 * is a TextView that runs its Runnable when tapped. App rows open a dialog that leads to settings
 * or uninstall, and apk rows open one that leads to install or delete; deleting files rebuilds the
 * list. The banner is shown on each resume and released with the activity, which also names the
 * banner's scene.
 */
package com.lorvaria.cleaner;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.base.bean.appinfo.AppInfoBean;
import com.lorvaria.cleaner.module.HomeWatcherManager;
import com.lorvaria.cleaner.module.home.appmanager.dialog.APKInfoDialog;
import com.lorvaria.cleaner.module.home.appmanager.dialog.AppInfoDialog;
import com.lorvaria.cleaner.module.home.appmanager.dialog.CleanAPKFinishDialog;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.functions.wheel.dialog.RedPacketDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdSceneProvider;
import unnamed.ApkFileBean;
import unnamed.BannerAdController;
import unnamed.MenuItem;
import unnamed.StorageVolumes;

/**
 * The main screen: a row for each feature, installed app and .apk file found, and a bottom banner.
 */
public class MainActivity extends FragmentActivity implements AdSceneProvider {

    private LinearLayout entries;
    /**
     * Made in onCreate with this activity as the scene provider.
     */
    private BannerAdController bannerAdController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        entries = findViewById(R.id.entries);
        ViewGroup bannerContainer = findViewById(R.id.banner_container);
        bannerAdController = new BannerAdController(bannerContainer, this);
        // Gets the provider when the banner closes; here it only shows a toast.
        bannerAdController.setListener(provider -> ToastUtils.showSingleToast(this, "Banner closed"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so packages and files that changed while the screen was away
        // are picked up.
        showEntries();
        bannerAdController.showAd();
        HomeWatcherManager.getInstance(this).enable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerAdController.destroy();
    }

    @Override
    public String getScene() {
        // The scene name that the banner controller reads from this provider.
        return "main_banner";
    }

    private void showEntries() {
        // Cleared first, so repeated calls do not stack duplicate rows.
        entries.removeAllViews();
        addEntry(new MenuItem(0, "Idiom quiz", "", "", "idiom"),
                () -> startActivity(new Intent(this, IdiomAnswerActivity.class)));
        addEntry(new MenuItem(0, "Video reward", "", "", "video"), () -> {
            VideoAdTransitionBean bean = new VideoAdTransitionBean();
            bean.setAdId("video_reward");
            bean.setTips("Watch a short video to win coins");
            // Shows the transition when the controller decides it is needed; the closing callback
            // only shows a toast.
            VideoAdTransitionController.getIns().showTransitionIfNeed(this, bean,
                    () -> ToastUtils.showSingleToast(this, "Video reward closed"));
        });
        addEntry(new MenuItem(0, "Red packet", "", "", "wheel"),
                () -> new RedPacketDialog(this).show(88, new SceneAdRequest("wheel_red_packet")));
        PackageManager pm = getPackageManager();
        // Each installed package becomes a row. Its label is loaded now, while its dialog opens
        // only on a tap.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            AppInfoBean app = new AppInfoBean(info.packageName,
                    String.valueOf(info.applicationInfo.loadLabel(pm)), info.versionName, info.firstInstallTime);
            addEntry(new MenuItem(0, "App: " + app.getAppName(), "", "", "app"), () -> showAppInfo(app));
        }
        // Scanned once per rebuild; the same list feeds both the apk rows and the clean action.
        List<File> apkFiles = findApkFiles();
        for (File file : apkFiles) {
            addEntry(new MenuItem(0, "APK: " + file.getName(), "", "", "apk"), () -> showApkInfo(file));
        }
        // Captures this list, so files that appear after this rebuild are not cleaned by this row.
        addEntry(new MenuItem(0, "Clean APK files", "", "", "clean"), () -> cleanApkFiles(apkFiles));
    }

    /**
     * Only the item's title is shown, and a tap runs the given action.
     */
    private void addEntry(MenuItem item, Runnable action) {
        TextView row = new TextView(this);
        row.setText(item.getTitle());
        row.setTextSize(18);
        row.setTextColor(Color.rgb(33, 33, 33));
        // setPadding takes pixels while setTextSize takes scaled pixels, so the padding does not
        // scale with screen density.
        row.setPadding(40, 32, 40, 32);
        row.setOnClickListener(v -> action.run());
        entries.addView(row);
    }

    private void showAppInfo(AppInfoBean app) {
        // A package: URI names the app for both the details screen and the uninstall request.
        Uri uri = Uri.fromParts("package", app.getPackageName(), null);
        AppInfoDialog dialog = new AppInfoDialog(this);
        dialog.setDetailListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)));
        dialog.setUninstallListener(v -> {
            // Dismissed first; when the uninstall screen closes, onResume rebuilds the list.
            dialog.dismiss();
            startActivity(new Intent(Intent.ACTION_DELETE, uri));
        });
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show();
        // The data is set after show, which runs the dialog's onCreate on its first call.
        dialog.setAppInfo(app);
    }

    private void showApkInfo(File file) {
        APKInfoDialog dialog = new APKInfoDialog(this);
        dialog.setInstallListener(v -> {
            // Shares the file by content URI through this package's FileProvider authority, which
            // must be declared with a path that covers the file; the installer is granted read
            // permission.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        });
        dialog.setUninstallListener(v -> {
            // Whatever delete returns, the dialog closes and the list is rebuilt from a fresh
            // scan.
            file.delete();
            dialog.dismiss();
            showEntries();
        });
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show();
        dialog.setApkInfo(new ApkFileBean(file));
    }

    /**
     * Deletes each file and reports only those whose delete returned true. It rebuilds the list
     * before showing the report dialog, and an empty list gives an empty report.
     */
    private void cleanApkFiles(List<File> apkFiles) {
        ArrayList<ApkFileBean> cleaned = new ArrayList<>();
        for (File file : apkFiles) {
            // Built before delete, while the file is still on disk.
            ApkFileBean bean = new ApkFileBean(file);
            if (file.delete()) {
                cleaned.add(bean);
            }
        }
        showEntries();
        CleanAPKFinishDialog dialog = new CleanAPKFinishDialog(this);
        dialog.setDoneListener(v -> dialog.dismiss());
        dialog.show();
        dialog.setApkInfos(cleaned);
    }

    private List<File> findApkFiles() {
        List<File> found = new ArrayList<>();
        // Walks every storage root in full and merges the results in root order.
        for (String path : StorageVolumes.getStoragePaths(this)) {
            collectApkFiles(new File(path), found);
        }
        return found;
    }

    /**
     * Depth-first walk. Names are matched case-sensitively, so a file ending in .APK is not added.
     */
    private void collectApkFiles(File dir, List<File> found) {
        File[] files = dir.listFiles();
        // listFiles returns null for a non-directory or an unreadable path, so such a path adds
        // nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectApkFiles(file, found);
            } else if (file.getName().endsWith(".apk")) {
                found.add(file);
            }
        }
    }
}
