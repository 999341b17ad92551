package com.torralio.capping

/**
 * A capping url template lacks a value it needs (user, account or device id).
 */
class MissingParametersException(message: String) : Exception(message)

/**
 * A capping url template is empty or not a url.
 */
class InvalidUrl(message: String) : Exception(message)
