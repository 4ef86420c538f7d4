/*
 * Room implementation of CustomerDao over the customers table.
 */
package app.core;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class CustomerDaoImpl implements CustomerDao {
    public final RoomDatabase database;
    /** Inserts customers, replacing a customer with the same id. */
    public final InsertAdapter insertAdapter;

    public CustomerDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 3);
    }

    @Override
    public Flow observeCustomers() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM customers ORDER BY id ASC", 0);
        // Room re-queries and emits a new list on every change to the customers table, and kind 2
        // maps each row to a Customer.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"customers"}, new DaoQueryCallable(this.database, query, 2, false));
    }

    @Override
    public Flow observeSegmentStatistics() {
        // GROUP BY puts all customers without a segment into one row whose segment is null. AVG
        // over each group gives the mean revenue and the mean lastPurchaseDays.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT segment, COUNT(*) AS count, AVG(revenue) AS averageRevenue, AVG(lastPurchaseDays) AS segmentAverageRecency FROM customers GROUP BY segment", 0);
        // The rows of this flow are mapped by DatabaseCallable kind 3, not by DaoQueryCallable.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"customers"}, new DatabaseCallable(3, this, query));
    }

    @Override
    public Object insertAll(List customers, Continuation continuation) {
        // The insert runs with Room's transaction flag set, on its transaction executor, and the
        // list is handed to DatabaseCallable kind 2.
        return CoroutinesRoom.execute(this.database, true, new DatabaseCallable(2, this, customers), continuation);
    }
}
