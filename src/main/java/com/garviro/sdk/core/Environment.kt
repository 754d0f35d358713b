/*
 * Defines the two built-in backend environments, Prod and Dev, each fixing the name, subdomain,
 * domain name and top-level domain that CoreConstants joins into API hosts.
 */
package com.garviro.sdk.core

sealed class Environment(
        override val name: String,
        override val subdomain: String,
        override val domainName: String,
        override val topLevelDomain: String
): IEnvironment {

    /**
     * Prod gives "garviro.com".
     */
    override val domain: String
        get() = "$domainName.$topLevelDomain"

    class Prod : Environment("prod", "api", "garviro", "com")
    class Dev : Environment("dev", "apidev", "maaap", "it")

    /**
     * Two environments are equal when all four strings match, so separate Prod() instances compare
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is Environment &&
                subdomain == other.subdomain &&
                domainName == other.domainName &&
                topLevelDomain == other.topLevelDomain &&
                name == other.name
}
