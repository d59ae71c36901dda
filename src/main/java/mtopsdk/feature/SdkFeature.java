/*
 * Lists SDK feature flags. Each flag carries a fixed long code, 1 through 6 in declaration order,
 * which getCode returns.
 */
package mtopsdk.feature;

/**
 * SDK Feature Code
 *
 */
public enum SdkFeature {
    SUPPORT_RELATIVE_URL(1),
    UNIT_INFO_FEATURE(2),
    DISABLE_WHITEBOX_SIGN(3),
    SUPPORT_UTDID_UNIT(4),
    DISABLE_X_COMMAND(5),
    SUPPORT_OPEN_ACCOUNT(6)
    ;
    /**
     * 特性对应的Code
     */
    long code;

    /**
     * 私有构造函数
     *
     * @param code SDK功能码
     */
    private SdkFeature(long code) {
        this.code = code;
    }

    public final long getCode() {
        return code;
    }
}
