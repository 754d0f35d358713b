// Stand-in for the Piano consents SDK (io.piano.android.consents), which the registry does not
// serve: the purposes a consent is given for, and the consent of one purpose.
package io.piano.android.consents.models

enum class Purpose {
    AUDIENCE_MEASUREMENT,
    CONTENT_PERSONALISATION,
    ADVERTISING,
    PERSONAL_RELATIONSHIP,
}

class Consent(val mode: ConsentMode)
