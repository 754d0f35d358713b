package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

/**
 * Information about a wallet event
 */
class AgendaJson : EventJson()
