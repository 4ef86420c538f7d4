package app.core

import android.content.Context
import android.content.SharedPreferences
import com.example.rfmanalytics.data.entities.BusinessType
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The onboarding_prefs preferences: has_completed_onboarding, selected_business_type and
 * is_dark_theme, with the chosen business type also kept as a state for its observers.
 */
class OnboardingPreferences(@ApplicationContext context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE)

    @JvmField
    val businessTypeState = MutableStateFlow(
        BusinessType.values().firstOrNull { it.name == preferences.getString("selected_business_type", null) } ?: BusinessType.GROCERY
    )

    fun getBusinessType(): BusinessType = businessTypeState.value
}
