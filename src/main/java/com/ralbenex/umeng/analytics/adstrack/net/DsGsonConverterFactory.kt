/*
 * Supplies Gson-based Retrofit converters that treat each response as an envelope with a code and
 * a msg. The response is read once as text and its code is checked. Only then is it parsed into
 * the target type, and any other code becomes a ResultException. Requests are written as UTF-8
 * JSON.
 */
package com.ralbenex.umeng.analytics.adstrack.net

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.net.exception.ResultException
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonWriter
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit

class DsGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(gson: Gson): DsGsonConverterFactory {
            return DsGsonConverterFactory(gson)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Returns a converter for every type, so a converter factory added later on the same
        // Retrofit never gets a response.
        return GsonResponseBodyConverter<Any>(gson, type)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter<Any>(gson, adapter)
    }

    class GsonRequestBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<*>) :
        Converter<T, RequestBody> {
        private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()

        private val UTF_8: Charset = StandardCharsets.UTF_8

        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            // The JSON goes into an in-memory Okio buffer, and the writer must be closed before
            // the buffer is read so that pending characters are flushed.
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
            (adapter as TypeAdapter<T>).write(jsonWriter, value)
            jsonWriter.close()
            return buffer.readByteString().toRequestBody(MEDIA_TYPE)
        }
    }

    class GsonResponseBodyConverter<T>(private val gson: Gson, private val type: Type) :
        Converter<ResponseBody, T> {

        override fun convert(value: ResponseBody): T {
            // string() consumes the body, so the text is kept to be parsed twice: once for the
            // envelope and once for the real type.
            val response = value.string()
            try {
                val baseModel = gson.fromJson(response, BaseModel::class.java)
                when (baseModel.code) {
                    //operator success
                    200, 2201 -> {
                        return gson.fromJson(response, type)
                    }

                    else -> {
                        throw ResultException(baseModel.code, baseModel.msg)
                    }
                }
            } finally {
                // Runs on success and when an exception is thrown.
                value.close()
            }
        }
    }
}
