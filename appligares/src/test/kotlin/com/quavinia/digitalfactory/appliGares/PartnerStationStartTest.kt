package com.quavinia.digitalfactory.appliGares

import com.quavinia.digitalfactory.appliGares.testing.Screen
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A partner station chosen from the app's start (see [StartTest]), in a test JVM of its own as a phone's process is:
 * after the four starts of StartTest, whose apps keep running in their JVM, a fifth app's chosen
 * station no longer reached its screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fr-rFR")
class PartnerStationStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackEnd() = StartTest.startBackEnd()

        @AfterClass
        @JvmStatic
        fun stopBackEnd() = StartTest.stopBackEnd()
    }

    @Test
    fun atAPartnerStation_theSettingsOfferTheGuidancePartnerChoice() {
        // Paris Nord, a partner station, with the partner choice switched on by the published template
        val home = StartTest.startHome("0087271007").get()
        val chosen = home.getString(R.string.my_station_content_description, "Paris Nord")
        assertNotNull("Paris Nord chosen", Screen.waitFor { Screen.texts().takeIf { chosen in it } })
        home.navHostController!!.navigate("ParametersScreen")

        // the guidance partner section, below the partners, offers the in-app guidance and the partner app
        listOf(R.string.accessibility, R.string.maGare_title, R.string.streetNav_title).map(home::getString)
            .forEach { assertTrue(it, Screen.scrollTo(it)) }
    }
}
