/*
 * Exercises the licence checks of SubscriptionManagerImpl and LicenseCryptoManager against the
 * subscription_prefs preferences. The tests cover a signed stored licence, the signed list of
 * burned expiries, and the signed maximum seen time. Each test writes with commit(), which stores
 * values synchronously before the code under test reads them. Payloads are signed by the same
 * LicenseCryptoManager that later verifies them.
 */
package com.example.rfmanalytics.data.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.core.LicenseChecker;

import com.example.rfmanalytics.data.security.LicenseCryptoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServicesLicenceTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("subscription_prefs", 0);

    /** A stored licence is not accepted while the native integrity check fails. */
    @Test
    public void storedLicenceIsRejectedWithoutNativeIntegrity() {
        LicenseCryptoManager crypto = new LicenseCryptoManager();
        long now = System.currentTimeMillis();
        // The payload has the form PRO_ACTIVE:deviceId:timestamp and is properly signed below, yet
        // the manager must still refuse it.
        String payload = "PRO_ACTIVE:" + LicenseCryptoManager.getDeviceId(context) + ":" + now;
        prefs.edit().putBoolean("is_pro_subscription_enabled", true).putString("pro_license_payload", payload)
                .putString("pro_license_signature", crypto.signMessage(payload)).commit();
        SubscriptionManagerImpl manager = new SubscriptionManagerImpl(context, new LicenseChecker(), crypto);
        // A refusal leaves every exposed state at its inactive value: proActive false, the tier
        // empty and no expiry.
        assertFalse(manager.validateLicense());
        assertEquals(Boolean.FALSE, manager.proActive.getValue());
        assertEquals(EmptyMarker.INSTANCE, manager.tierState.getValue());
        assertEquals(null, manager.expiry.getValue());
    }

    @Test
    public void burnedExpiryNeedsItsSignature() {
        LicenseCryptoManager crypto = new LicenseCryptoManager();
        String list = "1000,2000";
        // The signature covers BURNED:deviceId:list, which binds the list to this device.
        String signature = crypto.signMessage("BURNED:" + LicenseCryptoManager.getDeviceId(context) + ":" + list);
        prefs.edit().putString("burned_expiry_list", list).putString("burned_expiry_sig", signature).commit();
        // 2000 is in the signed list "1000,2000" and 3000 is not.
        assertTrue(crypto.isExpiryBurned(context, 2000L));
        assertFalse(crypto.isExpiryBurned(context, 3000L));
        // A list whose signature does not match blocks every expiry.
        prefs.edit().putString("burned_expiry_list", "1000").commit();
        assertTrue(crypto.isExpiryBurned(context, 3000L));
    }

    @Test
    public void licenceTimeRejectsEarlyDatesAndRollback() {
        LicenseCryptoManager crypto = new LicenseCryptoManager();
        // One millisecond below the 1794873600_000 bound is refused.
        assertFalse(crypto.isLicenseTimeValid(context, 1794873600_000L - 1));
        long later = System.currentTimeMillis() + 3_600_000L;
        // An hour ahead is accepted and becomes the signed max seen time. later − 600_000 is then
        // ten minutes behind it, beyond the five-minute slack.
        assertTrue(crypto.isLicenseTimeValid(context, later));
        // The clock set more than five minutes behind the signed max seen time is refused.
        assertFalse(crypto.isLicenseTimeValid(context, later - 600_000L));
        // A tampered max seen time signature is refused too.
        prefs.edit().putString("max_seen_time_sig", "00").commit();
        assertFalse(crypto.isLicenseTimeValid(context, later + 1000L));
    }
}
