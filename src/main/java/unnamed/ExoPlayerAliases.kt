/*
 * Declares aliases so code can use ExoPlayer's MediaItem and Guava's Preconditions without their
 * full package names.
 */
package unnamed

typealias MediaItem = com.google.android.exoplayer2.MediaItem

typealias Preconditions = com.google.common.base.Preconditions
