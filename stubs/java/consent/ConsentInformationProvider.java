// Stand-in for the UMP consent SDK's provider of the consent information.
package consent;

public final class ConsentInformationProvider {
    private final Object value;

    public ConsentInformationProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
