package app.core

import android.content.Context
import android.net.Uri
import com.example.rfmanalytics.domain.model.CompanyBrandingProfile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream

/**
 * Keeps logo and stamp files under the app's files directory and their URIs in the branding data
 * store.
 */
class BrandingManager(
    @ApplicationContext val context: Context
) : BrandingPort {
    /**
     * Mode 0 adapts the store's data flow, so first() yields the current CompanyBrandingProfile.
     */
    val brandingSource: SuspendDelegate = SuspendDelegate(
        0,
        ((BrandingPrefs.dataStore(context) as ServiceLocator).delegate as PreferenceStore).dataFlow()
    )

    /**
     * Two steps: label 1 reads the current profile, and label 2 clears the logo entry in the
     * store. The file is deleted between them.
     */
    fun removeLogo(continuation: SuspendFrame): Any? {
        val frame: RemoveLogoFrame
        // A set high bit marks a frame that is being resumed; clear it and reuse the frame.
        if (continuation is RemoveLogoFrame && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = RemoveLogoFrame(this, continuation)
        }
        var result = frame.result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val manager: BrandingManager
        if (frame.label != 0) {
            if (frame.label != 1) {
                // Label 2 means the store edit has finished, so only the failure check remains.
                if (frame.label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                CoroutineUtils.throwOnFailure(result)
                return Unit
            }
            // The manager is restored from the frame, because locals do not survive the suspension
            // in first().
            manager = frame.manager!!
            CoroutineUtils.throwOnFailure(result)
        } else {
            CoroutineUtils.throwOnFailure(result)
            frame.manager = this
            frame.label = 1
            result = FlowOps.first(brandingSource, frame)
            if (result == suspended) {
                return suspended
            }
            manager = this
        }
        val logoUri = (result as CompanyBrandingProfile).logoUri
        if (logoUri != null) {
            deleteLocalFile(logoUri)
        }
        val store = BrandingPrefs.dataStore(manager.context)
        val reset = ResetLogo(2, null)
        // The frame drops its manager reference before the last suspension, since nothing after
        // the edit needs it.
        frame.manager = null
        frame.label = 2
        if (CoroutineUtils.edit(store, reset, frame) == suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Same two steps as removeLogo, applied to the stamp file and its store entry.
     */
    fun removeStamp(continuation: SuspendFrame): Any? {
        val frame: RemoveStampFrame
        // A set high bit marks a frame that is being resumed; clear it and reuse the frame.
        if (continuation is RemoveStampFrame && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = RemoveStampFrame(this, continuation)
        }
        var result = frame.result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val manager: BrandingManager
        if (frame.label != 0) {
            if (frame.label != 1) {
                if (frame.label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                CoroutineUtils.throwOnFailure(result)
                return Unit
            }
            manager = frame.manager!!
            CoroutineUtils.throwOnFailure(result)
        } else {
            CoroutineUtils.throwOnFailure(result)
            frame.manager = this
            frame.label = 1
            result = FlowOps.first(brandingSource, frame)
            if (result == suspended) {
                return suspended
            }
            manager = this
        }
        val stampUri = (result as CompanyBrandingProfile).stampUri
        if (stampUri != null) {
            deleteLocalFile(stampUri)
        }
        val store = BrandingPrefs.dataStore(manager.context)
        val reset = ResetStamp(2, null)
        frame.manager = null
        frame.label = 2
        if (CoroutineUtils.edit(store, reset, frame) == suspended) {
            return suspended
        }
        return Unit
    }

    companion object {
        @JvmStatic
        fun saveBrandingFile(manager: BrandingManager, uri: Uri, name: String): String? {
            try {
                val ctx = manager.context
                val dir = File(ctx.filesDir, "branding")
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, name)
                // If the resolver gives no stream, nothing is copied, but the URI is still
                // returned.
                ctx.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
                return Uri.fromFile(file).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun deleteLocalFile(path: String?) {
            try {
                val uri = Uri.parse(path)
                // A file URI is reduced to its path, and a file URI with no path returns without
                // deleting anything. Any other string is treated as a plain file path.
                val file = if (uri.scheme == "file") File(uri.path ?: return) else File(path)
                // A missing file is skipped, and the result of delete is ignored.
                if (file.exists()) file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
