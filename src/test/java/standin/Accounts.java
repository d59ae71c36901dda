/*
 * Signs a user up and logs them in through UserClient after Standins starts, then saves the
 * returned user as the current user. Both calls answer through callbacks. await idles the main
 * looper until each callback has set its AtomicReference.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnotra.util.VariableManager;
import com.ixtetro.client.UserClient;
import com.ixtetro.remote.entity.User;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * For tests against the stand-ins: signs a user up on the server stand-in (by e-mail) and logs
 * them in through UserClient, as the sign-up screen does, so that the app holds them as its
 * current user.
 */
public final class Accounts {

    private Accounts() {
    }

    /** Idles the main looper until done, at most 10 seconds. */
    public static void await(BooleanSupplier done) {
        // The loop stops when done is true or after 10 seconds. On timeout it returns without an
        // error, leaving the caller to find its value unset.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping 10 ms between idles leaves time for work posted from other threads; an
                // interrupt is rethrown as an IllegalStateException.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs up (if new) and logs in the user of this e-mail and password; null if refused. */
    public static User logIn(String email, String name, String password) {
        Standins.start();
        UserClient client = new UserClient(RuntimeEnvironment.getApplication());
        AtomicReference<Integer> registered = new AtomicReference<>();
        // The register result is only waited for, not checked, so an e-mail that is already signed
        // up still goes on to login.
        client.register(null, email, name, password, registered::set);
        await(() -> registered.get() != null);
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<Integer> result = new AtomicReference<>();
        client.login(null, email, password, (code, u) -> {
            user.set(u);
            result.set(code);
        });
        await(() -> result.get() != null);
        // Only a returned user is saved. On refusal the login flag and current user are left as
        // they were, and null is returned.
        if (user.get() != null) {
            VariableManager.getInstance().setLoginFlag(true);
            VariableManager.getInstance().saveCurrentUser(user.get());
        }
        return user.get();
    }
}
