/*
 * Calls the repository against the fake backend and checks what reaches its callbacks. Each
 * request goes through call, which runs the suspend function to completion on the test thread with
 * a Recorder and casts whatever onSuccess stored. startSearch and page chain a search start into
 * its result pages, because pages need the search id. Hand-built Retrofit responses are also
 * passed to the response handler to pin down cookie parsing, error codes and messages.
 */
package com.lormelio.cars.network

import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.AdDifferentDropOff
import com.lormelio.cars.dataprovider.AdLoc
import com.lormelio.cars.dataprovider.AdSameDropOff
import com.lormelio.cars.dataprovider.AdsResponse
import com.lormelio.cars.dataprovider.CarDetailModel
import com.lormelio.cars.dataprovider.CarListResponse
import com.lormelio.cars.dataprovider.CarSearchInitialiseResponse
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.dataprovider.SessionResponse
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class RetrofitRepositoryTest {
    /**
     * Keeps the last result or error; on the path not taken, code stays 0 and result stays null,
     * and the tests assert on both.
     */
    private class Recorder<T> : ResultCallback<T> {
        var result: Any? = null
        var code = 0
        var message: String? = null
        override fun <R> onSuccess(result: R) { this.result = result }
        override fun onError(code: Int, errorMessage: String) { this.code = code; message = errorMessage }
    }

    private val repository = RetrofitRepository.dataManager

    /**
     * Started before each test so that every repository call has a server at the API's base URL.
     */
    @Before
    fun startBackend() = BackendServer.start(RetroApi.baseUrl)

    /**
     * Blocks until the request returns; if only onError ran, the cast yields null rather than a
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(request: suspend (ResultCallback<T>) -> Unit): T =
        Recorder<T>().also { runBlocking { request(it) } }.result as T

    /**
     * Returns the search id the backend assigns, which page and the detail call both require.
     */
    private fun startSearch(): String =
        call<CarSearchInitialiseResponse> {
            repository.getCarSearchInitialise("2030-05-04", 10, "CDG", "2030-05-01", 10, "s1", "FR", "", it)
        }.searchid!!

    private fun page(searchId: String, offset: Int): CarListResponse =
        call { repository.getCarSearchList(searchId, "s1", true, true, false, true, offset, "EUR", "FR", it) }

    @Test
    fun storesTheClusterOfASetCookieHeader() {
        val recorder = Recorder<String>()
        // A lower-case set-cookie header counts too, and the text after cluster= up to the
        // semicolon is what gets stored, ab12 here.
        repository.onResponseStatusReceived(
            Response.success("body", headersOf("set-cookie", "cluster=ab12; Path=/; HttpOnly")), recorder)
        assertEquals("ab12", AppPrefs.getClusterValue())
        assertEquals("body", recorder.result)
        // The name as servers usually write it.
        repository.onResponseStatusReceived(Response.success("body", headersOf("Set-Cookie", "cluster=cd34; Path=/")), recorder)
        assertEquals("cd34", AppPrefs.getClusterValue())
    }

    @Test
    fun reportsTheErrorBodyMessageWithTheHttpCode() {
        val recorder = Recorder<String>()
        val body = """{"message":"Bad key"}""".toResponseBody("application/json".toMediaType())
        // For a 401 response, the JSON message field becomes the onError message and the HTTP
        // status becomes the code.
        repository.onResponseStatusReceived(Response.error<String>(401, body), recorder)
        assertEquals(401, recorder.code)
        assertEquals("Bad key", recorder.message)
    }

    @Test
    fun reportsCode1ForASuccessWithoutBody() {
        val recorder = Recorder<String>()
        // A 2xx response with a null body goes to onError with code 1, not to onSuccess.
        repository.onResponseStatusReceived(Response.success<String>(null), recorder)
        assertEquals(1, recorder.code)
        assertNull(recorder.result)
    }

    @Test
    fun getsANewSessionIdPerCallAndStoresTheCluster() {
        val first = call<SessionResponse> { repository.getSessionId("key", "FR", it) }
        val second = call<SessionResponse> { repository.getSessionId("key", "FR", it) }
        // Two sessions requested with the same key must not share an id.
        assertNotEquals(first.sid, second.sid)
        assertNotEquals("4", AppPrefs.getClusterValue())
    }

    @Test
    fun findsTheAirportsAndCitiesNamedByTheQuery() {
        val places = call<List<LocationListModel>> { repository.getLocationList("paris", "", "", "FR", it) }
        // The city comes first, then its two airports, each with its own loctype.
        assertEquals(listOf("PAR", "CDG", "ORY"), places.map { it.ctid })
        assertEquals(setOf("city", "ap"), places.map { it.loctype }.toSet())
    }

    @Test
    fun pagesTheSearchUntilCompleted() {
        val searchId = startSearch()
        val first = page(searchId, 0)
        assertEquals(false, first.completed)
        assertEquals("EUR 73.50", first.carset!![0].displayTotalPrice) // 3 days at 24.50
        // The Cheapest ordering is a permutation of the page's car indices, so sorting it gives 0
        // up to the last index.
        assertEquals(first.carset!!.indices.toList(), first.sortmap!!["Cheapest"]!!.sorted())
        assertEquals("logos/riva.png", (first.agencyLogos!!["RIVA"] as Map<*, *>)["horizontalUrl"])
        // Asking for the offset just past the first page's resultcount yields the page that marks
        // the search completed.
        assertEquals(true, page(searchId, first.resultcount!!).completed)
    }

    @Test
    fun detailRowsPointIntoTheCarsProviders() {
        val searchId = startSearch()
        val car = page(searchId, 0).carset!![1]
        val detail = call<CarDetailModel> { repository.getCarDetails(searchId, "s1", car.id, "EUR", "FR", it) }
        assertEquals(car.car.brand, detail.car!!.brand)
        val rows = detail.providerDisplays!!.flatten().filter { it.type == "provider" }
        // Every provider of the chosen car appears in exactly one provider row, so the sorted
        // indices run from 0 to providers.size - 1.
        assertEquals(car.providers.indices.toList(), rows.map { it.providerIndex!! }.sorted())
    }

    @Test
    fun adsNameThePickUpPlace() {
        val pickUp = AdLoc("Airport", "CDG")
        val ads = call<AdsResponse> {
            repository.getAdsList("s1", AdDifferentDropOff("2030-05-01", "2030-05-04", pickUp, AdLoc("City", "PAR"), 10, 10),
                AdSameDropOff("2030-05-01", "2030-05-04", pickUp, 10), 0, "FR", it)
        }
        assertEquals(setOf("Rent a car in Paris Charles de Gaulle Airport"), ads.inlineItems!!.map { it.headline }.toSet())
    }

    @Test
    fun aMissingParameterReachesOnErrorWithCodeAndMessage() {
        val recorder = Recorder<SessionResponse>()
        // An empty key gets the backend's 400 response and its message, as onError reports them.
        runBlocking { repository.getSessionId("", "FR", recorder) }
        assertEquals(400, recorder.code)
        assertEquals("Missing parameter: key", recorder.message)
    }
}
