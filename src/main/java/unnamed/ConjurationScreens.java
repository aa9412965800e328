/* The conjuration panel's query templates: one button each, submitting the template as the query. */
package unnamed;

import java.util.List;

public final class ConjurationScreens {
    private ConjurationScreens() { }

    public static final List<String> queryTemplates = List.of("illumination", "protection", "healing", "binding", "revelation");
}
