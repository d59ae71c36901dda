package mtopsdk.protocol;

/**
 * The enum of request gateway type
 *
 */
public enum GatewayType {
    /**
     * open gateway
     */
    GW_OPEN("gw-open");

    /**
     * Wire string sent for this gateway, for example "gw-open" for GW_OPEN.
     */
    private String value;

    /**
     * private constructor
     *
     * @param value value
     */
    private GatewayType(String value) {
        this.value = value;
    }

    /**
     * @return value the enum value
     */
    public final String getValue() {
        return value;
    }
}
