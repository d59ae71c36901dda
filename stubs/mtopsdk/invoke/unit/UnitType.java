/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): where a user's data lives.
 */
package mtopsdk.invoke.unit;

public enum UnitType {
    CENTER, UNIT
}
