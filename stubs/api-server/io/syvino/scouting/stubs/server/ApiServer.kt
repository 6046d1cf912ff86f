package io.syvino.scouting.stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that keeps its state in memory
 * and answers every path the app uses (REST API, batch, images, translations, feature flags) on
 * one root. Tests read what earlier requests built through [state].
 */
class ApiServer private constructor(
    private val http: HttpServer,
    private val front: ServerSocket,
    private val executor: ExecutorService,
    val state: ServerState
) {
    val baseUrl: String = "http://127.0.0.1:${front.localPort}/"

    fun stop() {
        front.close()
        http.stop(0)
        executor.shutdown()
    }

    companion object {
        fun start(forceUpdate: Boolean = false): ApiServer {
            val state = ServerState(forceUpdate)
            val router = Router(state).apply {
                authRoutes()
                dataRoutes()
                satelliteRoutes()
                catalogueRoutes()
            }
            val executor = Executors.newCachedThreadPool()
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            http.createContext("/") { exchange -> router.serve(exchange) }
            http.executor = executor
            http.start()
            val front = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
            executor.execute {
                while (true) {
                    val client = runCatching { front.accept() }.getOrNull() ?: break
                    executor.execute { runCatching { relay(client, http.address.port, executor) } }
                }
            }
            return ApiServer(http, front, executor, state)
        }

        /**
         * The JDK server rejects request targets that java.net.URI rejects, such as the raw "{" and
         * "}" of the app's filter{...} queries, so connections go through this relay: it
         * percent-encodes those characters in the request line and passes one request per
         * connection (Connection: close) on to the JDK server.
         */
        private fun relay(client: Socket, port: Int, executor: ExecutorService) = client.use {
            Socket("127.0.0.1", port).use { backend ->
                val input = client.getInputStream().buffered()
                val head = StringBuilder()
                while (!head.endsWith("\r\n\r\n")) {
                    head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return@use)
                }
                val lines = head.trimEnd().split("\r\n")
                val target = lines[0].split(" ")[1].map { if (it in "{}|\\^`\"<>") "%%%02X".format(it.code) else "$it" }
                val requestLine = lines[0].split(" ").let { "${it[0]} ${target.joinToString("")} ${it[2]}" }
                val headers = lines.drop(1).filterNot { it.startsWith("Connection:", ignoreCase = true) }
                val out = backend.getOutputStream()
                out.write((listOf(requestLine) + headers + "Connection: close").joinToString("\r\n", postfix = "\r\n\r\n").toByteArray(Charsets.ISO_8859_1))
                out.flush()
                executor.execute { runCatching { input.copyTo(out) } }
                backend.getInputStream().copyTo(client.getOutputStream())
            }
        }
    }
}

/**
 * One request, from the socket or from a `v2/batch` sub-request. [path] has no leading slash and
 * no language prefix ("en/v2/notes" and "v2/notes" both become "v2/notes").
 */
class Request(
    val method: String,
    val rawPath: String,
    val rawQuery: String,
    val host: String,
    val token: String?,
    val contentType: String?,
    val body: ByteArray
) {
    val path: String = LANGUAGE_PREFIX.matchEntire(rawPath)?.groupValues?.get(1) ?: rawPath
    val query: Map<String, String> = rawQuery.split("&")
        .filter { "=" in it }
        .associate { decode(it.substringBefore("=")) to decode(it.substringAfter("=")) }
    var user: User? = null

    fun param(name: String): String? = query[name]

    fun json(): JsonObject = JsonParser.parseString(body.toString(Charsets.UTF_8)).asJsonObject

    private fun decode(value: String) = URLDecoder.decode(value, Charsets.UTF_8)

    companion object {
        private val LANGUAGE_PREFIX = Regex("[a-z]{2}(?:[-_][A-Za-z]{2})?/(v[12]/.*)")
    }
}

class Reply(val status: Int, val body: ByteArray, val contentType: String)

class Route(val method: String, val pattern: Regex, val auth: Boolean, val handle: (Request, List<String>) -> Reply)

class Router(val state: ServerState) {
    private val routes = mutableListOf<Route>()

    fun route(method: String, path: String, auth: Boolean = true, handle: (Request, List<String>) -> Reply) {
        routes += Route(method, Regex(path), auth, handle)
    }

    // One lock over the whole state, so each request (and a whole batch) applies atomically.
    fun dispatch(request: Request): Reply = synchronized(state) {
        val matching = routes.filter { it.pattern.matches(request.path) }
        if (matching.isEmpty()) return fail(404, "No route for ${request.path}")
        val route = matching.firstOrNull { it.method == request.method }
            ?: return fail(405, "${request.method} not allowed on ${request.path}")
        if (route.auth && request.user == null) {
            request.user = state.users.firstOrNull { it.token == request.token }
                ?: return fail(401, "Invalid token")
        }
        return try {
            route.handle(request, route.pattern.matchEntire(request.path)!!.groupValues.drop(1))
        } catch (e: RuntimeException) {
            fail(400, "Bad request: $e")
        }
    }

    fun serve(exchange: HttpExchange) {
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        val request = Request(
            method = exchange.requestMethod.uppercase(),
            rawPath = exchange.requestURI.rawPath.removePrefix("/"),
            rawQuery = exchange.requestURI.rawQuery.orEmpty(),
            host = exchange.requestHeaders.getFirst("Host") ?: exchange.localAddress.let { "${it.hostString}:${it.port}" },
            token = authorization?.removePrefix("Token ")?.trim(),
            contentType = exchange.requestHeaders.getFirst("Content-Type"),
            body = exchange.requestBody.use { it.readBytes() }
        )
        val query = request.param("token")
        val reply = dispatch(if (query != null) request.withToken(query) else request)
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun Request.withToken(token: String) = Request(method, rawPath, rawQuery, host, token, contentType, body)
}

val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** Answers the envelope `BaseResponse{success, data, error}` with `success = true`. */
fun ok(data: Any?): Reply = envelope(200, JsonObject().apply {
    addProperty("success", true)
    add("data", gson.toJsonTree(data))
})

/**
 * A refusal the app reads from a 2xx answer: `success = false` and `data.error_code`, as the app
 * checks for "invalid_credentials" or "user_already_exists".
 */
fun refuse(errorCode: String): Reply = envelope(200, JsonObject().apply {
    addProperty("success", false)
    add("data", JsonObject().apply { addProperty("error_code", errorCode) })
})

/** A real HTTP error; the app sees only its status code, the body is for people reading logs. */
fun fail(status: Int, message: String): Reply = envelope(status, JsonObject().apply {
    addProperty("success", false)
    add("error", JsonObject().apply {
        addProperty("code", status)
        addProperty("status", status)
        addProperty("exceptionMessage", message)
    })
})

fun envelope(status: Int, body: JsonElement) =
    Reply(status, gson.toJson(body).toByteArray(), "application/json; charset=utf-8")

/**
 * Answers a paginated list (`PaginatedResponse{count, next, previous, results}`) when the request
 * asks for a page, else the plain list. `next` and `previous` are absolute URLs on the request's
 * host, keeping the rest of the query (token and filters) as it came.
 */
fun paged(request: Request, items: List<Any>): Reply {
    val page = request.param("page")?.toIntOrNull() ?: return ok(items)
    val perPage = request.param("per_page")?.toIntOrNull() ?: 250
    val from = (page - 1) * perPage
    fun link(number: Int) = "http://${request.host}/${request.rawPath}?" + request.rawQuery.split("&")
        .filter { it.isNotEmpty() && !it.startsWith("page=") }
        .plus("page=$number")
        .joinToString("&")
    return ok(mapOf(
        "count" to items.size,
        "next" to if (from + perPage < items.size) link(page + 1) else null,
        "previous" to if (page > 1) link(page - 1) else null,
        "results" to items.drop(from).take(perPage)
    ))
}

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

fun JsonObject.int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()

fun JsonObject.double(name: String): Double? = str(name)?.toDoubleOrNull()
