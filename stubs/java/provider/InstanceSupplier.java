// Stand-in for the library interface that supplies an instance: get builds it.
package provider;

public interface InstanceSupplier {
    Object get();
}
