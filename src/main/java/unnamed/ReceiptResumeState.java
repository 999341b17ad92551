/*
 * Holds the state of a suspended receipt-processing call: its fields keep the values saved across
 * suspension. On resume it stores the result, sets the label's sign bit and re-enters the sink
 * with null arguments and itself.
 */
package unnamed;

import fr.torralio.user.subscription.model.ReceiptInfo;

public final class ReceiptResumeState extends ContinuationWithResult {
    public ReceiptInfo receiptInfo;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final ReceiptSink sink;

    public ReceiptResumeState(ReceiptSink receiptSink, ContinuationWithResult continuationWithResult) {
        super(continuationWithResult);
        this.sink = receiptSink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.sink.process(null, null, null, false, this);
    }
}
