/*
 * Defers one int-valued call to a target whose type depends on variant; run casts target and
 * passes value on. Variant 1 maps an audio focus code to focus-state changes and engine updates, 2
 * applies a state update on a player's queue, 3 sends an analytics event, 6 settles a side sheet,
 * and the rest forward value to one callback.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.function.IntConsumer;

public final class DispatchRunnable implements Runnable {
    public final int variant;
    public final int value;
    public final Object target;

    /**
     * Arguments arrive as value, variant, target, which is not the field order.
     */
    public DispatchRunnable(int i, int i2, Object obj) {
        this.variant = i2;
        this.target = obj;
        this.value = i;
    }

    public DispatchRunnable(PlaybackSession session, int i, boolean unused) {
        this.variant = 3;
        this.target = session;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                ((IntConsumer) this.target).accept(this.value);
                return;
            case 1:
                FocusChangeListener focusChangeListener = (FocusChangeListener) this.target;
                int i = this.value;
                FocusController focusController = focusChangeListener.controller;
                switch (i) {
                    case -3:
                    case -2:
                        // -3 and -2 share this branch, so the test splits them: -2 notifies the
                        // engine and records state 2, while -3 only records state 3.
                        if (i == -2) {
                            PlayerFocusCallback callback = focusController.callback;
                            if (callback != null) {
                                PlaybackEngine engine = callback.engine;
                                boolean playWhenReady = engine.isPlayWhenReady();
                                // The middle argument is 2 when play-when-ready was on and 1 when
                                // off; the flag itself is passed back unchanged.
                                engine.updatePlayWhenReady(0, playWhenReady ? 2 : 1, playWhenReady);
                            }
                            focusController.setAudioFocusState(2);
                            return;
                        }
                        focusController.setAudioFocusState(3);
                        return;
                    // Like -2 but passes -1 to the engine, and gives up held focus instead of
                    // recording a state.
                    case -1:
                        PlayerFocusCallback callback2 = focusController.callback;
                        if (callback2 != null) {
                            PlaybackEngine engine2 = callback2.engine;
                            boolean playWhenReady2 = engine2.isPlayWhenReady();
                            engine2.updatePlayWhenReady(-1, playWhenReady2 ? 2 : 1, playWhenReady2);
                        }
                        focusController.abandonAudioFocusIfHeld();
                        return;
                    case 0:
                    // 0 and any code not listed only report an unexpected value and change
                    // nothing.
                    default:
                        Converter.reportUnexpected();
                        return;
                    case 1:
                        // State 1 is recorded before the engine hears of it; with no callback only
                        // the state changes.
                        focusController.setAudioFocusState(1);
                        PlayerFocusCallback callback3 = focusController.callback;
                        if (callback3 != null) {
                            PlaybackEngine engine3 = callback3.engine;
                            engine3.updatePlayWhenReady(1, 1, engine3.isPlayWhenReady());
                            return;
                        }
                        return;
                }
            case 2:
                PlayerHolder playerHolder = (PlayerHolder) ((ExoPlayer) this.target).player;
                int i2 = this.value;
                String str = PlatformInfo.deviceDescription;
                PendingStateQueue queue = playerHolder.impl.stateQueue;
                IntStateUpdate update = new IntStateUpdate(i2);
                queue.getClass();
                // The queue may only be changed on its handler's looper; the check runs before
                // pendingCount is raised or anything is queued.
                Checks.checkState(Looper.myLooper() == ((HandlerHolder) queue.handlerHolder).handler.getLooper());
                queue.pendingCount++;
                // The update is both queued as a runnable and applied straight away with the new
                // value.
                queue.enqueue(new ConsentOptOutRunnable(11, queue, update));
                Integer previousValue = (Integer) queue.currentValue;
                queue.apply(i2);
                return;
            case 3:
                PlaybackSession session = (PlaybackSession) this.target;
                int i3 = this.value;
                AnalyticsEventSender sender = session.analytics;
                // value indexes the session's renderers, so an index outside the array throws
                // before event 1033 is sent.
                int trackType = ((RendererConfig) session.renderers[i3].config).trackType;
                sender.sendEvent(sender.currentEventTime(), 1033, new EventAction(15));
                return;
            case 4:
                ((StatusListener) this.target).onStatus(this.value);
                return;
            case 5:
                ((IndexHandler) this.target).handleIndex(this.value);
                return;
            case 6:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // The sheet holds its view weakly; once it is gone nothing is settled.
                View view = (View) sideSheetBehavior.viewRef.get();
                if (view != null) {
                    sideSheetBehavior.startSettling(view, this.value, false);
                    return;
                }
                return;
            // Any variant not matched above lands here and passes value to a on the hd3 target.
            default:
                ((ads_mobile_sdk.hd3) this.target).a(this.value);
                return;
        }
    }
}
