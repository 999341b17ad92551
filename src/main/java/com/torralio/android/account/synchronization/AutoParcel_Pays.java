/*
 * Immutable pair of an int id and an optional nom, compared and hashed on both values; its
 * package-private getters carry no Jackson annotations.
 */
package com.torralio.android.account.synchronization;

import android.support.annotation.Nullable;

final class AutoParcel_Pays extends Pays {

    private final int id;
    private final String nom;

    AutoParcel_Pays(
            int id,
            @Nullable String nom) {
        this.id = id;
        this.nom = nom;
    }

    @Override
    int getId() {
        return id;
    }

    @Nullable
    @Override
    String getNom() {
        return nom;
    }

    @Override
    public String toString() {
        return "Pays{"
                + "id=" + id + ", "
                + "nom=" + nom
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Pays) {
            Pays that = (Pays) o;
            // Ids compare with ==, and a null nom equals only another null nom.
            return (this.id == that.getId())
                    && (this.nom == null ? that.getNom() == null : this.nom.equals(that.getNom()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The id goes straight into the hash. For example, id 2 with a null nom gives 1000003 ^ 2
        // = 1000001, which is then multiplied by 1000003 (wrapping on int overflow) and XOR-ed
        // with 0.
        h ^= id;
        h *= 1000003;
        h ^= (nom == null) ? 0 : this.nom.hashCode();
        return h;
    }

}
