/*
 * Moves a later sibling group in a slot table so that it sits in front of the writer's current
 * group, and keeps group records, slot data and anchors consistent. The single int argument says
 * how many whole sibling groups to step past from the current one. The method opens room at the
 * current position with insertSlots and insertGroups, and copies the group records and slot values
 * into it. It then re-encodes data indexes, relocates anchors and calls removeAnchors on the old
 * range, which must report that nothing was removed.
 */
package app.core;

import java.util.ArrayList;

public final class GroupMoveOperation extends BaseNode {

  @Override
    public final void moveGroup(OperationArgs args, NodeApplier applier, SlotTableWriter writer, RememberTracker tracker) {
        int offset = args.getInt(0);
        if (writer.insertCount != 0) {
            Checks.raiseError("Cannot move a group while inserting");
            throw null;
        }
        if (offset < 0) {
            Checks.raiseError("Parameter offset is out of bounds");
            throw null;
        }
        if (offset != 0) {
            int current = writer.currentGroup;
            int parent = writer.parent;
            int currentEnd = writer.currentGroupEnd;
            int group = current;
            // Each group occupies 5 ints; slot 3 holds the group size, slot 4 its data index.
            for (; offset > 0; offset--) {
                group += writer.groups[writer.groupAddress(group) * 5 + 3];
                if (group > currentEnd) {
                    Checks.raiseError("Parameter offset is out of bounds");
                    throw null;
                }
            }
            // moveLen counts the group with its descendants. Its slot data runs from dataStart up
            // to the data index of the first group after it.
            int moveLen = writer.groups[writer.groupAddress(group) * 5 + 3];
            int destSlot = writer.dataIndex(writer.groups, writer.groupAddress(writer.currentGroup));
            int dataStart = writer.dataIndex(writer.groups, writer.groupAddress(group));
            int[] groups = writer.groups;
            int moveLocation = group + moveLen;
            int dataEnd = writer.dataIndex(groups, writer.groupAddress(moveLocation));
            int moveDataLen = dataEnd - dataStart;
            // After room is opened before the current group, the chosen group has shifted by
            // moveLen to moveLocation, and its data has shifted by moveDataLen.
            writer.insertSlots(moveDataLen, Math.max(writer.currentGroup - 1, 0));
            writer.insertGroups(moveLen);
            int[] movedGroups = writer.groups;
            int moveAddress = writer.groupAddress(moveLocation) * 5;
            // Copies the moveLen records of five ints each from moveLocation into the gap at the
            // current group.
            ArrayCopier.copyInts(writer.groupAddress(current) * 5, moveAddress, moveLen * 5 + moveAddress, movedGroups, movedGroups);
            if (moveDataLen > 0) {
                Object[] slots = writer.slots;
                ArrayCopier.copyObjects(destSlot, writer.slotAddress(dataStart + moveDataLen), writer.slotAddress(dataEnd + moveDataLen), slots, slots);
            }
            int movedDataStart = dataStart + moveDataLen;
            // dataOffset is how far the data travelled backwards. Subtracting it from each copied
            // record's old data index gives that record's new index.
            int dataOffset = movedDataStart - destSlot;
            int slotsGapStart = writer.slotsGapStart;
            int slotsGapLen = writer.slotsGapLen;
            int slotsLength = writer.slots.length;
            int slotsGapOwner = writer.slotsGapOwner;
            int movedEnd = current + moveLen;
            // Re-encode the data index of every moved group for its new position.
            for (int index = current; index < movedEnd; index++) {
                int address = writer.groupAddress(index);
                movedGroups[address * 5 + 4] = SlotTableWriter.encodeDataIndex(SlotTableWriter.encodeDataIndex(writer.dataIndex(movedGroups, address) - dataOffset, slotsGapOwner < address ? 0 : slotsGapStart, slotsGapLen, slotsLength), writer.slotsGapStart, writer.slotsGapLen, writer.slots.length);
            }
            int moveEnd = moveLocation + moveLen;
            int size = writer.size();
            // Starting at the index from locationOf, anchors are removed and collected while they
            // lie in [moveLocation, moveEnd). The loop stops at the first anchor outside that
            // range.
            int anchorIndex = SlotTableUtils.locationOf(writer.anchors, moveLocation, size);
            ArrayList movedAnchors = new ArrayList<>();
            if (anchorIndex >= 0) {
                while (anchorIndex < writer.anchors.size()) {
                    SnapshotValidator anchor = (SnapshotValidator) writer.anchors.get(anchorIndex);
                    int location = writer.anchorIndex(anchor);
                    if (location < moveLocation || location >= moveEnd) {
                        break;
                    }
                    movedAnchors.add(anchor);
                    writer.anchors.remove(anchorIndex);
                }
            }
            // moveDelta is negative and shifts each collected anchor to the front position.
            // Locations at or past groupGapStart are stored as negative distances from the end;
            // with size 100, location 40 becomes -60.
            int moveDelta = current - moveLocation;
            int count = movedAnchors.size();
            for (int i = 0; i < count; i++) {
                SnapshotValidator anchor = (SnapshotValidator) movedAnchors.get(i);
                int newLocation = writer.anchorIndex(anchor) + moveDelta;
                if (newLocation >= writer.groupGapStart) {
                    anchor.location = -(size - newLocation);
                } else {
                    anchor.location = newLocation;
                }
                int insertIndex = SlotTableUtils.locationOf(writer.anchors, newLocation, size);
                writer.anchors.add(insertIndex, anchor);
            }
            // The anchors of the old range have already been relocated, so any anchor that
            // removeAnchors reports as removed means the state is inconsistent.
            if (writer.removeAnchors(moveLocation, moveLen)) {
                Checks.raiseError("Unexpectedly removed anchors");
                throw null;
            }
            writer.fixParentAnchors(parent, writer.currentGroupEnd, current);
            if (moveDataLen > 0) {
                // Drops the old copy of the moved data, which now starts at movedDataStart and is
                // attributed to the group just before moveLocation.
                writer.removeSlots(movedDataStart, moveDataLen, moveLocation - 1);
            }
        }
    }

  @Override
    public final String getParameterName(int parameter) {
        // Parameter 0 is named "offset"; all other parameters fall back to the base naming.
        return SlotTableUtils.matches(parameter, 0) ? "offset" : super.getParameterName(parameter);
    }

  public GroupMoveOperation(int first, int second, int third) {
        super(first, second, third);
    }

  public static final GroupMoveOperation DEFAULT = new GroupMoveOperation(1, 0, 2);

}
