/*
 * Coroutine body that restores the app database from a ZIP backup at a Uri and reports the outcome
 * as a BackupRestoreResult, turning any Exception into a failed result. It unpacks the archive
 * into a fresh cache subfolder and rejects entries whose canonical path leaves it. It checks that
 * backup.db starts with the SQLite header and that metadata.json names no roomVersion above 11. It
 * then attaches backup.db and replaces seven tables inside one transaction. invoke goes through
 * create, so each run gets a fresh instance holding the same context, writer and Uri.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.rfmanalytics.data.AppDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Восстанавливает базу данных из ZIP-архива бэкапа: распаковывает его во временную папку,
 * проверяет backup.db и metadata.json и переносит таблицы в основную базу.
 */
public final class BackupRestorer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final BackupWriter $database;
    public final Uri backupUri;

    /**
     * Arity 2 matches the two arguments that invoke receives.
     */
    public BackupRestorer(Context context, BackupWriter backupWriter, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$database = backupWriter;
        this.backupUri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a new instance bound to the given continuation and runs it at once with Unit as
        // the resumed value.
        return ((BackupRestorer) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackupRestorer(this.$context, this.$database, this.backupUri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure. Nothing below suspends, so the body runs straight
        // through to a result.
        ResultKt.throwOnFailure(obj);
        // The millisecond suffix gives repeated restores separate folders unless two start within
        // the same millisecond.
        String str = "temp_restore_" + System.currentTimeMillis();
        final File file = new File(this.$context.getCacheDir(), str);
        file.mkdirs();
        try {
            // A null stream returns a failure before extraction, and the finally block still
            // removes the empty folder.
            InputStream instPublic = DatabaseFileHelper.openStream(this.$database, this.$context, this.backupUri.toString());
            final AppDatabase appDatabase = this.$database.database;
            if (instPublic == null) {
                return new BackupRestoreResult("Не удалось открыть файл бэкапа", false);
            }
            // The trailing separator makes the prefix test exact: for folder /c/temp_restore_5, an
            // entry ../temp_restore_50/a resolves to /c/temp_restore_50/a, which would pass
            // without the separator.
            String canonicalPath = file.getCanonicalPath() + File.separator;
            final ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(instPublic));
            BackupRestoreResult unsafeEntryResult = null;
            try {
                // Entries are written in archive order. The first unsafe name stops the loop, and
                // files already extracted stay until the folder is deleted.
                for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                    File file2 = new File(file, nextEntry.getName());
                    String canonicalPath2 = file2.getCanonicalPath();
                    // Запись архива не должна выходить за пределы временной папки
                    if (!StringsKt.startsWith(canonicalPath2, canonicalPath, false)) {
                        unsafeEntryResult = new BackupRestoreResult("Архив содержит небезопасный путь: " + nextEntry.getName(), false);
                        break;
                    }
                    if (nextEntry.isDirectory()) {
                        file2.mkdirs();
                    } else {
                        // Parent folders are created because an archive can list a file before its
                        // directory entry, or have no directory entry at all.
                        File parentFile = file2.getParentFile();
                        if (parentFile != null) {
                            parentFile.mkdirs();
                        }
                        final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        try {
                            // Copies only the current entry, because ZipInputStream reports end of
                            // stream at the entry boundary.
                            ByteStreamsKt.copyTo(zipInputStream, fileOutputStream, 8192);
                        } catch (Throwable th2) {
                            CloseableKt.closeFinally(fileOutputStream, th2);
                            throw th2;
                        }
                        CloseableKt.closeFinally(fileOutputStream, null);
                    }
                    zipInputStream.closeEntry();
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(zipInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(zipInputStream, null);
            // The unsafe-path result is returned only after the archive stream has been closed.
            if (unsafeEntryResult != null) {
                return unsafeEntryResult;
            }
            File file3 = new File(file, "backup.db");
            File file4 = new File(file, "metadata.json");
            if (!file3.exists()) {
                return new BackupRestoreResult("Невалидный архив бэкапа: отсутствует backup.db", false);
            }
            // Sixteen bytes cover the 15-character SQLite header. Unread bytes stay zero, so a
            // file shorter than 15 bytes fails the prefix check.
            byte[] bArr = new byte[16];
            final FileInputStream fileInputStream = new FileInputStream(file3);
            try {
                fileInputStream.read(bArr);
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileInputStream, null);
            if (!StringsKt.startsWith(new String(bArr, Charsets.UTF_8), "SQLite format 3", false)) {
                return new BackupRestoreResult("Файл бэкапа поврежден или не является базой SQLite", false);
            }
            // metadata.json is optional: without the file or without a roomVersion key, no version
            // check is made.
            if (file4.exists()) {
                String readText = FilesKt.readText(file4, Charsets.UTF_8);
                int indexOf = StringsKt.indexOf(readText, "\"roomVersion\":", 0, false);
                if (indexOf != -1) {
                    // Skips the 14 characters of "roomVersion": and keeps the leading digits. For
                    // example, "roomVersion":12, gives 12, which is rejected. A space after the
                    // colon yields no digits, so toIntOrNull returns null and the version counts
                    // as 11.
                    String substring = readText.substring(indexOf + 14);
                    int length = substring.length();
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            i = -1;
                            break;
                        }
                        if (!Character.isDigit(substring.charAt(i))) {
                            break;
                        }
                        i++;
                    }
                    String substring2 = i == -1 ? substring : substring.substring(0, i);
                    Integer intOrNull = StringsKt.toIntOrNull(substring2);
                    int intValue = intOrNull != null ? intOrNull.intValue() : 11;
                    // Бэкап со схемой новее версии 11 не принимается
                    if (intValue > 11) {
                        return new BackupRestoreResult("Бэкап создан в более новой версии приложения (v" + intValue + ")", false);
                    }
                }
            }
            SupportSQLiteDatabase writableDatabase = appDatabase.getOpenHelper().getWritableDatabase();
            String absolutePath = file3.getAbsolutePath();
            // Single quotes in the path are doubled so the whole path stays one SQL string
            // literal.
            writableDatabase.execSQL("ATTACH DATABASE '" + StringsKt.replace(absolutePath, "'", "''", false) + "' AS backup_db");
            try {
                writableDatabase.beginTransaction();
                try {
                    // Foreign key checks wait until commit, so tables can be emptied and refilled
                    // in any order within the transaction.
                    writableDatabase.execSQL("PRAGMA defer_foreign_keys = ON");
                    // Deletion follows this list order, and insertion uses its reverse, starting
                    // with customers.
                    List of = CollectionsKt.listOf(new String[]{"synced_batches", "transaction_items", "transactions", "categorization_rules", "products", "categories", "customers"});
                    Iterator it = of.iterator();
                    while (it.hasNext()) {
                        writableDatabase.execSQL("DELETE FROM main." + it.next());
                    }
                    // Вставка идёт в порядке, обратном удалению
                    Iterable iterable = of;
                    List reversed;
                    // A list of one element or fewer is copied as is. Otherwise a mutable copy is
                    // reversed, leaving the listOf result untouched.
                    if (iterable instanceof Collection && ((Collection) iterable).size() <= 1) {
                        reversed = CollectionsKt.toList(iterable);
                    } else {
                        reversed = CollectionsKt.toMutableList(iterable);
                        Collections.reverse(reversed);
                    }
                    for (String str2 : (List<String>) reversed) {
                        try {
                            // SELECT * maps columns by position, so each backup table must match
                            // its main table in column count and order.
                            writableDatabase.execSQL("INSERT OR REPLACE INTO main." + str2 + " SELECT * FROM backup_db." + str2);
                        } catch (Exception e) {
                            // Ошибку копирования synced_batches пропускаем
                            if (!Intrinsics.areEqual(str2, "synced_batches")) {
                                throw e;
                            }
                        }
                    }
                    // Reached only when every required table copied, so deletions and inserts
                    // commit together. Any rethrown exception skips this, and endTransaction rolls
                    // everything back.
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            } finally {
                try {
                    // Runs after success or failure. Its own errors are swallowed so they don't
                    // replace the restore result or the original exception.
                    writableDatabase.execSQL("DETACH DATABASE backup_db");
                } catch (Exception ignored) {
                }
            }
            // Однократно планирует обновление через исполнитель базы
            // Only the caller that switches the tracker's pending flag from false to true
            // schedules the refresh; while it stays true, later restores schedule nothing here.
            appDatabase.getInvalidationTracker().refreshVersionsAsync();
            return new BackupRestoreResult("База данных успешно восстановлена из бэкапа", true);
        } catch (Exception e) {
            // Any Exception from the steps above, including rethrown SQL errors, becomes a failed
            // result carrying its message.
            return new BackupRestoreResult("Ошибка при восстановлении базы: " + e.getLocalizedMessage(), false);
        } finally {
            // Временная папка удаляется при любом исходе
            FilesKt.deleteRecursively(file);
        }
    }
}
