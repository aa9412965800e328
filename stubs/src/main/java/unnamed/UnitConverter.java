/*
 * Shell for a library internal that only ContinuationLambda's variant 2 touches: a dp-to-px converter (Compose Density); no app path reaches it.
 */
package unnamed;

public interface UnitConverter {
    float convert(float value);
}
