package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torralio.morning.refonte.configuration.model.application.IncitementPopin;
import com.torralio.morning.refonte.configuration.model.application.Subscription;

/**
 * Parcelable.Creator of models; type picks the class rebuilt (10: Subscription). Reads the fields
 * in the order writeToParcel wrote them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 10: {
                // A 0/1 presence flag, then the popin's own fields.
                IncitementPopin popin = parcel.readInt() == 0 ? null
                        : (IncitementPopin) IncitementPopin.CREATOR.createFromParcel(parcel);
                return new Subscription(popin);
            }
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 10:
                return new Subscription[size];
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }
}
