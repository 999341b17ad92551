/*
 * Immutable wrapper around an optional CreditCardMessages that Jackson reads through the
 * "messages" property. Null is accepted here, and equals and hashCode handle it.
 */
package com.torralio.android.account.synchronization;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_CreditCardTerm extends CreditCardTerm {

    private final CreditCardMessages messages;

    AutoParcel_CreditCardTerm(
            @Nullable CreditCardMessages messages) {
        this.messages = messages;
    }

    @JsonProperty("messages")
    @Nullable
    @Override
    public CreditCardMessages getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "CreditCardTerm{"
                + "messages=" + messages
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CreditCardTerm) {
            CreditCardTerm that = (CreditCardTerm) o;
            // Two terms are equal when both messages are null or when the messages are equal.
            return (this.messages == null ? that.getMessages() == null : this.messages.equals(that.getMessages()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null messages value hashes as 0, so an empty term gives 1 * 1000003 ^ 0 = 1000003.
        h ^= (messages == null) ? 0 : this.messages.hashCode();
        return h;
    }

}
