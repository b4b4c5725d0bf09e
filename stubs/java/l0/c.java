// Stand-in for the minified library interface AppInfo implements: a string value and a program hook.
package l0;

public interface c {
    String d();

    void a(m0.b_2 program);
}
