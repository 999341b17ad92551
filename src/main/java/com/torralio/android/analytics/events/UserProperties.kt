package com.torralio.android.analytics.events

import com.torralio.android.analytics.Properties

/**
 * Used to identify user with one or more of :
 * - User id
 * - Building user properties like gender, ...
 *
 * @param value user id, gender, age, ...
 * @param properties Additional properties to add
 */
class UserProperties(val value: String, val properties: Properties = Properties())
