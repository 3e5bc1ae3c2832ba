/*
 * Deployment environments with lowercase values; toString still returns the uppercase constant
 * name.
 */
package app.environment

public enum class Environment(public val value: String) {

    PRODUCTION("production"),
    STAGING("staging"),
    QA("qa"),
    SANDBOX("sandbox"),
    LOCAL("local")
}
