/*
 * Names the response data formats. Each maps to the lowercase string that getFormat returns, so
 * ORIGINALJSON gives "originaljson".
 */
package mtopsdk.protocol;

public enum DataFormat {
    /**
     * Json format
     */
    JSON("json"),
    /**
     * original Json format
     */
    ORIGINALJSON("originaljson");

    private String format;

    private DataFormat(String format) {
        this.format = format;
    }

    public final String getFormat() {
        return format;
    }

}
