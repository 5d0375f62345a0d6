/*
 * Takes a snapshot of a file's path, name, modification time and size at construction.
 */
package unnamed;

import java.io.File;

public class ApkFileBean {

    private final String path;
    private final String name;
    private final long modifiedTime;
    private final long size;

    public ApkFileBean(File file) {
        path = file.getAbsolutePath();
        name = file.getName();
        // java.io.File reports 0 for both values when the file is missing, and later changes to
        // the file are not reflected here.
        modifiedTime = file.lastModified();
        size = file.length();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public long getSize() {
        return size;
    }
}
