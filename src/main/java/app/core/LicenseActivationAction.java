/*
 * A Function0 whose kind selects one of three UI actions over four captured values of type Object.
 * Kind 0 clears a text state, passes an empty string to a callback and may request focus. Kind 1
 * passes a category's id and the entered name to a two-argument callback when the name isn't
 * blank. Kind 2 checks a license key for a LicenseViewModel and, if it passes, stores an
 * activation and reports through the view model's loading, error and success flows. Each branch
 * casts the captured values to the types it expects, so the constructor's argument order must
 * match the chosen kind. Any other kind returns null.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import com.example.rfmanalytics.data.entities.CategoryEntity;
import com.example.rfmanalytics.data.security.LicenseCryptoManager;
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LicenseActivationAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LicenseActivationAction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        // Any Throwable from the branches is rethrown unchanged through sneakyThrow, including the
        // checked exceptions that Mac.getInstance and Mac.init can throw.
        try {
            switch (this.kind) {
                case 0:
                    ((MutableState) this.third).setValue("");
                    ((Function1) this.first).invoke("");
                    // Focus is requested only when the boolean state in fourth is false.
                    if (!((Boolean) ((MutableState) this.fourth).getValue()).booleanValue()) {
                        ((FocusRequester) this.second).requestFocus();
                    }
                    return Unit.INSTANCE;
                case 1:
                    MutableState nameState = (MutableState) this.third;
                    // A blank name skips the callback, but fourth is set to null whether or not
                    // the callback ran.
                    if (!StringsKt.isBlank((String) nameState.getValue())) {
                        ((Function2) this.first).invoke(((CategoryEntity) this.second).getId(), (String) nameState.getValue());
                    }
                    ((MutableState) this.fourth).setValue(null);
                    return Unit.INSTANCE;
                case 2:
                    MutableState keyState = (MutableState) this.third;
                    LicenseViewModel licenseViewModel = (LicenseViewModel) this.first;
                    Context context = (Context) this.second;
                    String rawKey = (String) keyState.getValue();
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(rawKey, "rawKey");
                    boolean isBlank = StringsKt.isBlank(rawKey);
                    MutableStateFlow errorSink = licenseViewModel.errorMessage;
                    // A blank key only sets the error message, and loading is never turned on.
                    if (isBlank) {
                        errorSink.getClass();
                        errorSink.setValue("Введите лицензионный ключ");
                    } else {
                        Boolean bool = Boolean.TRUE;
                        MutableStateFlow loadingSink = licenseViewModel.loading;
                        loadingSink.getClass();
                        loadingSink.setValue(bool);
                        // Any earlier error is cleared as soon as a non-blank key starts
                        // validation.
                        errorSink.setValue(null);
                        LicenseCryptoManager licenseCryptoManager = licenseViewModel.cryptoManager;
                        licenseCryptoManager.getClass();
                        // The time is read once, so the clock checks, the expiry comparison and
                        // the stored token all use the same instant.
                        long currentTimeMillis = System.currentTimeMillis();
                        String trimmedKey = StringsKt.trim((CharSequence) rawKey).toString();
                        Pattern dotPattern = Pattern.compile("\\s*\\.\\s*");
                        Intrinsics.checkNotNullExpressionValue(dotPattern, "compile(...)");
                        Intrinsics.checkNotNullParameter(trimmedKey, "input");
                        // Whitespace around every dot is removed before splitting, so "A . B .C.
                        // D" becomes "A.B.C.D".
                        String normalizedKey = dotPattern.matcher(trimmedKey).replaceAll(".");
                        Intrinsics.checkNotNullExpressionValue(normalizedKey, "replaceAll(...)");
                        // Key format: RFMPRO.<DEVICE_ID>.<EXPIRY_SEC>.<SIG>
                        List parts = StringsKt.split(normalizedKey, new String[]{"."}, false, 0);
                        Object result;
                        // Exactly four parts are required; an extra or missing dot in the key
                        // gives the format error.
                        if (parts.size() != 4) {
                            result = ResultKt.createFailure(new IllegalArgumentException("Неверный формат ключа. Ожидается: RFMPRO.<DEVICE_ID>.<EXPIRY_SEC>.<SIG>"));
                        } else {
                            String prefixPart = StringsKt.trim((CharSequence) (String) parts.get(0)).toString();
                            Locale locale = Locale.ROOT;
                            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                            // Prefix, device id and signature are upper-cased with Locale.ROOT, so
                            // the comparisons ignore case the same way whatever the device locale
                            // is.
                            String prefix = prefixPart.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(prefix, "toUpperCase(...)");
                            String deviceIdPart = StringsKt.trim((CharSequence) (String) parts.get(1)).toString();
                            Pattern whitespacePattern = Pattern.compile("\\s+");
                            Intrinsics.checkNotNullExpressionValue(whitespacePattern, "compile(...)");
                            Intrinsics.checkNotNullParameter(deviceIdPart, "input");
                            StringsKt.requireNonNegativeLimit(0);
                            // Only the text before the first whitespace run in the device field is
                            // kept, so "AB12 CD" gives "AB12". Because the field was trimmed
                            // first, that token is empty only when the whole field is empty.
                            Matcher matcher = whitespacePattern.matcher(deviceIdPart);
                            List deviceIdTokens;
                            if (!matcher.find()) {
                                deviceIdTokens = CollectionsKt.listOf(deviceIdPart.toString());
                            } else {
                                ArrayList tokens = new ArrayList(10);
                                int tokenStart = 0;
                                do {
                                    tokens.add(deviceIdPart.subSequence(tokenStart, matcher.start()).toString());
                                    tokenStart = matcher.end();
                                } while (matcher.find());
                                tokens.add(deviceIdPart.subSequence(tokenStart, deviceIdPart.length()).toString());
                                deviceIdTokens = tokens;
                            }
                            String firstToken = (String) CollectionsKt.firstOrNull(deviceIdTokens);
                            if (firstToken == null) {
                                firstToken = "";
                            }
                            String deviceId = firstToken.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(deviceId, "toUpperCase(...)");
                            // A non-numeric expiry becomes null, but it is rejected only after the
                            // prefix and device checks have passed.
                            Long expirySeconds = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) (String) parts.get(2)).toString());
                            String providedSignature = StringsKt.trim((CharSequence) (String) parts.get(3)).toString().toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(providedSignature, "toUpperCase(...)");
                            // The checks run in a fixed order: prefix, device code, expiry parse,
                            // automatic time setting, clock-rollback check, then expiry against
                            // now. The first one that fails becomes the result, and the later ones
                            // never run.
                            if (!prefix.equals("RFMPRO")) {
                                result = ResultKt.createFailure(new IllegalArgumentException("Неизвестный префикс ключа"));
                            } else {
                                String deviceCode = LicenseCryptoManager.generateDeviceCode(context);
                                // The device code is computed fresh from the context and compared
                                // ignoring case. Both ids appear in the error text to show the
                                // mismatch.
                                if (!deviceId.equalsIgnoreCase(deviceCode)) {
                                    result = ResultKt.createFailure(new IllegalArgumentException("Ключ выдан для другого устройства (" + deviceId + " != " + deviceCode + ")"));
                                } else if (expirySeconds == null) {
                                    result = ResultKt.createFailure(new IllegalArgumentException("Невалидный срок действия в ключе"));
                                } else if (!LicenseCryptoManager.isAutoTimeEnabled(context)) {
                                    result = ResultKt.createFailure(new IllegalArgumentException("Включите автоматическую дату и время сети в настройках телефона"));
                                } else if (!licenseCryptoManager.isLicenseTimeValid(context, currentTimeMillis)) {
                                    result = ResultKt.createFailure(new IllegalArgumentException("Обнаружен перевод системных часов назад. Установите актуальную дату и время"));
                                } else {
                                    long nowSeconds = currentTimeMillis / 1000L;
                                    // An expiry equal to the current second already counts as
                                    // expired: expiry 1000 with a clock of 1000500 ms, which is
                                    // 1000 s after integer division, fails.
                                    if (expirySeconds <= nowSeconds) {
                                        result = ResultKt.createFailure(new IllegalArgumentException("Срок действия лицензионного ключа истек"));
                                    } else {
                                        // The signed text is rebuilt from the parsed, upper-cased
                                        // values rather than the raw input, so surrounding spaces
                                        // or lower-case letters in the key do not change the MAC.
                                        String str = "RFMPRO." + deviceId + "." + expirySeconds;
                                        Intrinsics.checkNotNullParameter(str, "dataStr");
                                        byte[] hmacKeyBytes = licenseCryptoManager.getHmacKeyBytes();
                                        Charset charset;
                                        String expectedSignature;
                                        try {
                                            Mac mac = Mac.getInstance("HmacSHA256");
                                            mac.init(new SecretKeySpec(hmacKeyBytes, "HmacSHA256"));
                                            charset = Charsets.UTF_8;
                                            byte[] bytes = str.getBytes(charset);
                                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                            byte[] macBytes = mac.doFinal(bytes);
                                            Intrinsics.checkNotNull(macBytes);
                                            // Each MAC byte is formatted as two lowercase hex
                                            // digits. The first 16 characters, which are the first
                                            // 8 of the 32 HMAC-SHA256 bytes, are kept and then
                                            // upper-cased to match how the provided signature was
                                            // normalized.
                                            String truncatedSignature = ArraysKt.joinToString(macBytes, "", "", "", -1, "...", b -> String.format("%02x", b)).substring(0, 16);
                                            Intrinsics.checkNotNullExpressionValue(truncatedSignature, "substring(...)");
                                            expectedSignature = truncatedSignature.toUpperCase(locale);
                                            Intrinsics.checkNotNullExpressionValue(expectedSignature, "toUpperCase(...)");
                                        } finally {
                                            // Wipe the key material even if signing fails
                                            Arrays.fill(hmacKeyBytes, 0, hmacKeyBytes.length, (byte) 0);
                                        }
                                        byte[] expectedBytes = expectedSignature.getBytes(charset);
                                        Intrinsics.checkNotNullExpressionValue(expectedBytes, "getBytes(...)");
                                        byte[] providedBytes = providedSignature.getBytes(charset);
                                        Intrinsics.checkNotNullExpressionValue(providedBytes, "getBytes(...)");
                                        // Both signatures are compared as UTF-8 bytes with
                                        // MessageDigest.isEqual, which also returns false when the
                                        // lengths differ.
                                        if (!MessageDigest.isEqual(expectedBytes, providedBytes)) {
                                            result = ResultKt.createFailure(new IllegalArgumentException("Невалидная цифровая подпись лицензионного ключа"));
                                        } else {
                                            // Seconds become milliseconds for the burn check, the
                                            // stored expiry and the token, so 1700 s becomes
                                            // 1700000 ms.
                                            long expiryMillis = expirySeconds * 1000L;
                                            // A correctly signed key is still refused when
                                            // isExpiryBurned reports its expiry.
                                            if (licenseCryptoManager.isExpiryBurned(context, expiryMillis)) {
                                                result = ResultKt.createFailure(new IllegalArgumentException("Срок действия этого лицензионного ключа уже истек"));
                                            } else {
                                                // Mode 0 is Context.MODE_PRIVATE.
                                                SharedPreferences sharedPreferences = context.getSharedPreferences("subscription_prefs", 0);
                                                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                                SignedLicense signedLicense = licenseCryptoManager.createProActiveToken(context, currentTimeMillis, expiryMillis);
                                                // The pro flag, the expiry in milliseconds, and the
                                                // token's payload and signature are written in one
                                                // edit. apply() updates memory at once and writes to
                                                // disk in the background.
                                                sharedPreferences.edit().putBoolean("is_pro_subscription_enabled", true).putLong("pro_expiry_timestamp", expiryMillis).putString("pro_license_payload", signedLicense.payload).putString("pro_license_signature", signedLicense.signature).apply();
                                                // Success is stored as the boxed expiry in
                                                // milliseconds and failure as a Result.Failure, so
                                                // the single Object result holds either one.
                                                result = expiryMillis;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Loading is switched off here on both outcomes, before the result is
                        // inspected.
                        loadingSink.setValue(Boolean.FALSE);
                        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                        if (failure == null) {
                            ((Number) result).longValue();
                            ((SubscriptionManagerImpl) licenseViewModel.subscriptionManager).validateLicense();
                            MutableStateFlow successSink = licenseViewModel.successMessage;
                            successSink.getClass();
                            successSink.setValue("PRO-подписка успешно активирована!");
                            ((Function0) this.fourth).invoke();
                        } else {
                            String localizedMessage = failure.getLocalizedMessage();
                            // An exception without a localized message falls back to a generic
                            // validation error text.
                            if (localizedMessage == null) {
                                localizedMessage = "Ошибка валидации лицензионного ключа";
                            }
                            errorSink.setValue(localizedMessage);
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    // The WorkManager foreground-update role of this merged class waits in
                    // LicenseActivationAction.2.java (parked); nothing in the app reaches it.
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is and
        // the declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
