/*
 * Reads and writes a Parcel as keyed records: a length int, a key int, then the payload, where the
 * length covers the whole record. startSection writes a header and patches the previous record's
 * length; findKey walks headers forward to a key; slice makes a nested reader over a sub-range
 * that shares the caches.
 */
package app.core;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelReader extends ParcelReaderBase {
    public final String prefix;
    public int position;
    public final int start;
    public final Parcel parcel;
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * -1 means no section has been opened and no header has been read yet.
     */
    public int currentKey = -1;
    public int currentValue = -1;
    public final int end;

    public ParcelReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new Slot(0), new Slot(0), new Slot(0));
    }

    public ParcelReader(Parcel parcel, int start, int end, String prefix, Slot readCache, Slot writeCache, Slot parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override
    public final ParcelReader slice() {
        Parcel source = this.parcel;
        int start = source.dataPosition();
        int end = this.position;
        // A reader that has not moved from start gives its child a range running to this reader's
        // end.
        if (end == this.start) {
            end = this.end;
        }
        return new ParcelReader(source, start, end, this.prefix + "  ", this.readCache, this.writeCache, this.parcelizerCache);
    }

    @Override
    public final boolean findKey(int match) {
        // Field ids are stored in ascending string order, so the search stops once it passes the match
        while (this.position < this.end && this.currentValue != match) {
            if (String.valueOf(this.currentValue).compareTo(String.valueOf(match)) > 0) {
                return false;
            }
            int fieldStart = this.position;
            Parcel source = this.parcel;
            // Jumps to a header, reads its length and key, and advances by the whole length: a
            // record at 100 of length 24 moves position to 124.
            source.setDataPosition(fieldStart);
            int size = source.readInt();
            this.currentValue = source.readInt();
            this.position += size;
        }
        return this.currentValue == match;
    }

    @Override
    public final void startSection(int key) {
        // Backfills the length of the previous section before starting a new one
        if (this.currentKey >= 0) {
            int sectionStart = this.offsets.get(this.currentKey);
            int dataPosition = this.parcel.dataPosition();
            Parcel target = this.parcel;
            target.setDataPosition(sectionStart);
            // The length counts from the section's header: a section started at 100 with the
            // parcel now at 140 gets 40, and the write position is then restored.
            target.writeInt(dataPosition - sectionStart);
            target.setDataPosition(dataPosition);
        }
        this.currentKey = key;
        this.offsets.put(key, this.parcel.dataPosition());
        // Length stays 0 until the next startSection patches it.
        this.parcel.writeInt(0);
        this.parcel.writeInt(key);
    }
}
