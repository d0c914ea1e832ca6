package apiutil

import retrofit2.Response

/** Reads the answers of the file host's calls. */
object ResponseBodyReader {
    /** The answer's text; empty when it carries none. */
    fun getResponseBody(response: Response<String>): String = response.body().orEmpty()
}
