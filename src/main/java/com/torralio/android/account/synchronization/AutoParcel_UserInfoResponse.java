/*
 * Immutable wrapper around one required User, which Jackson reads through the "user" property.
 * equals and hashCode delegate to the User's own methods.
 */
package com.torralio.android.account.synchronization;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_UserInfoResponse extends UserInfoResponse {

    private final User user;

    AutoParcel_UserInfoResponse(
            User user) {
        // Rejecting null here lets equals and hashCode call methods on user without guards.
        if (user == null) {
            throw new NullPointerException("Null user");
        }
        this.user = user;
    }

    @JsonProperty("user")
    @Override
    User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "UserInfoResponse{"
                + "user=" + user
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserInfoResponse) {
            UserInfoResponse that = (UserInfoResponse) o;
            return (this.user.equals(that.getUser()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The result is 1000003 XOR the user's hash code.
        h ^= user.hashCode();
        return h;
    }

}
