/*
 * Element that creates and updates StylusHoverIconNode instances, always with
 * CoroutineUtils.DEFAULT_ICON and this element's touch bounds expansion. Two elements compare
 * equal when their expansions are equal.
 */
package unnamed;

public final class StylusHoverIconModifierElement extends NodeElement {
   public final TouchBounds touchBoundsExpansion;

   public StylusHoverIconModifierElement(TouchBounds touchBoundsExpansion) {
      super();
      this.touchBoundsExpansion = touchBoundsExpansion;
   }

   @Override
   public final NodeCore create() {
      TouchBounds bounds = this.touchBoundsExpansion;
      HoverIcon icon = CoroutineUtils.DEFAULT_ICON;
      return new StylusHoverIconNode(icon, bounds);
   }

   @Override
   public final void update(NodeCore node) {
      HoverIconNode hoverNode = (StylusHoverIconNode)node;
      HoverIcon icon = CoroutineUtils.DEFAULT_ICON;
      if (!ColumnLayout.equal(hoverNode.hoverIcon, icon)) {
         hoverNode.hoverIcon = icon;
         if (hoverNode.hovering) {
            hoverNode.startHover();
         }
      }

      hoverNode.touchBoundsExpansion = this.touchBoundsExpansion;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         HoverIcon icon = CoroutineUtils.DEFAULT_ICON;
         return other instanceof StylusHoverIconModifierElement
            ? icon.equals(icon) && ColumnLayout.equal(this.touchBoundsExpansion, ((StylusHoverIconModifierElement)other).touchBoundsExpansion)
            : false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Only whether the expansion is null changes the hash, so equal elements always hash alike.
      return (1022 * 31 + 1237) * 31 + (this.touchBoundsExpansion == null ? 0 : 905970895);
   }

   @Override
   public final String toString() {
      return "StylusHoverIconModifierElement(icon=" + CoroutineUtils.DEFAULT_ICON + ", " + "overrideDescendants=false, touchBoundsExpansion=" + this.touchBoundsExpansion + ")";
   }
}
