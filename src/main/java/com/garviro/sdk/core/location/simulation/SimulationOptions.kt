package com.garviro.sdk.core.location.simulation

import java.util.concurrent.TimeUnit

/**
 * dispatchPeriod and restartDelay are both read in timeUnit. The defaults mean one point every 200
 * ms and a 5 s pause; with SECONDS they would mean 200 s and 5000 s.
 */
data class SimulationOptions(
    /** If true, route will be repeat on itself again and again throughout location simulator is on */
    val inLoop: Boolean = false,

    /** Time unit used for dispatch period and restart delay */
    val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,

    /** Period interval of dispatched event */
    val dispatchPeriod: Long = 200,

    /** Delay before starting next repetition of route */
    val restartDelay: Long = 5000,

    /** Default altitude to dispatch */
    val altitude: Double? = null,

    /** Range of deviation to apply to sampled points. If null, no deviation is applied */
    val deviationRange: ClosedRange<Double>? = null
)
