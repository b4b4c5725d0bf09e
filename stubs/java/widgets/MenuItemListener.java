// Stand-in for ActionMenuView's item click listener type: no members are used.
package widgets;

public interface MenuItemListener {
}
