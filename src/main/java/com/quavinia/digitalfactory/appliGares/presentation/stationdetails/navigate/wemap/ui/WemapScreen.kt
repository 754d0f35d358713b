package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.navigation.NavHostController
import com.garviro.sdk.map.WemapMapView
import com.quavinia.digitalfactory.appliGares.BuildConfig
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.PulsatingWiggly
import com.quavinia.digitalfactory.appliGares.commons.os.findActivity
import com.quavinia.digitalfactory.appliGares.commons.os.makeGone
import com.quavinia.digitalfactory.appliGares.commons.os.show
import com.quavinia.digitalfactory.appliGares.databinding.WemapLayoutBinding
import com.quavinia.digitalfactory.appliGares.designsystem.theme.BlackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Blue_100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.KeyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.KeyLine14
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Secondary
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.VPSState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor.FloorInfoUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor.FloorList
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal const val LENGTHY_DELAY = 7_000L
internal const val SUCCESS_DELAY = 2_000L

val CIRCULAR_PROGRESS_STROKE_WIDTH = 2.dp

/**
 * Hosts the map plus its overlays (floor list, location button, qualification-only badge and debug
 * button) and maps vpsState onto the status views of the inflated layout.
 */
@Composable
internal fun WemapScreen(
    appState: WalletAppState,
    modifier: Modifier = Modifier,
    bottomOffset: Dp,
    wemapScreenState: WeMapData,
    wemapManager: WeMapManager?,
    onPoiClicked: (categories: String) -> Unit,
    onMapClicked: () -> Unit,
    onMapMoved: () -> Unit,
    onMapIdle: () -> Unit,
    positionViewState: WeMapManager.PositionViewState,
    vpsState: VPSState,
    onHideVpsView: () -> Unit,
    onMapReady: () -> Unit,
    isVisible: Boolean,
    isFloorListClickable: Boolean,
    isVpsVisible: Boolean,
    stationMapType: String,
    showVpsView: Boolean,
    rescanVPSState: RescanVPSState,
    onLocationBtnClicked: () -> Unit,
    isShouldKeepScreen: Boolean,
    compassOffset: Dp,
    currentStation: Station,
    isLoadingNavigation: Boolean,
    navController: NavHostController,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The placeholder has level 0 and an empty name, so the list is non-empty before the manager
    // reports floors, yet the name filter below drops it and FloorList gets an empty list.
    val floorList = remember {
        mutableStateOf(listOf(FloorInfoUi(0, "")))
    }
    val showFloorList =
        remember { mutableStateOf(true) }
    val isLoadingVps =
        remember { mutableStateOf(false) }
    val showButtonMessage = remember { mutableStateOf(true) }
    val locationIcon: MutableIntState =
        remember { mutableIntStateOf(R.drawable.btn_location_disabled) }
    // Recomputed on every recomposition from positionViewState; any state not listed keeps the
    // icon already shown, starting from the disabled icon.
    locationIcon.intValue = when (positionViewState) {
        WeMapManager.PositionViewState.CENTRED -> R.drawable.btn_localisation_centred
        WeMapManager.PositionViewState.DISABLED -> R.drawable.btn_location_disabled
        WeMapManager.PositionViewState.ENABLED -> R.drawable.btn_localisation
        WeMapManager.PositionViewState.ROTATED -> R.drawable.btn_localisation_rotated
        else -> locationIcon.intValue
    }
    val weMapLayoutBinding = remember { mutableStateOf<WemapLayoutBinding?>(null) }

    val vpsCoroutineScope = rememberCoroutineScope()

    val vpsJob = remember { mutableStateOf<Job?>(null) }

    // Cancelling the previous job first means a show that has not started yet never runs after a
    // hide, so the camera layout cannot reappear once hideVPSView has cancelled it.
    val showVPSView: () -> Unit = {
        vpsJob.value?.cancel()
        vpsJob.value = vpsCoroutineScope.launch {
            // Shows the camera layout and enables the manager's map view; hideScan undoes both.
            enableVpsView(wemapManager, weMapLayoutBinding)
        }
    }
    val hideVPSView: () -> Unit = {
        vpsJob.value?.cancel()
        weMapLayoutBinding.value?.cameraLayout?.makeGone()
        onHideVpsView()
    }
    val showError = {
        weMapLayoutBinding.value?.errorGroup?.show()
        weMapLayoutBinding.value?.messageGroup?.makeGone()
    }
    val hideError = {
        weMapLayoutBinding.value?.errorGroup?.makeGone()
        weMapLayoutBinding.value?.messageGroup?.show()
    }
    // This also runs on first composition, so a false initial value calls hideVPSView and
    // onHideVpsView before the map is ready; the binding is still null then, so only the callback
    // has an effect.
    LaunchedEffect(showVpsView) {
        if (showVpsView) {
            showVPSView()
            appState.sender?.Events()?.showVPSView(currentStation.name)
        } else {
            hideVPSView()
        }
    }

    // Every branch writes through weMapLayoutBinding, which stays null until onMapReady; a state
    // reached before that point changes nothing and is not replayed unless vpsState changes again.
    LaunchedEffect(vpsState) {
        when (vpsState) {
            VPSState.SUCCESS -> {
                hideError()
                wemapManager?.stopScan()
                weMapLayoutBinding.value?.statusIcon?.setImageResource(R.drawable.ic_vps_success)
                weMapLayoutBinding.value?.status?.text = context.getString(R.string.vps_status_success)
                weMapLayoutBinding.value?.status?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vps_green_color,
                        ),
                    )
                // Launched rather than called inline, so the VPS view is hidden in a later
                // dispatch, after the success icon, text and colour above are set; hideVPSView
                // also fires onHideVpsView.
                coroutineScope.launch {
                    hideVPSView()
                }
                appState.sender?.Events()?.onVPSScanSuccess(currentStation.name)
            }

            VPSState.IN_PROGRESS -> {
                hideError()
                weMapLayoutBinding.value?.statusIcon?.setImageResource(R.drawable.ic_vps_in_progress)
                weMapLayoutBinding.value?.status?.text =
                    context.getString(R.string.vps_status_progress)
                weMapLayoutBinding.value?.status?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorSecondary,
                    ),
                )
            }

            VPSState.LENGTHY -> {
                // showVpsView is the value captured when this effect started, because the effect
                // is keyed only on vpsState; toggling the VPS view alone does not re-evaluate this
                // branch.
                if (showVpsView) {
                    hideError()
                    // Resource id 0 clears the status icon, since the lengthy state has no icon of
                    // its own.
                    weMapLayoutBinding.value?.statusIcon?.setImageResource(0)
                    weMapLayoutBinding.value?.status?.text =
                        context.getString(R.string.vps_status_lengthy)
                    weMapLayoutBinding.value?.status?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vps_orange_color,
                        ),
                    )
                    // The error group is shown in a later dispatch, after the lengthy status text
                    // and orange colour have been applied; showError also hides the message group.
                    coroutineScope.launch {
                        showError()
                    }
                }
            }

            VPSState.ERROR -> {
                showError()
            }

            // These states leave the status views as they are.
            VPSState.RESCAN, VPSState.UNKNOWN -> {}
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        WeMap(
            data = wemapScreenState,
            manager = wemapManager,
            onPoiClicked = onPoiClicked,
            onMapClicked = onMapClicked,
            onMapMoved = onMapMoved,
            onMapIdle = onMapIdle,
            onMapReady = { binding ->
                weMapLayoutBinding.value = binding
                isLoadingVps.value = true
                onMapReady.invoke()
            },
            floorList = { floorList.value = it },
            isFloorListVisible = { showFloorList.value = it },
            hideScan = {
                hideVPSView()
                wemapManager?.enableMapView(false)
                wemapManager?.stopScan()
                appState.sender?.Events()?.cancelVPSScan(currentStation.name)
            },
            isShouldKeepScreen = isShouldKeepScreen,
            onCameraInsideStationBounds = { showButtonMessage.value = it },
            currentStation = currentStation,
            navController = navController,
            appState = appState,
        )

        // E.g. a 16dp compassOffset, a compass height of 96px at density 2 (48dp) and the 5dp gap
        // give 69dp of top padding; without a manager only the offset and the gap count.
        val density = LocalDensity.current
        // Keeps the debug button below the map compass
        val compassTopPadding = compassOffset +
            (if (wemapManager != null) with(density) { wemapManager.getCompassHeight().toDp() } else 0.dp) +
            5.dp

        // Everything in this block appears only in builds where IS_QUALIF is true.
        if (BuildConfig.IS_QUALIF) {
            if (!showVpsView) {
                AnimatedVisibility(
                    visible = isVpsVisible,
                    modifier = Modifier
                        .padding(top = compassTopPadding, end = 15.dp)
                        .align(Alignment.TopEnd)
                        .wrapContentSize(),
                ) {
                    Button(
                        onClick = { wemapManager?.uploadLog() },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.colorSecondary),
                        ),
                    ) {
                        Text("")
                    }
                }
            }

            // The environment badge is shown only when an environment is set.
            wemapScreenState.weMapEnvironment?.let {
                PulsatingWiggly(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(end = 15.dp, bottom = bottomOffset + 10.dp)
                        .background(
                            color = Blue_100.copy(
                                alpha = 0.2f,
                            ),
                            shape = CircleShape,
                        )
                        .clearAndSetSemantics {
                        },
                ) {
                    Column(
                        modifier = Modifier.padding(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = R.string.wemap_qualif_only),
                            color = Secondary,
                            style = MaterialTheme.typography.titleSmall.copy(fontSize = 6.sp),
                        )
                        Text(
                            text = it.toString(),
                            color = BlackCarbon,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }
        }

        // The floor list and location controls are removed while the VPS view is shown.
        if (!showVpsView) {
            Column(
                modifier = Modifier
                    .padding(end = 15.dp, bottom = bottomOffset + 20.dp)
                    .align(Alignment.BottomEnd)
                    .wrapContentSize()
                    .zIndex(3f),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                Row(modifier = Modifier.wrapContentSize()) {
                    if (isLoadingVps.value) {
                        AnimatedVisibility(
                            visible = isVisible && floorList.value.isNotEmpty() && showFloorList.value,
                        ) {
                            // Unnamed floors are dropped and the rest sorted highest level first,
                            // e.g. levels 0, 2 and -1 are listed as 2, 0, -1.
                            val namedFloors = floorList.value
                                .filter { it.name.isNotEmpty() }
                                .sortedByDescending { it.floorNumber }
                            FloorList(
                                Modifier,
                                namedFloors,
                                wemapManager?.currentFloor?.intValue ?: 0,
                                { level: Int ->
                                    wemapManager?.changeLevelAndZoom(level)
                                    appState.sender?.Events()
                                        ?.selectFloor(currentStation.name, currentStation.mapType, level)
                                },
                                { isOpen: Boolean ->
                                    appState.sender?.Events()
                                        ?.openOrHideFloorList(currentStation.name, currentStation.mapType, isOpen)
                                },
                                isFloorListClickable,
                            )
                        }
                    }
                }

                // The location button exists only for the "pellatro" and "vps" map types, and only
                // after the map is ready.
                AnimatedVisibility(
                    visible = isVisible && isLoadingVps.value &&
                        (stationMapType == "pellatro" || stationMapType == "vps"),
                    modifier = Modifier.wrapContentSize(),
                ) {
                    val description = stringResource(R.string.access_vps_imprecise_location_button)
                    Box {
                        Row(
                            modifier = Modifier
                                .height(49.dp)
                                .animateContentSize(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (rescanVPSState.showButtonMessage) {
                                Text(
                                    modifier = Modifier
                                        .animateContentSize()
                                        .height(49.dp)
                                        .semantics { contentDescription = description }
                                        .background(Color.White, MaterialTheme.shapes.large)
                                        .padding(start = KeyLine12, top = KeyLine14, end = 50.dp),
                                    text = stringResource(R.string.vps_txt_locate),
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                                Spacer(Modifier.width(10.dp))
                            }
                        }
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .semantics { contentDescription = description }
                                .clickable { onLocationBtnClicked() },
                        ) {
                            Image(
                                painter = painterResource(locationIcon.intValue),
                                contentDescription = "",
                                modifier = Modifier
                                    .shadow(5.dp, CircleShape)
                                    .clip(CircleShape)
                                    .background(Color.White)
                                    .size(48.dp),
                                contentScale = ContentScale.Inside,
                            )
                            // Always composed and only faded with alpha, so showing progress never
                            // changes the button's size or layout.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(48.dp)
                                    .alpha(if (isLoadingNavigation) 1f else 0f)
                                    .zIndex(3f),
                                color = colorResource(R.color.colorPrimary),
                                strokeWidth = CIRCULAR_PROGRESS_STROKE_WIDTH,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Inflates the map layout, wires the manager's lifecycle and listeners to the composition, and
 * reports the binding upward once the map is ready.
 */
@Composable
internal fun WeMap(
    data: WeMapData,
    manager: WeMapManager?,
    onPoiClicked: (categories: String) -> Unit,
    onMapClicked: () -> Unit,
    onMapMoved: () -> Unit,
    onMapIdle: () -> Unit,
    onMapReady: (WemapLayoutBinding) -> Unit,
    floorList: (List<FloorInfoUi>) -> Unit,
    isFloorListVisible: (Boolean) -> Unit,
    hideScan: () -> Unit,
    isShouldKeepScreen: Boolean,
    onCameraInsideStationBounds: (insideStation: Boolean) -> Unit,
    currentStation: Station,
    navController: NavHostController,
    appState: WalletAppState,
) {
    val isMapReady = remember { mutableStateOf(false) }
    val isShouldKeepScreenOn = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val activity = context.findActivity()
    // Nothing happens when the context has no activity.
    LaunchedEffect(isShouldKeepScreenOn.value) {
        activity?.let { activity ->
            if (isShouldKeepScreenOn.value) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    // The flag follows isShouldKeepScreen only while resumed; pausing or leaving composition
    // resets it to false, which clears FLAG_KEEP_SCREEN_ON through the effect above.
    LifecycleResumeEffect(key1 = isShouldKeepScreen) {
        isShouldKeepScreenOn.value = isShouldKeepScreen
        onPauseOrDispose {
            isShouldKeepScreenOn.value = false
        }
    }

    // The delegate is set once per composition of WeMap, so it keeps the callback lambdas captured
    // on the first run; callbacks passed in on later recompositions are never forwarded to the
    // manager.
    LaunchedEffect(Unit) {
        manager?.setDelegate(
            object : WeMapManager.Delegate {
                override fun onFloorsAvailable(floors: List<FloorInfoUi>) {
                    floorList.invoke(floors)
                }

                override fun onFloorsVisible(isVisible: Boolean) {
                    isFloorListVisible.invoke(isVisible)
                }

                override fun onClickPoi(idPoi: String) {
                    onPoiClicked.invoke(idPoi)
                }

                override fun onMapClicked() {
                    onMapClicked.invoke()
                }

                override fun onMapMoved() {
                    onMapMoved.invoke()
                }

                override fun onCameraBoundsChanged(isCameraInStationBounds: Boolean) {
                    onCameraInsideStationBounds.invoke(isCameraInStationBounds)
                }

                override fun onMapIdle() {
                    onMapIdle.invoke()
                }
            }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Order matters: loading wins over error and error over map data; with none of them set,
        // the Box stays empty.
        when {
            data.isLoading -> {
                CircularProgressIndicator(
                    color = colorResource(id = R.color.colorPrimary),
                    trackColor = Color.White,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(50.dp),
                )
            }

            data.isError -> {
                Text(
                    text = stringResource(id = R.string.error_wemap_loading),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(30.dp),
                    style = TextStyle(
                        color = Color(0xFF020A2A),
                        fontSize = 22.sp,
                        fontWeight = FontWeight(900),
                        fontFamily = FontFamily(Font(R.font.avenir_std_black)),
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp,
                    ),
                )
            }

            data.mapData != null -> {
                // Saved with the screen state so initMap gets back the same map state after
                // recreation; it starts as an empty Bundle.
                val mapDataState = rememberSaveable { mutableStateOf(Bundle()) }

                DisposableEffect(Unit) {
                    onDispose {
                        manager?.removeListeners()
                    }
                }

                LifecycleStartEffect(Unit) {
                    Log.e("WeMapLifeCycle", "onStart")
                    manager?.onStartLifeCycle()

                    // Before the map is ready, listeners are added by the initMap callback
                    // instead, so each start adds them only once.
                    if (isMapReady.value) {
                        Log.e("WeMapLifeCycle", "Mapready Lifecycle ---- onStart")
                        manager?.addListeners()
                    }

                    // Listeners are removed on stop as well as on leaving composition, and
                    // re-added on the next start once the map is ready.
                    onStopOrDispose {
                        manager?.removeListeners()
                    }
                }

                LifecycleResumeEffect(Unit) {
                    Log.e("AndroidViewBindingTest", "onResume")
                    Log.e("WeMapLifeCycle", "onResume")
                    manager?.onResumeLifeCycle()

                    onPauseOrDispose {
                        manager?.onPauseLifeCycle()
                    }
                }

                BackHandler {
                    // A null manager counts as no scan in progress.
                    if (manager?.scanInProgress() == true) {
                        // Back cancels a running scan first and leaves the screen only when no
                        // scan runs.
                        hideScan.invoke()
                    } else {
                        // First try to pop the wemap screen from the current context
                        if (!navController.popBackStack()) {
                            // If that fails, pop the parent for the appState
                            appState.navController.popBackStack()
                        }
                    }
                }

                // Each run of update repeats bindVPS, the cancel listener and initMap with the
                // current data.
                AndroidViewBinding(
                    factory = WemapLayoutBinding::inflate,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                        .animateContentSize(),
                    update = {
                        Log.e("WeMapLifeCycle", "update")
                        if (data.isVpsMapValidForUse() && manager != null) {
                            val surfaceView = surfaceView
                            // When extras or vpsEndpoint is null, an empty endpoint is passed.
                            val endpoint = data.mapData.extras?.vpsEndpoint ?: ""
                            manager.bindVPS(surfaceView, endpoint, context)
                        }

                        cancel.setOnClickListener {
                            hideScan.invoke()
                        }

                        if (manager != null) {
                            val mapView: WemapMapView = mapView
                            manager.initMap(
                                currentStation,
                                mapView,
                                data.mapData,
                                mapDataState.value,
                                data.weMapEnvironment,
                            ) {
                                Log.e("WeMapLifeCycle", "onMapReady")
                                isMapReady.value = true
                                manager.addListeners()
                                // The binding is handed up so WemapScreen can drive the camera,
                                // status and error views.
                                onMapReady(this@AndroidViewBinding)
                            }
                        }
                    },
                    onReset = {
                        Log.e("AndroidViewBindingTest", "onReset")

                        manager?.removeListeners()
                        cancel.setOnClickListener(null)

                        manager?.unbindVPS()
                    },
                    onRelease = {
                        Log.e("AndroidViewBindingTest", "onRelease")
                        Log.e("WeMapLifeCycle", "onDestroy")
                        manager?.onRelease()
                    },
                )
            }
        }
    }
}
