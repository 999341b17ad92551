/*
 * Packs many unrelated zero-argument actions into one Function0. Invoke switches on kind, which is
 * set once at construction, and runs the matching action against the bound receiver cast to the
 * type that action expects. The actions cover view content capture, state refresh and reset, back
 * navigation, a focus invalidation pass, analytics-tracked screen changes, building a reflective
 * argument array and reading boolean settings flags. A receiver whose type does not fit its kind
 * fails with ClassCastException at invoke time.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import fr.torralio.settings.features.analytics.AssociateAccountSource;
import fr.torralio.settings.features.analytics.ResetPasswordEmailSentSource;
import fr.torralio.settings.features.analytics.RestorationSource;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FunctionReferenceAdapter extends FunctionReferenceBase implements Function0 {
    // Selects which bound function this reference invokes.
    public final int kind;

    /**
     * Keeps i3 as kind and hands the other six arguments to the base constructor in a different
     * order.
     */
    public FunctionReferenceAdapter(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        this.kind = i3;
        super(i, i2, cls, obj, str, str2);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                View view = (View) this.receiver;
                // Content capture is turned on from API 30, but the session lookup needs only API
                // 29, so API 29 gets a session without the enable call and anything older gets
                // null.
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewCompatApi30.enableContentCapture(view);
                }
                if (Build.VERSION.SDK_INT < 29) {
                    return null;
                }
                ContentCaptureSession session = ViewCompatApi29.getContentCaptureSession(view);
                // A view without a session also yields null, so callers must handle null on any
                // API level.
                if (session != null) {
                    return new ContentCaptureSessionCompat(session, view);
                }
                return null;
            case 1:
                // Cancels the pending job, then writes the freshly computed currentValue() into
                // the state.
                RefreshableStateHolder holder = (RefreshableStateHolder) this.receiver;
                ((CancellableJob) holder.pendingJob).cancel(null);
                ((MutableStateValue) holder.state).setValue(holder.currentValue());
                return Unit.INSTANCE;
            // getClass() throws only if source is null; otherwise the result is always TRUE, as in
            // cases 9, 12 and 16.
            case 2:
                ((AlwaysEnabledFlag) this.receiver).source.getClass();
                return Boolean.TRUE;
            case 3:
                StateViewModel stateModel = (StateViewModel) this.receiver;
                ScreenState screenState = stateModel.getState();
                // Only a content state is copied and set; any other state is left unchanged.
                ContentScreenState contentState = screenState instanceof ContentScreenState ? (ContentScreenState) screenState : null;
                if (contentState != null) {
                    stateModel.setState(ContentScreenState.copy(contentState, null, null, null, 3));
                }
                return Unit.INSTANCE;
            case 4:
                return ((StorageConfigSource) this.receiver).getStorageConfig();
            case 5:
                Navigator navigator = (Navigator) this.receiver;
                Destination startDestination = navigator.startDestination;
                LinkedHashMap map = navigator.backStacks;
                BackStack backStack = (BackStack) MapUtils.getValueOrThrow(navigator.currentDestination(), map);
                // With two or more entries in the current destination's stack, the top entry is
                // popped. With one entry away from the start destination, a BACK event carrying a
                // copy of the current stack is emitted and the destination switches to start. With
                // one entry at start, nothing happens.
                if (backStack.entries.size() > 1) {
                    navigator.pop((BackStackEntry) ListUtils.last(backStack));
                } else if (navigator.currentDestination() != startDestination) {
                    navigator.emit(new NavigationEvent(CollectionUtils.copyOf(navigator.currentStack()), NavigationDirection.BACK));
                    navigator.destinationState.setValue(startDestination);
                }
                return Unit.INSTANCE;
            case 6:
                return ((InstanceProvider) this.receiver).get();
            case 7:
                // Runs one invalidation pass. With no active target, every subscriber gets
                // Inactive. With an attached target, subscribers on its ancestor path get a state
                // and are removed, and the rest then get Inactive. An unattached target notifies
                // no one. Both sets are cleared at the end in every case.
                FocusInvalidationBatch batch = (FocusInvalidationBatch) this.receiver;
                NodeSet targets = batch.invalidatedTargets;
                NodeSet subscribers = batch.invalidatedSubscribers;
                FocusController controller = batch.controller;
                FocusTarget activeTarget = controller.activeTarget();
                if (activeTarget == null) {
                    // Visits every occupied slot of the set through its metadata groups.
                    Object[] objArr = subscribers.elements;
                    long[] jArr = subscribers.metadata;
                    // length is the index of the last metadata word scanned; a metadata array of
                    // fewer than two words skips the scan.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i = 0;
                        while (true) {
                            long j = jArr[i];
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                // i2 is 8 for every group but the last, where it is 7: for i <
                                // length, ~(i - length) is non-negative, so the shift gives 0; at
                                // i == length it is ~0 = -1, giving 1.
                                int i2 = 8 - ((~(i - length)) >>> 31);
                                for (int i3 = 0; i3 < i2; i3++) {
                                    // A low byte below 128 marks a slot to notify; that slot's
                                    // element sits at index i*8 plus its byte position, and j
                                    // shifts right by 8 to expose the next byte.
                                    if ((255 & j) < 128) {
                                        ((EventSubscriber) objArr[(i << 3) + i3]).onEvent(FocusStateKind.Inactive);
                                    }
                                    j >>= 8;
                                }
                                // Only the shortened last group has i2 below 8, so finishing it
                                // ends the scan.
                                if (i2 != 8) {
                                    break;
                                }
                            }
                            if (i == length) {
                                break;
                            }
                            i++;
                        }
                    }
                } else if (activeTarget.isAttached) {
                    // A target in the invalidated set is refreshed before its focus state is read,
                    // so subscribers receive the state as it is after invalidate().
                    if (targets.contains(activeTarget)) {
                        activeTarget.invalidate();
                    }
                    FocusStateKind focusState = activeTarget.getFocusState();
                    if (!activeTarget.node.isAttached) {
                        Checks.throwIllegalState("visitAncestors called on an unattached node");
                    }
                    ModifierNode modifierNode = activeTarget.node;
                    ChartPoint point = DelegatableNodeUtils.requireChartPoint(activeTarget);
                    int i4 = 0;
                    while (point != null) {
                        // Segments whose aggregate kind set shares no bit with 5120 are skipped
                        // whole; inside a matching segment, each node from the current one up its
                        // parent links is checked.
                        if ((((ModifierNode) point.nodes.head).aggregateKindSet & 5120) != 0) {
                            while (modifierNode != null) {
                                int i5 = modifierNode.kindSet;
                                if ((i5 & 5120) != 0) {
                                    if ((i5 & 1024) != 0) {
                                        // i4 counts nodes carrying bit 1024 from the active target
                                        // upward, including the current node.
                                        i4++;
                                    }
                                    if ((modifierNode instanceof EventSubscriber) && subscribers.contains(modifierNode)) {
                                        // Subscribers seen while i4 is 0 or 1 get the target's own
                                        // state; once a second node with bit 1024 has been passed,
                                        // they get ActiveParent. For example, if the target node
                                        // and its parent both have that bit, the parent's
                                        // subscriber sees i4 = 2.
                                        if (i4 <= 1) {
                                            ((EventSubscriber) modifierNode).onEvent(focusState);
                                        } else {
                                            ((EventSubscriber) modifierNode).onEvent(FocusStateKind.ActiveParent);
                                        }
                                        // Removing a notified subscriber keeps it out of the
                                        // Inactive pass below.
                                        subscribers.remove(modifierNode);
                                    }
                                }
                                modifierNode = modifierNode.parent;
                            }
                        }
                        // Moves to the parent point and resumes from the tail node of its chain; a
                        // null point ends the walk.
                        point = point.parentPoint();
                        BridgeContext nodes = point != null ? point.nodes : null;
                        modifierNode = nodes != null ? (TailNode) nodes.tail : null;
                    }
                    // Any subscriber still in the set was not on the ancestor path and is told
                    // Inactive, using the same group scan as above.
                    Object[] objArr2 = subscribers.elements;
                    long[] jArr2 = subscribers.metadata;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i6 = 0;
                        while (true) {
                            long j2 = jArr2[i6];
                            if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i7 = 8 - ((~(i6 - length2)) >>> 31);
                                for (int i8 = 0; i8 < i7; i8++) {
                                    if ((255 & j2) < 128) {
                                        ((EventSubscriber) objArr2[(i6 << 3) + i8]).onEvent(FocusStateKind.Inactive);
                                    }
                                    j2 >>= 8;
                                }
                                if (i7 != 8) {
                                    break;
                                }
                            }
                            if (i6 == length2) {
                                break;
                            }
                            i6++;
                        }
                    }
                }
                // Focus is cleared when no target remains active or when the root target reports
                // Inactive after the notifications.
                if (controller.activeTarget() == null || controller.rootTarget.getFocusState() == FocusStateKind.Inactive) {
                    controller.clearFocus();
                }
                // Clearing both sets and the scheduled flag lets a later batch start empty.
                targets.clear();
                subscribers.clear();
                batch.scheduled = false;
                return Unit.INSTANCE;
            case 8:
                return FocusTarget.stateOf(((FocusTargetElement) this.receiver).target);
            case 9:
                ((AlwaysEnabledFlag) this.receiver).source.getClass();
                return Boolean.TRUE;
            case 10:
                // Tracks the event before switching the UI state to the email-sent state.
                ResetPasswordModel resetModel = (ResetPasswordModel) this.receiver;
                ResetPasswordEmailSentSource source = ResetPasswordEmailSentSource.DEFAULT;
                ((AnalyticsTrackerImpl) (AnalyticsTracker) ((AnalyticsHolder) resetModel.analytics).tracker).track(new AnalyticsEventNameProvider(11), source);
                ((MutableStateValue) resetModel.uiState).setValue(ResetEmailSentState.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                ResetPasswordModel resetModel2 = (ResetPasswordModel) this.receiver;
                ResetPasswordState state = resetModel2.currentState();
                ResetPasswordFormState formState = state instanceof ResetPasswordFormState ? (ResetPasswordFormState) state : null;
                // Only a form state is replaced, with a new form state built from null; other
                // states stay.
                if (formState != null) {
                    resetModel2.updateState(new ResetPasswordFormState(null));
                }
                return Unit.INSTANCE;
            case 12:
                ((AlwaysEnabledFlag) this.receiver).source.getClass();
                return Boolean.TRUE;
            case 13:
                // Cases 13 and 14 differ only in the event name provider argument and the state
                // they set, primary or secondary.
                AssociateAccountModel accountModel = (AssociateAccountModel) this.receiver;
                AssociateAccountSource source2 = AssociateAccountSource.DEFAULT;
                ((AnalyticsTrackerImpl) (AnalyticsTracker) ((AnalyticsHolder) accountModel.analytics).tracker).track(new AnalyticsEventNameProvider(1), source2);
                ((MutableStateValue) accountModel.uiState).setValue(AssociateAccountPrimaryState.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                AssociateAccountModel accountModel2 = (AssociateAccountModel) this.receiver;
                AssociateAccountSource source3 = AssociateAccountSource.DEFAULT;
                ((AnalyticsTrackerImpl) (AnalyticsTracker) ((AnalyticsHolder) accountModel2.analytics).tracker).track(new AnalyticsEventNameProvider(2), source3);
                ((MutableStateValue) accountModel2.uiState).setValue(AssociateAccountSecondaryState.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                // Builds the argument array, filling defaults for absent parameters plus trailing mask slots.
                ReflectCallable callable = (ReflectCallable) this.receiver;
                callable.getClass();
                List parameters = callable.getParameters();
                // size counts every parameter, plus one extra slot for a suspend callable.
                int size = parameters.size() + (callable.isSuspend() ? 1 : 0);
                List list = parameters;
                int i11;
                if ((list instanceof Collection) && list.isEmpty()) {
                    i11 = 0;
                } else {
                    i11 = 0;
                    for (ReflectParameter parameter : (Iterable<ReflectParameter>) list) {
                        // Only VALUE and CONTEXT parameters are counted; a count that wraps past
                        // Integer.MAX_VALUE turns negative and throws.
                        if ((parameter.getKind() == ParameterKind.VALUE || parameter.getKind() == ParameterKind.CONTEXT) && (i11 = i11 + 1) < 0) {
                            CollectionChecks.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // One mask slot per 32 counted parameters, rounded up: 0 gives 0, 32 gives 1, 33
                // gives 2.
                int i15 = (i11 + 31) / 32;
                // The layout is size parameter slots, then the mask slots, then one final slot
                // that is never written and stays null. For a suspend callable with 3 parameters,
                // 2 of them counted, the array has 4 + 1 + 1 = 6 entries.
                Object[] objArr3 = new Object[size + i15 + 1];
                for (ReflectParameter parameter2 : (Iterable<ReflectParameter>) list) {
                    // Optional parameters not of an inline class type get defaultPrimitiveValue
                    // for their Java type; required ones stay null.
                    if (parameter2.isOptional() && !InlineTypes.isInlineClassType(parameter2.getType())) {
                        int index = parameter2.getIndex();
                        ReflectType type = parameter2.getType();
                        type.getClass();
                        Type javaType;
                        if (type instanceof ReflectTypeImpl) {
                            TypeComputer computer = ((ReflectTypeImpl) type).javaTypeComputer;
                            // The cached type computer is preferred; when it is absent or yields
                            // null, the type is converted with toJavaType.
                            javaType = computer != null ? (Type) computer.invoke() : null;
                            if (javaType == null) {
                                javaType = JavaTypes.toJavaType(type, false);
                            }
                        } else {
                            javaType = JavaTypes.toJavaType(type, false);
                        }
                        objArr3[index] = InlineTypes.defaultPrimitiveValue(javaType);
                    } else if (parameter2.isVararg()) {
                        // Otherwise, a vararg parameter gets an empty array for its type.
                        objArr3[parameter2.getIndex()] = EmptyArrays.forType(parameter2.getType());
                    }
                }
                for (int i16 = 0; i16 < i15; i16++) {
                    // Mask slots start as the boxed Integer 0.
                    objArr3[size + i16] = 0;
                }
                return objArr3;
            case 16:
                ((AlwaysEnabledFlag) this.receiver).source.getClass();
                return Boolean.TRUE;
            case 17:
                RestorationModel restorationModel = (RestorationModel) this.receiver;
                // A call while already loading does nothing, so repeated triggers launch no second
                // restore task.
                if (!(((RestorationState) ((MutableStateValue) restorationModel.uiState).getValue()) instanceof RestorationLoading)) {
                    // The state turns to loading before the event is tracked and before the task
                    // is launched on the model's dispatcher.
                    restorationModel.setState(RestorationLoading.INSTANCE);
                    RestorationSource restorationSource = RestorationSource.DEFAULT;
                    ((AnalyticsTrackerImpl) (AnalyticsTracker) ((AnalyticsHolder) restorationModel.analytics).tracker).track(new AnalyticsEventNameProvider(29), restorationSource);
                    Coroutines.launch(ViewModelScopes.of(restorationModel), restorationModel.dispatcher, null, new RestoreTask(restorationModel, null, 2), 2);
                }
                return Unit.INSTANCE;
            case 18:
                RestorationModel restorationModel2 = (RestorationModel) this.receiver;
                RestorationState restorationState = (RestorationState) ((MutableStateValue) restorationModel2.uiState).getValue();
                RestorationError error = restorationState instanceof RestorationError ? (RestorationError) restorationState : null;
                // Only an error state is replaced, by a new error built from null.
                if (error != null) {
                    restorationModel2.setState(new RestorationError(null));
                }
                return Unit.INSTANCE;
            case 19:
                ads_mobile_sdk.bn settings = (ads_mobile_sdk.wo0) this.receiver;
                settings.getClass();
                // Reads the attribution reporting flag, falling back to FALSE; getClass() on the
                // result throws if it came back null.
                Boolean bool = (Boolean) settings.a("gads:attribution_reporting:enabled", Boolean.FALSE, ads_mobile_sdk.bn.b_3);
                bool.getClass();
                return bool;
            // Every kind not matched above, whether 20 or more or negative, reads the topics
            // signal flag in the same way.
            default:
                ads_mobile_sdk.bn settings2 = (ads_mobile_sdk.wo0) this.receiver;
                settings2.getClass();
                Boolean bool2 = (Boolean) settings2.a("gads:topics_signal:enabled", Boolean.FALSE, ads_mobile_sdk.bn.b_3);
                bool2.getClass();
                return bool2;
        }
    }
}
