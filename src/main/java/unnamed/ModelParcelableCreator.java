package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torralio.morning.refonte.configuration.model.other.WebviewsConfiguration;

/**
 * Parcelable.Creator of configuration models; type picks the class rebuilt
 * (11: WebviewsConfiguration). Reads the fields in the order writeToParcel wrote them.
 */
public final class ModelParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ModelParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 11: {
                // The timeout has a 0/1 presence flag; the string encodes null itself.
                Double readyTimeOut = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                return new WebviewsConfiguration(readyTimeOut, parcel.readString());
            }
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 11:
                return new WebviewsConfiguration[size];
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }
}
