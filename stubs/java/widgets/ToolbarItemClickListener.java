// Stand-in for Toolbar's item click listener type: no members are used.
package widgets;

public interface ToolbarItemClickListener {
}
