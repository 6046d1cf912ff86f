/*
 * Adds the signed-in user's token as a "token" query parameter to every request passing through
 * this OkHttp interceptor, and stops the call when no token is stored.
 */
package io.syvino.scouting.network.interceptors

import io.syvino.scouting.data.PrefManager
import jakarta.inject.Inject
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(var prefManager: PrefManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url

        val token = prefManager.user?.token.orEmpty()
        // A null user or null token becomes an empty string, so either one ends the call here;
        // wrapping it in IOException lets OkHttp treat it as an ordinary call failure.
        if (token.isBlank()) {
            throw IOException(IllegalStateException("No auth token"))
        }

        val urlWithToken = url.newBuilder()
            .addQueryParameter("token", token)
            .build()

        return chain.proceed(
            request.newBuilder()
                .url(urlWithToken)
                .build()
        )
    }
}
