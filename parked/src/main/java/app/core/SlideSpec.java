/*
 * Pairs a slide-offset callback with the motion spec that animates it, and compares and hashes on
 * both.
 */
package app.core;

public final class SlideSpec {
   public final Base slideOffset;
   public final MotionSpec animationSpec;

   public SlideSpec(UnaryCallback slideOffset, MotionSpec animationSpec) {
      // The callback is stored as a Base, so a UnaryCallback that is not a Base throws
      // ClassCastException here.
      this.slideOffset = (Base) slideOffset;
      this.animationSpec = animationSpec;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SlideSpec)) {
         return false;
      } else {
         SlideSpec that = (SlideSpec)other;
         if(!this.slideOffset.equals(that.slideOffset)) {
            return false;
         } else {
            return Checks.areEqual(this.animationSpec, that.animationSpec);
         }
      }
   }

   public int hashCode() {
      // The hash is the spec hash plus 31 times the offset hash, built on the same two fields that
      // equals checks.
      return this.animationSpec.hashCode() + this.slideOffset.hashCode() * 31;
   }

   public String toString() {
      return "Slide(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ")";
   }
}
