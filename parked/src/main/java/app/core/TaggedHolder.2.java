/*
 * Parked piece of TaggedHolder (src/main/java/app/core/TaggedHolder.java): the members of its
 * library roles (Bradford adaptation, proto writer, spline arcs, emoji helpers, menus, canvas,
 * Parcel, load status), lines unchanged. The original class declaration was:
 * public class TaggedHolder implements SelectionListener, TransactionStatsDao, HoverListener, MetadataLoader, ServiceComponentBuilder, ApproachAnimation, StateChangeListener, ComponentSupplier
 */
package app.core;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.SparseArray;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TaggedHolder {
    /**
     * Shared kind-0 instance whose target is a nine-element float array; kind 0 is the only kind
     * that toString names.
     */
    public static final TaggedHolder BRADFORD = new TaggedHolder(0, new float[]{0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f});
    /**
     * Fallback factory for the int constructor's default branch when the reflective lookup fails.
     */
    public static final BasicInfoFactory ONE_SERIALIZER = new BasicInfoFactory(1);

    public TaggedHolder(ScopeOwner owner) {
        this.kind = 29;
        this.target = owner;
        Collections.newSetFromMap(new IdentityHashMap<>());
    }

    /**
     * kind takes the argument itself, so every value without a case, 0 included, gets the
     * composite info factory; new TaggedHolder(0) therefore does not hold a float array like
     * BRADFORD.
     */
    public TaggedHolder(int size) {
        this.kind = size;
        switch (size) {
            case 3:
                this.target = new NodeProviderImpl(this);
                return;
            case 10:
                this.target = new AtomicBoolean(false);
                return;
            case 11:
                this.target = new AtomicInteger(0);
                return;
            case 16:
                this.target = RememberHolder.stateFlowOf(InitialState.INSTANCE);
                return;
            case 19:
                this.target = UiSupport.createAsyncHandler(Looper.getMainLooper());
                return;
            case 26:
                this.target = null;
                return;
            case 28:
                this.target = new SparseArray(10);
                return;
            default:
                // Prefers the descriptor-based factory when it is on the classpath
                InfoFactory descriptorFactory;
                // A missing class or method, or a failing getInstance or cast, lands in the catch
                // and selects ONE_SERIALIZER, so construction continues either way.
                try {
                    descriptorFactory = InfoFactory.class.cast(Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]));
                } catch (Exception ignored) {
                    descriptorFactory = ONE_SERIALIZER;
                }
                // BasicInfoFactory.INSTANCE comes first and the chosen factory second; the
                // composite gets them in that order.
                InfoFactory[] factories = {BasicInfoFactory.INSTANCE, descriptorFactory};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = factories;
                Charset charset = ProtoInternal.UTF_8;
                this.target = compositeFactory;
        }
    }

    /**
     * Kind 9 builds one row of arcs per interval between consecutive timePoints, and values holds
     * one row per time point, read as (x, y) pairs. Example: 4 time points give 3 segments; rows
     * of length 4 give 2 arcs per segment, arc k joining (row[2k], row[2k+1]) at t[i] to the same
     * pair in row i+1 at t[i+1].
     */
    public TaggedHolder(int[] arcModes, float[] timePoints, float[][] values) {
        this.kind = 9;
        int segmentCount = timePoints.length - 1;
        SplineArc[][] arcs = new SplineArc[segmentCount][];
        // lastMode starts at 1, so arcModes {3, 3, 1, 3} yield modes 2, 1, 1, 2; codes 0, 4 and 5
        // set the mode without changing lastMode.
        int lastMode = 1;
        int mode = 1;
        for (int segment = 0; segment < segmentCount; segment++) {
            // Mode 3 alternates between modes 1 and 2; unknown modes keep the previous mode
            switch (arcModes[segment]) {
                case 0:
                    mode = 3;
                    break;
                case 1:
                    lastMode = 1;
                    mode = lastMode;
                    break;
                case 2:
                    lastMode = 2;
                    mode = lastMode;
                    break;
                case 3:
                    lastMode = lastMode != 1 ? 1 : 2;
                    mode = lastMode;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
            }
            int length = values[segment].length;
            // Rounds up: a row of length 4 gives 2 points, a row of length 5 gives 3.
            int pointCount = (length / 2) + (length % 2);
            SplineArc[] segmentArcs = new SplineArc[pointCount];
            for (int point = 0; point < pointCount; point++) {
                segmentArcs[point] = new SplineArc(mode, timePoints[segment], timePoints[segment + 1], values[segment][point * 2], values[segment][(point * 2) + 1], values[segment + 1][point * 2], values[segment + 1][(point * 2) + 1]);
            }
            arcs[segment] = segmentArcs;
        }
        this.target = arcs;
    }

    /**
     * Size 23 stores the EmojiEditHelper itself; any other size nests a kind-23 holder, the
     * two-level shape that setEnabled reads through target.target.
     */
    public TaggedHolder(final EditTextView7 view, int size) {
        this.kind = size;
        switch (size) {
            case 23:
                this.target = new EmojiEditHelper(view);
                return;
            default:
                this.target = new TaggedHolder(view, 23);
                return;
        }
    }

    /**
     * Kind 14 links both ways: the output's writer is set to this holder, so schema.writeTo in
     * writeGroupField and writeMessageField writes nested fields through these same methods.
     */
    public TaggedHolder(final CodedOutput delegate) {
        this.kind = 14;
        CodedOutput output = delegate;
        // The null check runs before either link is made.
        ProtoInternal.checkNotNull(output, "output");
        this.target = output;
        output.writer = this;
    }

    public TaggedHolder(ContentSource source) {
        this.kind = 24;
        this.target = new ContentSourceWrapper(source);
    }

    /**
     * Keeps the application-wide context rather than the one passed in, so a long-lived holder
     * does not keep a short-lived caller context alive.
     */
    public TaggedHolder(Context context) {
        this.kind = 22;
        this.target = context.getApplicationContext();
    }

    /**
     * null, a NumberKeyListener and an already wrapped listener come back unchanged; any other
     * listener is wrapped once, so repeated calls never stack wrappers.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener) && !(keyListener instanceof WrappedKeyListener) && keyListener != null) {
            keyListener = new WrappedKeyListener(keyListener);
        }
        return keyListener;
    }

    public void translateBy(float dx, float dy) {
        ((DrawContextRef) this.target).canvas().translate(dx, dy);
    }

    /**
     * Scales about the pivot by moving the origin to it, scaling, then moving back. With pivot
     * (10, 20) and scale 2, the pivot stays at (10, 20) and (11, 20) lands on (12, 20); reordering
     * the three steps would move the pivot.
     */
    public void rotateAround(float scaleX, float scaleY, long pivot) {
        CanvasRef canvas = ((DrawContextRef) this.target).canvas();
        canvas.translate(OffsetOps.x(pivot), OffsetOps.y(pivot));
        canvas.scale(scaleX, scaleY);
        canvas.translate(-OffsetOps.x(pivot), -OffsetOps.y(pivot));
    }

    public void setBoundsInset(float left, float top, float right, float bottom) {
        DrawContextRef drawContext = (DrawContextRef) this.target;
        CanvasRef canvas = drawContext.canvas();
        // Each axis shrinks by the sum of its two insets: a 100 by 50 area with insets 10, 5, 10,
        // 5 becomes 80 by 40, and the origin moves to (10, 5).
        long insetSize = Sizes.pack(SizeOps.width(drawContext.size()) - (right + left), SizeOps.height(drawContext.size()) - (bottom + top));
        // The negated comparisons also reject NaN, and the throw happens before size or canvas
        // change.
        if (!(SizeOps.width(insetSize) >= 0.0f) || !(SizeOps.height(insetSize) >= 0.0f)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero");
        }
        // The size is set before the translate, so later drawing sees both the smaller bounds and
        // the shifted origin.
        drawContext.setSize(insetSize);
        canvas.translate(left, top);
    }

    @Override
    public void initialize(Surface canvas) {
        // Runs the loader on a private pool of at most one thread, named through the factory. With
        // no core threads the thread ends after 15 seconds idle, and the unbounded deque queues
        // further tasks rather than rejecting them. The task also receives the executor.
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new LoaderTask(this, canvas, threadPoolExecutor, 1));
    }

    @Override
    public void onProgress(int position, float offset) {
    }

    /**
     * Enum values are written exactly like int32 fields.
     */
    public void writeEnumField(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeInt32(fieldNumber, value);
    }

    /**
     * The long-valued writers take the value first and the field number second, the reverse of the
     * int-valued ones.
     */
    public void writeFixed64Field(long value, int fieldNumber) throws IOException {
        ((CodedOutput) this.target).writeFixed64(value, fieldNumber);
    }

    public void writeSFixed32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeFixed32(fieldNumber, value);
    }

    public void writeSFixed64Field(long value, int fieldNumber) throws IOException {
        ((CodedOutput) this.target).writeFixed64(value, fieldNumber);
    }

    /**
     * Writes to a Parcel target: one type byte (1 or 2 for the two unit types compared against, 0
     * otherwise), then the float value through writeFloatValue, except when the type equals the 0L
     * type, where only the byte is written.
     */
    public void writeVarLong(long value) {
        byte type = TextUnitTypes.same(TextUnits.typeOf(value), 4294967296L) ? (byte) 1 : TextUnitTypes.same(TextUnits.typeOf(value), 8589934592L) ? (byte) 2 : (byte) 0;
        writeByteValue(type);
        if (TextUnitTypes.same(TextUnits.typeOf(value), 0L)) {
            return;
        }
        writeFloatValue(TextUnits.valueOf(value));
    }

    /**
     * Raw bit patterns keep NaN payloads as they are, unlike the canonicalizing conversions;
     * doubles go out as fixed64, floats as fixed32.
     */
    public void writeDoubleField(double value, int fieldNumber) throws IOException {
        CodedOutput output = (CodedOutput) this.target;
        output.writeFixed64(Double.doubleToRawLongBits(value), fieldNumber);
    }

    public void writeFloatField(int fieldNumber, float value) throws IOException {
        CodedOutput output = (CodedOutput) this.target;
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeInt32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeInt32(fieldNumber, value);
    }

    /**
     * The arithmetic shift spreads the sign bit over all 32 bits, so -1 maps to 1, 1 to 2, -2 to 3
     * and 2 to 4, keeping small negative values to short unsigned varints.
     */
    public void writeSInt32Field(int fieldNumber, int value) throws IOException {
        // ZigZag encoding
        ((CodedOutput) this.target).writeUInt32(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /**
     * Same mapping over 64 bits; Long.MIN_VALUE becomes -1 as a signed long, the largest unsigned
     * value.
     */
    public void writeSInt64Field(long value, int fieldNumber) throws IOException {
        // ZigZag encoding
        ((CodedOutput) this.target).writeUInt64((value >> 63) ^ (value << 1), fieldNumber);
    }

    public void writeUInt32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeUInt32(fieldNumber, value);
    }

    public void writeUInt64Field(long value, int fieldNumber) throws IOException {
        ((CodedOutput) this.target).writeUInt64(value, fieldNumber);
    }

    public void writeFixed32Field(int fieldNumber, int value) throws IOException {
        ((CodedOutput) this.target).writeFixed32(fieldNumber, value);
    }

    /**
     * int64 goes through writeUInt64, which gives the same varint bytes as the signed 64-bit
     * value.
     */
    public void writeInt64Field(long value, int fieldNumber) throws IOException {
        ((CodedOutput) this.target).writeUInt64(value, fieldNumber);
    }

    /**
     * Group framing: a start tag with wire type 3, the body written through output.writer (this
     * holder, set by the CodedOutput constructor), then an end tag with wire type 4 and the same
     * field number; no length is written.
     */
    public void writeGroupField(int fieldNumber, Object message, ProtoSchema schema) throws IOException {
        ProtoMessage protoMessage = (ProtoMessage) message;
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(protoMessage, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Length-delimited: a tag with wire type 2, then the body length from serializedSize, then the
     * body; the length has to equal the bytes writeTo produces, or the fields that follow are read
     * from the wrong offset.
     */
    public void writeMessageField(int fieldNumber, Object message, ProtoSchema schema) throws IOException {
        CodedOutput output = (CodedOutput) this.target;
        ProtoMessage protoMessage = (ProtoMessage) message;
        output.writeTag(fieldNumber, 2);
        output.writeUInt32NoTag(protoMessage.serializedSize(schema));
        schema.writeTo(protoMessage, output.writer);
    }

    public void writeBoolField(int fieldNumber, boolean value) throws IOException {
        ((CodedOutput) this.target).writeBool(fieldNumber, value);
    }

    public void writeBytesField(int fieldNumber, ByteChunk value) throws IOException {
        ((CodedOutput) this.target).writeBytes(fieldNumber, value);
    }

    public void writeFloatValue(float value) {
        Parcel parcel = (Parcel) this.target;
        parcel.writeFloat(value);
    }

    /**
     * Every command is reported unhandled, and the two node getters below always return null.
     */
    public boolean performCommand(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public void onPostMessage(int virtualViewId, NodeInfo info, String key, Bundle arguments) {
    }

    public NodeInfo getLoader(int virtualViewId) {
        return null;
    }

    public NodeInfo getDefaultLoader() {
        return null;
    }

    @Override
    public Object computeValue(ScrollScopeHandle scope, Float offset, Float velocity, StepListener onStep, SuspendHandle completion) {
        // Starts a decay from offset at the given velocity with target as the DecaySpec; a
        // suspension marker is passed back unchanged so the caller suspends, and any other result
        // is an AnimationResult.
        Object result = DecayAnimations.animateDecay(scope, offset.floatValue(), AnimationStates.stateOf(0.0f, velocity.floatValue()), (DecaySpec) this.target, onStep, completion);
        return result != SuspendMarker.COROUTINE_SUSPENDED ? (AnimationResult) result : result;
    }

    public void writeByteValue(byte value) {
        Parcel parcel = (Parcel) this.target;
        parcel.writeByte(value);
    }

    public void updateState(LoadStatus newState) {
        // A null newState is rejected before the state is read.
        Intrinsics.checkNotNullParameter(newState, "newState");
        MutableState mutableState;
        Object value;
        LoadStatus next;
        // Retries from a fresh read whenever compareAndSet loses a race, so each update applies to
        // the latest value. Terminal and initial states are always replaced. A ranked state keeps
        // the higher level and wins ties: current 2 with new 3 gives new, new 2 keeps current. A
        // held state never changes, and any other state throws IllegalBusinessTypeException. Kind
        // 16 seeds InitialState, so the first update always wins.
        do {
            mutableState = (MutableState) this.target;
            value = mutableState.getValue();
            LoadStatus current = (LoadStatus) value;
            if (current instanceof TerminalStatus ? true : Intrinsics.areEqual(current, InitialState.INSTANCE)) {
                next = newState;
            } else if (current instanceof RankedStatus) {
                next = newState.level > current.level ? newState : current;
            } else {
                if (!(current instanceof HeldStatus)) {
                    throw new IllegalBusinessTypeException();
                }
                next = current;
            }
        } while (!mutableState.compareAndSet(value, next));
    }

    /**
     * Returns the value at the moment of the call.
     */
    public LoadStatus currentStateFlow() {
        return (LoadStatus) ((MutableState) this.target).getValue();
    }

    /**
     * If the metadata is not loaded yet, returns a mutable state starting at false and registers a
     * LoadedCallback holding that state and this holder; otherwise returns a constant true.
     */
    public StateValue loadedState() {
        EmojiRegistry registry = EmojiRegistry.get();
        StateValue state;
        // Load state 1 means the emoji metadata is already loaded
        if (registry.getLoadState() == 1) {
            state = new ConstantState(true);
        } else {
            SnapshotState loaded = SnapshotStates.mutableStateOf(Boolean.FALSE, Policy.DEFAULT);
            registry.registerInitCallback(new LoadedCallback(loaded, this));
            state = loaded;
        }
        return state;
    }

    /**
     * Does nothing when the flag already matches. Otherwise any pending init callback is removed
     * from the registry under its write lock, released in finally even if removal throws, before
     * the flag changes. Enabling then processes the text with the registry's current load state.
     * Needs the two-level target built by the EditTextView7 constructor with a size other than 23.
     */
    public void setEnabled(boolean enabled) {
        EmojiWatcher watcher = (EmojiWatcher) ((EmojiEditHelper) ((TaggedHolder) this.target).target).textWatcher;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiRegistry registry = EmojiRegistry.get();
                WatcherInitCallback initCallback = watcher.initCallback;
                Checks.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.lock;
                lock.writeLock().lock();
                try {
                    registry.initCallbacks.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                int loadState = EmojiRegistry.get().getLoadState();
                EmojiWatcher.processOnEnable(watcher.editText, loadState);
            }
        }
    }

    @Override
    public boolean isSelected(MenuModel menu) {
        // The presenter's own menu gets false without asking the callback; other menus defer to
        // the callback, or get false when there is none.
        MenuPresenterBase presenter = (MenuPresenterBase) this.target;
        if (menu == presenter.menu) {
            return false;
        }
        SelectionListener selectionListener = presenter.callback;
        return selectionListener != null ? selectionListener.isSelected(menu) : false;
    }

    @Override
    public void setSelected(MenuModel menu, boolean closeAll) {
        // A submenu first closes its root menu with false; then the callback is told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterBase presenter = (MenuPresenterBase) this.target;
        SelectionListener selectionListener = presenter.callback;
        if (selectionListener != null) {
            selectionListener.setSelected(menu, closeAll);
        }
    }

    @Override
    public void scheduleSelect(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup) this.target;
        // A null token clears every pending callback and message, so only the newest hover stays
        // scheduled.
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList menuInfos = popup.menuInfos;
        int size = menuInfos.size();
        int index = -1;
        int position = 0;
        // Linear search for the menu's position; when it is not found, index stays -1 and nothing
        // new is posted after the clear.
        while (true) {
            if (position >= size) {
                break;
            } else if (menu == ((PopupMenuInfo) menuInfos.get(position)).menu) {
                index = position;
                break;
            } else {
                position++;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            // The next popup level, or null when menu is the last one.
            PopupMenuInfo nextInfo = nextIndex < menuInfos.size() ? (PopupMenuInfo) menuInfos.get(nextIndex) : null;
            HoverRunnable hoverRunnable = new HoverRunnable(this, nextInfo, item, menu);
            long uptimeMillis = SystemClock.uptimeMillis() + 200;
            // Posts 200 ms ahead with menu as the token, which lets cancelScheduled drop only this
            // menu's pending hover.
            popup.handler.postAtTime(hoverRunnable, menu, uptimeMillis);
        }
    }

    @Override
    public void cancelScheduled(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup) this.target;
        popup.handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onChanged(int state) {
    }

    @Override
    public void onStateChanged(int state) {
    }

}
