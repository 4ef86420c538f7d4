/*
 * Places children along one axis with a fixed gap, then shifts the whole group by an alignment
 * callback when space is left over. arrangeSpaced converts the dp gap to pixels and assigns
 * positions in index order, or in reverse for relative arrangements in right-to-left layouts. Each
 * position is clamped to fit inside totalSize. arrange always passes left-to-right.
 */
package app.core;

public final class SpacedAlignedArrangement implements Arranger {
   public final float spacingDp;
   public final boolean relative;
   public final SetBlock alignment;
   /**
    * Holds the same value as spacingDp, which getSpacing reports without converting it to pixels.
    */
   public final float spacing;

   public SpacedAlignedArrangement(float spacingDp, boolean relative, SetBlock alignment) {
      this.spacingDp = spacingDp;
      this.relative = relative;
      this.alignment = alignment;
      this.spacing = spacingDp;
   }

   @Override
   public final float getSpacing() {
      return this.spacing;
   }

   @Override
   public final void arrange(int totalSize, MeasureContext measureContext, int[] sizes, int[] outPositions) {
      this.arrangeSpaced(measureContext, totalSize, sizes, Direction.Ltr, outPositions);
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SpacedAlignedArrangement)) {
         return false;
      } else {
         SpacedAlignedArrangement that = (SpacedAlignedArrangement)other;
         if(!DpValues.isSame(this.spacingDp, that.spacingDp)) {
            return false;
         } else if(this.relative != that.relative) {
            return false;
         } else {
            return Checks.areEqual(this.alignment, that.alignment);
         }
      }
   }

   public int hashCode() {
      int hash = StringBuilderHelper.mixHash(Float.hashCode(this.spacingDp) * 31, 31, this.relative);
      SetBlock alignment = this.alignment;
      int alignmentHash;
      // A null alignment contributes 0 to the hash.
      if(alignment == null) {
         alignmentHash = 0;
      } else {
         alignmentHash = alignment.hashCode();
      }

      return hash + alignmentHash;
   }

   @Override
   public final void arrangeSpaced(Scale scale, int totalSize, int[] sizes, Direction layoutDirection, int[] outPositions) {
      // An empty child list leaves outPositions untouched.
      if(sizes.length == 0) {
         return;
      }

      int spacePx = scale.toPixels(this.spacingDp);
      // Relative arrangements are laid out from the end in right-to-left layouts.
      boolean reversed;
      if(this.relative && layoutDirection == Direction.Rtl) {
         reversed = true;
      } else {
         reversed = false;
      }

      SpacingProvider defaults = ArrangementSpecs.DEFAULT;
      int occupied;
      int lastSpace;
      if(!reversed) {
         occupied = 0;
         lastSpace = 0;
         for(int index = 0; index < sizes.length; ++index) {
            int size = sizes[index];
            // Clamping keeps each child inside the container. With totalSize 50, sizes [30, 30]
            // and a 10px gap, the first child sits at 0; the second would start at 40 but is
            // pulled back to 20 and overlaps.
            outPositions[index] = Math.min(occupied, totalSize - size);
            // The gap after a child shrinks to whatever room is left, so occupied never exceeds
            // totalSize.
            lastSpace = Math.min(spacePx, totalSize - outPositions[index] - size);
            occupied = outPositions[index] + size + lastSpace;
         }
      } else {
         occupied = 0;
         lastSpace = 0;
         // Walking from the last index gives the last child position 0.
         for(int index = sizes.length - 1; -1 < index; --index) {
            int size = sizes[index];
            outPositions[index] = Math.min(occupied, totalSize - size);
            lastSpace = Math.min(spacePx, totalSize - outPositions[index] - size);
            occupied = outPositions[index] + size + lastSpace;
         }
      }

      // The trailing gap is dropped to get the group's extent. With totalSize 100, sizes [30, 30]
      // and gap 10, occupied ends at 80 and the group spans 70, leaving 30 for the alignment.
      int groupSize = occupied - lastSpace;
      SetBlock alignment = this.alignment;
      // A group is shifted only when it is smaller than the container. The alignment turns the
      // leftover space and the direction into one offset, which is added to every position.
      if(alignment != null && groupSize < totalSize) {
         int offset = ((Number)alignment.compute(totalSize - groupSize, layoutDirection)).intValue();
         int length = outPositions.length;

         for(int index = 0; index < length; ++index) {
            outPositions[index] += offset;
         }
      }

   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      String prefix;
      if(this.relative) {
         prefix = "";
      } else {
         prefix = "Absolute";
      }

      return builder.append(prefix).append("Arrangement#spacedAligned(").append(DpValues.describe(this.spacingDp)).append(", ").append((Object)this.alignment).append(')').toString();
   }
}
