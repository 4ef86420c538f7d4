/*
 * Checks that the device code is "RFM-" followed by two groups of four uppercase hex digits, with
 * a plain Application as the context.
 */
package com.example.rfmanalytics;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.example.rfmanalytics.data.security.LicenseCryptoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LicenseCryptoManagerTest {
    @Test
    public void deviceCodeIsTwoGroupsOfTheIdHash() {
        Context context = ApplicationProvider.getApplicationContext();
        String code = LicenseCryptoManager.Companion.generateDeviceCode(context);
        // The code is also passed as the failure message, so a mismatch shows the value that was
        // generated.
        assertTrue(code, code.matches("RFM-[0-9A-F]{4}-[0-9A-F]{4}"));
    }
}
