package fr.torralio.editorial.features.pager

/**
 * The status a pager's load ends with when it succeeded.
 */
object Success
