/*
 * A small JSON reader: objects become insertion-ordered maps, arrays lists, numbers Long or
 * Double, and true, false and null themselves. Malformed text throws IllegalArgumentException.
 */
package com.brimerix.godskin.core

object SimpleJson {
    /**
     * Reads exactly one value and then allows only whitespace, so "1 2" fails with "trailing text
     * at 2".
     */
    fun parse(text: String): Any? {
        val reader = Reader(text)
        val value = reader.value()
        reader.skipSpace()
        if (reader.pos != text.length) reader.fail("trailing text")
        return value
    }

    /**
     * Every method starts reading at pos and leaves pos just past what it consumed, so the calls
     * can be chained in grammar order.
     */
    private class Reader(val s: String) {
        var pos = 0

        /**
         * Returning Nothing lets callers use fail after an elvis or as a when branch; the message
         * carries the failing position.
         */
        fun fail(what: String): Nothing = throw IllegalArgumentException("JSON: $what at $pos")

        fun skipSpace() {
            while (pos < s.length && s[pos].isWhitespace()) pos++
        }

        fun expect(c: Char) {
            skipSpace()
            if (pos >= s.length || s[pos] != c) fail("expected '$c'")
            pos++
        }

        fun value(): Any? {
            skipSpace()
            if (pos >= s.length) fail("unexpected end")
            return when (val c = s[pos]) {
                '{' -> obj()
                '[' -> arr()
                '"' -> string()
                't' -> word("true", true)
                'f' -> word("false", false)
                'n' -> word("null", null)
                else -> if (c == '-' || c.isDigit()) number() else fail("unexpected '$c'")
            }
        }

        /**
         * Only the prefix is checked, so "trueX" reads true and the X is rejected later by the
         * caller's separator or trailing-text check.
         */
        fun word(w: String, v: Any?): Any? {
            if (!s.startsWith(w, pos)) fail("bad literal")
            pos += w.length
            return v
        }

        fun obj(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            expect('{')
            skipSpace()
            // The empty object is handled before the loop because the loop always demands a key.
            if (s.getOrNull(pos) == '}') { pos++; return map }
            while (true) {
                skipSpace()
                val key = string()
                expect(':')
                // A duplicate key keeps its first insertion position in the LinkedHashMap, but its
                // later value replaces the earlier one.
                map[key] = value()
                skipSpace()
                // After a comma the loop expects another key, so a trailing comma such as {"a":1,}
                // fails with "expected string".
                if (s.getOrNull(pos) == ',') { pos++; continue }
                expect('}')
                return map
            }
        }

        fun arr(): List<Any?> {
            val list = ArrayList<Any?>()
            expect('[')
            skipSpace()
            if (s.getOrNull(pos) == ']') { pos++; return list }
            while (true) {
                list.add(value())
                skipSpace()
                if (s.getOrNull(pos) == ',') { pos++; continue }
                expect(']')
                return list
            }
        }

        fun string(): String {
            if (s.getOrNull(pos) != '"') fail("expected string")
            pos++
            val sb = StringBuilder()
            while (true) {
                if (pos >= s.length) fail("unterminated string")
                val c = s[pos++]
                when (c) {
                    '"' -> return sb.toString()
                    '\\' -> {
                        // A backslash at the end of the text fails; unlisted escapes such as \" \\
                        // \/ append the escaped character itself.
                        val e = s.getOrNull(pos++) ?: fail("bad escape")
                        when (e) {
                            'n' -> sb.append('\n')
                            't' -> sb.append('\t')
                            'r' -> sb.append('\r')
                            'b' -> sb.append('\b')
                            'f' -> sb.append('\u000C')
                            'u' -> {
                                if (pos + 4 > s.length) fail("bad unicode escape")
                                sb.append(s.substring(pos, pos + 4).toInt(16).toChar())
                                pos += 4
                            }
                            else -> sb.append(e)
                        }
                    }
                    else -> sb.append(c)
                }
            }
        }

        fun number(): Number {
            val start = pos
            // The scan is greedy and loose, so the text is then tried as Long first: "42" gives
            // 42L, "4.2" and "1e3" give Double, a value too large for Long falls back to Double,
            // and "1-2" fails.
            while (pos < s.length && (s[pos].isDigit() || s[pos] in "+-.eE")) pos++
            val t = s.substring(start, pos)
            return t.toLongOrNull() ?: t.toDoubleOrNull() ?: fail("bad number '$t'")
        }
    }
}
