/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the log levels.
 */
package mtopsdk.common.util;

public enum LogLevel {
    DebugEnable, InfoEnable, ErrorEnable
}
