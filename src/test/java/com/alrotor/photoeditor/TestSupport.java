package com.alrotor.photoeditor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.alrotor.photoeditor.adapter.DatabaseAdapter;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting on the main looper, the content folder and the stored rows. */
public final class TestSupport {

    /** Runs the main looper, with its clock, until the condition holds; fails after 30 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Makes each path, such as "AlroTor/a1", as a folder under the backend's content folder. */
    public static void folders(File content, String... paths) {
        for (String path : paths) {
            new File(content, path).mkdirs();
        }
    }

    /** The table's rows as "CategoryName/DirName", in the order they were stored. */
    public static List<String> rows(String table) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = new DatabaseAdapter(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT CategoryName, DirName FROM " + table + " ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + "/" + cursor.getString(1));
        }
        cursor.close();
        return rows;
    }

    public static void insertPhotoEffect(String category, String dirName) {
        new DatabaseAdapter(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO PhotoEffects(CategoryName, DirName, LockFlag) VALUES (?,?,?)",
                new Object[]{category, dirName, "1"});
    }
}
