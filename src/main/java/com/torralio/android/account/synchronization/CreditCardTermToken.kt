/*
 * Gson type token that captures the CreditCardTerm type for deserialization.
 */
package com.torralio.android.account.synchronization

import com.google.gson.reflect.TypeToken

private class CreditCardTermToken : TypeToken<CreditCardTerm>()
