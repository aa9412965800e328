/*
 * Tree node whose default value is always the NullValue singleton.
 */
package unnamed;

public final class DefaultValueNode extends NodeCore implements DefaultValueProvider {
    public TreeNode root;

    @Override
    public final Object defaultValue() {
        return NullValue.INSTANCE;
    }
}
