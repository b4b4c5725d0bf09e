// Stand-in for a library wrapper around a value holder.
package provider;

public final class ValueWrapper {
    public final ValueHolder holder;

    public ValueWrapper(ValueHolder holder) {
        this.holder = holder;
    }
}
