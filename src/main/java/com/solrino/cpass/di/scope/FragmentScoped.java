/*
 * Runtime-retained javax.inject scope annotation named for fragment lifetime.
 */
package com.solrino.cpass.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScoped {
}
