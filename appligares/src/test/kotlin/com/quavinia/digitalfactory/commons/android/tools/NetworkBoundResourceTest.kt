/*
 * Checks networkBoundResource against a MutableStateFlow as its query source and a fixed
 * connection state. Online, it loads, fetches and then re-emits what was saved. Offline, it
 * reports the network error and falls back to the cached value without fetching. A failing fetch
 * ends the flow after the error.
 */
package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.app.Application
import org.robolectric.annotation.Config

// Under Robolectric: run on the plain JVM, coroutines load android.os.Build outside the sandbox,
// which breaks the Robolectric tests that follow in the same JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkBoundResourceTest {

    private val db = MutableStateFlow("stored")

    /**
     * saveFetchResult writes into db, so a successful fetch shows up again through query as
     * "fetched (saved)".
     */
    private fun resource(state: ConnectionState, fetch: suspend () -> String) = networkBoundResource(
        query = { db },
        fetch = fetch,
        saveFetchResult = { db.value = "$it (saved)" },
        networkFLowObserver = { flowOf(state) },
    )

    @Test
    fun online_emitsLoadingThenFetchedThenStoredValue() = runBlocking {
        // take(3) is needed because db is a StateFlow and never completes on its own.
        val results = resource(ConnectionState.Available) { "fetched" }.take(3).toList()

        assertEquals(
            listOf(GCResult.Loading, GCResult.Success("fetched"), GCResult.Success("fetched (saved)")),
            results,
        )
    }

    @Test
    fun offline_emitsErrorNetworkThenCachedValueWithoutFetching() = runBlocking {
        var fetched = false
        val results = resource(ConnectionState.Unavailable) { fetched = true; "fetched" }.take(3).toList()

        assertEquals(listOf(GCResult.Loading, GCResult.ErrorNetwork, GCResult.WithCache("stored")), results)
        assertTrue(!fetched)
    }

    @Test
    fun failingFetch_endsWithErrorOther() = runBlocking {
        val failure = IllegalStateException("HTTP 500")
        // There is no take here because the flow ends after ErrorOther, which the size of 2
        // checks.
        val results = resource(ConnectionState.Available) { throw failure }.toList()

        assertEquals(GCResult.Loading, results[0])
        // coroutines may hand over a copy of the exception (stack-trace recovery)
        val error = results[1] as GCResult.ErrorOther
        assertEquals(failure.message, error.exception?.message)
        assertEquals(2, results.size)
        // db still holds "stored" because saveFetchResult never ran.
        assertEquals("stored", db.value)
    }
}
