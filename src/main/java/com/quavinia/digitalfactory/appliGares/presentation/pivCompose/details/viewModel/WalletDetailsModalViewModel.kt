package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel

const val NB_MIN = 20
const val NB_TRAIN = 3
