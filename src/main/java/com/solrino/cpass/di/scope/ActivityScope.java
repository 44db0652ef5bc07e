/*
 * Runtime-retained javax.inject scope annotation named for activity lifetime.
 */
package com.solrino.cpass.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
