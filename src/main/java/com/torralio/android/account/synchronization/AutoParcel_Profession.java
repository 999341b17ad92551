/*
 * Immutable pair of an int id and an optional libelle, with equals and hashCode based on both
 * values, following the same pattern as Pays.
 */
package com.torralio.android.account.synchronization;

import android.support.annotation.Nullable;

final class AutoParcel_Profession extends Profession {

    private final int id;
    private final String libelle;

    AutoParcel_Profession(
            int id,
            @Nullable String libelle) {
        this.id = id;
        this.libelle = libelle;
    }

    @Override
    int getId() {
        return id;
    }

    @Nullable
    @Override
    String getLibelle() {
        return libelle;
    }

    @Override
    public String toString() {
        return "Profession{"
                + "id=" + id + ", "
                + "libelle=" + libelle
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Profession) {
            Profession that = (Profession) o;
            // Equal when the ids match and both libelle values are null or equal strings. hashCode
            // follows the same rule, since it hashes a null libelle as 0.
            return (this.id == that.getId())
                    && (this.libelle == null ? that.getLibelle() == null : this.libelle.equals(that.getLibelle()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= (libelle == null) ? 0 : this.libelle.hashCode();
        return h;
    }

}
