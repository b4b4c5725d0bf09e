// Stand-in for Firebase components' ComponentFactory: builds an instance from the container.
package components;

public interface InstanceFactory {
    Object create(ServiceContainer container);
}
