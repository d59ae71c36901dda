/*
 * Stand-in for the app's servers (not here): one area of paths, e.g. the account paths under
 * /tqir/tjtt/user/. LocalServer hands it each request under its prefix.
 */
package standin.server;

public interface Area {

    /**
     * Answers the request for {@code path} (the part after the area's prefix, e.g. "loginv2"):
     * a String or byte[] is sent as it is, any other object as JSON; null answers 404.
     */
    Object answer(String path, Request request) throws Exception;
}
