/*
 * Abstract class whose only member is a source-retained annotation, dropped after compilation.
 */
package com.privonor.android.mobile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

abstract class BillingClient {
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureType {
    }
}
