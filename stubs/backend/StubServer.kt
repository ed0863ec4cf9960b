// Stand-in for the app's backend REST server (the one behind data/remote/FitnessApiService.kt), which cannot be had.
// Written from the app's callers only: routing, the {success, code, locale, message, show_alert, data} envelope,
// ErrorResponseModel-shaped errors, Bearer-token auth, multipart parsing and Laravel-style paging.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder

/** An error answer: the HTTP status, its message and per-field messages (ErrorDataModel.errors). */
class ApiError(val status: Int, message: String, val errors: Map<String, List<String>> = emptyMap()) :
    RuntimeException(message)

/** A success answer: the envelope's data, message and show_alert. */
class Reply(val data: Map<String, Any?>? = null, val message: String = "Success", val alert: Boolean = false)

class Part(val filename: String?, val contentType: String?, val bytes: ByteArray) {
    val text get() = String(bytes, Charsets.UTF_8)
}

class Req(
    val method: String, val path: String, val headers: Headers, val query: Map<String, List<String>>,
    private val body: ByteArray, val baseUrl: String
) {
    val params = mutableMapOf<String, String>()
    var user: User? = null
    val me: User get() = user ?: throw ApiError(401, "Unauthenticated.")
    val token: String? get() = headers.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
    private val contentType = headers.getFirst("Content-Type").orEmpty()

    val json: JsonObject by lazy {
        val text = String(body, Charsets.UTF_8).trim()
        if (!contentType.startsWith("multipart/") && text.startsWith("{"))
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { throw ApiError(400, "Malformed JSON body.") }
        else JsonObject()
    }
    val parts: Map<String, Part> by lazy { if (contentType.startsWith("multipart/")) parseMultipart(body, contentType) else emptyMap() }

    fun q(name: String): String? = query[name]?.lastOrNull()?.takeIf { it.isNotBlank() }
    fun qInt(name: String): Int? = q(name)?.toIntOrNull()
    fun qAll(name: String): List<String> = query[name].orEmpty().flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
    fun id(name: String): Int = params.getValue(name).toIntOrNull() ?: throw ApiError(404, "Not found.")

    /** A field of the JSON body or a text part of a multipart body; "null" (a Kotlin template of null) counts as absent. */
    fun str(name: String): String? {
        val j = json.get(name)
        val v = when {
            j == null || j.isJsonNull -> parts[name]?.takeIf { it.filename == null }?.text
            j.isJsonPrimitive -> j.asString
            else -> j.toString()
        }
        return v?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
    }
    fun int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()
    fun dbl(name: String): Double? = str(name)?.replace(',', '.')?.toDoubleOrNull()
    fun elem(name: String): JsonElement? = json.get(name)?.takeIf { !it.isJsonNull }
        ?: str(name)?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
    fun ints(name: String): List<Int>? = elem(name)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { e ->
        e.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()
    }
    fun file(name: String): Part? = parts[name]?.takeIf { it.filename != null && it.bytes.isNotEmpty() }

    /** Laravel-style page of [items] (10 a page); next_page_url is null on the last page. */
    fun <T> page(items: List<T>, perPage: Int = 10, view: (T) -> Any?): Map<String, Any?> {
        val total = items.size
        val last = maxOf(1, (total + perPage - 1) / perPage)
        val current = (qInt("page") ?: 1).coerceAtLeast(1)
        val slice = items.drop((current - 1) * perPage).take(perPage)
        val url = baseUrl + path.trimStart('/')
        fun pageUrl(p: Int): String {
            val rest = query.filterKeys { it != "page" }.flatMap { (k, vs) -> vs.map { "${enc(k)}=${enc(it)}" } }
            return url + "?" + (rest + "page=$p").joinToString("&")
        }
        val from = if (slice.isEmpty()) null else (current - 1) * perPage + 1
        return linkedMapOf(
            "current_page" to current, "data" to slice.map(view), "first_page_url" to pageUrl(1),
            "from" to from, "last_page" to last, "last_page_url" to pageUrl(last),
            "next_page_url" to if (current < last) pageUrl(current + 1) else null, "path" to url, "per_page" to perPage,
            "prev_page_url" to if (current > 1) pageUrl(current - 1) else null,
            "to" to from?.let { it + slice.size - 1 }, "total" to total
        )
    }

    private fun enc(s: String) = URLEncoder.encode(s, Charsets.UTF_8)
}

private class Route(val method: String, val regex: Regex, val names: List<String>, val auth: Boolean, val handler: (Req) -> Reply)

class StubServer(port: Int = 0, mailbox: File = File("target/stub-mailbox.txt")) {
    private val requestedPort = port
    val store = Store.load(mailbox)
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    val port: Int get() = server?.address?.port ?: requestedPort
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        authRoutes()
        contentRoutes()
        progressRoutes()
    }

    fun start(): StubServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Registers a handler for METHOD and a path template such as "/api/user/program/{program_id}". */
    fun route(method: String, template: String, auth: Boolean = true, handler: (Req) -> Reply) {
        val names = Regex("\\{(\\w+)}").findAll(template).map { it.groupValues[1] }.toList()
        val regex = Regex(template.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) })
        routes += Route(method, regex, names, auth, handler)
    }

    fun get(template: String, auth: Boolean = true, handler: (Req) -> Reply) = route("GET", template, auth, handler)
    fun post(template: String, auth: Boolean = true, handler: (Req) -> Reply) = route("POST", template, auth, handler)

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.replace(Regex("/+"), "/")
            if (ex.requestMethod == "GET" && path.startsWith("/uploads/")) return serveUpload(ex, path.removePrefix("/uploads/"))
            val req = Req(ex.requestMethod, path, ex.requestHeaders, parseQuery(ex.requestURI.rawQuery), ex.requestBody.readBytes(), baseUrl)
            val (status, body) = synchronized(store) {
                req.user = req.token?.let { store.userByToken(it) }
                val locale = locale(req)
                try {
                    val route = routes.firstOrNull { it.method == req.method && it.regex.matches(path) }
                        ?: throw ApiError(if (routes.any { it.regex.matches(path) }) 405 else 404, "The route $path could not be found.")
                    route.regex.matchEntire(path)!!.groupValues.drop(1).forEachIndexed { i, v ->
                        req.params[route.names[i]] = URLDecoder.decode(v, Charsets.UTF_8)
                    }
                    if (route.auth) req.me
                    val reply = route.handler(req)
                    val data = LinkedHashMap<String, Any?>()
                    data["message"] = reply.message
                    reply.data?.let { data.putAll(it) }
                    200 to envelope(true, 200, locale(req), reply.message, reply.alert, data)
                } catch (e: ApiError) {
                    e.status to envelope(false, e.status, locale, e.message.orEmpty(), true, mapOf("message" to e.message, "errors" to e.errors))
                } catch (e: Exception) {
                    e.printStackTrace()
                    500 to envelope(false, 500, locale, "Server error: ${e.message}", true, mapOf("message" to e.message, "errors" to emptyMap<String, Any>()))
                }
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(body).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { send(ex, 500, "text/plain", "stub server error".toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun envelope(success: Boolean, code: Int, locale: String, message: String, alert: Boolean, data: Any?) =
        linkedMapOf("success" to success, "code" to code, "locale" to locale, "message" to message, "show_alert" to alert, "data" to data)

    /** The user's language as the server names it ("vn" is "vi"); before login, the request's language header. */
    private fun locale(req: Req): String {
        val lang = req.user?.language ?: (req.headers.getFirst("locale") ?: req.headers.getFirst("Accept-Language"))?.take(2)?.lowercase()
        return when (lang) { "vn", "vi" -> "vi"; "zh" -> "zh"; else -> "en" }
    }

    private fun serveUpload(ex: HttpExchange, name: String) {
        val upload = synchronized(store) { store.uploads[name] }
        if (upload == null) send(ex, 404, "text/plain", "not found".toByteArray())
        else send(ex, 200, upload.contentType ?: "application/octet-stream", upload.bytes)
        ex.close()
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { it.split('=', limit = 2) }
        .groupBy({ URLDecoder.decode(it[0], Charsets.UTF_8).removeSuffix("[]") }, { URLDecoder.decode(it.getOrElse(1) { "" }, Charsets.UTF_8) })
}

/** multipart/form-data as OkHttp's MultipartBody writes it: parts keyed by their form name. */
fun parseMultipart(body: ByteArray, contentType: String): Map<String, Part> {
    val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim().trim('"')
    if (boundary.isEmpty()) throw ApiError(400, "Multipart body without boundary.")
    val delimiter = "--$boundary".toByteArray()
    val headerEnd = "\r\n\r\n".toByteArray()
    val parts = LinkedHashMap<String, Part>()
    var pos = indexOf(body, delimiter, 0)
    while (pos >= 0) {
        val start = pos + delimiter.size
        if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        val headersAt = start + 2
        val contentAt = indexOf(body, headerEnd, headersAt).takeIf { it >= 0 }?.plus(headerEnd.size) ?: break
        val next = indexOf(body, delimiter, contentAt).takeIf { it >= 0 } ?: break
        val head = String(body, headersAt, contentAt - headerEnd.size - headersAt, Charsets.UTF_8).lines()
        val disposition = head.firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
        val name = Regex("(?<![A-Za-z])name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        val type = head.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
        if (name != null) parts[name] = Part(filename, type, body.copyOfRange(contentAt, maxOf(contentAt, next - 2)))
        pos = next
    }
    return parts
}

private fun indexOf(haystack: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..haystack.size - needle.size) {
        for (j in needle.indices) if (haystack[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}
