/*
 * Empty abstract base for AuthProvider implementations, adding no members or behaviour.
 */
package app.auth;

public abstract class AbstractAuthProvider implements AuthProvider {
}
