/*
 * Robolectric tests for the app-manager rows on MainActivity. An installed-package row opens
 * AppInfoDialog, whose size field fills in later, and its uninstall button fires a delete intent.
 * An APK-file row opens APKInfoDialog, whose button deletes the file and its row. The clean row
 * deletes the APK files on a storage volume, and SizeFormatUtil steps through the units. Files
 * live under a TemporaryFolder; storage() points external storage at one folder and hands back its
 * sibling, and rows are found by exact text and clicked through tap.
 */
package com.lorvaria.cleaner.module.home.appmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.MainActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.dialog.APKInfoDialog;
import com.lorvaria.cleaner.module.home.appmanager.dialog.AppInfoDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import unnamed.SizeFormatUtil;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * One epoch-millisecond value serves as both install time and file modification time, so each
     * expected date string is built with Date.toLocaleString in the same default locale and zone
     * as the dialog.
     */
    private static final long TIME = 1700000000000L;

    /**
     * TemporaryFolder gives each test a fresh directory and removes it afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void appRowShowsTheAppAndItsSizeFromTheBackground() throws Exception {
        // nonLocalizedLabel supplies the label "Notes" without resources, and sourceDir points at
        // a 1536-byte file whose length becomes the shown size.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionName = "2.3";
        info.firstInstallTime = TIME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        info.applicationInfo.sourceDir = makeFile(temp.getRoot(), "base.apk", 1536).getPath();
        // The package is registered with the shadow package manager before MainActivity is built,
        // so its "App: Notes" row exists.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, "App: Notes");
        AppInfoDialog dialog = (AppInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("Notes", dialog.nameText.getText().toString());
        assertEquals("Version: 2.3", dialog.versionText.getText().toString());
        assertEquals("Installed: " + new Date(TIME).toLocaleString(), dialog.dateText.getText().toString());
        // The size is empty at first; the loop sleeps 20 ms and idles the main looper up to 100
        // times until the background result is posted to the view.
        assertEquals("", dialog.sizeText.getText().toString());
        for (int i = 0; i < 100 && dialog.sizeText.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 1536 bytes / 1024 gives 1.5, shown as "1.5 KB".
        assertEquals("Size: 1.5 KB", dialog.sizeText.getText().toString());

        // Uninstall starts ACTION_DELETE with a package: URI for the app and dismisses the dialog.
        dialog.uninstallButton.performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void apkRowShowsTheFileAndUninstallDeletesIt() throws Exception {
        // The APK sits in "Download" on the sibling volume, and its modification time is set so
        // the "Date:" text matches TIME.
        File apk = makeFile(new File(storage(), "Download"), "game.apk", 2048);
        apk.setLastModified(TIME);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, "APK: game.apk");
        APKInfoDialog dialog = (APKInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("game.apk", dialog.nameText.getText().toString());
        assertEquals("Path: " + apk.getAbsolutePath(), dialog.pathText.getText().toString());
        assertEquals("Date: " + new Date(TIME).toLocaleString(), dialog.dateText.getText().toString());

        // Besides deleting the file and dismissing the dialog, the button removes the row from the
        // activity, so find no longer locates it.
        dialog.uninstallButton.performClick();
        assertFalse(apk.exists());
        assertFalse(dialog.isShowing());
        assertNull(find(activity.getWindow().getDecorView(), "APK: game.apk"));
    }

    @Test
    public void cleanRowDeletesTheFilesAndStopsAtTheHiddenColour() throws Exception {
        File storage = storage();
        // Two APK files sit directly in the volume root.
        File a = makeFile(storage, "a.apk", 1024);
        File b = makeFile(storage, "b.apk", 2048);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the finish dialog's number colour is a hidden string: Color.parseColor("") throws
        assertThrows(StringIndexOutOfBoundsException.class, () -> tap(activity, "Clean APK files"));
        // Both files are already deleted when the exception escapes, so deletion happens before
        // the finish dialog sets its number colour.
        assertFalse(a.exists());
        assertFalse(b.exists());
        // The dialog created before the throw is still the latest one, and its tip text is already
        // set.
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.clean_apk_tips);
        assertEquals("APK files cleaned", tips.getText().toString());
    }

    @Test
    public void sizeStepsUpThroughTheUnits() {
        assertArrayEquals(new String[]{"1023", "B"}, SizeFormatUtil.formatSizeParts(1023));
        assertArrayEquals(new String[]{"1", "KB"}, SizeFormatUtil.formatSizeParts(1024));
        assertArrayEquals(new String[]{"1.5", "KB"}, SizeFormatUtil.formatSizeParts(1536));
        assertArrayEquals(new String[]{"2.5", "MB"}, SizeFormatUtil.formatSizeParts(5L << 19));
        assertArrayEquals(new String[]{"3", "GB"}, SizeFormatUtil.formatSizeParts(3L << 30));
        assertArrayEquals(new String[]{"2048", "GB"}, SizeFormatUtil.formatSizeParts(2048L << 30));
    }

    /** The sibling of the external storage directory ".../sdcard0", which StorageVolumes probes. */
    private File storage() throws IOException {
        // The files a test writes go into the returned sdcard1, not into the folder set as
        // external storage.
        ShadowEnvironment.setExternalStorageDirectory(temp.newFolder("sdcard0").toPath());
        return temp.newFolder("sdcard1");
    }

    /**
     * Creates the parent directories, then writes size zero bytes, so the file's length equals
     * size.
     */
    private static File makeFile(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * The assertion message is the searched text, so a failure names the missing row.
     */
    private static void tap(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        assertTrue(text, row != null);
        row.performClick();
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string, or null;
     * contentEquals compares the CharSequence, so styled text matches as well.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
