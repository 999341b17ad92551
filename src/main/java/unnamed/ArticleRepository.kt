package unnamed

/**
 * The articles of the editions, as the classic article module provides them
 * (ArticlesModule.provideArticleRepository): read from the network source, kept in the local one.
 */
interface ArticleRepository

/** The articles kept on the device. */
interface ArticleLocalDataSource

/** The articles the server sends. */
interface ArticleRemoteDataSource

/** Turns the server's articles into the app's. */
interface ArticleDataMapper

/** The repository over its two sources; the remote one is asked first. */
class DefaultArticleRepository(
    val remoteDataSource: ArticleRemoteDataSource,
    val localDataSource: ArticleLocalDataSource,
    val articleDataMapper: ArticleDataMapper,
) : ArticleRepository

/** Maps an article to what the screens show (ArticlesModule.provideArticleMapper). */
class ArticleMapper
