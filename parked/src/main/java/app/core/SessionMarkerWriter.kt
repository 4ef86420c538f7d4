/*
 * For every session, creates an aqs.<tag> marker file in the session's directory, at most once per
 * tag, while holding a lock on that session's state.
 */
package app.core

import java.io.IOException

suspend fun CoroutineScope.writeSessionMarkers(tag: String) {
    val sessions = SessionSource.sessions().values
    for (service in sessions) {
        val markerTag = MarkerTag(tag)
        markerTag.toString()
        val state = service.state
        synchronized(state) {
            // lastTag is set even when name is null or file creation fails, so a repeated tag is
            // not retried for that session.
            if (state.lastTag != tag) {
                val directory = state.directory
                val name = state.name
                if (name != null) {
                    try {
                        directory.file(name, "aqs.$tag").createNewFile()
                    } catch (e: IOException) {
                        // Marker file creation failures are ignored
                    }
                }
                state.lastTag = tag
            }
        }
        CrashlyticsLog.CRASHLYTICS.toString()
    }
}
