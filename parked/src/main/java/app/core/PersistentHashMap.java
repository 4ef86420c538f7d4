/*
 * Immutable hash map backed by a v60 trie root and a stored size. Lookups and modify hash the key
 * and pass it with 0 to the root, and modify returns a new map instead of changing this one.
 */
package app.core;

public class PersistentHashMap extends AbstractMapBase implements PN {
    public static final PersistentHashMap EMPTY = new PersistentHashMap(v60.e, 0);
    public final v60 root;
    public final int size;

    public PersistentHashMap(v60 trieNode, int i) {
        this.root = trieNode;
        this.size = i;
    }

    public GN createBuilder() {
        return new GN(this);
    }

    @Override
    public boolean containsKey(Object obj) {
        int hashCode;
        // A null key hashes to 0, the same as any key whose hashCode is 0.
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        return this.root.d(hashCode, 0, obj);
    }

    @Override
    public Object get(Object obj) {
        int hashCode;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        return this.root.g(hashCode, 0, obj);
    }

    @Override
    public ON builder() {
        return createBuilder();
    }

    public final PersistentHashMap modify(Object obj, ModifyFunction modifyFunction) {
        int hashCode;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        NodeResult modify = this.root.u(hashCode, 0, obj, modifyFunction);
        // A null result from u leaves the map unchanged and returns this; otherwise the size moves
        // by sizeDelta, so 3 with a delta of 1 gives 4.
        if (modify == null) {
            return this;
        }
        return new PersistentHashMap((v60) modify.node, this.size + modify.sizeDelta);
    }
}
