/*
 * Checks an API token by sending one authorized GET request and turning the outcome into a
 * SyncResult with a user-facing message. A blank token is rejected without any network call.
 * Otherwise the response code decides success, and any exception becomes a network-error result.
 */
package app.core

import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TokenValidationCall(
    val token: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> SyncResult {

    override suspend fun invoke(p1: CoroutineScope): SyncResult {
        return invokeSuspend(Unit)
    }

    fun invokeSuspend(result: Any?): SyncResult {
        val token = this.token

        if (token.isBlank()) {
            return SyncResult(0, "Введите API-токен", false)
        }
        return try {
            val url = URL(ApiHosts.url("https://api.moysklad.ru/api/remap/1.2/entity/retailstore"))
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.setRequestProperty("Authorization", "Bearer $token")
            conn.connectTimeout = 6000
            conn.readTimeout = 6000

            // Only the status code is read. The finally block disconnects even if reading it
            // throws, and that exception then reaches the catch below.
            val code = try { conn.responseCode } finally { conn.disconnect() }
            // Any 2xx code counts as success, for example 200 or 204. A 401 gives a failure
            // message that includes the code.
            if (code in 200..299) {
                SyncResult(0, "Подключение успешно! Точки продаж найдены.", true)
            } else {
                SyncResult(0, "Ошибка авторизации (Код $code)", false)
            }
        } catch (e: Exception) {
            SyncResult(0, "Ошибка сети: " + e.localizedMessage, false)
        }
    }

    fun create(value: Any?, continuation: Continuation<*>): TokenValidationCall {
        return TokenValidationCall(token, continuation)
    }
}
