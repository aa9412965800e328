/*
 * The script a clause or sigil glyph is drawn in. AUTO lets the renderer choose ENOCHIAN or
 * HERMETIC by the entropy seed; HERMETIC draws the seven planetary marks, RUNIC an Elder-Futhark
 * bind rune and LATIN plain letterforms.
 */
package com.brimerix.godskin.core

enum class ScriptMode {
    AUTO,
    ENOCHIAN,
    HERMETIC,
    RUNIC,
    LATIN,
}
