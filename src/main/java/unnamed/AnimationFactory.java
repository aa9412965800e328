/*
 * Builds an AnimationCore from a packed long, an animation spec and a config.
 */
package unnamed;

public interface AnimationFactory {
    AnimationCore createAnimation(long packedValue, AnimationSpec animationSpec, AnimationConfig animationConfigValue);
}
