/*
 * Parked piece of CategoryActions (src/main/java/app/core/CategoryActions.java): the default kind,
 * the lost pager screen's size callback (DashboardPagerContent), lines unchanged. SizeValue and the
 * view model's sizeState exist in no file.
 */
package app.core;

            default: {
                // The two floats arrive boxed as Float and are stored in the order received.
                SizeValue size = new SizeValue(((Float) obj).floatValue(), ((Float) obj2).floatValue());
                MutableState sizeState = this.viewModel.sizeState;
                sizeState.getClass();
                sizeState.set(null, size);
                return Unit.INSTANCE;
            }
