package unnamed

import retrofit2.HttpException

/** The response the HTTP error came with (an HttpException built from a response always has one). */
val HttpException.response: ApiResponse get() = response()!!
