/*
 * Contract for reporting which Environment the app currently targets.
 */
package app.environment

public interface EnvironmentProvider {
    public val environment: Environment
}
