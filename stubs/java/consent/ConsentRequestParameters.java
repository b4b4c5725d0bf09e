// Stand-in for the UMP consent SDK's consent request parameters.
package consent;

public final class ConsentRequestParameters {
    public ConsentRequestParameters(int kind) {
    }
}
