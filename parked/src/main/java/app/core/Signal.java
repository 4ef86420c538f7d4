/*
 * Immutable value holding a name, a code and an address, with field-by-field equality, a matching
 * hash and a readable toString.
 */
package app.core;

public final class Signal extends SignalInfo {
   public final String name;
   public final String code;
   public final long address;

   public Signal(String name, String code, long address) {
      this.name = name;
      this.code = code;
      this.address = address;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return true;
      } else {
         if(other instanceof SignalInfo) {
            SignalInfo info = (SignalInfo)other;
            // All three fields must match; name and code compare with String.equals.
            if(this.name.equals(((Signal)info).name) && this.code.equals(((Signal)info).code) && this.address == ((Signal)info).address) {
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   public int hashCode() {
      long address = this.address;
      // Each step XORs in one field and multiplies by 1000003. The long address is folded into an
      // int by XORing its upper 32 bits into its lower ones, so 0x100000002 gives 3.
      return (((this.name.hashCode() ^ 1000003) * 1000003 ^ this.code.hashCode()) * 1000003 ^ (int)(address >>> 32 ^ address));
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Signal{name=").append(this.name).append(", code=").append(this.code).append(", address=").append(this.address).append("}");
      return builder.toString();
   }
}
