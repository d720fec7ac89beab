/*
 * Source-retained annotation with no elements; it leaves nothing in compiled classes.
 */
package com.privonor.android.mobile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IntegrationType {
}
