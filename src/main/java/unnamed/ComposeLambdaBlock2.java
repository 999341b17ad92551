/*
 * Runs one of twelve Compose bodies chosen by switchId. Each body reads its inputs from the four
 * capture fields, cast to the types that body expects, along with the receiver, composer and
 * changed arguments passed to invoke. Most bodies follow one pattern: call L, build a new object
 * only when L returns the sentinel lo1.a or a key check returns true, hand that new object to j0,
 * and otherwise reuse what L returned. Then they pass everything to one downstream call. Many
 * cases run only when the changed bitmask allows and call T otherwise. Every case returns Unit.a
 * except the default, which returns a modifier.
 */
package unnamed;

import android.view.View;

import fr.torralio.uikit.debug.DevSettingsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Implements Function3 so one instance can stand in for a three-argument lambda; which arguments
 * matter depends on switchId, for example case 1 never reads receiver and case 3 never reads
 * changedArg.
 */
public final class ComposeLambdaBlock2 implements Function3 {

    // Selects which merged lambda body invoke runs.
    public final int switchId;
    // Fields capturados por cada expresión lambda.
    public final Object captureA;
    /**
     * The captures have no fixed type: each case casts them, so an instance built with non-null
     * objects that do not match the case selected by switchId fails with ClassCastException when
     * invoke runs.
     */
    public final Object captureB;
    public final Object captureC;
    public final Object captureD;

    // ===== Constructores =====

    public ComposeLambdaBlock2(ul8 parent, c4a entry, jk6 modifier, u97 host) {
        // Feeds case 3; entry is stored in captureC and modifier in captureB, the same slots case
        // 3 reads them back from, so the two places must change together.
        this.switchId = 3;
        this.captureA = parent;
        this.captureC = entry;
        this.captureB = modifier;
        this.captureD = host;
    }

    /**
     * Only way to reach cases 0 and 4 through 11 and the default; any switchId outside 0 to 11,
     * negative ones included, runs the default body, which expects se9, wq5, i0a and l17 captures.
     */
    public ComposeLambdaBlock2(Object captureA, Object captureB, Object captureC, Object captureD, int switchId) {
        this.switchId = switchId;
        this.captureA = captureA;
        this.captureB = captureB;
        this.captureC = captureC;
        this.captureD = captureD;
    }

    /**
     * Feeds case 2, which calls label for its text and passes content and onClick on to the item
     * call.
     */
    public ComposeLambdaBlock2(Function2 label, kw1 scope, Function3 content, Function0 onClick) {
        this.switchId = 2;
        this.captureA = label;
        this.captureB = scope;
        this.captureC = content;
        this.captureD = onClick;
    }

    public ComposeLambdaBlock2(lp2 source, jz1 scope, dq6 textState, dq6 visibleState) {
        this.switchId = 1;
        this.captureA = source;
        this.captureB = scope;
        // textState lands in captureD and visibleState in captureC, crossing the parameter order;
        // case 1 reads them from these same slots.
        this.captureD = textState;
        this.captureC = visibleState;
    }

    /**
     * The three Object arguments mean different things per case: composerArg is cast to u64
     * everywhere except case 3, which casts it to mo1, and changedArg is unboxed to an int only by
     * the cases that test it.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int switchId = this.switchId;
        po7 scheduler = null;
        // unchanged (2) and changed (4) are the values OR-ed into bits 1 and 2 of changedFlags
        // when both bits arrive as 0; cases 2 and 4 pair unchanged with a literal 4, case 5 pairs
        // a literal 2 with changed.
        int unchanged = 2;
        int changed = 4;
        // Compared by reference with each result of L; a new object is created only when L returns
        // exactly this instance or a key check is true.
        yx0 empty = lo1.a;
        Object captureD = this.captureD;
        Object captureC = this.captureC;
        Object captureB = this.captureB;
        Object captureA = this.captureA;
        switch (switchId) {
            case 0: {
                // Case 0 builds a content factory and a state from it once, optionally attaches a
                // prefetch effect, extends the modifier, and hands both to igc.i with a measure
                // lambda.
                bo5 prefetchState = (bo5) captureA;
                jk6 modifier = (jk6) captureB;
                qo5 measurePolicy = (qo5) captureC;
                dq6 itemProviderState = (dq6) captureD;
                cn8 stateHolder = (cn8) receiver;
                u64 composer = (u64) composerArg;
                // Built only when L returns empty, with no key check, so a different stateHolder
                // or itemProviderState on a later pass leaves the first sn5 in place.
                Object remembered = composer.L();
                if (remembered == empty) {
                    remembered = new sn5(stateHolder, new tp(itemProviderState, 19));
                    composer.j0(remembered);
                }
                sn5 contentFactory = (sn5) remembered;
                // Also built only once and wraps the contentFactory from the step above, so the
                // two must be created in this order.
                Object rememberedState = composer.L();
                if (rememberedState == empty) {
                    rememberedState = new no9(new hd5(contentFactory));
                    composer.j0(rememberedState);
                }
                no9 subcomposeState = (no9) rememberedState;
                bo5 currentPrefetchState;
                // Every Z in this case is matched by a q(false): the non-null branch opens three
                // and closes two inside the branch, and the shared q(false) after the if closes
                // the third; the null branch opens one, closed by that same shared call.
                if (prefetchState != null) {
                    composer.Z(1743490539);
                    composer.Z(887527095);
                    // A non-null ro7.a is used as is; only when it is null is a scheduler looked
                    // up on, or created for, the current View.
                    po7 prefetchScheduler = ro7.a;
                    if (prefetchScheduler != null) {
                        composer.Z(1345554384);
                        composer.q(false);
                    } else {
                        composer.Z(1345603457);
                        View view = (View) composer.j(sk.f);
                        // The scheduler is looked up again when f(view) returns true or on the
                        // first pass; otherwise the one returned by L is reused.
                        boolean viewChanged = composer.f(view);
                        Object rememberedScheduler = composer.L();
                        if (viewChanged || rememberedScheduler == empty) {
                            // The scheduler is shared per view through a view tag.
                            Object tag = view.getTag(com.torralio.morning.R.id.compose_prefetch_scheduler);
                            // A tag holding any other type is ignored and replaced by a new io_2
                            // stored under the same id.
                            if (tag instanceof po7) {
                                scheduler = (po7) tag;
                            }
                            if (scheduler == null) {
                                scheduler = new io_2(view);
                                view.setTag(com.torralio.morning.R.id.compose_prefetch_scheduler, scheduler);
                            }
                            rememberedScheduler = scheduler;
                            composer.j0(rememberedScheduler);
                        }
                        prefetchScheduler = (po7) rememberedScheduler;
                        composer.q(false);
                    }
                    composer.q(false);
                    Object[] keys = {prefetchState, contentFactory, subcomposeState, prefetchScheduler};
                    // Uses | rather than || so all four checks run on every pass; if any returns
                    // true the fy1 effect is rebuilt, and it goes to py0.e together with the same
                    // four keys.
                    boolean keysChanged = composer.f(prefetchState) | composer.h(contentFactory) | composer.h(subcomposeState)
                            | composer.h(prefetchScheduler);
                    Object rememberedEffect = composer.L();
                    Object effect;
                    if (!keysChanged && rememberedEffect != empty) {
                        effect = rememberedEffect;
                        currentPrefetchState = prefetchState;
                    } else {
                        currentPrefetchState = prefetchState;
                        effect = new fy1(currentPrefetchState, contentFactory, subcomposeState, prefetchScheduler, 5);
                        composer.j0(effect);
                    }
                    py0.e(keys, (Function1) effect, composer);
                } else {
                    currentPrefetchState = prefetchState;
                    composer.Z(1737291469);
                }
                composer.q(false);
                int staticValue = co5.a;
                // currentPrefetchState equals prefetchState on every path, so the nca modifier is
                // added exactly when a prefetch state was given; a null result from modifier.d
                // keeps the original modifier.
                if (currentPrefetchState != null) {
                    jk6 prefetchModifier = modifier.d(new nca(currentPrefetchState));
                    if (prefetchModifier != null) {
                        modifier = prefetchModifier;
                    }
                }
                // The measure lambda is rebuilt when f returns true for contentFactory or
                // measurePolicy, so a new policy is picked up on the next pass.
                boolean measureChanged = composer.f(contentFactory) | composer.f(measurePolicy);
                Object rememberedMeasure = composer.L();
                if (measureChanged || rememberedMeasure == empty) {
                    rememberedMeasure = new wo2(12, contentFactory, measurePolicy);
                    composer.j0(rememberedMeasure);
                }
                igc.i(subcomposeState, modifier, (Function2) rememberedMeasure, composer, 8);
                return Unit.a;
            }
            case 1: {
                // Case 1 shows one row whose visibility is the OR of visibleState and a local
                // pressed flag, so it stays shown while either is true.
                lp2 source = (lp2) captureA;
                jz1 scope = (jz1) captureB;
                lk9 textState = (dq6) captureD;
                lk9 visibleState = (dq6) captureC;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                // shouldRun is false only when bit 4 is set and bit 0 is clear: 0x10 masks to 16,
                // so false; 0x11 gives 17 and 0x00 gives 0, both true. Q also receives bit 0, and
                // the body runs only when Q returns true; cases 6 to 11 use the same test.
                boolean shouldRun = (changedFlags & 0x11) != 16;
                if (composer.Q(changedFlags & 1, shouldRun)) {
                    // pressedState starts as Boolean.FALSE and is created once; the click callback
                    // below is built around this same object.
                    Object remembered = composer.L();
                    if (remembered == empty) {
                        remembered = androidx.compose.runtime.e.e(Boolean.FALSE);
                        composer.j0(remembered);
                    }
                    lk9 pressedState = (dq6) remembered;
                    String value = (String) textState.getValue();
                    // Reads the label through source cast to nx5; an lp2 of any other subtype
                    // fails here with ClassCastException.
                    String label = ((nx5) source).c.b().f;
                    boolean visible = (Boolean) visibleState.getValue() || (Boolean) pressedState.getValue();
                    boolean sourceChanged = composer.h(scope) | composer.h(source);
                    Object rememberedClick = composer.L();
                    // Rebuilt when scope or source changes; pressedState needs no key because
                    // every pass gets the same remembered object.
                    if (sourceChanged || rememberedClick == empty) {
                        rememberedClick = new ri0(scope, pressedState, source, 4);
                        composer.j0(rememberedClick);
                    }
                    c78.g(value, label, source, visible, (Function0) rememberedClick, composer, 0);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 2: {
                Function2 label = (Function2) captureA;
                Function3 content = (Function3) captureC;
                Function0 onClick = (Function0) captureD;
                jw1 itemScope = (jw1) receiver;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                // When bits 1 and 2 arrive as 0 they are filled from f(itemScope): 4 if true, else
                // 2. Example: changedArg 0 and f true give 4, and 4 & 0x13 is 0, so shouldRun is
                // true; only bit 4 plus bit 1 with bit 0 clear (0x12) masks to 18 and gives false.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.f(itemScope) ? 4 : unchanged;
                }
                boolean shouldRun = (changedFlags & 0x13) != 18;
                if (composer.Q(changedFlags & 1, shouldRun)) {
                    // label is called with the composer and 0; a blank result is passed to ts4.c
                    // with the message before the item is built.
                    String text = (String) label.invoke(composer, 0);
                    if (un9.F(text)) {
                        ts4.c("Label must not be blank");
                    }
                    en1 itemContent = w00.b_3;
                    Boolean enabled = Boolean.TRUE;
                    // Moves bits 1 to 3 of changedFlags up to bits 10 to 12: 4 << 9 is 0x800,
                    // which survives the 0x1c00 mask.
                    Integer itemFlags = changedFlags << 9 & 0x1c00;
                    itemContent.invoke(gk6.a, text, enabled, itemScope, content, onClick, composer, itemFlags);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 3: {
                // Case 3 tests no changed flags and never calls T; it casts parent.c to c4a,
                // follows b.d() and calls e with the string form of entry.c, the result of z6c.Q
                // over a d6 built from modifier, host, parent and scope, the composer, and 48.
                ul8 parent = (ul8) captureA;
                c4a entry = (c4a) captureC;
                jk6 modifier = (jk6) captureB;
                u97 host = (u97) captureD;
                jt scope = (jt) receiver;
                mo1 composer = (mo1) composerArg;
                ((c4a) parent.c).b.d().e(entry.c.toString(),
                        z6c.Q(964932639, composer, new d6(modifier, host, parent, scope)), composer, 48);
                return Unit.a;
            }
            case 4: {
                // Case 4 makes one ana.a call per title in list order, passing the item's index,
                // the list size, and whether it is selected, which holds when the index equals
                // selection.i().
                List titles = (List) captureA;
                ud9 selection = (ud9) captureB;
                xma style = (xma) captureC;
                j2a handler = (j2a) captureD;
                o89 rowScope = (o89) receiver;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                // Same fill of bits 1 and 2 as case 2, keyed on rowScope.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.f(rowScope) ? 4 : unchanged;
                }
                boolean shouldRun = (changedFlags & 0x13) != 18;
                if (composer.Q(changedFlags & 1, shouldRun)) {
                    int index = 0;
                    for (Object item : titles) {
                        int nextIndex = index + 1;
                        // index turns negative only after counting past Integer.MAX_VALUE items;
                        // in that case hi1.m runs and throw null raises a NullPointerException.
                        if (index < 0) {
                            hi1.m();
                            throw null;
                        }
                        String title = (String) item;
                        boolean selected = index == selection.i();
                        int size = titles.size();
                        // The click callback is keyed only on index through d(index); selection is
                        // captured but is not part of the key.
                        boolean indexChanged = composer.d(index);
                        Object rememberedClick = composer.L();
                        if (indexChanged || rememberedClick == empty) {
                            rememberedClick = new sq0(index, 1, selection);
                            composer.j0(rememberedClick);
                        }
                        // The eighth argument is true for every item but the last: with three
                        // titles it is true for 0 and 1, false for 2. The flags keep bits 1 to 3
                        // of changedFlags (mask 0xe) and add 0x30000000.
                        ana.a(rowScope, style, index, size, (Function0) rememberedClick, null, selected, titles.size() - 1 != index,
                                z6c.Q(-1815643339, composer, new vo2(selected, 0, (byte) 0)),
                                z6c.Q(711619766, composer, new tk(29, title, handler)), composer,
                                changedFlags & 0xe | 0x30000000);
                        index = nextIndex;
                    }
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 5: {
                // Case 5 gathers the entry lists for the destinations to show, then passes them to
                // bu0.c together with two decorators, three transition objects and a back
                // callback.
                iq2 navigator = (iq2) captureA;
                f69 firstDecorator = (f69) captureB;
                ip8 secondDecorator = (ip8) captureC;
                LinkedHashMap entriesByKey = (LinkedHashMap) captureD;
                j59 scopeValue = (j59) receiver;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                int activityStable = DevSettingsActivity.stableValue;
                // Mirrors the fill in case 2: 2 when f(scopeValue) returns false, changed (4) when
                // it returns true.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= !composer.f(scopeValue) ? 2 : changed;
                }
                boolean shouldRun = (changedFlags & 0x13) != 18;
                if (composer.Q(changedFlags & 1, shouldRun)) {
                    sq2 current = navigator.d();
                    sq2 root = navigator.a;
                    // Shows the root below the current destination unless the current one is the root itself.
                    Iterable destinations = (Iterable) (current != root && navigator.d() != navigator.c.getValue()
                            ? hi1.h(new sq2[]{root, navigator.d()}) : gi1.c(navigator.d()));
                    // Example: when current is the root, destinations holds only it and entries
                    // gets only its list; when current is a child that also differs from
                    // navigator.c's value, both the root's and the current destination's lists are
                    // appended.
                    ArrayList entries = new ArrayList<>();
                    for (sq2 destination : (Iterable<sq2>) destinations) {
                        mi1.r(entries, (Iterable) (List) u56.d(destination, entriesByKey));
                    }
                    // Both decorators go in one list; firstDecorator is typed f69 here but is
                    // placed in an ip8 array.
                    ArrayList decorators = j40.q(new ip8[]{firstDecorator, secondDecorator});
                    boolean navigatorChanged = composer.h(navigator);
                    Object rememberedBack = composer.L();
                    // The xj object is built with this navigator and the goBack name and
                    // signature, and is rebuilt only when h(navigator) returns true.
                    if (navigatorChanged || rememberedBack == empty) {
                        xj goBack = new xj(0, navigator, iq2.class, "goBack", "goBack()V", 0, 5);
                        composer.j0(goBack);
                        rememberedBack = goBack;
                    }
                    b85 onBack = (b85) rememberedBack;
                    Object rememberedTransition = composer.L();
                    // The two transition specs and the hn1 callback have no keys, so the first
                    // instances created are reused on every later pass.
                    if (rememberedTransition == empty) {
                        rememberedTransition = new nc1(17);
                        composer.j0(rememberedTransition);
                    }
                    Function1 transitionSpec = (Function1) rememberedTransition;
                    Object rememberedPopTransition = composer.L();
                    if (rememberedPopTransition == empty) {
                        rememberedPopTransition = new nc1(18);
                        composer.j0(rememberedPopTransition);
                    }
                    Function1 popTransitionSpec = (Function1) rememberedPopTransition;
                    Object rememberedPredictive = composer.L();
                    if (rememberedPredictive == empty) {
                        rememberedPredictive = new hn1(26);
                        composer.j0(rememberedPredictive);
                    }
                    // Bits 1 to 3 of changedFlags shift to bits 16 to 18 (4 << 15 is 0x20000,
                    // inside 0x70000) and are combined with 0x36c00000; the trailing 86 is passed
                    // as given.
                    bu0.c(entries, null, null, decorators, null, scopeValue, transitionSpec, popTransitionSpec,
                            (Function2) rememberedPredictive, (Function0) onBack, composer,
                            changedFlags << 15 & 0x70000 | 0x36c00000, 86);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 6: {
                // Cases 6 to 11 share one shape: two Function0 callbacks are built from viewModel
                // and item, each rebuilt when h(viewModel) or f(item) returns true, then passed
                // with sheetState and content to one call. Cases 6 and 9 call npb.h, 7 and 10 call
                // g94.a, and 8 and 11 call PreferencesWriter.dialog. Cases 6 to 8 take a cq4 view
                // model, 9 to 11 an iq4.
                yq2 sheetState = (yq2) captureA;
                p58 content = (p58) captureB;
                cq4 viewModel = (cq4) captureC;
                oq4 item = (oq4) captureD;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                boolean shouldRun = (changedFlags & 0x11) != 16;
                if (composer.Q(1 & changedFlags, shouldRun)) {
                    // Uses | so both checks run on every pass even when the first already returns
                    // true.
                    boolean primaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedPrimary = composer.L();
                    if (primaryChanged || rememberedPrimary == empty) {
                        rememberedPrimary = new zp4(viewModel, item);
                        composer.j0(rememberedPrimary);
                    }
                    Function0 onPrimary = (Function0) rememberedPrimary;
                    boolean secondaryChanged = composer.f(item) | composer.h(viewModel);
                    Object rememberedSecondary = composer.L();
                    if (secondaryChanged || rememberedSecondary == empty) {
                        // Uses the zp4 constructor that takes item before viewModel, the reverse
                        // of the primary callback.
                        rememberedSecondary = new zp4(item, viewModel);
                        composer.j0(rememberedSecondary);
                    }
                    npb.h(sheetState, content, onPrimary, (Function0) rememberedSecondary, composer, 0);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 7: {
                yq2 sheetState = (yq2) captureA;
                nb0 content = (nb0) captureB;
                cq4 viewModel = (cq4) captureC;
                nq4 item = (nq4) captureD;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                boolean shouldRun = (changedFlags & 0x11) != 16;
                if (composer.Q(changedFlags & 1, shouldRun)) {
                    boolean primaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedPrimary = composer.L();
                    if (primaryChanged || rememberedPrimary == empty) {
                        // Primary and secondary are both aq4 and differ only in the trailing 0 or
                        // 1.
                        rememberedPrimary = new aq4(viewModel, item, 0);
                        composer.j0(rememberedPrimary);
                    }
                    Function0 onPrimary = (Function0) rememberedPrimary;
                    boolean secondaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedSecondary = composer.L();
                    if (secondaryChanged || rememberedSecondary == empty) {
                        rememberedSecondary = new aq4(viewModel, item, 1);
                        composer.j0(rememberedSecondary);
                    }
                    g94.a(sheetState, content, onPrimary, (Function0) rememberedSecondary, composer, 0);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 8: {
                yq2 sheetState = (yq2) captureA;
                hp9 content = (hp9) captureB;
                cq4 viewModel = (cq4) captureC;
                pq4 item = (pq4) captureD;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                boolean shouldRun = (changedFlags & 0x11) != 16;
                if (composer.Q(changedFlags & 1, shouldRun)) {
                    boolean primaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedPrimary = composer.L();
                    if (primaryChanged || rememberedPrimary == empty) {
                        // Same split as case 7: yp4 with 0 for the primary callback and 1 for the
                        // secondary one.
                        rememberedPrimary = new yp4(viewModel, item, 0);
                        composer.j0(rememberedPrimary);
                    }
                    Function0 onPrimary = (Function0) rememberedPrimary;
                    boolean secondaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedSecondary = composer.L();
                    if (secondaryChanged || rememberedSecondary == empty) {
                        rememberedSecondary = new yp4(viewModel, item, 1);
                        composer.j0(rememberedSecondary);
                    }
                    PreferencesWriter.dialog(sheetState, content, onPrimary, (Function0) rememberedSecondary, composer, 0);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 9: {
                yq2 sheetState = (yq2) captureA;
                p58 content = (p58) captureB;
                iq4 viewModel = (iq4) captureC;
                oq4 item = (oq4) captureD;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                boolean shouldRun = (changedFlags & 0x11) != 16;
                if (composer.Q(1 & changedFlags, shouldRun)) {
                    boolean primaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedPrimary = composer.L();
                    if (primaryChanged || rememberedPrimary == empty) {
                        rememberedPrimary = new eq4(viewModel, item);
                        composer.j0(rememberedPrimary);
                    }
                    Function0 onPrimary = (Function0) rememberedPrimary;
                    boolean secondaryChanged = composer.f(item) | composer.h(viewModel);
                    Object rememberedSecondary = composer.L();
                    if (secondaryChanged || rememberedSecondary == empty) {
                        // As in case 6, the secondary callback passes item before viewModel.
                        rememberedSecondary = new eq4(item, viewModel);
                        composer.j0(rememberedSecondary);
                    }
                    npb.h(sheetState, content, onPrimary, (Function0) rememberedSecondary, composer, 0);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 10: {
                yq2 sheetState = (yq2) captureA;
                nb0 content = (nb0) captureB;
                iq4 viewModel = (iq4) captureC;
                nq4 item = (nq4) captureD;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                boolean shouldRun = (changedFlags & 0x11) != 16;
                if (composer.Q(changedFlags & 1, shouldRun)) {
                    boolean primaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedPrimary = composer.L();
                    if (primaryChanged || rememberedPrimary == empty) {
                        // Primary and secondary are both gq4, told apart by the trailing 0 or 1.
                        rememberedPrimary = new gq4(viewModel, item, 0);
                        composer.j0(rememberedPrimary);
                    }
                    Function0 onPrimary = (Function0) rememberedPrimary;
                    boolean secondaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedSecondary = composer.L();
                    if (secondaryChanged || rememberedSecondary == empty) {
                        rememberedSecondary = new gq4(viewModel, item, 1);
                        composer.j0(rememberedSecondary);
                    }
                    g94.a(sheetState, content, onPrimary, (Function0) rememberedSecondary, composer, 0);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 11: {
                yq2 sheetState = (yq2) captureA;
                hp9 content = (hp9) captureB;
                iq4 viewModel = (iq4) captureC;
                pq4 item = (pq4) captureD;
                u64 composer = (u64) composerArg;
                int changedFlags = (Integer) changedArg;
                boolean shouldRun = (changedFlags & 0x11) != 16;
                if (composer.Q(changedFlags & 1, shouldRun)) {
                    boolean primaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedPrimary = composer.L();
                    if (primaryChanged || rememberedPrimary == empty) {
                        // Primary and secondary are both fq4, told apart by the trailing 0 or 1.
                        rememberedPrimary = new fq4(viewModel, item, 0);
                        composer.j0(rememberedPrimary);
                    }
                    Function0 onPrimary = (Function0) rememberedPrimary;
                    boolean secondaryChanged = composer.h(viewModel) | composer.f(item);
                    Object rememberedSecondary = composer.L();
                    if (secondaryChanged || rememberedSecondary == empty) {
                        rememberedSecondary = new fq4(viewModel, item, 1);
                        composer.j0(rememberedSecondary);
                    }
                    PreferencesWriter.dialog(sheetState, content, onPrimary, (Function0) rememberedSecondary, composer, 0);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            default: {
                // Unlike every other case, returns a modifier: the result of l80.s over the
                // remembered drawing object when all four conditions hold, otherwise gk6.a.
                se9 style = (se9) captureA;
                wq5 selectionState = (wq5) captureB;
                i0a textValue = (i0a) captureC;
                long selection = textValue.b;
                l17 layoutState = (l17) captureD;
                jk6 modifier = (jk6) receiver;
                u64 composer = (u64) composerArg;
                // This Z is closed by the final q(false) after the if, and each branch opens and
                // closes its own pair.
                composer.Z(-84507373);
                boolean flag = (Boolean) composer.j(tp1.y);
                // controller is rebuilt when g(flag) returns true or on the first pass, taking the
                // flag value read from tp1.y.
                boolean flagChanged = composer.g(flag);
                Object remembered = composer.L();
                if (flagChanged || remembered == empty) {
                    remembered = new j32(flag);
                    composer.j0(remembered);
                }
                j32 controller = (j32) remembered;
                // specified is 0 exactly when style.a equals 16L, which rules out the drawing
                // branch.
                int specified = style.a == 16L ? 0 : 1;
                jk6 result;
                // All four must hold: the boolean read through tp1.u, selectionState.b(),
                // o1a.c(selection) and a non-zero specified; && stops at the first false one, so
                // later checks are not evaluated.
                if ((Boolean) ((zd9) ((rp5) composer.j(tp1.u)).c).getValue() && selectionState.b() && o1a.c(selection)
                        && specified != 0) {
                    composer.Z(-707487962);
                    mu text = textValue.a;
                    o1a range = new o1a(selection);
                    boolean controllerChanged = composer.h(controller);
                    Object rememberedEffect = composer.L();
                    if (controllerChanged || rememberedEffect == empty) {
                        // The effect is rebuilt when h(controller) returns true and is handed to
                        // py0.i together with the text and a fresh o1a range.
                        rememberedEffect = new qy7(controller, null, 10);
                        composer.j0(rememberedEffect);
                    }
                    py0.i(text, range, (Function2) rememberedEffect, composer);
                    // Any change reported for controller, layoutState, textValue, selectionState
                    // or style rebuilds the drawing object passed to l80.s.
                    boolean anyChanged = composer.h(controller) | composer.h(layoutState) | composer.f(textValue)
                            | composer.h(selectionState) | composer.f(style);
                    Object rememberedModifier = composer.L();
                    if (anyChanged || rememberedModifier == empty) {
                        pm drawer = new pm(controller, layoutState, textValue, selectionState, style);
                        composer.j0(drawer);
                        rememberedModifier = drawer;
                    }
                    result = l80.s(modifier, (Function1) rememberedModifier);
                    composer.q(false);
                } else {
                    composer.Z(-705473241);
                    composer.q(false);
                    // On this path the incoming modifier is dropped and gk6.a is returned in its
                    // place.
                    result = gk6.a;
                }
                composer.q(false);
                return result;
            }
        }
    }
}
