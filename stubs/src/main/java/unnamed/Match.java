/* Stands in for an obfuscated library subtype of Candidate (compile-only). */
package unnamed;

public interface Match extends Candidate {
}
