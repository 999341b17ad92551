/*
 * Implements one three-argument function whose body is picked by the integer kind fixed at
 * construction, so a single class serves as many separate layout measure blocks and composable
 * content blocks. Kinds 0, 1 and 3 take a scope, a measurable and constraints, measure the child
 * once and return the result of c86.Z or c86.m0. Kind 2 returns a modifier, and every other kind
 * takes a composer and an Integer flags word and returns Unit. Those composable kinds share one
 * shape: derive a run decision from the flags, ask composer.Q, then either emit content or call
 * composer.T. The stored-object steps in kinds 2, 14 and 22 each compare the slot returned by
 * composer.L() against the shared empty sentinel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Several layout and composable lambdas share this class; kind selects the body that runs.
public final class ComposeLambdaBlock implements Function3 {

    /**
     * Set once in the constructor and never changed; values 0 through 28 have their own branch,
     * and any other value, negative ones included, runs the default branch.
     */
    public final int kind;

    public ComposeLambdaBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        // Read before the switch on every call, but only kinds 2 and 11 use it: kind 2 hands it to
        // l80.r and kind 11 starts its modifier chain from it.
        gk6 modifierCompanion = gk6.a;
        // Compared by identity with what composer.L() returns in kinds 2, 14 and 22; a match means
        // a new object is built and stored with j0 before use.
        yx0 empty = lo1.a;
        // Each branch casts first, second and third to the types it expects, so other types give a
        // ClassCastException, and a null third argument in the kinds that read flags fails when it
        // is unboxed to int.
        switch (kind) {
            case 0:
                {
                    c86 scope = (c86) first;
                    u76 measurable = (u76) second;
                    gu1 constraints = (gu1) third;
                    // scope.r0 turns 10.0F into an int inset; it is applied on both sides, which
                    // is why the total below is doubled.
                    int padding = scope.r0(10.0F);
                    long constraintsValue = constraints.a;
                    int totalPadding = padding * 2;
                    // The child is measured with constraints built by ju1.i from the doubled inset
                    // in the first position and 0 in the third; kind 1 swaps those two positions.
                    tg7 placeable = measurable.x(ju1.i(totalPadding, constraintsValue, 0));
                    int height = placeable.c;
                    // The reported first size is placeable.b minus both insets, while placeable.c
                    // passes through; for example an inset of 25 gives a total of 50, so a child
                    // with b of 300 is reported as 250. InsetLambdaGroup gets the placeable, the
                    // single inset and mode 1 for placement.
                    return c86.Z(scope, placeable.b - totalPadding, height, new InsetLambdaGroup(placeable, padding, 1));
                }
            case 1:
                {
                    c86 scope = (c86) first;
                    u76 measurable = (u76) second;
                    gu1 constraints = (gu1) third;
                    int padding = scope.r0(10.0F);
                    long constraintsValue = constraints.a;
                    int totalPadding = padding * 2;
                    // Mirror of kind 0 on the other axis: the doubled inset goes in the third
                    // position of ju1.i, placeable.c is reduced by it below, placeable.b passes
                    // through, and InsetLambdaGroup gets mode 0 instead of 1.
                    tg7 placeable = measurable.x(ju1.i(0, constraintsValue, totalPadding));
                    int height = placeable.c - totalPadding;
                    return c86.Z(scope, placeable.b, height, new InsetLambdaGroup(placeable, padding, 0));
                }
            case 2:
                {
                    jk6 modifier = (jk6) first;
                    u64 composer = (u64) second;
                    // The call to Z with this key and the q(false) just before the return must
                    // stay paired around the whole body.
                    composer.Z(-2126899193);
                    // The color is looked up through composer.j on every call, so the block
                    // follows whatever value t1a.a currently yields.
                    long color = ((s1a) composer.j(t1a.a)).a;
                    boolean changed = composer.e(color);
                    Object remembered = composer.L();
                    // A true result from composer.e(color), or an empty slot, builds and stores a
                    // new ColorLambdaGroup for that color; otherwise the stored one is reused as
                    // is.
                    if (changed || remembered == empty) {
                        remembered = new ColorLambdaGroup(0, color);
                        composer.j0(remembered);
                    }
                    // The incoming modifier is chained with what l80.r builds from the companion
                    // and the stored function, and that chain is the return value.
                    jk6 result = modifier.d(l80.r(modifierCompanion, (Function1) remembered));
                    composer.q(false);
                    return result;
                }
            case 3:
                {
                    c86 scope = (c86) first;
                    // Measures with the incoming constraints unchanged and reports the child's own
                    // b and c as the size, unlike kinds 0 and 1, which subtract an inset.
                    tg7 placeable = ((u76) second).x(((gu1) third).a);
                    return c86.m0(scope, placeable.b, placeable.c, new LayoutLambdaGroup(19),
                            new PlaceableLambdaGroup(placeable, 2));
                }
            case 4:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    // Worked flags: 16 (bit 4 set, bit 0 clear) masks to 16, so shouldRun is
                    // false; 17 or 0 mask to 17 or 0, so it is true. Bit 0 and this result go to
                    // composer.Q, whose answer picks between emitting and calling T.
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // No style is passed here (null), unlike kind 6, which resolves one first.
                        z0a.b("Appliquer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                                0, 262142);
                    } else {
                        // Reached when composer.Q returns false; nothing is emitted and composer.T
                        // is called instead.
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Same shape as kind 4, differing only in the string.
                        z0a.b("R\u00e9initialiser", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 6, 0, 262142);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // The resolver may return null; the branch below then falls back to the
                        // value read through composer.j from z0a.a.
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            // Each branch calls Z with its own key, so exactly one Z precedes the
                            // shared q(false) below whichever way the test goes.
                            composer.Z(1085873719);
                            style = (j2a) composer.j(z0a.a);
                        } else {
                            composer.Z(1085870309);
                        }
                        composer.q(false);
                        // Unlike kinds 4, 5 and 16, this call passes the resolved style and ends
                        // with 131070 instead of 262142.
                        z0a.b("Cr\u00e9er un compte", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                                composer, 0, 0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Same style resolution and fallback as kind 6, with its own pair of Z
                        // keys.
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(-1361683548);
                            style = (j2a) composer.j(z0a.a);
                        } else {
                            composer.Z(-1361687082);
                        }
                        composer.q(false);
                        z0a.b("Se connecter", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer,
                                0, 0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    jk6 modifier = (jk6) first;
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    // 4 marks the argument as changed, 2 as unchanged
                    if ((flags & 6) == 0) {
                        // composer.f is asked only when neither bit 1 nor bit 2 is already set; a
                        // caller that set either bit keeps its own answer.
                        flags |= composer.f(modifier) ? 4 : 2;
                    }
                    // Mask 0x13 also covers bits 1 and 4: flags 18 (bit 1, bit 4, bit 0 clear)
                    // masks to 18 and skips, while 20 (bit 2, bit 4) masks to 16 and runs.
                    boolean shouldRun = (flags & 0x13) != 18;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Only bits 1 to 3 (mask 0xe) are forwarded, so the callee gets this
                        // argument's change bits and none of this block's own bits 0 and 4.
                        ModifierContent.content(modifier, composer, flags & 0xe);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Same as kind 4 apart from the string and passing 0 where kind 4 passes
                        // 6.
                        z0a.b("OK", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(-1268613585);
                            style = (j2a) composer.j(z0a.a);
                        } else {
                            composer.Z(-1268616995);
                        }
                        composer.q(false);
                        z0a.b("Confirmer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0,
                                0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    ColorSwatch swatch = (ColorSwatch) first;
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    if ((flags & 6) == 0) {
                        // Same change test as kind 8, applied to the swatch.
                        flags |= composer.f(swatch) ? 4 : 2;
                    }
                    boolean shouldRun = (flags & 0x13) != 18;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Only swatch.color comes from the argument; the rest of the chain, from
                        // the companion through npb.H, ma9.d, ma9.e and x95.i, is fixed, so two
                        // swatches differ only in color.
                        su0.a(x95.i(ma9.e(ma9.d(npb.H(modifierCompanion, 0.0F, Dimens.verticalPadding, 1), 1.0F),
                                Dimens.stripHeight), swatch.color, py0.g), composer, 0);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(1121955482);
                            // This fallback differs from kinds 6 and 7: it reads field m of the
                            // gha value stored under kha.a rather than the value under z0a.a.
                            style = ((gha) composer.j(kha.a)).m;
                        } else {
                            composer.Z(1121951514);
                        }
                        composer.q(false);
                        z0a.b("Lancer le deeplink", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                                composer, 6, 0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Draws the asset from IconAssets.icon() through wl4.a; nothing is stored
                        // between calls.
                        wl4.a(IconAssets.icon(), "", null, 0L, composer, 48, 12);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        Object remembered = composer.L();
                        // There is no change test, so the ActionLambdaGroup stored on the first
                        // run is reused on every later run and bmb.a keeps receiving the same
                        // function object.
                        if (remembered == empty) {
                            remembered = new ActionLambdaGroup(8);
                            composer.j0(remembered);
                        }
                        // The stored function and IconAssets.buttonContent are the only values
                        // here that are not literals.
                        bmb.a((Function0) remembered, null, false, null, null, IconAssets.buttonContent, composer,
                                1572870, 62);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    SectionScope sectionScope = (SectionScope) first;
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    if ((flags & 6) == 0) {
                        // Same bit handling as kind 8 for the section scope; its 0xe bits go on to
                        // SectionContent.
                        flags |= composer.f(sectionScope) ? 4 : 2;
                    }
                    boolean shouldRun = (flags & 0x13) != 18;
                    if (composer.Q(flags & 1, shouldRun)) {
                        SectionContent.content(sectionScope, composer, flags & 0xe);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        z0a.b("Fermer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                262142);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(-303527560);
                            // Falls back like kind 12, through kha.a and field m.
                            style = ((gha) composer.j(kha.a)).m;
                        } else {
                            composer.Z(-303531280);
                        }
                        composer.q(false);
                        z0a.b("Ajouter un feature flag", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                                composer, 6, 0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        z0a.b("OK", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Same resolver and z0a.a fallback as kind 6, with its own Z keys.
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(-2105186078);
                            style = (j2a) composer.j(z0a.a);
                        } else {
                            composer.Z(-2105189364);
                        }
                        composer.q(false);
                        z0a.b("R\u00e9initialiser mon mot de passe", null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, style, composer, 0, 0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(157165172);
                            style = (j2a) composer.j(z0a.a);
                        } else {
                            composer.Z(157161886);
                        }
                        composer.q(false);
                        z0a.b("Ouvrir ma messagerie", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                                composer, 0, 0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(1366622641);
                            style = (j2a) composer.j(z0a.a);
                        } else {
                            composer.Z(1366619231);
                        }
                        composer.q(false);
                        z0a.b("Valider", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0,
                                131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    Function0 onClick = (Function0) first;
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    if ((flags & 6) == 0) {
                        // Uses composer.h rather than f for the function argument; the rest of the
                        // bit handling matches kind 8.
                        flags |= composer.h(onClick) ? 4 : 2;
                    }
                    boolean shouldRun = (flags & 0x13) != 18;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Bits 1 to 3 equal to 4 mean onClick was marked changed: flags 20 masks
                        // to 4 and gives true, flags 18 masks to 2 and gives false. When true, a
                        // fresh CallbackLambdaGroup wrapping the new onClick replaces the stored
                        // one.
                        boolean changed = (flags & 0xe) == 4;
                        Object remembered = composer.L();
                        if (changed || remembered == empty) {
                            remembered = new CallbackLambdaGroup(3, onClick);
                            composer.j0(remembered);
                        }
                        // ActionContent receives the stored wrapper, never onClick directly.
                        ActionContent.content((Function0) remembered, composer, 0);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Builds its style inline instead of using the resolver: size from
                        // c78.L(13), weight qz3.i, setting jj5.i and a color from ox4.d, and then
                        // calls a1a.b instead of z0a.b.
                        long fontSize = c78.L(13);
                        ry3 fontSetting = jj5.i;
                        qz3 fontWeight = qz3.i;
                        long color = ox4.d(3758096384L);
                        a1a.b("S\u2019abonner", null, 0L, 0L, 0L, 0L, 0, false, 1, 0,
                                new j2a(color, fontSize, fontWeight, fontSetting, 0L, 0L, 0, 0L, null, null, 16777176),
                                composer, 0, 3072, 57342);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(-707364576);
                            style = (j2a) composer.j(z0a.a);
                        } else {
                            composer.Z(-707367862);
                        }
                        composer.q(false);
                        z0a.b("Je cr\u00e9e mon compte", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                                composer, 0, 0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Same resolution and fallback as kind 6.
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(1159366530);
                            style = (j2a) composer.j(z0a.a);
                        } else {
                            composer.Z(1159363244);
                        }
                        composer.q(false);
                        z0a.b("J\u2019ai d\u00e9j\u00e0 un compte, je me connecte", null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, style, composer, 0, 0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    jk6 modifier = (jk6) first;
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    if ((flags & 6) == 0) {
                        flags |= composer.f(modifier) ? 4 : 2;
                    }
                    boolean shouldRun = (flags & 0x13) != 18;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Same pattern as kind 8, handing off to ModifierSection.
                        ModifierSection.content(modifier, composer, flags & 0xe);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        z0a.b("OK", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                262142);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    boolean shouldRun = (flags & 0x11) != 16;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // Same resolver and z0a.a fallback as kind 6, with its own Z keys.
                        j2a style = FontStyleResolver.resolve(FontPreference.DEFAULT_SYSTEM_FONT, composer);
                        if (style == null) {
                            composer.Z(631788801);
                            style = (j2a) composer.j(z0a.a);
                        } else {
                            composer.Z(631785391);
                        }
                        composer.q(false);
                        z0a.b("Restaurer mon abonnement", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                                composer, 0, 0, 131070);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind without its own case lands here and treats first as a two-argument
                    // content function.
                    Function2 content = (Function2) first;
                    u64 composer = (u64) second;
                    int flags = (Integer) third;
                    if ((flags & 6) == 0) {
                        // composer.h checks the function argument, as in kind 22.
                        flags |= composer.h(content) ? 4 : 2;
                    }
                    boolean shouldRun = (flags & 0x13) != 18;
                    if (composer.Q(flags & 1, shouldRun)) {
                        // The content is called with only the 0xe bits, so bits 0 and 4 are clear
                        // in what it receives.
                        content.invoke(composer, flags & 0xe);
                    } else {
                        composer.T();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
