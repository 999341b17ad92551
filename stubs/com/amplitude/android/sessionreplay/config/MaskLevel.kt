// Stand-in for Amplitude session replay's mask levels (com.amplitude.android.sessionreplay.config.MaskLevel),
// which Maven Central does not serve. In the order the capture code switches on them: sensitive views only;
// also text inputs; also all text.
package com.amplitude.android.sessionreplay.config

enum class MaskLevel {
    SENSITIVE,
    INPUTS,
    TEXT,
}
