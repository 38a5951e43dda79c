package com.lormelio.cars.network

import app.region2.AppPrefs
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class RetrofitRepositoryTest {
    private class Recorder : ResultCallback<String> {
        var result: Any? = null
        var code = 0
        var message: String? = null
        override fun <R> onSuccess(result: R) { this.result = result }
        override fun onError(code: Int, errorMessage: String) { this.code = code; message = errorMessage }
    }

    private val repository = RetrofitRepository.dataManager

    @Test
    fun storesTheClusterOfASetCookieHeader() {
        val recorder = Recorder()
        repository.onResponseStatusReceived(
            Response.success("body", headersOf("set-cookie", "cluster=ab12; Path=/; HttpOnly")), recorder)
        assertEquals("ab12", AppPrefs.getClusterValue())
        assertEquals("body", recorder.result)
    }

    @Test
    fun reportsTheErrorBodyMessageWithTheHttpCode() {
        val recorder = Recorder()
        val body = """{"message":"Bad key"}""".toResponseBody("application/json".toMediaType())
        repository.onResponseStatusReceived(Response.error<String>(401, body), recorder)
        assertEquals(401, recorder.code)
        assertEquals("Bad key", recorder.message)
    }

    @Test
    fun reportsCode1ForASuccessWithoutBody() {
        val recorder = Recorder()
        repository.onResponseStatusReceived(Response.success<String>(null), recorder)
        assertEquals(1, recorder.code)
        assertNull(recorder.result)
    }
}
