/*
 * Binary min-heap of int priorities that hands out stable integer handles. priorities and handles
 * are parallel arrays indexed by heap position. slots maps each live handle to its current
 * position, while unused slot entries form a free list starting at freeHead, each holding the next
 * free handle. insert takes a handle from that list, appends the priority and sifts it up; swap
 * keeps all three arrays consistent.
 */
package app.core;

public final class IntHeap {
    public Object handles;
    public int size;
    public Object priorities;
    public Object slots;
    public int freeHead;

    public int insert(int priority) {
        int newSize = this.size + 1;
        int[] oldPriorities = (int[]) this.priorities;
        int length = oldPriorities.length;
        // Capacity doubles, so the arrays must start with a nonzero length.
        if (newSize > length) {
            int capacity = length * 2;
            int[] grownPriorities = new int[capacity];
            int[] grownHandles = new int[capacity];
            ArrayUtils.copyInto(0, 0, 14, oldPriorities, grownPriorities);
            ArrayUtils.copyInto(0, 0, 14, (int[]) this.handles, grownHandles);
            this.priorities = grownPriorities;
            this.handles = grownHandles;
        }
        int index = this.size;
        this.size = index + 1;
        int slotCount = ((int[]) this.slots).length;
        if (this.freeHead >= slotCount) {
            int capacity = slotCount * 2;
            int[] grownSlots = new int[capacity];
            // Each free slot points at the next one
            for (int i = 0; i < capacity; i++) {
                grownSlots[i] = i + 1;
            }
            // Copying the old slots over the front keeps the live mappings; growing from 4 to 8
            // leaves entries 4 to 7 holding 5 to 8.
            ArrayUtils.copyInto(0, 0, 14, (int[]) this.slots, grownSlots);
            this.slots = grownSlots;
        }
        int handle = this.freeHead;
        int[] slotArray = (int[]) this.slots;
        this.freeHead = slotArray[handle];
        int[] priorityArray = (int[]) this.priorities;
        priorityArray[index] = priority;
        ((int[]) this.handles)[index] = handle;
        slotArray[handle] = index;
        int value = priorityArray[index];
        while (index > 0) {
            // The parent of position i is (i+1)/2 - 1, so positions 1 and 2 map to 0 and positions
            // 3 and 4 map to 1. Sifting stops at a parent with an equal priority.
            int parent = ((index + 1) >> 1) - 1;
            if (priorityArray[parent] <= value) {
                break;
            }
            swap(parent, index);
            index = parent;
        }
        return handle;
    }

    public void swap(int i1, int i2) {
        int[] priorityArray = (int[]) this.priorities;
        int[] handleArray = (int[]) this.handles;
        int[] slotArray = (int[]) this.slots;
        int priority = priorityArray[i1];
        priorityArray[i1] = priorityArray[i2];
        priorityArray[i2] = priority;
        int handle = handleArray[i1];
        handleArray[i1] = handleArray[i2];
        handleArray[i2] = handle;
        slotArray[handleArray[i1]] = i1;
        slotArray[handleArray[i2]] = i2;
    }
}
