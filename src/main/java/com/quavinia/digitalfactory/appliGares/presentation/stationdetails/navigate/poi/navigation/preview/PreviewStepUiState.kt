/*
 * Pairs loading and error flags with a PreviewNavDetailUi and hands all three to
 * StepsCommonUiState, narrowing navDetailUi to the preview type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.StepsCommonUiState

data class PreviewStepUiState(
    override val isLoading: Boolean,
    override val isError: Boolean,
    override val navDetailUi: PreviewNavDetailUi
) : StepsCommonUiState(
    isLoading,
    isError,
    navDetailUi
){
    companion object{
        /**
         * Both values start with isLoading true and isError false and differ only in which
         * PreviewNavDetailUi companion value they wrap.
         */
        val initialValue = PreviewStepUiState(true,false,navDetailUi = PreviewNavDetailUi.initialValue)
        val previewValue = PreviewStepUiState(true,false,navDetailUi = PreviewNavDetailUi.previewValue)
    }
}
