// Stand-in for the Piano consents SDK (io.piano.android.consents), which the registry does not
// serve: the consent modes the apps set and compare.
package io.piano.android.consents.models

enum class ConsentMode {
    OPT_IN,
    ESSENTIAL,
    OPT_OUT,
}
