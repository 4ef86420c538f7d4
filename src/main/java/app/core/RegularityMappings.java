package app.core;

/** The regularity switch map under the name the forecast card reads it by (RegularityClassSwitchMap). */
public abstract class RegularityMappings extends RegularityClassSwitchMap {
}
