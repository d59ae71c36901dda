package app.stats;

import android.util.Log;

/**
 * Logs what goes wrong while filing statistics; filing never throws.
 */
public class ErrorLogger {

    public static void log(Throwable e) {
        Log.w("stats", "stats entry not filed", e);
    }
}
