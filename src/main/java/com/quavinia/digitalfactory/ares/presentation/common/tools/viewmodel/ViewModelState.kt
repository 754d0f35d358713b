/*
 * Open, member-less base class that the Failed and Loading states extend.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel

open class ViewModelState
