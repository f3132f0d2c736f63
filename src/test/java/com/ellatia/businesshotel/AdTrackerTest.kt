/*
 * Checks AdTracker's outgoing requests against an in-process HTTP server on a free loopback port.
 * The handler records each request as its URI plus the X-Ad header, or a dash, into a blocking
 * queue. Each test polls that queue in turn, so the assertions also fix the order in which
 * requests arrive.
 */
package com.ellatia.businesshotel

import com.sun.net.httpserver.HttpServer
import com.tapsdk.tapad.internal.u.AdTracker
import com.tapsdk.tapad.model.entities.DynamicHeader
import com.tapsdk.tapad.model.entities.InteractionInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** AdTracker against a local HTTP server on 127.0.0.1: what arrives, and what never does. */
class AdTrackerTest {
    private val received = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the system pick a free port, and base reads that port back once the server has
     * started.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val header = exchange.requestHeaders.getFirst("X-Ad") ?: "-"
            received.add("${exchange.requestURI} $header")
            // Status 204 with length -1 sends no body, so each tracked request completes at once.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val tracker = AdTracker.getInstance()

    @After
    fun stop() = server.stop(0)

    private fun next() = received.poll(5, TimeUnit.SECONDS)

    @Test
    fun trackSendsEachUrlWithItsParametersAndHeaders() {
        tracker.track(listOf("$base/show", "$base/click"), InteractionInfo(), null)
        assertEquals("/show -", next())
        assertEquals("/click -", next())

        tracker.track(listOf("$base/h"), InteractionInfo(), listOf(DynamicHeader("X-Ad", "7")))
        assertEquals("/h 7", next())

        tracker.sendAll(listOf("$base/p"), mapOf("a" to "1", "b" to "x y"))
        assertEquals("/p?a=1&b=x+y -", next())
    }

    @Test
    fun nothingIsSentWithoutAnInteractionOrAUrl() {
        tracker.track(listOf("$base/lost"), null, null)
        tracker.track(null, InteractionInfo(), null)
        tracker.track(emptyList(), InteractionInfo(), listOf(DynamicHeader("X-Ad", "1")))
        // The empty URL in the list is passed over, while the next URL is still sent.
        tracker.sendAll(listOf("", "$base/after"), null)
        assertEquals("/after -", next())
        // A request from an earlier call would have come either ahead of /after, failing the check
        // above, or during this short final wait.
        assertNull(received.poll(300, TimeUnit.MILLISECONDS))
    }
}
