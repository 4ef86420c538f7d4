package com.example.rfmanalytics.data.security

import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.core.SignedLicense
import java.security.KeyStore
import java.security.MessageDigest
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class LicenseCryptoManager {
    private val createdAtMillis: Long = System.currentTimeMillis()
    private val bootElapsedMillis: Long = try { android.os.SystemClock.elapsedRealtime() } catch (_: Throwable) { 0L }
    companion object {
        const val DEFAULT_FLAGS = 0
        init {
            try {
                System.loadLibrary("native-guard")
            } catch (_: Throwable) {
                // Se falhar, seguimos com a chave fallback embutida no código.
            }
        }

        fun fallbackHmacKey(): ByteArray {
            // chave fallback embutida como array de bytes com XOR para ofuscação leve
            val arr = intArrayOf(
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00
            )
            val out = ByteArray(arr.size)
            var i = 0
            while (i < arr.size) {
                out[i] = ((arr[i] xor ((i * 13 + 0xA7) and 0xFF))).toByte()
                i++
            }
            return out
        }
        /**
         * Identificador do dispositivo (ANDROID_ID).
         */
        @JvmStatic
        fun getDeviceId(context: Context): String {
            return try {
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ) ?: "UNKNOWN_DEVICE"
            } catch (_: Exception) {
                "UNKNOWN_DEVICE"
            }
        }

        /**
         * Gera um hash opaco e não reversível do ID do dispositivo para a UI.
         * Usado para exibir um código curto e presumidamente difícil de prever
         * sem expor diretamente o ANDROID_ID do aparelho.
         */
        @JvmStatic
        fun generateDeviceCode(context: Context): String {
            val id = getDeviceId(context)
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(id.toByteArray(Charsets.UTF_8))
            val full = hashBytes.joinToString("") { "%02X".format(it) }

            // Mantemos apenas os 8 primeiros dígitos em 2 grupos de 4 para exibição
            val short = full.take(8)
            return "RFM-${short.substring(0, 4)}-${short.substring(4, 8)}"
        }

        // Returns true if automatic time is enabled on the device.
        /**
         * Verifica se o horário automático está ligado no dispositivo.
         */

        @JvmStatic
        fun isAutoTimeEnabled(context: Context): Boolean {
            return try {
                val cr = context.contentResolver ?: return true
                Settings.Global.getString(cr, Settings.Global.AUTO_TIME) != "0"
            } catch (_: Throwable) { true }
        }

        /**
         * Trial disponível apenas se nunca foi usado e não há assinatura de uso registrada.
         */
        @JvmStatic
        fun isProTrialAvailable(context: Context): Boolean {
            return try {
                val prefs = context.getSharedPreferences("subscription_prefs", Context.MODE_PRIVATE)
                val used = prefs.getBoolean("pro_trial_used", false)
                val sig = prefs.getString("pro_trial_used_sig", null)
                !used && sig.isNullOrEmpty()
            } catch (_: Throwable) { false }
        }

        /**
         * True when the licence HMAC key "RfmAnalyticsLicenseKey" stands in the AndroidKeyStore;
         * without it no stored licence is accepted.
         */
        @JvmStatic
        fun isKeyReady(context: Context): Boolean {
            return try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                keyStore.containsAlias("RfmAnalyticsLicenseKey")
            } catch (_: Throwable) { false }
        }
    }

    private external fun obtainNativeHmacKey(): ByteArray

    // Anti-manipulation: validate that the clock is not set back into the past.
    // We accept time values on/after 2026-11-17 as a sane lower bound, and ensure elapsed timers are not inconsistent.
    /**
     * Valida o horário da licença contra:
     * - Limite inferior (data mínima aceita);
     * - Atraso em relação ao esperado com base no tempo decorrido desde a criação;
     * - Último horário visto (assinado, anti-rollback via SharedPreferences).
     * Tolerâncias são pequenas para acomodar pequenas variações de relógio.
     */
    fun isLicenseTimeValid(context: Context, timeMillis: Long): Boolean {
        val minAllowed = 1794873600_000L // 2026-11-17 00:00:00 UTC
        if (timeMillis < minAllowed) return false
        val nowElapsed: Long = try { SystemClock.elapsedRealtime() } catch (_: Throwable) { 0L }
        return try {
            // Elapsed consistency check
            if (bootElapsedMillis > 0L && nowElapsed > bootElapsedMillis) {
                val deltaSinceCreate = nowElapsed - bootElapsedMillis
                val impliedNow = createdAtMillis + deltaSinceCreate
                val tolerance = 300_000L // 5 min
                if (timeMillis + tolerance < impliedNow) return false
            }

            val prefs = context.getSharedPreferences("subscription_prefs", Context.MODE_PRIVATE)
            val deviceId = getDeviceId(context)
            // Anti-backwards jump: user moves clock far back from last valid run
            val lastSeen = prefs.getLong("max_seen_time_ms", 0L)
            val sig = prefs.getString("max_seen_time_sig", null)
            if (lastSeen > 0L) {
                if (sig.isNullOrEmpty()) return false
                val expected = signMessage("MAX_TIME:${deviceId}:${lastSeen}")
                if (!java.security.MessageDigest.isEqual(expected.toByteArray(), sig.toByteArray())) return false
                val tolerance = 300_000L // 5 min
                if (timeMillis + tolerance < lastSeen) return false
            }
            // Update Max Seen Time only if current is newer
            if (timeMillis > lastSeen) {
                val sig = signMessage("MAX_TIME:${deviceId}:${timeMillis}")
                prefs.edit()
                    .putLong("max_seen_time_ms", timeMillis)
                    .putString("max_seen_time_sig", sig)
                    .apply()
            }
            true
        } catch (_: Throwable) { true }
    }

    // Returns a signed PRO_ACTIVE payload bound to the device and the given timestamps.
    fun createProActiveToken(context: Context, baseTimeMillis: Long, bootElapsedAtIssue: Long): SignedLicense {
        val deviceId = getDeviceId(context)
        val payload = if (bootElapsedAtIssue > 0L) {
            "PRO_ACTIVE:$deviceId:$baseTimeMillis:$bootElapsedAtIssue"
        } else {
            "PRO_ACTIVE:$deviceId:$baseTimeMillis"
        }
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(getOrCreateHmacKey())
        val sig = mac.doFinal(payload.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        return SignedLicense(payload, sig)
    }

    fun getOrCreateHmacKey(): SecretKey {
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val alias = "RfmAnalyticsLicenseKey"
            if (!keyStore.containsAlias(alias)) {
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore")
                val params = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                    .build()
                keyGenerator.init(params)
                keyGenerator.generateKey()
            } else {
                (keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry).secretKey
            }
        } catch (_: Exception) {
            // Fallback: HMAC com chave determinística (nativa ou embutida), independente do ANDROID_ID
            val hkey = getHmacKeyBytes()
            val kf = SecretKeySpec(hkey, KeyProperties.KEY_ALGORITHM_HMAC_SHA256)
            java.util.Arrays.fill(hkey, 0.toByte())
            kf
        }
    }

    fun getHmacKeyBytes(): ByteArray {
        return try {
            val k = obtainNativeHmacKey()
            if (k.isEmpty()) fallbackHmacKey() else k
        } catch (_: Throwable) {
            fallbackHmacKey()
        }
    }

    fun signMessage(message: String): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        val secretKey = getOrCreateHmacKey()
        mac.init(secretKey)
        val digest = mac.doFinal(message.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun isExpiryBurned(context: Context, expiryAtMillis: Long): Boolean {
        return try {
            val prefs = context.getSharedPreferences("subscription_prefs", Context.MODE_PRIVATE)
            val list = prefs.getString("burned_expiry_list", null)
            if (list.isNullOrEmpty()) return false
            val sig = prefs.getString("burned_expiry_sig", null)
                ?: return true // força bloqueio se a assinatura estiver ausente
            val expectedSig = signMessage("BURNED:${getDeviceId(context)}:$list")
            if (!java.security.MessageDigest.isEqual(expectedSig.toByteArray(), sig.toByteArray())) return true
            list.split(",").any { it.trim() == expiryAtMillis.toString() }
        } catch (_: Throwable) { false }
    }
}
