// Stand-in for Amplitude session replay's privacy settings (com.amplitude.android.sessionreplay.config.PrivacyConfig),
// which Maven Central does not serve: how much of the screen is masked.
package com.amplitude.android.sessionreplay.config

class PrivacyConfig(val maskLevel: MaskLevel? = null)
