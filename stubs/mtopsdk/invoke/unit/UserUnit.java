/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the user a call is for, and where
 * their data lives.
 */
package mtopsdk.invoke.unit;

public class UserUnit {

    public final String userId;
    public final UnitType unitType;
    public final String unitPrefix;

    public UserUnit(String userId, UnitType unitType, String unitPrefix) {
        this.userId = userId;
        this.unitType = unitType;
        this.unitPrefix = unitPrefix;
    }
}
