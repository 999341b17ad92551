package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torralio.morning.article.model.BatchAnalyticsEvent;

import java.util.LinkedHashMap;

/**
 * Parcelable.Creator of models; type picks the class rebuilt (19: BatchAnalyticsEvent). Reads the
 * fields in the order writeToParcel wrote them.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int type;

    public IndexedParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 19: {
                String event = parcel.readString();
                String label = parcel.readString();
                // The map is a 0/1 presence flag, its size, then each key and its tagged value.
                LinkedHashMap<String, Object> properties = null;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    properties = new LinkedHashMap<>(count);
                    for (int i = 0; i < count; i++) {
                        properties.put(parcel.readString(), parcel.readValue(BatchAnalyticsEvent.class.getClassLoader()));
                    }
                }
                return new BatchAnalyticsEvent(event, label, properties);
            }
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 19:
                return new BatchAnalyticsEvent[size];
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }
}
