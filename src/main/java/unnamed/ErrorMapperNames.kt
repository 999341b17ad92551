package unnamed

import retrofit2.HttpException
import retrofit2.Response

/** The response the HTTP error came with (an HttpException built from a response always has one). */
val HttpException.response: Response<*> get() = response()!!
