/*
 * Runnable that acts on a RevealableView in one of two ways, chosen by the constructor used: the
 * one-argument form fades the view in and hands it to its visibility manager, and the two-argument
 * form only calls getListener.
 */
package unnamed;

import android.animation.ObjectAnimator;

public final class ViewRevealTask implements Runnable {

    public final int kind;
    public final RevealableView view;

    public ViewRevealTask(RevealableView view, ListenerTag tag) {
        this.kind = 1;
        this.view = view;
    }

    public ViewRevealTask(RevealableView revealableView) {
        this.kind = 0;
        this.view = revealableView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RevealableView revealableView = this.view;
        switch (i) {
            case 0:
                // 0 is View.VISIBLE; the view is made visible first, then alpha animates from 0 to
                // 1 over 350 ms.
                revealableView.setVisibility(0);
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(revealableView, "alpha", 0.0f, 1.0f);
                ofFloat.setDuration(350);
                ofFloat.start();
                WebviewVisibilityManager2 webviewVisibilityManager = revealableView.getWebviewVisibilityManager();
                // attach runs only when the view has a manager.
                if (webviewVisibilityManager != null) {
                    WebviewVisibilityManager2.attach(webviewVisibilityManager, revealableView);
                    return;
                }
                return;
            default:
                revealableView.getListener();
                return;
        }
    }
}
