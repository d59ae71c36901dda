/*
 * Stand-in for the native library tiqiaautil (not here), loaded by the start and the tests as a
 * Robolectric shadow of com.ixtetro.util.NetUtil: its cipher is not here, so enc and dec pass the
 * text as it is (the server stand-in reads plain JSON); sha1Hex is a real SHA-1 digest.
 */
package standin.natives;

import android.content.Context;

import com.ixtetro.util.NetUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.MessageDigest;

@Implements(NetUtil.class)
public class ShadowNetUtil {

    @Implementation
    protected static String enc(Context ctx, String input, int flags) {
        return input;
    }

    @Implementation
    protected static String dec(Context ctx, String input) {
        return input;
    }

    @Implementation
    protected static String sha1Hex(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
