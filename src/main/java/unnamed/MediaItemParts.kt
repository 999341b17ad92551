package unnamed

import android.net.Uri
import com.google.android.exoplayer2.MediaItem.AdsConfiguration
import com.google.android.exoplayer2.MediaItem.ClippingConfiguration
import com.google.android.exoplayer2.MediaItem.DrmConfiguration
import com.google.android.exoplayer2.MediaItem.LiveConfiguration
import com.google.android.exoplayer2.MediaItem.RequestMetadata
import com.google.android.exoplayer2.MediaItem.SubtitleConfiguration
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DataSource
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import java.util.UUID

/*
 * The parts the audio controller builds a track's media item from, as ExoPlayer's media item
 * builder holds them: the item itself is built by ExoPlayer's builder.
 */

/**
 * The media item of [mediaId] with its clipping, its local configuration (address, DRM, stream
 * keys, subtitles, tag; null: none), live configuration, metadata and request metadata.
 */
fun MediaItem(
    mediaId: String,
    clippingConfiguration: ClippingConfiguration,
    localConfiguration: LocalConfig?,
    liveConfiguration: LiveConfiguration,
    mediaMetadata: MediaMetadata,
    requestMetadata: RequestMetadata,
): MediaItem {
    val builder = com.google.android.exoplayer2.MediaItem.Builder()
        .setMediaId(mediaId)
        .setClippingConfiguration(clippingConfiguration)
        .setLiveConfiguration(liveConfiguration)
        .setMediaMetadata(mediaMetadata)
        .setRequestMetadata(requestMetadata)
    if (localConfiguration != null) {
        @Suppress("UNCHECKED_CAST")
        builder.setUri(localConfiguration.uri)
            .setMimeType(localConfiguration.mimeType)
            .setDrmConfiguration(localConfiguration.drmConfiguration)
            .setAdsConfiguration(localConfiguration.adsConfiguration)
            .setStreamKeys(localConfiguration.streamKeys as List<StreamKey>)
            .setCustomCacheKey(localConfiguration.customCacheKey)
            .setSubtitleConfigurations(localConfiguration.subtitleConfigurations)
            .setTag(localConfiguration.tag)
    }
    return builder.build()
}

/**
 * What a media item plays: its address, MIME type, DRM and ads configurations, stream keys,
 * cache key, subtitles and tag.
 */
class LocalConfig(
    val uri: Uri,
    val mimeType: String?,
    val drmConfiguration: DrmConfiguration?,
    val adsConfiguration: AdsConfiguration?,
    val streamKeys: List<*>,
    val customCacheKey: String?,
    val subtitleConfigurations: List<SubtitleConfiguration>,
    val tag: Any?,
)

fun ClippingConfig(builder: ClippingConfiguration.Builder): ClippingConfiguration = builder.build()

/**
 * The DRM settings of a media item before it is built: the scheme and the licence server (none
 * until set).
 */
class DrmConfigBuilder {
    var scheme: UUID? = null
    var licenseUri: Uri? = null
}

/**
 * The DRM configuration of [builder]'s scheme and licence server (the scheme must be set).
 */
fun DrmConfig(builder: DrmConfigBuilder): DrmConfiguration =
    DrmConfiguration.Builder(builder.scheme!!).setLicenseUri(builder.licenseUri).build()

/**
 * The empty header map a DRM configuration starts with.
 */
object ImmutableCollectionDefaults {
    val EMPTY: ImmutableMap<String, String> = ImmutableMap.of<String, String>()
}

/**
 * The empty subtitle list a media item starts with.
 */
object ImmutableArrayList {
    val EMPTY: ImmutableList<SubtitleConfiguration> = ImmutableList.of<SubtitleConfiguration>()
}

/**
 * The data sources a track's media source reads from: those of [upstreamFactory] (the
 * configuration's). [kind] is the variant the controller builds (15).
 */
class DataSourceFactoryAdapter(val kind: Int) : DataSource.Factory {
    var upstreamFactory: DataSource.Factory? = null

    override fun createDataSource(): DataSource = upstreamFactory!!.createDataSource()
}
