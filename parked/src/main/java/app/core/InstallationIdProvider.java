/*
 * Finds the sender id of a cloud app and derives a short installation id from a stored public key.
 * The constructor opens the app's preference file and resolves the sender id. It uses
 * options.senderId, or if that is null, the application id. An application id starting with "1:"
 * or "2:" is parsed for its second part. deriveInstallationId reads a Base64 RSA public key from
 * those preferences and hashes it with SHA-1. It then returns a short URL-safe string, or null
 * when no usable key is stored.
 */
package app.core;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class InstallationIdProvider {
    public final SharedPreferences prefs;
    public final String appId;

    public static final String[] SCOPES = {"*", "FCM", "GCM", ""};

    public InstallationIdProvider(CloudApp app) {
        app.checkNotDeleted();
        this.prefs = app.context.getSharedPreferences("com.google.android.gms.appid", 0);
        app.checkNotDeleted();
        CloudAppOptions options = app.options;
        String projectId = options.senderId;
        if (projectId == null) {
            app.checkNotDeleted();
            projectId = options.applicationId;
            // Application ids of the form "1:<number>:..." carry the sender id in their second part
            if (projectId.startsWith("1:") || projectId.startsWith("2:")) {
                String[] parts = projectId.split(":");
                // Only an id with exactly four parts yields a sender id. For example,
                // "1:123:android:abc" gives "123". Three parts, or an empty second part, gives
                // null.
                projectId = parts.length == 4 ? (parts[1].isEmpty() ? null : parts[1]) : null;
            }
        }
        this.appId = projectId;
    }

    public final String deriveInstallationId() {
        // Locks on the shared preferences object, so only one caller at a time can run this
        // derivation on the same preferences.
        synchronized (this.prefs) {
            String entityPart = this.prefs.getString("|S||P|", (String) null);
            // Nothing stored under that key means no id can be derived.
            if (entityPart == null) return null;
            Key publicKey = null;
            try {
                // Flag 8 is Base64.URL_SAFE, so the stored key is read as URL-safe Base64.
                byte[] decoded = Base64.decode(entityPart, 8);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decoded));
            } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
                e.toString();
            }
            // Any decoding or key-spec failure above leaves publicKey null, which ends here with
            // null.
            if (publicKey == null) return null;
            byte[] encoded = publicKey.getEncoded();
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                byte[] hash = digest.digest(encoded);
                // Sets the high nibble of the first byte to 0x7
                hash[0] = (byte) (((hash[0] & 15) + 112) & 255);
                // For example, a first byte of 0xA3 becomes 0x73. Only the first 8 of the 20 hash
                // bytes are encoded. Flags 11 mean URL-safe, no wrap and no padding, so the result
                // is 11 characters.
                return Base64.encodeToString(hash, 0, 8, 11);
            } catch (NoSuchAlgorithmException ignored) {
                return null;
            }
        }
    }
}
