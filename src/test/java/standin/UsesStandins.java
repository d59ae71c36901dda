package standin;

/**
 * The category of tests that run the app against the stand-ins (standin.Standins): surefire runs
 * them in a JVM of their own with the setting (icontrol.server) on.
 */
public interface UsesStandins {
}
