/*
 * Writes a process description into a RecordWriter as four named fields: process name, pid,
 * importance and the default-process flag. The shared INSTANCE and the four FieldName keys are
 * built once when the class loads, and encode reuses them on every call.
 */
package app.core;

import java.io.IOException;

public final class ProcessInfoEncoder implements PolicyMarker {
   public static final ProcessInfoEncoder INSTANCE;
   public static final FieldName PROCESS_NAME;
   public static final FieldName PID;
   public static final FieldName IMPORTANCE;
   public static final FieldName DEFAULT_PROCESS;

   static {
      ProcessInfoEncoder instance = new ProcessInfoEncoder();
      INSTANCE = instance;
      PROCESS_NAME = FieldName.of("processName");
      PID = FieldName.of("pid");
      IMPORTANCE = FieldName.of("importance");
      DEFAULT_PROCESS = FieldName.of("defaultProcess");
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // Fields are read through a cast to ProcessDetailsValue, so any other ProcessDetails
      // implementation fails with ClassCastException.
      ProcessDetails details = (ProcessDetails)value;
      RecordWriter writer = (RecordWriter)context;
      String processName = ((ProcessDetailsValue)details).processName;
      writer.addObject(PROCESS_NAME, processName);
      int number = ((ProcessDetailsValue)details).pid;
      writer.addInt(PID, number);
      number = ((ProcessDetailsValue)details).importance;
      writer.addInt(IMPORTANCE, number);
      boolean defaultProcess = ((ProcessDetailsValue)details).defaultProcess;
      writer.addBoolean(DEFAULT_PROCESS, defaultProcess);
   }
}
