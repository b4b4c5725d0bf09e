// Stand-in for the library interface that supplies an instance's initial data.
package provider;

public interface InstanceSupplier {
    Object onGetInitData();
}
