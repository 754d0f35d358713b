// Stand-in for the Piano consents SDK (io.piano.android.consents), which the registry does not
// serve: its configuration. With requireConsent, a purpose has no consent until one is set;
// without it, a purpose nobody set counts as opted in.
package io.piano.android.consents.models

class ConsentConfiguration(val requireConsent: Boolean = false)
