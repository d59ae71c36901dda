package com.huawei.hms.update.transfer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Transfers data by download or copy
 *
 */
public interface Transfer {

    /**
     * Cancels the transfer
     */
    void cancel();

    /**
     * Downloads the given url
     *
     * @param url The string
     * @param outputStream Receives the data
     * @return int
     * @throws ECGroupService Exception, IOException
     */
    int download(String url, OutputStream outputStream) throws ECGroupService, IOException;

    /**
     * Downloads a range of the given url
     *
     * @param url The string
     * @param outputStream Receives the data
     * @param start Range of download
     * @param downloadedSizeSize Range of download
     * @return int
     * @throws ECGroupService Exception, IOException
     */
    int downloadRange(String url, OutputStream outputStream, int start, int downloadedSizeSize)
            throws ECGroupService, IOException;

    /**
     * Copies data from the input stream to the output stream
     *
     * @param ur The string
     * @param inputStream Supplies the data
     * @param outputStream Receives the data
     * @return int
     * @throws ECGroupService Exception, IOException
     */
    int copy(String ur, InputStream inputStream, OutputStream outputStream) throws ECGroupService, IOException;

    /**
     * Releases the resources of the transfer
     */
    void release();
}
