/*
 * Decides whether a PRO subscription is active and publishes the result through state flows.
 * validateLicense runs a chain of gates in order: a native integrity call, then debugger, hook and
 * signing-certificate checks, then the stored license in SharedPreferences. The stored payload is
 * checked against the device id, its time bounds and an HMAC signature. Any failed gate resets the
 * published state through clearState and returns false. An expired license is recorded in a signed
 * burned-expiry list, and the preferences are updated before the state is cleared.
 */
package com.example.rfmanalytics.data.subscription;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Debug;

import com.example.rfmanalytics.data.security.LicenseCryptoManager;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.Mac;

import app.core.LicenseChecker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.core.SubscriptionManager;

/**
 * Holds the published subscription state. proActive and expiry are read-only views of their
 * mutable flows, so only this class can change them.
 */
public final class SubscriptionManagerImpl implements SubscriptionManager {
    public final Context context;
    public final LicenseChecker antiTamperGuard;
    public final LicenseCryptoManager licenseCryptoManager;
    /**
     * Resolves the "subscription_prefs" file on first use, through getPreferences.
     */
    public final Lazy prefsLazy;
    /**
     * Starts false and becomes true only on the final success path of validateLicense.
     */
    public final MutableStateFlow proActiveState;
    public final StateFlow proActive;
    /**
     * Holds EmptyMarker until a license passes every check, then holds ProTier.
     */
    public final MutableStateFlow tierState;
    /**
     * Holds the stored expiry in epoch milliseconds while PRO is active, or null when there is no
     * expiry or no active license.
     */
    public final MutableStateFlow expiryState;
    public final StateFlow expiry;

    // A missing native library is tolerated; the native check then fails through the catch in validateLicense.
    static {
        try {
            System.loadLibrary("native-guard");
        } catch (Throwable e) {
        }
    }

    /**
     * The constructor runs validateLicense before returning, so the flows already reflect the
     * stored license when the first observer reads them.
     */
    public SubscriptionManagerImpl(@ApplicationContext Context context, LicenseChecker antiTamperGuard,
            LicenseCryptoManager licenseCryptoManager) {
        this.context = context;
        this.antiTamperGuard = antiTamperGuard;
        this.licenseCryptoManager = licenseCryptoManager;
        // Mode 0 is private mode, so only this app can read the file.
        prefsLazy = LazyKt.lazy(() -> context.getSharedPreferences("subscription_prefs", 0));
        proActiveState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        proActive = FlowKt.asStateFlow(proActiveState);
        tierState = StateFlowKt.MutableStateFlow(EmptyMarker.INSTANCE);
        expiryState = StateFlowKt.MutableStateFlow(null);
        expiry = FlowKt.asStateFlow(expiryState);
        validateLicense();
    }

    /**
     * Restores all three flows to their starting values. Every false return in validateLicense
     * passes through here first.
     */
    public final void clearState() {
        proActiveState.setValue(Boolean.FALSE);
        tierState.setValue(EmptyMarker.INSTANCE);
        expiryState.setValue(null);
    }

    /**
     * Checks if the app currently has active PRO status with enhanced security.
     * Uses SharedPreferences and performs HMAC validation.
     */
    @Override
    public final boolean validateLicense() {
        Context context = this.context;
        boolean nativeOk;
        try {
            // A Throwable here, such as a missing native method, counts the same as a false
            // result.
            nativeOk = verifyNativeIntegrity(context);
        } catch (Throwable e) {
            nativeOk = false;
        }
        // When the native check fails, nothing else runs and preferences are not read.
        if (!nativeOk) {
            clearState();
            return false;
        }
        // Leaving this block through a break means the environment looks tampered with.
        tampered: {
            // An attached debugger counts as tampering by itself.
            if (Debug.isDebuggerConnected()) {
                break tampered;
            }
            // A failure while looking for hooks skips the remaining hook checks.
            hookCheck: {
                mapsCheck: {
                    BufferedReader reader;
                    try {
                        // Each line of /proc/self/maps describes one memory mapping of this
                        // process. If the file is absent, the class and file checks below still
                        // run.
                        File mapsFile = new File("/proc/self/maps");
                        if (!mapsFile.exists()) {
                            break mapsCheck;
                        }
                        InputStreamReader streamReader = new InputStreamReader(new FileInputStream(mapsFile),
                                Charsets.UTF_8);
                        reader = new BufferedReader(streamReader, 8192);
                    } catch (Exception e) {
                        break hookCheck;
                    }
                    boolean hookFound = false;
                    try {
                        for (Iterator iterator = TextStreamsKt.lineSequence(reader).iterator(); iterator.hasNext();) {
                            // Lowercasing with Locale.ROOT makes the case-sensitive contains calls
                            // match any casing, so "Frida" is caught as "frida". Scanning stops at
                            // the first hit.
                            String line = ((String) iterator.next()).toLowerCase(Locale.ROOT);
                            if (StringsKt.contains(line, "frida", false) || StringsKt.contains(line, "xposed", false)
                                    || StringsKt.contains(line, "com.saurik.substrate", false)) {
                                hookFound = true;
                                break;
                            }
                        }
                    } catch (Throwable e) {
                        // closeFinally closes the reader and attaches any close failure to e. An
                        // Exception skips the remaining hook checks, while an Error is rethrown
                        // out of validateLicense.
                        CloseableKt.closeFinally(reader, e);
                        if (e instanceof Exception) {
                            break hookCheck;
                        }
                        throw e;
                    }
                    try {
                        CloseableKt.closeFinally(reader, null);
                    } catch (Exception e) {
                        break hookCheck;
                    }
                    // The reader is already closed here, so a hit ends the check only after the
                    // stream is released.
                    if (hookFound) {
                        break tampered;
                    }
                }
                try {
                    try {
                        // If the class loads, it is present in this process and the check ends as
                        // tampered.
                        Class.forName("de.robv.android.xposed.XposedBridge");
                        break tampered;
                    } catch (ClassNotFoundException e) {
                        String[] hookFiles = {"/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server",
                                "/system/framework/XposedBridge.jar", "/system/lib/libxposed_art.so",
                                "/system/lib64/libxposed_art.so"};
                        // The bound 5 matches the number of entries in hookFiles. The first path
                        // that exists ends the check.
                        for (int i = 0; i < 5; i++) {
                            if (new File(hookFiles[i]).exists()) {
                                break tampered;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Compare the SHA-256 of the signing certificate with the expected one.
            String expectedHash = StringsKt.trim((CharSequence) 
                    StringsKt.replace("43E61BA8CA657C2A3D801EFB0A3F932CC1B9931B90835264DA024D1348D876A8", ":", "", false))
                    .toString();
            if (!StringsKt.isBlank(expectedHash)) {
                String signingHash;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getPackageName();
                    byte[] certificate;
                    // From SDK 28, the certificate comes from SigningInfo. The current signers are
                    // used when there are several, otherwise the signing history. In both cases
                    // the first entry is taken.
                    if (Build.VERSION.SDK_INT >= 28) {
                        SigningInfo signingInfo = packageManager.getPackageInfo(packageName, 134217728).signingInfo;
                        if (signingInfo != null) {
                            Signature[] signers;
                            if (signingInfo.hasMultipleSigners()) {
                                signers = signingInfo.getApkContentsSigners();
                            } else {
                                signers = signingInfo.getSigningCertificateHistory();
                            }
                            Signature first = signers != null && signers.length != 0 ? signers[0] : null;
                            certificate = first != null ? first.toByteArray() : null;
                        } else {
                            certificate = null;
                        }
                    } else {
                        // Older SDKs read the signatures array, again using its first element.
                        Signature[] signatures = packageManager.getPackageInfo(packageName, 64).signatures;
                        Signature first = signatures != null && signatures.length != 0 ? signatures[0] : null;
                        certificate = first != null ? first.toByteArray() : null;
                    }
                    if (certificate != null) {
                        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate);
                        // Each digest byte becomes two uppercase hex digits, with no separator.
                        // For example, bytes 0x0A and 0xFF give "0AFF". A SHA-256 digest therefore
                        // yields 64 characters.
                        signingHash = ArraysKt.joinToString(digest, "", "", "", -1, "...", b -> String.format("%02X", b));
                    } else {
                        signingHash = "";
                    }
                } catch (Exception e) {
                    // Any lookup or hashing failure leaves an empty hash, which the next check
                    // treats as a mismatch.
                    signingHash = "";
                }
                String actualHash = StringsKt.trim((CharSequence) StringsKt.replace(signingHash, ":", "", false)).toString();
                // The comparison ignores case, so a lowercase expected value would still match the
                // uppercase output.
                if (StringsKt.isBlank(actualHash) || !actualHash.equalsIgnoreCase(expectedHash)) {
                    break tampered;
                }
            }
            LicenseCryptoManager cryptoManager = this.licenseCryptoManager;
            if (LicenseCryptoManager.isKeyReady(context)) {
                cryptoManager.isLicenseTimeValid(context, System.currentTimeMillis());
            }
            // All four license values are read before the enabled check. A disabled subscription
            // returns false without looking at the payload.
            boolean enabled = getPreferences().getBoolean("is_pro_subscription_enabled", false);
            String payload = getPreferences().getString("pro_license_payload", null);
            String signature = getPreferences().getString("pro_license_signature", null);
            long expiryTimestamp = getPreferences().getLong("pro_expiry_timestamp", 0L);
            if (!enabled) {
                clearState();
                return false;
            }
            // An expiry of 0 means no expiry. A positive expiry at or before now is expired. For
            // example, expiry 1000 with now 1000 counts as expired.
            if (expiryTimestamp > 0L && expiryTimestamp <= System.currentTimeMillis()) {
                // Expired: remember the expiry as burned so the same license cannot be restored.
                long now = System.currentTimeMillis();
                try {
                    SharedPreferences prefs = context.getSharedPreferences("subscription_prefs", 0);
                    String deviceId = LicenseCryptoManager.getDeviceId(context);
                    String burnedRaw = prefs.getString("burned_expiry_list", "");
                    // The comma-separated list is split, each part trimmed, and empty parts
                    // dropped. For example, "5, ,7," becomes [5, 7].
                    Iterable parts = (Iterable) StringsKt.split(burnedRaw == null ? "" : burnedRaw,
                            new String[]{","}, false, 0);
                    ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        trimmed.add(StringsKt.trim((CharSequence) part).toString());
                    }
                    ArrayList nonEmpty = new ArrayList<>();
                    for (Object item : trimmed) {
                        if (((String) item).length() > 0) {
                            nonEmpty.add(item);
                        }
                    }
                    List burned = CollectionsKt.toMutableList((java.util.Collection) nonEmpty);
                    List kept = burned;
                    String expiryText = String.valueOf(expiryTimestamp);
                    // An expiry that is already listed is not added a second time.
                    if (!burned.contains(expiryText)) {
                        burned.add(expiryText);
                    }
                    // Only the last 50 burned entries are kept.
                    if (burned.size() > 50) {
                        int size = burned.size();
                        if (50 >= size) {
                            kept = CollectionsKt.toList(kept);
                        } else {
                            ArrayList last = new ArrayList<>(50);
                            // The oldest entries are dropped. For example, with 51 entries,
                            // indices 1 through 50 are kept.
                            for (int i = size - 50; i < size; i++) {
                                last.add(burned.get(i));
                            }
                            kept = last;
                        }
                    }
                    String burnedList = CollectionsKt.joinToString((Iterable) kept, ",", "", "", -1, "...", null);
                    // The signed message binds the list to this device id with a "BURNED:" prefix,
                    // and the signature is stored beside it.
                    String burnedSignature = cryptoManager.signMessage("BURNED:" + deviceId + ":" + burnedList);
                    // Taking the maximum of the stored value, now and the expiry means
                    // max_seen_time_ms never goes backwards. It is signed with a "MAX_TIME:"
                    // prefix.
                    long maxSeen = Math.max(prefs.getLong("max_seen_time_ms", 0L), Math.max(now, expiryTimestamp));
                    String maxSeenSignature = cryptoManager.signMessage("MAX_TIME:" + deviceId + ":" + maxSeen);
                    // One editor disables the license, blanks the payload and signature, and
                    // stores both signed values. apply writes them asynchronously.
                    prefs.edit().putBoolean("is_pro_subscription_enabled", false)
                            .putString("pro_license_payload", "").putString("pro_license_signature", "")
                            .putString("burned_expiry_list", burnedList).putString("burned_expiry_sig", burnedSignature)
                            .putLong("max_seen_time_ms", maxSeen).putString("max_seen_time_sig", maxSeenSignature)
                            .apply();
                } catch (Throwable e) {
                }
                clearState();
                return false;
            }
            long now = System.currentTimeMillis();
            // Leaving this block through a break means the stored license is not valid.
            licenseCheck: {
                // A missing payload, a missing signature or a key that is not ready rejects the
                // license before any parsing.
                if (payload == null || payload.length() == 0 || signature == null || signature.length() == 0
                        || !LicenseCryptoManager.isKeyReady(context)) {
                    break licenseCheck;
                }
                try {
                    // Payload format: PRO_ACTIVE:<device id>:<issued at>[:<expiry>]
                    List parts = StringsKt.split(payload, new String[]{":"}, false, 0);
                    if (parts.size() < 3) {
                        break licenseCheck;
                    }
                    String status = (String) parts.get(0);
                    String deviceId = (String) parts.get(1);
                    Long issued = StringsKt.toLongOrNull((String) parts.get(2));
                    long issuedAt = issued != null ? issued : 0L;
                    // The license is rejected for a wrong status, another device id, or time
                    // validity failing in cryptoManager. It is also rejected when issuedAt is more
                    // than 300000 ms ahead of now. For example, with now 1,000,000 and issued
                    // 1,400,000, the limit 1,300,000 is exceeded. An issued value of 0 or one that
                    // fails to parse skips the future check.
                    if (!Objects.equals(status, "PRO_ACTIVE")
                            || !Objects.equals(deviceId, LicenseCryptoManager.getDeviceId(context))
                            || issuedAt > 0L && now + 300000L < issuedAt
                            || !cryptoManager.isLicenseTimeValid(context, now)) {
                        break licenseCheck;
                    }
                    // The HMAC of the raw payload is recomputed and hex-encoded in lowercase, then
                    // compared byte for byte with the stored signature. A stored signature in
                    // uppercase hex would not match.
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(cryptoManager.getOrCreateHmacKey());
                    byte[] digest = mac.doFinal(payload.getBytes(Charsets.UTF_8));
                    byte[] expectedSignature = ArraysKt.joinToString(digest, "", "", "", -1, "...", b -> String.format("%02x", b))
                            .getBytes(Charsets.UTF_8);
                    byte[] storedSignature = signature.getBytes(Charsets.UTF_8);
                    if (!MessageDigest.isEqual(expectedSignature, storedSignature)) {
                        break licenseCheck;
                    }
                    SharedPreferences prefs = null;
                    try {
                        prefs = context.getSharedPreferences("subscription_prefs", 0);
                    } catch (Throwable e) {
                    }
                    // If the preferences cannot be obtained, only a three-part payload without an
                    // expiry is accepted.
                    if (prefs == null) {
                        if (parts.size() != 3) {
                            break licenseCheck;
                        }
                    } else {
                        long storedExpiry = prefs.getLong("pro_expiry_timestamp", 0L);
                        // A fourth part binds the license to an expiry. It must parse, be
                        // positive, equal the stored expiry, lie in the future and not be burned.
                        // For example, a bound value of 2000 with a stored value of 1999 is
                        // rejected.
                        if (parts.size() >= 4) {
                            Long boundExpiry = StringsKt.toLongOrNull((String) parts.get(3));
                            if (boundExpiry == null) {
                                break licenseCheck;
                            }
                            long boundExpiryValue = boundExpiry;
                            if (boundExpiryValue <= 0L || storedExpiry != boundExpiryValue || now >= boundExpiryValue) {
                                break licenseCheck;
                            }
                            if (cryptoManager.isExpiryBurned(context, boundExpiryValue)) {
                                break licenseCheck;
                            }
                        } else if (storedExpiry != 0L) {
                            break licenseCheck;
                        }
                    }
                } catch (Exception e) {
                    break licenseCheck;
                }
                // An expiry of 0 is published as null, meaning an active license without an end
                // time.
                Long shownExpiry = expiryTimestamp > 0L ? Long.valueOf(expiryTimestamp) : null;
                expiryState.setValue(shownExpiry);
                proActiveState.setValue(Boolean.TRUE);
                tierState.setValue(ProTier.INSTANCE);
                return true;
            }
            clearState();
            return false;
        }
        clearState();
        return false;
    }

    /**
     * The first call creates the preferences through prefsLazy, and later calls return the same
     * instance.
     */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) prefsLazy.getValue();
    }

    /**
     * The implementation is expected in the native-guard library loaded in the static block. If it
     * cannot run, the call throws, and validateLicense treats that as a failure.
     */
    public final native boolean verifyNativeIntegrity(Context p0);
}
