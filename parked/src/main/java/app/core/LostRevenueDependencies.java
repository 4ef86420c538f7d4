/*
 * Collects the context, transaction categorizer, lost-revenue use case and onboarding preferences
 * into one object built by injection. The context carries Hilt's @ApplicationContext qualifier, so
 * it is the application context rather than an activity's.
 */
package app.core;

import android.content.Context;

import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.core.xw;

public final class LostRevenueDependencies {
    public final Context context;
    public final TransactionCategorizer repository;
    public final CalculateLostRevenueUseCase calculateLostRevenueUseCase;
    public final OnboardingPreferences onboardingPreferences;

    public LostRevenueDependencies(@ApplicationContext Context context, TransactionCategorizer repository, RecurringPurchaseAnalyzer recurringPurchaseAnalyzer, CalculateLostRevenueUseCase calculateLostRevenueUseCase, OnboardingPreferences onboardingPreferences) {
        // Every argument, recurringPurchaseAnalyzer included, goes through xw.v with its name
        // before any field is set.
        xw.v(context, "context");
        xw.v(repository, "repository");
        xw.v(recurringPurchaseAnalyzer, "recurringPurchaseAnalyzer");
        xw.v(calculateLostRevenueUseCase, "calculateLostRevenueUseCase");
        xw.v(onboardingPreferences, "onboardingPreferences");
        this.context = context;
        this.repository = repository;
        this.calculateLostRevenueUseCase = calculateLostRevenueUseCase;
        this.onboardingPreferences = onboardingPreferences;
    }
}
