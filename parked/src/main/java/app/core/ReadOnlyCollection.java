/*
 * Collection view over a private LinkedHashSet, so elements keep insertion order and each is
 * stored once. Single-element add and remove, clear, removeAll and retainAll forward to the set
 * and change it. addAll and removeIf throw UnsupportedOperationException instead.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

public final class ReadOnlyCollection implements Collection, MappedMarker {
   /**
    * Set semantics mean add returns false for an element already present, leaving size unchanged.
    */
   public final Set delegate = (Set)(new LinkedHashSet());

   @Override
   public boolean add(Object element) {
      return this.delegate.add(element);
   }

   @Override
   public boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final Object[] toArray(Object[] array) {
      // Array conversion is handed to CoroutineUtils with this collection itself rather than with
      // the delegate.
      return CoroutineUtils.toArrayInto((Collection)this, array);
   }

   public void clear() {
      this.delegate.clear();
   }

   public boolean contains(Object element) {
      return this.delegate.contains(element);
   }

   public boolean containsAll(Collection elements) {
      return this.delegate.containsAll(elements);
   }

   @Override
   public final boolean removeAll(Collection elements) {
      return this.delegate.removeAll(elements);
   }

   public boolean isEmpty() {
      return this.delegate.isEmpty();
   }

   public Iterator iterator() {
      return this.delegate.iterator();
   }

   public boolean remove(Object element) {
      return this.delegate.remove(element);
   }

   public boolean removeIf(Predicate filter) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean retainAll(Collection elements) {
      return this.delegate.retainAll(elements);
   }

   public int size() {
      return this.delegate.size();
   }

   public Object[] toArray() {
      return CoroutineUtils.toArray((Collection)this);
   }
}
