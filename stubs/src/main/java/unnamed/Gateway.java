/* Stands in for the material3 slot types that the Slider's and SectionRenderer's restart lambdas pass on (track/content slot), and the argument of the material Factory interface: compile-only. */
package unnamed;

public interface Gateway {
}
