// Stand-in for an injection marker interface: no members are used.
package inject;

public interface InstanceSource {
}
