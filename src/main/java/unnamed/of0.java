/*
 * Supplies a group of theme values to nested content. a works out change flags for its five
 * arguments, builds six provider entries in a fixed order and runs content made from nf0 under
 * them. b fills colors and shapes from the values currently provided and forwards to a. After
 * either body, the scope returned by composer.u gets, in its d field, an object holding the same
 * arguments.
 */
package unnamed;

public abstract class of0 {
    /**
     * Key under which a supplies style and from which b reads it back with composer.j, so style
     * passes from one level to nested calls.
     */
    public static final gt a;

    static {
        t90.v(new tb((byte) 13));
        tb factory = new tb((byte) 14);
        a = new gt(factory, (byte) 1);
    }

    public static final void a(ph appTheme, xg0 style, f11 themeColors, rc1 themeShapes, cj modifier, ck composer, int i) {
        int flags;
        composer.b0(904511636);
        // Each argument owns a slot of two flag bits (masks 6, 48, 384, 3072, 24576). When the
        // caller left a slot zero, the composer is asked whether that argument changed, and the
        // slot gets its higher bit if so and its lower bit if not.
        if ((i & 6) == 0) {
            flags = (composer.f(appTheme) ? 4 : 2) | i;
        } else {
            flags = i;
        }
        if ((i & 48) == 0) {
            flags |= composer.f(style) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            flags |= composer.f(themeColors) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            flags |= composer.f(themeShapes) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            flags |= composer.h(modifier) ? 16384 : 8192;
        }
        // 9363 masks bit 0 plus the lower bit of each slot. The result equals 9362 only when all
        // five slots report unchanged and bit 0 is clear, the single case in which false is passed
        // as the second argument.
        if (composer.S(flags & 1, (flags & 9363) != 9362)) {
            composer.X();
            if ((i & 1) != 0 && !composer.B()) {
                composer.V();
            }
            composer.r();
            gt rippleLocal = rv0.a;
            long unspecified = lh.g;
            tv0 ripple = ir.b(Float.NaN, Float.NaN) && vc1.a(unspecified, unspecified) ? rv0.b : new tv0(unspecified, true);
            long hero = appTheme.a;
            boolean heroChanged = composer.e(hero);
            Object it = composer.P();
            // The ha1 made from hero and lh.b(hero, 0.4f) is rebuilt and stored only when hero
            // changed or the slot still holds wj.a; otherwise the stored instance is reused.
            if (heroChanged || it == wj.a) {
                it = new ha1(hero, lh.b(hero, 0.4f));
                composer.j0(it);
            }
            ct0[] providerArr = new ct0[6];
            ha1 selectionColors = (ha1) it;
            providerArr[0] = rh.a.a(appTheme);
            providerArr[1] = of0.a.a(style);
            providerArr[2] = m50.a.a(ripple);
            providerArr[3] = g11.a.a(themeColors);
            providerArr[4] = ja1.a.a(selectionColors);
            providerArr[5] = sc1.a.a(themeShapes);
            h90.e(providerArr, hc1.S(-1750539308, new nf0(themeShapes, modifier), composer), composer, 56);
        } else {
            composer.V();
        }
        lt0 scope = composer.u();
        if (scope != null) {
            scope.d = new mf0(appTheme, style, themeColors, themeShapes, modifier, i);
        }
    }

    public static final void b(ph appTheme, f11 colors, rc1 shapes, cj modifier, ck composer, int i) {
        f11 themeColors;
        rc1 shape;
        composer.b0(-449719819);
        // OR-ing 144 presets the colors and shapes slots, so the 1171 mask checked against 1170
        // depends only on appTheme, modifier and bit 0.
        int flags = i | 144;
        if (composer.S(flags & 1, (flags & 1171) != 1170)) {
            composer.X();
            if ((i & 1) != 0 && !composer.B()) {
                composer.V();
            } else {
                // Unless bit 0 of i is set and composer.B() is false, the passed colors and shapes
                // are replaced by the values currently provided under g11.a and sc1.a.
                colors = (f11) composer.j(g11.a);
                shapes = (rc1) composer.j(sc1.a);
            }
            themeColors = colors;
            shape = shapes;
            composer.r();
            // 24582 is 6 plus 24576, which fills the appTheme and modifier slots, so a takes those
            // flags as given instead of asking the composer again.
            a(appTheme, (xg0) composer.j(of0.a), themeColors, shape, modifier, composer, 24582);
        } else {
            composer.V();
            shape = shapes;
            themeColors = colors;
        }
        lt0 scope = composer.u();
        if (scope != null) {
            scope.d = new nc(appTheme, themeColors, shape, modifier, i);
        }
    }
}
