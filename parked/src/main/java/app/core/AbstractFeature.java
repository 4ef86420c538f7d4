/*
 * Gives an empty abstract base that implements FeatureContract without adding any members.
 */
package app.core;

public abstract class AbstractFeature implements FeatureContract {
}
