/*
 * Abstract mutable list base marked RandomAccess; its constructor passes false upward.
 */
package app.core;

import java.util.RandomAccess;

public abstract class RandomAccessProtobufList extends ProtobufListBase implements MutableProtobufList, RandomAccess {

	protected RandomAccessProtobufList() {
		super(false);
	}
}
