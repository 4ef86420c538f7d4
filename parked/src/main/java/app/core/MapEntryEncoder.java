/*
 * Encodes a Map.Entry as a two-field record. Variant 1 writes the key and then the value into the
 * RecordWriter; every other variant fails with an EncodeFailure naming the value's class.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements PolicyMarker {
   public final int variant;

   public MapEntryEncoder(int variant) {
      this.variant = variant;
   }

   @Override
   public final void encode(Object value, Object dataEncoderContext) throws IOException {
      switch(this.variant) {
         case 0:
            throw new EncodeFailure("Couldn't find encoder for type " + value.getClass().getCanonicalName());
         case 1:
            // Variant 1 assumes value is a Map.Entry and context a RecordWriter; anything else
            // throws ClassCastException.
            Map.Entry entry = (Map.Entry)value;
            RecordWriter writer = (RecordWriter)dataEncoderContext;
            Object key = entry.getKey();
            writer.addObject(MapEntryFields.KEY, key);
            Object entryValue = entry.getValue();
            writer.addObject(MapEntryFields.VALUE, entryValue);
            break;
         default:
            throw new EncodeFailure("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      }

   }
}
