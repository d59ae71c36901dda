/*
 * Builds names of the form "namespace." followed by nameString and a process-wide sequence number,
 * leaving out any part that is null.
 */
package anetwork.channel.naming;

import java.util.concurrent.atomic.AtomicInteger;

public class NameGenerator {
    private static AtomicInteger counter = new AtomicInteger(0);

    public NameGenerator() {
    }

    public static String generateName(String namespace, String nameString) {
        StringBuilder builder = new StringBuilder(16);
        if(namespace != null) {
            builder.append(namespace).append('.');
        }

        if(nameString != null) {
            // The mask clears the sign bit after the counter wraps, so -5 becomes 2147483643.
            builder.append(nameString).append(counter.incrementAndGet() & 2147483647);
        }

        return builder.toString();
    }
}
