/*
 * View-model state whose flag says whether loading should be displayed.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel

data class Loading(val display: Boolean) : ViewModelState()
