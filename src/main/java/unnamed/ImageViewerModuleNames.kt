package unnamed

// The name ImageViewerModule gives OkHttp's client.

typealias HttpClient = okhttp3.OkHttpClient
