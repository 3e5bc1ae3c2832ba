/*
 * Picks the environment by comparing the fixed text "production" to enum names such as QA. No name
 * matches ignoring case, so it always returns PRODUCTION.
 */
package app.environment

public class DebugEnvironmentProvider : EnvironmentProvider {

    override val environment: Environment
        get() = when {
            "production".equals(Environment.QA.toString(), ignoreCase = true) -> Environment.QA
            "production".equals(Environment.STAGING.toString(), ignoreCase = true) -> Environment.STAGING
            "production".equals(Environment.SANDBOX.toString(), ignoreCase = true) -> Environment.SANDBOX
            else -> Environment.PRODUCTION
        }
}
