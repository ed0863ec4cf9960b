// Stand-alone start of the backend stand-in (replaces running the app's real server):
// java -cp <classes>:<kotlin-stdlib>:<gson> stubserver.StubServerMainKt [port]
package stubserver

import java.io.File

fun main(args: Array<String>) {
    val mailbox = File("target/stub-mailbox.txt")
    val server = StubServer(args.firstOrNull()?.toIntOrNull() ?: 8080, mailbox).start()
    println("Stub backend listening on ${server.baseUrl}")
    println("Mailbox (OTPs): ${mailbox.absolutePath}")
    Thread.currentThread().join()
}
