/*
 * Turns each map-id lookup result into wemapData on WemapViewModel. Error and network-error
 * results clear loading and set isError, while Loading sets loading. Any other result is mapped to
 * a MapResponse: when one exists, loadMap starts with its id and its env is stored, with isLoading
 * left true until loadMap writes the map. A missing response stores a null env.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.state.mapToData
import com.quavinia.digitalfactory.domain.wemap.MapResponse
import kotlinx.coroutines.flow.update

internal class WemapViewModelGetMapIdCollector(
    private val viewModel: WemapViewModel,
) {
    suspend operator fun invoke(value: GCResult<MapResponse>) {
        viewModel._weMapUiState.update { it ->
            it.copy(
                wemapData =
                    when (value) {
                        is GCResult.Error, GCResult.ErrorNetwork ->
                            it.wemapData.copy(
                                isLoading = false,
                                isError = true,
                            )

                        GCResult.Loading -> it.wemapData.copy(isLoading = true)
                        else -> {
                            // mapToData gives null when the result carries no MapResponse, in
                            // which case no map load starts.
                            val mapResponse = value.mapToData()
                            val env =
                                if (mapResponse != null) {
                                    viewModel.loadMap(mapResponse.id)
                                    mapResponse.env
                                } else {
                                    null
                                }
                            it.wemapData.copy(
                                isLoading = true,
                                isError = false,
                                weMapEnvironment = env,
                            )
                        }
                    },
            )
        }
    }
}
