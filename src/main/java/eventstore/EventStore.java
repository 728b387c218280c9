/*
 * Opens the store through an open helper that builds the three tables the first time the file is
 * created. loadEvents reads one target's rows into StoredEvent objects. toIdList turns ids into an
 * SQL list for queries over many rows. recordDroppedEvent appends one count row on each call.
 */
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import metrics.DropReason;

import transport.TransportEvent;
import transport.TransportTarget;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Events waiting for upload, kept in the SQLite database "event_store.db": events by backend and
 * priority, their metadata, and the counts of events dropped.
 */
public final class EventStore {
    public final EventStoreSettings settings;
    private final SQLiteOpenHelper helper;

    public EventStore(Context context, EventStoreSettings settings) {
        this.settings = settings;
        // With version 1 and an empty onUpgrade, tables are made only in onCreate, when the
        // database file does not yet exist.
        this.helper = new SQLiteOpenHelper(context, "event_store.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, payload TEXT)");
                db.execSQL("CREATE TABLE event_metadata (event_id INTEGER, name TEXT, value TEXT)");
                db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason TEXT, events_dropped_count INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase database() {
        // The helper opens or creates the file on first use and reuses the open database after
        // that.
        return helper.getWritableDatabase();
    }

    /**
     * The first limit events, oldest first, of the target's backend and priority.
     */
    public ArrayList loadEvents(SQLiteDatabase database, TransportTarget target, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        // Priority is matched by its ordinal as text, and the limit is passed as the query's
        // LIMIT, so limit 50 returns at most 50 rows.
        Cursor cursor = database.query("events", new String[]{"_id", "payload"}, "backend_name = ? AND priority = ?",
                new String[]{target.backendName, String.valueOf(target.priority.ordinal())}, null, null, "_id",
                String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Metadata rows are not read here, so each loaded event carries an empty map.
                events.add(new StoredEvent(cursor.getLong(0), target, new TransportEvent(cursor.getString(1), new HashMap<>())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /**
     * The ids as an SQL list, such as "(4,7,9)".
     */
    public static String toIdList(Iterable ids) {
        StringBuilder builder = new StringBuilder("(");
        for (Object id : ids) {
            // A length above 1 means an id already follows the "(", so a comma goes first; ids 4
            // and 7 give "(4,7)", and no ids give "()".
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(((Number) id).longValue());
        }
        return builder.append(')').toString();
    }

    public void recordDroppedEvent(long count, DropReason reason, String logSource) {
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.name());
        values.put("events_dropped_count", count);
        database().insert("log_event_dropped", null, values);
    }
}
