/*
 * Immutable value holding two required MessageInfo parts, account and alert, which Jackson reads
 * through the "account" and "alert" properties. Because the constructor rejects null for either
 * part, equals and hashCode use both without null checks. Equality goes through the
 * CreditCardMessages getters, so it matches any CreditCardMessages whose parts are equal.
 */
package com.torralio.android.account.synchronization;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_CreditCardMessages extends CreditCardMessages {

    private final MessageInfo account;
    private final MessageInfo alert;

    AutoParcel_CreditCardMessages(
            MessageInfo account,
            MessageInfo alert) {
        // The checks run in order, so when both arguments are null the error names account.
        if (account == null) {
            throw new NullPointerException("Null account");
        }
        this.account = account;
        if (alert == null) {
            throw new NullPointerException("Null alert");
        }
        this.alert = alert;
    }

    @JsonProperty("account")
    @Override
    public MessageInfo getAccount() {
        return account;
    }

    @JsonProperty("alert")
    @Override
    public MessageInfo getAlert() {
        return alert;
    }

    @Override
    public String toString() {
        return "CreditCardMessages{"
                + "account=" + account + ", "
                + "alert=" + alert
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CreditCardMessages) {
            CreditCardMessages that = (CreditCardMessages) o;
            return (this.account.equals(that.getAccount()))
                    && (this.alert.equals(that.getAlert()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each part is folded in by multiplying by 1000003 and then XOR-ing, with int overflow
        // wrapping. Objects that are equal under equals therefore get equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= account.hashCode();
        h *= 1000003;
        h ^= alert.hashCode();
        return h;
    }

}
