/*
 * Forwards a view click to CarouselView.Holder.c. It passes the component, the Purchasely view and
 * the callback captured at construction, followed by the clicked view.
 */
package unnamed;

import android.view.View;

import io.purchasely.internal.presentation.models.Component;
import io.purchasely.views.presentation.containers.CarouselView;
import io.purchasely.views.presentation.views.PurchaselyView;

import kotlin.jvm.functions.Function1;

public final class CarouselClickListener implements View.OnClickListener {
    public final Component component;
    public final PurchaselyView purchaselyView;
    public final Function1 onClick;

    public CarouselClickListener(Component component, PurchaselyView purchaselyView, Function1 onClick) {
        this.component = component;
        this.purchaselyView = purchaselyView;
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View view) {
        CarouselView.Holder.c(this.component, this.purchaselyView, this.onClick, view);
    }
}
