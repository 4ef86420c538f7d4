/*
 * Adapts two sources to one read-only list: the capture groups of the Matcher held by a
 * MatcherHolder, or an existing List seen in reverse order. The kind field is fixed by whichever
 * constructor runs, and every overridden member switches on it; members not overridden fall to
 * AbstractListBase.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// kind 0: the groups of a regex match; kind 1: a reversed view of a list.
public final class MatchGroupList extends AbstractListBase {
    public final int kind;
    /**
     * Holds a MatcherHolder for kind 0 or a List for kind 1; the casts in get and elementCount
     * rely on kind matching it.
     */
    public final Object source;

    public MatchGroupList(List list) {
        super();
        this.kind = 1;
        this.source = list;
    }

    @Override
    public ListIterator listIterator() {
        // Reversed views iterate with a ReversedListIterator that starts at the requested
        // position; the group view keeps the inherited iterator.
        switch (this.kind) {
            case 1:
                return new ReversedListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    public MatchGroupList(MatcherHolder matcherHolder) {
        super();
        this.kind = 0;
        this.source = matcherHolder;
    }

    @Override
    public ListIterator listIterator(int i) {
        switch (this.kind) {
            case 1:
                return new ReversedListIterator(this, i);
            default:
                return super.listIterator(i);
        }
    }

    @Override
    public final Object get(int i) {
        switch (this.kind) {
            case 0:
                {
                    // Matcher.group returns null for a group that took no part in the match; it is
                    // reported as an empty string, so elements are never null.
                    String group = ((MatcherHolder) this.source).matcher.group(i);
                    return group == null ? "" : group;
                }
            default:
                {
                    // Out-of-range indices fail with IndexOutOfBoundsException naming the range 0
                    // to lastIndex.
                    if (i < 0 || i > CollectionHelpers.lastIndex(this)) {
                        throw new IndexOutOfBoundsException(StringFormatter.prefixBuilder(i, "Element index ", " must be in range [")
                                .append(new NumberRange(0, CollectionHelpers.lastIndex(this), 1)).append("].").toString());
                    }
                    // Index i maps to lastIndex - i: with lastIndex 3, get(0) reads source element
                    // 3 and get(1) reads element 2.
                    int reversedIndex = CollectionHelpers.lastIndex(this) - i;
                    return ((List) this.source).get(reversedIndex);
                }
        }
    }

    @Override
    public final int elementCount() {
        switch (this.kind) {
            case 0:
                // The count includes group 0, the whole match, so a pattern with two groups yields
                // three elements.
                return ((MatcherHolder) this.source).matcher.groupCount() + 1;
            default:
                return ((List) this.source).size();
        }
    }

    @Override
    public int indexOf(Object obj) {
        switch (this.kind) {
            case 0:
                // Group elements are only Strings, so any other object returns -1 without a
                // search.
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.indexOf((String) obj);
            default:
                return super.indexOf(obj);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 1:
                return new ReversedListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf((String) obj);
            default:
                return super.lastIndexOf(obj);
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains((String) obj);
            default:
                return super.contains(obj);
        }
    }
}
