/*
 * Declares the backend's HTTP endpoints and builds one Retrofit client for them lazily. Every call
 * returns a Deferred that holds the whole Response, so callers await it and check the status
 * themselves. Gson parses the bodies into the dataprovider models. Both service interfaces come
 * from the same Retrofit and share its client.
 */
package com.lormelio.cars.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lormelio.cars.dataprovider.AdDifferentDropOff
import com.lormelio.cars.dataprovider.AdSameDropOff
import com.lormelio.cars.dataprovider.AdsResponse
import com.lormelio.cars.dataprovider.CarDetailModel
import com.lormelio.cars.dataprovider.CarListResponse
import com.lormelio.cars.dataprovider.CarSearchInitialiseResponse
import com.lormelio.cars.dataprovider.DestinationModel
import com.lormelio.cars.dataprovider.FLIGHTLOCModel
import com.lormelio.cars.dataprovider.IPStackRes
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.dataprovider.SessionResponse
import com.lormelio.cars.dataprovider.UDCollectionBody
import com.lormelio.cars.dataprovider.UDCollectionResponse
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * The backend's endpoints. The base URL is the setting cars.api.url (a system property), by
 * default a server on this machine.
 */
object RetroApi {
    /**
     * This is a getter, so the property is read on every access, but Retrofit reads it only once,
     * when it is first built.
     */
    val baseUrl: String get() = System.getProperty("cars.api.url") ?: "http://localhost:8080/"

    /**
     * Built on first use of either service, so a base URL changed after that is ignored. Both
     * timeouts are 60 seconds.
     */
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        // The base must end in a slash or Retrofit throws. Relative paths resolve under it, so
        // with a base ending in api/ the path session becomes api/session.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    /**
     * Both services share the one Retrofit, and so one OkHttpClient and its connection pool.
     */
    val retrofitService: RetroService by lazy { retrofit.create(RetroService::class.java) }
    val retrofitUDCService: UDCService by lazy { retrofit.create(UDCService::class.java) }
}

interface RetroService {
    /**
     * Query parameters are appended in declaration order, e.g. session?key=k&countryCode=FR.
     */
    @GET("session")
    fun getSessionId(@Query("key") key: String, @Query("countryCode") countryCode: String): Deferred<Response<SessionResponse>>

    @GET("ads/session")
    fun getAdsSessionId(@Query("sid") sid: String, @Query("countryCode") countryCode: String): Deferred<Response<SessionResponse>>

    /**
     * Gson serializes the body to JSON, while sid and countryCode still go in the query string.
     */
    @POST("ads/different")
    fun getAdsListDifferentDropOff(@Query("sid") sid: String, @Body query: AdDifferentDropOff, @Query("countryCode") countryCode: String): Deferred<Response<AdsResponse>>

    @POST("ads/same")
    fun getAdsListSameDropOff(@Query("sid") sid: String, @Body query: AdSameDropOff, @Query("countryCode") countryCode: String): Deferred<Response<AdsResponse>>

    /**
     * The searchid in its reply is what getCarSearchList and getCarDetails take as searchid.
     */
    @GET("cars/initialise")
    fun getCarSearchInitialise(
        @Query("dropoffdatecano") dropoffdatecano: String,
        @Query("dropoffhour") dropoffhour: Int,
        @Query("originctid") originctid: String,
        @Query("pickupdatecano") pickupdatecano: String,
        @Query("pickuphour") pickuphour: Int,
        @Query("sid") sid: String,
        @Query("countryCode") countryCode: String,
        @Query("destinationctid") destinationctid: String,
    ): Deferred<Response<CarSearchInitialiseResponse>>

    /**
     * Booleans are written into the query as true or false, e.g. getsort=true.
     */
    @GET("cars/list")
    fun getCarSearchList(
        @Query("searchid") searchid: String,
        @Query("sid") sid: String,
        @Query("getsort") getsort: Boolean,
        @Query("providerdata") providerdata: Boolean,
        @Query("includeopaques") includeopaques: Boolean,
        @Query("includefilters") includefilters: Boolean,
        @Query("c") c: Int,
        @Query("currency") currency: String,
        @Query("countryCode") countryCode: String,
    ): Deferred<Response<CarListResponse>>

    /**
     * resultid selects one car within the search that searchid names.
     */
    @GET("cars/detail")
    fun getCarDetails(
        @Query("searchid") searchid: String,
        @Query("sid") sid: String,
        @Query("resultid") resultid: String,
        @Query("currency") currency: String,
        @Query("countryCode") countryCode: String,
    ): Deferred<Response<CarDetailModel>>

    /**
     * All four arguments are non-null Strings, so each one is always sent, even when empty.
     */
    @GET("locations")
    fun getLocationList(
        @Query("query") query: String,
        @Query("loctype") locType: String,
        @Query("locsubtype") locSubType: String,
        @Query("countryCode") countryCode: String,
    ): Deferred<Response<List<LocationListModel>>>

    @GET("destinations")
    fun getDestination(@Query("query") query: String): Deferred<Response<List<DestinationModel>>>

    @GET("flights/destinations")
    fun getFlightDestination(@Query("query") query: String): Deferred<Response<List<FLIGHTLOCModel>>>

    @GET
    fun getImpression(@Url url: String): Deferred<Response<Any>>

    @GET("ipstack")
    fun getIpStack(@Query("ip") ip: String): Deferred<Response<IPStackRes>>

    @GET("regions")
    fun getRegions(): Deferred<Response<List<RegionModel>>>

    /**
     * This is the same udc endpoint as UDCService.setUDC, so either interface can send user data.
     */
    @POST("udc")
    fun setUserData(@Body body: UDCollectionBody): Deferred<Response<UDCollectionResponse>>
}

/**
 * A second interface for the udc endpoint, built from the same Retrofit as RetroService.
 */
interface UDCService {
    @POST("udc")
    fun setUDC(@Body body: UDCollectionBody): Deferred<Response<UDCollectionResponse>>
}

/**
 * The ads list in one call: a placement other than 0 asks for different drop-off ads, 0 for
 * same drop-off ads.
 */
fun RetroService.getAdsList(
    placementId: Int,
    sid: String,
    differentDropOff: AdDifferentDropOff,
    countryCode: String,
    sameDropOff: AdSameDropOff,
): Deferred<Response<AdsResponse>> =
    if (placementId != 0) getAdsListDifferentDropOff(sid, differentDropOff, countryCode)
    else getAdsListSameDropOff(sid, sameDropOff, countryCode)
