package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageVolumes {

    public static List<String> getStoragePaths(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<String> paths = new ArrayList<String>();

        try {
            String[] mPaths = (String[]) storageManager.getClass().getMethod("getVolumePaths").invoke(storageManager);
            if (mPaths != null && mPaths.length > 0) {
                for (String path : mPaths) {
                    File file = new File(path);
                    if (!TextUtils.isEmpty(path) && file.isDirectory()) {
                        paths.add(path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //主动探测挂包目录
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String path2 = path.substring(0, path.length() - 1);
            String tmpPath;

            for (int i = 1; i < 1000; i++) {
                tmpPath = path2 + i;
                File file = new File(tmpPath);
                if (file.exists() && file.isDirectory() && file.canRead() && !paths.contains(file.getAbsolutePath())) {
                    paths.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
        }

        return paths;
    }

}
