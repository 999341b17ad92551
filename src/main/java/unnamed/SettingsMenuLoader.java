/*
 * Coroutine body for the settings view model, where classId picks the work. Id 0 rebuilds the menu
 * item list for the current user state, publishes it with a diff against the previous list and
 * launches a refresh job; any other id only touches the view model's tracker. create and invoke
 * spawn a fresh loader with the same viewModel, and invokeSuspend returns Unit without suspending
 * in either branch.
 */
package unnamed;

import android.net.Uri;

import com.torralio.morning.refonte.configuration.model.Configuration;
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration;
import com.torralio.morning.refonte.configuration.model.other.UserConfiguration;
import com.torralio.morning.refonte.configuration.model.user.UrlsUserConfiguration;

import fr.torralio.configuration.ConfManager;
import fr.torralio.settings.settings.presentation.SettingsMenuViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsMenuLoader extends SuspendLambda implements Function2 {

    /**
     * 0 selects the menu rebuild; create turns any other value into 1.
     */
    public final int classId;
    public final SettingsMenuViewModel viewModel;

    public SettingsMenuLoader(SettingsMenuViewModel viewModel, Continuation continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.viewModel = viewModel;
    }

    /**
     * Builds a new loader for the given continuation. The incoming value is ignored, and ids other
     * than 0 collapse to 1.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (classId) {
            case 0:
                return new SettingsMenuLoader(viewModel, continuation, 0);
            default:
                return new SettingsMenuLoader(viewModel, continuation, 1);
        }
    }

    /**
     * Creates a fresh loader and runs its body at once with Unit, returning whatever invokeSuspend
     * returns.
     */
    @Override
    public final Object invoke(Object value, Object p2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) p2;
        switch (classId) {
            case 0:
                return ((SettingsMenuLoader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SettingsMenuLoader) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit greeting;
        final SettingsMenuViewModel viewModel = this.viewModel;
        switch (classId) {

            case 0:
                CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value carries a failure, before any menu work starts.
                ResultKt.throwOnFailure(obj);
                // Captures the refresh tracker, the menu builder and the sign-up and sign-in icon
                // attribute ids used below.
                final MenuRefreshTracker state = viewModel.refreshTracker;
                final SettingsMenuBuilder menu = viewModel.menuBuilder;
                final Integer signUpIcon = com.torralio.morning.R.attr.menuSignUpDrawable;
                final Integer signInIcon = com.torralio.morning.R.attr.menuSignInDrawable;
                final SettingsConfiguration configuration = menu.configuration;
                final ArrayList items = new ArrayList();
                // Users who are neither logged in nor subscriber-only fall to the final else.
                // Subscriber-only is tested first, so a user with both flags gets the
                // subscriber-only layout.
                if (menu.getUserState().isLoggedIn() || menu.getUserState().isSubscriberOnly()) {
                    if (menu.getUserState().isSubscriberOnly()) {
                        // Subscriber-only layout: top items, the subscriber item, an account
                        // header and a sign-in description row. The sign-up description row is
                        // added only when no account token exists.
                        menu.addTopItems(items);
                        items.add(SubscriberItem.INSTANCE);
                        items.add(new HeaderItem("Compte"));
                        final MenuTarget loginTarget = MenuTarget.LOGIN;
                        items.add(
                            new DescriptionItem(
                                "Vous avez déjà un compte Presse\u00a0Exemple",
                                "Se connecter",
                                signInIcon,
                                loginTarget
                            )
                        );
                        if (menu.getUserState().getAccountToken() == null) {
                            final MenuTarget signUpTarget = MenuTarget.SIGN_UP;
                            items.add(
                                new DescriptionItem(
                                    "Vous n’avez pas de compte Presse\u00a0Exemple",
                                    "Créer un compte",
                                    signUpIcon,
                                    signUpTarget
                                )
                            );
                        }
                        menu.addConfigurationItems(items, configuration);
                    } else {
                        if (!menu.getUserState().isLoggedIn() && !menu.getUserState().isRegistered()) {
                            menu.addTopItems(items);
                            items.add(new HeaderItem("Compte"));
                            final MenuTarget loginTarget = MenuTarget.LOGIN;
                            items.add(new SettingsRowItem("Se connecter", signInIcon, loginTarget));
                            final MenuTarget signUpTarget = MenuTarget.SIGN_UP;
                            items.add(new SettingsRowItem("Créer un compte", signUpIcon, signUpTarget));
                            SettingsMenuBuilder.addSubscribeItems(items);
                            menu.addConfigurationItems(items, configuration);
                        } else {
                            // Logged-in layout: account header, subscriber alert and
                            // change-password row, then an optional account link and
                            // subscription-dependent rows, then configuration items, a divider and
                            // the logout item last.
                            menu.addTopItems(items);
                            items.add(new HeaderItem("Compte"));
                            final String email = menu.getUserState().email;
                            final boolean isSubscribed = menu.getUserState().isSubscribed();
                            final SettingsConfigurationImpl iy = (SettingsConfigurationImpl) configuration;
                            final ConfManager confManager = iy.confManager;
                            final MenuTarget changePasswordTarget = MenuTarget.CHANGE_PASSWORD;
                            final UserInfoServiceImpl userInfo = (UserInfoServiceImpl) iy.userInfoService;
                            // The alert's third flag is whether userInfo.statuses contains the
                            // configuration's statusKey, as decided by CollectionUtils.contains.
                            final boolean ownAccount = CollectionUtils.contains(userInfo.statuses, iy.statusKey);
                            items.add(new SubscriberAlertItem(email, isSubscribed, ownAccount));
                            items.add(new SettingsRowItem("Changer le mot de passe", null, changePasswordTarget));
                            if (menu.getUserState().isLoggedIn()) {
                                // The account link appears only when user.urls.accountUrl is set
                                // in the current configuration. A missing user or urls section
                                // leaves parse null and adds nothing.
                                final UserConfiguration userConfiguration =
                                    (( Configuration) confManager.getConf()).user;
                                Uri parse = null;
                                UrlsUserConfiguration urlsUserConfiguration = null;
                                if (userConfiguration != null) {
                                    urlsUserConfiguration = userConfiguration.urls;
                                }
                                String str21 = null;
                                if (!(urlsUserConfiguration == null
                                    || (str21 = urlsUserConfiguration.accountUrl) == null)) {
                                    parse = Uri.parse(str21);
                                }
                                if (parse != null) {
                                    final String str22 = "Accéder à mon compte";
                                    // The link target is read again from getConf(), so the row
                                    // uses the URL present at this second read.
                                    final UserConfiguration userConfiguration2 = (( Configuration) confManager.getConf()).user;
                                    String str3 = null;
                                    if (userConfiguration2 != null) {

                                        final UrlsUserConfiguration urlsUserConfiguration2 = userConfiguration2.urls;
                                        if (urlsUserConfiguration2 != null) {
                                            str3 = urlsUserConfiguration2.accountUrl;
                                        }
                                    }
                                    Uri gotoAccount = null;
                                    if (str3 != null) {
                                        gotoAccount = Uri.parse(str3);
                                    }
                                    items.add(new LinkItem(str22, null, gotoAccount));
                                }
                            }
                            final boolean isSubscribed2 = menu.getUserState().isSubscribed();
                            final DividerItem divider = DividerItem.INSTANCE;
                            // Subscribers get the change-offer section only when their product id
                            // is among the configured offer-change codes; non-subscribers get the
                            // subscribe items instead.
                            if (isSubscribed2) {
                                final String productId = menu.getUserState().getProductId();
                                if (productId != null) {
                                    final SubscriptionSourceImpl oy = (SubscriptionSourceImpl) menu.subscriptionSource;
                                    final SubscriptionConfiguration subscription =
                                        (( Configuration) oy.confManager.getConf()).subscription;
                                    Collection productCodes;
                                    HashSet offerChange = null;
                                    // A null subscription section or code list leaves offerChange
                                    // null, which skips the section. E.g. codes [a, b] with
                                    // product id b add a divider, the subscriber header and the
                                    // change-offer row.
                                    if (!(subscription == null
                                        || (productCodes = subscription.offerChangeProductCodes) == null)) {
                                        offerChange = new HashSet(productCodes);
                                    }
                                    if (offerChange != null && offerChange.contains(productId)) {
                                        items.add(divider);
                                        items.add(new HeaderItem("Édition Abonnés"));
                                        final Integer subscribeIcon = com.torralio.morning.R.attr.menuSubscribeDrawable;
                                        final MenuTarget subscriptionTarget = MenuTarget.SUBSCRIPTION;
                                        items.add(
                                            new SettingsRowItem("Changer d’offre", subscribeIcon, subscriptionTarget)
                                        );
                                    }
                                }
                            } else {
                                SettingsMenuBuilder.addSubscribeItems(items);
                            }
                            // Configuration items come after the subscription rows, and the
                            // divider and logout stay at the very end of this layout.
                            menu.addConfigurationItems(items, configuration);
                            items.add(divider);
                            items.add(LogoutItem.INSTANCE);
                        }
                    }

                } else {
                    // Anonymous layout: the sign-in row always appears, and the sign-up row
                    // appears when there is no account token or the user is not registered.
                    // Subscribe and configuration items follow.
                    menu.addTopItems(items);
                    items.add(new HeaderItem("Compte"));
                    final MenuTarget loginTarget = MenuTarget.LOGIN;
                    items.add(new SettingsRowItem("Se connecter", signInIcon, loginTarget));
                    if (menu.getUserState().getAccountToken() == null || !menu.getUserState().isRegistered()) {
                        final MenuTarget signUpTarget = MenuTarget.SIGN_UP;
                        items.add(new SettingsRowItem("Créer un compte", signUpIcon, signUpTarget));
                    }

                    SettingsMenuBuilder.addSubscribeItems(items);

                    menu.addConfigurationItems(items, configuration);
                }

                // Every layout ends with the footer, appended after the branches so no branch has
                // to add it.
                items.add(FooterItem.INSTANCE);
                // getClass makes a null previous list throw here, before any diff work.
                final ArrayList previousItems = viewModel.items;
                previousItems.getClass();

                final DiffInput diffInput = new DiffInput();
                diffInput.oldItems = previousItems;
                diffInput.newItems = items;

                // The diff compares the old list to the new one. viewModel.items is assigned only
                // afterwards, so the next rebuild diffs against this list.
                final DiffResult diffResult = AppComponentProvider.calculateDiff(diffInput, true);
                viewModel.items = items;

                final UiStateFlow uiState = viewModel.uiState;

                // The UI state carries both the full list and the diff, so both reach observers of
                // uiState together.
                final MenuContent stateWrapper = new MenuContent(items, diffResult);
                final MenuUiState uiWrapper = new MenuUiState(stateWrapper);
                uiState.update(uiWrapper);

                // After publishing, a new AuthCoroutine for the refresh tracker is launched on a
                // scope built from its context, and only then is the tracker's running flag
                // cleared.
                Coroutines.launch(HostnameNormalizer.createScope(state.context), null, null, new AuthCoroutine(state, null, 2), 3);
                state.running.set(false);
                greeting = Unit.INSTANCE;
                return greeting;
            default:
                // Other ids only rethrow a failed result and null-check viewModel.tracker through
                // getClass, then return Unit.
                CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);

                viewModel.tracker.getClass();
                greeting = Unit.INSTANCE;
                return greeting;
        }
    }
}
