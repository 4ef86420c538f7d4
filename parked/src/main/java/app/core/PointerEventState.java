/*
 * Captures a pointer event as its pointer list, its button state and an integer type. When a
 * MotionInput is given, the type comes from the masked action of its MotionEvent. Without one, the
 * type is inferred by checking each pointer with AnalyticsUiUtils.
 */
package app.core;

import android.view.MotionEvent;

import java.util.List;

public final class PointerEventState {
    public final Object pointers;
    public final int buttons;
    /**
     * This is the only field that is not final, so the type can be reassigned after construction.
     */
    public int type;

    public PointerEventState(List<FrameInfo> pointers, MotionInput motionInput) {
        int i;
        this.pointers = pointers;
        // The MotionEvent sits two payload levels deep: the MotionInput's payload is itself a
        // MotionInput, and that one's payload is the event.
        MotionEvent buttonEvent = motionInput != null ? (MotionEvent) ((MotionInput) motionInput.payload).payload : null;
        this.buttons = buttonEvent != null ? buttonEvent.getButtonState() : 0;
        MotionEvent metaEvent = motionInput != null ? (MotionEvent) ((MotionInput) motionInput.payload).payload : null;
        if (metaEvent != null) {
            metaEvent.getMetaState();
        }
        MotionEvent event = motionInput != null ? (MotionEvent) ((MotionInput) motionInput.payload).payload : null;
        if (event == null) {
            // The first pointer that matches either check decides the type.
            i = 3;
            int size = pointers.size();
            for (int index = 0; index < size; index++) {
                FrameInfo pointer = pointers.get(index);
                if (AnalyticsUiUtils.isFinalized(pointer)) {
                    i = 2;
                    break;
                }
                if (AnalyticsUiUtils.isSelectionPending(pointer)) {
                    i = 1;
                    break;
                }
            }
        } else {
            // Down and pointer-down (0, 5) map to 1, up and pointer-up (1, 6) to 2, and move and
            // hover-move (2, 7) to 3. Scroll (8) maps to 6, hover-enter (9) to 4 and hover-exit
            // (10) to 5. Cancel and any other action give 0.
            switch (event.getActionMasked()) {
                case 0:
                    i = 1;
                    break;
                case 1:
                    i = 2;
                    break;
                case 2:
                    i = 3;
                    break;
                case 5:
                    i = 1;
                    break;
                case 6:
                    i = 2;
                    break;
                case 7:
                    i = 3;
                    break;
                case 8:
                    i = 6;
                    break;
                case 9:
                    i = 4;
                    break;
                case 10:
                    i = 5;
                    break;
                default:
                    i = 0;
                    break;
            }
        }
        this.type = i;
    }
}
