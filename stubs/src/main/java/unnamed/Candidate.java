/* Stands in for an obfuscated library type tested by SwitchFunction1 kind 3 (compile-only: no app path reaches it). */
package unnamed;

public interface Candidate {
}
