package fr.torralio.audio_player.service

import unnamed.AudioPlayerController

/**
 * Releases the controller's player (the service, when it is destroyed).
 */
fun AudioPlayerController.release() = player.release()
