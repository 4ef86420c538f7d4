/*
 * One holder type serves many unrelated roles: the int kind fixed at construction says which, and
 * target holds the object that role works on. Each method casts target to the type its role needs,
 * so calling it on a holder of another kind throws ClassCastException. Constructors pick the kind
 * and build target: an info factory, spline arcs, an emoji edit helper, a proto output and others.
 * The proto write methods forward to a CodedOutput whose writer points back here, so nested
 * messages return through the same methods. Other groups drive a canvas, a Parcel, menus, an emoji
 * registry, a load-status cell and database queries.
 */
package app.core;

import android.app.Service;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.example.rfmanalytics.RfmApplication;
import com.example.rfmanalytics.data.AppDatabase_Impl;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

// The library roles' members wait in parked/src/main/java/app/core/TaggedHolder.2.java.
public class TaggedHolder implements AnalyticsDao, ServiceComponentBuilder, ComponentSupplier {
    public final int kind;
    /**
     * Shared by every role and mutable: service() overwrites it, so a holder built for another
     * role loses its object if it is also used as a service builder.
     */
    public Object target;

    public TaggedHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null; the boolean is not read.
     */
    public TaggedHolder(int kind, boolean marker) {
        this.kind = kind;
    }


    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "Bradford";
            default:
                return super.toString();
        }
    }

    @Override // dagger.hilt.android.internal.builders.ServiceComponentBuilder
    public ServiceComponentBuilder service(Service service) {
        // Dereferencing the service throws NullPointerException on null before anything is stored.
        service.getClass();
        this.target = service;
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.ServiceComponentBuilder
    public ServiceComponent build() {
        // The service stored by service() is passed to the requirement check before a component is
        // created, so service() has to come first.
        Preconditions.checkBuilderRequirement((Service) this.target, Service.class);
        return new ServiceComponentImpl();
    }

    @Override
    public Object get() {
        // Needs target to be the RfmApplication; every call builds a new AppComponent.
        ApplicationContextModule applicationContextModule = new ApplicationContextModule((RfmApplication) this.target);
        return new AppComponent(applicationContextModule);
    }

    @Override
    public Object getTransactionCount(Continuation continuation) {
        // Each count runs with zero bind arguments and its own cancellation signal; the callable
        // kind is 5 here, and 6 and 7 for the two flows.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM transactions", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute((AppDatabase_Impl) this.target, false, cancellationSignal, new DaoQueryCallable((AppDatabase_Impl) this.target, statement, 5, true), continuation);
    }

    @Override
    public Object getTransactionItemCount(Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM transaction_items", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute((AppDatabase_Impl) this.target, false, cancellationSignal, new DaoQueryCallable((AppDatabase_Impl) this.target, statement, 5, true), continuation);
    }

    @Override
    public Flow observeCategorySales() {
        // The LEFT JOIN keeps categories that have no items: such a row gets itemCount 0 from
        // COUNT(ti.id) and totalRevenue 0.0 from COALESCE, and sorts below any category with
        // positive revenue.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT c.id as categoryId, c.name as categoryName, \n               COUNT(ti.id) as itemCount, \n               COALESCE(SUM(ti.quantity * ti.unitPrice), 0.0) as totalRevenue \n        FROM categories c \n        LEFT JOIN transaction_items ti ON ti.assignedCategoryId = c.id \n        GROUP BY c.id \n        ORDER BY totalRevenue DESC\n    ", 0);
        // The table names passed are exactly the tables the query reads.
        return CoroutinesRoom.createFlow((AppDatabase_Impl) this.target, false, new String[]{"categories", "transaction_items"}, new DaoQueryCallable((AppDatabase_Impl) this.target, statement, 6, false));
    }

    @Override
    public Flow observeRegularPurchases() {
        // Per product and customer, counts distinct purchase days and the mean gap between them:
        // days 10, 17 and 31 give (31 - 10) * 1.0 / 2 = 10.5. The * 1.0 forces real division,
        // HAVING drops pairs bought on a single day, customerId > 0 skips ids of 0 and below, and
        // the shortest intervals come first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT ti.productId, p.rawFiscalName, t.customerId,\n               COUNT(DISTINCT t.timestampEpochDay) as purchaseCount,\n               (MAX(t.timestampEpochDay) - MIN(t.timestampEpochDay)) * 1.0 / MAX(1, COUNT(DISTINCT t.timestampEpochDay) - 1) as avgIntervalDays\n        FROM transaction_items ti \n        JOIN transactions t ON ti.transactionId = t.id \n        JOIN products p ON ti.productId = p.id \n        WHERE t.customerId > 0\n        GROUP BY ti.productId, t.customerId \n        HAVING COUNT(DISTINCT t.timestampEpochDay) > 1\n        ORDER BY avgIntervalDays ASC\n    ", 0);
        return CoroutinesRoom.createFlow((AppDatabase_Impl) this.target, false, new String[]{"transaction_items", "transactions", "products"}, new DaoQueryCallable((AppDatabase_Impl) this.target, statement, 7, false));
    }
}
