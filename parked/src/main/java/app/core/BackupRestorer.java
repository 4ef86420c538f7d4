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

/**
 * Восстанавливает базу данных из ZIP-архива бэкапа: распаковывает его во временную папку,
 * проверяет backup.db и metadata.json и переносит таблицы в основную базу.
 */
public final class BackupRestorer extends SuspendLambda implements Function2 {
    public final Context $context;
    public final BackupWriter $database;
    public final Uri backupUri;

    /**
     * Each instance holds the context, writer and backup URI; create() copies them into a new
     * instance for a fresh continuation.
     */
    public BackupRestorer(Context context, BackupWriter backupWriter, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$database = backupWriter;
        this.backupUri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((BackupRestorer) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackupRestorer(this.$context, this.$database, this.backupUri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        uq0.R(obj);
        // The timestamp keeps the folders of separate restores apart, and the finally block
        // deletes this one however the method ends.
        String str = "temp_restore_" + System.currentTimeMillis();
        final File file = new File(this.$context.getCacheDir(), str);
        file.mkdirs();
        try {
            InputStream instPublic = BackupWriter.open(this.$database, this.$context, this.backupUri.toString());
            final AppDatabase appDatabase = this.$database.database;
            // The temporary folder is still removed by the finally block on this early return.
            if (instPublic == null) {
                return new BackupRestoreResult("Не удалось открыть файл бэкапа", false);
            }
            // Canonical paths resolve ".." and symbolic links, so an entry such as "../x" is
            // compared by where it really lands; the folder path gets a trailing separator.
            String canonicalPath = file.getCanonicalPath() + File.separator;
            final ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(instPublic));
            BackupRestoreResult unsafeEntryResult = null;
            try {
                for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                    File file2 = new File(file, nextEntry.getName());
                    String canonicalPath2 = file2.getCanonicalPath();
                    // Запись архива не должна выходить за пределы временной папки
                    if (!G90.V(canonicalPath2, canonicalPath)) {
                        // The loop stops at the first such entry; files already extracted stay
                        // until the finally block removes the folder.
                        unsafeEntryResult = new BackupRestoreResult("Архив содержит небезопасный путь: " + nextEntry.getName(), false);
                        break;
                    }
                    if (nextEntry.isDirectory()) {
                        file2.mkdirs();
                    } else {
                        File parentFile = file2.getParentFile();
                        if (parentFile != null) {
                            parentFile.mkdirs();
                        }
                        final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        try {
                            em0.k(L3.e(zipInputStream, fileOutputStream));
                        } catch (Throwable th2) {
                            uq0.u(fileOutputStream, th2);
                            throw th2;
                        }
                        uq0.u(fileOutputStream, null);
                    }
                    zipInputStream.closeEntry();
                }
            } catch (Throwable th) {
                uq0.u(zipInputStream, th);
                throw th;
            }
            uq0.u(zipInputStream, null);
            if (unsafeEntryResult != null) {
                return unsafeEntryResult;
            }
            File file3 = new File(file, "backup.db");
            File file4 = new File(file, "metadata.json");
            if (!file3.exists()) {
                return new BackupRestoreResult("Невалидный архив бэкапа: отсутствует backup.db", false);
            }
            // A valid SQLite file starts with a 16-byte header holding the text "SQLite format 3"
            // followed by a zero byte.
            byte[] bArr = new byte[16];
            final FileInputStream fileInputStream = new FileInputStream(file3);
            try {
                fileInputStream.read(bArr);
            } catch (Throwable th) {
                uq0.u(fileInputStream, th);
                throw th;
            }
            uq0.u(fileInputStream, null);
            if (!G90.V(new String(bArr, ag.b), "SQLite format 3")) {
                return new BackupRestoreResult("Файл бэкапа поврежден или не является базой SQLite", false);
            }
            if (file4.exists()) {
                String readText = gv.O(file4, ag.a);
                // 14 is the length of "roomVersion": with both quotes and the colon, so the
                // substring starts right after the colon.
                int indexOf = z90.d0(readText, "\"roomVersion\":", 0, false, 6);
                if (indexOf != -1) {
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
                    // If every remaining character is a digit, i is -1 and the whole remainder is
                    // taken. Example: 12,"x":1 gives "12", version 12, rejected.
                    String substring2 = i == -1 ? substring : substring.substring(0, i);
                    Integer intOrNull = G90.W(substring2);
                    // When no number is read, 11 is assumed and the backup is accepted.
                    int intValue = intOrNull != null ? intOrNull.intValue() : 11;
                    // Бэкап со схемой новее версии 11 не принимается
                    if (intValue > 11) {
                        return new BackupRestoreResult("Бэкап создан в более новой версии приложения (v" + intValue + ")", false);
                    }
                }
            }
            ja0 writableDatabase = appDatabase.h().B();
            String absolutePath = file3.getAbsolutePath();
            // The path is placed in an SQL string literal, where a single quote has to be written
            // twice.
            writableDatabase.k("ATTACH DATABASE '" + G90.U(absolutePath, "'", "''") + "' AS backup_db");
            try {
                writableDatabase.d();
                try {
                    // SQLite checks deferred foreign keys only at commit, so rows may briefly
                    // point at missing ones while tables are emptied and refilled.
                    writableDatabase.k("PRAGMA defer_foreign_keys = ON");
                    // Deletion runs in list order and insertion in reverse, so the tables listed
                    // last are filled first; keep this order when adding tables.
                    List of = Sg.I(new String[]{"synced_batches", "transaction_items", "transactions", "categorization_rules", "products", "categories", "customers"});
                    Iterator it = of.iterator();
                    while (it.hasNext()) {
                        writableDatabase.k("DELETE FROM main." + it.next());
                    }
                    // Вставка идёт в порядке, обратном удалению
                    Iterable iterable = of;
                    List reversed;
                    if (iterable instanceof Collection && ((Collection) iterable).size() <= 1) {
                        reversed = Rg.m0(iterable);
                    } else {
                        reversed = Rg.o0(iterable);
                        Collections.reverse(reversed);
                    }
                    for (String str2 : (List<String>) reversed) {
                        try {
                            // SELECT * copies columns by position, so each table must list its
                            // columns in the same order in both databases.
                            writableDatabase.k("INSERT OR REPLACE INTO main." + str2 + " SELECT * FROM backup_db." + str2);
                        } catch (Exception e) {
                            // Ошибку копирования synced_batches пропускаем
                            if (!Intrinsics.areEqual(str2, "synced_batches")) {
                                throw e;
                            }
                        }
                    }
                    writableDatabase.n();
                } finally {
                    writableDatabase.c();
                }
            } finally {
                try {
                    // Runs after the transaction block; a failure here is ignored so it cannot
                    // replace an exception already being thrown.
                    writableDatabase.k("DETACH DATABASE backup_db");
                } catch (Exception ignored) {
                }
            }
            // Однократно планирует обновление через исполнитель базы
            yD invalidationTracker = appDatabase.e;
            // Only the caller that switches the flag from false to true schedules the task; while
            // it stays true, later restores schedule nothing here.
            if (invalidationTracker.g.compareAndSet(false, true)) {
                y8 autoCloser = invalidationTracker.f;
                if (autoCloser != null) {
                    autoCloser.c();
                }
                Executor executor = invalidationTracker.a.b;
                executor.execute(invalidationTracker.o_3);
            }
            return new BackupRestoreResult("База данных успешно восстановлена из бэкапа", true);
        } catch (Exception e) {
            // Only Exception becomes a failure result; an Error propagates, still after the folder
            // is deleted.
            return new BackupRestoreResult("Ошибка при восстановлении базы: " + e.getLocalizedMessage(), false);
        } finally {
            // Временная папка удаляется при любом исходе
            gv.N(file);
        }
    }
}
