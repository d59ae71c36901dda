/*
 * Builds the text of an SSDP M-SEARCH request. searchTarget is written as a whole line of its own,
 * so the caller supplies that header line complete. Lines are joined with the platform line
 * separator, and the request ends with a blank line.
 */
package com.elnotra.ott;

public class SsdpSearchRequest {

    static final String NEWLINE = System.getProperty("line.separator");

    String searchTarget;
    /**
     * Written as the MX header, 3 unless changed.
     */
    int mx = 3;

    public SsdpSearchRequest(String searchTarget) {
        super();
        this.searchTarget = searchTarget;
    }

    @Override
    public String toString() {
        return "M-SEARCH * HTTP/1.1" + NEWLINE + "Man: \"ssdp:discover\"" + NEWLINE + "MX: " + mx + NEWLINE +
                "Host:239.255.255.250:1900" + NEWLINE + searchTarget
                + NEWLINE + NEWLINE;
    }

}
