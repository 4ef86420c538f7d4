/*
 * Bridges a text field to the platform input method. startInput and clearSession launch a session
 * coroutine in the scope of the attached modifier node, and stopInput cancels that job and closes
 * the event channel. While a session state exists, the other calls push new text, selection and
 * geometry into it and tell the input method manager to update the selection, refresh extracted
 * text or restart input. Focus events go to focus callbacks found from the modifier node. A null
 * node or a null session state makes most calls do nothing.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;

public final class TextInputSessionController implements PlatformTextInputModifier {
    /**
     * The node whose scope runs sessions and from which focus callbacks are looked up. It is null
     * while detached, and detachModifier clears it only for the same node.
     */
    public ScopeRef modifierNode;
    /**
     * The live session state. While it is null, the rectangle, geometry and selection updates are
     * ignored.
     */
    public TextInputSessionState sessionState;
    /**
     * The job of the latest session coroutine. It is null when the node was not attached at
     * launch, or after stopInput.
     */
    public TextInputJob sessionJob;
    /**
     * Created lazily by getEventChannel, and only while the feature flag is on.
     */
    public EventBuffer eventChannel;

    @Override
    public final void startInput(TextEditState textFieldValue, TextInputRequest textInputRequest, KeyboardConfig imeOptions, EditCommandHandler editCommandHandler) {
        // Each start launches a new session and overwrites the reference kept in sessionJob.
        launchSession(new RepositoryRef(textFieldValue, this, textInputRequest, imeOptions, editCommandHandler, 1));
    }

    @Override
    public final void onFocusLost() {
        ScopeRef scopeRef = this.modifierNode;
        if (scopeRef != null) {
            // Looks up focus callbacks from the modifier node by the focusCallbacks key. If no
            // callbacks are found, the event is dropped.
            FocusCallbacks focusCallbacks = (FocusCallbacks) NodeLookup.findNode(scopeRef, CompositionLocals.focusCallbacks);
            if (focusCallbacks != null) {
                ((DefaultFocusCallbacks) focusCallbacks).onFocusLost();
            }
        }
    }

    @Override
    public final void onFocusGained() {
        ScopeRef scopeRef = this.modifierNode;
        if (scopeRef != null) {
            // Same lookup as for lost focus, followed by the gained event.
            FocusCallbacks focusCallbacks = (FocusCallbacks) NodeLookup.findNode(scopeRef, CompositionLocals.focusCallbacks);
            if (focusCallbacks != null) {
                ((DefaultFocusCallbacks) focusCallbacks).onFocusGained();
            }
        }
    }

    @Override
    public final void stopInput() {
        TextInputJob textInputJob = this.sessionJob;
        if (textInputJob != null) {
            // The job is cancelled with no cause, and the reference is cleared whether or not a
            // job existed.
            textInputJob.cancel(null);
        }
        this.sessionJob = null;
        // Goes through getEventChannel, so an existing channel is always closed. With the flag on
        // and no channel yet, one is created here and then closed.
        EventSink eventChannel = getEventChannel();
        if (eventChannel != null) {
            ((EventBuffer) eventChannel).close();
        }
    }

    @Override
    public final void clearSession() {
        // Launches a fresh session with a null repository ref rather than cancelling the current
        // job.
        launchSession(null);
    }

    @Override
    public final void requestVisibleRect(Bounds bounds) {
        TextInputSessionState textInputSessionState = this.sessionState;
        if (textInputSessionState == null) {
            return;
        }
        // Each edge is rounded separately through roundToInt before the Rect is built.
        int roundToInt = AnalyticsUiUtils.roundToInt(bounds.left);
        int roundToInt2 = AnalyticsUiUtils.roundToInt(bounds.top);
        int roundToInt3 = AnalyticsUiUtils.roundToInt(bounds.right);
        // The focus rect is stored on the state whether or not the view is asked to show it now.
        textInputSessionState.focusRect = new Rect(roundToInt, roundToInt2, roundToInt3, AnalyticsUiUtils.roundToInt(bounds.bottom));
        // Only ask the view directly while no input connection is listening.
        if (textInputSessionState.listeners.isEmpty()) {
            // The view is asked to show the rectangle only while the listener list is empty.
            Rect rect = textInputSessionState.focusRect;
            if (rect != null) {
                // A copy is passed, so the stored focus rect is not the object handed to the view.
                Rect rect2 = new Rect(rect);
                textInputSessionState.view.requestRectangleOnScreen(rect2);
            }
        }
    }

    @Override
    public final void updateSessionState(TextEditState textFieldValue, IntTransform intTransform, PositionMapping offsetMapping, AnimationBlock animationBlock, Bounds cursorRect, Bounds anchorRect) {
        TextInputSessionState textInputSessionState = this.sessionState;
        if (textInputSessionState != null) {
            // All geometry values are written together under the lock's monitor, so a flush sees
            // one consistent set.
            SessionLock sessionLock = textInputSessionState.lock;
            synchronized (sessionLock.monitor) {
                sessionLock.value = textFieldValue;
                sessionLock.transform = intTransform;
                sessionLock.offsetMapping = offsetMapping;
                sessionLock.cursorRect = cursorRect;
                sessionLock.anchorRect = anchorRect;
                // A flush happens only when input or selection is marked dirty; otherwise the
                // values stay on the lock.
                if (sessionLock.dirtyInput || sessionLock.dirtySelection) {
                    sessionLock.flush();
                }
            }
        }
    }

    @Override
    public final void onSelectionChanged(TextEditState textFieldValue, TextEditState textFieldValue2) {
        TextInputSessionState textInputSessionState = this.sessionState;
        if (textInputSessionState == null) {
            return;
        }
        // True when the selection range or the composition differs between the stored value and
        // the new one. It decides below whether a selection-only update is sent.
        boolean z = !SelectionRange.sameRange(textInputSessionState.value.selection, textFieldValue2.selection) || !Intrinsics.areEqual(textInputSessionState.value.composition, textFieldValue2.composition);
        // The stored value and every live listener take the new value before any input method
        // call. Listeners whose weak reference has been cleared are skipped.
        textInputSessionState.value = textFieldValue2;
        int size = textInputSessionState.listeners.size();
        for (int i = 0; i < size; i++) {
            InputSessionListener inputSessionListener = (InputSessionListener) ((WeakReference) textInputSessionState.listeners.get(i)).get();
            if (inputSessionListener != null) {
                inputSessionListener.value = textFieldValue2;
            }
        }
        SessionLock sessionLock = textInputSessionState.lock;
        // Pending geometry from updateSessionState is dropped under the same monitor.
        synchronized (sessionLock.monitor) {
            sessionLock.value = null;
            sessionLock.transform = null;
            sessionLock.offsetMapping = null;
            sessionLock.cursorRect = null;
            sessionLock.anchorRect = null;
        }
        // When the old and new values are equal, only a selection update can be sent, and only if
        // the selection or composition changed from the previously stored value.
        if (Intrinsics.areEqual(textFieldValue, textFieldValue2)) {
            if (z) {
                CustomerDataSource customerDataSource = textInputSessionState.dataSource;
                int start = SelectionRange.getStart(textFieldValue2.selection);
                int end = SelectionRange.getEnd(textFieldValue2.selection);
                SelectionRange selectionRange = textInputSessionState.value.composition;
                // A missing composition is reported as -1 for both start and end.
                int start2 = selectionRange != null ? SelectionRange.getStart(selectionRange.packed) : -1;
                SelectionRange selectionRange2 = textInputSessionState.value.composition;
                customerDataSource.inputMethodManager().updateSelection((View) customerDataSource.view, start, end, start2, selectionRange2 != null ? SelectionRange.getEnd(selectionRange2.packed) : -1);
                return;
            }
            return;
        }
        // The text changed, or only the composition changed: the IME has to restart.
        if (textFieldValue == null || (Intrinsics.areEqual(textFieldValue.annotatedText.text, textFieldValue2.annotatedText.text) && (!SelectionRange.sameRange(textFieldValue.selection, textFieldValue2.selection) || Intrinsics.areEqual(textFieldValue.composition, textFieldValue2.composition)))) {
            int size2 = textInputSessionState.listeners.size();
            for (int i2 = 0; i2 < size2; i2++) {
                InputSessionListener inputSessionListener2 = (InputSessionListener) ((WeakReference) textInputSessionState.listeners.get(i2)).get();
                if (inputSessionListener2 != null) {
                    TextEditState textFieldValue3 = textInputSessionState.value;
                    CustomerDataSource customerDataSource2 = textInputSessionState.dataSource;
                    // Inactive listeners get neither the value nor any input method call.
                    if (inputSessionListener2.active) {
                        inputSessionListener2.value = textFieldValue3;
                        // Extracted text is sent only to listeners that asked for it, identified
                        // by their token.
                        if (inputSessionListener2.extractedTextRequested) {
                            customerDataSource2.inputMethodManager().updateExtractedText((View) customerDataSource2.view, inputSessionListener2.token, ExtractedTexts.toExtractedText(textFieldValue3));
                        }
                        SelectionRange selectionRange3 = textFieldValue3.composition;
                        int start3 = selectionRange3 != null ? SelectionRange.getStart(selectionRange3.packed) : -1;
                        SelectionRange selectionRange4 = textFieldValue3.composition;
                        int end2 = selectionRange4 != null ? SelectionRange.getEnd(selectionRange4.packed) : -1;
                        // The selection is a packed long; its start and end are unpacked for the
                        // call.
                        long j = textFieldValue3.selection;
                        customerDataSource2.inputMethodManager().updateSelection((View) customerDataSource2.view, SelectionRange.getStart(j), SelectionRange.getEnd(j), start3, end2);
                    }
                }
            }
            return;
        }
        CustomerDataSource customerDataSource3 = textInputSessionState.dataSource;
        // Any other change, such as different text, restarts input on the view.
        customerDataSource3.inputMethodManager().restartInput((View) customerDataSource3.view);
    }

    /**
     * Returns an existing channel even when the flag is off. Otherwise it creates one only while
     * the flag is enabled, caches it, and returns it.
     */
    public final EventSink getEventChannel() {
        EventBuffer eventChannel = this.eventChannel;
        if (eventChannel != null) {
            return eventChannel;
        }
        if (!FeatureFlags.enabled) {
            return null;
        }
        // DROP_LATEST means that when the buffer is full, the newest sends are dropped.
        EventBuffer create = ChannelFactory.create(1, 0, BufferOverflow.DROP_LATEST);
        this.eventChannel = create;
        return create;
    }

    /**
     * Needs a modifier node. With no node nothing happens; with a detached node, sessionJob
     * becomes null and nothing is launched.
     */
    public final void launchSession(RepositoryRef repositoryRef) {
        ScopeRef scopeRef = this.modifierNode;
        if (scopeRef == null) {
            return;
        }
        FlowRunCoroutine flowRunCoroutine = new FlowRunCoroutine(repositoryRef, this, scopeRef, null);
        // UNDISPATCHED starts the coroutine at once in the calling thread and runs it up to its
        // first suspension.
        this.sessionJob = scopeRef.attached ? CoroutineBuilders.launch(scopeRef.getCoroutineScope(), null, CoroutineStart.UNDISPATCHED, new SessionCoroutine(scopeRef, flowRunCoroutine, null), 1) : null;
    }

    /**
     * Clears the node only when the given node is the one held. Any mismatch, including a null on
     * either side, throws IllegalStateException showing both values.
     */
    public final void detachModifier(ScopeRef scopeRef) {
        if (this.modifierNode != scopeRef) {
            throw new IllegalStateException(("Expected textInputModifierNode to be " + scopeRef + " but was " + this.modifierNode).toString());
        }
        this.modifierNode = null;
    }
}
