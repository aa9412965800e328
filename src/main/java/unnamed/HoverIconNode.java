/*
 * Pointer-input node that tracks whether a pointer hovers over it and publishes a hover icon
 * through the pointer-icon holder found from this node. A main-pass event of type 4 marks it
 * hovering and re-resolves the icon; type 5, detach or cancellation ends the hover and hands the
 * icon to an ancestor or clears it. Icon resolution prefers the icon of an ancestor found by the
 * visitor over the node's own.
 */
package unnamed;

import java.util.List;

public abstract class HoverIconNode extends NodeCore implements PointerInputNode, FocusNode, KeyInputNode {
   public HoverIcon hoverIcon;
   public TouchBounds touchBoundsExpansion;
   public boolean hovering;

   public HoverIconNode(HoverIcon hoverIcon, TouchBounds touchBoundsExpansion) {
      super();
      this.touchBoundsExpansion = touchBoundsExpansion;
      this.hoverIcon = hoverIcon;
   }

   /**
    * Falls back to this node's icon when the visitor finds no ancestor or the ancestor has no
    * icon.
    */
   public final void resolveIcon() {
      ObjectRef found = new ObjectRef();
      NodeTraversal.visitAncestors(this, new ResolveVisitor(found, (byte)18));
      HoverIconNode ancestor = (HoverIconNode)found.value;
      HoverIcon icon;
      if (ancestor == null || (icon = ancestor.hoverIcon) == null) {
         icon = this.hoverIcon;
      }

      this.setIcon(icon);
   }

   public final void startHover() {
      // changed starts true, so the icon is re-resolved unless ResetVisitor sets it to false
      // during the descendant walk.
      Outcome result = new Outcome();
      result.changed = true;
      NodeTraversal.visitDescendants(this, new ResetVisitor(result));
      if (result.changed) {
         this.resolveIcon();
      }

   }

   public final void stopHover() {
      // Runs only once per hover and only while attached; when no ancestor is found, the icon is
      // cleared to null.
      if (this.hovering) {
         this.hovering = false;
         if (this.isAttached) {
            ObjectRef found = new ObjectRef();
            NodeTraversal.visitAncestors(this, new ClearVisitor(found, (byte)1));
            HoverIconNode ancestor = (HoverIconNode)found.value;
            if (ancestor != null) {
               ancestor.resolveIcon();
               return;
            }
            this.setIcon(null);
         }
      }

   }

   public void setIcon(HoverIcon value) {
      PointerIconHolder holder = (PointerIconHolder)ColumnLayout.lookup(this, PointerIconKeys.ICON_KEY);
      // Without a holder the call does nothing.
      if (holder != null) {
         ((PointerIconTarget)holder).icon = value;
      }

   }

   @Override
   public final void onPointerEvent(PointerEvent pointerEvent, PointerEventPass pass, long bounds) {
      if (pass == PointerEventPass.Main) {
         List changes = pointerEvent.changes;
         int size = changes.size();

         // Only the first change whose type passes shouldHandlePointer decides; the method returns
         // after it, even for types other than 4 or 5.
         for(int i = 0; i < size; ++i) {
            if (this.shouldHandlePointer(((PointerInputChange)changes.get(i)).type)) {
               byte type = pointerEvent.type;
               if (type == 4) {
                  this.hovering = true;
                  this.startHover();
               } else if (type == 5) {
                  this.stopHover();
               }

               return;
            }
         }
      }

   }

   /**
    * Accepts every pointer type except 3 and 4; subclasses may override it.
    */
   public boolean shouldHandlePointer(int pointerId) {
      return pointerId != 3 && pointerId != 4;
   }

   @Override
   public final void onDetach() {
      this.stopHover();
   }

   @Override
   public final void onCancelPointerInput() {
      this.stopHover();
   }

   @Override
   public final long getTouchBoundsExpansion() {
      // Any non-null expansion yields the same packed padding, built from density.toPx(10) and
      // density.toPx(40); null yields PackedBounds.EMPTY.
      if (this.touchBoundsExpansion != null) {
         Density density = ComposableLambdas.getCoordinator(this).density;
         int zeroIndex = PackedBounds.ZERO_INDEX;
         return RectPacking.pack(density.toPx(10.0F), density.toPx(40.0F), density.toPx(10.0F), density.toPx(40.0F));
      } else {
         return PackedBounds.EMPTY;
      }
   }
}
