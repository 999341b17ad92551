package com.torralio.morning.selection.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

import unnamed.ParcelCreatorFactory;

/**
 * A selection the user left unfinished in an edition: the ids of the articles he kept so far and
 * the position he reached. Stored as JSON (keptIdsList, currentPosition) by PartialSelectionManager.
 */
public class PartialSelection implements Parcelable {

    public static final Parcelable.Creator<PartialSelection> CREATOR = new ParcelCreatorFactory(28);

    private Set<String> keptIdsList;
    private int currentPosition;

    public PartialSelection() {
    }

    public PartialSelection(Set<String> keptIdsList, int currentPosition) {
        this.keptIdsList = keptIdsList;
        this.currentPosition = currentPosition;
    }

    public Set<String> getKeptIdsList() {
        return keptIdsList;
    }

    public void setKeptIdsList(Set<String> keptIdsList) {
        this.keptIdsList = keptIdsList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Read back in this order by ParcelCreatorFactory(28): presence flag, size, ids, position. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (keptIdsList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(keptIdsList.size());
            for (String id : keptIdsList) {
                out.writeString(id);
            }
        }
        out.writeInt(currentPosition);
    }
}
