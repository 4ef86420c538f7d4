/*
 * Puts Material3 Button, OutlinedButton and TextButton behind signatures whose parameters are
 * nullable and have defaults. A null modifier falls back to Modifier, and a null content padding
 * falls back to 8 dp on every side. The content object becomes the button's row slot through
 * slotContent. The click is wrapped in a lambda that calls the given Function0 and drops its
 * result. In button, a given shape is passed on; when it is null, the shape is left out and Button
 * uses its own default.
 */
@file:JvmName("CoroutineUtils")

package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/*
 * The dead-stock card's buttons (CategoryCardContent) as the compiled code calls them: Material3
 * Button, OutlinedButton and TextButton with a click of the card and its label slot. Top-level, so
 * their changed flags take one int, as the callers pass them.
 */
@Composable
fun button(
    onClick: Function0<*>, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Shape? = null, colors: ButtonColors? = null,
    elevation: ButtonElevation? = null, border: BorderStroke? = null, contentPadding: PaddingValues? = null, interactionSource: Any? = null, content: Any
) = if (shape != null) Button({ onClick() }, modifier ?: Modifier, enabled, shape, contentPadding = contentPadding ?: PaddingValues(8.dp), content = slotContent(content))
else Button({ onClick() }, modifier ?: Modifier, enabled, contentPadding = contentPadding ?: PaddingValues(8.dp), content = slotContent(content))

/**
 * Uses the same fallbacks as button, and a null shape again leaves OutlinedButton's default shape
 * in place.
 */
@Composable
fun outlinedButton(
    onClick: Function0<*>, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Shape? = null, colors: ButtonColors? = null,
    elevation: ButtonElevation? = null, border: BorderStroke? = null, contentPadding: PaddingValues? = null, interactionSource: Any? = null, content: Any
) = if (shape != null) OutlinedButton({ onClick() }, modifier ?: Modifier, enabled, shape, contentPadding = contentPadding ?: PaddingValues(8.dp), content = slotContent(content))
else OutlinedButton({ onClick() }, modifier ?: Modifier, enabled, contentPadding = contentPadding ?: PaddingValues(8.dp), content = slotContent(content))

/**
 * The click, modifier and padding fallbacks match button's, and the content again goes through
 * slotContent.
 */
@Composable
fun textButton(
    onClick: Function0<*>, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Shape? = null, colors: ButtonColors? = null,
    elevation: ButtonElevation? = null, border: BorderStroke? = null, contentPadding: PaddingValues? = null, interactionSource: Any? = null, content: Any
) = TextButton({ onClick() }, modifier ?: Modifier, enabled, contentPadding = contentPadding ?: PaddingValues(8.dp), content = slotContent(content))
