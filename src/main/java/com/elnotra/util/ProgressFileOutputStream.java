/*
 * File stream that, after each array write, adds the byte count to its task's shared mProgress
 * counter and reports the new total, so ZipExtractorTask's dialog advances as entries are written.
 */
package com.elnotra.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ProgressFileOutputStream extends FileOutputStream {
    final ZipExtractorTask task;

    public ProgressFileOutputStream(ZipExtractorTask task, File file) throws FileNotFoundException {
        super(file);
        this.task = task;
    }

    @Override
    public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        super.write(buffer, byteOffset, byteCount);
        task.mProgress += byteCount;
        task.reportProgress(task.mProgress);
    }
}
