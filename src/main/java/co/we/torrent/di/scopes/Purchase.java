/*
 * Dagger scope annotation retained at runtime; bindings marked with it are shared within one
 * component of this scope.
 */
package co.we.torrent.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface Purchase {
}
