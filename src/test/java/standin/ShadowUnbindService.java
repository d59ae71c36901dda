/*
 * Shadows ContextImpl.unbindService so that only a connection that is not bound throws. Before
 * handing on to Robolectric's unbind, it sets the application shadow's throw switch from whether
 * the connection is among the bound ones. It depends on that switch, which Phone.setUp turns on,
 * being true between calls.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Unbinding as a phone does, for a start job that leaves a screen with a bound service: a bound
 * connection is unbound, and one that is not bound throws IllegalArgumentException, as
 * standin.Phone sets Robolectric up (Robolectric's own setting throws for every connection).
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowUnbindService extends ShadowContextImpl {

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.setUnbindServiceShouldThrowIllegalArgument(!app.getBoundServiceConnections().contains(connection));
        try {
            super.unbindService(connection);
        } finally {
            // Runs even when the unbind throws, so the switch is on again for the next unbind.
            app.setUnbindServiceShouldThrowIllegalArgument(true);
        }
    }
}
