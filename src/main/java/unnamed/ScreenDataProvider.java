/*
 * Supplies a screen's headers, cookies, settings and options; the trigger defaults to null.
 */
package unnamed;

import java.util.HashMap;

public interface ScreenDataProvider {
	HashMap getHeaders();
	ScreenSettings getSettings();
	ScreenOptions getOptions();
	HashMap getCookies();
	default ScreenTrigger getDefaultTrigger() {
		return null;
	}
}
