/*
 * Opens an InputStream for a string that may be a content URI, a file URI or a plain path, and
 * reports the size of the rfm.db database file. openStream never throws: any failure, such as a
 * missing file or a resolver error, yields null. A non-null stream belongs to the caller to close.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.example.rfmanalytics.data.AppDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public class DatabaseFileHelper {
    public final AppDatabase databaseFile;

    public DatabaseFileHelper(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        this.databaseFile = appDatabase;
    }

    public static final InputStream openStream(DatabaseFileHelper databaseFileHelper, Context context, String str) {
        databaseFileHelper.getClass();
        InputStream inputStream = null;
        try {
            Uri parse = Uri.parse(str);
            boolean areEqual = Intrinsics.areEqual(parse.getScheme(), "content");
            if (areEqual) {
                inputStream = context.getContentResolver().openInputStream(parse);
            } else if (Intrinsics.areEqual(parse.getScheme(), "file")) {
                // For a file URI the decoded path is tried first; if it is null or missing, the
                // whole original string is used as the path instead.
                String path = parse.getPath();
                if (path == null || !new File(path).exists()) {
                    inputStream = new FileInputStream(new File(str));
                } else {
                    inputStream = new FileInputStream(new File(path));
                }
            } else {
                // With any other scheme or none, e.g. "/data/x.db", an existing file wins, and the
                // content resolver is asked only otherwise.
                File file = new File(str);
                if (file.exists()) {
                    inputStream = new FileInputStream(file);
                } else {
                    inputStream = context.getContentResolver().openInputStream(parse);
                }
            }
        } catch (Exception unused) {
        }
        return inputStream;
    }

    public static long databaseSize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A missing database file reports 0 rather than failing.
        File databasePath = context.getDatabasePath("rfm.db");
        return databasePath.exists() ? databasePath.length() : 0L;
    }
}
