/*
 * Robolectric tests of how the HTTP client unwraps the code/msg/data envelope. An interceptor
 * answers every request itself with status 200 and the JSON held in body. Methods go through
 * HttpResultTransformer unless marked IgnoreTransformer. The tests cover success, success with
 * null data, failure codes seen through http and through httpResult, defaults and long ids, the
 * raw upload call, and apply retried after it failed.
 */
package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.annotations.IgnoreTransformer
import com.torbenia.android.harmayhttp.bean.HttpResult
import com.torbenia.android.harmayhttp.ext.http
import com.torbenia.android.harmayhttp.ext.httpResult
import kotlinx.coroutines.runBlocking
import com.torbenia.android.harmayhttp.service.UploadService
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET

/**
 * The shop server wraps every answer as {"code", "msg", "data"}: code 0 is success.
 */
@RunWith(RobolectricTestRunner::class)
class HttpResultTest {

    /**
     * stock defaults to 1 so that a null stock in the JSON can be seen taking the default.
     */
    data class Product(val id: Long, val name: String, val stock: Int = 1)

    interface Api {
        @GET("product")
        suspend fun product(): Product

        @IgnoreTransformer
        @GET("product")
        suspend fun productResult(): HttpResult<Product>
    }

    /**
     * Read when each request is answered, so each test sets it before making its call.
     */
    private var body = ""

    // The HmHttp client of the app (HttpResultTransformer set for every service), answering with [body]
    private val answer = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }
    private val client = HmHttp.newInstance()
        .setBaseUrl("http://shop.test/")
        .setTransformer(HttpResultTransformer::class)
        .addInterceptor(answer)
        .apply { apply() }
    private val api = client.create(Api::class.java)

    @Test
    fun successGivesTheData() = runBlocking {
        body = """{"code":0,"msg":"ok","data":{"id":7,"name":"lipstick","stock":3}}"""

        // http yields a pair of data and exception; success gives the product and no exception.
        assertEquals(Pair(Product(7, "lipstick", 3), null), http { api.product() })
    }

    @Test
    fun successWithoutDataIsNoFailure() = runBlocking {
        body = """{"code":0,"msg":"ok","data":null}"""

        // Code 0 with null data counts as success, giving (null, null) rather than an exception.
        assertEquals(Pair(null, null), http { api.product() })
    }

    @Test
    fun failureCodeBecomesTheExceptionWithThatCodeAndMsg() = runBlocking {
        body = """{"code":40001,"msg":"库存不足"}"""

        // The !! fails the test if no exception came back.
        val exception = http { api.product() }.second!!

        assertEquals(40001, exception.code)
        assertEquals("库存不足", exception.message)
    }

    @Test
    fun failureCodeBecomesTheResultWithThatCodeAndMsg() = runBlocking {
        body = """{"code":40001,"msg":"库存不足","data":{"id":7,"name":"lipstick"}}"""

        // productResult bypasses the transformer, yet httpResult still carries code and msg. It
        // does not pass on the body's data when the code is not 0.
        val result = httpResult { api.productResult() }

        assertEquals(40001, result.code)
        assertEquals("库存不足", result.msg)
        assertNull(result.data)
    }

    @Test
    fun nullFieldsTakeTheirDefaultsAndNumbersKeepTheirDigits() = runBlocking {
        // 1234567890123456789 is above 2^53, so it keeps all its digits only if read as a long and
        // never through a double. The null stock falls back to 1.
        body = """{"code":0,"data":{"id":1234567890123456789,"name":"lipstick","stock":null}}"""

        assertEquals(Product(1234567890123456789, "lipstick", 1), api.product())
    }

    @Test
    fun anUploadCallGivesTheServersWholeAnswer() {
        body = """{"code":0,"msg":"ok","data":"https://img.test/a.jpg"}"""
        val file = MultipartBody.Part.createFormData("file", "a.jpg", "jpeg".toRequestBody())

        // execute runs synchronously. The body, declared as Any, arrives as a map of the whole
        // envelope, so data is read out of that map.
        val uploaded = client.create(UploadService::class.java).uploadCall("http://shop.test/api/storage/upload", listOf(file)).execute()

        assertEquals("https://img.test/a.jpg", (uploaded.body() as Map<*, *>)["data"])
    }

    @Test
    fun applyWorksOnceTheBaseUrlIsSetAfterAFailedApply() = runBlocking {
        // No base URL is set, so this first apply throws. The builder must still work after
        // setBaseUrl.
        val late = HmHttp.newInstance().setTransformer(HttpResultTransformer::class).addInterceptor(answer)
        assertThrows(IllegalArgumentException::class.java) { late.apply() }
        body = """{"code":0,"msg":"ok","data":{"id":7,"name":"lipstick"}}"""

        late.setBaseUrl("http://shop.test/").apply()

        assertEquals(Product(7, "lipstick"), late.create(Api::class.java).product())
    }
}
