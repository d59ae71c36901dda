/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the API (name and version) a call
 * goes to.
 */
package mtopsdk.mtop.unit;

public class ApiUnit {

    private final String apiName;
    private final String version;

    public ApiUnit(String apiName, String version) {
        this.apiName = apiName;
        this.version = version;
    }

    public String getApiName() {
        return apiName;
    }

    public String getVersion() {
        return version;
    }

    public String getKey() {
        return apiName + "$" + version;
    }

    @Override
    public String toString() {
        return "ApiUnit [apiName=" + apiName + ", version=" + version + "]";
    }
}
