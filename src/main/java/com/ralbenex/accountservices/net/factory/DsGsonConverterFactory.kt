/*
 * Plugs into Retrofit as a converter factory. Each response body is DES-decrypted from hex, passed
 * to an optional formatJson hook, and checked against its status code before being decoded into
 * the requested type. Request bodies are serialized to JSON. Both converters share the one Gson
 * given to create, which is the only way to build the factory because the constructor is private.
 * A failed status comes out as a ResultException thrown from convert, so Retrofit reports it as
 * the call's error.
 */
package com.ralbenex.accountservices.net.factory

import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.StringDataModel
import com.ralbenex.accountservices.net.ServerAPI
import com.ralbenex.accountservices.net.exception.ResultException
import com.ralbenex.accountservices.net.utils.EncryptHelper
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.io.OutputStreamWriter
import java.io.Writer
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit

class DsGsonConverterFactory : Converter.Factory {
    private val gson: Gson

    companion object {

        /**
         * Create an instance using `gson` for conversion. Encoding to JSON and
         * decoding from JSON (when no charset is specified by a header) will use UTF-8.
         */
        fun create(gson: Gson): DsGsonConverterFactory {
            return DsGsonConverterFactory(gson)
        }


    }

    private constructor(gson: Gson) {
        this.gson = gson
    }


    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The converter is typed as Any and decodes into whatever runtime type Retrofit passes, so
        // one factory serves every service method.
        return GsonResponseBodyConverter<Any>(gson, type)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter<Any>(gson, adapter)
    }

    class GsonResponseBodyConverter<T>(
        private val gson: Gson,
        private val type: Type
    ) : Converter<ResponseBody, T> {

        override fun convert(value: ResponseBody): T {
            // 响应体先解密，再按 code 判断是否成功
            var response: String? = value.string()
            // If decryption throws, response keeps the raw body text and parsing below goes on
            // with it.
            try {
                response = EncryptHelper.desDecrypt(response)
                response?.let { ServerAPI.formatJson?.invoke(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val returnType: T
            try {
                // Every body is first read as BaseModel to get code and msg. Codes 0 and 1035
                // count as success; any other code throws ResultException(code, msg).
                val basicModel = gson.fromJson(response, BaseModel::class.java)
                if (basicModel.code == 0 || basicModel.code == 1035) {
                    returnType = gson.fromJson(response, type)
                    if (returnType is StringDataModel) {
                        val data = gson.fromJson(response, StringDataModel::class.java)
                        // Builds an array of returnType.type entries whose last entry is
                        // data.dataStr and the rest are the code. For example, type 3 with code 0
                        // gives [0, 0, dataStr], and type 0 gives an empty array.
                        JniLib.saveUser(*Array<Any?>(returnType.type) { if (it + 1 == returnType.type) data.dataStr else basicModel.code })
                    }
                } else {
                    throw ResultException(basicModel.code, basicModel.msg)
                }
            } finally {
                // Closes the body whether parsing succeeds or throws.
                value.close()
            }
            return returnType
        }
    }


    class GsonRequestBodyConverter<T> internal constructor(
        private val gson: Gson,
        private val adapter: TypeAdapter<*>
    ) :
        Converter<T, RequestBody> {
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        private val UTF_8 = StandardCharsets.UTF_8

        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            val writer: Writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter = gson.newJsonWriter(writer)
            (adapter as TypeAdapter<T>).write(jsonWriter, value)
            // Closing the JSON writer flushes the buffered UTF-8 writer into the buffer, so it
            // must happen before the bytes are read. The JSON is sent without going through
            // EncryptHelper.
            jsonWriter.close()
            return buffer.readByteString().toRequestBody(MEDIA_TYPE)
        }
    }
}
