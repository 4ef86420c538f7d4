/*
 * Composable that installs theme-related composition locals around content. It records which
 * arguments changed and may skip; otherwise it takes display settings and the link handler from
 * the current locals when defaults apply. It remembers a SelectionColors pair derived from
 * colors.mainColor and provides six bindings to content. A restart block keeps the arguments for
 * later recomposition.
 */
package app.core;

public abstract class ThemeProvider
{
	static
	{
		final ApplyFunction factory = ApplyFunction.DEFAULT;
		new StaticLocal(factory);
	}

	public static final void ProvideLocals(final ThemeColors colors, final DisplaySettings configuration, final LinkHandler linkHandler, final ComposableFunction content, final UiComposer $composer, int $changed)
	{
		$composer.startRestartGroup(-2127166334);
		// $dirty starts from the caller's bits and gains a bit pair per argument: for colors, 4
		// when the composer sees a change and 2 otherwise; for content, 2048 or 1024 depending on
		// the instance check.
		int $dirty = $changed;

		if(($changed & 6) == 0)
			$dirty |= $composer.changed(colors) ?
			4 : 2;

		if(($changed & 48) == 0)
			$dirty |= 16;

		if(0 == (0x180 & $changed))
			$dirty |= 128;

		if(0 == ($changed & 0xc00))
			$dirty |= $composer.changedInstance(content) ?
			2048 : 1024;

		DisplaySettings c;
		LinkHandler uriHandler;

		// Skipping needs the masked bits to equal 1170, which is 0x493 with its lowest bit
		// cleared, and the composer must allow it; the given configuration and link handler are
		// then reused.
		if((0x493 & $dirty) == 1170 && $composer.getSkipping())
		{
			$composer.skipToGroupEnd();
			c = configuration;
			uriHandler = linkHandler;
		} else
		{
			$composer.startDefaults();

			// Defaults are read from the current locals unless bit 0 of $changed is set and the
			// defaults are still valid.
			if(($changed & 1) != 0 && !$composer.getDefaultsInvalid())
			{
				$composer.skipToGroupEnd();
				c = configuration;
				uriHandler = linkHandler;
			} else
				{
				// Defaults come from the current composition locals
				c = (DisplaySettings) $composer.consume(DisplaySettingsLocal.LOCAL);
				uriHandler = (LinkHandler) $composer.consume(LinkHandlerLocal.LOCAL);
			}

			$composer.endDefaults();
			final PressIndication animationSpec = Ripples.create(false, 0.0F, 0L, $composer, 0x0, 0x7);

			final long selection = colors.mainColor;

			final boolean selectionChanged = $composer.changedLong(selection);

			Object cachedAlpha = $composer.rememberedValue();

			// SelectionColors is rebuilt only when mainColor changed or nothing is remembered yet;
			// the main color becomes the first value and its 0.4-alpha copy the second.
			if(selectionChanged || cachedAlpha == ComposerConstants.EMPTY)
			{
				cachedAlpha = new SelectionColors(selection, ColorUtil.withAlpha(0.4F, selection));
				$composer.updateRememberedValue(cachedAlpha);
			}

			final LocalBinding[] varB = new LocalBinding[6];

			final SelectionColors selectionColors = (SelectionColors) cachedAlpha;

			varB[0] = LocalThemeColors.LOCAL.provides(colors);
			varB[1] = androidx.compose.foundation.d.a.provides(animationSpec);
			varB[2] = ThemeExtrasLocal.LOCAL.provides(ThemeDefaults.extras);
			varB[3] = DisplaySettingsLocal.LOCAL.provides(c);
			varB[4] = SelectionColorsLocal.LOCAL.provides(selectionColors);
			varB[5] = LinkHandlerLocal.LOCAL.provides(uriHandler);

			final int reflectionHelpers = 56;
			// All six bindings are provided together, and content runs inside a composable lambda
			// that also captures uriHandler.
			AnimationSpecs.provide(varB, ComposableLambdas.lambda(-1066563262, new BoundLambda(uriHandler, 10, content), $composer), $composer, reflectionHelpers);
		}

		final DerivedStateTracker endRestartGroup = $composer.endRestartGroup();

		if(endRestartGroup != null)
		{
			// The restart block captures colors, the resolved settings, the link handler, content
			// and $changed.
			endRestartGroup.block = new RestartLambda(colors, c, uriHandler, content, $changed, 4);
		}
	}
}
