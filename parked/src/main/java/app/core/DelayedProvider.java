/*
 * Wraps a motion spec so that what it resolves to starts after a fixed delay. create resolves the
 * wrapped spec with the given converter and hands the result to StartDelayedSpec. Equality and
 * hashing both use the delay and the wrapped spec.
 */
package app.core;

public final class DelayedProvider implements SpecSource {
   public final MotionSpec provider;
   public final long timeoutMillis;

   public DelayedProvider(MotionSpec provider, long timeoutMillis) {
      this.provider = provider;
      this.timeoutMillis = timeoutMillis;
   }

   @Override
   public final ResolvedSpec create(ValueConverter converter) {
      // Resolution is delegated first, so the delay wrapper receives only the resolved spec and
      // the timeout.
      ResolvedSpec resolved = this.provider.create(converter);
      return new StartDelayedSpec(resolved, this.timeoutMillis);
   }

   public boolean equals(Object other) {
      boolean isSameType = other instanceof DelayedProvider;
      boolean notEqual = false;
      if(!isSameType) {
         return false;
      } else {
         DelayedProvider that = (DelayedProvider)other;
         long otherTimeout = that.timeoutMillis;
         boolean result = notEqual;
         if(otherTimeout == this.timeoutMillis) {
            if(Checks.areEqual(that.provider, this.provider)) {
               result = true;
            }
         }

         return result;
      }
   }

   public int hashCode() {
      return Long.hashCode(this.timeoutMillis) + this.provider.hashCode() * 31;
   }
}
