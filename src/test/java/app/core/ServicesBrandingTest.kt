/*
 * Drives the branding form end to end against a real BrandingManager: the view model's state is
 * filled, a logo is picked and the settings are saved, then the stored profile is read back from
 * brandingSource. A second logo is then fetched and removed, to check that its file goes with it
 * while the stamp stays.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.example.rfmanalytics.data.security.LicenseCryptoManager
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import com.example.rfmanalytics.domain.model.CompanyBrandingProfile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The branding form saved to branding_prefs, with its logo and stamp files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesBrandingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = BrandingManager(context)
    private val viewModel = BrandingViewModel(manager, SubscriptionManagerImpl(context, LicenseChecker(), LicenseCryptoManager()))

    /**
     * Writes three bytes into a cache file and returns its file Uri, as a picked image would be
     * handed in.
     */
    private fun picked(name: String): Uri = Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) })

    @Test
    fun formLogoAndStampAreSaved() = runBlocking {
        viewModel.brandingState.value = CompanyBrandingProfile(companyName = "ООО Ромашка", inn = "7700000000", footerNote = "Спасибо")
        saveLogo(viewModel, picked("pick1.png"))
        saveBrandingSettings(viewModel)
        // After a successful save, selectedCompany carries the success text and isVisible turns
        // false.
        assertEquals("Настройки брендирования успешно сохранены!", viewModel.selectedCompany.value)
        assertEquals(false, viewModel.isVisible.value)

        val stored = manager.brandingSource.first()
        assertEquals("ООО Ромашка", stored.companyName)
        assertEquals("Спасибо", stored.footerNote)
        // The stamp is expected as stamp.png under the branding folder.
        assertTrue(stored.stampUri!!.endsWith("/branding/stamp.png"))

        // fetch returns the stored logo's Uri string, which must match what brandingSource now
        // reports.
        val logoPath = LogoFetcher(manager, picked("pick2.png")).fetch()!!
        assertEquals(logoPath, manager.brandingSource.first().logoUri)
        manager.removeLogo()
        assertNull(manager.brandingSource.first().logoUri)
        // Removing the logo deletes its file as well as the stored Uri.
        assertFalse(File(Uri.parse(logoPath).path!!).exists())
        // The stamp stays until it is removed itself.
        assertTrue(manager.brandingSource.first().stampUri != null)
    }
}
