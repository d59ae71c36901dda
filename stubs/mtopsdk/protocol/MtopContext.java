/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): what one call carries (its API,
 * user, protocol).
 */
package mtopsdk.protocol;

import mtopsdk.invoke.unit.UserUnit;
import mtopsdk.mtop.unit.ApiUnit;

public class MtopContext {

    public ApiUnit apiUnit;
    public String reqUserId;
    public UserUnit userUnit;
    public Protocol protocol = Protocol.HTTPSECURE;
}
