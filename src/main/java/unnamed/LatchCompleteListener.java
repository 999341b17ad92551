/*
 * Completion callback that counts down a shared latch, letting a thread blocked on it continue.
 * The kind chooses the branch taken.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.CountDownLatch;

public final class LatchCompleteListener implements CompletionListener {
    public final int kind;
    public final CountDownLatch latch;

    public LatchCompleteListener(CountDownLatch countDownLatch, int i) {
        this.kind = i;
        this.latch = countDownLatch;
    }

    @Override
    public final void onComplete(PendingTask task) {
        int i = this.kind;
        CountDownLatch countDownLatch = this.latch;
        // Every kind counts the latch down exactly once per completion.
        switch (i) {
            case 0:
                InstanceIdStore store = FirebaseInstanceId.i;
                countDownLatch.countDown();
                return;
            default:
                countDownLatch.countDown();
                return;
        }
    }
}
