package unnamed

/**
 * The configuration manager of the application graph (AppComponent.configurationManagerProvider):
 * built from the local configuration, the API service, the ConfManager and the user service.
 */
interface ConfigurationManager
