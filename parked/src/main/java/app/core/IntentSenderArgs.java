/*
 * Bundles an IntentSender, an optional fill-in Intent and a flags mask with its values into a
 * Parcelable.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderArgs implements Parcelable {
   public static final Creator CREATOR = new ParcelableCreators(2);
   public final IntentSender intentSender;
   public final Intent fillInIntent;
   public final int flagsMask;
   public final int flagsValues;

   public IntentSenderArgs(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
      this.intentSender = intentSender;
      this.fillInIntent = fillInIntent;
      this.flagsMask = flagsMask;
      this.flagsValues = flagsValues;
   }

   public int describeContents() {
      return 0;
   }

   /**
    * Fields are written in a fixed order: sender, fill-in intent, mask, values. Whatever reads
    * this parcel back must read them in that same order, or the values shift.
    */
   public void writeToParcel(Parcel dest, int flags) {
      Checks.checkParameter(dest, "dest");
      dest.writeParcelable(this.intentSender, flags);
      dest.writeParcelable(this.fillInIntent, flags);
      dest.writeInt(this.flagsMask);
      dest.writeInt(this.flagsValues);
   }
}
