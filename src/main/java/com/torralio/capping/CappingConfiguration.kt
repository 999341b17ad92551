/*
 * Abstract settings: an enable flag, hello and ping URLs, and success and failure wait times for
 * each request.
 */
package com.torralio.capping

abstract class CappingConfiguration {
    abstract val active: Boolean
    abstract val helloUrl: String
    abstract val pingUrl: String
    abstract val pingSuccessInterval: Long
    abstract val pingFailureInterval: Long
    abstract val helloSuccessInterval: Long
    abstract val helloFailureInterval: Long
}
