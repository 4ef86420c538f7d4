/*
 * Interface extending xl whose default getKey returns K10.v; implementers provide x().
 */
package o;

public interface tO extends xl {
    @Override
    default yl getKey() {
        return K10.v;
    }

    float x();
}
