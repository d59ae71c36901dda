/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): string helpers.
 */
package mtopsdk.common.util;

public class StringUtils {

    /** Null, empty or only white space. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }
}
