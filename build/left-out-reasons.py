#!/usr/bin/env python3
"""Writes README's section "Files left out of the build": each line of excluded-sources.txt with its reason, from the
facts: a second copy of a built class (same package and name, a copy named in the analysis, or a first-commit file of the
same name whose names mostly agree, or the same name in the module package the current code uses); a file that nothing calls (no built class, no job of jobs.md and no other left-out
file that is called names it: "called" is reachable from the built classes and the jobs), that is no screen, command or
handler, with the count of missing types and left-out classes it would need; a library-internal file of the C2 part: why
it can't be made to compile; else the gaps of a file that the build or a job reaches (to fix: none should be left). Run
from the project's root after the list changes."""
import os, re, sys, zipfile, glob, collections, shutil, subprocess
SRC = 'src/main/java'
SHARED = '../shared'
DUPLICATES = SHARED + '/analysis/duplicates.md'
JOBS = SHARED + '/analysis/jobs.md'
REPLACED = SHARED + '/analysis/replaced.md'  # left-out first-commit files that running jobs need
C2 = SHARED + '/analysis/wave2/C2.txt'  # library-internal copies and SDK fragments: "not yet compiling" is no reason for them
NOTHING_CALLS = 'other version, nothing calls it'
# Files that stay out for another reason than a gap (found while joining the current code).
OTHER_VERSION = {
    'com/torralio/morning/account/ui/activities/AuthenticationActivity$$ViewInjector.java': 'ButterKnife 6 view injector of the built classic AuthenticationActivity: it implements ButterKnife 6\'s `ButterKnife.Injector` with its `Finder`, which the served ButterKnife 10 lacks; the activity finds its views itself',
    'com/torralio/morning/account/ui/activities/RegistrationActivity$$ViewInjector.java': 'ButterKnife 6 view injector of the built classic RegistrationActivity: it implements ButterKnife 6\'s `ButterKnife.Injector` with its `Finder`, which the served ButterKnife 10 lacks; the activity finds its views itself',
    'com/torralio/morning/capping/CappingDisplayHelper.kt': 'another generation of the built `fr/torralio/editorial/capping/CappingDisplayHelper`, which shows the current lock; nothing calls it, and it needs about 15 missing types',
    'com/torralio/androidapp/features/subscription/view/IncentiveItemView.kt': 'second copy of the built `com/torralio/android/account/subscription/view/IncentiveItemView.java`',
    'com/torralio/morning/transversal/tools/injection/AppModule_ProvidePushConfigurationListenerFactory.java': 'second copy of the built `AppModule_ProvidePushConfigurationListener$lmm_googleplayReleaseFactory.java`, which DaggerAppComponent uses',
    'unnamed/AuthCoroutineOtherKinds.kt': "first-commit kinds moved out of the merged `unnamed/AuthCoroutine.kt` (its kinds 8, the reset request, and 9, the login's call off the main thread, are built): nothing in the build makes the other kinds, and their launchers and targets exist nowhere",
    'unnamed/EditorialContentPresenter.kt': "about 100 names it uses exist nowhere, among them merged task classes whose bodies are other kinds (the page load is SuspendWorkerOtherKinds kind 8, with about 30 missing types of its own); its API (theContent/ArticleState blocks, the web-view pool) is not the one the first-commit ArticleFragment calls on its view model (events, getOrCreateWebView, buildApplicationVars, webviews), which the build's EditorialContentViewModel gives; its favourite toggle, `unnamed/FavoriteToggleContinuation.kt`, is built",
    'unnamed/BaseViewModel.kt': 'the web-view-pool base of the left-out EditorialContentPresenter (8 arguments: pool, tracker, preferences, visibility, pager, page name, position, fragment); the first-commit SettingsMenuViewModel calls another base, BaseViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) with trackEvent/trackViewSource, which this class lacks; `unnamed/ScreenViewModel.kt` fills that one',
    'com/torralio/morning/transversal/tools/AppEditorialVisibilityHelperImpl.kt': 'nothing creates or registers it, it is no screen, and it needs 3 types found nowhere (EditorialArticleActivity, RedirectTarget, Redirectable)',
    'com/torralio/morning/transversal/tools/injection/AppModule_ProvideBrandedArticleManagerFactory.java': "second copy of the built `AppModule_ProvideBrandedArticleManager$lmm_googleplayReleaseFactory.java` (from before AppModule became Kotlin; it calls a provideX name that the Kotlin module's internal provider does not have from Java); DaggerAppComponent uses the built copy",
    'com/torralio/morning/transversal/tools/injection/AppModule_ProvideTypefaceManagerFactory.java': 'second copy of the built `AppModule_ProvideTypefaceManager$lmm_googleplayReleaseFactory.java` (from before AppModule became Kotlin); DaggerAppComponent uses the built copy',
    'com/torralio/morning/transversal/tools/injection/AppModule_ProvideRatingManagerFactory.java': 'second copy of the built `AppModule_ProvideRatingManager$lmm_googleplayReleaseFactory.java` (from before AppModule became Kotlin); DaggerAppComponent uses the built copy',
    'com/torralio/morning/transversal/ui/view/AppRatingView_MembersInjector.java': 'generated for another version of AppRatingView: the built classic view has none of its fields and takes ratingManager() and analytics() from the classic graph; nothing calls inject(AppRatingView)',
    'com/torralio/morning/transversal/ui/view/AppRatingView_ViewBinding.java': 'generated for another version of AppRatingView (7 fields and 4 click methods the built view lacks); the built view finds its own views and never calls ButterKnife.bind',
    'com/torralio/morning/transversal/manager/UserVoiceManager.java': 'nothing calls it: AppModule has no provider for it, no screen posts or subscribes to UserVoiceContactUsEvent (the contact entry is CustomerCareLauncherImpl), and it needs ConfigurationHelper.getUserVoice, which no configuration field holds',
    'com/torralio/morning/transversal/tools/injection/AppModule_ProvideUserVoiceManagerFactory.java': 'nothing calls it: AppModule has no provideUserVoiceManager and the graph binds no UserVoiceManager',
    'com/torralio/android/account/authentication/AccountActivity.kt': 'another generation of the classic account screen: its pages and actions (SignedInFragment, SignUpActions, AccountDependency) are in no file, so it can\'t compile without writing that generation\'s pages; the built classic AuthenticationActivity and PreferencesListActivity do its jobs',
    'com/torralio/morning/splash/ui/SplashActivity.kt': "the newer app's splash under the classic class's name: about 90 of the names it uses (its graph MorningComponent, CMP, billing receipts, the ad SDK, launch trackers) exist nowhere, and the classic splash files (injector, view binding, component, presenter) are written for another class with other fields; that classic class is written in `splash/ui/ClassicSplashActivity.kt`",
    'com/torralio/morning/splash/tools/injection/SplashModule.java': "the newer app's splash module (SplashManagerImpl over types that exist nowhere); the classic module that SplashComponent and its factory name is written in `splash/tools/injection/ClassicSplashModule.kt`",
    'unnamed/SuspendWorkerOtherKinds.kt': 'first-commit kinds moved out of the merged `unnamed/SuspendWorker.kt` (its kinds 2, the login submit, 5, the password change, and 24, the sign-up, are built): nothing in the build constructs the other kinds, and their launchers (SocialOptInViewModel ...) and targets (the page-load data source, the Google sign-in screen content) exist nowhere',
    'unnamed/TaggedPayloadOtherKinds.kt': "moved out of a merged class (case 8, the selection's swipe-cards reset, is built in `unnamed/TaggedPayload.kt`): no caller in the build makes these kinds, and their targets are not in the sources",
    'unnamed/DispatchFunctionOtherKinds.kt': "moved out of a merged class (case 6, the elements list's states, is built in `unnamed/DispatchFunction.kt`): no caller in the build makes these kinds, and their targets are not in the sources (kind 5 belongs to an overflow sheet that the sources lack)",
    'com/torralio/morning/transversal/tools/injection/DaggerAppComponentOtherKinds.java': "it can't be made to compile: it is no class but first-commit lines moved out of the built `DaggerAppComponent.java` side by side (imports, fields, initialize lines, methods), and nothing in the build would call them: the classic graph's subcomponents of ConditionsListFragment, DisplayPreferencesFragment and LibrariesListFragment (the built screens are plain fragments that take what they need from the application graph; no graph injects them) and of ResetPasswordActivity (the first commit holds only its members injector and builder; the written screen takes its AccountController itself), the AccountAppStateListener lines (the one-argument class its factory calls is not in the sources; the source copy is another generation with two arguments), and the injection bodies of the classic UserStatusChangedActivity, AppRatingView and TypefaceTextView (the built copies are other versions without those members; nothing calls these injects)",
    'com/torralio/morning/MorningApplication_MembersInjectorOtherKinds.java': 'the AccountAppStateListener member, moved out of the built `MorningApplication_MembersInjector.java`: the classic AccountAppStateListener is missing (the source copy is another generation with two arguments)',
    'com/torralio/morning/edition/ui/activity/EditionsListActivityOtherKinds.java': "the other generation's injection method, moved out of the built `EditionsListActivity.java` (which the classic graph injects): it names about 20 types that exist nowhere",
    'com/torralio/morning/article/ui/activity/ArticleActivityOtherKinds.java': "the other generation's injectDependencies and onBackPressed, moved out of the built `ArticleActivity.java` (on the classic BaseActivity, injected by the classic graph): they name types that exist nowhere",
    'com/torralio/morning/article/tools/injection/DaggerArticlesComponentOtherKinds.java': "the members injection of the classic UserStatusChangedActivity, moved out of the built `DaggerArticlesComponent.java`: that activity (a classic BaseActivity) is not in the sources; the built UserStatusChangedActivity is the older redesign's, which the classic AppComponent injects",
    'unnamed/SettingsMenuLoader.java': 'second copy of the menu that the built fr/torralio/settings/settings/presentation/SettingsMenuViewModel.kt builds in refreshMenu; it reads view-model members that the built one does not have (refreshTracker, menuBuilder, uiState, items)',
    'unnamed/ClickDispatcherArticleOptions.kt': 'moved out of the built merged ClickDispatcher (its kind 1, the options sheet\'s read row, is built): what stays is kind 2 only, the share row: ShareArticleOption stands in no file, the card sheet has no share row, and CardBottomSheetViewModel has no isTrackingEnabled, prepareTracking or analytics',
    'unnamed/DevSettingsCallback.java': 'nothing calls it and the restored DevSettingsActivity does not name it; it needs DevSettingsActivity.INITIAL_VALUE, which the first-commit activity does not have, and DevSettingsEditor, DevPreferenceBinder and five *InputPreference types found nowhere',
    'unnamed/DevSettingsSupportingPaneScene.kt': 'nothing calls it (the restored DevSettingsActivity lays out its panes itself); it needs 7 navigation types found nowhere (SceneState, NavEntry, SceneStrategy, LambdaWrapper, PaneScene, ComposableLambdaHolder, SceneContentLambda)',
    'unnamed/ViewClickDispatcherOtherSites.kt': 'moved out of a merged class (its other kinds are built): no click or posting site in the build makes these kinds, and their targets are not in the sources',
    'unnamed/SwitchRunnableOtherSites.kt': 'moved out of a merged class (its other kinds are built): no click or posting site in the build makes these kinds, and their targets are not in the sources',
    'unnamed/MultiFactoryOtherKinds.java': 'moved out of a merged class (kind 10, the selection\'s card renderer, is built in unnamed/MultiFactory.java): no caller in the build makes these kinds, and their targets are not in the sources',
    'unnamed/RatingChoiceClickListener.java': 'written from the older rating card (its second question and flip) for unnamed/AppRatingView.java, which waits on the full list unnamed/ArticleListAdapter.kt (missing row views and holders, the article fields ArticleCardViewHolder reads)',
    'unnamed/FlipAnimatorListener.java': 'written from the older rating card (its second question and flip) for unnamed/AppRatingView.java, which waits on the full list unnamed/ArticleListAdapter.kt (missing row views and holders, the article fields ArticleCardViewHolder reads)',
    'unnamed/AppRatingView.java': 'rating card of the selected-articles list: compiles against the graph, but reads the list adapter unnamed/ArticleListAdapter.kt, which is left out (missing row views and holders, the article fields ArticleCardViewHolder reads)',
    'unnamed/SurveyClickListener.java': 'survey card of the selected-articles list: compiles against the graph, but reads the list adapter unnamed/ArticleListAdapter.kt, which is left out (missing row views and holders, the article fields ArticleCardViewHolder reads)',
    'unnamed/ErrorMapperRoles.kt': 'moved out of the merged ErrorMapper (its error-mapping half is built): about ten unrelated interfaces and twenty missing types, and nothing uses them',
    'fr/torralio/editorial/features/pager/EditorialArticleConfiguration.kt': 'older top-level copy of a class nested in EditorialConfiguration.kt',
    'fr/torralio/editorial/features/pager/EditorialRubricConfiguration.kt': NOTHING_CALLS,
    'fr/torralio/editorial/features/pager/EditorialTabConfiguration.kt': 'older top-level copy of a class nested in EditorialConfiguration.kt',
    'fr/torralio/editorial/features/pager/EditorialWebviewConfiguration.kt': 'older top-level copy of a class nested in EditorialConfiguration.kt',
    'com/torralio/morning/editorial/di/EditorialArticleActivityModule.kt': NOTHING_CALLS,
    'com/torralio/morning/editorial/di/EditorialArticleViewModelFactory.kt': NOTHING_CALLS,
    'fr/torralio/audio_player/ui/view/MiniPlayerView.kt': 'older copy of fr/torralio/audioplayer/ui/view/MiniPlayerView.kt',
    'fr/torralio/audio_player/ui/view/TrackDataView.kt': 'older copy of fr/torralio/audioplayer/ui/view/TrackDataView.kt',
    'unnamed/WorkflowEventHandler.kt': "another generation of the loading screen: it reads fragment members the sources don't hold (a public loaderView, startTimeMillis, appWorkflowManager) and members of the left-out `unnamed/EditionViewModel.java` (mutableEditionState, hasLaunched, storage, featureFlags, downloadRepository), whose own base BaseViewModel and about 15 types (Cache, Storage, EditionCache, EditionNavigator, ArticleSession ...) exist nowhere, as do its event types (Start, Loading, EditionsReady, Delayed, OpenEdition) and runnables; the first-commit MainActivity and LoadingScreenFragment name LaunchViewModel, LaunchScreenInteractor and LoadingScreenStateCallback, which the build holds",
    'com/torralio/morning/AppWorkflowManager.kt': 'older copy of refonte/application/services/AppWorkflowManager.kt',
    'com/torralio/morning/AppWorkflowManagerImpl.kt': "second copy of the built `refonte/application/services/AppWorkflowManagerImpl.kt`, the class that the first-commit TutorialStartupTask and WorkflowCallback name and that runs job 2's rules (TutorialStartupTask: update, consent, tutorial, push campaigns, notification permission, Purchasely); this one implements the older copy of the interface (`com/torralio/morning/AppWorkflowManager.kt`), and about 35 names it calls exist nowhere (UpdateState, CmpModuleScreen, BlockingRoute, SmartAdActivity, RefreshableFragment ...); its prestitial rule (after the consent, only on a return from the background onto the main screen) is followed in the built class",
    'com/torralio/morning/transversal/tools/injection/CmpModule.kt': 'classic copy of refonte/feature/cmp/CmpModule.kt',
    'com/torralio/morning/transversal/tools/injection/CmpModuleConfigurationImpl.kt': NOTHING_CALLS,
    'com/torralio/fr/uikit/view/ArticleHeaderComponentView.kt': 'older copy of fr/torralio/uikit/view/ArticleHeaderComponentView.kt',
    'com/torralio/fr/uikit/illustration/ReusableIllustration.kt': 'older copy of fr/torralio/uikit/illustration/ReusableIllustration.kt',
    'fr/torralio/settings/notification/di/NotificationFragmentModule.kt': 'nothing calls it (no NotificationFragment; the app opens the system settings)',
    'unnamed/EditionRefreshTask.kt': 'nothing calls it, and it is of the loading screen generation of `unnamed/WorkflowEventHandler.kt` (it runs on the left-out EditionViewModel, whose types exist nowhere); LaunchViewModel loads the editions',
    'com/torralio/morning/settings/ui/SettingsActivity.kt': 'second copy of the settings screen com.torralio.morning.settings.SettingsActivity (`com/torralio/morning/settings/SettingsActivity.kt`), which the build takes and declares (the same start(activity, extras) under request code 40356, the same extras fragment_class_name_key / fragment_class_settings_add / view_state, the main settings under the given screen, result codes 10 to 13, back through the navigator, night mode on resume); this copy is fuller (mini player, a view model, no back while subscribed) but builds its own settings graph (SettingsComponentBuilder, which the graph type SettingsComponent can not be) and calls 22 types that stand nowhere in the sources (SettingsViewModel and its playback and event handlers, PlayerControls, PlayerAction, DownloadSettingsFragment, DependencyChecks ...), and nothing shows their work',
    'com/torralio/morning/settings/di/SettingsActivityModule.kt': "module of the left-out second copy `settings/ui/SettingsActivity.kt` (its only user): it provides that copy's SettingsViewModel, which stands nowhere in the sources; the built com.torralio.morning.settings.SettingsActivity is injected from the app's graph (unnamed/ActivityInjector.kt) and needs no module",
    'com/torralio/morning/transversal/tools/AppSettingsVisibilityHelperImpl.kt': "older version of the app's one AppVisibilityHelper, com.torralio.morning.refonte.feature.cmp.CmpAppVisibilityHelper, which the build takes (CmpModule.provideAppVisibilityHelper; the graph binds one AppVisibilityHelper): the same members, observer lists, launch count and first-start-after-background check, its Redirectable.pendingRedirect()/redirect(RedirectTarget.DEFAULT) being CmpAppVisibilityHelper's ConsentHost.consentDialog()/showConsentDialog(ConsentDialogMode.DEFAULT); it differs only in following the activity events of the left-out second copy `settings/ui/SettingsActivity.kt` alone; nothing creates it",
    'com/torralio/morning/refonte/feature/article/ArticleJsonAdapter.kt': 'second copy of the Moshi adapter of the same com.torralio.morning.article.model.Article, `com/torralio/morning/article/model/ArticleJsonAdapter.kt`, which the build takes: the build\'s adapter lookup (unnamed/ReflectiveJsonAdapterFactory.kt: the model\'s class name + "JsonAdapter") finds only that one beside the model; nothing names this copy',
    'com/torralio/morning/transversal/ui/activity/UserStatusChangedActivity_MembersInjector.java': "members injector of the classic version of com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity (a classic BaseActivity with mClearEditionManager, mEditionFileManager, mSelectionManager), a second copy the sources no longer hold; the build takes the older redesign's UserStatusChangedActivity (unnamed.ScreenActivity, an EditionSelectionManager), injected by unnamed/AppComponent.java's inject(UserStatusChangedActivity); this injector can not set its members",
    'com/torralio/morning/transversal/tools/injection/AppModule_ProvideUserStatusChangedManagerFactory.java': "second copy of the built factory of the same binding, `AppModule_ProvideUserStatusChangedManager$lmm_googleplayReleaseFactory.java` (the one DaggerAppComponent uses for AppModule's UserStatusChangedManager): an older form that passes a FollowedNewsFacade where AppModule.provideUserStatusChangedManager and the built UserStatusChangedManager's only constructor take a PreferencesManager",
    'unnamed/SettingsListenerImpl.kt': 'its edition-loaded work (the states network error, expired, empty and loaded, the branded article last, the partial selection\'s position) runs in the built DelegatingHandler kind 11 that the restored EditionViewModel2 starts; its openUrl role needs PreferencesFragment, PreferenceUrlView, SettingsUrlOpener, SettingsNavigatorImpl and UrlDestination, which appear in no other file (the settings rows that open URLs run through the first-commit SettingsClickListener); its zoomTo is the image viewer\'s pinch zoom, which the served PhotoView library does; the subscription page\'s kind-25 listener is the built DelegatingHandler kind 25',
    'unnamed/SwipeAnimationListenerOtherKinds.kt': 'kind 0 moved out of the merged `unnamed/SwipeAnimationListener.kt` (kind 1, a card swipe\'s end, is built): its SwipeIndicator is the swipe-card fork\'s indicator, which the served library (com.lorentzos.swipecards 1.0.9) lacks and nothing in the sources makes',
    'unnamed/MultiCaseLambdaOtherKinds.kt': 'cases moved out of the merged `unnamed/MultiCaseLambda.kt` (case 19, the app settings screen, is built): nothing in the build makes the other cases, and they name missing types (AmplitudeToggle, CardModel, ComposeFlags, SectionModel ...); case 5, the password screen, is a titled frame whose content PasswordSettingsContent is in no file',
    'unnamed/FlowCollectorAdapterOtherKinds.java': 'kinds moved out of the merged `unnamed/FlowCollectorAdapter.java` (kind 1, the theme choice, is built): nothing in the build makes the other kinds, and they name missing types (AppVarsController, InputMethodHelper, ErrorFragment, LatestValueHolder ...)',
    'fr/torralio/common/visibility/FragmentVisibilityManager.kt': 'nothing in the sources creates it; the page\'s fragment and pager tracking runs through the built first-commit `com/torralio/android/common/visibility/WebviewVisibilityManager.kt`',
    'com/torralio/android/common/visibility/FragmentVisibilityManager.kt': 'older copy of `fr/torralio/common/visibility/FragmentVisibilityManager.kt` with another pager API (addListener, pagerName, firstPosition); nothing creates either',
    'com/torralio/android/newaccount/feature/subscription/SubscriptionView.kt': 'the older newaccount app\'s subscription page view: its host SubscriptionFragment is in no file, and its base JsWebView is an older form of BridgeWebView with other member names (configure/handle/open); the current page is the built SubscriptionSettingsFragment with the bridge\'s kind 3',
    'com/torralio/android/newaccount/feature/subscription/SubscriptionActivity.kt': 'the older newaccount app\'s subscription screen: the page it shows (unnamed.SubscriptionFragment with its listener) and its account helper (AccountHelper, AccountHelperImpl) are in no file, so it can\'t compile without writing that generation\'s page; the built SubscriptionSettingsFragment shows the current page',
    'com/torralio/android/common/navigation/NavigationInfoCreator.kt': 'the parcel creator of the left-out `NavigationInfo.kt` of the same package (its only user), a second copy of the built `fr/torralio/foundation/navigation/NavigationInfo.kt`, whose @Parcelize writes its own creator',
    'com/torralio/morning/privacy/LmmCmpConfiguration.kt': 'nothing calls it: only the left-out classic `transversal/tools/injection/CmpModule.kt` (a copy of the built refonte CmpModule; no graph includes it) provides it; the application graph\'s CMP runs on the refonte CmpModule and unnamed.CmpService, and jobs.md lists this file among the CMP job\'s "LEGACY leftovers"; it is no screen, command or handler, and it implements the classic CMP SDK\'s `com.torralio.fr.cmp.CmpConfiguration`, which neither the sources nor a served artifact hold',
    'com/torralio/morning/privacy/IubendaFileConfiguration.kt': 'nothing calls it: only the left-out classic `transversal/tools/injection/CmpModule.kt` (a copy of the built refonte CmpModule; no graph includes it) and its CmpModuleConfigurationImpl use it; the application graph\'s CMP runs on the refonte CmpModule and unnamed.CmpService, and jobs.md lists this file among the CMP job\'s "LEGACY leftovers"; it is no screen, command or handler, and it needs the left-out IubendaCmpConfigurationData, which needs the classic CMP SDK\'s `com.torralio.fr.cmp.IubendaConfiguration` (in no file and no served artifact)',
    'com/torralio/morning/privacy/IubendaCmpConfigurationData.kt': 'nothing calls it: only the left-out IubendaFileConfiguration and CmpModuleConfigurationImpl use it, of the classic CMP wiring of the left-out classic `transversal/tools/injection/CmpModule.kt` (a copy of the built refonte CmpModule; no graph includes it); the application graph\'s CMP runs on the refonte CmpModule and unnamed.CmpService, and jobs.md lists this file among the CMP job\'s "LEGACY leftovers"; it is no screen, command or handler, and it needs the classic CMP SDK\'s `com.torralio.fr.cmp.IubendaConfiguration` (in no file and no served artifact) and the obfuscated name sr1',
    'unnamed/TaggedHolder.java': "nothing calls it: no file in the sources names it, so none of its roles is ever made; jobs.md points at its Amplitude address (tag 24), the Amplitude SDK's own upload, and the build has no Amplitude SDK (not served; the classic Amplitude provider stands inactive in stubs/); it is no screen, command or handler, and it would need about 55 missing types (AdsConfiguration, AdsLoader, AmplitudeClientConfig, ServerZone ...) and the left-out PoolDispatcher and TaskDispatcher to compile",
    'unnamed/ViewUtils.java': "second copy of library code the build takes from its libraries: checkProvidedNotNull and checkNotNull(Class, reference) are dagger.internal.Preconditions' provides and builder checks, find/setViewTreeLifecycleOwner are androidx.lifecycle.ViewTreeLifecycleOwner's get/set; nothing in the build calls it or its isTextInput (only the left-out AccountActivity and Dispatcher name it); the built account screens' ViewUtils calls (setupToolbar, lazyView, errorMessage) are members it lacks: they import `unnamed.UiHelper` under that name",
    'fr/torralio/editorial/article/data/model/ArticleContent.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContent.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleContentJsonAdapter.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentJsonAdapter.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleContentElement.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentElement.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleContentElementJsonAdapter.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentElementJsonAdapter.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleContentFavorites.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentFavorites.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleContentFavoritesJsonAdapter.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentFavoritesJsonAdapter.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleContentSharing.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentSharing.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleContentSharingJsonAdapter.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentSharingJsonAdapter.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleContentSharingConfiguration.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentSharingConfiguration.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleContentSharingConfigurationJsonAdapter.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentSharingConfigurationJsonAdapter.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/editorial/article/data/model/ArticleTextToSpeechContent.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleTextToSpeechContent.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/android/editorial/article/data/model/ArticleContent.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContent.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/android/editorial/article/data/model/ArticleContentElement.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentElement.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/android/editorial/article/data/model/ArticleContentElementJsonAdapter.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentElementJsonAdapter.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/android/editorial/article/data/model/ArticleContentFavorites.kt': 'second copy of the built `com/torralio/morning/article/model/LmmArticleContentFavorites.kt` (the current app\'s page content, same JSON names and role)',
    'fr/torralio/common/element/ElementColor.kt': 'second copy of the built `com/torralio/morning/article/model/LmmElementColor.kt` (the current app\'s page content, same JSON names and role)',
    'com/torralio/android/common/element/ElementColor.kt': 'second copy of the built `com/torralio/morning/article/model/LmmElementColor.kt` (the current app\'s page content, same JSON names and role)',
}
# Module copies (GUIDE 1): a class of an older module package is a second copy of the built class of the same name in the
# package the current code uses
MODULE_COPIES = {'com/torralio/morning/filters/': 'fr/torralio/foundation/filters/', 'fr/torralio/common/filters/':
                 'fr/torralio/foundation/filters/', 'com/torralio/android/common/navigation/': 'fr/torralio/foundation/navigation/'}
# Copies of a served library's class (read side by side with it); the build takes the library's class
LIBRARY_COPY = {
    'unnamed/SkipSilenceAudioProcessor.java': 'com.google.android.exoplayer2.audio.TrimmingAudioProcessor',
    'unnamed/BaseTrackSelection.java': 'com.google.android.exoplayer2.trackselection.BaseTrackSelection',
    'unnamed/ChildContextProvider.java': 'kotlinx.coroutines.CopyableThreadContextElement',
    'unnamed/CompletedContinuation.kt': 'kotlinx.coroutines.CompletedContinuation',
    'unnamed/JobNode.kt': 'kotlinx.coroutines.JobNode',
    'unnamed/TimeoutKt.kt': 'kotlinx.coroutines.TimeoutKt',
    'unnamed/DoubleSerializer.java': 'kotlinx.serialization.internal.DoubleSerializer',
    'unnamed/BackPressedDispatcherOwner.java': 'androidx.activity.OnBackPressedDispatcherOwner',
    'unnamed/WebMessageListener.java': 'androidx.webkit.WebViewCompat$WebMessageListener',
    'unnamed/WindowMetrics.kt': 'androidx.window.layout.WindowMetrics',
    'unnamed/UrlAnnotation.java': 'androidx.compose.ui.text.UrlAnnotation',
    'unnamed/VerbatimTtsText.java': 'androidx.compose.ui.text.VerbatimTtsAnnotation',
    'unnamed/BorderModifierNodeElement.kt': 'androidx.compose.foundation.BorderModifierNodeElement',
    'unnamed/ClickableElement.kt': 'androidx.compose.foundation.ClickableElement',
    'unnamed/PaddingValuesImpl.java': 'androidx.compose.foundation.layout.PaddingValuesImpl',
    'unnamed/CertificateChainCleaner.kt': 'okhttp3.internal.tls.BasicCertificateChainCleaner',
    'unnamed/NioSystemFileSystem.java': 'okio.NioSystemFileSystem',
    'unnamed/GenericArrayTypeImpl.java': 'com.squareup.moshi.internal.Util$GenericArrayTypeImpl',
    'unnamed/InstanceSupplier.java': 'com.google.common.base.Suppliers$SupplierOfInstance',
    'unnamed/EventStoreConfig.java': 'com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig',
    'unnamed/ObjectPool.java': 'androidx.core.util.Pools$SimplePool',
    'unnamed/NestedScrollListener.java': 'androidx.core.view.NestedScrollingParent3',
    'unnamed/MagnifierSupport.java': 'androidx.compose.foundation.Magnifier_androidKt',
    'unnamed/StrokeStyle.kt': 'androidx.compose.ui.graphics.drawscope.Stroke',
    'unnamed/SemaphoreConstants.java': 'kotlinx.coroutines.sync.SemaphoreKt',
    'unnamed/MlltFrame2.java': 'com.google.android.exoplayer2.metadata.id3.MlltFrame',
    'unnamed/PendingStatusResult.java': 'com.google.android.gms.common.api.internal.StatusPendingResult',
    'unnamed/IndexedListIterator.java': 'com.google.common.collect.AbstractIndexedListIterator',
    'unnamed/ComparatorWrapper.java': 'com.google.common.collect.ComparatorOrdering',
    'unnamed/MappedList.java': 'com.google.common.collect.Lists$TransformingRandomAccessList',
    'unnamed/TransformingList.java': 'com.google.common.collect.Lists$TransformingSequentialList',
    'unnamed/FutureFailure.java': 'com.google.common.util.concurrent.AbstractFuture$Failure',
    'unnamed/PrivateToThisModifier.java': 'kotlin.reflect.jvm.internal.impl.descriptors.Visibilities$PrivateToThis',
    'org/chromium/net/a.java': 'org.chromium.net.CronetEngine$Builder$1',
    'unnamed/AbstractTypeConstructor.java': 'kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor',
    'unnamed/IncompatibleVersionErrorData.kt': 'kotlin.reflect.jvm.internal.impl.serialization.deserialization.IncompatibleVersionErrorData',
    'unnamed/JavaTypeAttributes.kt': 'kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes',
    'unnamed/JavaTypeQualifiers.java': 'kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers',
    'unnamed/KmTypeProjection.kt': 'kotlin.reflect.jvm.internal.impl.km.KmTypeProjection',
    'unnamed/ReflectJavaTypeParameter.kt': 'kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaTypeParameter',
    'unnamed/TypeParameterMarker.java': 'kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker',
    'unnamed/CompletionResult.java': 'com.google.common.util.concurrent.AbstractFuture$Cancellation',
    'unnamed/PlayerListener2.java': 'com.google.android.exoplayer2.Player$Listener',
}
excluded = [l.strip() for l in open('excluded-sources.txt') if l.strip() and not l.startswith('#')]
c2 = {l.strip() for l in open(C2)} if os.path.isfile(C2) else set()
exset = set(excluded)
allfiles = []
for d, _, ns in os.walk(SRC):
    for n in ns:
        if n.endswith(('.kt', '.java')):
            allfiles.append(os.path.relpath(os.path.join(d, n), SRC))
for d, _, ns in os.walk('stubs'):
    for n in ns:
        if n.endswith(('.kt', '.java')):
            allfiles.append('stubs:' + os.path.relpath(os.path.join(d, n), 'stubs'))
def path_of(f):
    return os.path.join('stubs', f[6:]) if f.startswith('stubs:') else os.path.join(SRC, f)
def pkg_of(f):
    return os.path.dirname(f.split(':', 1)[-1]).replace('/', '.')
def strip_code(text):
    # comments and string literals out, so that only code names count
    text = re.sub(r'/\*.*?\*/', ' ', text, flags=re.S)
    text = re.sub(r'"""(?:.|\n)*?"""', '""', text)
    text = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', text)
    text = re.sub(r"'(?:\\.|[^'\\\n])'", "''", text)
    return re.sub(r'//[^\n]*', ' ', text)
texts = {f: strip_code(open(path_of(f), encoding='utf-8', errors='replace').read()) for f in allfiles}
# declared fqn -> files (top-level and nested names, under the file's package)
DECL = re.compile(r'\b(?:class|interface|object|typealias|enum)\s+(\w+)')
TOP_DECL = re.compile(r'^(?:[\w@]+\s+)*(?:class|interface|object|typealias|enum)\s+(\w+)', re.M)
decl = collections.defaultdict(list)
own, top = {}, {}
for f in allfiles:
    own[f] = {os.path.splitext(os.path.basename(f))[0]} | set(DECL.findall(texts[f]))
    if re.search(r'\benum\b', texts[f]):  # enum constants
        own[f] |= set(re.findall(r'^\s*([A-Z]\w*)\s*[,;({]', texts[f], re.M))
    top[f] = {os.path.splitext(os.path.basename(f))[0]} | set(TOP_DECL.findall(texts[f]))
    for n in top[f]:
        decl[pkg_of(f) + '.' + n].append(f)
def built(f):
    return f not in exset
# library index
lib, libfull = set(), set()
for base in ['target/classes']:
    for d, _, ns in os.walk(base):
        for n in ns:
            if n.endswith('.class'):
                libfull.add(os.path.relpath(os.path.join(d, n), base)[:-6].replace('/', '.'))
                lib.add(os.path.relpath(os.path.join(d, n), base)[:-6].replace('/', '.').split('$')[0])
jars = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/*.jar'))
for line in open('pom.xml'):
    m = re.search(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>(?!<type>aar)', line)
    if m:
        g, a, v = m.groups()
        jars += glob.glob(os.path.expanduser(f'~/.m2/repository/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.jar'))
for j in jars:
    try:
        for n in zipfile.ZipFile(j).namelist():
            if n.endswith('.class'):
                lib.add(n[:-6].replace('/', '.').split('$')[0])
                libfull.add(n[:-6].replace('/', '.'))
    except Exception:
        pass
try:  # java.lang of the running JDK
    jh = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))
    for l in subprocess.run([os.path.join(jh, 'bin', 'jimage'), 'list', os.path.join(jh, 'lib', 'modules')],
                            capture_output=True, text=True).stdout.split('\n'):
        m = re.match(r'\s+(java/lang/[A-Z]\w*)\.class$', l)
        if m:
            lib.add(m.group(1).replace('/', '.'))
except Exception:
    pass
libfull |= lib
libpkgs = {c.rsplit('.', 1)[0] for c in lib}
rjava = open('target/src/com/torralio/morning/R.java').read() if os.path.exists('target/src/com/torralio/morning/R.java') else ''
rnames = set(re.findall(r'public static (?:final )?int(?:\[\])? (\w+)', rjava))
JDK = ('java.', 'javax.', 'kotlin.', 'kotlinx.', 'android.', 'org.json', 'org.xml', 'org.w3c', 'dalvik.', 'sun.')
KOTLIN_DEFAULT = ['kotlin', 'kotlin.annotation', 'kotlin.collections', 'kotlin.comparisons', 'kotlin.io', 'kotlin.ranges',
                  'kotlin.sequences', 'kotlin.text', 'kotlin.jvm', 'java.lang']
KOTLIN_BUILTINS = {'Any', 'Nothing', 'Int', 'Long', 'Short', 'Byte', 'Char', 'Boolean', 'Float', 'Double', 'String', 'Array',
                   'Comparable', 'Enum', 'Annotation', 'Throwable', 'CharSequence', 'Number', 'Cloneable', 'Iterable',
                   'Collection', 'List', 'Set', 'Map', 'Iterator', 'ListIterator', 'MutableIterable', 'MutableCollection',
                   'MutableList', 'MutableSet', 'MutableMap', 'MutableIterator', 'MutableListIterator',
                   'ArrayList', 'HashMap', 'HashSet', 'LinkedHashMap', 'LinkedHashSet', 'RandomAccess',
                   'IntArray', 'LongArray', 'ShortArray', 'ByteArray', 'CharArray', 'BooleanArray', 'FloatArray', 'DoubleArray'}
JAVA_WORDS = {'int', 'new', 'for', 'try', 'if', 'do', 'var', 'long', 'byte', 'char', 'this', 'null', 'true', 'super'}
TYPE_NAME = re.compile(r'(?<![\w.$@])@?([A-Z]\w*[a-z]\w*|[a-z]{1,3}\d{1,2}[a-z]?)\b')
def resolve(f):
    """Names that f uses as types: (files it needs, missing names)."""
    text, pkg = texts[f], pkg_of(f)
    imports, stars = {}, ['java.lang'] if f.endswith('.java') else list(KOTLIN_DEFAULT)
    for imp, star, alias in re.findall(r'^import\s+(?:static\s+)?([\w.$]+?)(\.\*)?(?:\s+as\s+(\w+))?\s*;?\s*$', text, re.M):
        imp = imp.replace('$', '.')
        if star:
            stars.append(imp)
        else:
            imports[alias or imp.rsplit('.', 1)[-1]] = imp
    body = re.sub(r'^(?:package|import)\s[^\n]*', '', text, flags=re.M)
    locals_ = set(re.findall(r'\b(?:val|var|fun)\s+(\w+)', body)) | set(re.findall(r'\b\w+(?:<[^<>;]*>)?(?:\[\])*\s+([a-z]\w*)\s*[=;,)]', body)) | {re.match(r'\s*(?:in\s+|out\s+|reified\s+)?(\w*)', t).group(1) for g in re.findall(
        r'(?:\b(?:class|interface|fun)\s*\w*\s*|\b(?:public|private|protected|static|final|abstract)\s+)<((?:[^<>]|<[^<>]*>)*)>', body) for t in g.split(',')}
    needs, missing = set(), set()
    for q in set(re.findall(r'(?<![\w.])((?:[a-z_]\w*\.)+[A-Za-z_]\w*)', body)):
        head = q.split('.', 1)[0]
        if head in locals_ or head in own[f] or head in imports or head in ('this', 'super', 'it', 'java', 'javax'):
            continue
        parts = q.split('.')
        pk = [i for i in range(1, len(parts)) if '.'.join(parts[:i]) in allpkgs]
        if len(parts) > 1 and not any('.'.join(parts[:i]) in lib or '.'.join(parts[:i]) in decl for i in range(1, len(parts) + 1)) and (
                pk or re.match(r'[a-z]+_\w+$', head)):
            missing.add('.'.join(parts[:(max(pk) if pk else 1) + 1]))
    if f.endswith('.java'):
        for name in set(re.findall(r'(?:\bnew\s+|\bextends\s+|\bimplements\s+|\(\s*)([a-z]{1,3})\b(?=\s*[({)]\s*\w|\s*[{(])', body)) | set(
                re.findall(r'[(,]\s*(?:final\s+)?([a-z]{1,3})\s+\w+\s*[,)]', body)):
            if name not in JAVA_WORDS and name not in locals_ and pkg + '.' + name not in decl and pkg + '.' + name not in lib:
                missing.add(name)
    for name in set(TYPE_NAME.findall(body)) | {n for n in imports if n[:1].isupper()}:
        if name in own[f] or name in locals_ or name in KOTLIN_BUILTINS and f.endswith('.kt') or re.match(r'Function\d+$', name):
            continue
        if name[0].islower() and not re.search(r'(?:\b%s\s*(?:\.|<|::|\(\(|\)|\s+\w+\s*[=;,)])|(?:new|:|extends|implements|\(|@)\s*%s\b)' % (name, name), body):
            continue
        cands = [imports[name]] if name in imports else [pkg + '.' + name] + [s + '.' + name for s in stars]
        files = [x for c in cands for x in decl.get(c, [])]
        if any(built(x) for x in files) or any(c in lib for c in cands):
            continue
        if name in imports and (imports[name].startswith(JDK) and not imports[name].startswith('kotlinx.android.synthetic')):
            continue
        if files:
            needs.update(x for x in files if x != f)
        elif name in imports and any(imports[name].rsplit('.', k)[0] in lib for k in (1, 2)):
            continue  # a member imported from a library class
        else:
            missing.add(name)
    return needs, missing
allpkgs = libpkgs | {p for d in decl for p in [d.rsplit('.', 1)[0]]}
allpkgs |= {p.rsplit('.', k)[0] for p in list(allpkgs) for k in range(1, p.count('.') + 1)}
refs = {f: resolve(f) for f in allfiles}
named_by = collections.defaultdict(set)
for g, (needs, _) in refs.items():
    for x in needs:
        named_by[x].add(g)
# copies the analysis names (duplicates.md: "Relation: versions")
copies, different = collections.defaultdict(set), collections.defaultdict(set)
if os.path.isfile(DUPLICATES):
    for sec in open(DUPLICATES).read().split('\n## ')[1:]:
        fs = [p for p in re.findall(r'^\s+- `([^`]+\.(?:kt|java))`', sec, re.M) if p in texts]
        for p in fs:
            if re.search(r'Relation: \*\*versions', sec):
                copies[p].update(q for q in fs if q != p)
            elif re.search(r'Relation: \*\*(?:unrelated|two different|different)', sec):
                different[p].update(q for q in fs if q != p)
# a first-commit file of the same simple name whose names mostly agree is a copy too (module copies); a written file is not
try:
    root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[0]
    first = {p[len(SRC) + 1:] for p in subprocess.run(['git', 'ls-tree', '-r', '--name-only', root], capture_output=True,
                                                        text=True).stdout.split() if p.startswith(SRC + '/')}
except Exception:
    first = set()
by_name = collections.defaultdict(list)
for f in allfiles:
    by_name[os.path.splitext(os.path.basename(f))[0]].append(f)
def idents(f):
    return set(re.findall(r'\b[A-Za-z_]\w+\b', re.sub(r'^(?:package|import)\s[^\n]*', '', texts[f], flags=re.M)))
def similar(a, b):
    x, y = idents(a), idents(b)
    return len(x & y) / max(1, len(x | y)) >= 0.35
for f in excluded:
    if f in first:
        copies[f].update(g for g in by_name[os.path.splitext(os.path.basename(f))[0]] if g != f and g in first and similar(f, g))
# the jobs, and the left-out files that replaced.md says a running job needs (not its pairs: a written class does their work)
jobs = ''.join(open(p).read().split('\n## Left-out current-version files a running job needs')[-1 if p == REPLACED else 0]
               for p in (JOBS, REPLACED) if os.path.isfile(p))
manifest = open('src/main/AndroidManifest.xml').read()
COMPONENT = r'[\w.]*(?:Activity|Fragment|Service|BroadcastReceiver|ContentProvider|Worker)(?![\w])'
SCREEN = re.compile(r'\bclass\s+\w+(?:<[^{]*?>)?(?:\s+extends\s+|(?:\s*(?:\w+\s*)?\((?:[^()]|\([^()]*\))*\))?\s*:\s*)' + COMPONENT)
def in_jobs(f):
    return f in jobs or any(len(n) > 3 and re.search(r'\b%s\b' % n, jobs) for n in top[f])
def is_screen(f):
    return bool(SCREEN.search(texts[f])) or any(pkg_of(f) + '.' + n in manifest for n in top[f])
# called: reachable from the built classes and the jobs, through left-out files that are called; the rest, when no
# screen, command or handler, is uncalled (a cycle of left-out files that nothing built names too)
# (a file of OTHER_VERSION is settled: its reason says why no job reaches it, and it passes no call on)
called = {f for f in excluded if f in texts and f not in OTHER_VERSION and (any(built(g) for g in named_by[f]) or in_jobs(f))}
while True:
    more = {x for f in called for x in refs[f][0] if x in exset and x not in called}
    if not more:
        break
    called |= more
uncalled = {f for f in excluded if f in texts and f not in called and not is_screen(f)}
def names(xs, k):
    xs = sorted(set(xs))
    return ', '.join(xs[:k]) + (' ...' if len(xs) > k else '')
out = []
for f in excluded:
    if f in OTHER_VERSION:
        out.append(f'- `{f}`: {OTHER_VERSION[f]}')
        continue
    if LIBRARY_COPY.get(f) in libfull and not any(built(g) for g in named_by[f]):
        out.append(f'- `{f}`: second copy of the library class `{LIBRARY_COPY[f]}`, which the build takes from its library; '
                   'nothing in the build calls this copy')
        continue
    # the same class: a built first-commit file of the same package and name, or a copy; a written class that only shares
    # the name is not one
    same = sorted({x for n in top[f] for x in decl.get(pkg_of(f) + '.' + n, []) if x != f and built(x) and (
        x in first or similar(f, x))} | {x for x in copies.get(f, ()) if built(x)} | {x for a, b in MODULE_COPIES.items()
        if f.startswith(a) for x in by_name[os.path.splitext(os.path.basename(f))[0]] if x.startswith(b) and built(x)})
    if same and same[0] in different[f]:
        out.append(f'- `{f}`: declares the class of `{same[0]}` (same package and name), which the build takes; the analysis '
                   'reads them as different classes: they cannot both be built')
        continue
    if same:
        out.append(f'- `{f}`: second copy of `{same[0].split(":", 1)[-1]}`, which the build takes')
        continue
    needs, missing = refs[f]
    leftout = sorted({os.path.splitext(os.path.basename(x))[0] for x in needs})
    raw = open(path_of(f), encoding='utf-8', errors='replace').read()
    rmiss = sorted({m for m in re.findall(r'\bR\.\w+\.(\w+)', raw) if m not in rnames})
    if f in uncalled:
        gaps = f'{len(missing)} missing type{"s" * (len(missing) > 1)} ({names(missing, 6)})' if missing else ''
        if leftout:
            gaps += (' and ' if gaps else '') + f'{len(leftout)} left-out class{"es" * (len(leftout) > 1)} ({names(leftout, 4)})'
        if rmiss:
            gaps += (' and ' if gaps else '') + f'{len(rmiss)} missing resource{"s" * (len(rmiss) > 1)}'
        callers = sorted(os.path.splitext(os.path.basename(g))[0] for g in named_by[f] if g != f)
        who = 'nothing calls it' + (f' (only the left-out {names(callers, 3)}, which nothing calls either)' if callers else '')
        out.append(f'- `{f}`: {who}, it is no screen, command or handler, and it would need '
                   + (gaps or 'members that its own package lacks') + ' to compile')
        continue
    callers = sorted(os.path.splitext(os.path.basename(g))[0] for g in named_by[f] if g != f)
    if f in c2 and not any(built(g) for g in named_by[f]) and not is_screen(f):
        # a library-internal file that only left-out files name: nothing in the build calls it
        gaps = f'{len(missing)} missing type{"s" * (len(missing) > 1)} ({names(missing, 6)})' if missing else ''
        if leftout:
            gaps += (' and ' if gaps else '') + f'{len(leftout)} left-out class{"es" * (len(leftout) > 1)} ({names(leftout, 4)})'
        who = 'nothing in the build calls it' + (f' (only the left-out {names(callers, 3)}, not built)' if callers else '')
        out.append(f'- `{f}`: {who}, it is no screen, command or handler, and it would need '
                   + (gaps or 'members that its own package lacks') + ' to compile')
        continue
    if f in c2:
        out.append(f'- `{f}`: it can\'t be made to compile: a library-internal copy or SDK fragment whose names are the '
                   'internals of its library, which neither the sources nor a served artifact hold: ' + (f'missing {names(missing, 6)}' if missing else
                   'its own package lacks the members it uses') + (f'; needs {names(leftout, 5)} (left out)' if leftout else ''))
        continue
    parts = []
    if missing:
        parts.append('missing ' + names(missing, 6))
    if rmiss:
        parts.append('missing resources ' + names(rmiss, 4))
    if leftout:
        parts.append('needs ' + names(leftout, 5) + ' (left out)')
    if not parts:
        parts.append('uses classes or members of its own package that are missing or left out')
    if callers and not any(built(g) for g in named_by[f]):
        parts.append('named by the left-out ' + names(callers, 3))
    # a file that the build or a job reaches (or a screen) stays out only for its gaps: not one of the three reasons, to fix
    out.append(f'- `{f}`: ' + ('the build or a job reaches it' if f in called else 'a screen, command or handler') +
               ', yet it is left out for its gaps: ' + '; '.join(parts))
readme = open('README.md').read()
start = readme.index('## Files left out of the build')
end = readme.find('\n## ', start + 5)
section = ('## Files left out of the build\n`excluded-sources.txt` names every file of `src/main/java` that the build leaves out '
           '(' + str(len(excluded)) + ' files); each with its reason (this list is written by `python3 build/left-out-reasons.py`):\n' + '\n'.join(out) + '\n')
readme = readme[:start] + section + (readme[end + 1:] if end != -1 else '')
open('README.md', 'w').write(readme)
print(len(out), 'lines')
