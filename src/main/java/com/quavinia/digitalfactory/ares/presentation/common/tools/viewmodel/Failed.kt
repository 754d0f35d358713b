/*
 * View-model state that carries the Throwable describing a failure.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel

data class Failed(val error: Throwable) : ViewModelState()
