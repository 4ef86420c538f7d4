/*
 * Holds each form slot as a static composable lambda that is built once, when the class is first
 * initialised, so every composition that reads a field gets the same instance rather than a new
 * lambda. Each field wraps a block defined elsewhere under its own fixed group key: mostly a
 * ScreenRenderer constant, or a new ImportToggle, LicenseSlots or ScreenComposables2 block. The
 * Function2 fields take the composer and the change flags. The two Function3 fields take a
 * receiver scope first, which fits slots whose content has a receiver.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The composable singletons of the forms' text fields: the integrations form's МойСклад token
 * (ScreenRenderer 20, 21, 22) and the branding form's fields (label, placeholder, icon: 7-9,
 * 10-12, 1-3; footer 4, 5); the status card's connect button label; the licence sheet's close
 * icon (ScreenRenderer 27), key field slots and restore label.
 */
public final class ScreenSlots {
    /**
     * Each key is distinct and must stay stable: Compose uses it to identify the lambda's group
     * across recompositions.
     */
    public static final Function2 tokenLabel = ComposableLambdaKt.composableLambdaInstance(-1126283145, false, ScreenRenderer.BearerToken);
    public static final Function2 tokenPlaceholder = ComposableLambdaKt.composableLambdaInstance(-262449546, false, ScreenRenderer.TokenExample);
    public static final Function2 tokenIcon = ComposableLambdaKt.composableLambdaInstance(601384053, false, ScreenRenderer.SpacedIcon);

    public static final Function2 companyNameLabel = ComposableLambdaKt.composableLambdaInstance(1530375390, false, ScreenRenderer.OrganizationName);
    public static final Function2 companyNamePlaceholder = ComposableLambdaKt.composableLambdaInstance(-1839349601, false, ScreenRenderer.InnExample);
    public static final Function2 companyNameIcon = ComposableLambdaKt.composableLambdaInstance(-974516448, false, ScreenRenderer.BusinessIcon);
    public static final Function2 innLabel = ComposableLambdaKt.composableLambdaInstance(-109683295, false, ScreenRenderer.InnOgrnLabel);
    public static final Function2 innPlaceholder = ComposableLambdaKt.composableLambdaInstance(755149858, false, ScreenRenderer.PhoneNumber);
    public static final Function2 innIcon = ComposableLambdaKt.composableLambdaInstance(1619983011, false, ScreenRenderer.DescriptionIcon);
    public static final Function2 addressLabel = ComposableLambdaKt.composableLambdaInstance(-1810151132, false, ScreenRenderer.ContactsHeader);
    public static final Function2 addressPlaceholder = ComposableLambdaKt.composableLambdaInstance(-945317979, false, ScreenRenderer.AddressLine);
    public static final Function2 addressIcon = ComposableLambdaKt.composableLambdaInstance(-80484826, false, ScreenRenderer.LocationIcon);
    public static final Function2 footerLabel = ComposableLambdaKt.composableLambdaInstance(784348327, false, ScreenRenderer.FooterText);
    public static final Function2 footerPlaceholder = ComposableLambdaKt.composableLambdaInstance(1649181480, false, ScreenRenderer.ThanksMessage);
    /**
     * ImportToggle kind 0 is created here once and shared by every status card that shows this
     * label.
     */
    public static final Function3 connectLabel = ComposableLambdaKt.composableLambdaInstance(-2058911463, false, new ImportToggle(0, false));
    public static final Function2 closeIcon = ComposableLambdaKt.composableLambdaInstance(-1387226318, false, ScreenRenderer.CloseLabel);
    /**
     * The three licence key slots share one class and differ only in the kind they are built with
     * (0, 1 and 2).
     */
    public static final Function2 licenseKeyLabel = ComposableLambdaKt.composableLambdaInstance(-522393165, false, new LicenseSlots(0));
    public static final Function2 licenseKeyPlaceholder = ComposableLambdaKt.composableLambdaInstance(342439988, false, new LicenseSlots(1));
    public static final Function2 licenseKeyIcon = ComposableLambdaKt.composableLambdaInstance(1207273141, false, new LicenseSlots(2));
    /**
     * This field reuses the same ScreenComposables2 block as TRY_PRO_BUTTON, so a change to that
     * block also changes the restore label.
     */
    public static final Function3 restoreLabel = ComposableLambdaKt.composableLambdaInstance(2072106294, false, ScreenComposables2.TRY_PRO_BUTTON);
}
