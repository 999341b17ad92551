package unnamed

/** Tells what the current reader may access (see [DefaultConnectivityChecker]). */
interface ConnectivityChecker
