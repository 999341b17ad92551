package unnamed

/**
 * Resources of the update screen; its texts and styles come from the app's own resources.
 */
class AppUpdaterResources
