// ListItemContent's action button with the item count (kinds 0 and default), lines unchanged: no job reaches
// it yet (it needs AnalyticsUiUtils.ActionButton); kind 1 (the import button) is in src/main/java/app/core/ListItemContent.java.
package app.core;

            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // The content is recomposed unless the changed flags masked with 17 equal 16 and
                // the composer may skip. The skip path must call skipToGroupEnd to keep the group
                // structure balanced.
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    AnalyticsUiUtils.ActionButton(this.state.items.size(), this.action, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope3, "$this$item");
                if ((changed3 & 17) != 16 || !composer3.getSkipping()) {
                    AnalyticsUiUtils.ActionButton(this.state.items.size(), this.action, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
