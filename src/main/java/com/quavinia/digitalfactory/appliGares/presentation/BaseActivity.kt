/*
 * Open AppCompatActivity subclass that activities can extend; it adds no behaviour.
 */
package com.quavinia.digitalfactory.appliGares.presentation

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity: AppCompatActivity()
