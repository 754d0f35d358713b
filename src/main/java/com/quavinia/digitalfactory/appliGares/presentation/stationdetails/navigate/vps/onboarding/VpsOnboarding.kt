/*
 * Builds the VPS onboarding screen in Compose. The public entry sends the system back action to
 * the caller, tells the view model once that the modal was shown, and passes the view model's
 * nav-button handler and the start callback to a private layout that holds no state. That layout
 * stacks three sections: a top and a middle section built by one shared helper from string and
 * image resources, and a bottom section that hands both callbacks to the steps-and-button
 * composable.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.background_bottom
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

@Composable
fun VpsOnboarding(model: VpsOnboardingViewModel = hiltViewModel(), onBackPressed: () -> Unit, onStartVps: () -> Unit) {
    // While this screen is in composition, the system back gesture is caught here and only
    // forwarded, so the caller decides what back does.
    BackHandler {
        onBackPressed()
    }
    // The key Unit never changes, so the displayed event fires once each time the screen enters
    // composition and not on recomposition.
    LaunchedEffect(Unit) {
        model.onModalVPSDisplayed()
    }
    // Passing a method reference keeps the private layout free of the view model, which lets the
    // preview call it with plain lambdas.
    VpsOnboarding(
        model::onModalVPSNavBtnClicked,
        onStartVps = onStartVps
    )
}

@Composable
private fun VpsOnboarding(onModalVPSNavBtnClicked: () -> Unit, onStartVps: () -> Unit) {
    // These strings are resolved here because stringResource is composable and the semantics
    // blocks below are not composable scopes.
    val accessVpsBoardingFirst = stringResource(R.string.access_vps_boarding_first)
    val accessVpsBoardingSecond = stringResource(R.string.access_vps_txt_boarding_second)
    val accessVpsBoardingThird = stringResource(R.string.access_vps_txt_boarding_third)
    // A zIndex of 30 draws this layout above any sibling with a lower zIndex in the same parent,
    // and the white background hides whatever lies under it.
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
                // The sections are placed from the bottom up: the third is pinned to the parent
                // bottom, the second sits on top of it, and this one fills the space from the
                // parent top down to the second section.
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

// The three onboarding sections: a text, a picture under it, and a second text under the picture.
@Composable
private fun ConstraintLayoutScope.TopSection(
    text: ConstrainedLayoutReference,
    picto: ConstrainedLayoutReference,
    subText: ConstrainedLayoutReference,
) = OnboardingSection(text, picto, subText, R.string.vps_onboard_desc_1, R.drawable.image_vps_onboarding, R.string.vps_txt_locate)

@Composable
private fun ConstraintLayoutScope.MiddleSection(
    text: ConstrainedLayoutReference,
    picto: ConstrainedLayoutReference,
    subText: ConstrainedLayoutReference,
) = OnboardingSection(text, picto, subText, R.string.vps_txt_onboard_desc_2, R.drawable.vps_onboarding_pattern, R.string.vps_txt_onboard_desc_3)

/**
 * Stacks a centered title, an image and a centered subtitle, each 16dp below the one before. Both
 * texts stretch between 24dp margins so that long strings wrap instead of overflowing. The image
 * has no content description, so screen readers skip it.
 */
@Composable
private fun ConstraintLayoutScope.OnboardingSection(
    text: ConstrainedLayoutReference,
    picto: ConstrainedLayoutReference,
    subText: ConstrainedLayoutReference,
    textRes: Int,
    pictoRes: Int,
    subTextRes: Int,
) {
    Text(
        text = stringResource(textRes),
        modifier = Modifier.constrainAs(text) {
            top.linkTo(parent.top, margin = 24.dp)
            start.linkTo(parent.start, margin = 24.dp)
            end.linkTo(parent.end, margin = 24.dp)
            width = Dimension.fillToConstraints
        },
        textAlign = TextAlign.Center,
        style = typography.titleMedium
    )
    Image(
        painter = painterResource(pictoRes),
        contentDescription = null,
        modifier = Modifier.constrainAs(picto) {
            top.linkTo(text.bottom, margin = 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    )
    Text(
        text = stringResource(subTextRes),
        modifier = Modifier.constrainAs(subText) {
            top.linkTo(picto.bottom, margin = 16.dp)
            start.linkTo(parent.start, margin = 24.dp)
            end.linkTo(parent.end, margin = 24.dp)
            width = Dimension.fillToConstraints
        },
        textAlign = TextAlign.Center,
        style = typography.bodyMedium
    )
}

// The last section: the numbered steps and the start button.
@Composable
private fun ConstraintLayoutScope.BottomSection(onModalVPSNavBtnClicked: () -> Unit, onStartVps: () -> Unit) =
    VpsOnboardingStepsAndStartButton({}, onModalVPSNavBtnClicked, onStartVps)

/**
 * With two lambdas as arguments, this call resolves to the private two-callback overload, so the
 * preview needs no Hilt view model.
 */
@Preview
@Composable
fun VpsOnboardingPreview() {
    VpsOnboarding({}, {})
}
