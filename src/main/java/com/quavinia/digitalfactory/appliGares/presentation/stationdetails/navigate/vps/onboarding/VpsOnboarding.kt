package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.background_bottom

@Composable
fun VpsOnboarding(model: VpsOnboardingViewModel = hiltViewModel(), onBackPressed: () -> Unit, onStartVps: () -> Unit) {
    // Takes over system back while this screen is composed, so only onBackPressed decides what
    // back does.
    BackHandler {
        onBackPressed()
    }
    // Keyed on Unit, so the displayed event fires once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.onModalVPSDisplayed()
    }
    VpsOnboarding(
        model::onModalVPSNavBtnClicked,
        onStartVps = onStartVps
    )
}

@Composable
private fun VpsOnboarding(onModalVPSNavBtnClicked: () -> Unit, onStartVps: () -> Unit) {
    // Resolved here because the semantics blocks below are not composable and cannot call
    // stringResource.
    val accessVpsBoardingFirst = stringResource(R.string.access_vps_boarding_first)
    val accessVpsBoardingSecond = stringResource(R.string.access_vps_txt_boarding_second)
    val accessVpsBoardingThird = stringResource(R.string.access_vps_txt_boarding_third)
    // zIndex only orders drawing against siblings in the same parent layout.
    ConstraintLayout(
        modifier = Modifier
            .background(Color.White)
            .semantics { stateDescription = accessVpsBoardingFirst }
            .fillMaxSize()
            .zIndex(30f)
    ) {

        //references
        val (firstSection, secondSection, thirdSection, firstTxtBoarding, picto, navigText, secondTxtBoarding, picto2, touchingText) = createRefs()

        //1st section
        ConstraintLayout(modifier = Modifier
            .constrainAs(firstSection) {
                // The sections stack up from the bottom: the third is pinned to the parent bottom,
                // the second sits on it, and this one stretches from the parent top to the second.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(secondSection.top)
                height = Dimension.fillToConstraints
            }) {
            TopSection(firstTxtBoarding, picto, navigText)
        }

        //2nd section
        ConstraintLayout(modifier = Modifier
            .constrainAs(secondSection) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(thirdSection.top)
                height = Dimension.fillToConstraints
            }
            .semantics {
                stateDescription = accessVpsBoardingSecond
            }) {
            MiddleSection(secondTxtBoarding, picto2, touchingText)
        }

        //3rd section
        ConstraintLayout(modifier = Modifier
            .padding(top = 20.dp)
            .constrainAs(thirdSection) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                height = Dimension.fillToConstraints
            }
            .background(background_bottom, RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
            .padding(start = 24.dp, end = 24.dp)
            .semantics {
                stateDescription = accessVpsBoardingThird
            }) {
            BottomSection(onModalVPSNavBtnClicked, onStartVps)
        }
    }
}

@Preview
@Composable
fun VpsOnboardingPreview() {
    // Two lambdas match only the private overload, so the preview needs no Hilt view model.
    VpsOnboarding({}, {})
}
