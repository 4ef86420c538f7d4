package app.core

import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation

class TokenValidationCall(
    val token: String,
    continuation: Continuation<*>?
) : CoroutineImpl(2, continuation), Continuation2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope, p2 as Continuation<*>) as TokenValidationCall).invokeSuspend(Unit)
    }

    /**
     * There is no suspension point and no label. The whole check runs in one call and always
     * returns a ValidationResult.
     */
    override fun invokeSuspend(result: Any?): Any? {
        CoroutineUtils.throwOnFailure(result)
        val token = this.token

        // A blank token is rejected without opening a connection.
        if (StringUtils.isBlank(token)) {
            return ValidationResult(0, "Введите API-токен", false)
        }
        return try {
            val url = URL("https://api.moysklad.ru/api/remap/1.2/entity/retailstore")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.setRequestProperty("Authorization", "Bearer $token")
            // Connect and read are each capped at 6000 ms. A timeout is caught below and reported
            // as a network error.
            conn.connectTimeout = 6000
            conn.readTimeout = 6000

            val code = conn.responseCode
            // Any 2xx status counts as success. Every other code is reported with its number.
            if (code in 200..299) {
                ValidationResult(0, "Подключение успешно! Точки продаж найдены.", true)
            } else {
                ValidationResult(0, "Ошибка авторизации (Код $code)", false)
            }
        } catch (e: Exception) {
            ValidationResult(0, MessageFormatter.concat("Ошибка сети: ", e.localizedMessage), false)
        }
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<*> {
        return TokenValidationCall(token, continuation)
    }
}
