/*
 * Records the latest referrer as a URI string plus a timestamp in measurement preferences, and
 * answers whether one is stored and whether it is older than a configured maximum age. recordEvent
 * must run on the scheduler's worker thread and writes the referrer before its time; the two query
 * methods read only that time. A separate store-compatibility check picks its rule by mode.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Set;

/**
 * A helper class used to detect Google Play Store support and referrer tracking
 */
public final class ReferrerTracker {
	
		public MeasurementHub measurement;
		/**
		 * 0 selects the package-version check in hasCompatibleStore; any other value selects the
		 * app-id and log-level check.
		 */
		public final int mode;
		
		/**
		 * Leaves measurement null, so it must be assigned before any method that reads it.
		 */
		public ReferrerTracker() {
				this.mode = 1;
		}
		
		public ReferrerTracker(MeasurementComponent ts) {
				this.mode = 0;
				this.measurement = ts.hub;
		}
		
		public ReferrerTracker(MeasurementHub measurement, int mode) {
				this.mode = mode;
				this.measurement = measurement;
		}
		
		public void recordEvent(String origin, Bundle params) {
				MeasurementHub hub = measurement;
				Scheduler scheduler = hub.scheduler;
				// Requires an initialized scheduler and the worker thread before any state is read
				// or written.
				MeasurementHub.checkInitialized(scheduler);
				scheduler.checkOnWorkerThread();
				if(hub.isDisabled()) {
						return;
				}
				String s = null;
				// Empty params leave s null, so nothing is stored; otherwise the origin becomes
				// the path and each param a query parameter, e.g. origin "" with {a: "1"} builds
				// "auto?a=1".
				if(!params.isEmpty()) {
						if(origin.isEmpty()) {
								origin = "auto";
						}
						Uri.Builder builder = new Uri.Builder();
						builder.path(origin);
						Set<String> keys = params.keySet();
						Iterator<String> iterator = keys.iterator();
						while(iterator.hasNext()) {
								String key = iterator.next();
								builder.appendQueryParameter(key, params.getString(key));
						}
						s = builder.build().toString();
				}
				// TextUtils.isEmpty also covers the null left by empty params.
				if(TextUtils.isEmpty(s)) {
						return;
				}
				MeasurementPreferences qp = measurement.preferences;
				MeasurementHub.checkPresent(qp);
				qp.lastReferrer.set(s);
				qp = measurement.preferences;
				MeasurementHub.checkPresent(qp);
				// getClass only makes a null clock throw; the timestamp itself comes from
				// System.currentTimeMillis.
				measurement.clock.getClass();
				long l = System.currentTimeMillis();
				qp.lastReferrerTime.set(l);
		}
		
		public boolean hasCompatibleStore() {
			switch (this.mode) {
					case 0:
					boolean z= false;
					try {
								// Mode 0: true only when the store package's version code reaches
								// the fixed threshold; a null package manager or any exception
								// logs an error and leaves false.
								PackageManagerWrapper pm = PackageManagerWrappers.get(measurement.context);
								if(pm == null) {
										MeasurementLogger ap = measurement.logger;
										MeasurementHub.checkInitialized(ap);
										ap.error.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
								} else {
										if(pm.getPackageInfo("com.android.vending", 128).versionCode >= 80837300) z = true;
								}
						} catch(Exception e) {
								MeasurementLogger ap = measurement.logger;
								MeasurementHub.checkInitialized(ap);
								ap.error.logException(e, "Failed to retrieve Play Store version for Install Referrer");
						}
						
						return z;
				default:
						// Other modes: true only when appId is empty and the logger is loggable at
						// level 3.
						if(TextUtils.isEmpty(measurement.appId)) {
								MeasurementLogger ap = measurement.logger;
								MeasurementHub.checkInitialized(ap);
								if(ap.isLoggable(3)) return true;
						}
						
						return false;
			}
		}
		
		public boolean hasStoredReferrer() {
				MeasurementPreferences qp = measurement.preferences;
				MeasurementHub.checkPresent(qp);
				// Any positive stored time counts as stored; 0 or below means none.
				return qp.lastReferrerTime.get() > 0L;
		}
		
		public boolean isReferrerExpired() {
				boolean v = hasStoredReferrer();
				if(!v) {
						return false;
				} else {
						MeasurementHub hub = measurement;
						hub.clock.getClass();
						long l = System.currentTimeMillis();
						MeasurementPreferences qp = measurement.preferences;
						MeasurementHub.checkPresent(qp);
						l = l - qp.lastReferrerTime.get();
						// Expired when elapsed time exceeds the configured maximum, e.g. stored
						// 1000, now 5000, max 3000 gives 4000 > 3000, true; nothing stored is
						// never expired.
						return l > measurement.config.getLong(null, ConfigFlags.REFERRER_MAX_AGE);
				}
		}
}
