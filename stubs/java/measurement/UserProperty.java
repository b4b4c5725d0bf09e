// Stand-in for Google measurement's user property: a name and a value.
package measurement;

public final class UserProperty {
    public final String name;
    public final Object value;

    public UserProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
