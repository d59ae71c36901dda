/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the user and app state calls carry.
 */
package mtopsdk.xstate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserStateHolder {

    private static final Map<String, String> states = new ConcurrentHashMap<String, String>();

    public static void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            states.remove(key);
        } else {
            states.put(key, value);
        }
    }

    /** The signed-in user's id, or the default when no one is signed in. */
    public static String getUserId(String defaultValue) {
        String userId = states.get("uid");
        return userId != null ? userId : defaultValue;
    }
}
