/*
 * Builds layout modifiers by appending fill, padding and alignment elements to a Modifier through
 * c and returning the result. Full-width fill and four alignment variants are built once in static
 * fields and shared, while other values get new elements. Padding helpers place their arguments
 * into the start, top, end and bottom slots of PaddingElement. The mask-taking variants turn
 * selected sides into NaN before building.
 */
package unnamed;

public abstract class SizeModifiers {

   /**
    * Shared full-fill instances; fillHorizontalFraction hands out fillHorizontalStatic whenever
    * the fraction is exactly 1.0.
    */
   public static final FillElement fillHorizontalStatic = new FillElement(Direction.Horizontal, 1.0f);
   public static final FillElement fillVerticalStatic = new FillElement(Direction.Vertical, 1.0f);
   public static final FillElement fillBothStatic = new FillElement(Direction.Both, 1.0f);
   /**
    * These are assigned in the static block at the end, which runs after the fill fields above in
    * textual order.
    */
   public static final AlignElement horizontalStartAlignment;
   public static final AlignElement horizontalEndAlignment;
   public static final AlignElement verticalStartAlignment;
   public static final AlignElement verticalEndAlignment;

   public static final Modifier fillAll(Modifier modifier) {
      return modifier.c(new FillAllElement());
   }

   public static final Modifier fillHorizontalFraction(Modifier modifier, float fraction) {
      // This is an exact float compare: 1.0f reuses the shared element, while 0.999f or 1.0000001f
      // allocates a new one.
      FillElement e = (fraction == 1.0f) ? fillHorizontalStatic : new FillElement(Direction.Horizontal, fraction);
      return modifier.c(e);
   }

   public static Modifier fillHorizontalFull(Modifier modifier) {
      return fillHorizontalFraction(modifier, 1.0f);
   }

   /**
    * Top and bottom both take p and start and end stay 0, so p 4 gives (0, 4, 0, 4).
    */
   public static final Modifier paddingVertical(Modifier modifier, float p) {
      return modifier.c(new PaddingElement(0.0f, p, 0.0f, p, 5));
   }

   public static final Modifier paddingTopBottom(Modifier modifier, float top, float bottom) {
      return modifier.c(new PaddingElement(0.0f, top, 0.0f, bottom, 5));
   }

   public static Modifier paddingTopBottomDefault(Modifier modifier, float top, float bottom, int mask) {
      // Bit 1 makes top NaN and bit 2 makes bottom NaN, so mask 3 turns both into NaN whatever was
      // passed.
      if ((mask & 1) != 0) top = Float.NaN;
      if ((mask & 2) != 0) bottom = Float.NaN;
      return paddingTopBottom(modifier, top, bottom);
   }

   public static Modifier paddingInsets(Modifier modifier, float start, float top, float end, float bottom, int mask) {
      // Bits 2, 4 and 8 replace top, end and bottom with NaN, and start is passed through as
      // given. Mask 10 keeps start and end and makes top and bottom NaN.
      if ((mask & 2) != 0) top = Float.NaN;
      if ((mask & 4) != 0) end = Float.NaN;
      if ((mask & 8) != 0) bottom = Float.NaN;
      return modifier.c(new PaddingElement(start, top, end, bottom, false));
   }

   public static final Modifier paddingAll(float p) {
      return new PaddingElement(p, p, p, p, true);
   }

   public static final Modifier paddingSymmetricClip(Modifier modifier, float horizontal, float vertical) {
      return modifier.c(new PaddingElement(horizontal, vertical, horizontal, vertical, true));
   }

   /**
    * Start and end take p while top and bottom stay 0.
    */
   public static final Modifier paddingHorizontal(Modifier modifier, float p) {
      return modifier.c(new PaddingElement(p, 0.0f, p, 0.0f, 10));
   }

   public static final Modifier paddingStartEnd(Modifier modifier, float start, float end) {
      return modifier.c(new PaddingElement(start, 0.0f, end, 0.0f, 10));
   }

   public static Modifier verticalAlignModifier(Modifier modifier) {
      Color2 surface = Palette.surface;
      AlignElement align;
      // Reuses a prebuilt vertical element when ColumnLayout.same matches. Otherwise it builds one
      // with dispatch code 23, the same code the cached vertical elements use.
      if (ColumnLayout.same(surface, surface)) {
         align = verticalStartAlignment;
      } else if (ColumnLayout.same(surface, Palette.background)) {
         align = verticalEndAlignment;
      } else {
         LambdaDispatch provider = new LambdaDispatch(surface, (byte) 23);
         Direction dir = Direction.Vertical;
         align = new AlignElement(dir, provider, surface);
      }
      return modifier.c(align);
   }

   public static Modifier horizontalAlignModifier(Modifier modifier) {
      Color1 primary = Palette.primary;
      AlignElement align;
      // Horizontal counterpart of the method above: it reuses cached elements on a match and
      // otherwise builds one with dispatch code 22.
      if (ColumnLayout.same(primary, primary)) {
         align = horizontalStartAlignment;
      } else if (ColumnLayout.same(primary, Palette.secondary)) {
         align = horizontalEndAlignment;
      } else {
         LambdaDispatch provider = new LambdaDispatch(primary, (byte) 22);
         Direction dir = Direction.Horizontal;
         align = new AlignElement(dir, provider, primary);
      }
      return modifier.c(align);
   }

   // Size modifiers (foundation SizeKt) through DimensionElement, whose unset sides are NaN: bits 1,
   // 2, 4 and 8 of its mask leave min width, min height, max width and max height unset.
   public static ElementModifier fillMaxWidth(Modifier modifier, float fraction) {
      return (ElementModifier) fillHorizontalFraction(modifier, fraction);
   }

   public static ElementModifier fillWidth(Modifier modifier, float fraction) {
      return fillMaxWidth(modifier, fraction);
   }

   public static ElementModifier fullWidth(Modifier modifier, float fraction) {
      return fillMaxWidth(modifier, fraction);
   }

   public static ElementModifier width(Modifier modifier, float width) {
      return modifier.c(new DimensionElement(width, 0.0f, width, 0.0f, 10));
   }

   public static ElementModifier height(Modifier modifier, float height) {
      return modifier.c(new DimensionElement(0.0f, height, 0.0f, height, 5));
   }

   public static ElementModifier withHeight(Modifier modifier, float height) {
      return height(modifier, height);
   }

   public static ElementModifier widthIn(Modifier modifier, float min, float max, int mask) {
      return modifier.c(new DimensionElement(min, 0.0f, max, 0.0f, 10 | ((mask & 1) != 0 ? 1 : 0) | ((mask & 2) != 0 ? 4 : 0)));
   }

   public static ElementModifier heightIn(Modifier modifier, float min, float max, int mask) {
      return modifier.c(new DimensionElement(0.0f, min, 0.0f, max, 5 | ((mask & 1) != 0 ? 2 : 0) | ((mask & 2) != 0 ? 8 : 0)));
   }

   public static ElementModifier size(float size) {
      return new DimensionElement(size, size, size, size, true);
   }

   public static ElementModifier square(float size) {
      return size(size);
   }

   static {
      // Each cached element pairs a direction with a LambdaDispatch over the same palette colour:
      // code 22 for horizontal and 23 for vertical, matching what the helpers build on a miss.
      Direction horizontal = Direction.Horizontal;
      Color1 primary = Palette.primary;
      horizontalStartAlignment = new AlignElement(horizontal, new LambdaDispatch(primary, (byte) 22), primary);

      Color1 secondary = Palette.secondary;
      horizontalEndAlignment = new AlignElement(horizontal, new LambdaDispatch(secondary, (byte) 22), secondary);

      Direction vertical = Direction.Vertical;
      Color2 surface = Palette.surface;
      verticalStartAlignment = new AlignElement(vertical, new LambdaDispatch(surface, (byte) 23), surface);

      Color2 background = Palette.background;
      verticalEndAlignment = new AlignElement(vertical, new LambdaDispatch(background, (byte) 23), background);
   }
}
