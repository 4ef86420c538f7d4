/*
 * Maps a CompanyBrandingProfile to and from DataStore preferences, one string key per field.
 * Reading turns absent text keys into empty strings and leaves absent image URIs null; writing
 * stores every field and deletes an image key when the profile holds null, so the two round-trip.
 */
package app.core

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.rfmanalytics.domain.model.CompanyBrandingProfile

/** The branding_prefs keys of CompanyBrandingProfile, one per field. */
object BrandingProfileKeys {
    @JvmField val COMPANY_NAME = stringPreferencesKey("company_name")
    @JvmField val INN = stringPreferencesKey("inn")
    @JvmField val ADDRESS_OR_PHONE = stringPreferencesKey("address_or_phone")
    @JvmField val LOGO_URI = stringPreferencesKey("logo_uri")
    @JvmField val STAMP_URI = stringPreferencesKey("stamp_uri")
    @JvmField val FOOTER_NOTE = stringPreferencesKey("footer_note")
}

fun Preferences.toBrandingProfile(): CompanyBrandingProfile = CompanyBrandingProfile(
    companyName = this[BrandingProfileKeys.COMPANY_NAME] ?: "",
    inn = this[BrandingProfileKeys.INN] ?: "",
    addressOrPhone = this[BrandingProfileKeys.ADDRESS_OR_PHONE] ?: "",
    logoUri = this[BrandingProfileKeys.LOGO_URI],
    stampUri = this[BrandingProfileKeys.STAMP_URI],
    footerNote = this[BrandingProfileKeys.FOOTER_NOTE] ?: ""
)

fun MutablePreferences.writeProfile(profile: CompanyBrandingProfile) {
    this[BrandingProfileKeys.COMPANY_NAME] = profile.companyName
    this[BrandingProfileKeys.INN] = profile.inn
    this[BrandingProfileKeys.ADDRESS_OR_PHONE] = profile.addressOrPhone
    // Removing the key on null keeps an earlier URI from reading back after the image is cleared.
    setOrRemove(BrandingProfileKeys.LOGO_URI, profile.logoUri)
    setOrRemove(BrandingProfileKeys.STAMP_URI, profile.stampUri)
    this[BrandingProfileKeys.FOOTER_NOTE] = profile.footerNote
}

/**
 * Sets the logo entry alone, leaving the other stored fields untouched.
 */
fun MutablePreferences.setLogoPath(path: String) {
    this[BrandingProfileKeys.LOGO_URI] = path
}

private fun MutablePreferences.setOrRemove(key: Preferences.Key<String>, value: String?) {
    if (value == null) remove(key) else this[key] = value
}
