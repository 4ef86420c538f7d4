/*
 * A ListBase subtype that adds only the Serializable marker.
 */
package app.core;

import java.io.Serializable;

public final class SerializableList extends ListBase implements Serializable {
}
