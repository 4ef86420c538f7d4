package app.core;

import android.content.Context;

public abstract class BrandingPrefs {
    public static final DataStoreDelegate brandingDataStore;
    public static final kE[] delegates;

    static {
        wX propertyReference = new wX(BrandingPrefs.class, "brandingDataStore", "getBrandingDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        delegates = new kE[]{propertyReference};
        brandingDataStore = wp0.x("branding_prefs", null, 14);
    }

    public static final ServiceLocator dataStore(Context context) {
        // delegates[0] must stay the property reference built for brandingDataStore in the static
        // block.
        kE kProperty = delegates[0];
        return brandingDataStore.getValue(context, kProperty);
    }
}
