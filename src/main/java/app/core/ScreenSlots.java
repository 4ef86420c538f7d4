package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * The composable singletons of the integrations form's МойСклад token field: its label,
 * placeholder and leading icon (ScreenRenderer 20, 21 and 22).
 */
public final class ScreenSlots {
    public static final Function2 tokenLabel = ComposableLambdaKt.composableLambdaInstance(-1126283145, false, ScreenRenderer.BearerToken);
    public static final Function2 tokenPlaceholder = ComposableLambdaKt.composableLambdaInstance(-262449546, false, ScreenRenderer.TokenExample);
    public static final Function2 tokenIcon = ComposableLambdaKt.composableLambdaInstance(601384053, false, ScreenRenderer.SpacedIcon);
}
