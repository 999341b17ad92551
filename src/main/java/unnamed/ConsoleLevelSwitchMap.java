/*
 * Maps each WebView console message level ordinal to a small case number for switch statements:
 * ERROR to 1, WARNING to 2 and DEBUG to 3. Every other level stays at 0.
 */
package unnamed;

import android.webkit.ConsoleMessage;

public abstract class ConsoleLevelSwitchMap {
	public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;
	
	static {
		int[] ar = new int[ConsoleMessage.MessageLevel.values().length];
		// Each entry is skipped when the constant is missing on this platform.
		try {
			ar[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ar[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ar[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		
		$SwitchMap$android$webkit$ConsoleMessage$MessageLevel = ar;
		}
}
