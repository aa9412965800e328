/*
 * A ContentBase tagged as ContentMarker, holding one public, mutable content node.
 */
package unnamed;

public final class ContentHolder extends ContentBase implements ContentMarker {
    public ContentNode content;
}
