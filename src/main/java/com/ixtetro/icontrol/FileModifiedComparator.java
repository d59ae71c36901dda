/*
 * Sorts file paths newest first by the last-modified time of the file each path names, with equal
 * times comparing as 0.
 */
package com.ixtetro.icontrol;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator<String> {
    final PhotoSelectActivity activity;

    public FileModifiedComparator(PhotoSelectActivity activity_in) {
        activity = activity_in;
    }

    @Override
    public int compare(String object1, String object2) {
        File file1 = new File(object1);
        File file2 = new File(object2);
        // A path whose file does not exist reports lastModified 0, so it sorts after every
        // existing file.
        if (file1.lastModified() < file2.lastModified()) {
            return 1;
        } else if (file1.lastModified() == file2.lastModified()) {
            return 0;
        }
        return -1;
    }
}
