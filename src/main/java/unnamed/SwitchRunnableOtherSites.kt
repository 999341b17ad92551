/*
 * Runs one of many deferred actions, chosen by kind, against the target given at construction.
 * run() casts the target to the type its kind expects, does that one action and returns. Any kind
 * without a branch falls through to the final statement, which casts the target to a library task
 * type, so a kind paired with the wrong target ends in a ClassCastException. The kinds cover
 * saving a queue to preferences, settling a side sheet, releasing texture surfaces, fading in a
 * settings view, replaying queued input-method actions, re-posting a vsync callback and handing
 * off to library tasks.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.inputmethod.InputMethodManager
import androidx.webkit.WebViewCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import io.purchasely.billing.web_checkout.WebCheckoutManager
import io.purchasely.views.presentation.containers.StackView
import io.purchasely.views.presentation.containers.VStackView
import java.net.HttpURLConnection

/**
 * The kinds of the merged SwitchRunnable whose posting sites and targets are not in the build (library queues and
 * sheets, the consent holder, ...). Kept here, out of the build, as they were.
 */
class SwitchRunnableOtherSites(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
             1 -> {
                val topicQueue = target as TopicQueue
                // The join and write happen while holding the queue's monitor, so code that locks
                // the same queue cannot change it midway. commit() writes synchronously.
                synchronized(topicQueue.queue) {
                    val e = topicQueue.prefs.edit()
                    val sb = StringBuilder()
                    // Every entry is followed by a comma, including the last one: a queue of "a"
                    // and "b" is stored as "a,b,".
                    for (s in topicQueue.queue) {
                        sb.append(s)
                        sb.append(",")
                    }
                    e.putString("topic_operation_queue", sb.toString()).commit()
                }
                return
            }
             2 -> {
                val callback = target as SideSheetCallback
                // The pending flag is cleared before either branch runs. It is cleared even when
                // neither condition below holds and nothing else happens.
                callback.pending = false
                val behavior = callback.behavior as SideSheetBehavior<*>
                val helper = behavior.i
                // dismiss runs only when the behavior's helper exists and its f() returns true.
                // Otherwise x() is called only when h is 2; in any other case the run ends here.
                if (helper != null && helper.f()) {
                    callback.dismiss(callback.view)
                } else if (behavior.h == 2) {
                    behavior.x(callback.view)
                }
                return
            }
             4 -> {
                val holder = target as TextureSurfaceHolder
                val surface = holder.surface
                // Listeners are handed a null surface only while a surface exists, and before it
                // is released.
                if (surface != null) {
                    for (listener in holder.listeners) {
                        listener.owner.setSurface(null)
                    }
                }
                val texture = holder.surfaceTexture
                texture?.release()
                surface?.release()
                // Both fields are nulled after release, so a second run finds nothing to release.
                holder.surfaceTexture = null
                holder.surface = null
                return
            }
             5 -> {
                val holder = target as TextureSurfaceHolder2
                // Same teardown as kind 4 for the second holder type, whose listeners' owners
                // receive the null through updateSurface rather than setSurface.
                val surface = holder.surface
                if (surface != null) {
                    for (listener in holder.listeners) {
                        listener.owner.updateSurface(null)
                    }
                }
                val texture = holder.surfaceTexture
                texture?.release()
                surface?.release()
                holder.surfaceTexture = null
                holder.surface = null
                return
            }
             6 -> {
                val stackView = target as StackView
                StackView.d(stackView)
                return
            }
             7 -> {
                val view = target as SettingsBinding
                view.setVisibility(0)
                // The view is made visible (0 is View.VISIBLE) and its alpha is then faded from 0
                // to 1 over 350 ms.
                val animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
                animator.setDuration(350L)
                animator.start()
                // Removing the queued hide callback stops a hide posted earlier from undoing this
                // show.
                view.removeCallbacks(view.hideRunnable)
                val webviewVisibilityManager = view.webviewVisibilityManager
                // The webview visibility manager is attached only when one is set.
                if (webviewVisibilityManager != null) {
                    WebviewVisibilityManager2.attach(webviewVisibilityManager, view)
                }
                return
            }
             8 -> {
                val layout = target as TextInputLayout
                layout.f.requestLayout()
                return
            }
             9 -> {
                // Replays the queued input actions in order, collapsing them into at most one
                // input restart and one keyboard show or hide.
                val task = target as ImeRestartTask
                val wrapper = task.controller
                // The pending runnable reference is cleared before anything else, so it is also
                // cleared on the early return below.
                task.pendingRunnable = null
                val actions = task.pendingActions
                val view = task.view
                // When the view lacks focus and another text editor holds it, the queued actions
                // are dropped without being applied.
                if (!view.isFocused) {
                    val focused = view.getRootView().findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        actions.clear()
                        return
                    }
                }
                // Each action overwrites the collected states, so only the net result is applied.
                // For example, [StartInput, HideKeyboard] leaves input true and keyboard false,
                // while [StopInput, ShowKeyboard] leaves both false because the show is ignored.
                val inputState = Collector(0)
                val keyboardState = Collector(0)
                val items = actions.content
                val count = actions.size
                for (i in 0 until count) {
                    val action = items[i] as InputAction
                    when (action) {
                        InputAction.StartInput -> {
                            val state = true
                            keyboardState.value = state
                            inputState.value = state
                        }
                        InputAction.StopInput -> {
                            val state = false
                            keyboardState.value = state
                            inputState.value = state
                        }
                        InputAction.ShowKeyboard, InputAction.HideKeyboard -> {
                            // Keyboard requests are ignored once input has been stopped
                            if (inputState.value != false) {
                                val show = action == InputAction.ShowKeyboard
                                keyboardState.value = show
                            }
                        }
                    }
                }
                actions.clear()
                // When input was started, it is restarted before the keyboard changes; when input
                // was stopped, the restart comes after the keyboard change (see below).
                if (inputState.value == true) {
                    val inputMethodManager = (wrapper.imeLazy as LazyValue<*>).value as InputMethodManager
                    inputMethodManager.restartInput(wrapper.view)
                }
                // The keyboard is shown or hidden only when the collected keyboard value is
                // non-null.
                val showKeyboard = keyboardState.value as Boolean?
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        val tagged = wrapper.keyboard as TaggedWrapper<*>
                        (tagged.value as KeyboardController).show()
                    } else {
                        val tagged = wrapper.keyboard as TaggedWrapper<*>
                        (tagged.value as KeyboardController).hide()
                    }
                }
                if (inputState.value == false) {
                    val inputMethodManager = (wrapper.imeLazy as LazyValue<*>).value as InputMethodManager
                    inputMethodManager.restartInput(wrapper.view)
                }
                return
            }
             10 -> {
                val stackView = target as VStackView
                VStackView.g(stackView)
                return
            }
             11 -> {
                val runner = target as PostVsyncRunner
                // Re-posts the runner itself as the choreographer's vsync callback.
                runner.choreographer.postVsyncCallback(runner)
                return
            }
             12 -> {
                val manager = target as WebCheckoutManager
                WebCheckoutManager.a(manager)
                return
            }
             13 -> {
                val callback = target as WebViewCompat.WebViewStartUpCallback
                // Reports startup success to the callback with a newly built result.
                callback.onSuccess(WebViewStartupResult(23))
                return
            }
             14 -> {
                val request = target as CancelableRequest
                request.event.action
                // The callback always receives a null result.
                request.callback.onResult(null)
                return
            }
             15 -> {
                // Dispatches a new task that wraps the holder, rather than acting on the holder
                // directly.
                val holder = target as ConsentHolder
                (holder.dispatcher as EventDispatcher).dispatch(ConsentHolderTask(0, holder))
                return
            }
             16 -> {
                // Kinds 16 to 28, except 22, each cast the target to a library task type and call
                // one of its methods, either on the instance or as a static call that takes it.
                val task = target as ads_mobile_sdk.ay1
                task.c()
                return
            }
             17 -> {
                val task = target as com.batch.android.c0.b
                task.m()
                return
            }
             18 -> {
                val task = target as com.batch.android.m0.b
                com.batch.android.m0.b.n(task)
                return
            }
             19 -> {
                val task = target as com.batch.android.n0.c
                com.batch.android.n0.c.n(task)
                return
            }
             20 -> {
                val task = target as com.batch.android.e0.c
                com.batch.android.e0.c.b(task)
                return
            }
             21 -> {
                val task = target as com.batch.android.e1.d
                com.batch.android.e1.d.a(task)
                return
            }
             22 -> {
                // Kind 22 disconnects the given HTTP connection.
                val connection = target as HttpURLConnection
                connection.disconnect()
                return
            }
             23 -> {
                val task = target as com.batch.android.n0.e
                com.batch.android.n0.e.e(task)
                return
            }
             24 -> {
                val task = target as ads_mobile_sdk.fr1
                ads_mobile_sdk.fr1.a(task)
                return
            }
             25 -> {
                val task = target as ads_mobile_sdk.gc2
                task.c()
                return
            }
             26 -> {
                val task = target as com.batch.android.r0.h
                com.batch.android.r0.h.e(task)
                return
            }
             27 -> {
                val task = target as ads_mobile_sdk.hd3
                task.a()
                return
            }
             28 -> {
                val task = target as ads_mobile_sdk.kf3
                task.d()
                return
            }
        }
        // Reached by every kind without a branch above, such as 0 or 3. The target must be of this
        // library type, or the cast throws.
        val task = target as ads_mobile_sdk.xq0
        task.b()
    }
}
