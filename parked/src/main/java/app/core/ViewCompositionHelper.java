/*
 * Returns the Zh0 that composer.k yields for compositionLocal, or, when that is null, one made by
 * createRecomposer from the View that k yields for the platform view local. Every R call is paired
 * with a p(false) before return: one pair on the first path, two on the second.
 */
package app.core;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.core.Zh0;
import app.core.gj;

public abstract class ViewCompositionHelper {
  // Falls back to the owner found from the current view when the local holds none.
  public static Zh0 rememberWindowRecomposer(gj composer) {
    composer.R(-584162872);
    Zh0 current = (Zh0) composer.k(compositionLocal);
    if (current != null) {
      composer.p(false);
      return current;
    }
    composer.R(1382572291);
    View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
    Zh0 boundRecomposer = CoroutineUtils.createRecomposer(view);
    composer.p(false);
    composer.p(false);
    return boundRecomposer;
  }

public static final CompositionLocalKey compositionLocal = new CompositionLocalKey(
        ApplyFunction.INSTANCE, Mapper.INSTANCE);
}
