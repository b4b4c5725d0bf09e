// Stand-in for a library result listener: no members are used.
package provider;

public interface ResultListener {
}
