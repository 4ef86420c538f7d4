/*
 * Writes an origin-associated product's productId to a RecordWriter under the single field name
 * originAssociatedProductId, through one shared instance.
 */
package app.core;

import java.io.IOException;

public final class OriginAssociatedProductIdEncoder implements PolicyMarker {
    public static final OriginAssociatedProductIdEncoder INSTANCE = new OriginAssociatedProductIdEncoder();
    public static final FieldName originAssociatedProductIdKey = FieldName.of("originAssociatedProductId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ProductContext productContext = (ProductContext) obj;
        RecordWriter recordWriter = (RecordWriter) obj2;
        // The ProductContext must actually be an OriginAssociatedProduct, or this cast throws. The
        // boxed Integer id is handed to writeValue as is.
        Integer integerProductId = ((OriginAssociatedProduct) productContext).productId;
        recordWriter.writeValue(originAssociatedProductIdKey, integerProductId);
    }
}
