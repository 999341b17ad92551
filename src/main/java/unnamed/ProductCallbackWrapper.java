/*
 * Adapts a ProductListener to a one-argument function. The kind, fixed at construction, decides
 * how the argument is cast and which Purchasely static method receives it together with the
 * listener.
 */
package unnamed;

import io.purchasely.ext.ProductListener;
import io.purchasely.ext.Purchasely;
import io.purchasely.models.PLYProduct;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a product result (kind 0) or an error (any other kind) to a ProductListener.
 */
public final class ProductCallbackWrapper implements Function1 {

    public final int kind;
    public final ProductListener listener;

    public ProductCallbackWrapper(ProductListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        ProductListener listener = this.listener;
        // A mismatched argument, such as a product given to a nonzero kind, throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return Purchasely.f(listener, (PLYProduct) arg);
            default:
                return Purchasely.l(listener, (Throwable) arg);
        }
    }
}
