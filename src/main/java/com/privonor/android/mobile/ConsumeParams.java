/*
 * A final class without fields or methods, present only as a type.
 */
package com.privonor.android.mobile;

final class ConsumeParams {
}
