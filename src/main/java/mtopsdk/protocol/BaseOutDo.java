/*
 * Base output object holding the api name, version and ret array. toString prints the array with
 * Arrays.toString.
 */
package mtopsdk.protocol;

import java.util.Arrays;

public abstract class BaseOutDo implements Outputable {

    private String api;

    private String v;

    private String[] ret;

    @Override
    public String toString() {
        return "BaseOutDo [api=" + api + ", v=" + v + ", ret=" + Arrays.toString(ret) + "]";
    }
}
