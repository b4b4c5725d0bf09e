// Stand-in for Firebase components' ComponentContainer: looks up instances by qualified key.
package components;

public interface ServiceContainer {
    Object get(QualifiedKey key);
}
