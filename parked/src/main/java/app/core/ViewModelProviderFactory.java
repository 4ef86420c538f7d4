/*
 * Shared stateless factory that ignores the requested model class and builds a view model from the
 * creation extras.
 */
package app.core;

public final class ViewModelProviderFactory implements ViewModelFactory {
	public static final ViewModelProviderFactory INSTANCE = new ViewModelProviderFactory();

	@Override
	public final ViewModel create(final CreationExtras extras, final ModelClass modelClass) {
		return AnalyticsUiUtils.createViewModel(ComparisonUtil.fromExtras(extras));
	}

}
