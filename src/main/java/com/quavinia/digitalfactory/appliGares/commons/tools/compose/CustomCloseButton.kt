/*
 * Renders a clickable close icon that plays an unbounded ripple and then calls onDismiss after a
 * 300 ms delay. Clicks arriving while a dismiss is still pending are ignored, so onDismiss runs
 * once per pending delay.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Close button with an unbounded ripple, exposed to accessibility with Role.Button.
 */
@Composable
fun CustomCloseButton(onDismiss: () -> Unit, iconId: Int, modifier: Modifier) {
    val scope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = defaultRipple(bounded = false, radius = 22.dp)

    // Delay dismiss to be able to see onClick animation
    val onDismissClickListener: () -> Unit = remember(scope, onDismiss) {
        // The job reference lives inside the remembered lambda, so it survives recomposition until
        // scope or onDismiss change.
        var dismissJob: Job? = null
        val listener: () -> Unit = {
            if (dismissJob?.isActive != true) {
                dismissJob = scope.launch {
                    delay(300)
                    onDismiss()
                }
            }
        }
        listener
    }
    // Keyless remember keeps the same semantics lambda across recompositions.
    val semantics = remember {
        { properties: SemanticsPropertyReceiver ->
            properties.role = Role.Button
        }
    }
    Image(
            painter = painterResource(iconId),
            contentDescription = stringResource(R.string.access_close),
            modifier = modifier
                    .clickable(interactionSource = interactionSource, indication = ripple, onClick = onDismissClickListener)
                    .size(43.dp)
                    .padding(3.dp)
                    .semantics(properties = semantics)
    )
}
