/*
 * Encodes a ProcessInfo into a RecordWriter as four named fields, using one shared instance and
 * field names created once.
 */
package app.core;

import java.io.IOException;

public final class ProcessInfoEncoder2 implements PolicyMarker {
    public static final ProcessInfoEncoder2 INSTANCE = new ProcessInfoEncoder2();

    public static final FieldName processNameKey = FieldName.of("processName");
    public static final FieldName pidKey = FieldName.of("pid");
    public static final FieldName importanceKey = FieldName.of("importance");
    public static final FieldName defaultProcessKey = FieldName.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Fields are written in a fixed order: processName as a value, pid and importance as ints,
        // then defaultProcess as a boolean. The arguments must be a ProcessInfo and a
        // RecordWriter, or the casts throw.
        ProcessInfo processInfo = (ProcessInfo) obj;
        RecordWriter recordWriter = (RecordWriter) obj2;
        String string = processInfo.processName;
        recordWriter.writeValue(processNameKey, string);
        recordWriter.writeInt(pidKey, processInfo.pid);
        recordWriter.writeInt(importanceKey, processInfo.importance);
        recordWriter.writeBoolean(defaultProcessKey, processInfo.defaultProcess);
    }
}
