/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the SDK's context.
 */
package mtopsdk.common.context;

public class SdkContext {
}
