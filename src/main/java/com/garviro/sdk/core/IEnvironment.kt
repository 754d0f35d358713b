package com.garviro.sdk.core

/**
 * Interface used to customize the environment of the SDK
 */
interface IEnvironment {
    val subdomain: String
    val domainName: String
    val topLevelDomain: String
    /**
     * URLs use only subdomain and domain; Environment derives domain as
     * "domainName.topLevelDomain".
     */
    val domain: String
    val name: String
}
