/*
 * Policy built on a single threshold. getMinVersion and getThresholdSeconds both return it,
 * compatibility and flags are 0, and fallback selection returns the default option. chooseByAge
 * picks between two options by comparing an age against the threshold.
 */
package app.core;

import android.content.Context;

public final class TimeThresholdPolicy implements VersionSource, TimedSpec {
    public final int thresholdSeconds;

    public TimeThresholdPolicy(int thresholdSeconds) {
        this.thresholdSeconds = thresholdSeconds;
    }

    @Override
    public int getMinVersion(Context context, String moduleId) {
        return thresholdSeconds;
    }

    @Override
    public int getCompatibility(Context context, String moduleId, boolean isPublished) {
        return 0;
    }

    @Override
    public ValueVector chooseFallback(long versionCode, ValueVector options, ValueVector fallback, ValueVector defaultOption) {
        return defaultOption;
    }

    @Override
    public ValueVector chooseByAge(long ageSeconds, ValueVector newEnough, ValueVector old, ValueVector fallback) {
        // The threshold is scaled by 1,000,000 as a long before the comparison. A threshold of 5
        // therefore selects newEnough for any age below 5,000,000.
        if (ageSeconds < (long) (thresholdSeconds * 1000000L)) {
            return newEnough;
        }
        return old;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public int getThresholdSeconds() {
        return thresholdSeconds;
    }
}
