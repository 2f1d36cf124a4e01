/*
 * Wraps the next Retrofit response-body converter so that empty bodies convert to null instead of
 * reaching that converter.
 */
package app.network2

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullableBodyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Skips this factory and looks up the next converter for the same type.
        val delegate: Converter<ResponseBody, Any> =
            retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return Converter<ResponseBody, Any?> { body -> convertBody(delegate, body) }
    }

    // An empty body yields null instead of being handed to the delegate converter.
    private fun convertBody(converter: Converter<ResponseBody, *>, body: ResponseBody): Any? {
        // An unknown length (-1) still goes to the delegate.
        return if (body.contentLength() == 0L) null else converter.convert(body)
    }
}
