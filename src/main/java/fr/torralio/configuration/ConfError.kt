package fr.torralio.configuration

/**
 * Posted by [ConfManager] when no configuration could be loaded; the default one is in use.
 */
class ConfError(val cause: Throwable? = null)
