/*
 * Builds a 72dp header row with a back icon that animates in and out, a search text field filling
 * the remaining width, and an optional WhatsApp icon. The field keeps its own text state: a
 * non-null external value is copied into it, and user edits flow out through onValueChanged.
 * Clearing the text resets it locally, reports an empty string and then calls onClear. The
 * onClearFocus state is shared both ways. The field writes it on every focus change, and a caller
 * can set it to true to make a focused field drop focus and hide the keyboard.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.handleWhatsAppClick
import com.quavinia.digitalfactory.appliGares.commons.os.isAppInstalled
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine70
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import kotlinx.coroutines.launch

/**
 * Lays out the row from left to right: back icon, a 12dp gap, then the field with weight(1f) so it
 * takes whatever width the icons leave. The onClearFocus state is passed to the field unchanged,
 * so the caller and the field read and write the same object.
 */
@Composable
fun CustomHeaderSearch(
    modifier: Modifier = Modifier,
    @ColorRes backgroundColorRes: Int,
    textColor: Color,
    enabled:Boolean = true,
    value: String? = null,
    label : String,
    accessText : String,
    isVisible:Boolean,
    onDismiss: () -> Unit,
    onClear: () -> Unit,
    isError :Boolean = false,
    onValueChanged: (String) -> Unit,
    leadingIconColor:Color,
    onFocusChanged: (Boolean) -> Unit = {},
    onClearFocus: MutableState<Boolean> = mutableStateOf(false),
    onFocused: () -> Unit = {},
    showWhatsAppBot:Boolean = false,
    whatsAppNumber:String? = null,
    tintBtnBackColor:Color = Color.White,
    contentColor:Color=Color.Transparent,
    clickOnWhatsAppBotTracking: (Boolean) -> Unit,
    ) {
    // Used only to run the back-icon actions inside a coroutine.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Passed down to the field as well, so the back icon and the field clear focus through the
    // same focus manager.
    val focusManager = LocalFocusManager.current

    Row(
        modifier =
            modifier
                .height(72.dp)
                .fillMaxWidth()
                .background(colorResource(backgroundColorRes)),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // When isVisible is false the icon animates out, but the Spacer after it still leaves the
        // 12dp gap.
        AnimatedVisibility(
            visible = isVisible
        ) {

            Icon(
                painter = painterResource(id = R.drawable.btn_back),
                contentDescription = stringResource(R.string.nav_actionbar_back_label),
                modifier =
                    Modifier
                        .padding(start = 16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = defaultRipple(false, 22.dp),
                            onClick = {
                                scope.launch {
                                    // Clearing focus first makes the field report the loss through
                                    // onFocusChanged, which sets onClearFocus to true, before the
                                    // caller's onDismiss runs.
                                    focusManager.clearFocus()
                                    onDismiss()
                                }
                            }
                        )
                        .background(
                            color = contentColor,
                            shape = CircleShape
                        )
                        .size(48.dp)
                        .semantics {
                            // Marks the clickable icon as a button for accessibility services; its
                            // spoken label comes from the string resource.
                            role = Role.Button
                        }
                        .align(Alignment.CenterVertically),
                tint = tintBtnBackColor
            )
        }
        // Padding on an empty Spacer works as a fixed 12dp horizontal gap.
        Spacer(Modifier.padding(start = 12.dp))

        // isError is passed as shouldHideLeadingIcon, so an error only hides the search prefix.
        // The container below is always drawn with isError = false.
        OutlinedText(
            textColor = textColor,
            isEnabled = enabled,
            textToSet = value,
            label = label,
            shouldHideLeadingIcon = isError,
            accessText = accessText,
            onValueChange = { onValueChanged(it) },
            onClear = { onClear() },
            leftSearchIconColor = leadingIconColor,
            onFocusChanged = onFocusChanged,
            onClearFocus = onClearFocus,
            modifier = Modifier.weight(1f),
            contentColor = contentColor,
            onFocused = onFocused,
            focusManager = focusManager
        )

        // The icon appears only when both conditions hold. For example, showWhatsAppBot = true
        // with a null or "" number draws nothing.
        if (showWhatsAppBot && !whatsAppNumber.isNullOrEmpty()) {
            val botText=stringResource(R.string.whatsapp_bot_text_access)
            val botIcon= painterResource(id = R.drawable.whatsapp_icon)
                Icon(
                    painter = botIcon,
                    contentDescription = botText,
                    modifier = Modifier
                        .size(keyLine70)
                        .padding(end = keyLine10)
                        .clickable {
                            // Opens the WhatsApp action first, then reports to tracking whether
                            // the app is installed, as isAppInstalled returns it.
                            handleWhatsAppClick(context, whatsAppNumber)
                            clickOnWhatsAppBotTracking(isAppInstalled(context))
                        },
                    tint = Color.Unspecified
                )
        }
    }

}

/**
 * Holds its own text rather than rendering textToSet directly, so typing works even when the
 * caller never feeds the value back.
 */
@Composable
private fun OutlinedText(
    textColor: Color,
    isEnabled: Boolean,
    textToSet: String?,
    label: String,
    shouldHideLeadingIcon: Boolean = false,
    accessText: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
    leftSearchIconColor: Color,
    onFocusChanged: (Boolean) -> Unit,
    onClearFocus: MutableState<Boolean>,
    modifier: Modifier,
    contentColor: Color,
    onFocused: () -> Unit,
    focusManager: FocusManager
) {
    // rememberSaveable keeps typed text across configuration changes. It starts as "" until a
    // non-null textToSet arrives.
    var text by rememberSaveable { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // Tracks focus only so the clear-focus effect can tell whether there is anything to clear. It
    // is not saved across recreation.
    var isFocused by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Sync external value changes
    LaunchedEffect(textToSet) {
        // A null value leaves the current text as it is, so only "" clears it from outside. The
        // effect is keyed on textToSet, so sending the same value again does not re-run it. For
        // example, if the caller sets "Paris", the user edits it to "Pari", and the caller sets
        // "Paris" again, the field still shows "Pari".
        if (textToSet != null) {
            text = textToSet
        }
    }

    // Handle focus clearing
    LaunchedEffect(onClearFocus.value) {
        // Re-runs whenever the shared flag changes, but acts only when the flag is true and the
        // field is focused. When focus is lost the flag becomes true while isFocused is false, so
        // that change does nothing.
        if (onClearFocus.value && isFocused) {
            focusManager.clearFocus(true)
            focusRequester.freeFocus()
            keyboardController?.hide()
        }
    }

    // Colors for the decoration box
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = textColor,
        focusedContainerColor = contentColor,
        unfocusedContainerColor = contentColor,
        disabledContainerColor = contentColor,
        errorContainerColor = contentColor,
        cursorColor = textColor,
        focusedBorderColor = textColor,
        unfocusedBorderColor = textColor
    )

    // BasicTextField with decoration box
    BasicTextField(
        value = text,
        onValueChange = {
            if (it != text) {
                // The caller's callback fires only when the new string differs from the current
                // text.
                text = it
                onValueChange(it)
            }
        },
        modifier = modifier
            .height(48.dp)
            .padding(end = 10.dp)
            .semantics {
                contentDescription = accessText
            }
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                onClearFocus.value = !focusState.isFocused
                isFocused = focusState.isFocused
                onFocusChanged(focusState.isFocused)
                // onFocused fires only on gaining focus, after onFocusChanged(true).
                if (focusState.isFocused) {
                    onFocused()
                }
            },
        enabled = isEnabled,
        readOnly = false,
        textStyle = mediumLabel.copy(color = textColor.copy(alpha = 0.7f), fontSize = 12.sp),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(textColor), // Add cursor brush
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = text,
                innerTextField = innerTextField,
                enabled = isEnabled,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                label = {
                    Text(
                        text = label,
                        color = textColor.copy(alpha = 0.7f),
                        modifier = Modifier.background(contentColor)
                    )
                },
                trailingIcon = {
                    if (text.isNotEmpty()) {
                        // Order matters here: local text is emptied, then the caller gets
                        // onValueChange(""), then onClear. The button appears only while text is
                        // non-empty.
                        TrailingIconView(
                            textColor,
                            onclick = {
                                text = ""
                                onValueChange("")
                                onClear()
                            })
                    }
                },
                prefix = {
                    if (!shouldHideLeadingIcon && text.isEmpty()) {
                        // The search icon shows only while the field is empty and isError is
                        // false, so it disappears as soon as the first character is typed.
                        LeadingIconView(leftSearchIconColor)
                    }
                },
                colors = colors,
                container = {
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = isEnabled,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = colors
                    )
                }
            )
        }
    )
}

/**
 * Clear button tinted at half the alpha of textColor. Its empty contentDescription gives the icon
 * no spoken label of its own.
 */
@Composable
fun TrailingIconView(
    textColor: Color,
    onclick : () -> Unit
) {
    IconButton(onClick = {
        onclick()
    }) {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "",
            tint = textColor.copy(alpha = 0.5f)
        )
    }
}

@Composable
fun LeadingIconView(
    color: Color
) {
    // Search icon tinted with the given color and given an empty description, so it has no label
    // of its own.
    Icon(
        painter = painterResource(id = R.drawable.ic_search),
        contentDescription = "",
        tint = color
    )
}
