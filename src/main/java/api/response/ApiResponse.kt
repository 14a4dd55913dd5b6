/*
 * Parses JSON text into a wrapper holding an integer code, a message and a payload built by
 * JsonModel.fromJson as the given model class.
 */
package api.response

import java.lang.reflect.InvocationTargetException
import org.json.JSONException
import org.json.JSONObject

class ApiResponse<T : JsonModel> {

    companion object Parser {
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
            JSONException::class
        )
        fun <T : JsonModel> parse(s: String?, clazz: Class<T>): ApiResponse<T> {
            val root = JSONObject(s)
            val apiResp = ApiResponse<T>()
            // optInt yields 0 and optString an empty string when the key is missing.
            apiResp.code = root.optInt("code")
            apiResp.message = root.optString("message")
            // Null when "data" is absent or not an object; it is passed to fromJson regardless.
            val data: JSONObject? = root.optJSONObject("data")
            apiResp.data = JsonModel.fromJson(data, clazz)
            return apiResp
        }
    }

    var code: Int = 0
    var message: String? = null
    var data: T? = null
}
