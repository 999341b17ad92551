/*
 * Holds a type tag with a mutable location and length. captureBounds fills location and length
 * from a view holder's left and top edges. getGravity maps length to a numeric code, and toString
 * uses a custom format only for type 0.
 */
package unnamed;

import android.view.View;

public final class ItemRange {

    /**
     * A shared instance whose location and length fields are public and mutable.
     */
    public static final ItemRange EMPTY = new ItemRange(0, 0, 0);
    public final int type;
    public int location;
    public int length;

    public ItemRange(int type) {
        this.type = type;
    }

    public ItemRange(int location, int length, int type) {
        this.type = type;
        this.location = location;
        this.length = length;
    }

    /**
     * Both branches map lengths the same way, so type makes no difference here. For example,
     * length 22 gives 1073741824, and any length not listed gives 0.
     */
    public int getGravity() {
        switch (this.type) {
            case 7:
                switch (this.length) {
                    case 2:
                        return 10;
                    case 5:
                        return 11;
                    case 22:
                        return 1073741824;
                    case 23:
                        return 15;
                    case 29:
                        return 12;
                    case 42:
                        return 16;
                }
                return 0;
        }

        switch (this.length) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            case 29:
                return 12;
            case 42:
                return 16;
        }
        return 0;

    }

    public void captureBounds(androidx.recyclerview.widget.j viewHolder) {
        View itemView = viewHolder.itemView;
        // Location takes the view's left edge and length takes its top edge.
        this.location = itemView.getLeft();
        this.length = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }

    public String toString() {
        // Type 0 prints, for example, "ItemRange[position = 3, length = 5]"; every other type uses
        // Object's default.
        switch (this.type) {
            case 0:
                StringBuilder sb = (new StringBuilder(ItemRange.class.getSimpleName())).append("[position = ")
                        .append(this.location).append(", length = ");
                return DrawUtils.appendAndBuild(this.length, "]", sb);
        }

        return super.toString();

    }
}
