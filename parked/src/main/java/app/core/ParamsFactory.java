/*
 * createDefault passes all four arguments unchanged to create, the only abstract method here.
 */
package app.core;

import java.util.Map;

public interface ParamsFactory extends DensityScope {
    MeasureResult create(int i, int i2, Map map, ActionFunction actionFunction);

    default MeasureResult createDefault(int i, int i2, Map map, ActionFunction actionFunction) {
        return create(i, i2, map, actionFunction);
    }
}
