/*
 * The stand-ins for what the app talks to and is not here (servers, devices): the start and the
 * tests that need them call start(), which starts each once when the setting (icontrol.server)
 * is on.
 */
package standin;

import standin.server.LocalServer;
import standin.tvbox.TvBoxes;

public final class Standins {

    private Standins() {
    }

    public static synchronized void start() {
        LocalServer.start();
        standin.broker.Broker.start();
        standin.plug.Plug.start();
        standin.hub.Hub.start();
        standin.superremote.SuperRemote.start();
        TvBoxes.start();
    }
}
