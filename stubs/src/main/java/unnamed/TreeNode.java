/* Stands in for the layout tree node a DefaultValueNode keeps (compile-only). */
package unnamed;

public class TreeNode {
}
