/*
 * Android ContentProvider whose query first waits up to one second on the static appReady latch
 * and then resolves the URI against two lazily built values: a UriMatcher and a source list. The
 * latch starts at a count of one, so every query fails until something counts it down. getType,
 * insert, delete and update only null-check the URI and return null or zero. onCreate does no work
 * because both holders build their values on first use under synchronization.
 */
package de.bradetor.mobil.commons.datapool;

import errors.ErrorUtils;

import initializers.LazyInitializer;
import initializers.ListLazyInitializer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import de.neusta.ms.util.trampolin.Trampolin;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lazy.SynchronizedLazy;

import startup.AppInitializer;

import kotlin.jvm.internal.Intrinsics;

public final class Datapool extends ContentProvider {

    /**
     * Built on first getValue, under SynchronizedLazy's lock.
     */
    public final SynchronizedLazy matcherHolder;
    public final SynchronizedLazy sourceListHolder;
    /**
     * Count of one: await returns true only once countDown has been called.
     */
    public static final CountDownLatch appReady;

    public Datapool() {
        LazyInitializer init1 = new LazyInitializer(this, 9);
        matcherHolder = new SynchronizedLazy(init1);

        ListLazyInitializer init2 = new ListLazyInitializer(5);
        sourceListHolder = new SynchronizedLazy(init2);
    }

    static {
        appReady = new CountDownLatch(1);
    }

    /**
     * Looks up AppInitializer in Trampolin's app scope and passes the result to ErrorUtils.fail.
     */
    public static final void initAppScope() {
        ErrorUtils.fail(Trampolin.getAppScope().getInstance(AppInitializer.class));
    }

    public static final UriMatcher buildUriMatcher(Datapool datapool) {
        Trampolin.getApplicationId();
        // Starts from NO_MATCH, so any URI that has no registered pattern matches as -1.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        List sources = (List) datapool.sourceListHolder.getValue();

        for (Object item : sources) {
            ErrorUtils.fail(item);
            throw null;
        }

        return matcher;
    }

    @Override
    public final String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            Intrinsics.checkNotNullParameter(uri, "uri");
            // Waits at most one second. False means the latch was not counted down in time.
            boolean success = appReady.await(1L, TimeUnit.SECONDS);
            if (!success) {
                throw new IllegalStateException("Application is not ready yet");
            }
            try {
                List sourceList = (List) sourceListHolder.getValue();
                UriMatcher matcher = (UriMatcher) matcherHolder.getValue();
                // An unknown URI matches as -1, and get(-1) throws IndexOutOfBoundsException. The
                // catch below turns that into an IllegalArgumentException naming the URI.
                if (sourceList.get(matcher.match(uri)) != null) {
                    throw new ClassCastException();
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Die angefragte Datenquelle \"" + uri + "\" ist unbekannt", e);
            }
            throw null;
        } catch (Throwable thrown) {
            // Passes any throwable on unchanged, including the checked InterruptedException from
            // await, without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final boolean onCreate() {
        // Always reports success and builds nothing here, since both holders are lazy.
        return true;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
