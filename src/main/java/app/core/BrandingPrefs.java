/*
 * Supplies a single shared Preferences DataStore named branding_prefs through a Kotlin property
 * delegate. The static block builds the delegate with an empty migration list and a scope on the
 * IO dispatcher. dataStore passes the context and the stored property reference to that delegate's
 * getValue.
 */
package app.core;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class BrandingPrefs {
    public static final ReadOnlyProperty brandingDataStore;
    public static final KProperty[] delegates;

    static {
        // The reference describes a property that takes a Context and returns a DataStore, which
        // is what the delegate's getValue expects as its property argument.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(BrandingPrefs.class, "brandingDataStore", "getBrandingDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        delegates = new KProperty[]{propertyReference};
        // The SupervisorJob stops a failed child job from cancelling the whole scope the store
        // runs in.
        brandingDataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("branding_prefs", null, context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    public static final DataStore<Preferences> dataStore(Context context) {
        // Reuses the one reference built in the static block rather than creating a new one on
        // each call.
        KProperty kProperty = delegates[0];
        return (DataStore<Preferences>) brandingDataStore.getValue(context, kProperty);
    }
}
